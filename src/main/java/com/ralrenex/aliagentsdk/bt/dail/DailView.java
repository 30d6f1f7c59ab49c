/*
 * Shows a remote web page in a WebView and links it to native code through a JsBridge that the
 * page reaches as handleDailMessage, with the chrome client, page client and bridge callback all
 * bound to this activity. onCreate must run first, because it sets the bridge field that
 * onActivityResult later uses. A successful result for request code 1001 has its file path looked
 * up and the file encoded with FileUtils.encodeFile. The encoded text then goes back to the page
 * as a JSON H5CurrentData message through the bridge.
 */
package com.ralrenex.aliagentsdk.bt.dail;

import com.mitenia.utils.FileUtils;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.aliagentsdk.R;
import com.ralrenex.aliagentsdk.domain.H5CurrentData;
import com.google.gson.Gson;

import dial.DailCallback;
import dial.DailChromeClient;
import dial.DailWebViewClient;

import web.JsBridge;

public class DailView extends AppCompatActivity {

    public WebView webView;
    public final String tag = "DailView";
    /**
     * Kept as a field so that onActivityResult can push results back to the page through the same
     * bridge.
     */
    public JsBridge bridge;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dail_view);

        webView = findViewById(R.id.dail_webview);
        webView.loadUrl("https://pre-aliosthings.console.aliyun.com/h5dial");

        // 启用JavaScript。默认禁用JavaScript。
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // 不允许 file URL 中的 JavaScript 访问其他本地文件
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        bridge = new JsBridge(webView, this, this);
        webView.addJavascriptInterface(bridge, "handleDailMessage");
        webView.setWebChromeClient(new DailChromeClient(this));
        webView.setWebViewClient(new DailWebViewClient(this));

        bridge.callback = new DailCallback(this);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 1001 is handled; any other request code or result
        // code is ignored.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            Uri uri = data.getData();
            String[] columns = {"_data"};
            // Asks the content resolver for the _data column, which holds the file's path on disk,
            // and reads it from the first row.
            Cursor cursor = getContentResolver().query(uri, columns, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            Log.d(tag, "选择文件：" + picturePath);
            String imgBase64 = FileUtils.encodeFile(picturePath);
            // 将选择的图片结果发送给H5页面
            H5CurrentData message = new H5CurrentData();
            message.setChannel("TO H5");
            message.setAction("onImgResult");
            message.setParams(imgBase64);
            bridge.sendMessage(new Gson().toJson(message));
        }
    }
}
