/*
 * Draws a pie of coloured slots, or one picture, and spins it by animating the rotation angle.
 * startRotate runs a ValueAnimator that writes angle and redraws on each frame. onDraw rotates the
 * canvas by angle before drawing the face, then draws the ring after restoring, so the ring stays
 * still while the face turns. The setters only store values; applyConfig must run after the
 * picture ids are set, because it is what decodes them. The listener gets the animator before it
 * starts, and the end position with that slot's text when it finishes.
 */
package com.app.quba.luckywheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import common.RotateListener;

import java.util.List;

/**
 * The face of a wheel: mTypeNum slots clockwise from the top, slot i drawn in mColors[i] with its
 * text and icon (type 1), or one picture (mMainImgRes) for the whole face, under an optional
 * ring (mHuanImgRes). startRotate(position) spins it at least mMinTimes turns, mVarTime ms a
 * turn, until the slot counted position from 1 anticlockwise stands at the top.
 */
public class WheelSurfPanView extends View {
    /**
     * One colour per slot, read by index 0 to mTypeNum-1, and only when mType is 1.
     */
    public Integer[] mColors;
    public String[] mDeses;
    public String[] mIconDeses;
    /**
     * May be shorter than mTypeNum; slots past its end get no icon.
     */
    public List<Bitmap> mIcons;
    /**
     * Resource id; 0 means no picture, and it is read only by applyConfig.
     */
    public Integer mHuanImgRes = 0;
    public Integer mMainImgRes = 0;
    /**
     * Full turns added to every spin before the offset that picks the slot.
     */
    public int mMinTimes = 3;
    /**
     * Milliseconds per 360 degrees of travel, so longer spins take proportionally longer.
     */
    public int mVarTime = 1000;
    public int mType = 1;
    public int mTypeNum = 6;
    public int mTextColor = Color.BLACK;
    public float mTextSize;
    public float mIconTextSize;
    public Bitmap mainImage;
    public Bitmap huanImage;
    /**
     * Current clockwise rotation in degrees; it grows past 360 during a spin, and startRotate
     * brings it back below 360.
     */
    public float angle;
    public RotateListener rotateListener;
    /**
     * Shared by the slot fills and both texts, so its colour and size are set again before each
     * use.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelSurfPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is 14sp turned into pixels with scaledDensity, and both text sizes start
        // from it.
        mTextSize = mIconTextSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        // Centre alignment makes drawText's x the middle of the text, so labels sit on the slot's
        // axis.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setmColors(Integer[] colors) {
        mColors = colors;
    }

    public void setmDeses(String[] deses) {
        mDeses = deses;
    }

    public void setmIconDeses(String[] iconDeses) {
        mIconDeses = iconDeses;
    }

    public void setmHuanImgRes(Integer huanImgRes) {
        mHuanImgRes = huanImgRes;
    }

    public void setmIcons(List<Bitmap> icons) {
        mIcons = icons;
    }

    public void setmMainImgRes(Integer mainImgRes) {
        mMainImgRes = mainImgRes;
    }

    public void setmMinTimes(int minTimes) {
        mMinTimes = minTimes;
    }

    public void setmTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setmTextSize(float textSize) {
        mTextSize = textSize;
    }

    public void setmIconTextSize(float iconTextSize) {
        mIconTextSize = iconTextSize;
    }

    public void setmType(int type) {
        mType = type;
    }

    public void setmVarTime(int varTime) {
        mVarTime = varTime;
    }

    public void setmTypeNum(int typeNum) {
        mTypeNum = typeNum;
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /** Loads the pictures that the config names and draws the face again. */
    public void applyConfig() {
        mainImage = mMainImgRes != 0 ? BitmapFactory.decodeResource(getResources(), mMainImgRes) : null;
        huanImage = mHuanImgRes != 0 ? BitmapFactory.decodeResource(getResources(), mHuanImgRes) : null;
        // Redraws so the newly decoded pictures appear.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The radius comes from the shorter side, so the square face fits inside the view,
        // centred.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF face = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.save();
        // This rotation covers everything up to the restore after the face, so slots, icons, texts
        // and the main picture all turn together.
        canvas.rotate(angle, cx, cy);
        if (mType == 1 && mColors != null) {
            // For example, 6 slots give 60 degrees each.
            float per = 360f / mTypeNum;
            for (int i = 0; i < mTypeNum; i++) {
                paint.setColor(mColors[i]);
                // Android arcs start at 3 o'clock and run clockwise, so -90 is the top and
                // subtracting per/2 centres slot i on i*per clockwise from the top: with per 60,
                // slot 0 spans -120 to -60 and slot 1 spans -60 to 0.
                canvas.drawArc(face, -90 - per / 2 + i * per, per, true, paint);
                double rad = Math.toRadians(i * per);
                if (mIcons != null && i < mIcons.size()) {
                    Bitmap icon = mIcons.get(i);
                    float half = radius * 0.11f;
                    // The icon centre sits at 58% of the radius along the slot's axis; y uses
                    // minus cos because screen y grows downward. At 90 degrees this gives x = cx +
                    // 0.58r and y = cy, and half makes the box 0.22r wide.
                    float x = cx + (float) Math.sin(rad) * radius * 0.58f;
                    float y = cy - (float) Math.cos(rad) * radius * 0.58f;
                    canvas.drawBitmap(icon, null, new RectF(x - half, y - half, x + half, y + half), null);
                }
                canvas.save();
                // This inner rotation points the slot's axis straight up, so text drawn at cx
                // above the centre lands in the slot; the restore below undoes only this rotation.
                canvas.rotate(i * per, cx, cy);
                paint.setColor(mTextColor);
                paint.setTextSize(mTextSize);
                if (mDeses != null && i < mDeses.length && mDeses[i] != null) {
                    // The description baseline is 0.78 of the radius above the centre, near the
                    // rim; the icon text below it is at 0.36.
                    canvas.drawText(mDeses[i], cx, cy - radius * 0.78f, paint);
                }
                paint.setTextSize(mIconTextSize);
                if (mIconDeses != null && i < mIconDeses.length && mIconDeses[i] != null) {
                    canvas.drawText(mIconDeses[i], cx, cy - radius * 0.36f, paint);
                }
                canvas.restore();
            }
        } else if (mainImage != null) {
            canvas.drawBitmap(mainImage, null, face, null);
        }
        canvas.restore();
        if (huanImage != null) {
            canvas.drawBitmap(huanImage, null, face, null);
        }
    }

