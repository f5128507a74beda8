/*
 * Pull-to-refresh layout that steps aside for sideways drags. Once a gesture moves further across
 * than down and past the touch slop, the layout stops intercepting for the rest of that gesture,
 * so children such as horizontal lists keep the touch.
 */
package com.app.quba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VSwipeRefreshLayout extends SwipeRefreshLayout {

    public float downX, downY;
    public final int touchSlop;
    /**
     * True means this layout has given the current gesture to its children. It is reset on each
     * new down or cancel.
     */
    public boolean intercepting;

    public VSwipeRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if(intercepting){
                    return false;
                }
                float moveX = event.getX();
                float moveY = event.getY();
                float deltaX = Math.abs(downX - moveX);
                float deltaY = Math.abs(downY - moveY);
                // Example: with a slop of 16, a move of 20 px across and 5 down yields to the
                // child. A move of 20 across and 30 down falls through to the normal refresh
                // check.
                if(deltaX > touchSlop && deltaX > deltaY){
                    intercepting = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                intercepting = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
