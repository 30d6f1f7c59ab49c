/*
 * Presents the CC2 more-settings screen, where three views share one stateless click-listener
 * class that dispatches on view id. onCreate must inflate the layout and run xUtils injection
 * before any view field is used, because the fields stay null until x.view().inject fills them.
 * Each device command goes through the FiilManager singleton only after both guards pass, and only
 * from the positive button of a confirmation dialog. onDestroy then drops the view references.
 */
package com.mitenia.f002.CC2MoreSetting;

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
 * More-settings screen for CC2. It offers back navigation, a restore-defaults command and a
 * synchronization command. A device command is offered only while a CC2 is connected and
 * getHeatsetType() is not 1.
 */
public class FIILCC2MoreSettingActivity extends FiilBaseActivity {

	private int settingLevel;

	/**
	 * Each field below is filled by xUtils from the id in its annotation during
	 * x.view().inject(this), and is null before that call.
	 */
	@ViewInject(R.id.rl_moreset_reset)
	private RelativeLayout resetLayout;
	@ViewInject(R.id.rl_synchronization)
	private RelativeLayout synchronizationLayout;
	@ViewInject(R.id.btn_conn_back)
	private Button backButton;
	@ViewInject(R.id.tv_conn_fill)
	private TextView connTitleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cc2_more_setting);
		// Must follow setContentView, because injection looks up the annotated ids in the inflated
		// layout; binding listeners before this would dereference null fields.
		x.view().inject(this);
		connTitleText.setText(getString(R.string.moreset_setting));
		settingLevel = 30;
		bindClickListeners();
	}

	/**
	 * Each view gets its own listener instance; the listener holds no state, so one shared
	 * instance would behave the same.
	 */
	private void bindClickListeners() {
		backButton.setOnClickListener(new MoreSettingClickListener());
		resetLayout.setOnClickListener(new MoreSettingClickListener());
		synchronizationLayout.setOnClickListener(new MoreSettingClickListener());
	}

	private class MoreSettingClickListener implements View.OnClickListener {

		/**
		 * Back closes the screen; reset and synchronization each check the connection, then the
		 * heatset type, then ask for confirmation before sending their command.
		 */
		@Override
		public void onClick(View v) {
			FiilManager.getInstance().getDeviceInfo();
			switch (v.getId()) {
			case R.id.btn_conn_back:
				FIILCC2MoreSettingActivity.this.finish();
				// Called right after finish() so this slide animation replaces the default exit
				// transition.
				overridePendingTransition(R.anim.fragment_slide_left_in,
						R.anim.fragment_slide_right_out);
				break;

			case R.id.rl_moreset_reset:
				// First guard: with no CC2 connected, a snackbar asks the user to connect, and the
				// dialog never opens.
				if (!FiilManager.getInstance().isConnectFiilCC2()) {
					ToastUtils.getInstanse(FIILCC2MoreSettingActivity.this).showSnack(v,
							getResources()
									.getString(R.string.please_conn_bluetooth_heatset));
					return;
				}
				// Second guard, reached only when connected: a heatset type of 1 blocks the
				// command with a fixed short toast.
				if (FiilManager.getInstance().getDeviceInfo()
						.getHeatsetType() == 1) {
					Toast.makeText(FIILCC2MoreSettingActivity.this, "单耳不允许操作",
							Toast.LENGTH_SHORT).show();

					return;
				}
				new AlertDialog.Builder(FIILCC2MoreSettingActivity.this,
						R.style.MyDialogStyle)
								.setTitle(R.string.T1X_MoreSetting_remind)
								.setMessage(
										R.string.T1X_MoreSetting_remind_detail)
								.setPositiveButton(
										R.string.T1X_MoreSetting_confirm,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Sends restore-defaults; all three callbacks are
												// empty, so this screen shows neither the result nor
												// an error code.
												FiilManager.getInstance()
														.setRestoreDefaultSettings(new CommandIntegerListener() {

															@Override
															public void onSuccess() {
															}

															@Override
															public void onResult(
																	int vaule) {
															}

															@Override
															public void onError(
																	int erroCode) {
															}
														});
											}
										})
								.setNegativeButton(
										R.string.T1X_MoreSetting_cancel,
										new DialogInterface.OnClickListener() {
											// Cancel only lets the dialog close; no command is
											// sent.
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										}).show();

				break;

			case R.id.rl_synchronization:
				if (!FiilManager.getInstance().isConnectFiilCC2()) {
					ToastUtils.getInstanse(FIILCC2MoreSettingActivity.this).showSnack(v,
							getResources()
									.getString(R.string.please_conn_bluetooth_heatset));
					return;
				}
				if (FiilManager.getInstance().getDeviceInfo()
						.getHeatsetType() == 1) {
					Toast.makeText(FIILCC2MoreSettingActivity.this, "单耳不允许操作",
							Toast.LENGTH_SHORT).show();

					return;
				}
				new AlertDialog.Builder(FIILCC2MoreSettingActivity.this,
						R.style.MyDialogStyle)
								.setTitle(R.string.T1X_MoreSetting_remind)
								.setMessage(
										R.string.T1X_MoreSetting_ResumeSynchronizationPrompt)
								.setPositiveButton(
										R.string.T1X_MoreSetting_confirm,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Sends synchronization with the same empty
												// callbacks as the reset command.
												FiilManager.getInstance()
														.setSynchronize(new CommandIntegerListener() {

															@Override
															public void onSuccess() {
															}

															@Override
															public void onResult(
																	int vaule) {
															}

															@Override
															public void onError(
																	int erroCode) {
															}
														});
											}
										})
								.setNegativeButton(
										R.string.T1X_MoreSetting_cancel,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										}).show();

				break;

			default:
				break;
			}
		}

	}

	/**
	 * Perform any final cleanup before an activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		// View references are cleared after super.onDestroy; mLayoutInflater is not declared here
		// and so comes from the base class.
		super.onDestroy();
		backButton = null;
		resetLayout = null;
		synchronizationLayout = null;
		mLayoutInflater = null;
	}

}
