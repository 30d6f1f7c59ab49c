/*
 * Shows a web page inside the app, with a title chosen by the integer extra store and the URL
 * taken from the extra weburl. Views are bound in setTranslucentStatus and the title is set in
 * flushEvents. The WebView is then configured and either loads the page or, when there is no
 * network or no URL, is hidden in favor of a fallback layout. Link taps stay in the same WebView,
 * main-frame load errors switch to the fallback, and back steps through web history before
 * leaving.
 */
package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.util.Logger;
import com.mitenia.utils.NetworkUtils;

public class StoreActivity extends CoreActivity implements View.OnClickListener {

    private Button backButton;

    private TextView titleView;

    private WebSettings webSettings;

    private LinearLayout contentLayout;

    private int storeType;

    private String webUrl;

    Dialog dialog;
    // 弹框布局
    View dialogView;
    WebView webView;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // 读取页面类型和网页链接
        storeType = getIntent().getIntExtra("store", 0);
        // A missing weburl extra leaves webUrl null, which the check below treats like an empty
        // URL. A missing store extra gives 0, which leaves the title as the layout defines it.
        webUrl = getIntent().getStringExtra("weburl");
        Logger.log("位置++" + storeType + "wangzhi" + webUrl);

        // setTranslucentStatus binds webView, titleView and contentLayout, so it must precede
        // flushEvents and every use of webView below.
        setTranslucentStatus();

        flushEvents();

        // 获取WebView设置
        webSettings = webView.getSettings();

        // Pages are always fetched without the cache, and JavaScript is on, so pages may also open
        // windows on their own.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        // 自动开窗
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The empty override ignores requests from pages to show a custom view.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

            }
        });
        // 有网络且链接有效时加载网页,否则显示失效布局
        if (NetworkUtils.isNetworkAvailable(getApplicationContext()) && webUrl != null && !"".equals(webUrl)) {

            webView.loadUrl(webUrl);
            contentLayout.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        webView.setWebViewClient(new WebViewClient() {

            // 在跳转链接时强制在当前webview中加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link in this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            // 加载出错时显示失效布局
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                // A main-page load error shows the same fallback layout as the no-network case. This
                // overload exists only from API 23, which is why NewApi is suppressed.
                if (!request.isForMainFrame()) {
                    // Errors for sub-resources such as images or frames leave the page visible.
                    return;
                }
                webView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }


        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void callPhone(String string) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + string));
        startActivity(intent);
    }

    /** 调用系统邮件 */
    final void sendEmail(String memail, String mdev) {
        // memail is used as the whole target URI, so it must already be a mailto: address for
        // ACTION_SENDTO. mdev becomes the only CC, and the subject and body are left empty.
        Uri mailUri = Uri.parse(memail);
        String[] devmails = {
            mdev
        };
        /* 创建Intent */
        Intent it = new Intent(Intent.ACTION_SENDTO, mailUri);
        it.putExtra(Intent.EXTRA_CC, devmails); // 抄送人

        it.putExtra(Intent.EXTRA_SUBJECT, ""); // 主题
        it.putExtra(Intent.EXTRA_TEXT, ""); // 正文

        /* 调用系统的邮件系统 */
        startActivity(Intent.createChooser(it, "请选择邮件类应用"));
    }

    // 根据页面类型显示标题
    private void flushEvents() {
        // Only types 1, 2 and 6 set a title; any other value keeps the text from the layout.
        switch (storeType) {
            case 1:
                titleView.setText("在线商城");

                break;
            case 2:
                titleView.setText("售后服务");

                break;
            case 6:
                titleView.setText("产品介绍");

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.store, menu);

        return false;
    }

    private void setTranslucentStatus() {
        webView = (WebView)findViewById(R.id.wb_store);
        backButton = (Button)findViewById(R.id.btn_store_back);
        titleView = (TextView)findViewById(R.id.tv__store_tittle);
        contentLayout = (LinearLayout)findViewById(R.id.ll_store);

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_store_back:
                this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // Back first steps through the WebView's history; only when there is no page to go back to
        // does the normal back handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

}
