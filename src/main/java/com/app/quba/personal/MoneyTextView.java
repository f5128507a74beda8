/*
 * Draws outlined text by pairing this TextView with a hidden second TextView painted in stroke
 * style. Every measure, layout and layout-params change is forwarded to that copy, so both share
 * size and position. onMeasure copies this view's text into the copy whenever they differ. onDraw
 * paints the stroked copy first and the normal fill over it, leaving a coloured outline around
 * each glyph.
 */
package com.app.quba.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.quwanba.R;

@SuppressLint("AppCompatCustomView")
public class MoneyTextView extends TextView {
    /**
     * Outline layer; it is never added to a view hierarchy and is drawn only by onDraw.
     */
    public TextView strokeText = null;

    public MoneyTextView(Context context) {
        super(context);
        strokeText = new TextView(context);

        setupStrokeStyle();
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from the same attributes as this view, so text size and similar XML settings match
        // the fill layer.
        strokeText = new TextView(context, attrs);
        setupStrokeStyle();
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeText = new TextView(context, attrs, defStyle);
        setupStrokeStyle();
    }

    public void setupStrokeStyle() {
        // The font is loaded from assets in each constructor and given to both layers, so outline
        // and fill glyph shapes line up.
        Typeface face=Typeface.createFromAsset(
                this.getContext().getApplicationContext().getAssets(),"fonts/common_page.ttf");
        //描边
        this.setTypeface(face);

        strokeText.setTypeface(face);
        TextPaint tp = strokeText.getPaint();
        tp.setStrokeWidth(10); //设置空心边框宽度
        tp.setStyle(Paint.Style.STROKE); //设置空心
        tp.setTypeface(face);
        strokeText.setTextColor(getResources().getColor(R.color.withdraw_txt_selected));
        // Gravity is copied once, at construction; a later setGravity on this view does not reach
        // the outline layer.
        strokeText.setGravity(getGravity());


    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: the outline goes down first and the fill covers its inner half, so only
        // the outer rim stays visible.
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
        CharSequence text=strokeText.getText();
        // Copies when the outline text is null or differs from this view's, e.g. after
        // setText("12.50"), then requests a redraw.
        if(!(text!=null&&text.equals(getText()))){
            strokeText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs as this view, so both layers get the same size before
        // layout.
        strokeText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeText.setLayoutParams(params);
    }
}
