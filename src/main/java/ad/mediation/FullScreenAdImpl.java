/*
 * Shows one already-loaded full-screen video or interstitial ad from one of several ad sources,
 * and reports what the user does through a single FullScreenVideoListener. A constructor or the
 * public fields pick the source string and the ad object. Each show call posts to the main thread,
 * chooses a branch from adSource and from which ad field is non-null, and binds a source-specific
 * listener just before showing. That listener forwards show, click, completion, skip and close
 * events, stamps lastShowTime on show, and on close reports the reward as granted unless a skip
 * was seen. Call setAdListener before the posted work runs, because binding captures whatever
 * listener is set at that moment.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;

/**
 * 封装 tt、gm、gdt、ks 各广告源全屏视频及插屏广告的展示入口
 */
public class FullScreenAdImpl implements FullScreenVideoAd {
    /**
     * Compared case-insensitively against "tt", "gm", "gdt" and "ks"; any other value makes both
     * show methods do nothing.
     */
    public String adSource;
    public FullScreenVideoListener listener;
    /**
     * Bound to the main looper, so every SDK show call and listener bind runs on the UI thread,
     * whichever thread calls in.
     */
    public Handler mainHandler;

    /**
     * Each show branch reads only the field that matches its adSource; a non-null field for
     * another source is ignored.
     */
    public TTFullScreenVideoAd ttAd;
    public ExpressAd expressAd;
    public GmInterstitialAd gmAd;
    public KsFullScreenVideoAd ksFullScreenAd;
    public KsInterstitialAd ksInterstitialAd;

    public FullScreenAdImpl(TTFullScreenVideoAd ttAd) {
        mainHandler = new Handler(Looper.getMainLooper());
        adSource = "tt";
        this.ttAd = ttAd;
    }

    /**
     * The gm branches need adSource "gm", which only the String constructor can set.
     */
    public void setGmAd(GmInterstitialAd gmAd) {
        this.gmAd = gmAd;
    }

