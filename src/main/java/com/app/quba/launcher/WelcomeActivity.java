/*
 * Runs the launch flow. onCreate asks GuideFlagStore for the personal_privacy flag. If it is set,
 * a privacy dialog is shown, and agreeing initializes the process components and the content SDK,
 * then jumps home when that init completes. Otherwise startInit queues a 5 s fallback message
 * (what 1) and, after 500 ms, the splash ad. The ad callbacks, handleMsg and onResume after a
 * pause all lead to jumpToHome, which does nothing once the page is finishing. One DelayHandler
 * carries every timer, so removeCallbacksAndMessages(null) cancels the fallback and the delayed ad
 * display together.
 */
package com.app.quba.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ad.mediation.AdBannerLoader;

import ad.mediation.DelayHandler;
import ad.mediation.DpWidgetFactory;
import ad.mediation.GuideFlagStore;
import ad.mediation.Logger2;
import ad.mediation.LoginManager;
import ad.mediation.PermissionRequester;
import ad.mediation.PrefsHelper;
import ad.mediation.LoginLauncher;
import ad.mediation.WebUrls;

import com.app.quba.base.QubaApplication;
import com.app.quba.base.QubaBaseActivity;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quba.webview.X5WebviewActivity;
import com.app.quwanba.R;
import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.Set;

/**
 * App启动欢迎页面，默认启动的第一个Activity
 */
public class WelcomeActivity extends QubaBaseActivity implements DelayHandler.MessageCallback {
    /**
     * Carries the what-1 fallback message and the delayed runnables. Its messages come back to
     * this activity through handleMsg.
     */
    public DelayHandler handler = new DelayHandler(this);
    public RelativeLayout adContainer;
    // 用户隐私权限弹框
    public Dialog dialog;
    /**
     * Set by jumpToHome. handleMsg checks it, so the 5 s fallback does nothing once another path
     * has already navigated.
     */
    public boolean hasJumped;
    /**
     * Set in onPause and never cleared. onResume combines it with resumed to detect that the user
     * left and then came back after the ad showed.
     */
    public boolean paused = false;
    /**
     * Set only by onAdShow.
     */
    public boolean resumed = false;
    /**
     * Static, so its value is shared by every instance of this activity. In this file it is only
     * read, by splashWaitRunnable.
     */
    public static boolean splashSkipped;
    public int waitCount = 0;
    // 每500毫秒检查一次，最多等待4次，之后进入首页并关闭本页
    public final Runnable splashWaitRunnable = new Runnable() {
        @Override
        public void run() {
            // If splashSkipped stays false, the runs with waitCount 0, 1, 2 and 3 each repost the
            // runnable and count up. The fifth run sees 4 and goes home, about 2 s after the first
            // run. If splashSkipped becomes true, the next run goes home at once.
            if (!splashSkipped && waitCount < 4) {
                handler.postDelayed(WelcomeActivity.this.splashWaitRunnable, 500);
                waitCount++;
                return;
            }
            jumpToHome();
            WelcomeActivity.this.finish();
        }
    };

    @Override
    public void handleMsg(Message msg) {
        // What 1 is the 5 s fallback sent by startInit.
        if (msg.what == 1 && !hasJumped) {
            Logger2.log("WelcomeActivity", "jump to main activity");
            jumpToHome();
        }
    }

    public final void checkPrivacyPolicy() {
        // The listener is registered before fetch is called, so a result delivered during fetch
        // still reaches it. It removes itself on its first call, so it acts only once.
        GuideFlagStore.getInstance().addListener("personal_privacy",
                new GuideFlagStore.FlagListener() {
                    @Override
                    public void onFlagChanged(boolean shown) {
                        GuideFlagStore.getInstance().removeListener("personal_privacy");
                        if (shown) {
                            // Kept in a field because the click handler below dismisses it.
                            dialog = LoginLauncher.showProtectedDialog(WelcomeActivity.this,
                                    new LoginLauncher.ClickCallback() {
                                        @Override
                                        public void onClick(View view) {
                                            switch (view.getId()) {
                                                case R.id.dialog_description9:// 查看隐私协议
                                                    X5WebviewActivity.start(QubaApplication.getContext(), WebUrls.USER_RULE);
                                                    break;
                                                case R.id.dialog_reject://不同意拒绝进入程序
                                                    dialog.dismiss();
                                                    dialog = null;
                                                    System.exit(0);
                                                    break;
                                                case R.id.dialog_ok:
                                                    // The agree path stores personal_privacy and
                                                    // start_first as false in file_user_data, then
                                                    // starts the SDK. It goes home only from
                                                    // onInitComplete, whatever the success flag says.
                                                    // This path never calls startInit, so it shows no
                                                    // splash ad and has no 5 s fallback.
                                                    PrefsHelper.put(QubaApplication.getContext(),
                                                            "file_user_data", "personal_privacy", false);
                                                    dialog.dismiss();
                                                    QubaApplication.instance.initProcessComponents();
                                                    PrefsHelper.put(QubaApplication.getContext(),
                                                            "file_user_data", "start_first", false);
                                                    // 初始化SDK
                                                    DpWidgetFactory.getInstance().init(getApplication(),
                                                            new DPSdkConfig.InitListener() {
                                                                @Override
                                                                public void onInitComplete(boolean b, String s) {
                                                                    jumpToHome();
                                                                }
                                                            });
                                                    break;
                                            }
                                        }
                                    });
                            dialog.show();
                        } else {
                            // 无需弹框，直接开始初始化
                            startInit();
                        }
                    }
                });
        GuideFlagStore.getInstance().fetch("personal_privacy");
    }

