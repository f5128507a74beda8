/*
 * Reads one image entry of a feed item from JSON.
 */
package ad.mediation;

import org.json.JSONObject;

/** One image of a feed item. */
public class NewsImage {
    public String url;
    public int width;
    public int height;

    public static NewsImage parse(JSONObject json) {
        // A missing object gives null; missing keys give an empty url and zero sizes.
        if (json == null) return null;
        NewsImage image = new NewsImage();
        image.url = json.optString("url");
        image.width = json.optInt("width");
        image.height = json.optInt("height");
        return image;
    }

    public String getUrl() {
        return url;
    }
}
