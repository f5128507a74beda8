package ad.mediation;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the title font (assets fonts/title_ttf.ttf) on amounts and titles.
 */
public class BalanceAnimator {
    public static Typeface typeface;

    public static void apply(TextView view) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(view.getContext().getApplicationContext().getAssets(), "fonts/title_ttf.ttf");
        }
        view.setTypeface(typeface);
    }
}
