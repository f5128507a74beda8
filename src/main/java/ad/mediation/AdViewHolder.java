/*
 * Binds a native ad item into a list row. The constructor looks up the row's title, logo, source
 * text, image and action views once and keeps them in views. bind hands those views to
 * AdBinder.bindViews, then loads the first image of the ad's image list into the image view, with
 * feed_default_bg as the fallback drawable.
 */
package ad.mediation;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.app.quwanba.R;

public class AdViewHolder extends BaseViewHolder<AdItem> {

    public AdBinder.AdViews views = new AdBinder.AdViews();
    public AdViewHolder(View itemView) {
        super(itemView);
        views.title = itemView.findViewById(R.id.title);
        // Drawing the title glyphs with FILL_AND_STROKE at stroke width 1 makes the text slightly
        // heavier, like a faux bold.
        TextPaint tp = views.title.getPaint();
        tp.setStrokeWidth(1);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        views.logo = itemView.findViewById(com.app.quwanba.R.id.logo);
        views.fromText = itemView.findViewById(com.app.quwanba.R.id.from_text);
        views.image = itemView.findViewById(R.id.image);
        views.action = itemView.findViewById(com.app.quwanba.R.id.action);
    }

    @Override
    public void bind(AdItem item, int pos, RecyclerView.Adapter adapter) {
        // A null item, or an item without a native ad, leaves the row exactly as it was.
        if (item == null) {
            return;
        }
        TTNativeAd ttNativeAd = item.nativeAd;
        if (ttNativeAd != null) {
            AdBinder.bindViews(itemView, views, item);
            // Only the first image is used, and only when the list is non-empty and that image
            // reports itself valid; otherwise this method does not touch the image view.
            if (ttNativeAd.getImageList() != null && !ttNativeAd.getImageList().isEmpty()) {
                TTImage image = ttNativeAd.getImageList().get(0);
                if (image != null && image.isValid()) {
                    ImageLoader.load(views.image, image.getImageUrl(), com.app.quwanba.R.drawable.feed_default_bg);
                }
            }
        }
    }
}
