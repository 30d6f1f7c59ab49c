/*
 * Lets the user submit an LDAC activation code, given in the intent's "activateCode" extra as two
 * comma-separated hex keys. It writes each key to the headset as a 17-byte buffer and opens
 * UnlockSuccessToastActivity once the device confirms. The intent's "type" extra picks how the
 * keys are sent: through BluetoothCommandManager, the shared F39 view model, HeadsetCommands2, or
 * FiilManager. Apart from type 1, each path counts one confirmation per key in callbackCount, and
 * finishIfReady opens the success page when the count reaches two.
 */
package com.mitenia.main.heat_info_fragment.ldac;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.f39.request.F39AppSettingRequest;
import com.galvozo.devicemanager.f39.request.F39LdacUuidRequest;
import com.mitenia.f002.R;
import com.mitenia.main.bluetooth2.HeadsetCommands2;
import com.mitenia.main.f039new.amd.viewmodels.F39SharedViewModel;
import com.mitenia.main.recording.view.LdacActivatedEvent;
import com.mitenia.utils.EventBusHelper;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.bluetooth.BluetoothCommandManager;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.manager.FiilManager;

import dagger.hilt.android.AndroidEntryPoint;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * LDAC解锁-输入激活码主页面
 */
@AndroidEntryPoint
public class UnlockLDACActivity extends UnlockLdacBaseActivity {
    @ViewInject(R.id.tv_conn_fill)
    private TextView connFillText;
    @ViewInject(R.id.order_textView)
    private TextView orderTextView;
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    public static final String TAG = "HelpSleepActivity";
    @ViewInject(R.id.goToWeChat_textView)
    private TextView goToWeChatTextView;
    /**
     * Read from the "type" extra, default 0. Values 1, 2 and 3 pick a dedicated send path, and any
     * other value uses FiilManager; the value is also forwarded to the success page.
     */
    private int unlockType;
    private F39SharedViewModel sharedViewModel;
    /**
     * Number of key writes confirmed in the current attempt. submitActivationCode resets it, and
     * only result or complete callbacks raise it, so an error or timeout keeps it below two and
     * the success page never opens.
     */
    int callbackCount = 0;
    /**
     * Byte 0 holds a marker (0 for key A, 1 for key B) and bytes 1 to 16 hold the decoded key. A
     * key longer than 16 bytes makes System.arraycopy throw.
     */
    byte[] ldacKeyA = new byte[17];
    byte[] ldacKeyB = new byte[17];

    /**
     * Decodes two hex characters per byte, so "0aff" gives {10, -1}. An odd trailing character is
     * ignored, null returns null, and non-hex text throws NumberFormatException.
     */
    public static byte[] hexStrToByteArray(String str) {
        if(null == str) return null;
        if(str.length() == 0) return new byte[0];
        byte[] byteArray = new byte[str.length() / 2];
        for(int i = 0; i < byteArray.length; i++) {
            String subStr = str.substring(2 * i, 2 * i + 2);
            byteArray[i] = ((byte) Integer.parseInt(subStr, 16));
        }
        return byteArray;
    }

    /**
     * Used only by type 1. It opens the success page from the single setLDAC callback, without
     * counting, and asks for the LDAC state first.
     */
    private void showSuccessAndOpen() {
        ToastUtils.showToast(UnlockLDACActivity.this, "设置成功");
        BluetoothCommandManager.getInstance().getLDACState();
        Intent intent = new Intent(this, UnlockSuccessToastActivity.class);
        intent.putExtra("type", unlockType);
        startActivity(intent);
    }

    /**
     * The returned data is not inspected; any result counts as one confirmation.
     */
    private void onLdacAResult(byte[] data) {
        callbackCount++;
        finishIfReady();
    }

    private void onLdacBResult(byte[] data) {
        callbackCount++;
        finishIfReady();
    }

