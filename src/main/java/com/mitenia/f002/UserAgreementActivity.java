/*
 * Shows the user agreement from a bundled HTML asset in a WebView, under a fixed title and the
 * base activity's translucent navigation and gray system styling. The header back icon and the
 * hardware back key both finish the screen with the same slide-out animation.
 */
package com.mitenia.f002;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserAgreementActivity extends FiilBaseActivity {

    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.iv_main_menu)
    ImageView backButton;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        // Fills the @ViewInject fields, so it must run after setContentView has created the
        // annotated views.
        x.view().inject(this);
        setTransNavigation();
        setSystem7Gray();
        titleText.setText("用户协议");
        webView = findViewById(R.id.webview);
        // android 调用本地html
        webView.loadUrl("file:///android_asset/UserAgreement.html");

        backButton.setImageResource(R.drawable.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in,
                        R.anim.fragment_slide_right_out);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        titleText = null;
        backButton = null;
        System.gc();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed by returning true, so the base class never
        // handles this press and the slide-out animation is always used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
