/*
 * Shows the LDAC activation-success message chosen by the intent's "type" extra. In the background
 * it reads two UUIDs from the headset and posts them to an activation endpoint. The two getUUID
 * callbacks may finish in either order, so each stores its array and calls submitActivation. The
 * request is sent only when both arrays are set. The buttons either return to MainActivity or
 * close the page.
 */
package com.mitenia.main.heat_info_fragment.ldac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.NewBlueToothUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.HashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * LDAC解锁-激活成功提示页面
 */
public class UnlockSuccessToastActivity extends FiilBaseActivity {
    @ViewInject(R.id.tv_conn_fill)
    private TextView connFillText;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView detailTextView;
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.know_textView)
    private TextView knowTextView;
    public static final String TAG = "HelpSleepActivity";

    /**
     * Null until the matching getUUID result arrives; submitActivation checks both before using
     * them.
     */
    int[] primaryUuid;
    int[] secondaryUuid;

    void requestUuids() {
        FiilManager.getInstance().getUUID(true, new CommandIntegerRentListener() {
            @Override
            public void onResult(int[] data) {
                // Drops the first element of the result and keeps the rest, so the data must hold
                // at least one element; an empty array gives a negative size and throws.
                primaryUuid = new int[data.length - 1];
                for(int i = 1; i < data.length; i++) {
                    primaryUuid[i - 1] = data[i];
                }
                // Whichever callback comes second finds both arrays set and sends the request; the
                // first returns early.
                submitActivation();
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onSuccess() {

            }
        });
        FiilManager.getInstance().getUUID(false, new CommandIntegerRentListener() {
            @Override
            public void onError(int i) {

            }

            @Override
            public void onResult(int[] data) {
                secondaryUuid = new int[data.length - 1];
                for(int i = 1; i < data.length; i++) {
                    secondaryUuid[i - 1] = data[i];
                }
                submitActivation();
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    void submitActivation() {
        if(primaryUuid == null) return;
        if(secondaryUuid == null) return;
        // The device code is the primary UUID in hex, a comma, then the secondary UUID in hex,
        // with no separator inside each part.
        String deviceCode = NewBlueToothUtils.getInstance().byteToHexStr(primaryUuid, "")
                + "," + NewBlueToothUtils.getInstance().byteToHexStr(secondaryUuid, "");
        LogUtils.debugWithType(TAG, "createOrder: "+deviceCode, 2);
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
        // Both the response and any failure are ignored, so the success page does not depend on
        // this request.
        HttpUtils.networkingPost("https://newservice.sonaro.example/app/headset/activate", map, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_success_toast);
        x.view().inject(this);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        detailTextView.setText(getSuccessMessage(type));
        connFillText.setText("LDAC激活成功");
        backButton.setOnClickListener(new ClickListener());
        knowTextView.setOnClickListener(new ClickListener());
        // Runs after the layout is set, so the UUIDs are requested each time the page is created.
        requestUuids();
    }

    /**
     * Type 1 and type 3 have their own messages; any other type, including the default 0, gets the
     * general message.
     */
    private String getSuccessMessage(int type) {
        String message = "Sonaro CC Pro2的LDAC高清解码已激活。";
        if (type == 1) {
            message = "Sonaro GS的LDAC高清解码已激活。";
        } else if (type == 3) {
            message = "Sonaro GS Links的LDAC高清解码已激活。";
        }
        return message;
    }

    private class ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.know_textView:
                    Intent intent = new Intent(UnlockSuccessToastActivity.this, MainActivity.class);
                    // With CLEAR_TOP, if MainActivity is already in the task, every activity above
                    // it is closed and it comes to the front.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    UnlockSuccessToastActivity.this.startActivity(intent);
                    break;
                case R.id.btn_conn_back:
                    UnlockSuccessToastActivity.this.finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
            }
        }
    }
}
