/*
 * Small file helpers: the app's cache directory, and reading a whole stream as UTF-8 text.
 */
package ad.mediation;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads in 4096-byte chunks until read reports the end; the stream is left open for the
        // caller to close.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
