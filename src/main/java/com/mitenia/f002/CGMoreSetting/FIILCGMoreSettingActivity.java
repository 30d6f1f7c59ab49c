/*
 * Runs the CG headset's more-settings screen, sending a click from any of three injected views to
 * one switch in the inner listener. onCreate sets the layout, lets xUtils fill the @ViewInject
 * fields, titles the screen and then wires the views, so initListeners relies on injection having
 * already run. Restore and synchronization each pass two checks, a connected CG device and a
 * headset type other than 1, and then ask for confirmation in a dialog. Both confirmed commands go
 * out with listeners whose callbacks do nothing, so the screen gives no feedback after sending.
 */
package com.mitenia.f002.CGMoreSetting;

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
 * This is the more-settings screen for CG headsets: back navigation, restore defaults and
 * synchronization. Each device action is gated by connection state and headset type.
 */
public class FIILCGMoreSettingActivity extends FiilBaseActivity {


    /**
     * Restore-defaults row; injected in onCreate and cleared in onDestroy.
     */
    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout resetLayout;

    /**
     * Synchronization row; initListeners wires it, so tapping it reaches its case in the switch.
     */
    @ViewInject(R.id.rl_synchronization)
    private RelativeLayout synchronizationLayout;

    /**
     * Back button; its click finishes the activity.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;

    private int settingCode;

    /**
     * Title label, set to the more-settings string after injection.
     */
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleView;


    /**
     * Back, restore and synchronization are wired. Each view gets a separate ClickListener, which
     * keeps no state.
     */
    private void initListeners() {
        // All three fields must already be injected, or setOnClickListener throws a
        // NullPointerException.
        backButton.setOnClickListener(new ClickListener());

        resetLayout.setOnClickListener(new ClickListener());
        synchronizationLayout.setOnClickListener(new ClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before inject because xUtils finds each @ViewInject id in the content
        // view, so the order of these calls matters.
        setContentView(R.layout.activity_cg_more_setting);
        x.view().inject(this);
        titleView.setText(getString(R.string.moreset_setting));
        settingCode = 31;
        // Wiring goes last, so all three injected fields are non-null.
        initListeners();
    }


    @Override
    protected void onDestroy() {
        // Drops the view fields, synchronizationLayout included, and the inherited inflater after
        // the base class has torn down.
        super.onDestroy();
        backButton = null;
        resetLayout = null;
        synchronizationLayout = null;
        mLayoutInflater = null;

    }

    /**
     * Switches on the clicked view's id; a return inside a case skips the dialog entirely.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            FiilManager.getInstance().getDeviceInfo();
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    FIILCGMoreSettingActivity.this.finish();
                    // Must come right after finish, so the exit uses the two slide animations
                    // rather than the default one.
                    overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                    break;
                case R.id.rl_moreset_reset:
                    // With no CG device connected, a snackbar asks for a Bluetooth connection and
                    // nothing is sent.
                    if (!FiilManager.getInstance().isConnectFiilCG()) {
                        ToastUtils.getInstanse(FIILCGMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    // A headset reporting type 1 is turned away with a short toast before any
                    // dialog is built.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(FIILCGMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Restore goes out only from the confirm button; the cancel handler is empty,
                    // so cancelling just closes the dialog.
                    new AlertDialog.Builder(FIILCGMoreSettingActivity.this, R.style.MyDialogStyle)
                            .setTitle(R.string.T1X_MoreSetting_remind)
                            .setMessage(R.string.T1X_MoreSetting_remind_detail)
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The command carries a CommandIntegerListener whose
                                    // onSuccess, onResult and onError are all empty, so the
                                    // outcome is neither shown nor acted on.
                                    FiilManager.getInstance().setRestoreDefaultSettings(new CommandIntegerListener() {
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
                case R.id.rl_synchronization:
                    // Synchronization repeats both checks in the same order: connection first,
                    // then headset type.
                    if (!FiilManager.getInstance().isConnectFiilCG()) {
                        ToastUtils.getInstanse(FIILCGMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(FIILCGMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Confirm sends setSynchronize; cancel does nothing beyond closing the dialog.
                    new AlertDialog.Builder(FIILCGMoreSettingActivity.this, R.style.MyDialogStyle)
                            .setTitle(R.string.T1X_MoreSetting_remind)
                            .setMessage(R.string.T1X_MoreSetting_ResumeSynchronizationPrompt)
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // As with restore, every callback is empty, so a failed
                                    // synchronization leaves no trace on this screen.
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
