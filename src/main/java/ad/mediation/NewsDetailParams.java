/*
 * Collects what the news detail page is opened with, through chained setters on a fresh object
 * from obtain; fields left unset stay null, false or 0.
 */
package ad.mediation;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

/** What the news detail page opens: the feed item and the widget it came from. */
public class NewsDetailParams {
    public boolean fromRelated;
    public int relatedPosition;
    public NewsItem feed;
    public String detailInfo;
    public DPWidgetNewsParams widgetParams;
    public NewsItem parentNews;
    public String category;
    public Object pageConfig;

    /**
     * Returns a new object on each call, so no settings carry over between openings.
     */
    public static NewsDetailParams obtain() {
        return new NewsDetailParams();
    }

    /**
     * Both this method and setRelated write fromRelated, so the later call decides its value.
     */
    public NewsDetailParams setStartOptions(boolean fromRelated, int relatedPosition) {
        this.fromRelated = fromRelated;
        this.relatedPosition = relatedPosition;
        return this;
    }

    public NewsDetailParams setRelated(boolean fromRelated, NewsItem parentNews) {
        this.fromRelated = fromRelated;
        this.parentNews = parentNews;
        return this;
    }

    public NewsDetailParams setCategory(String category) {
        this.category = category;
        return this;
    }

    public NewsDetailParams setPageConfig(Object pageConfig) {
        this.pageConfig = pageConfig;
        return this;
    }

    public NewsDetailParams setFeed(NewsItem feed) {
        this.feed = feed;
        return this;
    }

    public NewsDetailParams setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
        return this;
    }

    public NewsDetailParams setWidgetParams(DPWidgetNewsParams widgetParams) {
        this.widgetParams = widgetParams;
        return this;
    }
}
