/*
 * Relative layout whose height always follows its width. onMeasure takes the width it is offered
 * and forces an exact height of width times ratio. The ratio comes from the ratio XML attribute or
 * is set in code.
 */
package com.app.quba.mainhome.littlevideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.quwanba.R;

public class AspectRatioRelativeLayout extends RelativeLayout {

    public float aspectRatio = 1.0f;

    public AspectRatioRelativeLayout(Context context) {
        this(context, null);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.AspectRatioRelativeLayout);
        // Without the attribute the view is square (1.0).
        aspectRatio = a.getFloat(R.styleable.AspectRatioRelativeLayout_ratio, 1.0f);
        a.recycle();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The incoming height spec is ignored. For example, width 1080 with ratio 0.5625 gives
        // 607.5, which is cast down to 607 px.
        int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec((int)(width * aspectRatio), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
    }
    /**
     * The new ratio applies at the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
