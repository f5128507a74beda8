/*
 * Starts the KsAdSDK ad library with the package name as app name, a night-theme style file from
 * assets, notifications on, non-personalized ads and debug off, then sets its theme mode.
 */
package ad.mediation;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public final class KsSdkInitializer {
    public static void initSdk(Context context) {
        SdkConfig.Builder config = new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName(context.getPackageName())
                .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml") // 填写为assets目录下的配置文件名
                .showNotification(true);
        KsCustomController customController = KsCustomController.getInstance();
        // Personalization is turned off on the shared controller before it goes into the config.
        customController.setPersonalized(false);
        KsAdSDK.init(context, config.customController(customController).debug(false)
                .setInitCallback(new KsInitCallback () {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        String str = "init fail code:" + code + "--msg:" + msg;
                    }
                }).build());

        KsAdSDK.setThemeMode(1);
    }
}
