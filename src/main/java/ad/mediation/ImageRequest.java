/*
 * Collects Glide options for one URL through chained calls, each returning the same request, and
 * starts the load only when into is called. The options field is reassigned at each step, so every
 * call adds to what earlier calls set. The load uses the options held at the moment into runs, so
 * changes made after into don't reach it.
 */
package ad.mediation;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

/** One image load of ImageLoader2, shown through Glide. */
public class ImageRequest {
    public final Context context;
    public final String url;
    public RequestOptions options = new RequestOptions();

    public ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest tag(String tag) {
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        // Only RGB_565 selects the 16-bit decode; any other config, null included, falls back to
        // ARGB_8888.
        options = options.format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public ImageRequest centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageRequest centerInside() {
        options = options.centerInside();
        return this;
    }

    public ImageRequest resize(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public ImageRequest autoSize() {
        return this;
    }

    public void into(ImageView view) {
        Glide.with(context).load(url).apply(options).into(view);
    }
}
