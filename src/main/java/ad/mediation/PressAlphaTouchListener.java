/*
 * Dims the touched view to 70% opacity on press and restores it on release or cancel. Returning
 * false lets click handling still run.
 */
package ad.mediation;

import android.view.MotionEvent;
import android.view.View;

public class PressAlphaTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.7f);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            v.setAlpha(1f);
        }
        return false;
    }
}
