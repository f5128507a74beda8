package ad.mediation;

import android.app.Activity;

/**
 * Usage statistics: events, pages and task clicks. The statistics service itself is not part of
 * the app; each record goes to the log under the tag "analytics".
 */
public class Analytics {
    public static final String TAG = "analytics";

    public static void onEvent(String event) {
        Logger2.log(TAG, "event " + event);
    }

    public static void reportTaskClick(String stype) {
        onEvent("task_click_" + stype);
    }

    public static void onPageStart(String pageId) {
        Logger2.log(TAG, "page start " + pageId);
    }

    public static void onPageEnd(String pageId) {
        Logger2.log(TAG, "page end " + pageId);
    }

    public static void onResume(Activity activity) {
        Logger2.log(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Logger2.log(TAG, "pause " + activity.getClass().getSimpleName());
    }
}
