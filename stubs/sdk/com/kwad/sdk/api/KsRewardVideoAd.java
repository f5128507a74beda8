// Stand-in for Kuaishou's com.kwad.sdk.api.KsRewardVideoAd: show plays a placeholder, then the listener
// hears play start, play end, reward verified and page dismiss.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private RewardAdInteractionListener listener;

    /**
     * Fixed true in this stub, whereas the real SDK's isAdEnable reports whether the loaded ad can
     * still be shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.play(activity.findViewById(android.R.id.content), listener::onVideoPlayStart, () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }
}
