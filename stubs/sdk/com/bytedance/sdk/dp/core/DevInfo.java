// Stand-in for the DP SDK's com.bytedance.sdk.dp.core.DevInfo: the article list's font style.
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;

public class DevInfo {
    public static DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle = DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;
}
