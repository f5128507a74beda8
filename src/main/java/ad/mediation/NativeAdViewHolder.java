/*
 * List item holder for a native ad. The constructor looks up the ad's views once. The bind method
 * fills them through AdBinder, then moves the ad's own view into the video container.
 */
package ad.mediation;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.app.quwanba.R;

public class NativeAdViewHolder extends BaseViewHolder<AdItem> {

    public AdBinder.AdViews views;

    public NativeAdViewHolder(View view) {
        super(view);
        views = new AdBinder.AdViews();
        views.title = view.findViewById(R.id.title);
        // The title is drawn with fill plus a 1-pixel stroke, which thickens its glyphs.
        TextPaint tp = views.title.getPaint();
        tp.setStrokeWidth(1);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        views.logo = view.findViewById(com.app.quwanba.R.id.logo);
        views.fromText = view.findViewById(com.app.quwanba.R.id.from_text);
        views.videoContainer = view.findViewById(com.app.quwanba.R.id.video_ad);
        views.action = view.findViewById(com.app.quwanba.R.id.action);
    }

    @Override
    public void bind(AdItem adItem, int position, RecyclerView.Adapter adapter) {
        if (adItem == null) {
            return;
        }
        TTNativeAd item = adItem.nativeAd;
        // An item without a native ad leaves the holder showing whatever it was last bound to.
        if (item != null) {
            AdBinder.bindViews(itemView, views, adItem);
            if (null != views.videoContainer) {
                View videoView = item.getAdView();
                // An ad view still in another holder's container is moved here.
                if (null != videoView && videoView.getParent() != views.videoContainer) {
                    // A view can have only one parent, and addView throws if the child still has
                    // one, so the view is first removed from its old parent.
                    if (videoView.getParent() != null) {
                        ((ViewGroup) videoView.getParent()).removeView(videoView);
                    }
                    // Clearing first leaves exactly one ad view in the container.
                    views.videoContainer.removeAllViews();
                    views.videoContainer.addView(videoView);
                }
            }
        }
    }
}
