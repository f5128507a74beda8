// Stand-in for GDT's com.qq.e.ads.interstitial2.UnifiedInterstitialAD: a load fills at once (after init, unless
// noFill); show and showFullScreenAD play a placeholder, then the listener hears exposure, complete and close.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    public final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = GDTAdSdk.loadError();
        if (error != null) {
            listener.onNoAD(error);
        } else {
            listener.onADReceive();
        }
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity host) {
        GDTAdSdk.play(host.findViewById(android.R.id.content), listener::onADExposure, () -> {
            listener.onVideoComplete();
            listener.onADClosed();
        });
    }
}
