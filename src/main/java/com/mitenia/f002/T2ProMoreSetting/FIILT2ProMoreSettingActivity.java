/*
 * Shows a settings screen with a back button and two rows, one for restoring default settings and
 * one for resuming synchronization, each of which sends a command through the FiilManager
 * singleton. onCreate sets the layout, lets the xUtils injector fill the annotated view fields,
 * sets the title and only then attaches click listeners, because the listeners need the injected
 * fields to be non-null. One listener class handles all three views by switching on the clicked
 * view's id. Each command row first checks that the device is connected and that its reported
 * heatset type is not 1, then asks for confirmation in a dialog before sending anything.
 */
package com.mitenia.f002.T2ProMoreSetting;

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
 * T2Pro更多设置界面
 */

public class FIILT2ProMoreSettingActivity extends FiilBaseActivity {
    /**
     * These four fields stay null until x.view().inject(this) runs in onCreate.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button backButton; //返回
    @ViewInject(R.id.tv_conn_fill)
    private TextView connTitleText; //标题名称
    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout resetLayout; //恢复默认设置
    @ViewInject(R.id.rl_synchronization)
    private RelativeLayout synchronizationLayout; //恢复同步

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cg_more_setting);
        // Injection has to follow setContentView, because the annotated views are looked up in the
        // content view that call has just set.
        x.view().inject(this);

        // This is the first use of an injected field, so it depends on the inject call above
        // having found tv_conn_fill.
        connTitleText.setText(getString(R.string.moreset_setting));
        bindClickListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the view references here keeps this instance from holding its views after
        // destruction.
        backButton = null;
        resetLayout = null;
        synchronizationLayout = null;
        // mLayoutInflater is not declared in this class, so it is inherited from the base activity
        // and is cleared along with the views.
        mLayoutInflater = null;
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Each view gets its own listener instance, but the listener keeps no state and picks its
        // action from the view id, so the three instances behave alike.
        backButton.setOnClickListener(new OnActionClickListener());
        resetLayout.setOnClickListener(new OnActionClickListener());
        synchronizationLayout.setOnClickListener(new OnActionClickListener());
    }

    private class OnActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            FiilManager.getInstance().getDeviceInfo();
            // Ids other than the three cases fall through the switch and do nothing.
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    // Called right after finish so that the closing uses these slide animations
                    // instead of the default transition.
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.rl_moreset_reset:
                    // When the device is not connected, a snackbar anchored to the tapped row asks
                    // for a Bluetooth connection and no dialog is shown.
                    if (!FiilManager.getInstance().isConnectFiilT2Pro()) {
                        ToastUtils.getInstanse(FIILT2ProMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    // A heatset type of 1 blocks the action with a short toast. Like the
                    // connection check, this runs before the dialog, so no command is ever queued
                    // for such a device.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(FIILT2ProMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 点击恢复默认设置
                    new AlertDialog.Builder(FIILT2ProMoreSettingActivity.this, R.style.MyDialogStyle).setTitle(R.string.T1X_MoreSetting_remind) // 标题
                            .setMessage(R.string.T1X_MoreSetting_remind_detail) // 提示信息
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The restore command is sent only from the positive button,
                                    // so cancelling or dismissing the dialog sends nothing.
                                    FiilManager.getInstance().setRestoreDefaultSettings(new CommandIntegerListener() {
                                        @Override
                                        public void onResult(int i) {
                                        }

                                        @Override
                                        public void onError(int i) {
                                        }

                                        @Override
                                        public void onSuccess() {
                                        }
                                    });
                                }
                            }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        // The negative button has an empty handler. The AlertDialog still closes
                        // itself when either button is pressed.
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
                    break;
                case R.id.rl_synchronization:
                    // Uses the same two guards as the reset row, so both commands need a connected
                    // device whose heatset type is not 1.
                    if (!FiilManager.getInstance().isConnectFiilT2Pro()) {
                        ToastUtils.getInstanse(FIILT2ProMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(FIILT2ProMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Follows the same confirm-then-send flow as the reset row, with a different
                    // prompt message. Confirming calls setSynchronize instead of
                    // setRestoreDefaultSettings.
                    new AlertDialog.Builder(FIILT2ProMoreSettingActivity.this, R.style.MyDialogStyle).setTitle(R.string.T1X_MoreSetting_remind) // 标题
                            .setMessage(R.string.T1X_MoreSetting_ResumeSynchronizationPrompt) // 提示信息
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FiilManager.getInstance().setSynchronize(new CommandIntegerListener() {
                                        @Override
                                        public void onResult(int i) {

                                        }

                                        @Override
                                        public void onError(int i) {

                                        }

                                        @Override
                                        public void onSuccess() {

                                        }
                                    });
                                }
                            }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                    //同步配置到耳机
                    break;
            }
        }
    }
}
