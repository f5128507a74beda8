package ad.mediation;

import android.view.ViewGroup;

/** A loaded splash ad; show puts it in the container and tells the splash listener. */
public interface SplashAd {
    interface SplashAdListener {
        void onError(int code, String msg);

        void onAdLoaded(SplashAd ad);

        void onTimeout();
    }

    void show(ViewGroup container, AdBannerLoader.SplashListener listener);
}