    public final void showSplashAd() {
        adContainer = (RelativeLayout) this.findViewById(R.id.ad_panel);
        // The ad SDK is initialized just before getInstance().showSplash is used.
        AdBannerLoader.init(); // ad SDK初始化
        // Several callbacks can fire for one ad. Only the first jumpToHome navigates, because the
        // finish() it calls makes isFinishing() true for the rest.
        AdBannerLoader.getInstance().showSplash(adContainer, new AdBannerLoader.SplashListener() {
            @Override
            public void onAdTimeOver() {
                jumpToHome();
            }

            // removeCallbacksAndMessages(null) drops every pending message and runnable, including
            // the 5 s fallback. From here navigation depends on this listener, or on onResume
            // when the user comes back after leaving the ad.
            @Override
            public void onAdShow() {
                // 展示成功，则取消倒计时
                handler.removeCallbacksAndMessages(null);
                // Marks that an ad was shown, so a later onResume that follows onPause goes home.
                resumed = true;
            }

            @Override
            public void onError() {
                // 展示失败，则取消倒计时并直接进入App首页
                handler.removeCallbacksAndMessages(null);
                jumpToHome();
            }

            @Override
            public void onAdFinish() {
                jumpToHome();
            }

            @Override
            public void onAdSkip() {
                jumpToHome();
            }
        });
    }

    public final void startInit() {
        // 5秒后若仍未跳转，则直接进入首页
        handler.sendEmptyMessageDelayed(1, 5000);
        // 延迟500毫秒后展示开屏广告
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSplashAd();
            }
        }, 500);

        // Sent with a null callback, alongside the two timers, without waiting for them.
        LoginManager.getInstance().request("init", null);
    }

    /**
     * Does nothing once the page is finishing (left by back, or already jumped), so a late timer
     * or ad callback opens no home. Sets hasJumped first so a later message 1 does nothing. When
     * isFromLauncherStart holds, it only finishes and does not start QubaHomeActivity.
     */
    public final void jumpToHome() {
        if (isFinishing()) {
            return;
        }
        hasJumped = true;
        Intent intent = getIntent();
        // A null intent counts as a normal start and opens QubaHomeActivity.
        if (intent != null && isFromLauncherStart(intent)) {
            finish();
        } else {
            this.startActivity(new Intent(this, QubaHomeActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // over ride base activity behaviours
        setTrackingEnabled(false);

        checkPrivacyPolicy();
    }

    @Override
    public String getPageName() {
        return "p_app_launcher";
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is passed to PermissionRequester. Any other code reaches only the
        // superclass handler.
        if (requestCode == 1) {
            PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        // Runs before super.onResume. On the first resume paused is still false, so this only
        // fires after the page was left and shown again following onAdShow.
        if (paused && resumed) {
            handler.removeCallbacksAndMessages(null);
            jumpToHome();
        }
        super.onResume();
    }

    /**
     * Example: an intent with CATEGORY_LAUNCHER and no extras gives true. Extras holding only
     * "profile" also give true. Any other extra gives false, as do null categories.
     */
    public static boolean isLauncherIntent(Intent intent) {
        Set<String> categories = intent.getCategories();
        Bundle bundle = intent.getExtras();
        return categories != null && isEmptyBundle(bundle) && categories.contains(Intent.CATEGORY_LAUNCHER);
    }

    public static boolean isFromLauncherStart(Intent intent) {
        // 判断是否真的是从桌面点击启动的
        boolean fromDeskLauncher = isLauncherIntent(intent);
        Logger2.log("quba", "fromDeskLauncher=" + fromDeskLauncher + "   AppBoxHomeActivity.isMainActivityExist=" + QubaHomeActivity.isLaunchedFromPush + "  AppBoxHomeActivity.from_push_start=" + QubaHomeActivity.fromPushStart);
        // All three must hold. The two QubaHomeActivity statics are read at call time, so the
        // result depends on what state they are in when jumpToHome runs.
        return fromDeskLauncher && QubaHomeActivity.isLaunchedFromPush && QubaHomeActivity.fromPushStart;
    }

    /**
     * Returns true for a null or empty bundle, or one whose only key is "profile". Example:
     * {profile} has size 1 and holds the key, so valid becomes false and the method returns true.
     * {profile, x} has size 2, so valid stays true and it returns false.
     */
    public static boolean isEmptyBundle(Bundle bundle) {
        boolean valid = true;
        if (bundle == null || bundle.isEmpty()) {
            valid = false;
        } else if (bundle.size() == 1 && bundle.containsKey("profile")) {
            valid = false;
        }
        return !valid;
    }
}
