package dial;

import android.webkit.WebViewClient;

import com.ralrenex.aliagentsdk.bt.dail.DailView;

/**
 * Keeps the dial page's links inside the page's WebView.
 */
public class DailWebViewClient extends WebViewClient {
    public final DailView dailView;

    public DailWebViewClient(DailView dailView) {
        this.dailView = dailView;
    }
}
