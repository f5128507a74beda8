// Stand-in for the DP SDK's com.bytedance.sdk.dp.host.core.view.DPDrawDragView: the comment panel's container; dragging it down past a third of its height closes it.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DPDrawDragView extends LinearLayout {
    public b listener;
    public float downY;

    public DPDrawDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(b listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > getHeight() / 3f && listener != null) {
            listener.a();
        }
        return true;
    }

    /** Told when a drag closed the panel. */
    public interface b {
        void a();
    }
}
