/*
 * Tears down a WebView: history and cache are cleared, a blank page is loaded, activity is paused
 * and the view is destroyed. Returns false for null, for non-WebView objects or when any call
 * throws.
 */
package pl.pritalia.util.LeakGuard;

import android.webkit.WebView;

public class WebViewClearUtil {

    public static boolean clear(WebView webView) {

        if (webView == null) {
            return false;
        }

        try {

            return destroy(webView);

        } catch (Exception e) {

        }

        return false;
    }

    public static boolean clear(Object webView) {

        if (webView == null) {
            return false;
        }

        if (!(webView instanceof WebView)) {
            return false;
        }

        return clear((WebView) webView);
    }

    public static boolean destroy(WebView webView) {

        if (webView == null) return false;

        try {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            // pauseTimers is process-wide, pausing JavaScript and layout timers for every WebView,
            // not only this one.
            webView.pauseTimers();
            // destroy comes last because the WebView must not be used after it.
            webView.destroy();
            return true;
        } catch (Exception e) {

        }

        return false;
    }
}
