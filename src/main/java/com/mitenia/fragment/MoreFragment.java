/*
 * Runs the headset settings screen: four on/off switches, a prompt-language picker, a reset and
 * the firmware update, all kept in sync with the static DeviceState and sent through the shared
 * DeviceManager. Switch taps change DeviceState and the icon first, then send a command. The
 * update entry follows updateState: CountService downloads the package and MyReceiver receives its
 * percent broadcasts plus phone battery changes, which the pre-update checks use. startDfu
 * computes the CRC, locks the UI and starts a 600 ms timer whose ticks UpdateHandler draws.
 * Headset callbacks (startTransfer, onDfuState, onStreamMessage) stream the file in 800-byte
 * blocks.
 */
package com.mitenia.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.command.protocol.api.request.RequestMethod;
import com.command.protocol.api.request.params.RequestParams;
import com.mitenia.device.DeviceManager;
import com.mitenia.device.DeviceState;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.util.Logger;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.f002.OperationActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.SetBlueActivity;
import com.mitenia.service.CountService;
import com.mitenia.view.CustomProgress;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.gaia.father.GaiaPacket;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class MoreFragment extends Fragment implements OnClickListener {

	private static final String LOG_TAG = "DfuFragment";
	/**
	 * Created in onCreateView; the timer tasks post message codes to it so their view work runs on
	 * the thread that created it.
	 */
	UpdateHandler handler;
	/**
	 * Incremented by ProgressTimerTask on every tick and reset to 0 by startDfu.
	 */
	int tickCount;
	/**
	 * Fires ProgressTimerTask every 600 ms from startDfu; UpdateHandler cancels it on a lost link
	 * or after the restart wait.
	 */
	private Timer progressTimer;
	private TimerTask timeoutTask;
	/**
	 * Bytes per firmware block; both the block count and the read buffer use it, e.g. a 2,000-byte
	 * file gives (2000 + 799) / 800 = 3 blocks.
	 */
	private static final int PACKET_SIZE = 800;
	/**
	 * Registered at the end of initViews and unregistered in onDestroy.
	 */
	private MyReceiver receiver = null;
	/**
	 * Opened by beginFirmwareTransfer, read one block per sendNextBlock call and closed once read
	 * reports no more bytes.
	 */
	private InputStream firmwareStream;
	private int totalBlocks = 0;
	private int writtenBlocks = 0;
	private File firmwareFile = null;
	/**
	 * CRC of the package with its two 16-bit halves swapped by prepareFirmware; a raw CRC of 0
	 * means it could not be computed.
	 */
	private long firmwareCrc = 0;
	/**
	 * While true, beginFirmwareTransfer only shows a toast and does not start.
	 */
	private boolean dfuBusy = false;
	/**
	 * Set by DFU state 0 and cleared by state 2 or a download failure; onBlockWritten sends the
	 * next block only while it is true.
	 */
	private boolean downloadInProgress = false;
	DeviceManager deviceController = DeviceManager.getInstance();
	int updateState = 0;// 0表示不需要更新，1显示下载，3已经下载完毕，5表示已开始更新，7升级失败(点击重新下载)
	int dfuStage = 0; // 表示更新状态，0为未开始更新，1正在连接，2正在写，3表示写完成，4表示升级中，5表示升级成功，6升级失败
	/**
	 * Update percentage: onBlockWritten sets it to 5 plus the written share of 95, and
	 * UpdateHandler caps it at 100.
	 */
	int progress = 0;
	private TextView updateText;
	private TextView setBlueUpText;
	private CustomProgress updateProgress;
	private RelativeLayout updateBackground;
	private LinearLayout blueBackground;
	private Button blueMenuButton;
	private Button blueHelpButton;
	private Button firstPageButton;
	private Button soundButton;
	private Button soundFieldButton;
	private Button denoiseButton;
	private Button autoButton;
	private Button moreButton;
	private ImageView setUpIcon;
	
	private ImageView updateIcon;
	private ImageView lightIcon;
	private ImageView standbyIcon;
	private ImageView voiceIcon;
	private ImageView hintIcon;
	TextView languageText;
	private TextView updateStatusText;

	private RelativeLayout languageLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout resetLayout;
	private RelativeLayout introduceLayout;

	/**
	 * Phone battery level from the last battery broadcast; it stays 0 until one arrives, which the
	 * pre-update checks treat as low.
	 */
	private int batteryLevel;
	/**
	 * Indexed by the headset language index minus one and by the dialog position, so its order
	 * must match the list in showLanguageDialog.
	 */
	String languageNames[] = { "普通话", "粤语", "无提示" };
	/**
	 * True only for BATTERY_STATUS_CHARGING; every other status, including full, counts as not
	 * charging.
	 */
	private boolean charging = false;
	/**
	 * Set from outside through setLocked; unlockUi restores the controls only while it is true.
	 */
	private boolean locked;
	/**
	 * Boxed, so getBusy returns null until setBusy has been called once.
	 */
	private Boolean busy;
	private int completeCount;

	/**
	 * Static, so it is shared by every instance of this fragment and a timeout started by one
	 * instance can be cancelled by another.
	 */
	private static Timer downloadTimer;

	/**
	 * Creates the handler before initViews so it exists before any timer can post; inflating with
	 * a null parent means the root's layout parameters from XML are not applied.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.more_fragment, null);
		handler = new UpdateHandler();

		initViews(view);

		return view;
	}

	/**
	 * Binds this fragment's views and also views looked up in the host activity, so the activity's
	 * layout must already contain them; the host must be a SetBlueActivity because reportSettings
	 * casts to it.
	 */
	private void initViews(View view) {
		updateIcon = (ImageView) view.findViewById(R.id.iv_setting_update);
		lightIcon = (ImageView) view.findViewById(R.id.iv_setting_light);
		standbyIcon = (ImageView) view.findViewById(R.id.iv_setting_standby);
		voiceIcon = (ImageView) view.findViewById(R.id.iv_setting_voice);
		hintIcon = (ImageView) view.findViewById(R.id.iv_setting_hint);

		languageLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_language);
		languageText = (TextView) view.findViewById(R.id.tv_setting_language);

		updateLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_update);
		updateStatusText = (TextView) view.findViewById(R.id.tv_setting_update);

		resetLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_reset);

		introduceLayout = (RelativeLayout) view.findViewById(R.id.rl_setting_introduce);

		// These ids are looked up in the activity's layout, not in the fragment's view; lockUi and
		// UpdateHandler use them.
		updateText = (TextView) getActivity().findViewById(R.id.tv_update_textview);
		setBlueUpText = (TextView) getActivity().findViewById(R.id.tv_setblue_up);
		updateProgress = (CustomProgress) getActivity().findViewById(R.id.cp_update);
		updateBackground = (RelativeLayout) getActivity().findViewById(R.id.rl_update_background);
		blueBackground = (LinearLayout) getActivity().findViewById(R.id.ll_blue_background);
		lightIcon.setOnClickListener(this);
		standbyIcon.setOnClickListener(this);
		voiceIcon.setOnClickListener(this);
		hintIcon.setOnClickListener(this);

		languageLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		resetLayout.setOnClickListener(this);
		introduceLayout.setOnClickListener(this);

		blueMenuButton = (Button) getActivity().findViewById(R.id.btn_blue_menu);
		blueHelpButton = (Button) getActivity().findViewById(R.id.btn_blue_help);
		firstPageButton = (Button) getActivity().findViewById(R.id.btn_frist_page);
		soundButton = (Button) getActivity().findViewById(R.id.btn_sound);
		soundFieldButton = (Button) getActivity().findViewById(R.id.btn_sound_field);
		denoiseButton = (Button) getActivity().findViewById(R.id.btn_denoise);
		autoButton = (Button) getActivity().findViewById(R.id.btn_auto);
		moreButton = (Button) getActivity().findViewById(R.id.btn_more);
		setUpIcon = (ImageView) getActivity().findViewById(R.id.iv_set_up);
		
		
		
		
		// Same icon mapping as refreshSettingsIcons, applied once when the view is built.
		if (DeviceState.isLightOn()) {
			lightIcon.setImageResource(R.drawable.on_icon);
		} else {
			lightIcon.setImageResource(R.drawable.off_icon);
		}

		if (DeviceState.isVoiceOn()) {
			voiceIcon.setImageResource(R.drawable.on_icon);
		} else {
			voiceIcon.setImageResource(R.drawable.off_icon);
		}

		if (DeviceState.isHintOn()) {
			hintIcon.setImageResource(R.drawable.on_icon);
		} else {
			hintIcon.setImageResource(R.drawable.off_icon);
		}

		if (DeviceState.isStandbyOn()) {
			standbyIcon.setImageResource(R.drawable.on_icon);
		} else {
			standbyIcon.setImageResource(R.drawable.off_icon);
		}
		updateStatusText.setText(((DeviceState.getDeviceName() == null || "".equals(DeviceState.getDeviceModel())) ? "未知" : DeviceState.getDeviceName()));
		// Language index 1..3 maps to positions 0..2 and anything below 1 falls back to position
		// 0, e.g. index 2 shows languageNames[1]; indexes above 3 would be past the array.
		languageText.setText(languageNames[((DeviceState.getLanguageIndex() - 1) < 0 ? 0 : (DeviceState.getLanguageIndex() - 1))]);
		// Sends the current settings to the activity every time the view is built.
		reportSettings();

		// Both update marks start hidden; refreshUpdateState shows them again when an update is
		// available.
		updateIcon.setVisibility(View.GONE);
		setUpIcon.setVisibility(View.GONE);
		// 显示更新信息
		refreshUpdateState();
		// One receiver handles both the download service's percent action and the system battery
		// broadcast.
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ljq.activity.CountService");
		filter.addAction("android.intent.action.BATTERY_CHANGED");
		// 注册广播
		getActivity().registerReceiver(receiver, filter);
	}

	/**
	 * Dispatches by view id. The four switches flip DeviceState and the icon even when the headset
	 * is disconnected.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_setting_light:// 灯
			if (DeviceState.isLightOn()) {
				lightIcon.setImageResource(R.drawable.off_icon);
				DeviceState.setLightOn(false);
				// Light and standby commands go out only when connected, with a progress text
				// shown until the reply.
				if (DeviceState.isConnected()) {
					deviceController.setLight(false);
					((SetBlueActivity) getActivity()).showProgressText("");
				}
			} else {
				lightIcon.setImageResource(R.drawable.on_icon);
				DeviceState.setLightOn(true);
				if (DeviceState.isConnected()) {
					deviceController.setLight(true);
					((SetBlueActivity) getActivity()).showProgressText("");
				}
			}
			break;
		case R.id.iv_setting_standby:// 单放/关机
			if (DeviceState.isStandbyOn()) {
				standbyIcon.setImageResource(R.drawable.off_icon);
				DeviceState.setStandbyOn(false);
				if (DeviceState.isConnected()) {
					deviceController.setStandby(false);
					((SetBlueActivity) getActivity()).showProgressText("");
				}
			} else {
				standbyIcon.setImageResource(R.drawable.on_icon);
				DeviceState.setStandbyOn(true);
				if (DeviceState.isConnected()) {
					deviceController.setStandby(true);
					((SetBlueActivity) getActivity()).showProgressText("");
				}
			}
			break;
		case R.id.iv_setting_voice:// 声音
			if (DeviceState.isVoiceOn()) {
				voiceIcon.setImageResource(R.drawable.off_icon);
				DeviceState.setVoiceOn(false);
				// Voice and hint commands go to the controller without a connection check.
				deviceController.setVoice(false);
			} else {
				voiceIcon.setImageResource(R.drawable.on_icon);
				DeviceState.setVoiceOn(true);
				deviceController.setVoice(true);
			}
			break;
		case R.id.iv_setting_hint:// 提示
			if (DeviceState.isHintOn()) {
				hintIcon.setImageResource(R.drawable.off_icon);
				DeviceState.setHintOn(false);
				deviceController.setHint(false);
			} else {
				hintIcon.setImageResource(R.drawable.on_icon);
				DeviceState.setHintOn(true);
				deviceController.setHint(true);

			}
			break;
		case R.id.rl_setting_language:// 语言
			showLanguageDialog();
			break;
		// 更新信息的显示
		case R.id.rl_setting_update:// 更新

			// updateState 0 and 5 match no case, so a tap then does nothing; during an update
			// lockUi has also disabled this row.
			switch (updateState) {
			case 1:// 弹出对话框更新
				((SetBlueActivity) getActivity()).updateItem("10226", (DeviceState.getDeviceName() == null || "".equals(DeviceState.getDeviceName())) ? "未知" : DeviceState.getDeviceName());
				showDownloadDialog();
				break;
			case 3:// 判断是否满足更新的条件
				// The checks run in order. Models up to 2 read the charger type and fail at 20% or
				// less. Higher models fail below 20%, so 20% passes. Example: model 2, phone at
				// 15%, not charging, charger type 1 gives showBatteryLowDialog(2). Only the
				// charging dialog can go on to startDfu.
				if (DeviceState.getDeviceModel() <= 2 && batteryLevel <= 20 && charging == false) {
					if (DeviceState.getChargerType() == 1) {
						showBatteryLowDialog(2);
					} else {
						showBatteryLowDialog(1);
					}

				} else if (DeviceState.getDeviceModel() <= 2 && batteryLevel <= 20 && charging == true) {

					if (DeviceState.getChargerType() == 1) {
						showChargingWarningDialog(2);
					} else {
						showBatteryLowDialog(0);
					}

				} else if (DeviceState.getDeviceModel() <= 2 && batteryLevel > 20) {
					if (DeviceState.getChargerType() == 1) {
						showChargingWarningDialog(0);
					} else {
						showBatteryLowDialog(0);
					}

				} else if (batteryLevel < 20 && DeviceState.getDeviceModel() > 2) {
					if (charging == true) {
						showChargingWarningDialog(1);
					} else {
						showBatteryLowDialog(2);
					}

				} else {
					// 显示升级中
					startDfu();
				}
				break;
			case 7:// 弹出对话框下载
				// A failed update restarts the download service directly, with no dialog and no 20
				// s timeout.
				Intent intent = new Intent(getActivity(), CountService.class);
				getActivity().startService(intent);
				break;
			}

			break;
		case R.id.rl_setting_reset:// 重置耳机
			((SetBlueActivity) getActivity()).updateItem("10243", null);
			showResetDialog();
			break;
		case R.id.rl_setting_introduce:// 功能介绍
			if (DeviceState.isConnected()) {
				((SetBlueActivity) getActivity()).updateItem("10245", "已连接");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10245", "未连接");
			}
			// Opens the feature introduction whether or not the headset is connected.
			startActivity(new Intent(getActivity(), OperationActivity.class));
			break;
		}
	}

	/**
	 * prepareFirmware sets firmwareFile only when the package exists and its CRC is non-zero;
	 * otherwise this returns before the UI is locked. The first tick runs at once, then every 600
	 * ms.
	 */
	final void startDfu() {
		// Cleared first so a file left from an earlier run cannot pass the null check below.
		firmwareFile = null;
		prepareFirmware();
		if (firmwareFile == null) {
			return;
		}
		lockUi();
		updateState = 5;
		dfuStage = 1;

		tickCount = 0;

		TimerTask task = new ProgressTimerTask(this);

		progressTimer = new Timer();
		progressTimer.schedule(task, 0, 600);
	}

	/**
	 * Reports the current settings to the activity. Connection-dependent values are sent only
	 * while connected; name and serial are always sent, with a placeholder when missing.
	 */
	private void reportSettings() {
		if (DeviceState.isConnected()) {
			((SetBlueActivity) getActivity()).updateItem("10219", "已连接");
		} else {
			((SetBlueActivity) getActivity()).updateItem("10219", "未连接");
		}
		if (DeviceState.isConnected()) {
			if (DeviceState.isVoiceOn()) {
				((SetBlueActivity) getActivity()).updateItem("10220", "开");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10220", "关");
			}
		}
		if (DeviceState.isConnected()) {
			if (DeviceState.isStandbyOn()) {
				((SetBlueActivity) getActivity()).updateItem("10222", "1");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10222", "0");
			}
		}

		((SetBlueActivity) getActivity()).updateItem("10224",
				(DeviceState.getDeviceName() == null || "".equals(DeviceState.getDeviceName())) ? "未知" : DeviceState.getDeviceName());
		((SetBlueActivity) getActivity()).updateItem("10225",
				(DeviceState.getSerialNumber() == null || "".equals(DeviceState.getSerialNumber())) ? "未知" : DeviceState.getSerialNumber());

		if (DeviceState.isConnected()) {
			if (DeviceState.isLightOn()) {
				((SetBlueActivity) getActivity()).updateItem("10235", "开");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10235", "关");
			}
		}
		if (DeviceState.isConnected()) {
			if (DeviceState.isHintOn()) {
				((SetBlueActivity) getActivity()).updateItem("10237", "开");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10237", "关");
			}
		}
		if (DeviceState.isConnected()) {
			// Index minus one of 0 and 1 picks the first two labels; every other value, including
			// an unset index, reports the third.
			if ((DeviceState.getLanguageIndex() - 1) == 0) {
				((SetBlueActivity) getActivity()).updateItem("10239", "普通话");
			} else if ((DeviceState.getLanguageIndex() - 1) == 1) {
				((SetBlueActivity) getActivity()).updateItem("10239", "粤语");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10239", "无提示");
			}
		}
	}

	// 锁定界面，更改状态
	private void lockUi() {

		// Marks the fragment busy, keeps the screen on during the update, shows the update overlay
		// and disables every control that could start another action.
		setBusy(true);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		updateBackground.setVisibility(View.VISIBLE);
		blueBackground.setEnabled(false);
		blueMenuButton.setEnabled(false);
		blueHelpButton.setEnabled(false);
		firstPageButton.setEnabled(false);
		soundButton.setEnabled(false);
		soundFieldButton.setEnabled(false);
		denoiseButton.setEnabled(false);
		autoButton.setEnabled(false);
		moreButton.setEnabled(false);

		voiceIcon.setEnabled(false);
		hintIcon.setEnabled(false);
		lightIcon.setEnabled(false);
		standbyIcon.setEnabled(false);

		updateLayout.setEnabled(false);
		languageLayout.setEnabled(false);
		resetLayout.setEnabled(false);
		introduceLayout.setEnabled(false);
	}

	/**
	 * Clears busy in every case, but removes the overlay and re-enables the controls only while
	 * locked is true.
	 */
	private void unlockUi() {

		setBusy(false);
		if (locked) {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			updateBackground.setVisibility(View.GONE);
			blueBackground.setEnabled(true);
			blueMenuButton.setEnabled(true);
			blueHelpButton.setEnabled(true);
			firstPageButton.setEnabled(true);
			soundButton.setEnabled(true);
			soundFieldButton.setEnabled(true);
			denoiseButton.setEnabled(true);
			autoButton.setEnabled(true);
			moreButton.setEnabled(true);

			voiceIcon.setEnabled(true);
			hintIcon.setEnabled(true);
			lightIcon.setEnabled(true);
			standbyIcon.setEnabled(true);

			updateLayout.setEnabled(true);
			languageLayout.setEnabled(true);
			resetLayout.setEnabled(true);
			introduceLayout.setEnabled(true);
		}
	}

	public boolean getLocked() {
		return locked;
	}

	/**
	 * Refreshes only once initViews has bound the views and the fragment is attached, since
	 * refreshUpdateState needs both.
	 */
	public void setLocked(boolean value) {
		locked = value;
		if (updateIcon != null && updateStatusText != null && getActivity() != null) {
			refreshUpdateState();
		}
	}

	public Boolean getBusy() {
		return busy;
	}

	public void setBusy(Boolean value) {
		busy = value;
	}

	/**
	 * Called when the headset accepts the update. It needs firmwareFile from prepareFirmware,
	 * sizes the transfer and sends the size and CRC. Blocks start going out when the headset
	 * answers with DFU state 0.
	 */
	public void beginFirmwareTransfer() {
		if (dfuBusy) {
			Toast.makeText(getActivity(), "Ignoring DFU request", Toast.LENGTH_SHORT).show();
			Logger.info("BLUE---UPDATE:Ignoring DFU request");
		} else if (firmwareFile == null) {
			Toast.makeText(getActivity(), "Ignoring DFU request, no file selected.", Toast.LENGTH_SHORT).show();
			Logger.info("BLUE---UPDATE:Ignoring DFU request, no file selected.");
		} else {
			// If we're here, then firmwareFile is set and dfuBusy is false.
			try {
				// Get total blocks:
				int fileSize = (int) firmwareFile.length();
				// Rounds up so a short last block still counts, e.g. 2,401 bytes gives (2401 +
				// 799) / 800 = 4 blocks.
				totalBlocks = (fileSize + PACKET_SIZE - 1) / PACKET_SIZE;
				writtenBlocks = 0;
				updateStatusText.setText("升级中...");
				Logger.info("BLUE---UPDATE:DFU: erasing flash:" + writtenBlocks + "/" + totalBlocks);
				firmwareStream = new FileInputStream(firmwareFile);
				// The cast keeps the low 32 bits of the CRC, which the swap in prepareFirmware
				// leaves within 32 bits.
				deviceController.startDfuTransfer(fileSize, (int) firmwareCrc);

			} catch (IOException ex) {
				Logger.info("BLUE---UPDATE:DFU FAIL!\n");
				Logger.error("BLUE-更新蓝牙耳机版本", ex);

			}
		}
	}

	/**
	 * Both branches unlock the UI and clear downloadInProgress, so a late block acknowledgement
	 * will not send more data; only the null-reason branch reports the failure item.
	 */
	public void onDownloadFailure(String reason) {
		if (reason == null) {
			updateStatusText.setText("DFU: download failure");
			Logger.info("BLUE---UPDATE:DFU: download failure");
			unlockUi();
			((SetBlueActivity) getActivity()).updateItem("10228", "失败");
			Logger.info("BLUE-DFU: download failure");
		} else {
			updateStatusText.setText("DFU: download failure: " + reason);
			Logger.info("BLUE---UPDATE:DFU: download failure: " + reason);
			unlockUi();
			Logger.info("BLUE---UPDATE:DFU: download failure:" + reason);

		}
		downloadInProgress = false;
	}

	private void reportDownloadFailure() {
		onDownloadFailure(null);
	}

	/**
	 * Reacts to the headset's DFU state codes. State 0 sends the first block, and later blocks
	 * follow each acknowledgement. States 1 and 3 set updateState 7, so the next tap on the update
	 * row downloads again. State 2 stops streaming. State 4 clears the stored download flag so the
	 * package no longer shows as ready.
	 */
	public void onDfuStateChanged(int dfuState) {
		Logger.debug("BLUE-setDfuState " + dfuState);
		switch (dfuState) {
		case 0:
			Logger.info("BLUE---UPDATE:DFU: download in progress");
			updateStatusText.setText("升级中...");
			downloadInProgress = true;
			sendNextBlock();
			break;
		case 1:
			reportDownloadFailure();
			updateState = 7;
			dfuStage = 6;
			updateStatusText.setText("升级失败(点击重试)");
			((SetBlueActivity) getActivity()).updateItem("10228", "失败");
			unlockUi();

			break;
		case 2:
			Logger.info("BLUE---UPDATE:DFU: verifying image");
			updateStatusText.setText("升级中...");
			Logger.debug("BLUE-DFU: verifying image");
			downloadInProgress = false;
			break;
		case 3:
			Logger.info("BLUE---UPDATE:DFU: image verification failure");
			// 校验失败应显示升级失败
			updateState = 7;
			dfuStage = 6;
			updateStatusText.setText("升级失败(点击重试)");
			((SetBlueActivity) getActivity()).updateItem("10228", "失败");
			unlockUi();

			break;

		case 4:
			dfuStage = 3;
			Logger.info("BLUE---UPDATE:DFU: upgrade in progress");
			updateStatusText.setText("DFU: upgrade in progress");
			updateStatusText.setText("升级中...");
			SpUtils.putBoolean(getActivity(), "download", false);
			DeviceState.setFirmwareDownloaded(true);
			DeviceState.setUpgrading(true);
			break;
		default:
			Logger.debug("BLUE---UPDATE:DFU state" + dfuState);
			break;
		}
	}

	/**
	 * Counts one acknowledged block and recomputes progress before sending more. totalBlocks must
	 * be above 0, which beginFirmwareTransfer ensures for a non-empty file.
	 */
	public void onBlockWritten() {

		writtenBlocks++;
		Logger.debug("BLUE---UPDATE:DFU: erasing flash:" + writtenBlocks + "/" + totalBlocks);
		// Multiplying before dividing keeps integer precision, e.g. 2 of 4 blocks gives 2 * 95 / 4
		// = 47, plus 5 = 52; all 4 blocks give 100.
		progress = (writtenBlocks * 95 / totalBlocks) + 5;
		if (downloadInProgress) {
			sendNextBlock();
		}
	}

	/**
	 * Reads up to PACKET_SIZE bytes and passes the real count, so a shorter last block sends only
	 * valid bytes. A read of -1 marks the end and closes the stream. Exceptions are only printed
	 * and change no state.
	 */
	protected void sendNextBlock() {
		dfuStage = 2;
		byte[] buf = new byte[PACKET_SIZE];
		int bytesRead;
		try {
			bytesRead = firmwareStream.read(buf);

			if (bytesRead > 0) {
				deviceController.writeBlock(buf, bytesRead);
			} else {
				Logger.info("BLUE---UPDATE:文件传输完成");
				// done
				dfuStage = 3;
				firmwareStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the optional retry counts straight to the DeviceManager.
	 */
	public void sendRequest(RequestMethod method, RequestParams params, int... retries) {
		deviceController.sendRequest(method, params, retries);
	}

	/**
	 * Shows the update entry according to whether a firmware update is
	 * available and already downloaded.
	 */
	public void refreshUpdateState() {
		// updateState becomes 1 when an update exists and is raised to 3 only if the stored
		// download flag is set and the package file exists; with no update it goes back to 0.
		Logger.info("数值+进入版本升级的问题++");
		if (DeviceState.isUpdateAvailable()) {
			Logger.info("数值+进入版本升级的问题++111");

			// 显示更新图标
			updateState = 1;
			updateIcon.setVisibility(View.VISIBLE);
			setUpIcon.setVisibility(View.VISIBLE);
			
			
			
			// Persists that the update mark is shown; onUpdateSuccess and the completion path in
			// UpdateHandler clear it.
			SpUtils.putBoolean(getActivity(), "set_ivUpdate", true);
			updateStatusText.setText("有更新");

			if (DeviceState.getFirmwarePath() != null) {
				File f = new File(DeviceState.getFirmwarePath());
				if (SpUtils.getBoolean(getActivity(), "download") && f.exists()) {
					updateIcon.setVisibility(View.GONE);
					updateState = 3;
					updateStatusText.setText("下载完成(点击更新)");
					// A finished download makes the pending 20 s timeout unnecessary, so it is
					// cancelled before it can delete the package.
					if (downloadTimer != null) {
						// 如果下载成功，停止计时
						downloadTimer.cancel();
					}
				}
			}
		} else {
			// 隐藏更新图标
			updateState = 0;
			updateIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Inner class so it can write the fragment's fields; registerReceiver without a handler
	 * delivers onReceive on the main thread.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if ("com.ljq.activity.CountService".equals(intent.getAction())) {
				// Expects the intent to carry extras; a missing count reads as 0.
				int count = intent.getExtras().getInt("count");
				updateStatusText.setText("正在下载" + count + "%");

				// At 100% it stores the download flag, cancels the timeout, makes the row ready
				// for update and stops the service.
				if (count == 100) {
					SpUtils.putBoolean(getActivity(), "download", true);
					if (downloadTimer != null) {
						downloadTimer.cancel();
					}
					updateStatusText.setText("下载完成(点击更新)");
					updateState = 3;
					Intent countServiceIntent = new Intent(getActivity(), CountService.class);
					getActivity().stopService(countServiceIntent);
				}
			}
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				// level is used directly as a percentage in the 20% checks; the broadcast's scale
				// extra is not read.
				int level = intent.getIntExtra("level", 0); // 获取当前电量

				// Any status other than charging, including the default used when the extra is
				// missing, counts as not charging.
				int status = intent.getIntExtra("status", 7); // 电池充电状态
				if (status == BatteryManager.BATTERY_STATUS_CHARGING) { // 电池正在充电
					charging = true;
				} else {
					charging = false;
				}

				batteryLevel = level;

			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// 刷新所有信息
		if (DeviceState.isConnected()) {
			((SetBlueActivity) getActivity()).showProgressText("");
			deviceController.requestDeviceInfo();
			deviceController.requestVoiceStatus();
			deviceController.requestHintStatus();
			deviceController.requestStandbyStatus();
			deviceController.requestLightStatus();
		}

	}

	/**
	 * Redraws the switches from DeviceState, hides the update mark when disconnected and shows the
	 * language label or the placeholder.
	 */
	public void refreshSettingsIcons() {

		if (DeviceState.isLightOn()) {
			lightIcon.setImageResource(R.drawable.on_icon);
		} else {
			lightIcon.setImageResource(R.drawable.off_icon);
		}

		if (DeviceState.isVoiceOn()) {
			voiceIcon.setImageResource(R.drawable.on_icon);
		} else {
			voiceIcon.setImageResource(R.drawable.off_icon);
		}

		if (DeviceState.isHintOn()) {
			hintIcon.setImageResource(R.drawable.on_icon);
		} else {
			hintIcon.setImageResource(R.drawable.off_icon);
		}

		if (DeviceState.isStandbyOn()) {
			standbyIcon.setImageResource(R.drawable.on_icon);
		} else {
			standbyIcon.setImageResource(R.drawable.off_icon);
		}

		if (!DeviceState.isConnected()) {
			updateStatusText.setText("未知");
			updateIcon.setVisibility(View.GONE);
		}
		// An index of 0 shows the placeholder; otherwise index minus one selects the label, so
		// values from 1 to 3 are expected.
		languageText.setText((DeviceState.getLanguageIndex() == 0) || "".equals(DeviceState.getDeviceModel()) ? "未知" : languageNames[DeviceState.getLanguageIndex() - 1]);

	}

	/**
	 * The dialog cannot be cancelled by tapping outside; confirming leaves the network choice to
	 * UpdateConfirmListener, while cancelling does nothing.
	 */
	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.creat_down_dialog, null);
		TextView upVersion = (TextView) layout.findViewById(R.id.tv_down_version);
		TextView dowmVersion = (TextView) layout.findViewById(R.id.tv_down_versize);
		TextView downDetail = (TextView) layout.findViewById(R.id.tv_down_verintroduce);
		upVersion.setText("版本: " + DeviceState.getFirmwareVersion());
		dowmVersion.setText("固件大小: " + DeviceState.getFirmwareSize());
		downDetail.setText(DeviceState.getUpdateNotes());
		builder.setView(layout);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new UpdateConfirmListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();

	}

	/**
	 * Expects a non-null firmware path, since new File(null) throws. A missing file resets
	 * updateState to 1 and clears the download flag. A zero CRC shows an error and unlocks. A
	 * valid package sets firmwareFile and sends the DFU start command.
	 */
	private void prepareFirmware() {
		File f = new File(DeviceState.getFirmwarePath());
		if (!f.exists()) {
			updateState = 1;
			SpUtils.putBoolean(getActivity(), "download", false);

		} else {
			firmwareCrc = deviceController.calculateCrc(f);
			if (firmwareCrc == 0) { // crc为0说明遇到了问题
				updateStatusText.setText("升级包不合格(点击重新下载)");
				((SetBlueActivity) getActivity()).updateItem("10227", "失败");
				unlockUi();

			} else {
				// crc不为0说明是正常的
				DeviceState.setFirmwareDownloaded(true);
				// 交换高低16位
				firmwareCrc = (firmwareCrc & 0xffffL) << 16 | (firmwareCrc & 0xffff0000L) >> 16;
				firmwareFile = f;
				Logger.info("BLUE---UPDATE:发起app准备好升级命令CRC:" + firmwareCrc);
				((SetBlueActivity) getActivity()).updateItem("10227", "失败");
				deviceController.sendDfuStart();
			}
		}

	}

	// 处理升级进度的Handler
	class UpdateHandler extends Handler {
		/**
		 * Message 0 is a progress tick, 1 a failure, 2 a success and 3 a download timeout.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 更新，字动增长条
				progress = (progress >= 100) ? 100 : progress;
				if (progress < 100) {
					// 小于100%
					completeCount = 0;// 完成数清零
					updateText.setText("正在更新" + progress + "%");
					// Checked on every tick; if Bluetooth is off, BLE is missing or the link
					// dropped, the update fails and the timer stops.
					if (!(BluetoothHelper.isBluetoothEnabled() && BluetoothHelper.isBleSupported() && DeviceState.isConnected())) {
						// 蓝牙状态不对或连接断
						unlockUi();
						((SetBlueActivity) getActivity()).updateItem("10229", "失败");
						ToastUtils.show(getActivity(), "升级失败");
						updateStatusText.setText("升级失败");
						progressTimer.cancel();
					}

				} else {
					// 大于等于100%
					updateText.setText("等待耳机重启");

					setBlueUpText.setText("升级固件传输完成正在更新\n稍后耳机会自动重启请耐心等待");
				}
				// The bar gets half the percentage, e.g. 52% sets position 26.
				updateProgress.setPosition(progress / 2);
				if (progress == 100) {
					completeCount++;
					// 120 ticks of 600 ms is a 72 s wait for the headset to restart before success
					// is reported.
					if (completeCount == 120) {
						// 等待的重启时间
						((SetBlueActivity) getActivity()).updateItem("10229", "成功");
						unlockUi();
						updateStatusText.setText(DeviceState.getDeviceName());
						ToastUtils.show(getActivity(), "升级成功，请手动连接蓝牙耳机");
						SpUtils.putBoolean(getActivity(), "set_ivUpdate", false);

						progressTimer.cancel();
					}
				}
				Logger.info("TBL--进度：" + progress + "%");
				Logger.info("TBL--蓝牙连接的状态" + DeviceState.isConnected());
				break;
			case 1:
				progress = 0;
				Toast.makeText(getActivity(), "升级失败!", Toast.LENGTH_SHORT).show();
				updateText.setText("升级失败!");
				Logger.info("TBL--升级失败!");
				break;
			case 2:
				// Success forces the percentage to 100 and hands the rest to onUpdateSuccess.
				progress = 100;
				dfuStage = 5;
				Toast.makeText(getActivity(), "升级成功!", Toast.LENGTH_SHORT).show();
				onUpdateSuccess();
				break;
			case 3:
				// Timeout path: stops the service and deletes the partial package so the next tap,
				// with updateState 1, downloads again from scratch.
				Intent intent = new Intent(getActivity(), CountService.class);
				getActivity().stopService(intent);
				updateStatusText.setText("网络中断，点击重试");
				// 删除原更新包
				updateState = 1;
				File f = new File(DeviceState.getFirmwarePath());
				if (f != null && f.exists()) {
					f.delete();
				}
				break;
			}
		}
	}

	/**
	 * The second setText replaces the device name with the stored firmware version. The UI
	 * unlocks, updateState goes back to 0 and the package file is deleted.
	 */
	public void onUpdateSuccess() {
		((SetBlueActivity) getActivity()).updateItem("10229", "成功");
		// 赋给更新后的版本号
		updateStatusText.setText(DeviceState.getDeviceName());
		updateStatusText.setText(SpUtils.getString(getActivity(), "firmware_version"));
		Logger.info("数值+DeviceInfo" + DeviceState.getDeviceName() + "+网络获取+" + SpUtils.getString(getActivity(), "firmware_version"));
		// 隐藏更新图标
		SpUtils.putBoolean(getActivity(), "set_ivUpdate", false);
		unlockUi();
		updateState = 0;
		DeviceState.setUpdating(false);

		File f = new File(DeviceState.getFirmwarePath());
		if (f != null && f.exists()) {
			f.delete();
		}

	}

	public void onUpgradeStarted() {
		dfuStage = 4;
	}

	@Override
	public void onStop() {
		// Reports the switch and language values again under separate item codes when the screen
		// stops, only while connected.
		super.onStop();

		if (DeviceState.isConnected()) {
			if (DeviceState.isVoiceOn()) {
				((SetBlueActivity) getActivity()).updateItem("10221", "开");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10221", "关");
			}
		}
		if (DeviceState.isConnected()) {
			if (DeviceState.isStandbyOn()) {
				((SetBlueActivity) getActivity()).updateItem("10223", "开");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10223", "关");
			}
		}

		if (DeviceState.isConnected()) {
			if (DeviceState.isLightOn()) {
				((SetBlueActivity) getActivity()).updateItem("10236", "开");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10236", "关");
			}
		}
		if (DeviceState.isConnected()) {
			if (DeviceState.isHintOn()) {
				((SetBlueActivity) getActivity()).updateItem("10238", "开");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10238", "关");
			}
		}
		if (DeviceState.isConnected()) {
			if ((DeviceState.getLanguageIndex() - 1) == 0) {
				((SetBlueActivity) getActivity()).updateItem("10240", "普通话");
			} else if ((DeviceState.getLanguageIndex() - 1) == 1) {
				((SetBlueActivity) getActivity()).updateItem("10240", "粤语");
			} else {
				((SetBlueActivity) getActivity()).updateItem("10240", "无提示");
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initViews.
		getActivity().unregisterReceiver(receiver);

	}

	/**
	 * headSelectType from 0 to 2 picks one entry in both parallel arrays: 0 headset, 1 headset and
	 * phone, 2 phone. Only an OK button is offered, so the update does not start.
	 */
	private void showBatteryLowDialog(int headSelectType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.creat_hintup_dialog, null);
		TextView hintUpTitle = (TextView) layout.findViewById(R.id.tv_hintup_title);
		ImageView hintUpIcon = (ImageView) layout.findViewById(R.id.iv_hintup_icon);
		TextView hintUpMessage = (TextView) layout.findViewById(R.id.tv_hintup_message);
		String dialogMessage[] = { "您的耳机电量已不多", "您的耳机、手机电量已不多", "您的手机电量已不多" };
		int headImage[] = { R.drawable.iv_upno_ear, R.drawable.iv_upno_earphone, R.drawable.iv_upno_phone };

		hintUpTitle.setText("请充电后再试");
		hintUpIcon.setBackgroundResource(headImage[headSelectType]);
		hintUpMessage.setText(dialogMessage[headSelectType]);
		builder.setView(layout);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", null);
		builder.show();
	}

	/**
	 * Uses a different order than showBatteryLowDialog: 0 headset, 1 phone, 2 both. Confirming
	 * starts startDfu through ChargingConfirmListener.
	 */
	private void showChargingWarningDialog(int headSelectType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.creat_hintup_dialog, null);
		TextView hintUpTitle = (TextView) layout.findViewById(R.id.tv_hintup_title);
		ImageView hintUpIcon = (ImageView) layout.findViewById(R.id.iv_hintup_icon);
		TextView hintUpMessage = (TextView) layout.findViewById(R.id.tv_hintup_message);
		String dialogMessage[] = { "您的耳机电量已不多", "您的手机电量已不多", "您的耳机、手机电量已不多" };
		int headImage[] = { R.drawable.iv_up_ear, R.drawable.iv_up_phone, R.drawable.iv_up_earphone };

		hintUpTitle.setText("升级中请勿拔出充电器");
		hintUpIcon.setBackgroundResource(headImage[headSelectType]);
		hintUpMessage.setText(dialogMessage[headSelectType]);
		builder.setView(layout);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new ChargingConfirmListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Mobile-data warning; confirming starts the download and its timeout.
	 */
	final void showNetworkDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.creat_net_dialog, null);
		TextView updateNetDialog = (TextView) layout.findViewById(R.id.tv_net_info);
		updateNetDialog.setText("您当前处于2G/3G/4G网络中，下载可\n能会产生资费，确认现在下载么？");
		builder.setView(layout);
		builder.setCancelable(false);
		builder.setPositiveButton("立即下载", new DownloadConfirmListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	final void showNoNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.creat_net_dialog, null);
		TextView updateNetDialog = (TextView) layout.findViewById(R.id.tv_net_info);
		updateNetDialog.setText("检测到您当前无网络连接");
		builder.setView(layout);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", null);
		builder.show();
	}

	/**
	 * Replaces the shared static timer with a one-shot task 20,000 ms later that posts message 3.
	 * Any download that has not reached 100% by then is handled as an interruption.
	 */
	final void startDownloadTimeout() {
		updateIcon.setVisibility(View.GONE);
		downloadTimer = new Timer();
		timeoutTask = new DownloadTimeoutTask(this);
		downloadTimer.schedule(timeoutTask, 20000);
	}

	/**
	 * Preselects language index minus one, clamped at 0. LanguageChoiceListener only changes the
	 * label, so no command goes to the headset.
	 */
	private void showLanguageDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setSingleChoiceItems(new String[] { "普通话", "粤语", "无提示" }, (((DeviceState.getLanguageIndex() - 1) >= 0 ? (DeviceState.getLanguageIndex() - 1) : 0)),
				new LanguageChoiceListener(this));// 显示三个按钮，点击第几个，就会选中对应序号的item
		builder.show();
	}

	private void showResetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getActivity().getLayoutInflater().inflate(R.layout.creat_net_dialog, null);
		TextView updateNetDialog = (TextView) layout.findViewById(R.id.tv_net_info);
		updateNetDialog.setText("耳机设置将会恢复默认值\n和手机连接信息不会被清除");
		builder.setView(layout);
		builder.setCancelable(false);
		// Confirming asks the DeviceManager to reset the headset settings.
		builder.setPositiveButton("确认", new ResetConfirmListener(this));
		builder.setNegativeButton("取消", new ResetCancelListener(this));
		builder.show();
	}

	/**
	 * A stream message acknowledges the last firmware block written.
	 */
	public void onStreamMessage() {
		// Each acknowledgement counts one block, and onBlockWritten sends the next while
		// downloadInProgress is true.
		onBlockWritten();
	}

	/**
	 * Answers a request of the headset through the device link.
	 */
	public void sendReply(GaiaPacket packet, Gaia.DfuListener status) {
		deviceController.sendReply(packet, status);
	}

	/**
	 * The headset refused the transfer; reason is the reply status.
	 */
	public void abortTransfer(String reason) {
		onDownloadFailure(reason);
	}

	/**
	 * DFU state event from the headset, see onDfuStateChanged.
	 */
	public void onDfuState(byte state) {
		// The byte widens to int, so negative values fall into the default branch.
		onDfuStateChanged(state);
	}

	/**
	 * The headset accepted the update request, so the firmware transfer begins.
	 */
	public void startTransfer() {
		// firmwareFile must already be set by prepareFirmware, which sent the DFU start command.
		beginFirmwareTransfer();
	}

	/**
	 * Starts the package download service and its 20 s timeout.
	 */
	final void startDownload() {
		getActivity().startService(new Intent(getActivity(), CountService.class));
		startDownloadTimeout();
	}

	/**
	 * Progress tick: the handler redraws the update progress (message 0).
	 */
	private static class ProgressTimerTask extends TimerTask {
		/**
		 * Holds the fragment explicitly because the class is static.
		 */
		private final MoreFragment fragment;

		ProgressTimerTask(MoreFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Runs on the Timer's own thread, so only the counter is touched here and all view work is
		 * posted to the handler.
		 */
		@Override
		public void run() {
			fragment.tickCount++;
			fragment.handler.sendEmptyMessage(0);
		}
	}

	/**
	 * The download did not finish within the timeout: handled as a network interruption (message 3).
	 */
	private static class DownloadTimeoutTask extends TimerTask {
		private final MoreFragment fragment;

		DownloadTimeoutTask(MoreFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Runs on the timer thread; it only posts message 3 and leaves the view work to the
		 * handler.
		 */
		@Override
		public void run() {
			fragment.handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Update dialog confirmed: downloads at once on Wi-Fi, asks first on mobile data, and reports
	 * a missing network.
	 */
	private static class UpdateConfirmListener implements DialogInterface.OnClickListener {
		private final MoreFragment fragment;

		UpdateConfirmListener(MoreFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Wi-Fi is checked first, so a device with both Wi-Fi and mobile data downloads without a
		 * prompt.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Context context = fragment.getActivity();
			if (NetworkUtils.isWifi(context)) {
				fragment.startDownload();
			} else if (NetworkUtils.isMobile(context)) {
				fragment.showNetworkDownloadDialog();
			} else {
				fragment.showNoNetworkDialog();
			}
		}
	}

	/**
	 * Download on mobile data confirmed.
	 */
	private static class DownloadConfirmListener implements DialogInterface.OnClickListener {
		private final MoreFragment fragment;

		DownloadConfirmListener(MoreFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			fragment.startDownload();
		}
	}

	/**
	 * The user keeps the charger connected, so the update starts.
	 */
	private static class ChargingConfirmListener implements DialogInterface.OnClickListener {
		private final MoreFragment fragment;

		ChargingConfirmListener(MoreFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			fragment.startDfu();
		}
	}

	/**
	 * Shows the chosen prompt language and closes the list.
	 */
	private static class LanguageChoiceListener implements DialogInterface.OnClickListener {
		private final MoreFragment fragment;

		LanguageChoiceListener(MoreFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * which is 0..2 in the same order as languageNames.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			fragment.languageText.setText(fragment.languageNames[which]);
			dialog.dismiss();
		}
	}

	/**
	 * Reset confirmed: the headset settings go back to their defaults.
	 */
	private static class ResetConfirmListener implements DialogInterface.OnClickListener {
		private final MoreFragment fragment;

		ResetConfirmListener(MoreFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			fragment.deviceController.reset();
		}
	}

	/**
	 * Cancelling the reset only closes the dialog.
	 */
	private static class ResetCancelListener implements DialogInterface.OnClickListener {
		private final MoreFragment fragment;

		ResetCancelListener(MoreFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
