/*
 * Shows the order code a user must pay for to unlock LDAC decoding on a headset, and creates that
 * order on the server when none was passed in. onCreate reads the intent extras. Without an
 * "orderSn" it keeps the left and right device codes and posts them with the serial number to the
 * order endpoint; otherwise it only displays the given order code. Each onResume asks the
 * activation-info endpoint whether an activate code exists for the same device codes and, if one
 * does, opens UnlockLDACActivity with it and the type. The leftCode, rightCode, serialNumber and
 * type fields carry the state these steps share.
 */
package com.mitenia.main.heat_info_fragment.ldac;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;

import java.util.HashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CreateOrderActivity extends FiilBaseActivity {

    public static final String TAG = "CreateOrderActivity";

    @ViewInject(R.id.btn_conn_back)
    private Button titleBackButton;

    @ViewInject(R.id.tv_conn_fill)
    private TextView titleTextView;

    @ViewInject(R.id.order_textView)
    private TextView orderSnTextView;

    @ViewInject(R.id.copy_textView)
    private TextView copyTextView;

    @ViewInject(R.id.goToWeChat_textView)
    private TextView goToWeChatTextView;

    @ViewInject(R.id.full_operation_detailText1)
    private TextView detailTextView;

    private String serialNumber;
    private String orderSn;

    /**
     * Per-ear device codes from the intent. They stay null when an order code was passed in, which
     * makes both network methods return before doing anything.
     */
    private int[] leftCode;
    private int[] rightCode;


    /**
     * The values 1 and 3 each pick a detail text below. Any other value, including the default 0,
     * leaves the layout's text. It is forwarded unchanged to UnlockLDACActivity.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);

        // Fills every @ViewInject field from the layout just set, so it must run after
        // setContentView and before any of those views is touched.
        x.view().inject(this);
        titleTextView.setText("激活耳机LDAC高清解码");
        // Each view gets its own listener instance, and all of them share one switch on the view
        // id.
        titleBackButton.setOnClickListener(new OrderClickListener());
        goToWeChatTextView.setOnClickListener(new OrderClickListener());
        copyTextView.setOnClickListener(new OrderClickListener());

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);

        serialNumber = intent.getStringExtra("sn");
        orderSn = intent.getStringExtra("orderSn");

        if (type == 1) {
            detailTextView.setText("您需要付费以完成激活ACME GS的LDAC高清解码，请复制如下特征码，前往公众号完成付款和激活。");
        } else if (type == 3) {
            detailTextView.setText("您需要付费以完成激活ACME GS Links的LDAC高清解码，请复制如下特征码，前往公众号完成付款和激活。");
        }

        // A missing order code means this screen has to create the order itself, which needs the
        // device codes; when a code is present, the codes are never read.
        if (orderSn == null) {
            leftCode = intent.getIntArrayExtra("leftCode");
            rightCode = intent.getIntArrayExtra("rightCode");

            createOrder();
        } else {
            orderSnTextView.setText(orderSn);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ", 3);

        // This runs right after onCreate and again whenever the user comes back, for example from
        // the messaging app the dialog opens, so a payment made in the meantime is picked up.
        queryActivateCode();
    }

    private void queryActivateCode() {
        LogUtils.d(TAG, "getOrderNetworking: " + NewBlueToothUtils.getInstance().byteToHexStr(leftCode, ""), 2);
        LogUtils.d(TAG, "getOrderNetworking: " + NewBlueToothUtils.getInstance().byteToHexStr(rightCode, ""), 2);

        if (leftCode == null) {
            return;
        }
        if (rightCode == null) {
            return;
        }

        // The lookup key is the left code's hex text, a comma, then the right code's hex text; for
        // example "0A1B" and "2C3D" give "0A1B,2C3D". createOrder builds the same string.
        StringBuilder code = new StringBuilder(NewBlueToothUtils.getInstance().byteToHexStr(leftCode, ""));
        code.append(",");
        code.append(NewBlueToothUtils.getInstance().byteToHexStr(rightCode, ""));
        LogUtils.d(TAG, "getOrderNetworking: " + code.toString(), 2);

        // Both hex conversions came out empty, so there is nothing to look up.
        if (code.toString().equals(",")) {
            return;
        }

        Log.e(TAG, "getOrderNetworking: ");

        String url = "https://service.example/app/headset/activation/info?deviceCode=" + code.toString();
        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                ProgressDialogFragment.myDismiss();
            }

            @Override
            public void onResponse(String response) {
                ProgressDialogFragment.myDismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // The code is read through getString, so both a string "200" and a number 200
                    // match; any other value shows the server's msg as a toast.
                    if ("200".equals(jsonObject.getString("code"))) {
                        // "data" is parsed as its own JSON text. A missing data object or
                        // activateCode throws inside the try and ends in the generic busy toast.
                        String activateCode = JSON.parseObject(jsonObject.getString("data")).getString("activateCode");

                        // An empty activate code means activation is not ready yet, and the screen
                        // stays as it is.
                        if (!activateCode.isEmpty()) {
                            Intent intent = new Intent(CreateOrderActivity.this, UnlockLDACActivity.class);
                            intent.putExtra("activateCode", activateCode);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(CreateOrderActivity.this, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(CreateOrderActivity.this, "服务器忙: 数据异常");
                }
            }
        });
    }

    /**
     * Posts the serial number and the combined device code. On a 200 reply it shows the returned
     * orderSn, which the copy action later reads back from the TextView.
     */
    void createOrder() {
        if (leftCode == null) {
            return;
        }
        if (rightCode == null) {
            return;
        }

        StringBuilder code = new StringBuilder(NewBlueToothUtils.getInstance().byteToHexStr(leftCode, ""));
        code.append(",");
        code.append(NewBlueToothUtils.getInstance().byteToHexStr(rightCode, ""));
        LogUtils.d(TAG, "createOrder: " + code.toString(), 2);
        LogUtils.d(TAG, "createOrder: " + serialNumber, 2);

        String url = "https://service.example/app/headset/activation/order";

        HashMap<String, String> params = new HashMap<>();
        params.put("headsetSn", serialNumber);
        params.put("deviceCode", code.toString());

        // The spinner is shown before the request and dismissed in both callbacks, so it ends
        // whether the call fails or answers.
        ProgressDialogFragment.showProgress(this);
        HttpUtils.networkingPost(url, params, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                ProgressDialogFragment.myDismiss();
            }

            @Override
            public void onResponse(String response) {
                ProgressDialogFragment.myDismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if ("200".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String orderSn = data.getString("orderSn");

                        orderSnTextView.setText(orderSn.toString());
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(CreateOrderActivity.this, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(CreateOrderActivity.this, "服务器忙: 数据异常");
                }
            }
        });
    }

    /**
     * Routes clicks by view id to the back button, the messaging-app dialog and the copy action.
     */
    private class OrderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    // This must follow finish() so the slide animation replaces the default exit
                    // transition.
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;

                case R.id.goToWeChat_textView:
                    new AlertDialog.Builder(CreateOrderActivity.this, R.style.MyDialogStyle)
                            .setTitle("激活耳机LDAC高清解码")
                            .setMessage("请前往微信, 搜索并关注\"ACME耳机\"公众号, 选择ACME服务 -> 售后服务 -> 增值服务, " +
                                    "输入特征码完成激活。")
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Targets the messaging app's launcher component directly,
                                        // and NEW_TASK starts it in its own task. If the app is
                                        // not installed, startActivity throws and the catch shows
                                        // a toast instead.
                                        Intent intent = new Intent(
                                                Intent.ACTION_MAIN);
                                        ComponentName cmp = new ComponentName(
                                                "com.tencent.mm",
                                                "com.tencent.mm.ui.LauncherUI");
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setComponent(cmp);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(CreateOrderActivity.this, "您的手机没有安装微信", Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                            })
                            .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                // Cancel only dismisses the dialog.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                    break;

                case R.id.copy_textView: {
                    // Copies whatever the order TextView currently shows, so the copy depends on
                    // the order request having already filled it.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //将文本内容放到系统剪贴板里
                    cmb.setPrimaryClip(ClipData.newPlainText(null, orderSnTextView.getText()));
                    Toast.makeText(CreateOrderActivity.this, "特征码已复制", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }
}
