// Stand-in for the DP SDK's com.bytedance.sdk.dp.IDPNativeCpsDataListener: receives a page of CPS products.
package com.bytedance.sdk.dp;

import org.json.JSONObject;

import java.util.List;

public interface IDPNativeCpsDataListener {
    void onDPCpsDataLoad(List<JSONObject> products, boolean hasMore);

    void onDPCpsError(int code, String msg);
}
