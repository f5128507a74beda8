// Stand-in for GDT's com.qq.e.comm.managers.GDTAdSdk: init. Also the stand-in's own fill switch and the
// placeholder that its ads play as.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    public static String appId;
    /** Stand-in switch: while set, every load answers "no ad" (as a network with no fill would). */
    public static boolean noFill;
    public static final long SHOW_MS = 3000;

    public static void init(Context context, String gdtAppId) {
        appId = gdtAppId;
    }

    /** Stand-in: the error a load answers now, or null when it fills. */
    public static AdError loadError() {
        if (appId == null) return new AdError(2003, "sdk not init");
        return noFill ? new AdError(5004, "no fill") : null;
    }

    /** Stand-in: shows a plain "广告" view in parent, then removes it after SHOW_MS. */
    public static void play(final ViewGroup parent, final Runnable onShow, final Runnable onEnd) {
        final TextView view = new TextView(parent.getContext());
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            parent.addView(view, new ViewGroup.LayoutParams(-1, -1));
            onShow.run();
        });
        handler.postDelayed(() -> {
            parent.removeView(view);
            onEnd.run();
        }, SHOW_MS);
    }
}
