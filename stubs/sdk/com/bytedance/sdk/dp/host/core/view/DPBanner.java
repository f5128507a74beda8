// Stand-in for the DP SDK's com.bytedance.sdk.dp.host.core.view.DPBanner: only its item source type.
package com.bytedance.sdk.dp.host.core.view;

public class DPBanner {
    /** Gives the banner the item it shows. */
    public interface a_2<T> {
        T a();
    }
}
