// Stand-in for the DP SDK's com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout: a sideways swipe over the content closes it (when the gesture is on).
package com.bytedance.sdk.dp.host.core.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DPSwipeBackLayout extends FrameLayout {
    public boolean gestureEnabled = true;
    public boolean shadowEnabled = true;
    public View contentView;
    public c listener;
    public float downX;

    public DPSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enabled) {
        gestureEnabled = enabled;
    }

    public void setEnableShadow(boolean enabled) {
        shadowEnabled = enabled;
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return gestureEnabled && event.getAction() == MotionEvent.ACTION_MOVE && event.getX() - downX > getWidth() / 3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureEnabled && event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.a();
        }
        return gestureEnabled;
    }

    /** Swipe callbacks: a() closed, a(state), b() started, a(percent, ratio) moving. */
    public interface c {
        void a();

        void a(int state);

        void b();

        void a(int percent, float openRatio);
    }
}
