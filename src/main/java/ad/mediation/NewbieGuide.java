package ad.mediation;

import android.app.Activity;

/** Entry of the newbie guide: NewbieGuide.with(activity)...show(). */
public class NewbieGuide {
    public static GuideBuilder with(Activity activity) {
        return new GuideBuilder(activity);
    }
}
