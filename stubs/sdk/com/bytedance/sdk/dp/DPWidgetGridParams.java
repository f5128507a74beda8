// Stand-in for the DP SDK's com.bytedance.sdk.dp.DPWidgetGridParams.
package com.bytedance.sdk.dp;

public class DPWidgetGridParams {
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams listener(IDPGridListener listener) {
        mListener = listener;
        return this;
    }

    public DPWidgetGridParams adListener(IDPAdListener listener) {
        mAdListener = listener;
        return this;
    }
}
