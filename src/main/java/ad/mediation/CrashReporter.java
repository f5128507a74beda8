package ad.mediation;

import com.bytedance.sdk.dp.utils.LG;

/** Reports a content-SDK crash (its trace and thread) to the log. */
public class CrashReporter {
    public static void report(String crashMsg, Thread thread) {
        LG.e("DPCrash", "sdk crash in " + thread.getName() + ": " + crashMsg);
    }
}
