package ad.mediation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the eye to a view: a pulse (scale, and a swing of the given degrees) kept by key until
 * reset; start/stop pulse the one button of the dialog that shows; showView shows a view later.
 */
public class ViewShowHelper {
    public static final Map<String, ObjectAnimator> pulses = new HashMap<>();

    public static void start(View view) {
        startPulse(view, "button", 0.95f, 1.05f, 0f, 600L);
    }

    public static void stop() {
        resetPulse("button");
    }

    public static void startPulse(View view, String key, float from, float to, float degrees, long duration) {
        resetPulse(key);
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", from, to),
                PropertyValuesHolder.ofFloat("scaleY", from, to),
                PropertyValuesHolder.ofFloat("rotation", -degrees, degrees));
        pulse.setDuration(duration);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulses.put(key, pulse);
        pulse.start();
    }

    public static void resetPulse(String key) {
        ObjectAnimator pulse = pulses.remove(key);
        if (pulse != null) {
            pulse.cancel();
            View view = (View) pulse.getTarget();
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setRotation(0f);
        }
    }

    /** Shows the view after the given seconds. */
    public static void showView(final View view, int seconds) {
        view.postDelayed(() -> view.setVisibility(View.VISIBLE), seconds * 1000L);
    }
}
