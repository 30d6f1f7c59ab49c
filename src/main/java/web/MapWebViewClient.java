package web;

import android.webkit.WebViewClient;

import com.ralrenex.aliagentsdk.bt.map.MapView;

/**
 * Keeps the map page's links inside the page's WebView.
 */
public class MapWebViewClient extends WebViewClient {
    public final MapView mapView;

    public MapWebViewClient(MapView mapView) {
        this.mapView = mapView;
    }
}
