// Stand-in for Kuaishou's com.kwad.sdk.api.KsAdSDK: init, and a load manager whose loads fill at once (after
// init, unless noFill is set); the ads it hands out play as a placeholder view over the activity.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class KsAdSDK {
    public static SdkConfig config;
    public static int themeMode;
    /** Stand-in switch: while set, every load answers "no ad" (as a network with no fill would). */
    public static boolean noFill;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        if (sdkConfig.initCallback != null) {
            sdkConfig.initCallback.onSuccess();
        }
        return true;
    }

    public static void setThemeMode(int mode) {
        themeMode = mode;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** Stand-in: the error code a load answers now, or 0 when it fills. */
    static int loadError() {
        return config == null ? 40001 : noFill ? 40003 : 0;
    }

    /** Stand-in: the same plain "广告" placeholder as the other ad stand-ins. */
    static void play(final ViewGroup parent, final Runnable onShow, final Runnable onEnd) {
        com.bytedance.msdk.api.v2.ad.PlaceholderAd.play(parent, onShow, onEnd);
    }

    static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            if (loadError() != 0) {
                listener.onError(loadError(), "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            if (loadError() != 0) {
                listener.onError(loadError(), "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            if (loadError() != 0) {
                listener.onError(loadError(), "no ad");
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            if (loadError() != 0) {
                listener.onError(loadError(), "no ad");
                return;
            }
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        }

        @Override
        public void loadDrawAd(KsScene scene, DrawAdListener listener) {
            if (loadError() != 0) {
                listener.onError(loadError(), "no ad");
                return;
            }
            listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd()));
        }
    };
}
