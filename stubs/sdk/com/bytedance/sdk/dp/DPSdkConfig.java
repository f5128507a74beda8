// Stand-in for the DP SDK's com.bytedance.sdk.dp.DPSdkConfig: the init listener and the article text styles.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public final InitListener initListener;

    public DPSdkConfig(InitListener initListener) {
        this.initListener = initListener;
    }

    public interface InitListener {
        void onInitComplete(boolean isSuccess, String message);
    }

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_XL
    }
}
