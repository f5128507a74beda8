// Stand-in for GDT's com.qq.e.ads.rewardvideo.RewardVideoADListener: what a reward video reports.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onReward(Map<String, Object> map);

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
