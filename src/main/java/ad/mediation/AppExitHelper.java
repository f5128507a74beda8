package ad.mediation;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's live activities (the Application adds and drops them), to close them all on exit. */
public class AppExitHelper {
    public static final List<Activity> activities = new ArrayList<>();

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