    private class ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_conn_back:
                    UnlockLDACActivity.this.finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.goToWeChat_textView:
                    // When the device info reports headset type 1, the code is not submitted and
                    // only a toast is shown.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(UnlockLDACActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                    } else {
                        submitActivationCode();
                    }
                    break;
            }
        }
    }

    void finishIfReady() {
        // Checks for exactly two, so a third callback in the same attempt does not open the page
        // again.
        if (callbackCount == 2) {
            // Only the HeadsetCommands2 path posts LdacActivatedEvent before the success page
            // opens.
            if (unlockType == 3) {
                EventBusHelper.getInstance().post(new LdacActivatedEvent());
            }
            Intent intent = new Intent(this, UnlockSuccessToastActivity.class);
            intent.putExtra("type", unlockType);
            startActivity(intent);
        }
    }

    void submitActivationCode() {
        // Resetting here keeps confirmations from an earlier attempt from counting toward this
        // one.
        callbackCount = 0;
        String str = orderTextView.getText().toString();
        String[] textArray = str.split(",");
        // Text without a comma returns silently and sends nothing.
        if (textArray.length < 2) return;
        byte[] mKeyA = UnlockLDACActivity.hexStrToByteArray(textArray[0]);
        byte[] mKeyB = UnlockLDACActivity.hexStrToByteArray(textArray[1]);
        // The marker byte tells the device which key half follows.
        ldacKeyA[0] = 0;
        System.arraycopy(mKeyA, 0, ldacKeyA, 1, mKeyA.length);
        ldacKeyB[0] = 1;
        System.arraycopy(mKeyB, 0, ldacKeyB, 1, mKeyB.length);
        if(unlockType == 1) {
            BluetoothCommandManager.getInstance().setLDAC(ldacKeyA, ldacKeyB, () -> showSuccessAndOpen());
        } else if(unlockType == 2) {
            // One callback instance serves both key requests, so two completions reach the count
            // of two.
            DeviceCommManager.RequestCallback requestCallback = new DeviceCommManager.RequestCallback() {
                @Override
                public void onComplete(@NonNull Request request, @Nullable Object data) {
                    callbackCount++;
                    // After each completion the open and activation states are requested again.
                    sharedViewModel.sendRequest(F39LdacUuidRequest.getOpenState());
                    sharedViewModel.sendRequest(F39LdacUuidRequest.getActivationState());
                    finishIfReady();
                }

                @Override
                public void onTimeout(@NonNull Request request) {

                }
            };
            sharedViewModel.sendRequest(F39AppSettingRequest.setActivateLdac(ldacKeyA), requestCallback);
            sharedViewModel.sendRequest(F39AppSettingRequest.setActivateLdac(ldacKeyB), requestCallback);
            // Both states are also queried right after sending, before any completion arrives.
            sharedViewModel.sendRequest(F39LdacUuidRequest.getOpenState());
            sharedViewModel.sendRequest(F39LdacUuidRequest.getActivationState());
        } else if(unlockType == 3) {
            HeadsetCommands2.getInstance().setActivationLdac(ldacKeyA, this::onLdacAResult);
            HeadsetCommands2.getInstance().setActivationLdac(ldacKeyB, this::onLdacBResult);
        } else {
            FiilManager.getInstance().setUnlockLDAC(ldacKeyA, new CommandBooleanListener() {
                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(boolean b) {
                    Log.d(TAG, "onResult: " + b);
                    callbackCount++;
                    finishIfReady();
                }

                @Override
                public void onSuccess() {
                }
            });
            FiilManager.getInstance().setUnlockLDAC(ldacKeyB, new CommandBooleanListener() {
                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(boolean b) {
                    Log.d(TAG, "onResult: " + b);
                    callbackCount++;
                    finishIfReady();
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_ldac);
        x.view().inject(this);
        connFillText.setText("手动输入激活码");
        backButton.setOnClickListener(new ClickListener());
        goToWeChatTextView.setOnClickListener(new ClickListener());
        Intent intent = getIntent();
        String ldacActivationCode = intent.getStringExtra("activateCode");
        orderTextView.setText(ldacActivationCode);
        unlockType = intent.getIntExtra("type", 0);
        // The view model is created only for type 2, the only path that uses it.
        if(unlockType == 2) {
            sharedViewModel = new ViewModelProvider(this).get(F39SharedViewModel.class);
        }
    }
}
