package ad.mediation;

import java.util.List;

/** Feed ads of the content widgets: loads them and hands them out. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** A fresh ad from the loader, or null when it brought none. */
    public FeedAd getAd(AdLoader loader) {
        if (loader == null) return null;
        List<FeedAd> ads = loader.loadAd(new AdSlot2(AdRequest.create(), 1)).ads;
        return ads.isEmpty() ? null : ads.get(0);
    }
}
