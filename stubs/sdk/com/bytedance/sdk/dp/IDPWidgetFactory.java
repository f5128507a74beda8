// Stand-in for the DP SDK's com.bytedance.sdk.dp.IDPWidgetFactory: makes the news and grid widgets.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget createNativeCps(DPWidgetCpsParams params);

    IDPWidget createUserProfile(DPWidgetUserProfileParam params);

    interface IEnterListener {
        void onEnterResult(int code, String msg);
    }
}
