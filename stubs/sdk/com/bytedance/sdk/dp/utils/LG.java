// Stand-in for the ByteDance content SDK (DP) log helper com.bytedance.sdk.dp.utils.LG.
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public class LG {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
