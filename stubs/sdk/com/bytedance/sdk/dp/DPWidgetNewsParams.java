// Stand-in for the DP SDK's com.bytedance.sdk.dp.DPWidgetNewsParams.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    public boolean mIsOutside;
    public String mChannelCategory = "__all__";
    public String mScene = "";
    public String mNewsDrawAdCodeId = "";
    public String mNewsDrawNativeAdCodeId = "";
    public int mReportTopPadding = 64;
    public boolean mDisableLuckView;
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams channelCategory(String category) {
        mChannelCategory = category;
        return this;
    }
}