    public FullScreenAdImpl(KsFullScreenVideoAd ksAd) {
        mainHandler = new Handler(Looper.getMainLooper());
        adSource = "ks";
        this.ksFullScreenAd = ksAd;
    }
    public FullScreenAdImpl(KsInterstitialAd ksAd) {
        mainHandler = new Handler(Looper.getMainLooper());
        adSource = "ks";
        this.ksInterstitialAd = ksAd;
    }
    /**
     * Carries no ad object; the caller sets the matching field or calls setGmAd, while the gdt
     * branches read no field here.
     */
    public FullScreenAdImpl(String adSource) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.adSource = adSource;
    }
    /**
     * Wall-clock milliseconds of the latest show or start event from the tt, gm and ks listeners;
     * it stays 0 until one fires.
     */
    public long lastShowTime;

    public FullScreenVideoListener getListener() {
        return listener;
    }

    /**
     * Shows an ad on the main thread, taking the tt full-screen path, the gdt interstitial helper,
     * or the ks interstitial path; the gm source has no branch here.
     */
    @Override
    public void loadAd(final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("tt".equalsIgnoreCase(adSource) && ttAd!=null) {
                    bindTtListener(ttAd, listener);
                    ttAd.showFullScreenVideoAd(activity);
                }else if ("gdt".equalsIgnoreCase(adSource)) {
                    GdtAdHelper.showInterstitialAd(activity);
                }else if ("ks".equalsIgnoreCase(adSource)) {
                    // The ks branch does not check ksInterstitialAd for null; a null ad gets no
                    // listener, because the bind returns early.
                    bindKsInterstitialListener(ksInterstitialAd,listener);
                    KsAds.showInterstitialAd(ksInterstitialAd,activity);
                }
            }
        });
    }

    /**
     * When adSource is "gm", expressAd is checked before gmAd, so if both are set only the express
     * ad is shown; if no branch matches, nothing is shown and no callback fires.
     */
    @Override
    public void showFullScreenVideoAd(final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("tt".equalsIgnoreCase(adSource) && ttAd!=null) {
                    bindTtListener(ttAd, listener);
                    ttAd.showFullScreenVideoAd(activity);
                } else if ("gm".equalsIgnoreCase(adSource) && expressAd != null) {
                    // The listener is not attached on this path, so FullScreenVideoListener hears
                    // no events for an express ad.
                    runExpressAd(expressAd, listener);
                }else if ("gm".equalsIgnoreCase(adSource) && gmAd!=null) {
                    bindGmListener(gmAd, listener);
                    gmAd.getAd().showAd(activity);
                }else if ("gdt".equalsIgnoreCase(adSource)) {
                    GdtAdHelper.showFullScreenAd(activity);
                }else if ("ks".equalsIgnoreCase(adSource) && ksFullScreenAd != null) {
                    bindKsFullScreenListener(ksFullScreenAd,listener);
                    ksFullScreenAd.showFullScreenVideoAd(activity, null);
                }
            }
        });
    }

    @Override
    public void setAdListener(FullScreenVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any earlier interaction listener on the ad, so binding again before each show is
     * harmless; the listener argument is captured at bind time.
     */
    public final void bindTtListener(TTFullScreenVideoAd ttFullScreenVideoAd, final FullScreenVideoListener listener) {
        if (ttFullScreenVideoAd == null) {
            return;
        }
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            // A new flag comes with each bind, so a skip during one showing does not carry into
            // the next.
            private boolean skipped;

            @Override
            public void onAdShow() {
                lastShowTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    // The reward is reported before close, granted exactly when no skip callback
                    // came, with amount 0 and an empty name.
                    listener.onRewardVerify(!skipped, 0, "");
                    listener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onSkippedVideo() {
                skipped = true;
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        });

        // interaction type 4: download ad
        if (ttFullScreenVideoAd.getInteractionType() == 4) {
            // The download callbacks only set their own flags and forward nothing to
            // FullScreenVideoListener.
            ttFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                private boolean downloadActive;
                private boolean downloadFinished;

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!downloadActive) {
                        downloadActive = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!downloadFinished) {
                        downloadFinished = true;
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });
        }
    }

    /**
     * Only the null check guards the show call; the listener parameter is unused.
     */
    public final void runExpressAd(ExpressAd expressAd, final FullScreenVideoListener listener) {
        if (expressAd != null) {
            // a template ad renders and shows itself
            expressAd.show();
        }
    }

    public final void bindGmListener(GmInterstitialAd interstitialFullAd, final FullScreenVideoListener listener) {
        if (interstitialFullAd == null) {
            return;
        }
        // Sets the listener on the wrapped GM ad object that the gm branch later shows, so the
        // bind must come before showAd.
        interstitialFullAd.getAd().setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            private boolean skipped;

            @Override
            public void onInterstitialFullShow() {

                lastShowTime = System.currentTimeMillis();

                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {

            }

            @Override
            public void onInterstitialFullClick() {

                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onInterstitialFullClosed() {

                if (listener != null) {
                    // Here close is reported before the reward, the reverse of the tt and ks
                    // order.
                    listener.onAdClose();
                    listener.onRewardVerify(!skipped, 0, "");
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onVideoComplete() {

                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {

            }

            // A reward item decides skipped first; for example, rewardVerify() true gives skipped
            // false, so close reports a granted reward, unless onSkippedVideo sets skipped true
            // later.
            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                if (rewardItem != null) {
                    skipped = !rewardItem.rewardVerify();
                }
            }

            @Override
            public void onSkippedVideo() {
                skipped = true;
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        });
    }

    public final void bindKsFullScreenListener(KsFullScreenVideoAd ksFullScreenAd, final FullScreenVideoListener listener) {
        // Returns without binding when the ad is null or reports itself not enabled.
        if (ksFullScreenAd == null || !ksFullScreenAd.isAdEnable()) {
            return;
        }
        ksFullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            private boolean skipped;

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onPageDismiss() {
                if (listener != null) {
                    listener.onRewardVerify(!skipped, 0, "");
                    listener.onAdClose();
                }
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
                if (listener != null) {
                    listener.onVideoError();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayStart() {
                // Video start stands in for the show event on this source, so it stamps
                // lastShowTime and reports onAdShow.
                lastShowTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onSkippedVideo() {
                skipped = true;
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        });
    }
    /**
     * Used by loadAd's ks branch; it maps the interstitial SDK's callbacks onto the same listener
     * methods as the full-screen paths.
     */
    public final void bindKsInterstitialListener(KsInterstitialAd ksInterstitialAd, final FullScreenVideoListener listener) {
        if (ksInterstitialAd == null ) {
            return;
        }
        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            private boolean skipped;

            @Override
            public void onAdShow() {
                lastShowTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClose();
                }
                // The report is sent even when no listener is set, after any onAdClose call.
                AdReporter.getInstance().report(0, 26100);
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onPageDismiss() {
                // Page dismiss also reports the reward, granted unless onSkippedAd fired, and then
                // calls onAdClose.
                if (listener != null) {
                    listener.onRewardVerify(!skipped, 0, "");
                    listener.onAdClose();
                }
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
                if (listener != null) {
                    listener.onVideoError();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            // Left empty because this source stamps lastShowTime in onAdShow.
            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onSkippedAd() {
                skipped = true;
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        });
    }
}
