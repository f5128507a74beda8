// Stand-in for GDT's com.qq.e.ads.interstitial2.UnifiedInterstitialADListener: what an interstitial reports.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError error);

    void onADExposure();

    void onADClicked();

    void onVideoComplete();

    void onADClosed();
}
