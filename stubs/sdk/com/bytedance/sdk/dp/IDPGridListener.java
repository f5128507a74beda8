// Stand-in for the DP SDK's com.bytedance.sdk.dp.IDPGridListener: what a grid widget tells its host.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPGridListener {
    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPRefreshFinish() {
    }

    public void onDPRelatedNewsClick(Map<String, Object> map) {
    }
}
