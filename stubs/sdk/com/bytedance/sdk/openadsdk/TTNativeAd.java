// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTNativeAd: a native ad whose parts the app lays out itself.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    String getTitle();

    String getSource();

    String getButtonText();

    Bitmap getAdLogo();

    List<TTImage> getImageList();

    /** The ad's video view, or null for a picture ad. */
    View getAdView();

    /** Clicks on clickViews open the ad. */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews);
}
