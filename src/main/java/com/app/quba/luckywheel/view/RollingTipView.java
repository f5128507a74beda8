/*
 * Cycles through the latest winners. setData restarts from the first tip, and each showNext shows
 * one tip and then posts itself to run again after 3000 ms. Detaching from the window removes the
 * pending post, so the cycle stops.
 */
package com.app.quba.luckywheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ad.mediation.LuckyWheelPrizeWrapper;

import java.util.List;

/** Shows the latest winners one after another, three seconds each. */
public class RollingTipView extends TextView {
    public List<LuckyWheelPrizeWrapper.WinnerTip> tips;
    public int index;
    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public RollingTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyWheelPrizeWrapper.WinnerTip> tips) {
        this.tips = tips;
        index = 0;
        showNext();
    }

    public void showNext() {
        // Removing any pending post first keeps only one scheduled, so repeated setData calls do
        // not speed up the rotation.
        removeCallbacks(next);
        // A null or empty list clears the text and schedules nothing.
        if (tips == null || tips.isEmpty()) {
            setText("");
            return;
        }
        // index keeps growing and wraps through the modulo: with 3 tips, index 0 to 5 shows tips
        // 0, 1, 2, 0, 1, 2.
        LuckyWheelPrizeWrapper.WinnerTip tip = tips.get(index++ % tips.size());
        setText("恭喜 " + tip.nickname + " " + tip.reward_text);
        postDelayed(next, 3000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
