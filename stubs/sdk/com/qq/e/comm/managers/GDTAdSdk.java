// Stand-in for GDT's com.qq.e.comm.managers.GDTAdSdk: init. Also the stand-in's own fill switch and the
// placeholder that its ads play as.
package com.qq.e.comm.managers;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    public static String appId;
    /** Stand-in switch: while set, every load answers "no ad" (as a network with no fill would). */
    public static boolean noFill;

    public static void init(Context context, String gdtAppId) {
        appId = gdtAppId;
    }

    /** Stand-in: the error a load answers now, or null when it fills. */
    public static AdError loadError() {
        if (appId == null) return new AdError(2003, "sdk not init");
        return noFill ? new AdError(5004, "no fill") : null;
    }

    /** Stand-in: the same plain "广告" placeholder as the other ad stand-ins. */
    public static void play(final ViewGroup parent, final Runnable onShow, final Runnable onEnd) {
        com.bytedance.msdk.api.v2.ad.PlaceholderAd.play(parent, onShow, onEnd);
    }
}
