// Stand-in for the DP SDK's com.bytedance.sdk.dp.IDPNativeData: one native feed item handed to the host, which lays it
// out itself and opens it with the item's id and item string (NativeDataManager.openNews/openVideo).
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPNativeData {
    long getGroupId();

    String getTitle();

    List<Image> getImageList();

    /** The encrypted item string that opens this item. */
    String getItemJson();

    interface Image {
        int getHeight();

        String getUri();

        String getUrl();

        int getWidth();
    }

    interface DPNativeDataListener {
        void onDPNativeDataLoad(List<IDPNativeData> list);

        void onDPError(int code, String msg);
    }
}
