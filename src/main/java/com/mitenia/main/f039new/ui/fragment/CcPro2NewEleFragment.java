/*
 * Shows the connected earbuds' status page: left, right and case battery, estimated music time,
 * noise mode, work mode, multipoint state and LDAC unlock or switch, and it also checks for
 * firmware updates. Device state arrives as LiveData from F39SharedViewModel and
 * F39ScannerViewModel. The observers are registered in initData after getView has injected the
 * views, and each observer stores a value in a field and redraws the matching views. The shared
 * fields ldacEnabled, denoiseOn, leftPower and rightPower let any change in LDAC, noise mode or
 * battery recompute the music-time text. LDAC unlocking runs from the click to two UUID requests,
 * then both UUID observers, then one HTTP lookup and finally one of three activities, gated by
 * waitingForUuid and requestingOrder.
 */
package com.mitenia.main.f039new.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.turbonet.base.ThreadUtils;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.f39.request.F39AppSettingRequest;
import com.galvozo.devicemanager.f39.request.F39LdacUuidRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceComponentPower;
import com.galvozo.devicemanager.models.DevicePower;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.HeatSetPagerCCPro2Fragment;
import com.mitenia.main.f039new.amd.viewmodels.F39ScannerLiveData;
import com.mitenia.main.f039new.amd.viewmodels.F39ScannerViewModel;
import com.mitenia.main.f039new.amd.viewmodels.F39SharedViewModel;
import com.mitenia.main.f039new.ui.activity.F039OtaActivity;
import com.mitenia.main.f041.dialogfragment.FIILDialogFragment;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.main.bluetooth.listeners.BluetoothAddressListener;
import com.mitenia.main.eq.model.UpdateInfo;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.main.heat_info_fragment.ldac.CreateOrderActivity;
import com.mitenia.main.heat_info_fragment.ldac.LDACProductRegistActivity;
import com.mitenia.main.heat_info_fragment.ldac.UnlockLDACActivity;
import com.mitenia.utils.AppConfig;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILCCPro2ElectricityView;
import com.umeng.analytics.MobclickAgent;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hilt entry point. The two-argument constructor supplies flagValue and bluetoothListener; with
 * the no-argument one the listener stays null, so arc clicks then only cancel the scan timer.
 */
