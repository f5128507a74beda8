// Stand-in for GroMore's com.bytedance.msdk.api.v2.PangleNetworkRequestInfo: Pangle as splash fallback network.
package com.bytedance.msdk.api.v2;

public class PangleNetworkRequestInfo extends GMNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        super(appId, adUnitId);
    }
}
