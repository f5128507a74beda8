package ad.mediation;

import java.util.List;

/** What the content widgets share in a run: the draw-video ad codes and the report tag. */
public class NewsCache {
    private static final NewsCache INSTANCE = new NewsCache();
    public String drawAdCodeId = "";
    public String drawNativeAdCodeId = "";
    public String reportTag = "dpsdk";
    public List<CategoryResult.Category> categories;

    public static NewsCache getInstance() {
        return INSTANCE;
    }

    public String getDrawAdCodeId() {
        return drawAdCodeId;
    }

    public String getDrawNativeAdCodeId() {
        return drawNativeAdCodeId;
    }

    public List<CategoryResult.Category> getCategories() {
        return categories;
    }

    public String getReportTag() {
        return reportTag;
    }
}
