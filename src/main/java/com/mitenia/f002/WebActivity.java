package com.mitenia.f002;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitenia.f002.databinding.ActivityWebBinding;

/**
 * 网页页面: 加载 "html" 传入的地址 (售后政策, 商店, 操作引导, 电量说明等), "title" 为页面标题.
 */
public class WebActivity extends FiilBaseActivity {

    private ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        WebSettings settings = binding.wvInfo.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 链接在当前页面中打开
        binding.wvInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // 备用地址如 "www.example.com" 不带协议, 补上 http://
        String url = getIntent().getStringExtra("html");
        if (url != null && !url.contains("://")) {
            url = "http://" + url;
        }
        binding.wvInfo.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wvInfo.canGoBack()) {
            binding.wvInfo.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
