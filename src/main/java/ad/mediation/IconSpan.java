package ad.mediation;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/** An icon drawn inline in a text, on its baseline. */
public class IconSpan extends ImageSpan {
    public IconSpan(Context context, Bitmap icon) {
        super(context, icon, ImageSpan.ALIGN_BASELINE);
    }
}
