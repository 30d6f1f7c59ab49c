/*
 * Shows a settings screen with a back button and a factory-reset row for a connected headset.
 * onCreate sets the layout, has the xUtils injector fill the @ViewInject fields, sets the title
 * and binds the click listeners, in that order, because the fields are null until injection runs.
 * Every click goes through SettingClickListener, which switches on the view id. It either closes
 * the screen with a slide animation, or runs a connection check and an earbud-type check and then
 * shows a confirmation dialog. Confirming the dialog sends the command through the manager
 * singleton.
 */
package com.mitenia.f002.T1LiteMoreSetting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.manager.FiilManager;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * dec: "更多设置"
 */

public class FIILT1LiteMoreSettingActivity extends FiilBaseActivity {
    /**
     * 返回 id
     **/
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleView;
    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout resetLayout;
    private int settingCode;


    /**
     * 监听
     **/
    private void bindListeners() {
        // Each view gets its own listener instance, but the instances hold no state, so both views
        // go through the same switch on the view id.
        backButton.setOnClickListener(new SettingClickListener());
        resetLayout.setOnClickListener(new SettingClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t1lite_more_setting);
        // Fills the annotated fields from the layout set just above, so it must follow
        // setContentView; titleView is used on the next statement and relies on it.
        x.view().inject(this);
        //设置标题
        titleView.setText(getString(R.string.moreset_setting));
        settingCode = 29;
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Clears the view references after the superclass teardown; mLayoutInflater is a field
        // inherited from the base activity.
        super.onDestroy();
        backButton = null;
        resetLayout = null;
        mLayoutInflater = null;
    }

    private class SettingClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            FiilManager.getInstance().getDeviceInfo();
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    // Called right after finish() so the closing screen uses the slide-left-in and
                    // slide-right-out pair instead of the default transition.
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.rl_moreset_reset:
                    // The guards run in a fixed order: the connection check comes first, and the
                    // earbud-type check below is reached only once it passes; a failing guard
                    // returns before any dialog is built.
                    if (!FiilManager.getInstance().isConnectFiilT1Lite()) {
                        ToastUtils.getInstanse(FIILT1LiteMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    // A type value of 1 stops the reset with a short toast; any other value falls
                    // through to the confirmation dialog.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {    //单耳不允许操作
                        Toast.makeText(FIILT1LiteMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The command is sent only from the positive button; the negative button's
                    // handler is empty, so cancelling only closes the dialog.
                    new AlertDialog.Builder(FIILT1LiteMoreSettingActivity.this, R.style.MyDialogStyle)
                            .setTitle(R.string.T1X_MoreSetting_remind)
                            .setMessage(R.string.T1X_MoreSetting_remind_detail)
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //恢复出厂设置
                                    FiilManager.getInstance().setRestoreDefaultSettings(new CommandIntegerListener() {
                                        @Override
                                        public void onResult(int result) {
                                            //暂时还没用
                                        }

                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError(int error) {

                                        }

                                    });
                                }
                            }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                    break;
                // Uses the same guard sequence as the reset case, but its dialog shows the
                // resume-synchronization prompt and confirming sends a synchronize command.
                case R.id.rl_synchronization:
                    if (!FiilManager.getInstance().isConnectFiilT1Lite()) {
                        ToastUtils.getInstanse(FIILT1LiteMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {    //单耳不允许操作
                        Toast.makeText(FIILT1LiteMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new AlertDialog.Builder(FIILT1LiteMoreSettingActivity.this, R.style.MyDialogStyle)
                            .setTitle(R.string.T1X_MoreSetting_remind)
                            .setMessage(R.string.T1X_MoreSetting_ResumeSynchronizationPrompt)
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //同步
                                    FiilManager.getInstance().setSynchronize(new CommandIntegerListener() {
                                        @Override
                                        public void onResult(int result) {

                                        }

                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError(int error) {

                                        }
                                    });
                                }
                            }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                    break;
            }
        }

    }
}
