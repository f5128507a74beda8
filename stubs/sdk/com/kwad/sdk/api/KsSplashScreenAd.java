// Stand-in for Kuaishou's com.kwad.sdk.api.KsSplashScreenAd: getView gives a placeholder splash that reports
// show start at once and show end after a few seconds.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(context);
        KsAdSDK.play(view, listener::onAdShowStart, listener::onAdShowEnd);
        return view;
    }
}
