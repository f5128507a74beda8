/*
 * Forwards a WebView's page-finished events and resource errors to the callback, and reduces each
 * error to its URL, code and description text.
 */
package ad.mediation;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Hands a WebView's page events to a WebViewCallback. */
public class CallbackWebViewClient extends WebViewClient {
    public final WebViewCallback callback;

    public CallbackWebViewClient(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        callback.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This callback also fires for failed sub-resources such as images, so the URL may not be
        // the page's own; String.valueOf turns the description into plain text.
        callback.onReceivedError(request.getUrl().toString(), error.getErrorCode(), String.valueOf(error.getDescription()));
    }
}
