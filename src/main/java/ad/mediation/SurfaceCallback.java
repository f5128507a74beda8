package ad.mediation;

import android.view.Surface;

/** Hears when a render view's surface can be drawn on. */
public interface SurfaceCallback {
    void onSurfaceAvailable(Surface surface);
}
