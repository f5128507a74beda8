package ad.mediation;

/** A load of count feed ads for one request. */
public class AdSlot2 {
    public final AdRequest request;
    public final int count;

    public AdSlot2(AdRequest request, int count) {
        this.request = request;
        this.count = count;
    }
}
