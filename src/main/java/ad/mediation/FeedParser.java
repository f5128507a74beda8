package ad.mediation;

import org.json.JSONObject;

/** Reads a feed item from its original JSON. */
public class FeedParser {
    public static NewsItem parseFeed(JSONObject json) {
        return NewsItem.parse(json);
    }
}
