// Stand-in for GDT's com.qq.e.ads.rewardvideo.RewardVideoAD: a load fills at once (after init, unless noFill);
// showAD plays a placeholder over the activity, then the listener hears show, complete, reward and close.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    private final Context context;
    public final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = GDTAdSdk.loadError();
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onADLoad();
        }
    }

    public void showAD() {
        GDTAdSdk.play(((Activity) context).findViewById(android.R.id.content), listener::onADShow, () -> {
            listener.onVideoComplete();
            listener.onReward(Collections.<String, Object>emptyMap());
            listener.onADClose();
        });
    }
}
