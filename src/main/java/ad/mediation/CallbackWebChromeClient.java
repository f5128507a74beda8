/*
 * Reports that loading has finished through the progress callback: only a progress of 100 is
 * passed on, together with the view's current URL.
 */
package ad.mediation;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Tells a WebViewCallback when a page has fully loaded. */
public class CallbackWebChromeClient extends WebChromeClient {
    public final WebViewCallback callback;

    public CallbackWebChromeClient(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any other progress value is ignored.
        if (newProgress == 100) callback.onPageFinished(view.getUrl());
    }
}
