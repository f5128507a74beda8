package ad.mediation;

import android.content.Context;
import android.widget.FrameLayout;

/** The container a native ad is laid out in. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
