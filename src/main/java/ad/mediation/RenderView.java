package ad.mediation;

import android.view.View;

/** A view a video is drawn on. */
public interface RenderView {
    void setSurfaceCallback(SurfaceCallback callback);

    void setVideoSize(int videoWidth, int videoHeight);

    View getView();
}
