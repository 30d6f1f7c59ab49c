/*
 * Shows the activation code passed in the "activateCode" extra. When the activate text is tapped,
 * it decodes the code from hex, puts a zero byte in front of it, and sends it through
 * HeadsetCommands.setActivationLdac. Only a reply whose first byte is 0 opens
 * F046UnlockSuccessToastActivity; every other reply is just logged.
 */
package com.mitenia.main.f046.ldac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.bluetooth2.HeadsetCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.utils.LogUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class F046UnlockLDACActivity extends FiilBaseActivity {

    public static final String TAG = "F046UnlockLDACActivity";

    @ViewInject(R.id.btn_conn_back)
    private Button backButton;        //返回按钮

    @ViewInject(R.id.tv_conn_fill)
    private TextView titleText;          //标题

    @ViewInject(R.id.order_textView)
    private TextView activationCodeText;   //激活码

    @ViewInject(R.id.goToWeChat_textView)
    private TextView wechatText;      //激活按钮

    private int type;
    /**
     * Byte 0 is set to 0x00 and bytes 1 to 16 receive the decoded code. Bytes past a shorter code
     * keep what they held before, which is zeros on first use.
     */
    byte[] byAttr = new byte[17];

    /**
     * Decodes each pair of hex characters into one byte, so "0aFF" gives {0x0A, (byte)0xFF}. An
     * odd trailing character is dropped by the integer division, a non-hex pair throws
     * NumberFormatException, null returns null and "" returns an empty array.
     */
    public static byte[] hexStrToByteArray(String str) {
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return new byte[0];
        }
        byte[] hexBytes = new byte[str.length() / 2];
        for (int i = 0; i < hexBytes.length; i++) {
            int index = i * 2;
            int val = Integer.parseInt(str.substring(index, index + 2), 16);
            hexBytes[i] = (byte) val;
        }
        return hexBytes;
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_conn_back:             //点击返回
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;

                case R.id.goToWeChat_textView: //ldac激活
                    activate();
                    break;
            }
        }
    }

    private void initListener() {
        backButton.setOnClickListener(new ButtonClickListener());
        wechatText.setOnClickListener(new ButtonClickListener());
    }

    void startSuccessToast() {
        Intent intent = new Intent(this, F046UnlockSuccessToastActivity.class);
        startActivity(intent);
    }

    void activate() {
        String codeStr = activationCodeText.getText().toString();
        // An empty code sends nothing.
        if (codeStr.length() <= 0) {
            return;
        }
        byte[] byAttrs = hexStrToByteArray(codeStr);
        byAttr[0] = 0x00;
        // The copy starts at index 1, so the code must decode to at most 16 bytes (32 hex
        // characters) to fit in byAttr.
        System.arraycopy(byAttrs, 0, byAttr, 1, byAttrs.length);
        LogUtils.d("F046UnlockLDACActivity", "activitionClick: " + byAttr, 3);
        HeadsetCommands.getInstance().setActivationLdac(byAttr, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d("F046UnlockLDACActivity", "onRead: " + HexUtil.formatHexString(buff), 3);
                // An empty reply, or a first byte other than 0, produces no screen change.
                if (buff.length >= 1) {
                    if (buff[0] == 0) {
                        startSuccessToast();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_ldac_f046);
        x.view().inject(this);

        titleText.setText("手动输入激活码");     //标题

        Intent intent = getIntent();
        activationCodeText.setText(intent.getStringExtra("activateCode"));
        type = intent.getIntExtra("type", 0);
        initListener();
    }
}
