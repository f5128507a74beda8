/*
 * Requests runtime permissions through a fluent builder (with, setRequestCode, setPermissions,
 * request) and routes the answer back to the activity by reflection. The activity must pass its
 * onRequestPermissionsResult on to the static method. That method picks one of three annotations
 * from the grant results and invokes, with no arguments, each method declared by the activity's
 * class that carries that annotation with a matching request code.
 */
package ad.mediation;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import net.imoran.tv.common.lib.permission.annotation.OnMPermissionDenied;
import net.imoran.tv.common.lib.permission.annotation.OnMPermissionGranted;
import net.imoran.tv.common.lib.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Asks for runtime permissions; the answer goes to the activity's method annotated
 * @OnMPermissionGranted, @OnMPermissionDenied or @OnMPermissionNeverAskAgain with the request code.
 */
public class PermissionRequester {
    public final Activity activity;
    public int requestCode;
    public String[] permissions;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequester setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * setPermissions and setRequestCode should be called first; the request code is 0 when not
     * set.
     */
    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as not granted; with
        // no denied entry askAgain stays true, so it leads to OnMPermissionDenied.
        boolean granted = grantResults.length > 0;
        boolean askAgain = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // askAgain stays true only if a rationale would still be shown for every denied
                // permission; with two denied, rationale true and false, askAgain becomes false
                // and the answer is OnMPermissionNeverAskAgain.
                askAgain &= ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        Class<? extends Annotation> answer = granted ? OnMPermissionGranted.class
                : askAgain ? OnMPermissionDenied.class : OnMPermissionNeverAskAgain.class;
        // getDeclaredMethods sees only the activity class's own methods, private ones included
        // (hence setAccessible), not inherited ones.
        for (Method method : activity.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(answer);
            if (annotation != null && requestCode(annotation) == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(activity);
                } catch (ReflectiveOperationException e) {
                    // A failed call is logged and the loop goes on to the other matching methods.
                    Logger2.error("PermissionRequester", String.valueOf(e));
                }
            }
        }
    }

    /**
     * Reads the request code from whichever of the three annotation types is given; the caller
     * passes only annotations of those types.
     */
    public static int requestCode(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        }
        if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
