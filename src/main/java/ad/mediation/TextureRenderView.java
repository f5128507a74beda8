/*
 * TextureView-based render target that hands a Surface to a SurfaceCallback and sizes itself
 * through MeasureHelper from the video dimensions. The first SurfaceTexture is kept and wrapped in
 * one Surface. Later availability events put the kept texture back instead of creating a new
 * surface. The callback receives the surface whether it is set before or after the texture becomes
 * available.
 */
package ad.mediation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.bytedance.sdk.dp.utils.LG;

public class TextureRenderView extends TextureView implements TextureView.SurfaceTextureListener, RenderView {
    public SurfaceCallback renderCallback;
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public MeasureHelper measurer;

    public TextureRenderView(Context context) {
        super(context);
        init();
    }

    @Override
    public void setSurfaceCallback(SurfaceCallback callback) {
        this.renderCallback = callback;
        if (surface != null && renderCallback != null) {
            renderCallback.onSurfaceAvailable(surface);
        }
    }

    public final void init() {
        measurer = new MeasureHelper();
        setSurfaceTextureListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureHelper returns the width, then the height, in a two-element array.
        int measuredSize[] = measurer.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredSize[0], measuredSize[1]);
    }

    @SuppressLint("NewApi")
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LG.d("DPTextureRender", "onSurfaceTextureAvailable: " + width + ", " + height);
        // Reattaching the kept texture keeps the existing Surface valid, so the callback is not
        // notified again.
        if (surfaceTexture != null) {
            setSurfaceTexture(surfaceTexture);
        } else {
            this.surfaceTexture = surface;
            this.surface = new Surface(surface);
            if (renderCallback != null) {
                renderCallback.onSurfaceAvailable(this.surface);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LG.d("DPTextureRender", "onSurfaceTextureDestroyed");
        // Returning false tells TextureView not to release the texture, which is what lets it be
        // reattached when the view comes back.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LG.d("DPTextureRender", "onSurfaceTextureSizeChanged: " + width + ", " + height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, leaving the previous measurement in place.
        if (videoWidth > 0 && videoHeight > 0) {
            measurer.setVideoSize(videoWidth, videoHeight);
            setLayoutParams(measurer.adjustLayoutParams(getLayoutParams()));
            requestLayout();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
