/*
 * Shows the more-settings screen for a CC nano headset, handling taps in one inner listener that
 * switches on the view id. onCreate sets the layout, injects the @ViewInject fields with xUtils,
 * sets the title and then wires back and restore-defaults. Restore needs a connected CC nano whose
 * headset type is not 1, and the user must then confirm. On confirmation, saveLog is called with
 * "32030" before the restore command is sent. The synchronization case uses the same checks and
 * sends setSynchronize with a listener whose callbacks are all empty.
 */
package com.mitenia.f002.CCnanoMoreSetting;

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

/*****
 *
 * 更多界面
 *
 * ****/


public class FIILCCnanoMoreSettingActivity extends FiilBaseActivity {

    /**
     * Restore-defaults row; it is null until x.view().inject runs in onCreate, and null again
     * after onDestroy.
     */
    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout resetLayout;

    /**
     * Back button that finishes the screen.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;

    /**
     * Title label, set from the more-settings string.
     */
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleView;


    /**
     * Must follow injection. Each view gets its own stateless ClickListener, and the listener's
     * switch tells the views apart by id.
     */
    private void initListeners() {
        backButton.setOnClickListener(new ClickListener());

        resetLayout.setOnClickListener(new ClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes before inject because xUtils resolves each @ViewInject id against
        // the content view; swapping the two calls leaves the fields null.
        setContentView(R.layout.activity_cc_nano_more_setting);
        x.view().inject(this);
        titleView.setText(getString(R.string.moreset_setting));

        // Listeners go on last, once the injected fields are set.
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // The view fields and the inherited mLayoutInflater are cleared after the base class has
        // torn down.
        super.onDestroy();
        backButton = null;
        resetLayout = null;
        mLayoutInflater = null;
    }

    /**
     * One onClick serves every wired view; an early return in a case ends handling with no dialog
     * and no command.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            FiilManager.getInstance().getDeviceInfo();
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    FIILCCnanoMoreSettingActivity.this.finish();
                    // Called right after finish, so the exit plays the slide-in and slide-out pair
                    // instead of the default animation.
                    overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                    break;
                case R.id.rl_moreset_reset:
                    // First check: with no CC nano connected, a snackbar asks for a Bluetooth
                    // connection and the tap ends here.
                    if (!FiilManager.getInstance().isConnectFiilCCnano()) {
                        ToastUtils.getInstanse(FIILCCnanoMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    // Second check: headset type 1 gets a short toast and no dialog.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(FIILCCnanoMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Nothing reaches the device until the positive button is pressed; cancel only
                    // closes the dialog.
                    new AlertDialog.Builder(FIILCCnanoMoreSettingActivity.this, R.style.MyDialogStyle)
                            .setTitle(R.string.T1X_MoreSetting_remind)
                            .setMessage(R.string.T1X_MoreSetting_remind_detail)
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // saveLog runs before the command is issued, so the log call
                                    // happens whatever the command's outcome.
                                    saveLog("32030", null);
                                    FiilManager.getInstance().setRestoreDefaultSettings(null);
                                }
                            })
                            .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                    break;
                case R.id.rl_synchronization:
                    // The same connection and headset-type checks, in the same order, guard the
                    // synchronization prompt.
                    if (!FiilManager.getInstance().isConnectFiilCCnano()) {
                        ToastUtils.getInstanse(FIILCCnanoMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(FIILCCnanoMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new AlertDialog.Builder(FIILCCnanoMoreSettingActivity.this, R.style.MyDialogStyle)
                            .setTitle(R.string.T1X_MoreSetting_remind)
                            .setMessage(R.string.T1X_MoreSetting_ResumeSynchronizationPrompt)
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // All three callbacks are empty, so this screen shows nothing
                                    // on success, result or error.
                                    FiilManager.getInstance().setSynchronize(new CommandIntegerListener() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onResult(int i) {

                                        }

                                        @Override
                                        public void onError(int code) {

                                        }
                                    });
                                }
                            })
                            .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                    break;
            }
        }
    }
}
