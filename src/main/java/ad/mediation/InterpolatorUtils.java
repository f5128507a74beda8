/*
 * Builds a quadratic PathInterpolator through the given control point, a class available only from
 * API 21.
 */
package ad.mediation;

import android.annotation.TargetApi;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.RequiresApi;

/**
 * PathInterpolator 兼容
 */
@TargetApi(21)
@RequiresApi(21)
public class InterpolatorUtils {

    public static Interpolator createPathInterpolator(float controlX, float controlY) {
        return new PathInterpolator(controlX, controlY);
    }
}
