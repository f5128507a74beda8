package ad.mediation;

import android.content.Context;
import android.content.Intent;

import com.app.quba.UpgradeActivity;
import com.app.quba.base.QubaApplication;
import com.app.quwanba.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Bugly: crash reports and Beta's app upgrades. The first check starts Bugly (its reports go to
 * the app's own backend); an upgrade that Beta finds is shown by UpgradeActivity.
 */
public class AppSettingsInit {
    public static boolean started;

    /** Asks Beta for an upgrade; manual checks also tell when there is none. */
    public static synchronized void checkUpdate(boolean manual, boolean silence) {
        Context context = QubaApplication.getContext();
        if (!started) {
            started = true;
            // Beta's init runs on its own thread, so the first check is its own, when it is ready.
            Beta.autoCheckUpgrade = true;
            Beta.upgradeListener = (ret, info, isManual, isSilence) -> {
                if (info != null) {
                    Intent intent = new Intent(context, UpgradeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (isManual) {
                    ToastUtil.show(context, "已是最新版本");
                }
            };
            CrashReport.setServerUrl(ApiClient.getInstance().baseUrl + "bugly");
            Bugly.init(context, context.getString(R.string.bugly_app_id), false);
        } else {
            Beta.checkUpgrade(manual, silence);
        }
    }

    /** A failed request: reported to Bugly when report is set, shown when toast is set. */
    public static void handleError(String message, boolean report, boolean toast) {
        if (report) {
            CrashReport.postCatchedException(new Exception(message));
        }
        if (toast) {
            ToastUtil.show(QubaApplication.getContext(), message);
        }
    }
}
