// Stand-in for GroMore's GMInterstitialFullAd: a load fills at once (unless GMMediationAdSdk says otherwise);
// show plays a placeholder, then the listener hears show, video complete, reward verified and close.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.PlaceholderAd;

public class GMInterstitialFullAd {
    public final String adUnitId;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Both load callbacks fire synchronously inside loadAd, unlike the real SDK, which loads over
     * the network.
     */
    public void loadAd(GMInterstitialFullAdLoadCallback callback) {
        AdError error = GMMediationAdSdk.loadError();
        if (error != null) {
            callback.onInterstitialFullLoadFail(error);
            return;
        }
        callback.onInterstitialFullAdLoad();
        callback.onInterstitialFullCached();
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        // Every show ends the same way after PlaceholderAd.SHOW_MS: video complete, a verified
        // reward of amount 0, then close. Clicks, skips and show failures never happen here,
        // though the real ad reports them.
        PlaceholderAd.play(activity.findViewById(android.R.id.content), () -> listener.onInterstitialFullShow(), () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem() {
                public boolean rewardVerify() { return true; }

                public float getAmount() { return 0; }

                public String getRewardName() { return ""; }
            });
            listener.onInterstitialFullClosed();
        });
    }
}
