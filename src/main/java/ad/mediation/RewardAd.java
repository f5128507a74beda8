package ad.mediation;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * A loaded reward video of one source; showRewardVideoAd plays it and tells the listener.
 */
public interface RewardAd {
    interface RewardAdListener {
        void onError(int code, String msg);

        void onAdLoaded(RewardAd ad);
    }

    /** The same events as a full-screen video's. */
    interface RewardAdInteractionListener extends FullScreenVideoAd.FullScreenVideoListener {
    }

    KsRewardVideoAd getKsAd();

    String getUnitId();

    void setCallback(GmRewardAd callback);

    GmRewardAd getCallback();

    void setGdtAd(RewardVideoAD gdtAd);

    RewardVideoAD getGdtAd();

    void setListener(RewardAdInteractionListener listener);

    RewardAdInteractionListener getListener();

    void showRewardVideoAd(Activity activity);

    default AdReporter getReporter() {
        return AdReporter.getInstance();
    }
}
