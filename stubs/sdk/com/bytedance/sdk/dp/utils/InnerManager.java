// Stand-in for the DP SDK's com.bytedance.sdk.dp.utils.InnerManager: the application context the SDK was started with.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public class InnerManager {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
