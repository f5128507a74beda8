package ad.mediation;

import java.util.ArrayList;
import java.util.List;

/** One ad load: its request and the ads it brought. */
public class AdTask<T> {
    public final T request;
    public final List<FeedAd> ads = new ArrayList<>();

    public AdTask(T request) {
        this.request = request;
    }
}
