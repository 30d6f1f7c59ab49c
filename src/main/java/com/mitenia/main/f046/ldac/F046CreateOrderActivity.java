/*
 * Creates or shows an LDAC activation order for a headset and re-checks whether activation is
 * complete. onCreate reads the extras: without "orderSn" it takes the "uuidBuff" bytes and posts
 * the headset serial and hex device code to the order endpoint, which fills in the order number.
 * With an order number it simply displays it. Every onResume queries the activation info endpoint
 * by device code, and a non-empty activateCode opens F046UnlockLDACActivity. The buttons close the
 * page, copy the shown order number to the clipboard, or explain the WeChat steps and then launch
 * WeChat.
 */
package com.mitenia.main.f046.ldac;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;

import java.util.HashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class F046CreateOrderActivity extends FiilBaseActivity {
    public static final String LOG_TAG = "F046CreateOrderActivity";
    /**
     * These views are null until x.view().inject(this) runs in onCreate.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView fillTextView;
    @ViewInject(R.id.order_textView)
    private TextView orderTextView; // 订单号
    @ViewInject(R.id.copy_textView)
    private TextView copyTextView;
    @ViewInject(R.id.goToWeChat_textView)
    private TextView weChatTextView;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView detailTextView; // 详细
    /**
     * Raw device identifier bytes, sent hex-formatted as deviceCode in both requests.
     */
    private byte[] uuidBuff;
    private String sn;
    /**
     * Whether this extra is present decides between creating a new order and showing an existing
     * one.
     */
    private String orderSn;


    /**
     * Sends sn and the hex-formatted uuidBuff as POST parameters. The progress dialog is dismissed
     * on both failure and response; a failure shows nothing more.
     */
    void requestCreateOrder() {
        String deviceCode = HexUtil.formatHexString(uuidBuff);
        HashMap<String, String> params = new HashMap<>();
        params.put("headsetSn", sn);
        params.put("deviceCode", deviceCode);

        ProgressDialogFragment.showProgress(this);
        LogUtils.d(LOG_TAG, "createOrderNetwork: " + params, 3);
        HttpUtils.networkingPost("https://service.example/app/headset/activation/order", params, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                ProgressDialogFragment.myDismiss();
            }

            @Override
            public void onResponse(String string) {
                ProgressDialogFragment.myDismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(string);
                    String codeStr = jsonObject.getString("code");
                    // Only a code equal to "200" counts as success; any other code shows the
                    // server's "msg". A missing data object or orderSn throws inside the try and
                    // ends in the generic busy toast.
                    if ("200".equals(codeStr)) {
                        String data = jsonObject.getJSONObject("data").getString("orderSn");
                        orderTextView.setText(data.toString());
                    } else {
                        ToastUtils.showToast(F046CreateOrderActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(F046CreateOrderActivity.this, "服务器忙: 数据异常");
                }
            }
        });
    }

    /**
     * Polls activation status by device code. Failures and non-200 codes are silent apart from
     * dismissing the progress dialog.
     */
    void fetchOrderInfo(byte[] uuidBuffer) {
        ProgressDialogFragment.showProgress(this);
        String url = "https://service.example/app/headset/activation/info?deviceCode=" + HexUtil.formatHexString(uuidBuffer);
        LogUtils.d(LOG_TAG, "getOrderNetworking: " + url, 3);
        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                ProgressDialogFragment.myDismiss();
            }

            @Override
            public void onResponse(String string) {
                ProgressDialogFragment.myDismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(string);
                    String codeStr = jsonObject.getString("code");
                    if ("200".equals(codeStr)) {
                        JSONObject dataObject = JSON.parseObject(jsonObject.getString("data"));
                        String activateCode = dataObject.getString("activateCode");
                        // An empty activateCode means activation is not done yet, so the page
                        // stays open. A missing activateCode throws and is only printed.
                        if (activateCode.length() != 0) {
                            Intent intent = new Intent(F046CreateOrderActivity.this, F046UnlockLDACActivity.class);
                            intent.putExtra("activateCode", activateCode);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order_f046);
        x.view().inject(this);
        fillTextView.setText("激活耳机LDAC高清解码");
        backButton.setOnClickListener(new ButtonClickListener());
        weChatTextView.setOnClickListener(new ButtonClickListener());
        copyTextView.setOnClickListener(new ButtonClickListener());
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        orderSn = intent.getStringExtra("orderSn");
        // A new order is requested only when no order number was passed in; uuidBuff is read just
        // on this path.
        if (orderSn == null) {
            uuidBuff = intent.getByteArrayExtra("uuidBuff");
            requestCreateOrder();
        } else {
            orderTextView.setText(orderSn);
        }

    }

    /**
     * Runs after onCreate and again each time the page returns to the foreground, for example
     * after coming back from WeChat, so activation is re-checked every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(LOG_TAG, "onResume: ", 3);
        fetchOrderInfo(uuidBuff);
    }

    /**
     * 按钮点击事件监听
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // One listener type serves all three clickable views and dispatches on the clicked
            // view's id.
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    // 管理页面切换的效果
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.copy_textView:
                    // 获取剪切板管理器
                    ClipboardManager cm = (ClipboardManager) F046CreateOrderActivity.this.getSystemService(F046CreateOrderActivity.this.CLIPBOARD_SERVICE);
                    // 设置内容到剪切板
                    cm.setPrimaryClip(ClipData.newPlainText(null, orderTextView.getText()));
                    Toast.makeText(F046CreateOrderActivity.this, "特征码已复制", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.goToWeChat_textView:
                    // 提示后跳转微信
                    new AlertDialog.Builder(F046CreateOrderActivity.this, R.style.MyDialogStyle).setTitle("激活耳机LDAC高清解码").setMessage("请前往微信, 搜索并关注\"Acme Audio\"公众号, 选择Acme Audio服务 -> 售后服务 -> 增值服务, 输入特征码完成激活。").setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //判断是否安装微信
                            try {
                                // An explicit component intent for WeChat's launcher activity. If
                                // WeChat is absent, startActivity throws and the catch shows the
                                // not-installed toast. FLAG_ACTIVITY_NEW_TASK starts WeChat in its
                                // own task.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(F046CreateOrderActivity.this, "您的手机没有安装微信", Toast.LENGTH_LONG).show();
                            }
                        }
                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        // Cancel does nothing beyond the dialog's default dismissal.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                    break;

            }
        }
    }
}
