// Stand-in for GroMore's com.bytedance.msdk.api.UIUtils: screen size in pixels.
package com.bytedance.msdk.api;

import android.content.Context;

public class UIUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
