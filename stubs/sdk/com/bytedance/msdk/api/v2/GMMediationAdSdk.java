// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMMediationAdSdk: init; no network is reached.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import com.bytedance.msdk.api.AdError;

public class GMMediationAdSdk {
    public static GMAdConfig config;
    /** Stand-in switch: while set, every load answers "no ad" (as a network with no fill would). */
    public static boolean noFill;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }

    /** Stand-in: the error a load answers now, or null when it fills. */
    public static AdError loadError() {
        if (config == null) return new AdError(40001, "sdk not init");
        return noFill ? new AdError(20001, "no fill") : null;
    }
}
