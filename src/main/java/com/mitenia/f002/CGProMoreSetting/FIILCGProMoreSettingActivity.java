/*
 * Shows a settings screen with a back button and two rows. One row asks the headset to
 * resynchronize and the other restores its factory settings. onCreate sets the layout, injects the
 * annotated views, sets the title and then attaches a ButtonClickListener to each view, and that
 * listener routes each tap by view id. Both device rows pass the same gate before anything is
 * sent: FiilManager must report a connected CG Pro, and getHeatsetType() must not return 1. Only
 * then does a confirmation dialog appear, and only its positive button sends the command.
 */
package com.mitenia.f002.CGProMoreSetting;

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
 * Settings screen for a CG Pro headset. bindListeners wires the back button, the synchronization
 * row and the factory-reset row.
 */
public class FIILCGProMoreSettingActivity extends FiilBaseActivity {

    /**
     * Filled by x.view().inject in onCreate from the id in the annotation, so these fields stay
     * null until that call has run.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button btn_conn_back;

    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout rl_moreset_reset;

    @ViewInject(R.id.rl_synchronization)
    private RelativeLayout rl_synchronization;

    @ViewInject(R.id.tv_conn_fill)
    private TextView tv_conn_fill;


    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Each view gets its own ButtonClickListener instance; the listener keeps no state of its
        // own, so one shared instance would behave the same.
        btn_conn_back.setOnClickListener(new ButtonClickListener());
        rl_moreset_reset.setOnClickListener(new ButtonClickListener());
        rl_synchronization.setOnClickListener(new ButtonClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because injection looks up each @ViewInject id in
        // the content view; the title text and bindListeners come after inject because they use
        // the injected fields.
        setContentView(R.layout.activity_cg_more_setting);
        x.view().inject(this);
        tv_conn_fill.setText(getString(R.string.moreset_setting));
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view references after the base teardown; mLayoutInflater is a field inherited
        // from FiilBaseActivity, and tv_conn_fill is left as it is.
        btn_conn_back = null;
        rl_moreset_reset = null;
        rl_synchronization = null;
        mLayoutInflater = null;
    }

    /**
     * ButtonClicklistener事件监听
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            FiilManager.getInstance().getDeviceInfo();
            // Dispatch is by view id; an id with no matching case does nothing.
            switch (view.getId()) {
                case R.id.btn_conn_back:                    //返回键
                    // finish() is followed by overridePendingTransition, so the screen closes with
                    // the slide animations instead of the default transition.
                    FIILCGProMoreSettingActivity.this.finish();
                    FIILCGProMoreSettingActivity.this.overridePendingTransition(
                            R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.rl_synchronization:               //声道同步
                    // Connection is checked first. Without a connected CG Pro, a snackbar is shown
                    // on the tapped view and break leaves the switch, so neither the type check
                    // nor the dialog runs.
                    if (!FiilManager.getInstance().isConnectFiilCGPro()){
                        ToastUtils.getInstanse(FIILCGProMoreSettingActivity.this).showSnack(view,FIILCGProMoreSettingActivity.this.getResources().getString(R.string.please_conn_bluetooth_heatset));
                        break;
                    }
                    // A getHeatsetType() of 1 is refused with a short toast and no dialog; any
                    // other value goes on to the confirmation.
                    if(FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                        Toast.makeText(FIILCGProMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The synchronize command is sent only from the positive button; the negative
                    // button just closes the dialog, so cancelling sends nothing.
                    new AlertDialog.Builder(FIILCGProMoreSettingActivity.this, R.style.MyDialogStyle).setTitle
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
                    // Same two gates as the synchronize row, in the same order: connection first,
                    // then headset type.
                    if (!FiilManager.getInstance().isConnectFiilCGPro()){
                        ToastUtils.getInstanse(FIILCGProMoreSettingActivity.this).showSnack(view,FIILCGProMoreSettingActivity.this.getResources().getString(R.string.please_conn_bluetooth_heatset));
                        break;
                    }
                    if(FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                        Toast.makeText(FIILCGProMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Differs from the synchronize dialog only in its message and in the positive
                    // button, which sends setRestoreDefaultSettings instead of setSynchronize.
                    new AlertDialog.Builder(FIILCGProMoreSettingActivity.this, R.style.MyDialogStyle).setTitle
                            (R.string.T1X_MoreSetting_remind).setMessage
                            (R.string.T1X_MoreSetting_remind_detail).
                            setPositiveButton(R.string.T1X_MoreSetting_confirm, new
                                    DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            FiilManager.getInstance().setRestoreDefaultSettings(new CommandIntegerListener() {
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
            }
        }
    }

}
