/*
 * recycle stops loading and detaches a WebView from its parent, and destroy releases it; both do
 * nothing on null.
 */
package ad.mediation;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Takes a content WebView off the screen and frees it. */
public class WebViewRecycler {
    public static void recycle(Context context, WebView webView) {
        if (webView == null) return;
        webView.stopLoading();
        // Only a ViewGroup parent can remove it; an unattached view is just stopped.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    public static void destroy(WebView webView) {
        if (webView != null) webView.destroy();
    }
}
