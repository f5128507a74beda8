// Stand-in for the DP SDK's com.bytedance.sdk.dp.host.core.web.DPWebView: the platform WebView.
package com.bytedance.sdk.dp.host.core.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DPWebView extends WebView {
    public DPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
