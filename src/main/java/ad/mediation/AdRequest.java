package ad.mediation;

/** What a feed ad is loaded for: the ad code and the news item beside it. */
public class AdRequest {
    public String codeId;
    public NewsItem newsItem;

    public static AdRequest create() {
        return new AdRequest();
    }

    public AdRequest setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdRequest setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
        return this;
    }
}
