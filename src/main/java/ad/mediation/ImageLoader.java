package ad.mediation;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Loads pictures into image views through Glide, with a placeholder while loading and on error. */
public class ImageLoader {
    public static void load(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void load(ImageView view, int resId) {
        Glide.with(view).load(resId).into(view);
    }

    public static void loadRounded(ImageView view, String url, int radius) {
        Glide.with(view).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(view);
    }
}
