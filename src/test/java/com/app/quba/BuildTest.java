/*
 * Checks basics that the other tests lean on. The package name and the welcome layout must resolve
 * under the app theme. The swipe-refresh layout must intercept vertical drags but not sideways
 * ones. NumberUtils must round half up and group digits.
 */
package com.app.quba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.quba.view.VSwipeRefreshLayout;
import com.app.quwanba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.mediation.NumberUtils;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void manifestAndLayoutsResolve() {
        assertEquals("com.app.quwanba", context.getPackageName());
        // The theme is set first so theme attributes in the layout resolve when it is inflated.
        context.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_welcome, null);
        assertTrue(root.findViewById(R.id.ad_panel) instanceof RelativeLayout);
    }

    @Test
    public void swipeRefreshHandsSidewaysDragsToChildren() {
        VSwipeRefreshLayout layout = new VSwipeRefreshLayout(context);
        layout.addView(new View(context));
        assertFalse(drag(layout, 300, 5));
        assertTrue(drag(layout, 5, 300));
    }

    private static boolean drag(VSwipeRefreshLayout layout, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Each drag starts with a down at (100,100), and the result is the layout's answer to the
        // move that follows.
        layout.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        return layout.onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
    }

    @Test
    public void amountsRoundHalfUpAndZeroUnitGivesZero() {
        // 1005 / 100 = 10.05, and half-up rounding to one decimal gives 10.1.
        assertEquals("10.1", NumberUtils.divideToScale(1005, 100, 1).toString());
        assertEquals("0", NumberUtils.divideToScale(5, 0, 2).toString());
        assertEquals("1,234,567", NumberUtils.insertSeparator("1234567", 3, ','));
    }
}