@AndroidEntryPoint
public class CcPro2NewEleFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
	public static final String TAG = CcPro2NewEleFragment.class.getSimpleName();
	private static final String SHOW_OTA_KEY = "F039IsShowOTA";
	public static int defaultFlag = 1;
	/**
	 * The annotated views are bound by the org.xutils inject call in getView and stay null until
	 * it runs, which is why the electricity updaters null-check them before use.
	 */
	@ViewInject(R.id.back_frameLayout)
	private FrameLayout backFrame;
	@ViewInject(R.id.left_headset)
	private ImageView leftHeadset;
	@ViewInject(R.id.right_headset)
	private ImageView rightHeadset;
	@ViewInject(R.id.left_electricity_textView_xs)
	private TextView leftElectricityText;
	@ViewInject(R.id.left_electricity_view_xs)
	private FIILCCPro2ElectricityView leftElectricityView;
	@ViewInject(R.id.right_electricity_textView_xs)
	private TextView rightElectricityText;
	@ViewInject(R.id.right_electricity_view_xs)
	private FIILCCPro2ElectricityView rightElectricityView;
	@ViewInject(R.id.back_scrollView)
	private ScrollView backScrollView;
	@ViewInject(R.id.left_music_time)
	private TextView leftMusicTime;
	@ViewInject(R.id.right_music_time)
	private TextView rightMusicTime;
	@ViewInject(R.id.box_electricity_view_xs)
	private FIILCCPro2ElectricityView boxElectricityView;
	@ViewInject(R.id.box_electricity_textView_xs)
	private TextView boxElectricityText;
	@ViewInject(R.id.box_num)
	private TextView boxNumText;
	@ViewInject(R.id.tv_no_elc)
	private TextView noElcText;
	//编解码类型
	@ViewInject(R.id.coding_decoding_type_imageV)
	private ImageView codecImage;
	@ViewInject(R.id.coding_decoding_type_textV)
	private TextView codecText;
	//减噪模式
	@ViewInject(R.id.maf_type_imageV)
	private ImageView mafImage;
	@ViewInject(R.id.maf_type_textV)
	private TextView mafText;
	//低延时
	@ViewInject(R.id.low_delay_type_imageV)
	private ImageView lowDelayImage;
	@ViewInject(R.id.low_delay_type_textV)
	private TextView lowDelayText;
	//单点多连
	@ViewInject(R.id.multi_device_connection_imageV)
    private ImageView multiDeviceImage;
	@ViewInject(R.id.multi_device_connection_textV)
	private TextView multiDeviceText;
	//LDAC 布局与事件
	@ViewInject(R.id.layoutLadc)
	private RelativeLayout ldacLayout;
	@ViewInject(R.id.ldac_switch_frameLayout)
	private FrameLayout ldacSwitchFrame;
	@ViewInject(R.id.ldac_switch_imageV)
	private ImageView ldacSwitchImage;
	@ViewInject(R.id.unlock_textView)
	private TextView unlockText;
	@ViewInject(R.id.unlock_ldac_detail_textView)
	private TextView unlockDetailText;
	@ViewInject(R.id.av_elc)
	private ElcArcView elcArcView;
  //LDAC开关
	private boolean ldacEnabled = false;
	
	/**
	 * Timer created by startScanTimer that stops scanning after 8 s. It is cancelled early when
	 * the target device turns up in scan results or when the arc view is clicked.
	 */
	CountDownTimer countDownTimer;
	/**
	 * Last parsed firmware-upgrade reply. It stays null until checkFirmwareUpgrade gets a code
	 * "200" answer, and updateFirmware treats null as no update available.
	 */
	UpdateInfo updateInfo;
	/**
	 * UUID bytes of each earbud widened to int by onLeftUuid and onRightUuid. Each is reset to
	 * null on every new reply, and fetchActivationInfo waits until both are non-null.
	 */
	int[] leftUuidCode;
	int[] rightUuidCode;
	/**
	 * Address compared against each scan result in onScanResults; a match stops the scan and bonds
	 * that device.
	 */
	String targetAddress = "";
  /**
   * Set by the unlock click and cleared only when the activation lookup returns a response. While
   * it is true, every UUID reply tries fetchActivationInfo.
   */
  private boolean waitingForUuid = false;
    //单击监听事件
	protected SingleClickListener singleClickListener = new SingleClickListener() {
		@Override
		public void singleClick(View v) {
			// initData attaches this listener to the arc view, the unlock text and the LDAC switch
			// frame, and the switch dispatches on the clicked view's id.
			switch (v.getId()) {
                case R.id.rl_hexagon: 
				// The timer is cancelled before the listener is called so that its pending
				// onFinish cannot stop scanning later; the listener receives an empty address.
				case R.id.av_elc: {
						if (countDownTimer != null) {
							countDownTimer.cancel();
						}
						if (bluetoothListener != null) { bluetoothListener.deviceBluetooth(""); }
					break; }
				// shouldBlock(true) aborts when isConnect fails or isSingleConnect is true. The
				// progress dialog is shown before the requests so that it covers the wait for both
				// UUID replies.
				case R.id.unlock_textView: { //查询信息 获取激活码
					if (shouldBlock(true)) { return; }
					ProgressDialogFragment.showProgress((AppCompatActivity) getActivity());
					// Must be set before requestLdacUuids so the UUID observers know to continue
					// into fetchActivationInfo when the replies arrive.
					waitingForUuid = true;
					requestLdacUuids();
					break; }
				// The switch image's enabled flag is kept as the inverse of ldacEnabled. For
				// example, with LDAC off the image is enabled, so a click sets ldacEnabled true,
				// disables the image and sends setLDAC(1).
				case R.id.ldac_switch_frameLayout: {
					if (shouldBlock(true)) { return; }
					if (ldacSwitchImage.isEnabled()) {
						ldacEnabled = true;
						ldacSwitchImage.setEnabled(false);
					} else {
						ldacEnabled = false;
						ldacSwitchImage.setEnabled(true);
					}
					sendLdacSetting();
					break; }
				default:
					break;
			}
		}
	};

	/**
	 * Ensures the two UUID replies start at most one HTTP lookup. requestLdacUuids resets it to
	 * false at the start of each unlock attempt.
	 */
	private boolean requestingOrder = false;
	public int pidDefault = 39;
	/**
	 * Last connection state reported to onConnectionState. updatePageState shows the detail view
	 * only when this equals 6 and pid equals 39.
	 */
	private Integer connectState = 0;
	/**
	 * Set from the second byte of the PID array in showPid, or directly by bindDevice.
	 */
	private int pid = 0;
	/**
	 * True for any noise mode other than 0; it makes updateMusicTime choose the shorter estimates.
	 */
	private boolean denoiseOn = false;
	/**
	 * Last battery levels passed to the electricity updaters, kept so that LDAC or noise-mode
	 * changes can redraw the music time without a new power report. The start values -1 and 0 both
	 * fall into the lowest, charge-now branch of updateMusicTime.
	 */
	int leftPower = -1;
	int rightPower = 0;

	/**
	 * Shows the success toast whatever boolean result arrives; a timeout shows nothing.
	 */
	private final ResultCallback resultCallback = new ResultCallback() {
		@Override
		public void onComplete(boolean result) {
			LogUtils.debug("result--->" + result);
			ToastUtils.showToast(requireContext(), "设置成功");
		}

		@Override
		public void onTimeout() {
		}
	};

	private int flagValue;
	/**
	 * Receives an empty address when the arc view is clicked; it is null when the no-argument
	 * constructor was used.
	 */
	private BluetoothAddressListener bluetoothListener;

	/**
	 * Needed by the framework to recreate the fragment; it leaves flagValue at 0 and
	 * bluetoothListener null.
	 */
	public CcPro2NewEleFragment() {
	}

	/**
	 * Used when the fragment is created in code; values passed here are not restored if the
	 * framework recreates the fragment through the no-argument constructor.
	 */
	@SuppressLint("ValidFragment")
	public CcPro2NewEleFragment(int flagValue, BluetoothAddressListener bluetoothListener) {
		super();
		this.flagValue = flagValue;
		this.bluetoothListener = bluetoothListener;
	}


    /**
     * 请求固件升级信息
     */
	private void checkFirmwareUpgrade(String firmwareVersion) {
		// The dotted version string from showFirmwareVersion is appended as the version query. The
		// reply is handled on the UI thread because it sets updateInfo and may show toasts.
		HttpUtils.networkingGet("https://service.example/headset/firmware/upgrade?headsetModel=F039&language=cn&version=" + firmwareVersion, new HttpUtils.StringCallback() {
			@Override
			public void onFailure() {
				LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 39);
			}

			@Override
			public void onResponse(String responseText) {
				ThreadUtils.runOnUiThread(() -> {
                    try {
                        JSONObject object = JSON.parseObject(responseText);
                        // Data is parsed only for code "200". An updateFlag of 1 hands the URL to
                        // downloadFile, which either downloads the firmware or, when the file is
                        // already complete, shows the dialog at once.
                        if ("200".equals(object.getString("code"))) {
                            updateInfo = JSON.parseObject(object.getString("data"), UpdateInfo.class);
                            int updateFlag = updateInfo.getUpdateFlag();
                            if (updateFlag == 1) { //有新固件
								downloadFile(updateInfo.getDownloadUrl());
							}
                        } else {
                            ToastUtils.showToast(getContext(), object.getString("msg"));
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                        LogUtils.debugWithType(TAG, "onResponse: " + e.getMessage(), 2);
                    }
                });
			}
		});
	}

	/**
	 * 手动检测更新固件
	 */
	private void updateFirmware() {
	    // Called from the dialog's positive button. Every early exit shows a toast except the
	    // missing-file case, which only logs.
	    if(shouldBlock(true)) return;
		if (sharedViewModel.getActiveDevice().getValue() == null) {
			ToastUtils.showToast(getContext(), getString(R.string.ota_device_not_connected));
			return;
		}
		if (updateInfo != null) {
			int updateFlag = updateInfo.getUpdateFlag();
			if (updateFlag != 1) {
				ToastUtils.showToast(getContext(), "已经是最新固件");
				LogUtils.debug("clickUpdateFirmware: updateFlag不为1,39");
				return;
			}
			if (updateInfo.getDownloadUrl().length() == 0) {
				ToastUtils.showToast(getContext(), "已经是最新固件");
				LogUtils.debug("clickUpdateFirmware: url长度为空,39");
				return;
			}
			// The local file name is the last path segment of the download URL placed under the
			// storage root, the same rule downloadFile uses, so both find one file. For example, a
			// URL ending in /fw/a.bin maps to root + "a.bin".
			String path = StorageUtils.getFileRoot() + updateInfo.getDownloadUrl().substring(updateInfo.getDownloadUrl().lastIndexOf("/") + 1);
			File file = new File(path);
			// Only the file's presence is checked here, not its size.
			if (!file.exists()) {
				LogUtils.debug("clickUpdateFirmware: 没有文件,39");
				return;
			}
			LogUtils.debug("clickUpdateFirmware: 文件存在,39");
			Intent intent = new Intent(getContext(), F039OtaActivity.class);
			intent.putExtra("firmware_path", path);
			intent.putExtra("description", updateInfo.getDescription());
			intent.putExtra("lastVersion", updateInfo.getLastVersion());
			startActivity(intent);
		} else {
			ToastUtils.showToast(getContext(), "已经是最新固件");
			LogUtils.debug("clickUpdateFirmware: 固件网络请求失败,39");
		}
	}

	/**
	 * 解析固件版本号并检查更新
	 */

	private void showFirmwareVersion(Integer version) {
		// Observed only while the OTA prompt has not been dismissed for good. It does nothing
		// while isConnect(false) fails.
		LogUtils.debugWithType(TAG, "showFirmwareVersion: " + version, 41);
		if (!isConnect(false)) {
			LogUtils.debugTag(TAG, "showFirmwareVersion: 未连接耳机");
			return;
		}
		if (version != null) {
			// Firmware version. 0x04030c2E = "4.3.12.46"
			String versionText = ((version >> 24) & 0xff) + "." + ((version >> 16) & 0xff) + "." + ((version >> 8) & 0xff) + "." + ((version) & 0xff);
			LogUtils.debugWithType(TAG, "showFirmwareVersion: " + versionText, 41);
			((MainActivity)getActivity()).saveLog("40012", versionText);
			// The dotted string, with the most significant byte first, is exactly what
			// checkFirmwareUpgrade sends as the version.
			checkFirmwareUpgrade(versionText);
		}
	}

	/**
	 * 展示对应的 pid
	 * @param pidB
	 */
	private void showPid(byte[] pidB) {
		// Arrays that are null or shorter than 3 bytes are ignored, and only the second byte is
		// used.
		LogUtils.debugTag(TAG, "showPID: "  + Arrays.toString(pidB));
		if (pidB == null) {
			return; }
		if (pidB.length < 3) {
			return; }
		// For example, {0x00, 0x27, 0x01} gives pid 39; byte values above 127 sign-extend to
		// negative numbers and so never equal 39.
		pid = pidB[1];
		updatePageState("showPID");
	}

	/**
	 * 根据连接状态更新界面
	 * @param from
	 */
	private void updatePageState(String from) {
		// The connected view needs both state 6 from onConnectionState and pid 39 from showPid or
		// bindDevice. Either value arriving alone leaves the placeholder frame visible.
		boolean isConnected = connectState == 6 && pid == 39;
		Log.e(TAG, "setPageState:isConnected=" + isConnected + ", state = " + connectState);
		// The dialog dismissal and the analytics event happen every time the page is re-evaluated
		// as connected, not only when the state first changes.
		if (isConnected) {
			LogUtils.debugTag(TAG, getContext().getClass()+""); ProgressDialogFragment.myDismiss();
			Map<String, String> map = new HashMap<>();
			map.put("isLog", "40");
			MobclickAgent.onEventValue(getContext(), "38029", map, 0);
		}

		Log.e(TAG, "setPageState: " +  this + ", -->" + hashCode() +  "来源： " + from + "-->" + backFrame  + ", " + backScrollView);
		// The views are null-checked because bindDevice is public and may run before getView has
		// injected them.
		if (backFrame != null) {
			backFrame.setVisibility(isConnected ? View.GONE : View.VISIBLE);
		}
		if (backScrollView != null) {
			backScrollView.setVisibility(isConnected ? View.VISIBLE : View.GONE);
		}

	}

	/**
	 * 本次注解的视图模型共享变量
	 */
	private F39SharedViewModel sharedViewModel;
	/**
	 * 扫描设备使用
	 */
	private F39ScannerViewModel scannerViewModel;


	@Override
	public View getView(ViewGroup container) {
		// Inflates the layout and injects the annotated fields; initData dereferences those views,
		// so this must come first.
		View view = inflater.inflate(R.layout.fragment_ele_cc_pro2_new, container, false);
		org.xutils.x.view().inject(this, view);
		return view;
	}

	@Override
	public void initData() {
		// Both ViewModels are scoped to this fragment through ViewModelProvider(this), so these
		// instances belong to it alone.
		sharedViewModel = new ViewModelProvider(this).get(F39SharedViewModel.class);
		scannerViewModel = new ViewModelProvider(this).get(F39ScannerViewModel.class);
		elcArcView.setOnClickListener(singleClickListener);
        unlockText.setOnClickListener(singleClickListener);
        ldacSwitchFrame.setOnClickListener(singleClickListener);
		observeViewModels();
	}
	
	private void observeViewModels() {
		// Every observer uses the view lifecycle owner, so it stops when the view is destroyed and
		// is not registered twice when the view is recreated.
		noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_cc_pro2));
		scannerViewModel.getScannerRepository().getScannerResults().observe(getViewLifecycleOwner(), this::onScanResults);
		sharedViewModel.getDevicePID().observe(getViewLifecycleOwner(), this::showPid);
		sharedViewModel.getDeviceConnectionState().observe(getViewLifecycleOwner(), this::onConnectionState);
		sharedViewModel.getDenoiseMode().observe(getViewLifecycleOwner(), this::onDenoiseMode);
		sharedViewModel.getDeviceWorkMode().observe(getViewLifecycleOwner(), this::onWorkMode);
		sharedViewModel.getDeviceMultiple().observe(getViewLifecycleOwner(), this::onMultipleChanged);
		sharedViewModel.getDeviceLDAC().observe(getViewLifecycleOwner(), this::onLdacStatus);
		sharedViewModel.getDeviceLDACState().observe(getViewLifecycleOwner(), this::onLdacState);
        sharedViewModel.getLeftLadcUuid().observe(getViewLifecycleOwner(), this::onLeftUuid);
        sharedViewModel.getRightLadcUuid().observe(getViewLifecycleOwner(), this::onRightUuid);
		// 没有展示过进行 补充入口
		if (!SpUtils.getBoolean(FiilApplication.instance, "F039IsShowOTA")) {
			// Once the dialog's negative button stores the flag as true, later views never observe
			// the firmware version and no update check runs.
			sharedViewModel.getDeviceFirmwareVersion().observe(getViewLifecycleOwner(), this::showFirmwareVersion);
		}
        // The long-press LDAC test hook is attached only when AppConfig.debugMode is set.
        if (AppConfig.debugMode) { ldacLayout.setOnLongClickListener(this::onLongClickLdac); }
    }

	/**
	 * Passes update on to isConnect as showMsg. Both LDAC click actions and updateFirmware use
	 * this check.
	 */
	private boolean shouldBlock(boolean update) {
		return !isConnect(update) || isSingleConnect();
	}

	/**
	 * On a match, scanning and the timer are stopped before bonding, so the timer's onFinish does
	 * not stop scanning again.
	 */
	private void onScanResults(F39ScannerLiveData devicesUpdate) {
		LogUtils.debugWithType(TAG, "setupDeviceStatus: "  + devicesUpdate.getDevices(), 2);
		for (ABDevice device : devicesUpdate.getDevices()) {
			if (targetAddress.equals(device.getAddress())) {
				scannerViewModel.getScannerRepository().stopScan();
				if (countDownTimer != null) { countDownTimer.cancel(); }
				sharedViewModel.getDeviceRepository().bondDevice(device);
				// stopScan cleared the list being iterated
				break;
			}
		}
	}
	/**
	 * Sends two setActivateLdac requests: one 17-byte array left at zeros, and one whose first
	 * byte is 1. Returning false reports the long click as not consumed.
	 */
	private boolean onLongClickLdac(View view) {
		LogUtils.debugWithType(TAG, "initViewModel: ", 3);
		byte[] data = new byte[17];
		byte[] failed = new byte[17];
		failed[0] = (byte) 0x01;
		DeviceCommManager.RequestCallback callback = new DeviceCommManager.RequestCallback() {
			@Override
			public void onComplete(@NonNull Request request, @Nullable Object o) {
				// Each completed request asks again for the open and activation states so that the
				// LDAC observers redraw.
				sharedViewModel.sendRequest(F39LdacUuidRequest.getOpenState());
				sharedViewModel.sendRequest(F39LdacUuidRequest.getActivationState());
			}

			@Override
			public void onTimeout(@NonNull Request request) {

			}
		};
		sharedViewModel.sendRequest(F39AppSettingRequest.setActivateLdac(data), callback);
		sharedViewModel.sendRequest(F39AppSettingRequest.setActivateLdac(failed), callback);
		return false;
	}

	/**
	 * 降噪模式 展示
	 * 0x00: off
	 * 0x01: noise reduction 降噪
	 * 0x02: open zone 开放
	 * 0x03: both way 兼听
	 * 其他: wind 风中
	 */
	private void onDenoiseMode(Byte denoise) {
		// A null value counts as 0 (off). denoiseOn is updated before the music times are redrawn
		// because updateMusicTime reads it.
		Log.e(TAG, "denoiseMode: value=" + denoise);
		if (denoise == null) { denoise = 0; }
		denoiseOn = denoise != 0;
		updateMusicTime(leftMusicTime, leftPower);
		updateMusicTime(rightMusicTime, rightPower);

		if (denoise == 0) {
			mafImage.setImageResource(R.drawable.fiil_cc_pro2_maf_close);
			mafText.setText("MAF关");
		} else if (denoise == 1) {
			mafImage.setImageResource(R.drawable.fiil_cc_pro2_noise_select);
			mafText.setText("降噪");
		} else if (denoise == 2) {
			mafImage.setImageResource(R.drawable.fiil_cc_pro2_open_select);
			mafText.setText("开放");
		} else if (denoise == 3) {
			mafImage.setImageResource(R.drawable.fiil_cc_pro2_listen_select);
			mafText.setText("兼听");
		} else {
			mafImage.setImageResource(R.drawable.fiil_cc_pro2_wind_select);
			mafText.setText("风中");
		}
	}

	/**
	 * 展示设备连接状态
	 * @param s
	 */
	private void onConnectionState(Integer s) {
		// A null state keeps the previous connectState but still re-evaluates the page.
		LogUtils.debug("state=" + s);
		if (s != null) { connectState = s; }
		updatePageState("onDeviceConnectionStateChanged");
	}

	/**
	 * 展示充电盒的电量,兼容了都没有电量的情况
	 * @param boxEectricity
	 */
	private void updateCaseElectricity(int boxEectricity) {
	     Log.d(TAG, "getBoxEectricity: " + boxEectricity);
		if (boxElectricityView == null || boxNumText == null || boxElectricityText == null) { return; }
		// Only -1 counts as missing, and onReceiveDevicePower sends it when getCasePower is null;
		// 0 falls through to the charge-now texts.
		if (boxEectricity == -1) {
			Log.d(TAG, "getBoxEectricity: 充电盒错误");
			boxElectricityView.setValue(0.0);
			boxNumText.setText("未连接");
			boxElectricityText.setText("未连接");
			return; }
		// The level label and the charge count use different thresholds. For example, 65 gives a
		// bar at 0.65, the medium label (41 to 70) and two charges (50 to 79).
		boxElectricityView.setValue(boxEectricity / 100.0);
		if (boxEectricity >= 71) {
			boxElectricityText.setText("电量高");
		} else if (boxEectricity >= 41){
			boxElectricityText.setText("电量中");
		} else if (boxEectricity >= 11) {
			boxElectricityText.setText("电量低");
		} else {
			boxElectricityText.setText("请充电"); }
		if (boxEectricity >= 80) {
			boxNumText.setText("充电3次");
		} else if (boxEectricity >= 50) {
			boxNumText.setText("充电2次");
		} else if (boxEectricity >= 20) {
			boxNumText.setText("充电1次");
		} else if (boxEectricity > 0) {
			boxNumText.setText("充电<1次");
		} else {
			boxNumText.setText("请充电");
		}
	}


	/**
	 * 根据LDAC状态进行显示
	 * @param status
	 */
	private void updateLdacVisibility(int status) {
		// Status 0 shows the unlock link and hides the switch; any other value shows the switch
		// and hides the link.
		if (status == 0) {
			ldacSwitchFrame.setVisibility(View.GONE);
			unlockText.setVisibility(View.VISIBLE);
			unlockDetailText.setText("注意: 耳机蓝牙音频解码同时需要手机等对应设备的支持");
		} else {
			ldacSwitchFrame.setVisibility(View.VISIBLE);
			unlockText.setVisibility(View.GONE);
			unlockDetailText.setText("启用LDAC音频解码后，蓝牙多点畅连2.0以及游戏模式低延时将关闭。当LDAC解码出现卡顿时，选择偏重连接质量的比特率有助于改善卡顿。");
		}
	}

	/**
	 * 修改ldac的初始状态
	 */
	private void onLdacStatus(Byte s) {
		// A value of 1 means on and any other non-null value means off. The switch image is
		// enabled when LDAC is off, the same convention the click handler uses, and the music
		// times are redrawn with the matching estimate set.
		if (s !=  null) {
			ldacEnabled = s == 1;
			ldacSwitchImage.setEnabled(!ldacEnabled);
			updateMusicTime(leftMusicTime, leftPower);
			updateMusicTime(rightMusicTime, rightPower);
		}
	}

	/**
	 * 修改ldacState 状态
	 * @param b
	 */
	private void onLdacState(Byte b) {
		// A null value is shown as 0, the locked layout.
		updateLdacVisibility(b == null ? 0 : b);
	}

	/**
	 * 更新LDAC的状态
	 */
	private void sendLdacSetting() {
		// Sends ldacEnabled, already toggled by the click handler, as byte 1 or 0 without a
		// callback.
		sharedViewModel.sendRequest(F39AppSettingRequest.setLDAC((byte) (ldacEnabled ? 1 : 0)));
	}

	private void requestLdacUuids() {
		// Clearing the flag first lets this attempt's UUID replies start a fresh lookup even if an
		// earlier attempt already ran one.
		requestingOrder = false;
		sharedViewModel.sendRequest(F39LdacUuidRequest.getLeftUuid());
		sharedViewModel.sendRequest(F39LdacUuidRequest.getRightUuid());
	}

	/**
	 * 监听左耳LdacUuid 的状态
	 * @param leftBytes
	 */
	private void onLeftUuid(byte[] leftBytes) {
		// The array is reset on every reply so that a null reply clears a stale UUID. Bytes widen
		// to int with their sign, so byte 0xF0 becomes -16.
		LogUtils.debugWithType(TAG, "leftUUid: " + Arrays.toString(leftBytes), 3);
		leftUuidCode = null;
		if (leftBytes == null) { return; }
		leftUuidCode = new int[leftBytes.length];
		for (int i = 0; i < leftBytes.length; i++) {
			leftUuidCode[i] = leftBytes[i]; }
		// Both UUID observers call this; fetchActivationInfo proceeds only once both arrays are
		// non-null.
		if (waitingForUuid) { fetchActivationInfo(); }
	}

	/**
	 * 查看关闭/开放单点多连的设置
	 * @param multi
	 */
    private void onMultipleChanged(Byte multi) {
		 // A null value is ignored, leaving the last shown state.
		 LogUtils.debug("getDeviceMultiple=" + multi);
		 if (multi == null) { return; }
		 updateMultiple(multi);
	 }

	/**
	 * 更新单点/多点连接的界面信息
	 * @param multi
	 */
	private void updateMultiple(int multi) {
		// 0 shows single-point; every other value shows the multipoint icon.
		if (multi == 0) {
			multiDeviceImage.setImageResource(R.drawable.single_select);
			multiDeviceText.setText("单点");
		} else {
			multiDeviceImage.setImageResource(R.drawable.duo_dian);
			multiDeviceText.setText("畅连");
		}
	}
	/**
	 * 监听右耳LdacUuid 的状态
	 * @param rightBytes
	 */
	private void onRightUuid(byte[] rightBytes) {
		// Handles the right earbud the same way onLeftUuid handles the left; whichever side
		// arrives second lets fetchActivationInfo go ahead.
		LogUtils.debugWithType(TAG, "rightUUid: " + Arrays.toString(rightBytes), 3);
		rightUuidCode = null;
		if (rightBytes == null) { return; }
		rightUuidCode = new int[rightBytes.length];
		for (int i = 0; i < rightBytes.length; i++) {
			rightUuidCode[i] = rightBytes[i]; }
		if (waitingForUuid) { fetchActivationInfo(); }
	}

	// 0: 音乐模式, 1: 游戏模式
	private void updateWorkModeIcon(int value) {
		// Values other than 0 and 1 leave the icon and text unchanged.
		switch (value) {
			case 0x00: {
				Log.d(TAG, "onResult: 音乐(默认)");
				lowDelayImage.setImageResource(R.mipmap.cc_music_select);
				lowDelayText.setText("音乐");
				break;
			}
			case 0x01: {
				Log.d(TAG, "onResult: 游戏");
				lowDelayImage.setImageResource(R.mipmap.cc_game_select);
				lowDelayText.setText("游戏");
				break;
			}
		}
	}

	/**
	 * 根据最新的工作模式进行UI修改部份信息
	 * @param workMode
	 */
	private void onWorkMode(Byte workMode) {
	     Log.e(TAG, "getWorkMode: " + workMode);
		  // A null value is ignored; the Byte is widened to int for the switch.
		  if (workMode == null) { return; }
		  updateWorkModeIcon(workMode);
	 }

	 /**
	  * Runs for 8 s with 1 s ticks that only log, and then stops the scanner.
	  */
	 void startScanTimer() {
			countDownTimer = new CountDownTimer(8000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				com.mitenia.utils.DebugLog.d("seconds remaining: " + millisUntilFinished / 1000L);
			}
			@Override
			public void onFinish() {
				com.mitenia.utils.DebugLog.d("结束");
				scannerViewModel.getScannerRepository().stopScan();
			}
		}.start();
	}

	/**
	 * 根据左右耳UUID获取激活信息,并跳转对应界面
	 */
	void fetchActivationInfo() {
		LogUtils.debugWithType(TAG, "getOrderNetworking: leftUUIDBuff: " + NewBlueToothUtils.getInstance().byteToHexStr(leftUuidCode, ""),2);
		LogUtils.debugWithType(TAG, "getOrderNetworking: rightUUIDBuff: " + NewBlueToothUtils.getInstance().byteToHexStr(rightUuidCode, ""),2);
		// Waits until both sides are present. requestingOrder then ensures that only the first
		// call after requestLdacUuids reaches the network.
		if (leftUuidCode == null || rightUuidCode == null) { return; }
		if (requestingOrder) { return; }

		String leftUUID = NewBlueToothUtils.getInstance().byteToHexStr(leftUuidCode, "");
		String rightUUID = NewBlueToothUtils.getInstance().byteToHexStr(rightUuidCode, "");
		// deviceCode is the left hex string, a comma, then the right hex string.
		String uuidCode = leftUUID + "," + rightUUID;
		LogUtils.debugWithType(TAG, "getOrderNetworking: " + uuidCode, 2);

		ProgressDialogFragment.showProgress((AppCompatActivity) getActivity());
		String url = "http://service.example/app/headset/activation/info?deviceCode=" + uuidCode;
		// Set before the request is sent, so a second UUID reply that arrives in the meantime
		// returns early.
		requestingOrder = true;
		HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
			@Override
			public void onFailure() {
				ProgressDialogFragment.myDismiss();
			}
			@Override
			public void onResponse(String responseText) {
				// The response chooses one of three screens. A non-empty activateCode opens
				// UnlockLDACActivity. Otherwise a non-empty orderSn opens CreateOrderActivity with
				// both UUID arrays, and if that is also empty LDACProductRegistActivity opens with
				// the arrays; each screen gets type 2.
				ProgressDialogFragment.myDismiss();
				waitingForUuid = false;
				JSONObject object;
				try {
					object = JSON.parseObject(responseText);
					if ("200".equals(object.getString("code"))) {
						JSONObject obj = JSON.parseObject(object.getString("data"));
						String activateCode = obj.getString("activateCode");
						// A missing key makes getString return null, and the exception thrown by
						// isEmpty is caught below and shown as the busy toast.
						if (!activateCode.isEmpty()) { // 有激活码
							Intent intent = new Intent(getContext(), UnlockLDACActivity.class);
							intent.putExtra("activateCode", activateCode);
							intent.putExtra("type", 2);
							startActivity(intent);
							return;
						}
						String orderSn = obj.getString("orderSn");
						if (!orderSn.isEmpty()) { // 无激活码
							Intent intent = new Intent(getContext(), CreateOrderActivity.class);
							intent.putExtra("orderSn", orderSn);
							intent.putExtra("leftCode", leftUuidCode);
							intent.putExtra("rightCode", rightUuidCode);
							intent.putExtra("type", 2);
							startActivity(intent);
						} else {
							Intent intent = new Intent(getContext(), LDACProductRegistActivity.class);
							intent.putExtra("leftCode", leftUuidCode);
							intent.putExtra("rightCode", rightUuidCode);
							intent.putExtra("type", 2);
							startActivity(intent);
						}
					} else {
						ToastUtils.showToast(getContext(), object.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.debugWithType(TAG, "onDestroy: ", 3);
		elcArcView = null;
		noElcText = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the arc view's animation when the view is torn down. This runs before onDestroy
		// sets elcArcView to null.
		elcArcView.animationDestory();
	}

	
	/**
	 * 设置圆环ArcView圆环进度Progress
	 */
	public void setCirProgress() {
		// Resets the arc to 0; the null check covers calls made after onDestroy.
		if (elcArcView != null) {
			elcArcView.setProgress(0);
		}
	}
	
	/**
	 * Connection state comes from the parent HeatSetPagerCCPro2Fragment. Under any other parent
	 * this always returns false, which blocks every LDAC action and the firmware update.
	 */
	public boolean isConnect(boolean showMsg) {
		Fragment fragment = getParentFragment();
		if (fragment instanceof HeatSetPagerCCPro2Fragment) {
			return ((HeatSetPagerCCPro2Fragment)fragment).checkConnect(showMsg);
		}
		return false;
	}	
	/**
	 * Returns false under any other parent, so shouldBlock then depends only on isConnect.
	 */
	public boolean isSingleConnect() {
		Fragment fragment = getParentFragment();
		if (fragment instanceof HeatSetPagerCCPro2Fragment) {
			return ((HeatSetPagerCCPro2Fragment)fragment).isSingleHeader();
		}
		return false;
	}

	/**
	 * Looks up an estimate by 10-point battery band from 91 down to 11, then by LDAC on or off and
	 * noise mode on or off; anything below 11, including -1 and 0, asks the user to charge. For
	 * example, power 85 with LDAC off and noise mode on falls in the 81 to 90 band and shows about
	 * 4.0 hours, while LDAC on with noise off shows 3.5 hours.
	 */
	void updateMusicTime(TextView textView, float power) {
		if (power >= 91) {
			if (ldacEnabled) {
				if (!denoiseOn) {
					textView.setText("约4.0小时音乐");
				} else {
					textView.setText("约3.0小时音乐");
				}
			} else {
				if (!denoiseOn) {
					textView.setText("约7.0小时音乐");
				} else {
					textView.setText("约4.5小时音乐");
				}
			}
		} else if (power >= 81) {
			if (ldacEnabled) {
				if (!denoiseOn) {
					textView.setText("约3.5小时音乐");
				} else {
					textView.setText("约2.5小时音乐");
				}
			} else {
				if (!denoiseOn) {
					textView.setText("约6.0小时音乐");
				} else {
					textView.setText("约4.0小时音乐");
				}
			}
		} else if (power >= 71) {
			if (ldacEnabled) {
				if (!denoiseOn) {
					textView.setText("约3.0小时音乐");
				} else {
					textView.setText("约2.0小时音乐");
				}
			} else {
				if (!denoiseOn) {
					textView.setText("约5.5小时音乐");
				} else {
					textView.setText("约3.5小时音乐");
				}
			}
		} else if (power >= 61) {
			if (ldacEnabled) {
				if (!denoiseOn) {
					textView.setText("约2.5小时音乐");
				} else {
					textView.setText("约2.0小时音乐");
				}
			} else {
				if (!denoiseOn) {
					textView.setText("约4.5小时音乐");
				} else {
					textView.setText("约3.0小时音乐");
				}
			}
		} else if (power >= 51) {
			if (ldacEnabled) {
				if (!denoiseOn) {
					textView.setText("约2.0小时音乐");
				} else {
					textView.setText("约1.5小时音乐");
				}
			} else {
				if (!denoiseOn) {
					textView.setText("约4.0小时音乐");
				} else {
					textView.setText("约2.5小时音乐");
				}
			}
		} else if (power >= 41) {
			if (ldacEnabled) {
				if (!denoiseOn) {
					textView.setText("约1.5小时音乐");
				} else {
					textView.setText("约1.5小时音乐");
				}
			} else {
				if (!denoiseOn) {
					textView.setText("约3.0小时音乐");
				} else {
					textView.setText("约2.0小时音乐");
				}
			}
		} else if (power >= 31) {
			if (ldacEnabled) {
				if (!denoiseOn) {
					textView.setText("约1.5小时音乐");
				} else {
					textView.setText("约1.0小时音乐");
				}
			} else {
				if (!denoiseOn) {
					textView.setText("约2.5小时音乐");
				} else {
					textView.setText("约1.5小时音乐");
				}
			}
		} else if (power >= 21) {
			if (ldacEnabled) {
				if (!denoiseOn) {
					textView.setText("约1.0小时音乐");
				} else {
					textView.setText("约1.0小时音乐");
				}
			} else {
				if (!denoiseOn) {
					textView.setText("约2.0小时音乐");
				} else {
					textView.setText("约1.0小时音乐");
				}
			}
		} else if (power >= 11) {
			if (ldacEnabled) {
				if (!denoiseOn) {
					textView.setText("约0.5小时音乐");
				} else {
					textView.setText("约0.5小时音乐");
				}
			} else {
				if (!denoiseOn) {
					textView.setText("约1.0小时音乐");
				} else {
					textView.setText("约0.5小时音乐");
				}
			}
		} else {
			textView.setText("请充电");
		}
	}


	/**
	 * 设置左耳机的电量展示
	 * @param leftEle
	 */
	private void updateLeftElectricity(int leftEle) {
		// The views are checked before leftPower is stored, so a report that arrives before
		// injection is not kept for later music-time redraws.
		if (leftHeadset == null || leftElectricityView == null || leftElectricityText == null || leftMusicTime == null) { return; }
		leftPower = leftEle;
		// 0 or below, including the -1 sent for a missing side, greys the earbud and clears the
		// music time.
		if (leftEle <= 0) {
			leftElectricityView.setValue(0.0);
			leftElectricityText.setText("未连接");
			leftMusicTime.setText("");
			leftHeadset.setImageResource(R.drawable.fiil_cc_pro2_left_grey);
			return;
		}
		leftHeadset.setImageResource(R.drawable.fiil_cc_pro2_left);
		leftElectricityView.setValue(leftEle / 100.0);
		// For example, 35 gives a bar at 0.35, the low label (11 to 40) and a music time from the
		// 31 to 40 band.
		if (leftEle >= 71) {
			leftElectricityText.setText("电量高");
		} else if (leftEle >= 41){
			leftElectricityText.setText("电量中");
		} else if (leftEle >= 11) {
			leftElectricityText.setText("电量低");
		} else {
			leftElectricityText.setText("请充电"); }
		updateMusicTime(leftMusicTime, leftEle);
	}

	/**
	 * 设置右耳机的电量的显示
	 * @param rightEle
	 */
	private void updateRightElectricity(int rightEle) {
		// Mirrors updateLeftElectricity for the right earbud, storing rightPower after the view
		// check.
		if (rightElectricityView == null || rightElectricityText == null || rightMusicTime == null || rightHeadset == null) { return; }
		rightPower = rightEle;
		if (rightEle <= 0) {
			rightElectricityView.setValue(0.0);
			rightElectricityText.setText("未连接");
			rightMusicTime.setText("");
			rightHeadset.setImageResource(R.drawable.fiil_cc_pro2_right_grey);
			return;
		}
		rightHeadset.setImageResource(R.drawable.fiil_cc_pro2_right);
		rightElectricityView.setValue(rightEle / 100.0);
		if (rightEle >= 71) {
			rightElectricityText.setText("电量高");
		} else if (rightEle >= 41){
			rightElectricityText.setText("电量中");
		} else if (rightEle >= 11) {
			rightElectricityText.setText("电量低");
		} else {
			rightElectricityText.setText("请充电"); }
		updateMusicTime(rightMusicTime, rightEle);
	}

	/**
	 * 根据公共头戴设备数据显示左右耳 和 充电仓的电量
	 * @param powerModel
	 */
	public void onReceiveDevicePower(DevicePower powerModel) {
		// Public entry point for power reports. Each missing component is passed as -1 so its view
		// shows not connected.
		LogUtils.debug("onReceiveDevicePower: power" + powerModel);
		if (powerModel == null) { return; }

		// These local variables shadow the int fields with the same names; the fields themselves
		// are set inside the updaters.
		DeviceComponentPower leftPower = powerModel.getLeftSidePower();
		if (leftPower != null) {
			updateLeftElectricity(leftPower.getPowerLevel());
		} else {
			updateLeftElectricity(-1); }

		DeviceComponentPower rightPower = powerModel.getRightSidePower();
		if (rightPower != null) {
			updateRightElectricity(rightPower.getPowerLevel());
		} else {
			updateRightElectricity(-1);
		}

		DeviceComponentPower casePower = powerModel.getCasePower();
		if (casePower != null) {
			updateCaseElectricity(casePower.getPowerLevel());
		} else {
			updateCaseElectricity(-1);
		}
	}

	/**
	 * Sets pid directly, skipping showPid's byte parsing, and then re-evaluates the page.
	 */
	public void bindDevice(int pid) {
	  this.pid = pid;
	  updatePageState("bindDevice");
	}

	/**
	 * Only logs, and a device that is not an EarBudsDevice produces no output.
	 */
	public void showActiveDeviceInfo(ABDevice device) {
		if (device == null) {
			return;
		}
		if (device instanceof EarBudsDevice) {
			LogUtils.debug("showActiveDeviceInfo = " + ((EarBudsDevice) device).getBtDevice() + ", " + device.getBleName());
		}
	}

	// 下载固件文件，已下载完成则直接弹出更新提示
	public void downloadFile(String downloadUrl) {
		// Public, and it reads updateInfo, which checkFirmwareUpgrade sets before calling it.
		if (downloadUrl == null || downloadUrl.length() == 0) { LogUtils.debug("downloadFile: 固件url位空,39");
			return; }
		String path = StorageUtils.getFileRoot() + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
		LogUtils.debugTag(TAG, "path: " + path);
		// A local file whose size equals updateInfo.getFileSize() counts as already downloaded and
		// shows the dialog at once; any other size starts a new download to the same path.
		if (FileUtils.getFileSize(path) == updateInfo.getFileSize()) {
			LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 39);
			showFirmwareDialog();
		} else {
			// mkdirs also returns false when the directory already exists, so the logged value
			// does not by itself mean failure.
			boolean mkdirs = new File(StorageUtils.getFileRoot()).mkdirs();
			LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + mkdirs, 39);
			HttpUtils.networkingDownload(downloadUrl, new HttpUtils.DownloadCallback() {
				@Override
				public void onFailure() {
					LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 39);
				}
				@Override
				public void onResponse(InputStream is) {
					LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", 39);
					// The stream is written inside the download callback, and the dialog is posted
					// to the UI thread only if writing succeeded.
					boolean inputStream = HttpUtils.readStream(is, new File(path));
					if (!inputStream) { return; }
					ThreadUtils.runOnUiThread(() -> {
						try {
							showFirmwareDialog(); } catch (Exception e) { e.printStackTrace(); }
					});
				}
			});
		}
	}

	/**
	 * 显示固件更新提示弹窗
	 */
	private void showFirmwareDialog() {
		// The positive button runs updateFirmware, which checks the connection and the file again
		// before opening the OTA screen. The negative button stores the F039IsShowOTA flag so that
		// later views skip version checks.
		FIILDialogFragment dialog = new FIILDialogFragment("发现新固件", "Acme CC Pro2 存在固件更新。\n点击查看更新以检查升级信息或稍后去设置页查看。");
		dialog.setPositiveButton("查看更新").setNegativeButton("不再提醒");
		dialog.setOnClickListener(new FIILDialogFragment.ActionListener() {
			@Override
			public void cancelClick() {
				SpUtils.setBoolean(FiilApplication.instance, "F039IsShowOTA", true);
				dialog.dismiss();
			}
			@Override
			public void quedingClick(ArrayList<MafModel> addressList) {
				updateFirmware();
				dialog.dismiss();
			}
		});
		// Shown through the activity's fragment manager, so getActivity must be non-null when this
		// runs.
		dialog.show(getActivity().getSupportFragmentManager(), "ota");
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
	}
}
