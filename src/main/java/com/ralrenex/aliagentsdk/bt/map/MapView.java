/*
 * Shows a remote map page in a WebView, registers that WebView in the shared WebViewManager
 * instance, and exposes a JsBridge to the page as handleMapMessage with map-specific chrome and
 * page clients. The exit button always closes the activity. The back button first steps back
 * through the WebView's history and closes the activity only when there is no earlier page.
 */
package com.ralrenex.aliagentsdk.bt.map;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.aliagentsdk.R;

import web.JsBridge;
import web.WebViewManager;
import web.MapChromeClient;
import web.MapWebViewClient;

public class MapView extends AppCompatActivity {

    public WebView webView;
    public TextView exitButton;
    public TextView backButton;
    public final String tag = "MapView";
    public TextView titleView;
    public SeekBar progressSeekBar;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);

        exitButton = findViewById(R.id.btn_exit);
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.map_title);
        progressSeekBar = findViewById(R.id.mapProgressSeek);
        webView = findViewById(R.id.map_webview);
        // Published to the WebViewManager singleton so that code outside this activity can reach
        // the same WebView; each new instance of this activity replaces the stored view.
        WebViewManager.getInstance().webView = webView;

        webView.loadUrl("https://aliosthings.console.aliyun.com/h5map");

        // 启用JavaScript。默认禁用JavaScript。
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // 不允许 file URL 中的 JavaScript 访问其他本地文件
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The bridge is held only in this local variable; after registration the WebView keeps the
        // reference.
        JsBridge bridge = new JsBridge(webView, this, this);
        webView.addJavascriptInterface(bridge, "handleMapMessage");
        webView.setWebChromeClient(new MapChromeClient(this));
        webView.setWebViewClient(new MapWebViewClient(this));

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
            }
        });
    }

}
