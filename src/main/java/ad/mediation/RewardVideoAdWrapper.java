/*
 * Wraps a rewarded-video ad from one of several ad SDKs behind RewardAd, tagged by adSource ("tt",
 * "ks", "gdt" or "gm"). showRewardVideoAd posts to the main looper. For tt, ks and gm, it first
 * attaches an SDK-specific listener that forwards events to the app's RewardAdInteractionListener,
 * records showTime when playback starts, and reports adId through AdReporter when the ad closes.
 * The listener, the gm callback and the gdt ad are read only when the posted task runs, so the
 * setters must be called before showing. The tt and gm listeners also finish the current activity
 * on some events when AppConfig.finishActivityOnAd is set.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward Ad包装类 可以做对应源的统计和处理
 */
public class RewardVideoAdWrapper implements RewardAd {

    /**
     * Compared case-insensitively in showRewardVideoAd to pick the SDK branch; a value matching no
     * branch makes show do nothing.
     */
    public String adSource;
    /**
     * The only entry in the id list sent to AdReporter when the ad closes; the tt constructor
     * leaves it at 0.
     */
    public long adId;
    public RewardAdInteractionListener listener;
    public TTRewardVideoAd ttAd;
    public RewardVideoAD gdtAd;
    /**
     * Bound to the main looper, so the show logic runs on the UI thread whatever thread calls
     * showRewardVideoAd.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock milliseconds at which playback or display started, written by each attached SDK
     * listener.
     */
    public long showTime;
    /**
     * Used only by the gm branch, both to attach the listener and to show the ad.
     */
    public GmRewardAd callback;
    public String unitId;
    public KsRewardVideoAd ksAd;

    /**
     * Sets the tag without an SDK ad, for sources whose ad is supplied later through setGdtAd or
     * setCallback.
     */
    public RewardVideoAdWrapper(String adSource, long adId, String unitId) {
        this.adSource = adSource;
        this.unitId = unitId;
        this.adId = adId;
    }

    /**
     * Leaves adId at 0 and unitId null, so a tt close report carries id 0.
     */
    public RewardVideoAdWrapper(TTRewardVideoAd ttAd) {
        this.adSource = "tt";
        this.ttAd = ttAd;
    }

    public RewardVideoAdWrapper(KsRewardVideoAd ksAd, long adId, String unitId) {
        this.adSource = "ks";
        this.adId = adId;
        this.ksAd = ksAd;
        this.unitId = unitId;
    }

