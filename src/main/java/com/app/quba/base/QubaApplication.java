package com.app.quba.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.app.quba.utils.OAIDHelper;

import ad.mediation.ActivityStack;
import ad.mediation.AdBannerLoader;
import ad.mediation.AppExitHelper;
import ad.mediation.DeviceInfo;
import ad.mediation.DpWidgetFactory;
import ad.mediation.LoginManager;

/**
 * The app. It keeps ActivityStack pointed at the activity in front, and starts the components
 * that wait for the user's privacy consent (given once, in WelcomeActivity) at every later start.
 */
public class QubaApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static QubaApplication instance;
    /** Set at each process start; the first reward-dialog fetch clears it. */
    public static boolean initialized = true;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        if (!getSharedPreferences("file_user_data", MODE_PRIVATE).getBoolean("personal_privacy", true)) {
            initProcessComponents();
        }
    }

    /** What may only start after the privacy consent. */
    public void initProcessComponents() {
        LoginManager.getInstance();
        new OAIDHelper(oaid -> DeviceInfo.oaid = oaid).getDeviceIds(this);
        AdBannerLoader.init();
        DpWidgetFactory.getInstance().init(this, (success, message) -> {
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStack.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().setActivity(activity);
        AppExitHelper.activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppExitHelper.activities.remove(activity);
    }
}
