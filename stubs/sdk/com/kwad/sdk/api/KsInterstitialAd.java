// Stand-in for Kuaishou's com.kwad.sdk.api.KsInterstitialAd: show plays a placeholder, then the listener
// hears show, play start, play end, page dismiss and close.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.play(activity.findViewById(android.R.id.content), () -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        }, () -> {
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
            listener.onAdClosed();
        });
    }
}