    @Override
    public KsRewardVideoAd getKsAd() {
        return ksAd;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public void setCallback(GmRewardAd callback) {
        this.callback = callback;
    }

    @Override
    public GmRewardAd getCallback() {
        return callback;
    }

    @Override
    public void setGdtAd(RewardVideoAD gdtAd) {
        this.gdtAd = gdtAd;
    }

    @Override
    public RewardVideoAD getGdtAd() {
        return gdtAd;
    }

    @Override
    public void setListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public RewardAdInteractionListener getListener() {
        return listener;
    }

    /**
     * The source is chosen inside the posted task, so a listener set after this call but before
     * the task runs is still used.
     */
    @Override
    public void showRewardVideoAd(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The tt branch also requires a non-null ad; without one nothing is shown.
                if ("tt".equalsIgnoreCase(RewardVideoAdWrapper.this.adSource) && RewardVideoAdWrapper.this.ttAd != null) {
                    RewardVideoAdWrapper.this.attachTtAd(RewardVideoAdWrapper.this.ttAd, RewardVideoAdWrapper.this.getListener());
                    RewardVideoAdWrapper.this.ttAd.showRewardVideoAd(activity);
                } else if ("gdt".equalsIgnoreCase(RewardVideoAdWrapper.this.adSource)) {
                    // The gdt ad is shown through GdtAdHelper, and no interaction listener is
                    // attached on this path.
                    GdtAdHelper.show(RewardVideoAdWrapper.this.getGdtAd());
                } else if ("ks".equalsIgnoreCase(RewardVideoAdWrapper.this.adSource)) {
                    attachKsAd(RewardVideoAdWrapper.this.getKsAd(), RewardVideoAdWrapper.this.getListener());
                    // The ad is shown with a null play config, so the SDK's default config
                    // applies.
                    RewardVideoAdWrapper.this.getKsAd().showRewardVideoAd(activity, null);
                } else if ("gm".equalsIgnoreCase(RewardVideoAdWrapper.this.adSource)) {
                    RewardVideoAdWrapper.this.attachGmAd(RewardVideoAdWrapper.this.getCallback(), RewardVideoAdWrapper.this.getListener());
                    GomoreAdHelper.showRewardVideo(RewardVideoAdWrapper.this.getCallback());
                }
            }
        });
    }

    /**
     * Attaches the forwarding listener only when the ad exists and reports itself enabled. Clicks
     * map to onAdVideoBarClick, page dismissal to onAdClose plus a report, and play start to
     * onAdShow.
     */
    public final void attachKsAd(KsRewardVideoAd ksAd, final RewardAdInteractionListener dplAdInteractionListener) {
        if (ksAd != null && ksAd.isAdEnable()) {
            ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    //广告下载条式栏的点击回调
                    if (dplAdInteractionListener != null) {
                        dplAdInteractionListener.onAdVideoBarClick();
                    }
                }

                @Override
                public void onPageDismiss() {
                    //广告视频界面移除的时候回调
                    if (dplAdInteractionListener != null) {
                        dplAdInteractionListener.onAdClose();
                    }

                    // The close report sends a one-element list holding this wrapper's adId.
                    List<Long> adIds = new ArrayList<>();
                    adIds.add(RewardVideoAdWrapper.this.adId);
                    AdReporter.getInstance().report(0L, adIds);
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    //失败了
                    if (dplAdInteractionListener != null) {
                        dplAdInteractionListener.onVideoError();
                    }

                }

                @Override
                public void onVideoSkipToEnd(long p) {
                }

                @Override
                public void onVideoPlayEnd() {
                    //激励视频播放完了
                    if (dplAdInteractionListener != null) {
                        dplAdInteractionListener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    //激励视频播放开始了
                    RewardVideoAdWrapper.this.showTime = System.currentTimeMillis();
                    if (dplAdInteractionListener != null) {
                        dplAdInteractionListener.onAdShow();
                    }
                }

                @Override
                public void onRewardVerify() {
                    //激励达到了播放条件
                    if (dplAdInteractionListener != null) {
                        // KS gives no reward details in this callback, so the reward is forwarded
                        // as verified, with amount 0 and an empty name.
                        dplAdInteractionListener.onRewardVerify(true, 0, "");
                    }
                }

                @Override
                public void onExtraRewardVerify(int i) {

                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }

            });
        }
    }

    /**
     * Attaches a forwarding listener to a tt ad; a null ad returns without doing anything.
     */
    public final void attachTtAd(TTRewardVideoAd rewardVideoAd, final RewardAdInteractionListener dplAdInteractionListener) {
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                //激励视频显示了
                RewardVideoAdWrapper.this.showTime = System.currentTimeMillis();
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                //广告下载条式栏的点击回调
                if (AppConfig.finishActivityOnAd) {
                    // When the flag is set, the current activity from ActivityStack is finished
                    // before the click is forwarded.
                    ActivityStack.getInstance().getActivity().finish();
                }

                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose() {
                //广告视频界面移除的时候回调
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onAdClose();
                }

                List<Long> adIds = new ArrayList<>();
                adIds.add(RewardVideoAdWrapper.this.adId);
                AdReporter.getInstance().report(0L, adIds);
            }

            @Override
            public void onVideoComplete() {
                //激励视频播放完了
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                //失败了
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onVideoError();
                }
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                //激励达到了播放条件
                if (dplAdInteractionListener != null) {
                    // Only the first three reward values are forwarded; the last two are dropped.
                    dplAdInteractionListener.onRewardVerify(b, i, s);
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

            }

            @Override
            public void onSkippedVideo() {
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onSkippedVideo();
                }
            }
        });

        // A download listener is set only when the ad's interaction type is 4; its two flags each
        // flip to true once and are never reset.
        if (rewardVideoAd.getInteractionType() == 4) {
            rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                boolean downloadActive = false;
                boolean downloadFinished = false;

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
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!downloadFinished) {
                        downloadFinished = true;
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
        }
    }

    /**
     * Builds a listener for the gm ad and installs it on the ad returned by getRewardAd(), which
     * the gm helper then shows.
     */
    public final void attachGmAd(GmRewardAd rewardVideoAd, final RewardAdInteractionListener dplAdInteractionListener) {
        GMRewardedAdListener gmAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                //激励视频显示了
                RewardVideoAdWrapper.this.showTime = System.currentTimeMillis();
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onAdShow();
                }

                // After forwarding onAdShow, the GmRewardAd is told that the ad has been shown.
                rewardVideoAd.notifyShown();
            }

            @Override
            public void onRewardClick() {
                //广告下载条式栏的点击回调
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onAdVideoBarClick();
                }

                // Here the click is forwarded before the activity is finished, the reverse of the
                // tt order.
                if (AppConfig.finishActivityOnAd) {
                    ActivityStack.getInstance().getActivity().finish();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                //广告视频界面移除的时候回调
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onAdClose();
                }

                List<Long> adIds = new ArrayList<>();
                adIds.add(RewardVideoAdWrapper.this.adId);
                AdReporter.getInstance().report(0L, adIds);
            }

            @Override
            public void onVideoComplete() {
                //激励视频播放完了
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                //失败了
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onVideoError();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onSkippedVideo();
                }

                // A skip finishes the current activity when the flag is set, after the skip has
                // been forwarded.
                if (AppConfig.finishActivityOnAd) {
                    ActivityStack.getInstance().getActivity().finish();
                }
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                //激励达到了播放条件
                if (dplAdInteractionListener != null) {
                    // The reward amount is cast to int, and the verified flag and reward name come
                    // from the RewardItem.
                    dplAdInteractionListener.onRewardVerify(rewardItem.rewardVerify(), (int) rewardItem.getAmount(), rewardItem.getRewardName());
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                //激励视频展示失败
                if (adError == null) {
                    return;
                }

                //失败了
                if (dplAdInteractionListener != null) {
                    dplAdInteractionListener.onVideoError();
                }
            }
        };
        rewardVideoAd.getRewardAd().setRewardAdListener(gmAdListener);
    }
}
