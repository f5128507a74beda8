/*
 * start puts the URL in the intent and launches the activity. onCreate builds a WebView in code,
 * makes it the whole content view and loads that URL. getPageName gives the base activity a fixed
 * page name.
 */
package com.app.quba.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.app.quba.base.QubaBaseActivity;

/**
 * Shows a web page (the agreements, the rules) in a WebView; links open in the same view.
 */
public class X5WebviewActivity extends QubaBaseActivity {
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, X5WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // NEW_TASK lets start work from a context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps tapped links loading in this WebView instead of passing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public String getPageName() {
        return "p_webview";
    }
}
