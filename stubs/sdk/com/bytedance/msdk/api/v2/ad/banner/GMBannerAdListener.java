// Stand-in for GroMore's GMBannerAdListener: what a shown banner reports.
package com.bytedance.msdk.api.v2.ad.banner;

public interface GMBannerAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
