package ad.mediation;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/** A GroMore reward video: loads for a unit and holds the SDK ad for showing. */
public class GmRewardAd {
    public final Activity activity;
    public final GMRewardedAdLoadCallback callback;
    public GMRewardAd rewardAd;

    public GmRewardAd(Activity activity, GMRewardedAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadAd(String unitId, int orientation) {
        rewardAd = new GMRewardAd(activity, unitId);
        rewardAd.loadAd(new GMAdSlotRewardVideo.Builder().setOrientation(orientation).build(), callback);
    }

    public GMRewardAd getRewardAd() {
        return rewardAd;
    }

    /** The show was asked for. */
    public void onShow() {
        Analytics.onEvent("gm_reward_play");
    }

    /** The SDK put the video on screen. */
    public void notifyShown() {
        Analytics.onEvent("gm_reward_shown");
    }
}
