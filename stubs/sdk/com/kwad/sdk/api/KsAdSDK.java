// Stand-in for Kuaishou's com.kwad.sdk.api.KsAdSDK: init, and a load manager whose loads fill at once (after
// init, unless noFill is set); the ads it hands out play as a placeholder view over the activity.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class KsAdSDK {
    public static SdkConfig config;
    public static int themeMode;
    /** Stand-in switch: while set, every load answers "no ad" (as a network with no fill would). */
    public static boolean noFill;
    public static final long SHOW_MS = 3000;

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

    /** Stand-in: shows a plain "广告" view in parent, then removes it after SHOW_MS. */
    static void play(final ViewGroup parent, final Runnable onShow, final Runnable onEnd) {
        final TextView view = new TextView(parent.getContext());
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            parent.addView(view, new ViewGroup.LayoutParams(-1, -1));
            onShow.run();
        });
        handler.postDelayed(() -> {
            parent.removeView(view);
            onEnd.run();
        }, SHOW_MS);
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
