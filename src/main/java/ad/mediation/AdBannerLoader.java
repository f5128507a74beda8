package ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.app.quba.base.QubaApplication;
import com.app.quwanba.R;

/**
 * The ads the screens ask for, by position code: 22100 reward video, 22102 forced reward video,
 * 26100 insert, and the splash. Each request walks its sources (AdFallback) until one fills, shows
 * the ad and tells the caller's listener once.
 */
public class AdBannerLoader {
    public static final int SPLASH = 21100;
    public static final int REWARD = 22100;
    public static final int REWARD_FORCE = 22102;
    public static final AdBannerLoader INSTANCE = new AdBannerLoader();

    public interface SplashListener {
        void onAdTimeOver();

        void onAdShow();

        void onError();

        void onAdFinish();

        void onAdSkip();
    }

    public interface AdRewardListener {
        void onReward(boolean rewarded);

        void onError(String msg);

        void onAdClose();

        void onAdShow();
    }

    /** The way to the reward that does without an ad, taken when none plays. */
    public interface AdFallback {
        void onFallback();
    }

    /** A banner (loaded, failed, clicked, closed) or an inline ad (rendered, failed, clicked, shown or hidden). */
    public interface AdBannerListener {
        default void onBannerLoaded(View view) {
        }

        default void onBannerFailed(boolean isSwitchToNext) {
        }

        default void onClick() {
        }

        default void onBannerClosed() {
        }

        default void onRenderSuccess(View view) {
        }

        default void onAdFailed() {
        }

        default void onVisibilityChanged(boolean visible) {
        }
    }

    public static AdBannerLoader getInstance() {
        return INSTANCE;
    }

    public static void init() {
        Context context = QubaApplication.getContext();
        GomoreAdHelper.initSdk(context, context.getString(R.string.gm_app_id), false);
        KsAds.init(context, context.getString(R.string.ks_app_id), false);
        GdtAdHelper.init(context, context.getString(R.string.gdt_app_id));
    }

    /** GroMore's splash, else Kuaishou's, in the container; the listener hears how it ends. */
    public void showSplash(final ViewGroup container, final SplashListener listener) {
        final AdSlot slot = new AdSlot.Builder().setCodeId(SPLASH).build();
        final SplashAd.SplashAdListener callback = new SplashAd.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onError();
            }

            @Override
            public void onAdLoaded(SplashAd ad) {
                ad.show(container, listener);
            }

