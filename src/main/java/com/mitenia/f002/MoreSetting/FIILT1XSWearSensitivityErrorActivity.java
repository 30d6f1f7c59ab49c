/*
 * Opened from the wear-sensitivity screen's adjust control, this screen lets the user open
 * WearSensitivityDialog to change sensitivity. On creation it asks the device for wear sensitivity
 * and wear status, and only logs the wear result. When a notification with command 46 arrives
 * after a dialog exists, the dialog reloads from DeviceInfo so its labels and sliders match the
 * device.
 */
package com.mitenia.f002.MoreSetting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitenia.bean.CommandRequest;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MoreSetting.dialog.WearSensitivityDialog;
import com.mitenia.f002.R;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FIILT1XSWearSensitivityErrorActivity
        extends FiilBaseActivity {
    public static final String TAG = "WearSensitivityError";
    @ViewInject(R.id.btn_conn_back)
    private Button   backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleText;
    @ViewInject(R.id.go_adjust_textview)
    private TextView adjustText;
    /**
     * This is created on each adjust tap and kept so notifications can refresh the most recently
     * opened dialog; it is null until the first tap.
     */
    private WearSensitivityDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fiilt1_xswear_sensitivity_error);
        x.view().inject(this);
        titleText.setText("FIIL T1 XS");
        backButton.setOnClickListener(new ErrorButtonClickListener());
        adjustText.setOnClickListener(new ErrorButtonClickListener());
        FiilManager.getInstance().getWearSensitivity(new CommandIntegerRentListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onResult(int[] result) {

            }
        });
        FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int error) {

            }

            // The result array is read with the left ear at index 0 and the right ear at index 1.
            @Override
            public void onResult(int[] result) {
                LogUtil.d("耳机的佩戴状态 左耳:" + result[0] + "右耳:" + result[1]);
            }
        });
    }

    private class ErrorButtonClickListener
            implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FiilManager.getInstance().getDeviceInfo();
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.go_adjust_textview:
                    // Each tap replaces the previous reference with a new dialog. setData must run
                    // before showDialog so the dialog opens with current wear state and levels
                    // rather than layout defaults.
                    dialog = new WearSensitivityDialog(FIILT1XSWearSensitivityErrorActivity.this);
                    dialog.setData();
                    dialog.showDialog();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(CommandRequest noticeCommand) {
        Log.d(TAG, "11佩戴通知");
        checkWearStatus(noticeCommand);
    }

    /**
     * Only command 46 has an effect, and only once a dialog has been created.
     */
    private void checkWearStatus(CommandRequest noticeCommand) {
        if (noticeCommand.getCommand() == 46) {
            if (dialog != null) {
                dialog.setData();
            }
        }
        switch (noticeCommand.getCommand()) {
            case 46:

                break;
        }
    }
}
