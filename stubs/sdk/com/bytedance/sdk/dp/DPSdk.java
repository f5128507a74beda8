// Stand-in for the ByteDance content SDK entry com.bytedance.sdk.dp.DPSdk: init keeps the context and reports done; factory() makes the widgets.
package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.utils.InnerManager;

public class DPSdk {
    private static DPSdkConfig config;

    public static void init(Context context, DPSdkConfig cfg) {
        InnerManager.setContext(context);
        config = cfg;
        if (cfg != null && cfg.initListener != null) {
            cfg.initListener.onInitComplete(true, "");
        }
    }

    public static boolean isInited() {
        return InnerManager.getContext() != null;
    }
}
