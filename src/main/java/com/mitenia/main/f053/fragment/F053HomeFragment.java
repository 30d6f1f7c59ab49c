/*
 * Runs the home screen for one earbud model. It shows the battery of the left earbud, the right
 * earbud and the case, and the LDAC, low-latency, multipoint and prompt-tone states read over
 * Bluetooth. It also lets the user cycle the product color images and offers firmware updates.
 * onCreateView binds the layout and runs initData, initViews and initListener. Each reply to a
 * getBluetoothData read updates the views only while the fragment is added, and the version reply
 * starts the server check. That check stores firmwareInfo, downloads the flagged file and may show
 * the update dialog; updateFirmware later opens the OTA screen. Connection state is shared through
 * static fields of F053MainFragment and through checks on the parent fragment.
 */
package com.mitenia.main.f053.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import cn.seldato.skin.manager.base.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.turbonet.base.ThreadUtils;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF53HomeBinding;
import com.mitenia.main.bluetooth2.BluetoothCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.bluetooth.device.BluetoothDeviceListener;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f043.ui.view.F43DialogFragment;
import com.mitenia.main.fragment.icon.ColorModel;
import com.mitenia.main.f053.activity.F053OtaActivity;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.mitenia.utils.OtaApi;
import com.mitenia.utils.DensityUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class F053HomeFragment extends BaseFragment {

	public static final String TAG = "F053HomeFragment";
	/**
	 * Preference flag set by the dialog's "don't remind" button; once true, downloadFile skips
	 * showing the update dialog, and nothing here clears it.
	 */
	private static final String SHOW_OTA_KEY = "F053IsShowOTA";

	private int currentLevel = 1;
	private FragmentF53HomeBinding binding;
	private BluetoothDeviceListener presenter;
	/**
	 * Obtained in initViews and recycled and nulled in onDestroyView; setVolumeIcon does nothing
	 * while it is null.
	 */
	private TypedArray volumeIcons;
	/**
	 * Maps a prompt-volume code 0–3 to an index into volumeIcons; here the mapping is the
	 * identity.
	 */
	private final int[] volumeIndexes = new int[]{0, 1, 2, 3};
	/**
	 * Static, so it is shared by every instance; setLdacState writes it and the LDAC switch
	 * listener reads it to decide whether a tap turns LDAC on or off.
	 */
	public static boolean ldacEnabled = false;

	public F053HomeFragment() {
	}

	/**
	 * With the no-argument constructor presenter stays null, so header clicks and the reconnect in
	 * onStart do nothing.
	 */
	@SuppressLint("ValidFragment")
	public F053HomeFragment(BluetoothDeviceListener presenter) {
		this.presenter = presenter;
	}

	/**
	 * Refuses when disconnected or in single-ear mode. Shows "already latest" when there is no
	 * server info, the flag is not 1 or the URL is empty. Opens the OTA screen only when the local
	 * file exists with exactly the server's size; otherwise it just logs.
	 */
	private void updateFirmware() {
		if (isConnectBlocked(false)) {
			return;
		}

		if (firmwareInfo != null) {
			// 判断是否有固件更新的标志
			if (firmwareInfo.getUpdateFlag() != 1) {
				ToastHelper.showToast(getContext(), "已经是最新固件");
				LogUtils.debugTag(TAG, "clickUpdateFirmware: updateFlag不为1,3");
				return;
			}
			if (firmwareInfo.getDownloadUrl().isEmpty()) {
				ToastHelper.showToast(getContext(), "已经是最新固件");
				LogUtils.debugTag(TAG, "clickUpdateFirmware: url长度为空,3");
				return;
			}
			//判断固件文件是否存在
			String filePath = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);

			// Comparing sizes keeps a partly downloaded file from being handed to the OTA screen.
			boolean sdCardExist = new File(filePath).exists() && FileUtils.getFileSize(filePath) == firmwareInfo.getFileSize();
			if (sdCardExist) {
				LogUtils.debugTag(TAG, "clickUpdateFirmware: 文件存在,3");
				//跳到OTA页面
				Intent intent = new Intent(getContext(), F053OtaActivity.class);
				intent.putExtra("firmware_path", filePath);
				intent.putExtra("description", firmwareInfo.getDescription());
				intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
				startActivity(intent);
			} else {
				LogUtils.debugTag(TAG, "clickUpdateFirmware: 没有文件,3");
			}
		} else {
			ToastHelper.showToast(getContext(), "已经是最新固件");
			LogUtils.debugWithType(TAG, "clickUpdateFirmware: 固件网络请求失败,", 3);
		}
	}

	/**
	 * 显示固件更新弹窗
	 */
	private void showUpdateDialog() {
		// Dialog used after a completed download to offer the update.
		F43DialogFragment dialog = new F43DialogFragment(
				"发现新固件",
				"FIIL CC Pro3 存在固件更新。\n点击查看更新以检查升级信息或稍后去设置页查看。");
		dialog.setPositiveButton("查看更新").setNegativeButton("不再提醒");
		dialog.setOnClickListener(new F43DialogFragment.DialogClickListener() {
			@Override
			public void quedingClick() {
				// "View update" runs the same checks as tapping the new-version label, so it can
				// still end in a toast instead of the OTA screen.
				updateFirmware();
				dialog.dismiss();
			}

			@Override
			public void cancelClick() {
				// "Don't remind" persists SHOW_OTA_KEY so later completed downloads stay silent.
				SpUtils.setBoolean(FiilApplication.instance, SHOW_OTA_KEY, true);
				dialog.dismiss();
			}
		});
		// getActivity() must be non-null here, so the fragment has to be attached when this runs.
		dialog.show(getActivity().getSupportFragmentManager(), "ota");
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// 设置耳机和充电盒图片Card的大小
		int w = DensityUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(requireContext(), 12) * 4 - DensityUtils.dp2px(requireContext(), 9) * 2;
		// Screen width minus four 12dp margins and two 9dp gaps, split into three square cards;
		// e.g. 1080px at density 3 gives 1080 − 144 − 54 = 882, so each card is 294px.
		int cardSize = w / 3;

		ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) binding.cvLeftHeadset.getLayoutParams();
		clp.width = clp.height = cardSize;
		binding.cvLeftHeadset.setLayoutParams(clp);

		clp = (ConstraintLayout.LayoutParams) binding.cvRightHeadset.getLayoutParams();
		clp.width = clp.height = cardSize;
		binding.cvRightHeadset.setLayoutParams(clp);

		clp = (ConstraintLayout.LayoutParams) binding.cvElectricityBox.getLayoutParams();
		clp.width = clp.height = cardSize;
		binding.cvElectricityBox.setLayoutParams(clp);
		binding.tvNoElc.setText("点击连接FIIL CC Pro3");
		// Starts in the disconnected layout, which also writes false to
		// F053MainFragment.earphoneConnected.
		setPageState(false);
		// A TypedArray must be recycled; onDestroyView does that.
		volumeIcons = getResources().obtainTypedArray(R.array.f43_select_operate_volume_icon);
	}

	//是否连接
	private boolean isConnectBlocked(boolean isShowToast) {
		// The connection check is always asked to toast, and the argument only controls the
		// single-ear check. Because of short-circuiting, the single-ear check runs only when
		// connected.
		return !isConnect(true) || isSingleConnect(isShowToast);
	}
	private static final String HEADER_IMAGE_KEY = "header_defalt_image";
	/**
	 * Index into colorSchemes, persisted under HEADER_IMAGE_KEY.
	 */
	int colorIndex = 0;

	/**
	 * With a single scheme, both arrows only show the "no other colors" toast.
	 */
	ColorModel[] colorSchemes = new ColorModel[]{
		new ColorModel(R.drawable.fiil_cc3_left, R.drawable.fiil_cc3_right, R.drawable.fiil_cc3_box, "灰", R.drawable.shape_f47_sound_bg_000000_8)
	};

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The stored index is used without a range check, so it must stay within colorSchemes; the
		// arrow listeners keep it there by wrapping.
		colorIndex = SpUtils.getInt(getContext(), HEADER_IMAGE_KEY);
		ColorModel colorModel = colorSchemes[colorIndex];
		// The case image fills both ivF40Box and ivElectricityBox.
		binding.ivF40Box.setImageResource(colorModel.getBoxPowerImageV());
		binding.vHeaderColor.setBackgroundResource(colorModel.getColorIconView());
		binding.tvHeaderColor.setText(colorModel.getColorNameLab());
		binding.ivLeftHeadset.setImageResource(colorModel.getLeftHeadsetImageV());
		binding.ivRightHeadset.setImageResource(colorModel.getRightHeadsetImageV());
		binding.ivElectricityBox.setImageResource(colorModel.getBoxPowerImageV());
	}

	/**
	 * 添加点击事件
	 */
	private void initListener() {
		// Tapping the header image asks the presenter to connect to the device.
		binding.imageView20.setOnClickListener(view -> onHeaderClick(view));
		binding.ivLaSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.debugWithType(TAG, "onClick: 开关ldac", 3);
				// The LDAC switch is blocked in single-ear mode; isSingleConnect(true) lets the
				// parent show its message.
				if (isSingleConnect(true)) {
					return;
				}
				// Turning off updates the UI first and then sends the command; the reply is only
				// logged, so the switch is not reverted on failure.
				if (ldacEnabled) {
					setLdacState(false);
					BluetoothCommands.getInstance().setLdacSwitch(false, new ReadCallback() {
						@Override
						public void onRead(byte[] bytes) {
							LogUtils.debugWithType(TAG, "onRead: 设置ldac: " + HexUtil.formatHexString(bytes), 3);
						}
					});
				} else {
					// Turning on needs confirmation. On confirm, multipoint and low latency are
					// switched off before LDAC is enabled. A first reply byte of 0x00 counts as
					// success and updates that row; any other reply shows a toast.
					DeleteDialogManager.getInstance().showAlertStyle2(getContext(), "温馨提醒", "您将打开Ldac高清传输功能，请点击确定后将耳机放回充电仓内合盖5秒后取出耳机即可开启功能。", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BluetoothCommands.getInstance().setChangLan(Boolean.FALSE, new ReadCallback() {
								@Override
								public void onRead(byte[] bytes) {
									LogUtils.debugWithType(TAG, "onRead: 设置蓝牙畅联: " + HexUtil.formatHexString(bytes), 3);
									if (bytes.length >= 1 && bytes[0] == 0x00) {
										setMultiplePair(false);
									} else {
										ToastUtils.showToast(getContext(), "蓝牙畅联失败");
									}
								}
							});
							BluetoothCommands.getInstance().setLowDelay(false, new ReadCallback() {
								@Override
								public void onRead(byte[] bytes) {
									LogUtils.debugWithType(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(bytes), 3);
									if (bytes.length >= 1 && bytes[0] == 0x00) {
										setDeferStatus(false);
									} else {
										ToastUtils.showToast(getContext(), "低延时设置失败");
									}
								}
							});
							// The LDAC icon turns on right away, without waiting for the two
							// previous replies or its own.
							setLdacState(true);
							BluetoothCommands.getInstance().setLdacSwitch(true, new ReadCallback() {
								@Override
								public void onRead(byte[] bytes) {
									LogUtils.debugWithType(TAG, "onRead: 设置ldac: " + HexUtil.formatHexString(bytes), 3);
								}
							});
						}
					});
				}
			}
		});
		// 耳机固件升级
		binding.tvNewVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateFirmware();
			}
		});
		binding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrows only step through schemes when there is more than one.
				if (colorSchemes.length == 1) {
					ToastUtils.showToast(getContext(), "暂时没有其它颜色哟");
					return;
				}
				// Wraps from the first scheme to the last; e.g. with 3 schemes, 0 becomes 2.
				colorIndex--;
				if (colorIndex < 0) {
					colorIndex = colorSchemes.length - 1;
				}
				// Persists the index before refreshing, then applies the same image assignments as
				// initData.
				SpUtils.setInt(getContext(), HEADER_IMAGE_KEY, colorIndex);
				ColorModel colorModel = colorSchemes[colorIndex];
				binding.ivF40Box.setImageResource(colorModel.getBoxPowerImageV());
				binding.vHeaderColor.setBackgroundResource(colorModel.getColorIconView());
				binding.tvHeaderColor.setText(colorModel.getColorNameLab());
				binding.ivLeftHeadset.setImageResource(colorModel.getLeftHeadsetImageV());
				binding.ivRightHeadset.setImageResource(colorModel.getRightHeadsetImageV());
				binding.ivElectricityBox.setImageResource(colorModel.getBoxPowerImageV());
			}
		});
		binding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (colorSchemes.length == 1) {
					ToastUtils.showToast(getContext(), "暂时没有其它颜色哟");
					return;
				}
				// Wraps from the last scheme back to 0; e.g. with 3 schemes, 2 becomes 0.
				colorIndex++;
				if (colorIndex > colorSchemes.length - 1) {
					colorIndex = 0;
				}
				SpUtils.setInt(getContext(), HEADER_IMAGE_KEY, colorIndex);
				ColorModel colorModel = colorSchemes[colorIndex];
				binding.ivF40Box.setImageResource(colorModel.getBoxPowerImageV());
				binding.vHeaderColor.setBackgroundResource(colorModel.getColorIconView());
				binding.tvHeaderColor.setText(colorModel.getColorNameLab());
				binding.ivLeftHeadset.setImageResource(colorModel.getLeftHeadsetImageV());
				binding.ivRightHeadset.setImageResource(colorModel.getRightHeadsetImageV());
				binding.ivElectricityBox.setImageResource(colorModel.getBoxPowerImageV());
			}
		});
	}

	private void onHeaderClick(View v) {
		LogUtils.debugWithType(TAG, "initListener: 点击", 3);
		if (presenter != null) {
			presenter.deviceBluetooth(null);
		}
	}

	private void setBoxPower(int power) {
		if (binding == null) {
			return;
		}
		// The caller passes a signed byte, so 0xFF arrives as −1. The ring clamps it to 0 and the
		// icon turns grey for any value ≤ 0.
		binding.cvElectricityBox.setCurrent(Math.max(power, 0));
		ViewUtils.setImageTint(binding.ivBoxHeadsetIcon, power <= 0, R.color.color_5e5e5e, R.color.color_DEBB72);
		setBoxPowerText(binding.tvElectricityBoxElectricity, binding.tvElectricityBoxUserTime, power);
	}

	/**
	 * 设置充电盒电量显示
	 */
	private void setBoxPowerText(TextView tvElc, TextView tvMusicDur, int power) {
		// Thresholds: 71+ high, 31–70 medium, 11–30 low, 1–10 charge, ≤ 0 not connected; e.g. 45
		// shows medium. The duration text is always cleared.
		String electricity;
		if (power >= 71) {
			electricity = "电量高";
		} else if (power >= 31) {
			electricity = "电量中";
		} else if (power >= 11) {
			electricity = "电量低";
		} else if (power > 0) {
			electricity = "请充电";
		} else {
			electricity = "未连接";
		}
		tvElc.setText(electricity);
		LogUtils.debugWithType(TAG, "充电盒电量:" + power + "%", 2);
		tvMusicDur.setText("");
	}

	/**
	 * 设置ldac按钮状态
	 */
	private void setLdacState(boolean enabled) {
		// Keeps the static flag and the switch icon in step, so the next tap takes the other
		// branch.
		ldacEnabled = enabled;
		ViewUtils.setImage(binding.ivLaSwitch, enabled, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
	}

	/**
	 * 设置左耳机电量
	 */
	private void setLeftPower(int power) {
		if (binding == null) {
			return;
		}
		// Zero, negatives and 255 all become 0; a signed byte 0xFF arrives as −1 and also ends up
		// 0, shown grey and "not connected".
		int _power = (power > 0 && power != 255) ? power : 0;
		binding.cvLeftHeadset.setCurrent(_power);
		ViewUtils.setImageTint(binding.ivLeftHeadsetIcon, _power == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
		setPowerText(binding.tvLeftHeadsetElect, _power);
		// 设置音乐时长
		setMusicDurationText(binding.tvLeftHeadsetUserTime, _power);
	}

	private void setMusicDurationText(TextView v, int power) {
		// 设置音乐时长
		String musicDur = "";
		Log.e(TAG, "setMusicDuration: " + musicDur);
		v.setText("");
	}

	/**
	 * 设置电量显示
	 */
	private void setPowerText(TextView v, int power) {
		// Same thresholds as setBoxPowerText; e.g. 10 shows "please charge" and 11 shows "low".
		String electricity;
		if (power >= 71) {
			electricity = "电量高";
		} else if (power >= 31) {
			electricity = "电量中";
		} else if (power >= 11) {
			electricity = "电量低";
		} else if (power > 0) {
			electricity = "请充电";
		} else {
			electricity = "未连接";
		}
		LogUtils.debugWithType(TAG, "耳机电量:" + power + "%", 2);
		v.setText(electricity);
	}

	/**
	 * 设置右耳机电量
	 */
	private void setRightPower(int power) {
		if (binding == null) {
			return;
		}
		int _power = (power > 0 && power != 255) ? power : 0;
		binding.cvRightHeadset.setCurrent(_power);
		ViewUtils.setImageTint(binding.ivRightHeadsetIcon, _power == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
		Log.e(TAG, "setRightState: " + _power);
		setPowerText(binding.tvRightHeadsetElect, _power);
		// 设置音乐时长
		setMusicDurationText(binding.tvRightHeadsetUserTime, _power);
	}

	/**
	 * 设置提示音大小 0x03 静音/ 0x02 低/ 0x01 中/ 0x00 高
	 */
	private void setVolume(int volume) {
		// The label stays empty for codes outside 0–3, so the text is cleared while the icon is
		// left unchanged.
		AtomicReference<String> label = new AtomicReference<>("");

		if (volume == 0x03) {
			label.set("静音");
		} else if (volume == 0x02) {
			label.set("提示音-低");
		} else if (volume == 1) {
			label.set("提示音-中");
		} else if (volume == 0) {
			label.set("提示音-高");
		}

		binding.tvNightRunning.setText(label.get());
		// Grey when muted (code 3), gold for the other codes.
		ViewUtils.setTextSelectColor(binding.tvNightRunning,
			volume == 0x03,
			R.color.color_5e5e5e,
			R.color.color_DEBB72
		);

		// 设置音量对应icon
		if (volume >= 0 && volume <= 3) {
			// The range check keeps volumeIndexes[volume] in bounds.
			setVolumeIcon(volume);
		}
	}

	private void setVolumeIcon(int volume) {
		if (volumeIcons == null) return;
		// Falls back to ic_f43_no_operate when the array entry holds no resource id.
		Drawable volumeIcon = AppCompatResources.getDrawable(FiilApplication.appContext, volumeIcons.getResourceId(volumeIndexes[volume], R.drawable.ic_f43_no_operate));
		binding.ivNightRunning.setImageDrawable(volumeIcon);
	}

	/**
	 * Null until the server replies with code "200"; read by updateFirmware and downloadFile.
	 */
	UpdateInfo firmwareInfo;

	// 下载固件文件
	public void downloadFile(String url) {
		// downloadFile also reads firmwareInfo.getFileSize(), so firmwareInfo must already be set;
		// handleResponse assigns it before calling.
		if (url == null || url.length() == 0) {
			LogUtils.debugTag(TAG, "downloadFile: 固件url位空,3");
			return;
		}

		String path = StorageUtils.getFileRoot() + url.substring(url.lastIndexOf("/") + 1);
		LogUtils.debugTag(TAG, "path: " + path);

		// A local file of exactly the server size counts as complete, and no download is made.
		if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
			LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 3);
			if (!SpUtils.getBoolean(FiilApplication.instance, SHOW_OTA_KEY)) {
				showUpdateDialog();
			}
		} else {
			// mkdirs returns false when the folder already exists, so later runs log false; the
			// result is only logged.
			boolean fileRoot = new File(StorageUtils.getFileRoot()).mkdirs();
			LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + fileRoot, 3);

			// 本地没有完整的文件，从网络下载后存储
			HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
				@Override
				public void onFailure() {
					LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 3);
				}

				@Override
				public void onResponse(InputStream inputStream) {
					LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", 3);
					// 请求成功后，把数据存储在本地
					boolean isSuccess = HttpUtils.readStream(inputStream, new File(path));
					if (isSuccess) {
						ThreadUtils.runOnUiThread(() -> {
							showOtaDialogIfNeeded();
						});
					}
				}

				// Catches errors from showing the dialog, such as a NullPointerException when
				// getActivity() is null after detach.
				private void showOtaDialogIfNeeded() {
					try {
						if (!SpUtils.getBoolean(FiilApplication.instance, SHOW_OTA_KEY)) {
							showUpdateDialog();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Sets the sound-mode label and icon; public so outside code can update them.
	 */
	public void eqMode(String msg, Drawable drawable) {
		binding.tvHeadsetMode.setText(msg);
		binding.ivGameMode.setImageDrawable(drawable);
	}

	/**
	 * 获取蓝牙的数据
	 */
	public void getBluetoothData() {
		// Sends six reads. Each reply is dropped once the fragment is no longer added, so views
		// are not touched after detach, and each reply is length-checked before use.
		BluetoothCommands.getInstance().getElectricity(new ReadCallback() {
			@Override
			public void onRead(byte[] bytes) {
				LogUtils.debugWithType(TAG, "onRead: 获取电量: " + HexUtil.formatHexString(bytes), 3);
				if (!isAdded()) {
					return;
				}
				// Byte 0 is the left earbud, byte 1 the right and byte 2 the case.
				if (bytes.length >= 3) {
					setElectricity(bytes);
				}
			}
		});
		BluetoothCommands.getInstance().getLdacSwitchStatus(new ReadCallback() {
			@Override
			public void onRead(byte[] bytes) {
				LogUtils.debugWithType(TAG, "onRead: 获取ldac开关状态: " + HexUtil.formatHexString(bytes), 3);
				if (!isAdded()) {
					return;
				}
				if (bytes.length >= 1) {
					// Only 0x01 means on; any other value shows the switch off.
					setLdacState(bytes[0] == 0x01 ? true : false);
				}
			}
		});
		BluetoothCommands.getInstance().getToneStatus(new ReadCallback() {
			@Override
			public void onRead(byte[] bytes) {
				LogUtils.debugWithType(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(bytes), 3);
				if (!isAdded()) {
					return;
				}
				if (bytes.length >= 1) {
					// The signed byte widens to int; only codes 0–3 get an icon.
					setTipVolume(bytes[0]);
				}
			}
		});
		BluetoothCommands.getInstance().getLowDelayStatus(new ReadCallback() {
			@Override
			public void onRead(byte[] bytes) {
				LogUtils.debugWithType(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(bytes), 3);
				if (!isAdded()) {
					return;
				}
				if (bytes.length >= 1) {
					setDeferStatus(bytes[0] == 0x01 ? true : false);
				}
			}
		});
		BluetoothCommands.getInstance().getChangLanStatus(new ReadCallback() {
			@Override
			public void onRead(byte[] bytes) {
				LogUtils.debugWithType(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(bytes), 3);
				if (!isAdded()) {
					return;
				}
				if (bytes.length >= 1) {
					setMultiplePair(bytes[0] == 0x01 ? true : false);
				}
			}
		});
		BluetoothCommands.getInstance().getVersion(new ReadCallback() {
			@Override
			public void onRead(byte[] bytes) {
				LogUtils.debugWithType(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(bytes), 3);
				if (!isAdded()) {
					return;
				}
				if (bytes.length >= 4) {
					String value = bytes[3] + "." + bytes[2] + "." + bytes[1] + "." + bytes[0];
					LogUtils.debugWithType(TAG, "showFirmwareVersion: " + value, 3);
					// Broadcasts the version with type "5", then asks the server whether an update
					// exists.
					Intent intent = new Intent("com.example.ACTION_TYPE_STATUS");
					intent.putExtra("type", "5");
					intent.putExtra("status", value);
					getContext().sendBroadcast(intent);
					checkFirmwareVersion(value);
				}
			}
		});
	}

	/**
	 * Delegates to the parent F053MainFragment; when hosted elsewhere it returns false, so
	 * isConnectBlocked blocks.
	 */
	public boolean isConnect(boolean showToast) {
		Fragment fragment = this.getParentFragment();
		if (fragment instanceof F053MainFragment) {
			return ((F053MainFragment) fragment).checkConnect(showToast);
		}
		return false;
	}

	/**
	 * Returns false when the parent is not F053MainFragment, so single-ear checks never block in
	 * that case.
	 */
	public boolean isSingleConnect(boolean showToast) {
		Fragment fragment = this.getParentFragment();
		if (fragment instanceof F053MainFragment) {
			return ((F053MainFragment) fragment).isSingleHeader(showToast);
		}
		return false;
	}

	/**
	 * 处理固件升级接口
	 */
	void checkFirmwareVersion(String versionName) {
		String current = versionName;
		// The query URL is built from the model code "F053" and the reported version string.
		String url = OtaApi.getOTA("F053", current);

		// 走网络去获取下载链接
		HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
			@Override
			public void onFailure() {
				LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 3);
			}

			@Override
			public void onResponse(String body) {
				// The body is handled on the UI thread because handleResponse changes views.
				ThreadUtils.runOnUiThread(() -> {
					handleResponse(body);
				});
			}

			private void handleResponse(String body) {
				try {
					JSONObject jobj = JSON.parseObject(body);
					// The code is compared as the string "200". Flag 1 shows the new-version label
					// and starts the download; any other flag hides the label. Another code toasts
					// the server's msg, and parse errors toast a busy message.
					if ("200".equals(jobj.getString("code"))) {
						String data = jobj.getString("data");
						firmwareInfo = JSON.parseObject(data, UpdateInfo.class);
						int updateFlag = firmwareInfo.getUpdateFlag();
						if (updateFlag == 1) {
							// 固件版本不一样
							binding.tvNewVersion.setVisibility(View.VISIBLE);
							downloadFile(firmwareInfo.getDownloadUrl());
						} else {
							binding.tvNewVersion.setVisibility(View.GONE);
						}
					} else {
						ToastUtils.showToast(getContext(), jobj.getString("msg"));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
				}
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// binding must exist before the init methods run, since they all use it.
		binding = FragmentF53HomeBinding.inflate(inflater, container, false);
		LogUtils.debugWithType(TAG, "onCreateView: ", 3);
		initData();
		initViews();
		initListener();
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.debugWithType(TAG, "onDestroy: 页面释放", 3);
	}

	@Override
	public void onDestroyView() {
		// Recycled before super; volumeIcons must be non-null here, which initViews ensures.
		volumeIcons.recycle();
		volumeIcons = null;
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.debugWithType(TAG, "onStart: ", 3);
		// When no earbud is connected, each start asks the presenter to connect again.
		if (!F053MainFragment.earphoneConnected && presenter != null) {
			presenter.deviceBluetooth(null);
		}
	}

	/**
	 * Gold when low latency is on, grey when off.
	 */
	public void setDeferStatus(boolean enabled) {
		ViewUtils.setImageTint(binding.ivAllControl,
			enabled,
			R.color.color_DEBB72,
			R.color.color_5e5e5e
		);
		ViewUtils.setTextSelectColor(binding.tvAllControl,
			enabled,
			R.color.color_DEBB72,
			R.color.color_5e5e5e
		);
	}

	public void setElectricity(byte[] bytes) {
		// Needs at least 3 bytes. Single-ear mode is set when either earbud reports 0, and it is
		// stored statically so other code reads it.
		F053MainFragment.singleEarMode = bytes[0] == 0x00 || bytes[1] == 0x00;
		setLeftPower(bytes[0]);
		setRightPower(bytes[1]);
		setBoxPower(bytes[2]);
	}

	public void setMultiplePair(boolean enabled) {
		ViewUtils.setImageTint(binding.ivMultipointConnect,
			enabled,
			R.color.color_DEBB72,
			R.color.color_5e5e5e
		);
		ViewUtils.setTextSelectColor(binding.tvMultipointConnect,
			enabled,
			R.color.color_DEBB72,
			R.color.color_5e5e5e
		);
	}

	/**
	 * The analytics event fires only on connect. The static connected flag is set even when
	 * binding is null, and the views switch between the scan layout and the content.
	 */
	public void setPageState(boolean connect) {
		if (connect) {
			Map<String, String> map = new HashMap<>();
			map.put("isLog", "53");
			MobclickAgent.onEventValue(getContext(), "38029", map, 0);
		}
		F053MainFragment.earphoneConnected = connect;
		if (binding != null) {
			binding.layoutScan.setVisibility(connect ? View.GONE : View.VISIBLE);
			binding.backScrollView.setVisibility(connect ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Prompt-tone codes go straight to setVolume.
	 */
	public void setTipVolume(int type) {
		setVolume(type);
	}
}
