/*
 * Static helpers around the GroMore mediation SDK: one-time SDK setup, then loading of reward
 * video, splash and full-screen video ads. initSdk must run first with a non-empty app id, because
 * each load method checks the shared initialized flag and otherwise reports error 30006 at once.
 * Reward and full-screen loads wrap the SDK loader in the app's own ad object and link the two
 * before loading. On failure they either pass control to the AdFallback or report the error. Ads
 * are loaded against the activity on top of ActivityStack.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.quba.base.QubaApplication;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMGdtOption;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description Gomore SDK帮助类
 */
public class GomoreAdHelper {


    /**
     * Set only once GMMediationAdSdk.initialize has returned; all three load methods refuse to run
     * while it is false.
     */
    public static boolean initialized;

    /**
     * 构造广告管理器的配置。使用此对象来初始化广告管理器。
     */
    public static GMAdConfig buildConfig(Context context, String appId, boolean debug) {
        String subChannel = "msdk-sub-channel"; //子渠道统计
        String userValueGroup = "msdk-demo-user-value-group"; //用户分组

        // 新建 `GMConfigUserInfoForSegment` 类，以提供GroMore分量投放功能中的用户信息。
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();

        // The segment info carries the logged-in user id and the app channel, while gender,
        // sub-channel and value group are fixed strings.
        userInfoForSegment.setUserId(LoginManager.getUserId());
        userInfoForSegment.setGender("male"); //male 或者 female
        userInfoForSegment.setChannel(ChannelHelper.getChannel(context));
        userInfoForSegment.setSubChannel(subChannel);
        userInfoForSegment.setUserValueGroup(userValueGroup);

        // Stays null when the asset text is not valid JSON, and the builder then gets a null
        // custom local config.
        JSONObject customLocalConfig = null;
        try {
            customLocalConfig = new JSONObject(LoginManager.readAssetText("androidlocalconfig.json", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName("趣玩盒子")
                .setDebug(debug)
                .setPublisherDid(DeviceInfo.getDeviceId())
                .setOpenAdnTest(debug)//开启adn测试模式
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)  //是否为付费用户
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)  //是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true)  //是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(4, 3)  //允许直接下载的网络状态集合
                        .setIsUseTextureView(true) //模板广告视频播放使用TextureView
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setGdtOption(new GMGdtOption.Builder()
                        .setWxInstalled(false)  //微信是否安装
                        .setOpensdkVer(null)  //优量汇sdk版本
                        .setSupportH265(false)  //是否支持H265
                        .setSupportSplashZoomout(false)  //是否支持开屏广告缩小功能
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // The privacy config reports an empty MAC address, an adult age group and
                    // permission to use phone state.
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public GMAdConstant.ADULT_STATE getAgeGroup() {
                        return GMAdConstant.ADULT_STATE.AGE_ADULT; //成年
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .setCustomLocalConfig(customLocalConfig)
                .build();
    }

    /**
     * SDK初始化（全局只执行一次）
     */
    public static void initSdk(Context context, String appId, boolean debug) {

        // An empty app id returns without setting the flag, so a later call with a real id can
        // still initialize; once the flag is set, repeat calls do nothing.
        if (TextUtils.isEmpty(appId) || initialized) {
            return;
        }
        GMMediationAdSdk.initialize(context, buildConfig(context, appId, debug));
        initialized = true;
    }


    public static void loadRewardVideo(final AdSlot adSlot, final RewardAd.RewardAdListener listener
            , final AdFallback adFallback, final String slotId) {
        // 30006 is the code used for a missing slot or an uninitialized SDK, matching the note on
        // FullScreenVideoLoadCallback.onError.
        if (adSlot == null || !initialized) {
            //广告位为空或SDK未初始化
            if (listener != null) {
                listener.onError(30006, "请求TT激励视频广告错误");
            }
            Log.e("GomoreHelper", "请求gomore激励视频广告错误" + 30006);
            return;
        }

        // The wrapper is created first so the load callback below can hand this exact object to
        // the listener.
        final RewardAd ad = new RewardVideoAdWrapper("gm",
                adSlot.getAdId(), adSlot.getUnitId());

        GmRewardAd gmRewardAd = new GmRewardAd(ActivityStack.getInstance().getActivity(), new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError loadAdError) {
                // While the fallback still has sources, the failure is handed to tryNext and the
                // listener is not told; the listener gets the error only when there is no fallback
                // or it is exhausted. The log line runs in both cases.
                if (adFallback != null && !adFallback.isExhausted()) {
                    //走兜底策略
                    adFallback.tryNext("gm");
                } else {
                    if (listener != null) {
                        listener.onError(loadAdError.code, loadAdError.message);
                    }
                }
                Log.e("GomoreHelper", "请求gomore激励视频广告失败 " + loadAdError.code + " : " + loadAdError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
                // The load statistic is recorded only when a listener exists, but the loaded
                // report is sent either way.
                if (listener != null) {
                    listener.onAdLoaded(ad);
                    AdLoadStat.record();
                }
                ad.getReporter().reportLoaded();
            }
        });
        // The wrapper is linked to its SDK loader before loadAd is called, so it already holds the
        // loader when loading starts.
        ad.setCallback(gmRewardAd);
        gmRewardAd.loadAd(adSlot.getUnitId(), 1);
    }

    /**
     * Returns without showing unless the loader holds a reward ad that reports isReady; after
     * showRewardAd on the top activity, onShow is called on the loader.
     */
    public static void showRewardVideo(GmRewardAd gmRewardAd) {
        if (gmRewardAd == null || gmRewardAd.getRewardAd() == null || !gmRewardAd.getRewardAd().isReady()) {
            return;
        }
        gmRewardAd.getRewardAd().showRewardAd(ActivityStack.getInstance().getActivity());
        gmRewardAd.onShow();
    }

    public static void loadSplashAd(final AdSlot adSlot, final SplashAd.SplashAdListener listener, final long timeout) {
        // 广告位为空或SDK未初始化
        if (adSlot == null || !initialized) {
            if (listener != null) {
                listener.onError(30006, "请求TT开屏广告错误");
            }
            Log.e("uad_log", "请求TT开屏广告错误" + 30006);
            return;
        }

        // These order-counter steps run before the activity check, so every request that passes
        // the slot check advances and saves the splash order, even when it ends without loading.
        SplashOrderStore.checkReset(QubaApplication.getContext());
        SplashOrderStore.increase(QubaApplication.getContext());

        final int orderId = SplashOrderStore.getOrder(QubaApplication.getContext());

        SplashOrderStore.saveOrder(QubaApplication.getContext(), orderId);

        // The showing state is cleared before each splash request.
        AdShowState.getInstance().setShowing(false);
        Activity activity = ActivityStack.getInstance().getActivity();
        if (activity == null) {
            // Without an activity GroMore cannot load: the next splash source is tried, or the
            // listener hears the error.
            if (listener != null && KsSplashAdWrapper.nextIndex(-1) == -1) {
                listener.onError(30006, "请求gomore开屏广告错误");
            }
            return;
        }
        final GMSplashAd splashAd = new GMSplashAd(activity, adSlot.getUnitId());
        // The slot asks for a full-screen image size and uses its own fixed 3000 ms load timeout;
        // the timeout argument only appears in the timeout log line.
        GMAdSlotSplash splashSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setSplashPreLoad(true) //开启预加载
                .setMuted(false)
                .setVolume(1.0f)
                .setTimeOut(3000)
                .setSplashShakeButton(true) //开屏摇一摇
                .build();

        splashAd.loadAd(splashSlot, SplashRequestConfig.get(), new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() { //开屏广告加载成功
                GMSplashAd ad = splashAd;
                if (ad == null) {
                    if (listener != null && KsSplashAdWrapper.nextIndex(-1) == -1) {
                        listener.onError(-1, "请求TT开屏广告无返回数据");
                    }
                    Log.e("uad_log", "请求TT开屏广告无返回数据");
                    return;
                }
                // On success the GroMore splash is wrapped in KsSplashAdWrapper, which is what the
                // listener receives.
                KsSplashAdWrapper splashAdWrapper = new KsSplashAdWrapper(ad);
                if (listener != null) {
                    listener.onAdLoaded(splashAdWrapper);
                }

            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) { //开屏广告加载失败
                // Every failure path here tells the listener only when
                // KsSplashAdWrapper.nextIndex(-1) returns -1; otherwise the listener stays silent
                // and only the log records the outcome.
                if (listener != null && KsSplashAdWrapper.nextIndex(-1) == -1) {
                    listener.onError(adError.code, adError.message);
                }
                Log.e("uad_log", "请求gomore开屏广告失败 " + adError.code + " : " + adError.message);
            }

            @Override
            public void onAdLoadTimeout() {
                if (listener != null && KsSplashAdWrapper.nextIndex(-1) == -1) {
                    // A timeout goes to onTimeout rather than onError.
                    listener.onTimeout();
                }
                Log.e("uad_log", "请求gomore开屏广告超时 timeout = " + timeout);
            }
        });
    }

    public static void loadFullScreenVideo(final AdSlot adSlot
            , final FullScreenVideoAd.FullScreenVideoLoadCallback callback
            , final AdFallback adFallback, final String slotId) {
        if (adSlot == null || !initialized) {
            //广告位为空或SDK未初始化
            if (callback != null) {
                callback.onError(30006, "请求gomore全屏视频广告错误");
            }
            Log.e("uad_log", "请求gomore全屏视频广告错误" + 30006);
            return;
        }

        // The caller's slot object is changed in place: its orientation is set to 1 before
        // loading.
        adSlot.setOrientation(1);

        final FullScreenAdImpl ad = new FullScreenAdImpl("gm");

        GmInterstitialAd gmInterstitialAd = new GmInterstitialAd(ActivityStack.getInstance().getActivity(),
                new GMInterstitialFullAdLoadCallback() {

                    @Override
                    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                        //广告物料加载失败的回调
                        Log.e("GomoreHelper", "onFullVideoLoadFail....全屏加载失败！");
                        // Same fallback rule as the reward path: tryNext while sources remain,
                        // otherwise the error goes to the callback.
                        if (adFallback != null && !adFallback.isExhausted()) {
                            //走兜底策略
                            adFallback.tryNext("gm");
                        } else {
                            if (callback != null) {
                                callback.onError(adError.code, adError.message);
                            }
                        }
                        Log.e("uad_log", "请求gomore全屏视频广告失败 " + adError.code + " : " + adError.message);
                    }

                    @Override
                    public void onInterstitialFullCached() {
                        //视频缓存成功
                    }


                    @Override
                    public void onInterstitialFullAdLoad() {
                        // GroMore渠道广告物料加载成功的回调
                        if (callback != null) {
                            // Unlike the reward path, no loaded report is sent here; the statistic
                            // is recorded only when a callback exists.
                            callback.onAdLoaded(ad);
                            AdLoadStat.record();
                        }
                    }
                }
        );

        // The wrapper gets its SDK loader before loadAd starts, in the same linking order as the
        // reward path.
        ad.setGmAd(gmInterstitialAd);

        gmInterstitialAd.loadAd(adSlot.getUnitId());
    }
}
