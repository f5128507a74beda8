// Stand-in for the DP SDK's like layer com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout: a(x,y) shows a heart where the user double-tapped.
package com.bytedance.sdk.dp.host.core.view.like;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPLikeAnimLayout extends FrameLayout {
    public DPLikeAnimLayout(Context context) {
        super(context);
    }

    public void a(float x, float y) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(Color.RED);
        heart.setTextSize(48);
        heart.setX(x);
        heart.setY(y);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        heart.animate().alpha(0f).setDuration(600).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        });
    }

    /** Tap listener: a() single tap, b() double tap (like), c() long press. */
    public interface c {
        void a();

        void b();

        void c();
    }
}
