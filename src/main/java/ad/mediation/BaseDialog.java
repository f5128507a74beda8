package ad.mediation;

import android.app.Activity;
import android.app.Dialog;

/** A content SDK dialog shown over an activity, in the given theme. */
public class BaseDialog extends Dialog {
    public BaseDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }
}
