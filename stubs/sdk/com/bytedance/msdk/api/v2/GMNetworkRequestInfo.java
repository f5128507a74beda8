// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMNetworkRequestInfo: the network a splash falls back to.
package com.bytedance.msdk.api.v2;

public abstract class GMNetworkRequestInfo {
    public final String appId, adUnitId;

    protected GMNetworkRequestInfo(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
