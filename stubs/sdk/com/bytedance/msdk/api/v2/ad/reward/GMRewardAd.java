// Stand-in for GroMore's GMRewardAd: a load fills at once (unless GMMediationAdSdk says otherwise); show plays
// a placeholder, then the listener hears show, video complete, reward verified and close.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.PlaceholderAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    public final String adUnitId;
    private boolean ready;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Filled synchronously within the call; the real SDK loads over the network and calls back
     * later.
     */
    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        AdError error = GMMediationAdSdk.loadError();
        if (error != null) {
            callback.onRewardVideoLoadFail(error);
            return;
        }
        ready = true;
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        // Every show runs to the end and verifies a reward of amount 1 before close. A skip, click
        // or show failure is never reported, unlike the real ad.
        PlaceholderAd.play(activity.findViewById(android.R.id.content), () -> listener.onRewardedAdShow(), () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem() {
                public boolean rewardVerify() { return true; }

                public float getAmount() { return 1; }

                public String getRewardName() { return "奖励"; }
            });
            listener.onRewardedAdClosed();
        });
    }
}