            @Override
            public void onTimeout() {
                listener.onAdTimeOver();
            }
        };
        KsSplashAdWrapper.chain = new ad.mediation.AdFallback((source, fallback) -> {
            if ("gm".equals(source)) {
                GomoreAdHelper.loadSplashAd(slot, callback, 3000);
            } else {
                KsAds.loadSplashAd(slot, callback, fallback);
            }
        }, "gm", "ks");
        KsSplashAdWrapper.chain.start();
    }

    /** A reward video; a forced one plays even while another ad is on screen. */
    public static void playRewardVideo(final AdRewardListener listener, int code, boolean force) {
        if (!force && AdShowState.getInstance().isShowing()) {
            listener.onError("广告播放中");
            return;
        }
        final AdSlot slot = new AdSlot.Builder().setCodeId(code).build();
        final RewardAd.RewardAdListener callback = new RewardAd.RewardAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                listener.onError(msg);
            }

            @Override
            public void onAdLoaded(RewardAd ad) {
                ad.setListener(new Relay(listener));
                ad.showRewardVideoAd(ActivityStack.getInstance().getActivity());
            }
        };
        new ad.mediation.AdFallback((source, fallback) -> {
            if ("gm".equals(source)) {
                GomoreAdHelper.loadRewardVideo(slot, callback, fallback, slot.getUnitId());
            } else if ("ks".equals(source)) {
                KsAds.loadRewardVideoAd(slot, callback, fallback, slot.getUnitId());
            } else {
                GdtAdHelper.loadRewardVideo(slot, callback, fallback);
            }
        }, "gm", "ks", "gdt").start();
    }

    public static void playTaskVideo(int taskId, String keyView, Callback callback) {
        playTaskVideoWithFallback(taskId, keyView, callback, null);
    }

    /**
     * A reward video for a task. Watched to the end, the callback hears it (and makes its own
     * server call); without a callback the server credits the video. When no video plays, the
     * fallback gives the reward another way.
     */
    public static void playTaskVideoWithFallback(final int taskId, final String keyView, final Callback callback, final AdFallback fallback) {
        playRewardVideo(new AdRewardListener() {
            @Override
            public void onReward(boolean rewarded) {
                if (!rewarded) {
                    ToastUtil.show(QubaApplication.getContext(), "视频未看完，没有奖励哦");
                } else if (callback != null) {
                    callback.call(keyView);
                } else {
                    LoginManager.getInstance().reportVideoReward(keyView, String.valueOf(taskId), null);
                }
            }

            @Override
            public void onError(String msg) {
                if (fallback != null) {
                    fallback.onFallback();
                } else {
                    ToastUtil.show(QubaApplication.getContext(), "暂无视频，请稍后再试");
                }
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow() {
            }
        }, taskId, taskId == REWARD_FORCE);
    }

    /** The position code of a task's video: "..._force" keys play the forced one. */
    public static int getTaskId(String keyView) {
        return keyView.endsWith("_force") ? REWARD_FORCE : REWARD;
    }

    /** The video of a red packet: the day's first open of the first packet is the plain one. */
    public static int getAdType(int position, int receiveCount) {
        return position == 0 && receiveCount == 0 ? REWARD : REWARD_FORCE;
    }

    /** An insert: GroMore's full-screen ad, else Kuaishou's interstitial or full-screen, else GDT's. */
    public static void showInsertAd(int code, final AdRewardListener listener) {
        final AdSlot slot = new AdSlot.Builder().setCodeId(code).build();
        final FullScreenVideoAd.FullScreenVideoLoadCallback callback = new FullScreenVideoAd.FullScreenVideoLoadCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onAdLoaded(FullScreenVideoAd ad) {
                Activity activity = ActivityStack.getInstance().getActivity();
                ad.setAdListener(new Relay(listener));
                ad.loadAd(activity);
                ad.showFullScreenVideoAd(activity);
            }
        };
        new ad.mediation.AdFallback((source, fallback) -> {
            if ("gm".equals(source)) {
                GomoreAdHelper.loadFullScreenVideo(slot, callback, fallback, slot.getUnitId());
            } else if ("ks_interstitial".equals(source)) {
                KsAds.loadInterstitialAd(slot, callback, fallback, slot.getUnitId());
            } else if ("ks_full_screen".equals(source)) {
                KsAds.loadFullScreenVideoAd(slot, callback, fallback, slot.getUnitId());
            } else {
                GdtAdHelper.loadInterstitialAd(slot, callback, fallback);
            }
        }, "gm", "ks_interstitial", "ks_full_screen", "gdt").start();
    }

    /** Turns an ad's events into the caller's: shown, then rewarded or not and closed, once. */
    public static class Relay implements RewardAd.RewardAdInteractionListener {
        public final AdRewardListener listener;
        public boolean rewarded;
        public boolean closed;

        public Relay(AdRewardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdShow() {
            AdShowState.getInstance().setShowing(true);
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
        }

        /** A full-screen ad may verify just after it closes, so the result goes on after this turn. */
        @Override
        public void onAdClose() {
            if (closed) {
                return;
            }
            closed = true;
            AdShowState.getInstance().setShowing(false);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onReward(rewarded);
                    listener.onAdClose();
                }
            });
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            if (closed) {
                return;
            }
            closed = true;
            AdShowState.getInstance().setShowing(false);
            if (listener != null) {
                listener.onError("视频播放失败");
            }
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onRewardVerify(boolean rewardStatus, int rewardAmount, String rewardMoralStr) {
            rewarded = rewardStatus;
        }
    }
}