    /** Spins to the slot counted position (from 1) anticlockwise from slot 0, then tells rotateEnd. */
    public void startRotate(final int position) {
        float per = 360f / mTypeNum;
        // Starting from the angle reduced modulo 360 looks the same on screen and keeps every
        // spin's numbers small.
        float from = angle % 360;
        // With 3 turns, 6 slots and position 2, to is 1080 + 60 = 1140 degrees, which is 60
        // degrees clockwise, so slot 5 (at 300) ends at the top.
        float to = mMinTimes * 360 + (position - 1) * per;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // From 0 to 1140 at 1000 ms a turn, the spin lasts 1140 / 360 * 1000 = 3166 ms.
        animator.setDuration((long) ((to - from) / 360 * mVarTime));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // This gives the slot now at the top: position 2 with 6 slots gives (6 - 1) % 6 =
                // 5, and position 1 gives (6 - 0) % 6 = 0.
                int slot = (mTypeNum - (position - 1)) % mTypeNum;
                if (rotateListener != null) {
                    // The text is null when there are no descriptions or the slot is past their
                    // end.
                    rotateListener.rotateEnd(position, mDeses != null && slot < mDeses.length ? mDeses[slot] : null);
                }
            }
        });
        if (rotateListener != null) {
            // The listener gets the animator before it starts, so it can add its own listeners to
            // it.
            rotateListener.rotating(animator);
        }
        animator.start();
    }
}
