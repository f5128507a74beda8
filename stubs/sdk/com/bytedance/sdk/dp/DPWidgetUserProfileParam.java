// Stand-in for the DP SDK's com.bytedance.sdk.dp.DPWidgetUserProfileParam: the size of a user page's grid and its page kind.
package com.bytedance.sdk.dp;

public class DPWidgetUserProfileParam {
    /** Width and height in dp; 0 = the screen's. */
    public int mWidth;
    public int mHeight;
    public String mScene = "";

    public static DPWidgetUserProfileParam obtain() {
        return new DPWidgetUserProfileParam();
    }

    public enum PageType {
        USER_FAVORITE_VIDEO_PAGE
    }
}
