/*
 * Returns the app's private internal files directory for the context.
 */
package ad.mediation;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }
}
