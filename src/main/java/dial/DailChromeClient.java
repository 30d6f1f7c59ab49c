package dial;

import android.webkit.WebChromeClient;

import com.ralrenex.aliagentsdk.bt.dail.DailView;

/**
 * Chrome client of the dial page.
 */
public class DailChromeClient extends WebChromeClient {
    public final DailView dailView;

    public DailChromeClient(DailView dailView) {
        this.dailView = dailView;
    }
}
