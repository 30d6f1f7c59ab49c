/*
 * Shows the privacy agreement page in a WebView under a title bar; the back icon and the hardware
 * back key both close the screen with the same slide animation.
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

public class PrivacyAgreementActivity extends FiilBaseActivity {

    private WebView webView;
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.iv_main_menu)
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);

        // Must follow setContentView so titleText and backButton are bound before they are used
        // below.
        x.view().inject(this);

        setTransNavigation();
        setSystem7Gray();

        titleText.setText("隐私协议");
        webView = (WebView) findViewById(R.id.webview);
        // The base URL comes from the "app.server.url" system property, with a fixed default when
        // it is unset, and a fixed page path is appended.
        webView.loadUrl(System.getProperty("app.server.url", "http://www.vendor.example") + "/app/product/privacy.html");

        backButton.setImageResource(R.drawable.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in,
                        R.anim.fragment_slide_right_out);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view references are cleared only after super.onDestroy has run.
        titleText = null;
        backButton = null;

        System.gc();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in,
                    R.anim.fragment_slide_right_out);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
