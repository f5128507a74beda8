/*
 * Everything is read through the application context, with the device id and OAID settings static
 * and version and channel on the shared instance.
 */
package ad.mediation;

import android.content.pm.PackageManager;
import android.provider.Settings;

import com.app.quba.base.QubaApplication;

/** The app's version and channel, and the device id: the OAID where the device gives one. */
public class DeviceInfo {
    public static DeviceInfo instance = new DeviceInfo();
    /**
     * Set through setOaidSupported; oaid is only read here, so whoever obtains it must assign the
     * field.
     */
    public static boolean oaidSupported;
    public static String oaid;

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static void setOaidSupported(boolean supported) {
        oaidSupported = supported;
    }

    public static String getDeviceId() {
        // ANDROID_ID is used unless OAID is both supported and already known.
        if (oaidSupported && oaid != null) {
            return oaid;
        }
        return Settings.Secure.getString(QubaApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getVersionName() {
        try {
            return QubaApplication.getContext().getPackageManager()
                    .getPackageInfo(QubaApplication.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives null when the package cannot be found, so callers must accept a null version.
            return null;
        }
    }

    public String getChannel() {
        return ChannelHelper.getChannel(QubaApplication.getContext());
    }
}
