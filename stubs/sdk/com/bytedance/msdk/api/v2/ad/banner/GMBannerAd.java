// Stand-in for GroMore's GMBannerAd: a load fills at once (unless GMMediationAdSdk says otherwise); the banner
// view is a plain placeholder that reports show when it is attached and a click when it is tapped.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Activity activity;
    public final String adUnitId;
    private GMBannerAdListener listener;
    private TextView view;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * This load answers within the call, either failing or filling; the real SDK fetches the ad
     * over the network and calls back later.
     */
    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        AdError error = GMMediationAdSdk.loadError();
        if (error != null) {
            callback.onAdFailedToLoad(error);
            return;
        }
        view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinHeight(Math.max(slot.height, 100));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        // Attach and tap are the only events reported here; onAdClosed is never called.
        view.setOnClickListener(v -> listener.onAdClicked());
        callback.onAdLoaded();
    }

    public View getBannerView() {
        return view;
    }
}
