package web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralrenex.aliagentsdk.bt.map.MapView;

/**
 * Shows the map page's title and loading progress in the page header.
 */
public class MapChromeClient extends WebChromeClient {
    private final MapView mapView;

    public MapChromeClient(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mapView.progressSeekBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mapView.titleView.setText(title);
    }
}
