/*
 * Shows a settings screen for a Key headset with a back button and a factory-reset row. onCreate
 * sets the layout, injects the annotated views, sets the title and attaches a ButtonClickListener
 * to each of the two views, and that listener switches on the view id. The reset path first checks
 * that FiilManager reports a Key headset connected and that getHeatsetType() does not return 1. It
 * then asks for confirmation, and the positive button writes a log entry before sending
 * setRestoreDefaultSettings.
 */
package com.mitenia.f002.KeyMoreSetting;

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

public class FIILKeyMoreSettingActivity extends FiilBaseActivity {

    /**
     * Filled by x.view().inject in onCreate from the annotated id; null before that call.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button btn_conn_back;

    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout rl_moreset_reset;

    @ViewInject(R.id.tv_conn_fill)
    private TextView tv_conn_fill;


    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // A fresh listener per view; the listener holds no state besides its outer activity.
        btn_conn_back.setOnClickListener(new ButtonClickListener());
        rl_moreset_reset.setOnClickListener(new ButtonClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before inject, since injection finds the annotated ids in this
        // layout; the fields are only usable after inject, so the title text and bindListeners
        // follow it.
        setContentView(R.layout.activity_key_more_setting);
        x.view().inject(this);
        tv_conn_fill.setText(getString(R.string.moreset_setting));
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view references after the base teardown; mLayoutInflater is inherited from
        // FiilBaseActivity.
        btn_conn_back = null;
        rl_moreset_reset = null;
        mLayoutInflater = null;
    }

    /**
     * ButtonClicklistener事件监听
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            FiilManager.getInstance().getDeviceInfo();
            // Routes by view id; ids without a case fall through the switch and do nothing.
            switch (view.getId()) {
                case R.id.btn_conn_back:                    //返回键
                    // Closing with overridePendingTransition right after finish() replaces the
                    // default exit animation with the slide pair.
                    FIILKeyMoreSettingActivity.this.finish();
                    FIILKeyMoreSettingActivity.this.overridePendingTransition(
                            R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.rl_synchronization:               //声道同步
                    if (!FiilManager.getInstance().isConnectFiilKey()){
                        ToastUtils.getInstanse(FIILKeyMoreSettingActivity.this).showSnack(view,FIILKeyMoreSettingActivity.this.getResources().getString(R.string.please_conn_bluetooth_heatset));
                        break;
                    }
                    if(FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                        Toast.makeText(FIILKeyMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    new AlertDialog.Builder(FIILKeyMoreSettingActivity.this, R.style.MyDialogStyle).setTitle
                            (R.string.T1X_MoreSetting_remind).setMessage
                            (R.string.T1X_MoreSetting_ResumeSynchronizationPrompt).
                            setPositiveButton(R.string.T1X_MoreSetting_confirm, new
                                    DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            FiilManager.getInstance().setSynchronize(new CommandIntegerListener() {
                                                @Override
                                                public void onResult(int value) {

                                                }

                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onError(int errorCode) {

                                                }
                                            });
                                        }
                                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();

                    break;
                case R.id.rl_moreset_reset:                 //恢复出厂设置
                    // Without a connected Key headset a snackbar appears on the tapped view and
                    // break skips both the type check and the dialog.
                    if (!FiilManager.getInstance().isConnectFiilKey()){
                        ToastUtils.getInstanse(FIILKeyMoreSettingActivity.this).showSnack(view,FIILKeyMoreSettingActivity.this.getResources().getString(R.string.please_conn_bluetooth_heatset));
                        break;
                    }
                    // A getHeatsetType() of 1 stops here with a short toast, so no confirmation is
                    // shown.
                    if(FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                        Toast.makeText(FIILKeyMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Nothing is sent until the user confirms; the negative button only closes the
                    // dialog.
                    new AlertDialog.Builder(FIILKeyMoreSettingActivity.this, R.style.MyDialogStyle).setTitle
                            (R.string.T1X_MoreSetting_remind).setMessage
                            (R.string.T1X_MoreSetting_remind_detail).
                            setPositiveButton(R.string.T1X_MoreSetting_confirm, new
                                    DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The log entry is recorded before the reset is sent,
                                            // so it is written whatever the outcome of the
                                            // command; the code string is passed as given.
                                            FIILKeyMoreSettingActivity.this.saveLog("32030",null);//记录日志
                                            // No result listener is passed here; null goes
                                            // straight to FiilManager, so this screen does not
                                            // react to the reset's outcome.
                                            FiilManager.getInstance().setRestoreDefaultSettings(null);
                                        }
                                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                    break;
            }
        }
    }

}
