/*
 * Declares loading ads for a feed slot into a task, a listener for loaded ads or an error code,
 * and a factory that builds the implementation from config.
 */
package ad.mediation;

import android.content.Context;

import java.util.List;

public interface AdLoader {

    AdTask<AdRequest> loadAd(FeedAdSlot adSlot);

    interface LoadListener {
        void onLoaded(List<FeedAd> ads);

        void onError(int code, String msg);
    }

    class AdLoaderFactory {
        public static AdLoader create(Context context, AdConfig adConfig) {
            // Only the app id and app key are read from the config.
            return new AdLoaderImpl(context, adConfig.getAppId(), adConfig.getAppKey());
        }
    }
}
