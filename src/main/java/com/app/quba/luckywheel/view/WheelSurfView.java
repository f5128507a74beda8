/*
 * Stacks a full-size WheelSurfPanView and a centered pointer ImageView into a square widget whose
 * side is the measured width. Config gathers optional wheel settings, and setConfig forwards only
 * those that differ from zero or null to the pan view before one applyConfig call. A tap on the
 * pointer only notifies the RotateListener through rotateBefore, and the spin itself starts when a
 * caller passes a target to rotateTo. createRotatedBitmaps turns each icon by its slice angle so
 * icons can be drawn around the wheel.
 */
package com.app.quba.luckywheel.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import common.RotateListener;

import com.app.quwanba.R;

import java.util.ArrayList;
import java.util.List;

public class WheelSurfView extends RelativeLayout {

    public Context context;
    public ImageView pointerView;
    public WheelSurfPanView panView;
    /**
     * Stays null when the view is built without attributes, and is 0 when the XML omits
     * wheelPointer; init treats both as "use the default pointer drawable".
     */
    public Integer pointerResId;
    /**
     * Held here so the pointer's click handler can reach rotateBefore; setRotateListener stores it
     * and also passes it to the pan view.
     */
    public RotateListener rotateListener;

    public WheelSurfView(Context context) {
        super(context);
        init(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * A zero or null field means "keep the pan view's own value", because setConfig skips such
     * fields, so no setting can be reset to 0 through it. minTimes, varTime, mainImgRes and
     * huanImgRes have no setter and are assigned directly.
     */
    public static final class Config {
        public int type = 0, minTimes = 0, typeNum = 0, varTime = 0;
        public Integer mainImgRes = 0, huanImgRes = 0;
        public int textColor = 0;
        public float textSize = 0f;
        public String deses[];
        public List<Bitmap> icons;
        public Integer[] colors;

        public final WheelSurfView.Config setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public final WheelSurfView.Config setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public final WheelSurfView.Config setType(int type) {
            this.type = type;
            return this;
        }

        public final WheelSurfView.Config setDeses(String[] dess) {
            this.deses = dess;
            return this;
        }

        public final WheelSurfView.Config setIcons(List<Bitmap> icons) {
            this.icons = icons;
            return this;
        }

        public final WheelSurfView.Config setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public final WheelSurfView.Config setTypeNum(int typeNum) {
            this.typeNum = typeNum;
            return this;
        }

        /**
         * Returns this same instance without checking or copying anything.
         */
        public final WheelSurfView.Config build() {
            return this;
        }
    }

    /**
     * Cleared on the first measure so the pointer-resize listener is registered only once.
     */
    public boolean needsLayout = true;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        final int width = getMeasuredWidth();
        // Both dimensions use the width, so the height spec is ignored and the view is square; a
        // width of 1080 px gives 1080 x 1080.
        final int size = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (needsLayout) {
            needsLayout = !needsLayout;
            pointerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before resizing, because setLayoutParams below
                    // triggers another layout pass that would otherwise call it again.
                    pointerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    final float w = pointerView.getMeasuredWidth();
                    final float h = pointerView.getMeasuredHeight();
                    // Uses the width captured at the first measure, so a later change of size does
                    // not resize the pointer.
                    final float scaleWidth = width;
                    final ViewGroup.LayoutParams layoutParams = pointerView.getLayoutParams();
                    // The pointer becomes 38% of the wheel width with its aspect ratio kept; for a
                    // 1000 px wheel and a pointer measured at 200 x 300, it becomes 380 x 570.
                    layoutParams.width = (int) (scaleWidth * 0.38);
                    layoutParams.height = (int) (scaleWidth * 0.38 * h / w);
                    pointerView.setLayoutParams(layoutParams);
                }
            });
        }
        // Children are measured against the square spec built above.
        super.onMeasure(size, size);
    }

    /**
     * Only fields that differ from zero or null are pushed, and applyConfig runs last so the pan
     * view rebuilds once with all new values.
     */
    public void setConfig(WheelSurfView.Config wheelConfig) {
        if (wheelConfig.colors != null) {
            panView.setmColors(wheelConfig.colors);
        }
        if (wheelConfig.deses != null) {
            panView.setmDeses(wheelConfig.deses);
        }
        if (wheelConfig.huanImgRes != 0) {
            panView.setmHuanImgRes(wheelConfig.huanImgRes);
        }
        if (wheelConfig.icons != null) {
            panView.setmIcons(wheelConfig.icons);
        }
        if (wheelConfig.mainImgRes != 0) {
            panView.setmMainImgRes(wheelConfig.mainImgRes);
        }
        if (wheelConfig.minTimes != 0) {
            panView.setmMinTimes(wheelConfig.minTimes);
        }
        if (wheelConfig.textColor != 0) {
            panView.setmTextColor(wheelConfig.textColor);
        }
        if (wheelConfig.textSize != 0.0f) {
            panView.setmTextSize(wheelConfig.textSize);
        }
        if (wheelConfig.type != 0) {
            panView.setmType(wheelConfig.type);
        }
        if (wheelConfig.varTime != 0) {
            panView.setmVarTime(wheelConfig.varTime);
        }
        if (wheelConfig.typeNum != 0) {
            panView.setmTypeNum(wheelConfig.typeNum);
        }
        panView.applyConfig();
    }

    public void setRotateListener(RotateListener rotateListener) {
        panView.setRotateListener(rotateListener);
        this.rotateListener = rotateListener;
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        // attrs is null when the one-argument constructor is used, and then pointerResId stays
        // null.
        if (attrs != null) {
            // A resource id of 0 means no pointer was given in XML, and the default
            // drawable is used.
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.app.quwanba.R.styleable.wheelSurfView);
            try {
                pointerResId = a.getResourceId(R.styleable.wheelSurfView_wheelPointer, 0);
            } finally {
                // recycle runs in finally so the TypedArray is released even if reading the
                // attribute throws.
                a.recycle();
            }
        }
        // The pan view is added before the pointer, so the pointer is drawn above it; attrs are
        // passed on so the pan view can read its own attributes.
        panView = new WheelSurfPanView(this.context, attrs);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panView.setLayoutParams(layoutParams);
        addView(panView);
        pointerView = new ImageView(this.context);
        if (pointerResId == null || pointerResId == 0) {
            pointerView.setImageResource(R.drawable.img_luky_wheel_pointer_2);
        } else {
            pointerView.setImageResource(pointerResId);
        }
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pointerView.setLayoutParams(layoutParams);
        addView(pointerView);

        // The click only forwards to the listener; the listener decides whether rotateTo is
        // called.
        pointerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rotateListener != null) {
                    rotateListener.rotateBefore(view);
                }
            }
        });
    }

    /**
     * Does nothing when panView is null; position is handed on unchanged to startRotate.
     */
    public void rotateTo(int position) {
        if (panView != null) {
            panView.startRotate(position);
        }
    }

    /**
     * Item i is turned by i times 360/size degrees; with 6 icons the steps are 60 degrees, so icon
     * 3 turns 180 degrees. An empty list returns an empty list because the loop never runs.
     */
    public static List<Bitmap> createRotatedBitmaps(List<Bitmap> drawables) {
        final float perItem = (float) (360.0 / drawables.size());
        List<Bitmap> newDrawables = new ArrayList<>();
        for (int i = 0; i < drawables.size(); i++) {
            // Get the dimensions of the bitmap
            Bitmap mDrawable = drawables.get(i);
            int mWidth = mDrawable.getWidth();
            int mHeight = mDrawable.getHeight();
            // create a matrix for the manipulation
            Matrix mMatrix = new Matrix();
            mMatrix.postScale(1.0F, 1.0F);
            // rotate the Bitmap
            mMatrix.postRotate(perItem * i);

            // With a rotation the new bitmap's bounds grow to enclose the turned image, so a
            // non-square icon changes size; the true flag asks for filtered, smoother pixels.
            mDrawable = Bitmap.createBitmap(mDrawable, 0, 0, mWidth, mHeight, mMatrix, true);
            newDrawables.add(mDrawable);
        }
        return newDrawables;
    }
}
