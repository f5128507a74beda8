/*
 * Draws outlined text by pairing this TextView with a second TextView whose paint uses stroke
 * style. The copy is never added to a parent, so this view drives it by hand: text is copied over
 * during measure, and measure, layout and layout params are forwarded. In onDraw the stroke copy
 * is painted first, so the normal fill lands on top of it.
 */
package com.app.quba.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.quwanba.R;

/**
 * 功能描述：带描边的TextView
 */
@SuppressLint("AppCompatCustomView")
public class StrokeTextView extends TextView {
    /**
     * Built in every constructor from the same context and the same attributes where given, so XML
     * font settings match this view's fill.
     */
    public TextView strokeText = null;

    public StrokeTextView(Context context) {
        super(context);
        this.strokeText = new TextView(context);
        initStrokePaint();
    }

    public void initStrokePaint() {
        //描边的厚度
        TextPaint tp = strokeText.getPaint();
        // The stroke is centred on the glyph outline, so about half of its 8 pixels shows outside
        // the fill.
        tp.setStrokeWidth(8f);
        // 对文字只描边
        tp.setStyle(Paint.Style.STROKE);
        //描边颜色
        strokeText.setTextColor(getResources().getColor(R.color.colorPrimary));
        //对齐方式
        strokeText.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        //外描内不描，避免重影
        strokeText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeText.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //文字变化时同步到描边TextView
        CharSequence tp = strokeText.getText();
        // This runs on every measure pass, but the stroke copy only gets new text when it differs.
        // postInvalidate then schedules a redraw so the outline follows the change.
        if (tp == null || !tp.equals(this.getText())) {
            strokeText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeText.setLayoutParams(params);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeText = new TextView(context, attrs);
        initStrokePaint();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeText = new TextView(context, attrs, defStyleAttr);
        initStrokePaint();
    }
}
