/*
 * Switches a running Activity to translucent at runtime by calling the hidden Activity method
 * convertToTranslucent through reflection. makeTranslucent picks the variant by platform level: on
 * Lollipop and later it passes the activity's own ActivityOptions along, and below that it calls
 * the one-argument form. Both variants find the listener parameter type by scanning Activity's
 * nested classes for a name containing TranslucentConversionListener. Both catch every Throwable,
 * so a failed lookup or call returns quietly and the caller gets no signal.
 */
package ad.mediation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class ActivityTranslucentHelper {

    public static void makeTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            makeTranslucentWithOptions(activity);
        } else {
            makeTranslucentLegacy(activity);
        }
    }

    /**
     * for android < 5.0
     */
    public static void makeTranslucentLegacy(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // If several nested classes match, the last one scanned wins; the listener argument
            // passed later is null anyway.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            method.invoke(activity, new Object[]{
                    null
            });
        } catch (Throwable t) {
        }
    }

    /**
     * for android >= 5.0
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void makeTranslucentWithOptions(Activity activity) {
        try {
            Method getOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getOptions.setAccessible(true);
            // The options fetched here are fed back into convertToTranslucent, so the conversion
            // uses the activity's own options.
            Object options = getOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }

}
