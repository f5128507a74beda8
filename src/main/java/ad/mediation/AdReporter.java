package ad.mediation;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Reports what the ads did (to the statistics log) and loads the inline ads of dialogs. */
public class AdReporter {
    public static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    /** event 0: the ads of these position codes were closed. */
    public void report(long event, List<Long> adIds) {
        for (Long adId : adIds) {
            Analytics.onEvent("ad_" + event + "_" + adId);
        }
    }

    public void report(int event, int adId) {
        report(event, Collections.singletonList((long) adId));
    }

    public void reportLoaded() {
        Analytics.onEvent("ad_loaded");
    }

    /** An inline ad of the slot's express size, as a banner. */
    public void loadInsertAd(AdSlot adSlot, final AdBannerLoader.AdBannerListener listener) {
        AdBinder.loadBanner((int) adSlot.getAdId(), (int) adSlot.expressWidth, (int) adSlot.expressHeight, new AdBannerLoader.AdBannerListener() {
            @Override
            public void onBannerLoaded(View view) {
                listener.onRenderSuccess(view);
            }

            @Override
            public void onBannerFailed(boolean isSwitchToNext) {
                listener.onAdFailed();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onBannerClosed() {
                listener.onVisibilityChanged(false);
            }
        });
    }
}
