/*
 * Puts a WheelSurfPanView and a centred start view in one RelativeLayout, made square by
 * measuring. Config gathers the wheel settings through chained setters, and setConfig copies them
 * into the pan view and calls applyConfig. One RotateListener is shared by both views. A tap on
 * the start view only calls rotateBefore; the spin starts when the caller then calls rotateTo, and
 * the pan view reports rotating and rotateEnd to that same listener.
 */
package com.app.quba.luckywheelnew.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.quba.luckywheel.view.WheelSurfPanView;

import common.RotateListener;

import java.util.List;

/**
 * The lucky wheel of LuckyWheelNewActivity: a square WheelSurfPanView with a start view in its
 * centre; a tap on the start view asks the listener for a spin (rotateBefore).
 */
public class WheelSurfNewView extends RelativeLayout {
    public WheelSurfPanView panView;
    public View startView;
    public RotateListener rotateListener;

    public WheelSurfNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pan view is built with this layout's own XML attributes and fills the whole layout.
        panView = new WheelSurfPanView(context, attrs);
        addView(panView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A plain holder. Fields left unset pass 0 or null to the pan view and replace its defaults: a
     * type other than 1 draws no slots, and text sizes become 0.
     */
    public static class Config {
        public Integer[] colors;
        public String[] deses;
        public String[] iconDeses;
        public List<Bitmap> icons;
        public int type;
        public int typeNum;
        public int textColor;
        public float iconTextSize;
        public float textSize;

        public Config setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public Config setDeses(String[] deses) {
            this.deses = deses;
            return this;
        }

        public Config setIconDeses(String[] iconDeses) {
            this.iconDeses = iconDeses;
            return this;
        }

        public Config setIcons(List<Bitmap> icons) {
            this.icons = icons;
            return this;
        }

        public Config setType(int type) {
            this.type = type;
            return this;
        }

        public Config setTypeNum(int typeNum) {
            this.typeNum = typeNum;
            return this;
        }

        public Config setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Config setIconTextSize(float iconTextSize) {
            this.iconTextSize = iconTextSize;
            return this;
        }

        public Config setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Returns this same object; it only ends the chain.
         */
        public Config build() {
            return this;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring the height with the width spec makes the layout as tall as it is wide, so the
        // round face uses the full width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setConfig(Config config) {
        panView.setmColors(config.colors);
        panView.setmDeses(config.deses);
        panView.setmIconDeses(config.iconDeses);
        panView.setmIcons(config.icons);
        panView.setmType(config.type);
        panView.setmTypeNum(config.typeNum);
        panView.setmTextColor(config.textColor);
        panView.setmIconTextSize(config.iconTextSize);
        panView.setmTextSize(config.textSize);
        // Config carries no picture ids, so the pan view keeps its own mMainImgRes and mHuanImgRes
        // for this decode.
        panView.applyConfig();
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
        // Set on both views: this one uses it for taps, the pan view for spin progress and the
        // end.
        panView.setRotateListener(rotateListener);
    }

    /** Replaces the start view in the centre. */
    public void setStartView(View view) {
        // The old start view is taken out first, so only one sits in the centre.
        removeView(startView);
        startView = view;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
        // A tap does not spin the wheel; rotateBefore must lead to a rotateTo call.
        view.setOnClickListener(v -> {
            if (rotateListener != null) {
                rotateListener.rotateBefore(v);
            }
        });
    }

    /** Spins to the slot counted position (from 1) anticlockwise, as WheelSurfPanView.startRotate. */
    public void rotateTo(int position) {
        panView.startRotate(position);
    }
}
