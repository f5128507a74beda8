/*
 * Loads GDT reward videos and interstitials on the activity at the top of ActivityStack and
 * forwards each SDK event to the app's ad wrappers. Load events go to the caller's listener or
 * callback, and show events go to the listener set on the wrapper, which must be set before the ad
 * is shown. On a load failure the AdFallback, when present and not exhausted, tries the next
 * network; otherwise the caller gets the error. The last interstitial is held in a static field
 * until one show uses it.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/**
 * GDT (优量汇) ads: loads reward videos and interstitials, holds the interstitial until it is shown,
 * and hands the SDK's events to the wrapper's listener.
 */
public class GdtAdHelper {
    /**
     * The interstitial of the latest loadInterstitialAd call; null after a failed load or a show,
     * so a second show call does nothing.
     */
    public static UnifiedInterstitialAD interstitialAd;

    public static void init(Context context, String appId) {
        GDTAdSdk.init(context, appId);
    }

    public static void loadRewardVideo(final AdSlot adSlot, final RewardAd.RewardAdListener listener, final AdFallback adFallback) {
        final RewardVideoAdWrapper ad = new RewardVideoAdWrapper("gdt", adSlot.getAdId(), adSlot.getUnitId());
        ad.setGdtAd(new RewardVideoAD(ActivityStack.getInstance().getActivity(), adSlot.getUnitId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The caller hears of the load before the load is recorded.
                listener.onAdLoaded(ad);
                AdLoadStat.record();
            }

            @Override
            public void onADShow() {
                ad.listener.onAdShow();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The SDK's reward map is not read: every reward reports verification as true with
                // 0 and an empty string.
                ad.listener.onRewardVerify(true, 0, "");
            }

            @Override
            public void onVideoComplete() {
                ad.listener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                ad.listener.onAdClose();
                // The close is reported with the wrapper's ad id.
                AdReporter.getInstance().report(0L, Collections.singletonList(ad.adId));
            }

            @Override
            public void onError(AdError error) {
                // The fallback chain takes over while it still has networks; only when it is
                // absent or exhausted does the caller see the SDK's code and message.
                if (adFallback != null && !adFallback.isExhausted()) {
                    adFallback.tryNext("gdt");
                } else {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        }));
        ad.getGdtAd().loadAD();
    }

    public static void show(RewardVideoAD ad) {
        if (ad != null) {
            ad.showAD();
        }
    }

    public static void loadInterstitialAd(final AdSlot adSlot, final FullScreenVideoAd.FullScreenVideoLoadCallback callback, final AdFallback adFallback) {
        final FullScreenAdImpl ad = new FullScreenAdImpl("gdt");
        final UnifiedInterstitialAD interstitial = new UnifiedInterstitialAD(ActivityStack.getInstance().getActivity(), adSlot.getUnitId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                callback.onAdLoaded(ad);
                AdLoadStat.record();
            }

            @Override
            public void onNoAD(AdError error) {
                // Clearing the held ad first keeps a show call from reaching the ad that failed.
                interstitialAd = null;
                if (adFallback != null && !adFallback.isExhausted()) {
                    adFallback.tryNext("gdt");
                } else {
                    callback.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onADExposure() {
                // The exposure time is stored on the wrapper before its listener hears of the
                // show.
                ad.lastShowTime = System.currentTimeMillis();
                ad.listener.onAdShow();
            }

            @Override
            public void onADClicked() {
                ad.listener.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                ad.listener.onVideoComplete();
            }

            @Override
            public void onADClosed() {
                // Closing an interstitial counts as a verified reward, reported before the close
                // itself.
                ad.listener.onRewardVerify(true, 0, "");
                ad.listener.onAdClose();
                AdReporter.getInstance().report(0, (int) adSlot.getAdId());
            }
        });
        // Held before loading, so the field points at this ad while it loads; a new load replaces
        // any ad not yet shown.
        interstitialAd = interstitial;
        interstitial.loadAD();
    }

    /** Shows the loaded interstitial once. */
    public static void showInterstitialAd(Activity activity) {
        if (interstitialAd != null) {
            // Clearing after the show makes each loaded interstitial show at most once.
            interstitialAd.show();
            interstitialAd = null;
        }
    }

    /** Shows the loaded interstitial once, full screen over the activity. */
    public static void showFullScreenAd(Activity activity) {
        if (interstitialAd != null) {
            // The same single-use rule, but through the SDK's full-screen show on the given
            // activity.
            interstitialAd.showFullScreenAD(activity);
            interstitialAd = null;
        }
    }
}
