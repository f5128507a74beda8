/*
 * Initializes the KS ad SDK and turns its interstitial, splash, reward-video and full-screen-video
 * loads into the app's own ad and callback types. Each loader builds a KsScene from the slot's
 * unit id parsed as a long and requests through the SDK load manager. On an error or an empty
 * result, it calls tryNext("ks") on the AdFallback list while that list has sources left, and
 * otherwise reports to the caller's callback. A successful load wraps the first returned SDK ad in
 * FullScreenAdImpl, KsSplashAdWrapper or RewardVideoAdWrapper. init must succeed first, because
 * the splash, reward and full-screen loaders check the static initialized flag and report 30006
 * without it.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手(KS)广告的初始化与加载
 */
public class KsAds {
    /**
     * Set to true only after KsAdSDK.init returns without throwing, and never reset here; the
     * splash, reward-video and full-screen loaders read it before requesting.
     */
    public static boolean initialized;

    /**
     * Builds the SdkConfig with the app's package name as the app name and the download
     * notification turned on; an exception from the SDK is printed and swallowed, so callers learn
     * of a failed init only through initialized staying false.
     */
    public static void init(Context context, String appId, boolean debug) {
        try {
            KsAdSDK.init(
                    context, new SdkConfig.Builder()
                            .appId(appId)
                            .appName(context.getPackageName())
                            .showNotification(true) // 是否展示下载通知栏，true为展示
                            .debug(debug)          // 是否开启debug模式
                            .build()
            );
            initialized = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delegates to init with the same arguments, so both entry points set the same flag.
     */
    public static void initSdk(Context context, String appId, boolean debug) {
        init(context, appId, debug);
    }

    /**
     * 加载快手插屏广告
     */
    public static void loadInterstitialAd(final AdSlot adSlot, final FullScreenVideoAd.FullScreenVideoLoadCallback callback, final AdFallback backupList, final String adId) {
        // Without a load manager (SDK not initialized) the next source is tried, else 30007.
        if (KsAdSDK.getLoadManager() == null) {
            if (backupList != null && !backupList.isExhausted()) {
                backupList.tryNext("ks");
            } else if (callback != null) {
                callback.onError(30007, "ks sdk not init");
            }
            return;
        }
        // Long.parseLong throws NumberFormatException for a null or non-numeric unit id before any
        // callback fires; adNum(1) asks the SDK for a single interstitial.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlot.getUnitId()))
                .adNum(1)
                .build();

        // Unlike the other loaders, this one does not check initialized before requesting.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                //当backupList不为null且未用尽时尝试下一个广告源
                if (backupList != null && !backupList.isExhausted()) {
                    backupList.tryNext("ks");
                } else if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                List<FullScreenVideoAd> resultList = new ArrayList<>();
                // A null or empty list counts as a failure: the fallback list is tried first, and
                // otherwise the callback gets code -1.
                if (adList == null || adList.size() == 0) {
                    if (backupList != null && !backupList.isExhausted()) {
                        backupList.tryNext("ks");
                    } else if (callback != null) {
                        callback.onError(-1, "请求KS模版插屏广告无返回数据");
                    }
                    return;
                }
                // Every returned ad is wrapped, but only index 0 is handed to the callback; the
                // list is known to be non-empty here, so get(0) exists.
                for (int i = 0; i < adList.size(); i++) {
                    FullScreenAdImpl ad = new FullScreenAdImpl(adList.get(i));
                    if (callback != null) {
                        resultList.add(ad);
                    }
                }
                if (callback != null)
                    callback.onAdLoaded(resultList.get(0));
            }
        });
    }

    /**
     * 加载快手开屏广告
     */
    public static void loadSplashAd(final AdSlot adSlot, final SplashAd.SplashAdListener callback, final AdFallback backupList) {
        // Both a non-null slot and a successful init are required; otherwise the callback gets
        // 30006 at once and the fallback list is not consulted.
        if (adSlot != null && initialized) {
            KsScene scene = new KsScene.Builder(Long.parseLong(adSlot.getUnitId())).build();
            // 30007 is reported when the SDK has no load manager. This branch does not try the
            // fallback list.
            if (KsAdSDK.getLoadManager() != null) {
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onRequestResult(int adNumber) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                        //当backupList不为null且未用尽时尝试下一个广告源
                        if (backupList != null && !backupList.isExhausted()) {
                            backupList.tryNext("ks");
                        } else if (callback != null) {
                            callback.onError(code, msg);
                        }
                        // Logged after either branch, so a failure is logged even when the
                        // fallback list has taken over.
                        Log.e("uad_log", "请求KS开屏广告失败 " + code + " : " + msg);
                    }

                    @Override
                    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                        // A null ad is handled like an empty result: the next source is tried, and
                        // otherwise the callback gets -1.
                        if (ad == null) {
                            if (backupList != null && !backupList.isExhausted()) {
                                backupList.tryNext("ks");
                            } else if (callback != null) {
                                callback.onError(-1, "请求KS开屏广告无返回数据");
                            }
                            return;
                        }
                        // The SDK splash ad is wrapped so the callback receives the app's SplashAd
                        // type.
                        KsSplashAdWrapper wrapper = new KsSplashAdWrapper(ad);
                        if (callback != null) {
                            callback.onAdLoaded(wrapper);
                        }
                    }
                });
            } else if (callback != null) {
                callback.onError(30007, "ks sdk not init");
            }
        } else if (callback != null) {
            callback.onError(30006, "请求KS开屏广告错误");
        }
    }


    /**
     * 加载快手激励视频广告
     */
    public static void loadRewardVideoAd(final AdSlot adSlot, final RewardAd.RewardAdListener callback, final AdFallback backupList, final String adId) {
        // Same guard as the splash loader: a missing slot or a failed init reports 30006 without
        // trying the fallback list.
        if (adSlot != null && initialized) {
            // Records a count of one on the caller's slot; the scene below is built without adNum,
            // so the slot value is the only place this count is kept.
            adSlot.setAdNum(1);
            KsScene scene = new KsScene.Builder(Long.parseLong(adSlot.getUnitId()))
                    .build();

            if (KsAdSDK.getLoadManager() != null) {
                KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {

                        //当backupList不为null且未用尽时尝试下一个广告源
                        if (backupList != null && !backupList.isExhausted()) {
                            Log.e("uad_log", "请求KS激励视频广告onBackupList");
                            backupList.tryNext("ks");
                        } else if (callback != null) {
                            callback.onError(code, msg);
                        }
                        // Includes the slot's unit id so the log identifies which placement
                        // failed, whether or not the fallback list took over.
                        Log.e("uad_log", "请求KS激励视频广告失败 " + code + " : " + msg + "unitid=" + adSlot.getUnitId());
                    }

                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                        if (adList == null || adList.size() == 0) {
                            if (backupList != null && !backupList.isExhausted()) {
                                backupList.tryNext("ks");
                            } else if (callback != null) {
                                callback.onError(-1, "请求KS激励视频广告无返回数据");
                            }
                            return;
                        }
                        // Only the first ad is used; it is wrapped with the slot's ad id and unit
                        // id, and the wrapper later reports that ad id when the ad is dismissed.
                        RewardVideoAdWrapper rewardVideoAd = new RewardVideoAdWrapper(adList.get(0), adSlot.getAdId(), adSlot.getUnitId());
                        if (callback != null) {
                            callback.onAdLoaded(rewardVideoAd);
                        }
                    }
                });
            } else {
                // With no load manager, this loader tries the next source before reporting 30007.
                if (backupList != null && !backupList.isExhausted()) {
                    backupList.tryNext("ks");
                } else if (callback != null) {
                    callback.onError(30007, "ks sdk not init");
                }
            }
        } else if (callback != null) {
            callback.onError(30006, "请求KS激励视频广告错误");
        }
    }

    public static void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAd.FullScreenVideoLoadCallback callback, final AdFallback backupList, final String adId) {
        // Checks the slot and the init flag first; without both, the callback gets 30006.
        if (adSlot != null && initialized) {
            // As in the reward loader, the count of one is recorded on the slot and not on the
            // scene.
            adSlot.setAdNum(1);
            KsScene scene = new KsScene.Builder(Long.parseLong(adSlot.getUnitId()))
                    .build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {

                    //当backupList不为null且未用尽时尝试下一个广告源
                    if (backupList != null && !backupList.isExhausted()) {
                        backupList.tryNext("ks");
                    } else if (callback != null) {
                        callback.onError(code, msg);
                    }
                    Log.e("uad_log", "请求KS全屏视频广告失败 " + code + " : " + msg);
                }

                @Override
                public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                    // An empty or null list tries the next source, and otherwise the callback gets
                    // -1.
                    if (adList == null || adList.size() == 0) {
                        if (backupList != null && !backupList.isExhausted()) {
                            backupList.tryNext("ks");
                        } else if (callback != null) {
                            callback.onError(-1, "请求KS全屏视频广告无返回数据");
                        }
                        return;
                    }
                    // Only the first full-screen ad is wrapped and delivered.
                    FullScreenAdImpl fullScreenAd = new FullScreenAdImpl(adList.get(0));
                    if (callback != null) {
                        callback.onAdLoaded(fullScreenAd);
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(30006, "请求KS全屏视频广告错误");
        }
    }


    /**
     * Shows a loaded KS interstitial on the given activity; a null ad does nothing. The inline
     * play config ignores every setter, and its getters return null or false, so landscape, sound
     * and thirty-second skip all read as off.
     */
    public static void showInterstitialAd(KsInterstitialAd ksInterstitialAd, Activity activity) {
        if (ksInterstitialAd != null) {
            ksInterstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig() {
                @Override
                public void setShowLandscape(boolean b) {

                }

                @Override
                public void setShowScene(String s) {

                }

                @Override
                public String getShowScene() {
                    return null;
                }

                @Override
                public void setVideoSoundEnable(boolean b) {

                }

                @Override
                public boolean isVideoSoundEnable() {
                    return false;
                }

                @Override
                public void setSkipThirtySecond(boolean b) {

                }

                @Override
                public boolean isSkipThirtySecond() {
                    return false;
                }

                @Override
                public boolean isShowLandscape() {
                    return false;
                }
            });
        }
    }


}
