package ad.mediation;

import android.content.Context;

/** The content SDK's image loader: with(context).load(url) gives a request to shape and show. */
public class ImageLoader2 {
    public final Context context;

    public ImageLoader2(Context context) {
        this.context = context;
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}
