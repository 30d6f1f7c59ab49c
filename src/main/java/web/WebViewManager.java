package web;

import android.webkit.WebView;

/**
 * Keeps the WebView of the open map page.
 */
public class WebViewManager {
    private static final WebViewManager INSTANCE = new WebViewManager();
    public WebView webView;

    public static WebViewManager getInstance() {
        return INSTANCE;
    }
}
