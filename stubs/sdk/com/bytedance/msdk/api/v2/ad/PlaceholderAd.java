// Stand-in internal (GroMore): plays an ad as a plain placeholder view over the given parent for a few seconds.
package com.bytedance.msdk.api.v2.ad;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PlaceholderAd {
    public static final long SHOW_MS = 3000;

    public static void play(final ViewGroup parent, final Runnable onShow, final Runnable onEnd) {
        final TextView view = new TextView(parent.getContext());
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            onShow.run();
        });
        handler.postDelayed(() -> {
            parent.removeView(view);
            onEnd.run();
        }, SHOW_MS);
    }
}
