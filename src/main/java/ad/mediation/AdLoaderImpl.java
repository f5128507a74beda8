package ad.mediation;

import android.content.Context;

/** Loads feed ads for one ad account: every slot is filled with its count of ads. */
public class AdLoaderImpl implements AdLoader {
    public final Context context;
    public final String appId;
    public final String appKey;

    public AdLoaderImpl(Context context, String appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public AdTask<AdRequest> loadAd(FeedAdSlot adSlot) {
        AdTask<AdRequest> task = new AdTask<>(adSlot.request);
        for (int i = 0; i < adSlot.count; i++) {
            task.ads.add(new FeedAd(adSlot.request));
        }
        return task;
    }
}
