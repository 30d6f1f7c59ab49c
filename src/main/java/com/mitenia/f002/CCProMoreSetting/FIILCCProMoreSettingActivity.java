/*
 * Shows the more-settings screen for a CC Pro headset and sends every tap through one inner click
 * listener that switches on the view id. onCreate sets the layout, lets xUtils fill the
 * @ViewInject fields, sets the title and only then attaches listeners, so the listeners always
 * work on live views. Back finishes the screen with a slide animation. Restore-defaults needs a
 * connected CC Pro whose headset type is not 1, plus a confirmation in a dialog. Confirming sends
 * the restore command and sets confirmRequired on the more-settings object held by
 * HeatSetPagerCCProFragment's instance.
 */
package com.mitenia.f002.CCProMoreSetting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.HeatSetPagerCCProFragment;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.manager.FiilManager;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*****
 *
 * 更多界面
 *
 * ****/


public class FIILCCProMoreSettingActivity extends FiilBaseActivity {

    private int settingCode;

    /**
     * Restore-defaults row; x.view().inject fills it in onCreate, so it is null before that call
     * and again after onDestroy.
     */
    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout resetLayout;

    /**
     * Back button; its click finishes the activity.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;

    /**
     * Title label, set to the more-settings string once the views are injected.
     */
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleView;

    /**
     * Must run after injection, or the fields are still null and setOnClickListener throws a
     * NullPointerException. Each view gets its own ClickListener, and since the listener keeps no
     * state, the switch on the view id alone decides the action.
     */
    private void initListeners() {
        backButton.setOnClickListener(new ClickListener());
        resetLayout.setOnClickListener(new ClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because xUtils looks up each @ViewInject id in the
        // content view.
        setContentView(R.layout.activity_ccpro_more_setting);
        x.view().inject(this);

        titleView.setText(getString(R.string.moreset_setting));
        settingCode = 28;
        // Listeners are attached last, so both injected fields are already set.
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // The view references and the inherited mLayoutInflater are dropped after the base class
        // has torn down.
        super.onDestroy();
        backButton = null;
        resetLayout = null;
        mLayoutInflater = null;
    }

    /**
     * One onClick serves every wired view; a return inside a case leaves onClick without showing a
     * dialog.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            FiilManager.getInstance().getDeviceInfo();
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    FIILCCProMoreSettingActivity.this.finish();
                    // Calling overridePendingTransition right after finish makes the exit use the
                    // slide animations instead of the default transition.
                    overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                    break;
                case R.id.iv_heart_setting:
                    // Picks the player screen from DuerSdk.isPlaying: DuerPlayActivity while it is
                    // true, MusicPlayerActivity otherwise.
                    if (DuerSdk.isPlaying) {
                        startActivity(new Intent(FIILCCProMoreSettingActivity.this, DuerPlayActivity.class));
                    } else {
                        startActivity(new Intent(FIILCCProMoreSettingActivity.this, MusicPlayerActivity.class));
                    }
                    break;
                case R.id.rl_moreset_reset:
                    // First check: with no CC Pro connected, a snackbar asks the user to connect
                    // over Bluetooth and nothing is sent.
                    if (!FiilManager.getInstance().isConnectFiilCCPro()) {
                        ToastUtils.getInstanse(FIILCCProMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    // Second check: headset type 1 is refused with a short toast, so the dialog
                    // appears only for a connected device of another type.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(FIILCCProMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The command is sent only from the positive button; the negative button's
                    // empty handler just lets the dialog close.
                    new AlertDialog.Builder(FIILCCProMoreSettingActivity.this, R.style.MyDialogStyle)
                            .setTitle(R.string.T1X_MoreSetting_remind)
                            .setMessage(R.string.T1X_MoreSetting_remind_detail)
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FiilManager.getInstance().setRestoreDefaultSettings(null);
                                    // The settings tab asks again before the video mode, right
                                    // after the command is sent, whatever the command's outcome.
                                    HeatSetPagerCCProFragment.getInstance().getMoreSet().confirmRequired = true;
                                }
                            })
                            .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                    break;
                case R.id.rl_synchronization:
                    // Applies the same two checks as restore, then shows a dialog with the
                    // synchronization prompt whose confirm button calls setSynchronize.
                    if (!FiilManager.getInstance().isConnectFiilCCPro()) {
                        ToastUtils.getInstanse(FIILCCProMoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(FIILCCProMoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new AlertDialog.Builder(FIILCCProMoreSettingActivity.this, R.style.MyDialogStyle)
                            .setTitle(R.string.T1X_MoreSetting_remind)
                            .setMessage(R.string.T1X_MoreSetting_ResumeSynchronizationPrompt)
                            .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FiilManager.getInstance().setSynchronize(null);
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
