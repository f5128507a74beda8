// Stand-in for Kuaishou's com.kwad.sdk.api.KsFullScreenVideoAd: show plays a placeholder, then the listener
// hears play start, play end and page dismiss.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    /**
     * Always true in this stub, whereas Kuaishou's SDK reports false once the ad is no longer
     * usable.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.play(activity.findViewById(android.R.id.content), listener::onVideoPlayStart, () -> {
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }
}
