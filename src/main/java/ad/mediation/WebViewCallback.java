/*
 * Base page-event handler that remembers the last finished page's URL and the last error code.
 */
package ad.mediation;

/** Page events of a content WebView. */
public abstract class WebViewCallback {
    public String lastUrl;
    public int lastError;

    public void onPageFinished(String url) {
        lastUrl = url;
    }

    public void onReceivedError(String url, int errorCode, String description) {
        lastError = errorCode;
    }
}
