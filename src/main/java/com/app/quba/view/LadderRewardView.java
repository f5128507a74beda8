package com.app.quba.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Time-on-page timer of a content page: while timing it counts the seconds spent on its page
 * (kept per page for the process) and shows them with the ladder step reached.
 */
public class LadderRewardView extends AppCompatTextView {
    public static final int DEFAULT_MODE = 0;
    /** Seconds at which each ladder step is reached. */
    public static final int[] STEPS = {30, 60, 120, 300};
    private static final Map<String, Integer> pageSeconds = new HashMap<>();

    public String page = "";
    public boolean timing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            pageSeconds.put(page, getSeconds() + 1);
            show();
            postDelayed(this, 1000);
        }
    };

    public LadderRewardView(Context context) {
        this(context, null);
    }

    public LadderRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPage(String page) {
        this.page = page;
        show();
    }

    public int getSeconds() {
        Integer s = pageSeconds.get(page);
        return s == null ? 0 : s;
    }

    public int getStep() {
        int step = 0;
        while (step < STEPS.length && getSeconds() >= STEPS[step]) step++;
        return step;
    }

    public void startTiming(int mode) {
        if (timing) return;
        timing = true;
        postDelayed(tick, 1000);
    }

    public void stopTiming() {
        timing = false;
        removeCallbacks(tick);
    }

    public void show() {
        setText("已阅读" + getSeconds() + "秒 · 第" + getStep() + "阶");
    }
}
