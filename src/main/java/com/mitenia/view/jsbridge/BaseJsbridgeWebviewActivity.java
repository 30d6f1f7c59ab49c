package com.mitenia.view.jsbridge;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mitenia.f002.databinding.ActivityBaseJsbridgeWebviewBinding;

/**
 * 网页页面基类: 标题取 Intent 的 "title", 地址取 "url"; 子类注册 js 方法
 */
public class BaseJsbridgeWebviewActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    protected ActivityBaseJsbridgeWebviewBinding binding;
    protected BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseJsbridgeWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        webView = binding.wvBaseWvContent;
        initView();
        registerJsHandlers(webView);
        loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    protected void initView() {
        binding.tvBaseWvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        binding.ivBaseWvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    protected void registerJsHandlers(BridgeWebView wv_content) {
    }

    public void loadUrl(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
