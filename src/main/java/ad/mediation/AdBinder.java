/*
 * Fills a native ad's title, source, button text and logo into the views of a list row and
 * registers the row for the ad's clicks; it also loads GroMore banners and passes their events to
 * an AdBannerLoader.AdBannerListener. A banner is made with the activity on top of ActivityStack
 * at load time.
 */
package ad.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import java.util.Collections;

/** Puts ads into the app's views: native ads into a row's views, banners into a container. */
public class AdBinder {
    public static class AdViews {
        public TextView title;
        public ImageView logo;
        public TextView fromText;
        public ImageView image;
        public TextView action;
        public ViewGroup videoContainer;
    }

    public static void bindViews(View itemView, AdViews views, AdItem item) {
        views.title.setText(item.nativeAd.getTitle());
        views.fromText.setText(item.nativeAd.getSource());
        views.action.setText(item.nativeAd.getButtonText());
        views.logo.setImageBitmap(item.nativeAd.getAdLogo());
        // The row is both the container and the only clickable view, so a tap anywhere on it
        // counts as an ad click; itemView must be a ViewGroup or the cast throws.
        item.nativeAd.registerViewForInteraction((ViewGroup) itemView, Collections.singletonList(itemView));
    }

    /** A GroMore banner of the position code, width x height. */
    public static void loadBanner(int code, int width, int height, final AdBannerLoader.AdBannerListener listener) {
        final GMBannerAd ad = new GMBannerAd(ActivityStack.getInstance().getActivity(), String.valueOf(code));
        // The listener passed in is called with no null check, so it must not be null.
        ad.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShow() {
                // For position code 25100 this logs the event banner_show_25100.
                Analytics.onEvent("banner_show_" + code);
            }

            @Override
            public void onAdClicked() {
                listener.onClick();
            }

            @Override
            public void onAdClosed() {
                listener.onBannerClosed();
            }
        });
        ad.loadAd(new GMAdSlotBanner.Builder().setImageAdSize(width, height).build(), new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // Every load failure reports false, so callers are never told to switch to another
                // source.
                listener.onBannerFailed(false);
            }

            @Override
            public void onAdLoaded() {
                listener.onBannerLoaded(ad.getBannerView());
            }
        });
    }
}
