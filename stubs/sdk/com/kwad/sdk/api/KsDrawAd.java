// Stand-in for Kuaishou's com.kwad.sdk.api.KsDrawAd: a full-page video ad in a feed; getDrawView gives a
// placeholder that plays for a few seconds.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd {
    public View getDrawView(Context context) {
        FrameLayout view = new FrameLayout(context);
        KsAdSDK.play(view, () -> {
        }, () -> {
        });
        return view;
    }
}
