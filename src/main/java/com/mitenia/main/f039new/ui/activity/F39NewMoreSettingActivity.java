/*
 * Runs the headset's "more settings" screen, which has a back button and a factory-reset row. A
 * reset is allowed only when the headset is connected and both earbuds report power; this comes
 * from connection and power observers on F39SharedViewModel. After the user confirms in a dialog,
 * the view model performs the reset and a success toast follows. The connection and single-earbud
 * checks each show their own toast when they block.
 */
package com.mitenia.main.f039new.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galvozo.devicemanager.models.DeviceComponentPower;
import com.galvozo.devicemanager.models.DevicePower;
import com.mitenia.f002.R;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.main.f039new.amd.viewmodels.F39SharedViewModel;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@AndroidEntryPoint
public class F39NewMoreSettingActivity extends NewMoreSettingHiltActivity {

    @ViewInject(R.id.tv_conn_fill)
    private TextView titleTextView;
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout resetLayout;
    private F39SharedViewModel sharedViewModel;

    private boolean connected = false;
    //单耳电量
    private boolean singleHeader = false;

    private class MoreSettingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_conn_back:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.rl_moreset_reset:
                    // Each blocking check already shows its own toast, so the click just returns.
                    if (isOperationBlocked()) {
                        return;
                    }
                    AlertDialog.Builder dialog = new AlertDialog.Builder(F39NewMoreSettingActivity.this,R.style.MyDialogStyle);
                    dialog.setTitle(R.string.T1X_MoreSetting_remind);
                    dialog.setMessage(R.string.T1X_MoreSetting_remind_detail);
                    dialog.setPositiveButton(R.string.T1X_MoreSetting_confirm, this::onFactoryResetConfirmed);
                    // The cancel button has an empty handler; the dialog closes by default.
                    dialog.setNegativeButton(R.string.T1X_MoreSetting_cancel, (dialog12, which) -> {});
                    dialog.show();
                    break;
            }
        }

        /**
         * Logs before asking the view model, so the log entry is written even if the reset later
         * fails or times out.
         */
        private void onFactoryResetConfirmed(DialogInterface dialog, int which) {
            saveLog("38027",null);
            sharedViewModel.doFactoryReset(factoryResetCallback);
        }
    }
    /**
     * Short-circuit: when disconnected, only the connection toast appears.
     */
    private boolean isOperationBlocked() {
        return !checkConnect() || isSingleHeader();
    }

    private void onDeviceConnectionStateChanged(Integer state){
        LogUtils.debug("onDeviceConnectionStateChanged-->state = "+state);
        if(state!=null){
            // Only state value 6 counts as connected; a null state keeps the previous value.
            connected = 6 == state;
        }
    };

    private void onReceiveDevicePower(@Nullable DevicePower power) {
        LogUtils.debug("MainFragment---> onReceiveDevicePower: power=" + power);
        if (power != null) {
            DeviceComponentPower leftPower = power.getLeftSidePower();
            DeviceComponentPower rightPower = power.getRightSidePower();
            // Either side at power level 0 or below marks the device as single-earbud, which
            // blocks the reset.
            if(leftPower.getPowerLevel()<=0|| rightPower.getPowerLevel()<=0){
                singleHeader = true;
            }else{
                singleHeader = false;
            }
        }
    }

    private void bindClickListeners(){
        backButton.setOnClickListener(new MoreSettingClickListener());
        resetLayout.setOnClickListener(new MoreSettingClickListener());
    }

    /**
     * Toast only on success; a failed result or timeout is not reported to the user.
     */
    private final ResultCallback factoryResetCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean result) {
            LogUtils.debug("result--->"+ result);
            if(result){
                ToastUtils.showToast(F39NewMoreSettingActivity.this,"设置成功");
            }
        }
        @Override
        public void onTimeout() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_nano_more_setting_new);
        x.view().inject(this);
        // The view model is obtained before the observers are attached, and views are injected
        // before it.
        sharedViewModel = new ViewModelProvider(this).get(F39SharedViewModel.class);
        titleTextView.setText(getString(R.string.moreset_setting));
        sharedViewModel.getDeviceConnectionState().observe(this, this::onDeviceConnectionStateChanged);
        sharedViewModel.getDevicePower().observe(this, this::onReceiveDevicePower);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view references only after super.onDestroy.
        backButton = null;
        resetLayout = null;
        mLayoutInflater = null;
    }

    public boolean checkConnect(){
        if (!connected) {
            ToastUtils.showToast(this,"未连接耳机");
        }
        return connected;
    }


    /**
     * 是否单耳
     *
     * @return
     */
    public boolean isSingleHeader() {
        LogUtils.debug("isSingleHeader:" + singleHeader);
        if (singleHeader) {
            ToastUtils.showToast(this,"单耳不允许操作");
        }
        return singleHeader;
    }
}
