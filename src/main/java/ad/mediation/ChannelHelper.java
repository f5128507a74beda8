/*
 * Reads the CHANNEL string from the app's manifest meta-data through PackageManager.
 */
package ad.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The distribution channel, from the manifest's meta-data CHANNEL. */
public class ChannelHelper {
    /**
     * Returns null if the app's own package cannot be found, or if CHANNEL is absent or not stored
     * as a string.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
