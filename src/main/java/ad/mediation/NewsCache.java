package ad.mediation;

/** What the content widgets share in a run: the draw-video ad codes and the report tag. */
public class NewsCache {
    private static final NewsCache INSTANCE = new NewsCache();
    public String drawAdCodeId = "";
    public String drawNativeAdCodeId = "";
    public String reportTag = "dpsdk";

    public static NewsCache getInstance() {
        return INSTANCE;
    }

    public String getDrawAdCodeId() {
        return drawAdCodeId;
    }

    public String getDrawNativeAdCodeId() {
        return drawNativeAdCodeId;
    }

    public String getReportTag() {
        return reportTag;
    }
}
