package com.app.quba.task.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import ad.mediation.BaseDanmu;
import ad.mediation.DanmuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Danmu flying from right to left: each waits until updateTime reaches its delay, then crosses
 * the view at speed px a frame on the next of the lanes that gravity allows (1 top, 2 middle,
 * 4 bottom).
 */
public class DanmuView extends FrameLayout {
    public DanmuAdapter adapter;
    public int speed = 4;
    public int gravity = 7;
    public int lane;
    public final List<BaseDanmu> pending = new ArrayList<>();

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(DanmuAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDanmuList(List<BaseDanmu> list) {
        pending.clear();
        pending.addAll(list);
    }

    public void addDanmu(BaseDanmu danmu) {
        pending.add(danmu);
    }

    public void clearDanmu() {
        pending.clear();
        removeAllViews();
    }

    /** Lets fly every danmu whose delay has come (elapsed ms on the page's clock). */
    public void updateTime(long elapsed) {
        for (BaseDanmu danmu : new ArrayList<>(pending)) {
            if (danmu.delay <= elapsed) {
                pending.remove(danmu);
                fly(adapter.getView(danmu, this));
            }
        }
    }

    public void fly(final View view) {
        do {
            lane = (lane + 1) % 3;
        } while ((gravity & (1 << lane)) == 0 && gravity != 0);
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = Math.max(0, getHeight() / 3 * lane);
        addView(view, params);
        view.setTranslationX(getWidth());
        long frames = (getWidth() + view.getMeasuredWidth()) / Math.max(1, speed);
        view.animate().translationX(-view.getMeasuredWidth()).setDuration(frames * 16)
                .setInterpolator(new LinearInterpolator()).withEndAction(() -> removeView(view)).start();
    }
}
