package ad.mediation;

import android.view.View;

/** Told of a tap inside a dialog (FontSizeDialog), after the dialog has acted on it. */
public interface ViewClickListener {
    void onClick(View view);
}
