package web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Two-way bridge with an H5 page: the page calls postMessage on the name the bridge was added
 * under, and sendMessage hands a message to the page's window.onNativeMessage.
 */
public class JsBridge {
    public interface Callback {
        void onMessage(String message);
    }

    public final WebView webView;
    public final Context context;
    public final Activity activity;
    public Callback callback;

    public JsBridge(WebView webView, Context context, Activity activity) {
        this.webView = webView;
        this.context = context;
        this.activity = activity;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        if (callback != null) {
            callback.onMessage(message);
        }
    }

    public void sendMessage(final String message) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("window.onNativeMessage && window.onNativeMessage(" + JSONObject.quote(message) + ")", null);
            }
        });
    }
}
