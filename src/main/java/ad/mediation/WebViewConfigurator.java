/*
 * Collects JavaScript and zoom switches, both on by default, and writes them into a WebView's
 * settings only when apply runs; changes made later reach the view only through another apply.
 */
package ad.mediation;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Settings for a content WebView. */
public class WebViewConfigurator {
    public boolean javaScriptEnabled = true;
    public boolean zoomEnabled = true;

    public static WebViewConfigurator create(Context context) {
        return new WebViewConfigurator();
    }

    public void setJavaScriptEnabled(boolean enabled) {
        javaScriptEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void apply(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setSupportZoom(zoomEnabled);
        // One flag drives both zoom support and the built-in zoom controls.
        settings.setBuiltInZoomControls(zoomEnabled);
    }
}
