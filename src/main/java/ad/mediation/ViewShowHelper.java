package ad.mediation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Draws the eye to a view: the breathing button of the reward dialogs and keyed pulses. */
public class ViewShowHelper {
    public static Animator current;
    public static final Map<String, Animator> pulses = new HashMap<>();

    /** Breathes the view (scale 1 to 1.1 and back) until stop(). */
    public static void start(View view) {
        stop();
        current = pulse(view, 1f, 1.1f, 0f, 800L, ValueAnimator.INFINITE);
    }

    public static void stop() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    /** Pulses the view between two scales, rocking it by the given degrees, until resetPulse(key). */
    public static void startPulse(View view, String key, float fromScale, float toScale, float degrees, long duration) {
        resetPulse(key);
        pulses.put(key, pulse(view, fromScale, toScale, degrees, duration, ValueAnimator.INFINITE));
    }

    public static void resetPulse(String key) {
        Animator pulse = pulses.remove(key);
        if (pulse != null) {
            pulse.cancel();
        }
    }

    /** Shows the view and breathes it the given number of times. */
    public static void showView(View view, int times) {
        view.setVisibility(View.VISIBLE);
        pulse(view, 1f, 1.1f, 0f, 500L, times * 2 - 1);
    }

    public static Animator pulse(View view, float fromScale, float toScale, float degrees, long duration, int repeat) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator[] parts = {
                ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale),
                ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale),
                ObjectAnimator.ofFloat(view, "rotation", -degrees, degrees)};
        for (ObjectAnimator part : parts) {
            part.setRepeatCount(repeat);
            part.setRepeatMode(ValueAnimator.REVERSE);
        }
        set.playTogether(parts);
        set.setDuration(duration);
        set.start();
        return set;
    }
}
