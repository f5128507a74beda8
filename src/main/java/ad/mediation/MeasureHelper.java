/*
 * Computes the largest size that fits the measured space while keeping the video's aspect ratio,
 * and centres the view when it sits in a FrameLayout.
 */
package ad.mediation;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Sizes a video view to fit its space while keeping the video's aspect ratio. */
public class MeasureHelper {
    public int videoWidth;
    public int videoHeight;

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /** Returns {width, height}. */
    public int[] doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Unless both the video and the space sizes are positive, the space's size is returned
        // unchanged.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // The ratios are compared by cross-multiplying in long to avoid overflow. E.g. a
            // 1920×1080 video in 1080×1920: 1920·1920 > 1080·1080, so the width is kept and the
            // height becomes 1080·1080/1920 = 607.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        return new int[]{width, height};
    }

    /** Centres the sized view in a frame. */
    public ViewGroup.LayoutParams adjustLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
        }
        return params;
    }
}
