package ad.mediation;

/** A load of count feed ads for one request. */
public class FeedAdSlot {
    public final AdRequest request;
    public final int count;

    public FeedAdSlot(AdRequest request, int count) {
        this.request = request;
        this.count = count;
    }
}
