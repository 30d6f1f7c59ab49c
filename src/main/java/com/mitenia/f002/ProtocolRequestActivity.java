/*
 * Shows the protocol consent screen. The start button stays disabled until the check box is
 * ticked, and the two underlined texts open the user agreement and privacy pages. Starting records
 * CURRENT_COME as 1 and moves to ChooseEarphoneActivity. The agreed flag and the button's enabled
 * state are kept in step only by the check box click.
 */
package com.mitenia.f002;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.utils.SpUtils;

/**
 * 协议请求页面
 */
public class ProtocolRequestActivity extends FiilBaseActivity {
    private ImageView agreeFrameIcon;//勾选框
    private TextView agreeTextView;
    private TextView privacyTextView;
    private Button startButton;
    /**
     * Mirrors the check box; it starts false to match startButton.setEnabled(false) in ininView.
     */
    private boolean agreed=false;//是否阅读同意


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_request);
        ininView();
    }

    private void ininView() {
        agreeFrameIcon = (ImageView) findViewById(R.id.iv_login_frame);
        agreeTextView = (TextView) findViewById(R.id.tv_login_agree);
        privacyTextView = (TextView) findViewById(R.id.tv_login_agree1);
        startButton = (Button) findViewById(R.id.btn_pager_start);
        agreeFrameIcon.setOnClickListener(new ProtocolClickListener());
        agreeTextView.setOnClickListener(new ProtocolClickListener());
        privacyTextView.setOnClickListener(new ProtocolClickListener());
        startButton.setOnClickListener(new ProtocolClickListener());

        // The start button stays disabled until the check box is ticked.
        startButton.setEnabled(false);
        // setFlags replaces all paint flags, which is why anti-aliasing is turned back on right
        // after.
        agreeTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        agreeTextView.getPaint().setAntiAlias(true);//抗锯齿
        privacyTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        privacyTextView.getPaint().setAntiAlias(true);//抗锯齿
    }


    class ProtocolClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_login_frame:
                    // Each tap flips agreed, swaps the box image, and enables the start button
                    // only when agreed becomes true.
                    if(agreed){//勾选选择框
                        agreeFrameIcon.setBackgroundResource(R.mipmap.iv_wel_frame1);
                        agreed = !agreed;
                        startButton.setEnabled(false);
                    }else{
                        agreeFrameIcon.setBackgroundResource(R.mipmap.iv_wel_frame2);
                        agreed = !agreed;
                        startButton.setEnabled(true);
                    }
                    break;
                case R.id.tv_login_agree://相关协议
                    Intent   intent=new Intent(ProtocolRequestActivity.this, XieyiActivity	.class);
                    startActivity(intent);
                    // Only the user agreement link is logged; the privacy link below is not.
                    saveLog("30009",null);
                    break;
                case R.id.tv_login_agree1://隐私协议
                    Intent   intent1=new Intent(ProtocolRequestActivity.this, PrivacyAgreementActivity	.class);
                    startActivity(intent1);
                    break;
                case R.id.btn_pager_start:// 立即启动
                    Intent intent2 = new Intent(ProtocolRequestActivity.this,ChooseEarphoneActivity.class);
                    // CURRENT_COME is saved as 1 before ChooseEarphoneActivity launches; finish
                    // removes this screen so back does not return to it.
                    SpUtils.setInt(ProtocolRequestActivity.this,"CURRENT_COME", 1);
                    startActivity(intent2);
                    finish();
                    break;
            }
        }
    }
}
