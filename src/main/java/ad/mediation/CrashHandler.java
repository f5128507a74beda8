/*
 * Installs itself as the process-wide uncaught exception handler, keeping the previous handler so
 * that handler still runs after this one. A crash counts as the SDK's when its printed stack trace
 * mentions the package of the DPSdk class. Those crashes are reported, then tallied in a
 * properties file under the app files directory. The tally keeps a crash count and the time a
 * five-minute window opened. Three crashes in one window delete the file and call
 * PluginStore.reset().
 */
package ad.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Absolute path of the directory holding the tally file. It stays null when no context was
     * available or the lookup threw, and recordCrash tries the lookup again.
     */
    public String crashDir;
    public Thread.UncaughtExceptionHandler defaultExHandler;

    /**
     * Constructing is enough to install: the old handler is captured before this one replaces it,
     * so chaining works.
     */
    public CrashHandler() {
        defaultExHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        initDir();
    }

    public static CrashHandler install() {
        return new CrashHandler();
    }

    public final void initDir() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return;
        }
        try {
            crashDir = StorageUtils.getFilesDir(context).getAbsolutePath();
        } catch (Throwable tr) {
        }
    }

    public final void resetCounter() {
        PluginStore.reset();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean isSDKCrash = false;
        String crashMsg = null;
        try {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            crashMsg = writer.toString();
            // Any failure while printing the trace leaves isSDKCrash false, so the crash is only
            // passed on.
            isSDKCrash = crashMsg != null && crashMsg.contains(DPSdk.class.getPackage().getName());
        } catch (Throwable tr) {
            // ignore
        }
        if (isSDKCrash) {
            CrashReporter.report(crashMsg, t);
            recordCrash(t, e);
        }
        // Runs for every crash, SDK or not, so the previously installed handler still sees each
        // one.
        if (defaultExHandler != null && defaultExHandler != this) {
            defaultExHandler.uncaughtException(t, e);
        }
    }

    public final void recordCrash(Thread t, Throwable e) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (TextUtils.isEmpty(crashDir)) {
                initDir();
            }
            if (TextUtils.isEmpty(crashDir)) {
                return;
            }
            // A missing, non-file or unreadable path starts a new window with count 1 and the
            // current time.
            File crashFile = new File(crashDir, "dp_crash.pro");
            if (!crashFile.exists() || !crashFile.isFile() || !crashFile.canRead()) {
                Properties properties = new Properties();
                properties.setProperty("count", String.valueOf(1));
                properties.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                outputStream = new FileOutputStream(crashFile);
                properties.store(outputStream, "dp_crash_info");
                LG.e("DPCrash", "==first");
                return;
            }
            Properties property = new Properties();
            inputStream = new FileInputStream(crashFile);
            property.load(inputStream);
            String crashCount = property.getProperty("count", "0");
            String lastTime = property.getProperty("last_time", "0");
            int countNumber = Integer.valueOf(crashCount);
            long timeNumber = Long.valueOf(lastTime);
            long currentTime = System.currentTimeMillis();
            int saveCount = 0;
            boolean saveMax = false;
            boolean saveMin = false;
            // Example: last_time 200000 ms ago with count 1 gives count 2 and keeps last_time, so
            // the window stays anchored at its first crash. A gap of 300000 ms or more restarts
            // the count at 1 and rewrites last_time.
            if (currentTime - timeNumber >= 5 * 60 * 1000) {
                // five min
                saveCount = 1;
                saveMin = true;
            } else {
                saveCount = countNumber + 1;
            }
            // The third crash inside one window reaches the limit. The file is deleted rather than
            // stored, so the next crash starts over at 1.
            saveMax = saveCount >= 3;
            if (saveMax) {
                saveCount = 0;
            }
            LG.e("DPCrash", "==" + saveCount + ", " + saveMax + ", " + saveMin);
            if (!saveMax) {
                property.setProperty("count", String.valueOf(saveCount));
                if (saveMin) {
                    property.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                }
                outputStream = new FileOutputStream(crashFile);
                property.store(outputStream, "dp_crash_info");
            } else {
                try {
                    crashFile.delete();
                } catch (Throwable tr) {
                }
            }
            if (saveMax) {
                resetCounter();
            }
        } catch (Throwable tr) {
            LG.e("DPCrash", "crash count error", tr);
        } finally {
            IOUtil.closeIOQuietly(inputStream, outputStream);
        }
    }
}
