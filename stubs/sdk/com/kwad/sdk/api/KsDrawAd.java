// Stand-in for Kuaishou's com.kwad.sdk.api.KsDrawAd: a full-page video ad in a feed; getDrawView gives a
// placeholder that reports show and play start at once and play end after a few seconds.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        FrameLayout view = new FrameLayout(context);
        KsAdSDK.play(view, () -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        }, () -> listener.onVideoPlayEnd());
        return view;
    }
}
