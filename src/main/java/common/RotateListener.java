package common;

import android.animation.ValueAnimator;
import android.view.View;

/** Hears a wheel's spin: the tap that asks for one, each running spin, and where it stopped. */
public interface RotateListener {
    void rotateEnd(int position, String des);

    void rotating(ValueAnimator valueAnimator);

    void rotateBefore(View goImg);
}
