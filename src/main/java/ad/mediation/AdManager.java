package ad.mediation;

import com.bytedance.sdk.dp.utils.InnerManager;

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
        List<FeedAd> ads = loader.loadAd(new FeedAdSlot(AdRequest.create(), 1)).ads;
        return ads.isEmpty() ? null : ads.get(0);
    }

    /** Loads one feed ad for the request; it comes with its card made, ready to show. */
    public void loadFeedAd(AdConfig config, AdRequest request, AdLoader.LoadListener listener) {
        List<FeedAd> ads = AdLoader.AdLoaderFactory.create(InnerManager.getContext(), config).loadAd(new FeedAdSlot(request, 1)).ads;
        if (ads.isEmpty()) {
            listener.onError(-1, "no ad");
            return;
        }
        ads.get(0).card(InnerManager.getContext());
        listener.onLoaded(ads);
    }
}
