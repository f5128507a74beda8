package com.app.quba.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.quwanba.R;

/**
 * An ImageView that keeps a fixed height-to-width ratio and draws a one-line border on all four
 * edges.
 */
public class BorderImageView extends ImageView {

    public Paint paint;
    /**
     * Height divided by width. At 0.62, an exact width of 500 px gives a height of 310 px. Setting
     * it to 0 switches off ratio sizing.
     */
    public float ratio = 0.62f;

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.color_line));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no drawable, the whole canvas is filled with #eeeeee before the borders are drawn,
        // so the borders stay on top of it.
        if (getDrawable() == null) {
            canvas.drawColor(Color.parseColor("#eeeeee"));
        }
        // The borders are drawn after super.onDraw, so they sit on top of the image. The right and
        // bottom lines lie on the last pixel column and row, inside the view.
        canvas.drawLine(0, 0, this.getWidth(), 0, paint);
        canvas.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1, this.getHeight(), paint);
        canvas.drawLine(0, this.getHeight() - 1, this.getWidth(), this.getHeight() - 1, paint);
        canvas.drawLine(0, 0, 0, this.getHeight(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0) {
            int widthSize;
            int heightSize;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // An exact width wins and the height is derived from it; so does a width limit when the
            // height is not exact, e.g. inside a scrolling parent, the width then taking the whole
            // limit. Otherwise the height spec's size is used as the height and the width is
            // derived from it. With 310 px at 0.62, the width comes out as 500 px.
            if (widthMode == MeasureSpec.EXACTLY || (widthMode == MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY)) {
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
                heightSize = (int) (widthSize * ratio);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
            } else {
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
                widthSize = (int) (heightSize / ratio);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Takes effect on the next measure pass; nothing here requests a new layout.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
