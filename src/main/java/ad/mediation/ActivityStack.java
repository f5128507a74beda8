/*
 * Keeps one shared weak reference to an Activity, reachable without keeping that Activity alive.
 */
package ad.mediation;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityStack {

    public WeakReference<Activity> activity;

    public static ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        // Null before any setActivity call, or once the Activity has been collected.
        if (activity != null) {
            return activity.get();
        } else {
            return null;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
