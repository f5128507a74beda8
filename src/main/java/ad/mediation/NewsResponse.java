package ad.mediation;

import java.util.ArrayList;
import java.util.List;

/** A page of the content feed. */
public class NewsResponse {
    public final List<NewsItem> items = new ArrayList<>();

    public List<NewsItem> getItems() {
        return items;
    }
}
