/*
 * Shows a settings screen with four clickable entries: back, factory reset, touch sensitivity and
 * synchronization. onCreate sets the layout, has the xUtils injector fill the @ViewInject fields,
 * makes the synchronization row visible and binds a click listener to each of the four views.
 * SettingClickListener switches on the clicked view id. Back closes the screen, the
 * touch-sensitivity row opens FIILT1ProTouchSensitivityActivity, and reset and synchronization
 * both ask for confirmation before sending a command through the manager singleton. Every branch
 * except back first checks that a headset is connected, and shows a snackbar and stops if it is
 * not.
 */
package com.mitenia.f002.T1ProMoreSetting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class FIILT1ProSMoreSettingActivity extends FiilBaseActivity {
    /**
     * 返回 id
     **/
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleView;

    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout resetLayout;

    //触摸传感器设置
    @ViewInject(R.id.rl_touch_sensitivity)
    private RelativeLayout touchSensitivityLayout;

    private int settingCode;

    /**
     * onCreate sets this row to VISIBLE before binding listeners, whatever visibility the layout
     * gives it.
     */
    @ViewInject(R.id.rl_synchronization)
    private RelativeLayout synchronizationLayout;


    /**
     * 监听
     **/
    private void bindListeners() {
        // The four listener instances hold no state, so every view is routed through the same
        // switch on its id.
        backButton.setOnClickListener(new SettingClickListener());
        touchSensitivityLayout.setOnClickListener(new SettingClickListener());
        resetLayout.setOnClickListener(new SettingClickListener());
        synchronizationLayout.setOnClickListener(new SettingClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t1pro_more_setting);
        // Must run after setContentView and before the title, the visibility change and
        // bindListeners, all of which dereference injected fields.
        x.view().inject(this);
        //设置标题
        titleView.setText(getString(R.string.moreset_setting));
        settingCode = 27;
        synchronizationLayout.setVisibility(View.VISIBLE);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the back and reset references after the superclass teardown; mLayoutInflater is
        // inherited from the base activity.
        backButton = null;
        resetLayout = null;
        mLayoutInflater = null;
    }

    private class SettingClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            FiilManager.getInstance().getDeviceInfo();
            // Assigned only in the touch-sensitivity branch.
            Intent intent;
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    // Follows finish() so the exit uses the slide-left-in and slide-right-out
                    // animations.
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.rl_moreset_reset:
                    // The connection check runs before the earbud-type check, so a disconnected
                    // headset gets the snackbar and the type is never tested; either failing guard
                    // returns without a dialog.
                    if (!FiilManager.getInstance().isConnectFiilT1Pro()) {
                        ToastUtils.getInstanse(FIILT1ProSMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    // A type value of 1 stops the reset with a toast; any other value goes on to
                    // the dialog.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {    //单耳不允许操作
                        Toast.makeText(FIILT1ProSMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The reset command is sent only from the positive button; the negative
                    // handler is empty and only dismisses the dialog.
                    new AlertDialog.Builder(FIILT1ProSMoreSettingActivity.this, R.style.MyDialogStyle)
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
                // Opening the sensitivity screen needs only a connection, with no earbud-type
                // check. The opened screen itself disables the slider of any side whose battery
                // reading is -1.
                case R.id.rl_touch_sensitivity:
                    if (!FiilManager.getInstance().isConnectFiilT1Pro()) {
                        ToastUtils.getInstanse(FIILT1ProSMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    intent = new Intent(FIILT1ProSMoreSettingActivity.this, FIILT1ProTouchSensitivityActivity.class);
                    startActivity(intent);
                    break;
                // Same connection and earbud-type guards as the reset case, then a confirmation
                // using the resume-synchronization prompt.
                case R.id.rl_synchronization:
                    if (!FiilManager.getInstance().isConnectFiilT1Pro()) {
                        ToastUtils.getInstanse(FIILT1ProSMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {    //单耳不允许操作
                        Toast.makeText(FIILT1ProSMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new AlertDialog.Builder(FIILT1ProSMoreSettingActivity.this, R.style.MyDialogStyle)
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
