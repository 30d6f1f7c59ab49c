/*
 * Home screen for one headset model: it shows battery levels for both earbuds and the case, the
 * LDAC, multipoint, low-latency and prompt-tone states, and a firmware update prompt.
 * getBluetoothData sends one HeadsetCommands4 read per setting, and each reply updates its widget
 * only while the fragment is still added. The firmware-version reply starts a chain:
 * checkFirmwareUpdate, then downloadFile, then showUpdateDialog, then clickUpdateFirmware, which
 * opens F051OtaActivity. The fragment shares the static connection flags with the parent
 * F051MainFragment and asks that parent whether the headset is connected.
 */
package com.mitenia.main.f051.fragment;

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
import com.mitenia.f002.databinding.FragmentF51HomeBinding;
import com.mitenia.main.bluetooth.device.BluetoothDeviceListener;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f043.ui.view.F43DialogFragment;
import com.mitenia.main.fragment.icon.ColorModel;
import com.mitenia.main.f051.activity.F051OtaActivity;
import com.mitenia.main.bluetooth2.HeadsetCommands4;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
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

/**
 * @Description: 51首页
 */
public class F051HomeFragment extends BaseFragment {

    public static final String TAG = "F051HomeFragment";
    /**
     * Set to true when the user picks the negative button of the update dialog. Both places that
     * would show the dialog read it and skip the dialog once it is set.
     */
    private static final String SHOW_OTA_KEY = "F051IsShowOTA";
    /**
     * Holds the index into colorThemes chosen with the arrow buttons. initData reads it back when
     * the view is created.
     */
    private static final String HEADER_IMAGE_KEY = "F051_header_defalt_image";
    /**
     * Static, so every instance shares it. The switch handler reads it to choose between turning
     * LDAC off and showing the turn-on prompt.
     */
    public static boolean ldacEnabled;
    private FragmentF51HomeBinding binding;
    /**
     * Stays null until checkFirmwareUpdate gets a response whose code is "200".
     * clickUpdateFirmware treats null as "no update".
     */
    UpdateInfo firmwareInfo;
    /**
     * Obtained in initViews and recycled in onDestroyView, so it only exists while the view does.
     */
    private TypedArray iconArray;
    private int state = 1;
    /**
     * Maps a tone level from 0 to 3 to the position of its icon in iconArray. The mapping is one
     * to one, so level 2 reads entry 2.
     */
    private final int[] volumeIndexes = {0, 1, 2, 3};
    int colorIndex = 0;
    /**
     * There is only one theme, so both arrow handlers stop at their length == 1 check and show a
     * toast.
     */
    ColorModel[] colorThemes = new ColorModel[]{
            new ColorModel(
                    R.drawable.fiil_cc3_left,
                    R.drawable.fiil_cc3_right,
                    R.drawable.fiil_cc3_box,
                    "灰",
                    R.drawable.shape_f47_sound_bg_000000_8
            )
    };

    /**
     * Receives deviceBluetooth(null) when the user taps the connect image, or on onStart while the
     * device is disconnected.
     */
    private BluetoothDeviceListener callback;

    public F051HomeFragment() {
    }

    /**
     * The framework recreates fragments through the no-arg constructor, so a restored instance has
     * a null callback. onStart and connectDevice skip the call when callback is null.
     */
    @SuppressLint("ValidFragment")
    public F051HomeFragment(BluetoothDeviceListener callback) {
        this.callback = callback;
    }

    /**
     * Opens the OTA screen only when three things hold: the headset passes isConnectBlocked, the
     * server flagged an update (updateFlag 1) with a non-empty URL, and the downloaded file is
     * already complete. If the file is missing or partial, the method only logs.
     */
    private void clickUpdateFirmware() {
        // Passes false, so isSingleConnect stays silent. isConnect still receives true and can
        // show its own toast.
        if (isConnectBlocked(false)) {
            return;
        }
        if (firmwareInfo != null) {
            if (firmwareInfo.getUpdateFlag() != 1) {
                ToastHelper.showToast(getContext(), "已经是最新固件");
                LogUtils.debug(TAG, "clickUpdateFirmware: updateFlag不为1,3");
                return;
            }
            if (firmwareInfo.getDownloadUrl().isEmpty()) {
                ToastHelper.showToast(getContext(), "已经是最新固件");
                LogUtils.debug(TAG, "clickUpdateFirmware: url长度为空,3");
                return;
            }
            //判断是否下载完成
            String path = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
            File file = new File(path);
            // The file must exist and match firmwareInfo.getFileSize(), the same size check used
            // in downloadFile.
            if (file.exists() && FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
                LogUtils.debug(TAG, "clickUpdateFirmware: 文件存在,3");
                Intent intent = new Intent(getContext(), F051OtaActivity.class);
                intent.putExtra("firmware_path", path);
                intent.putExtra("description", firmwareInfo.getDescription());
                intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
                startActivity(intent);
            } else {
                LogUtils.debug(TAG, "clickUpdateFirmware: 没有文件,3");
            }

        } else {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 固件网络请求失败,", Log.DEBUG);
        }
    }

    /**
     * Both buttons dismiss the dialog. The positive button first runs clickUpdateFirmware. The
     * negative button stores SHOW_OTA_KEY so later checks skip the dialog.
     */
    private void showUpdateDialog() {
        F43DialogFragment dialog = new F43DialogFragment("发现新固件", "FIIL CC3 存在固件更新。\n点击查看更新以检查升级信息或稍后去设置页查看。");
        dialog.setPositiveButton("查看更新").setNegativeButton("不再提醒");
        dialog.setOnClickListener(new F43DialogFragment.DialogClickListener() {
            @Override
            public void quedingClick() {
                clickUpdateFirmware();
                dialog.dismiss();
            }

            @Override
            public void cancelClick() {
                SpUtils.setBoolean(FiilApplication.instance, SHOW_OTA_KEY, true);
                dialog.dismiss();
            }
        });
        // Uses getActivity() directly, so the fragment must be attached when this runs.
        // downloadFile and handleResponse call it on the UI thread.
        dialog.show(getActivity().getSupportFragmentManager(), "ota");
    }

    private void initViews() {
        // The row holds three square gauges: the screen width minus four 12dp gaps and two 9dp
        // gaps, divided by three. For example, if dp2px returns 36 and 27 on a 1080 px screen, the
        // width is (1080 - 144 - 54) / 3 = 294.
        int chargingBoxWidth = (DensityUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(requireContext(), 12) * 4 - DensityUtils.dp2px(requireContext(), 9) * 2) / 3;
        ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) binding.cvLeftHeadset.getLayoutParams();
        layout.width = chargingBoxWidth;
        layout.height = chargingBoxWidth;
        binding.cvLeftHeadset.setLayoutParams(layout);
        ConstraintLayout.LayoutParams layouts = (ConstraintLayout.LayoutParams) binding.cvRightHeadset.getLayoutParams();
        layouts.width = chargingBoxWidth;
        layouts.height = chargingBoxWidth;
        binding.cvRightHeadset.setLayoutParams(layouts);
        ConstraintLayout.LayoutParams layoutse = (ConstraintLayout.LayoutParams) binding.cvElectricityBox.getLayoutParams();
        layoutse.width = chargingBoxWidth;
        layoutse.height = chargingBoxWidth;
        binding.cvElectricityBox.setLayoutParams(layoutse);

        binding.tvNoElc.setText("点击连接FIIL CC3");
        // The page starts in the disconnected state, showing the scan layout, until a caller
        // passes true.
        setPageState(false);
        // Must be obtained before any tone reply arrives. Otherwise setVolumeIcon returns without
        // setting an icon.
        iconArray = getResources().obtainTypedArray(R.array.f43_select_operate_volume_icon);
    }

    /**
     * Blocks when the parent reports no connection or reports a single earbud. isConnect also
     * returns false when the parent is not an F051MainFragment, so the action is blocked in that
     * case too.
     */
    private boolean isConnectBlocked(boolean isToast) {
        return !isConnect(true) || isSingleConnect(isToast);
    }


    /**
     * Applies the saved theme to the header and all three battery gauges. colorIndex is synced
     * here so the arrow buttons step from the restored position.
     */
    private void initData() {
        int defaultHeader = SpUtils.getInt(getContext(), HEADER_IMAGE_KEY);
        colorIndex = defaultHeader;
        ColorModel colorModel = colorThemes[defaultHeader];
        binding.ivF40Box.setImageResource(colorModel.getBoxPowerImageV());
        binding.vHeaderColor.setBackgroundResource(colorModel.getColorIconView());
        binding.tvHeaderColor.setText(colorModel.getColorNameLab());
        binding.ivLeftHeadset.setImageResource(colorModel.getLeftHeadsetImageV());
        binding.ivRightHeadset.setImageResource(colorModel.getRightHeadsetImageV());
        binding.ivElectricityBox.setImageResource(colorModel.getBoxPowerImageV());
    }

    private void initListener() {
        binding.imageView20.setOnClickListener(v -> connectDevice(v));
        binding.ivLaSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debugWithType(TAG, "onClick: 开关ldac", Log.DEBUG);
                if (isSingleConnect(true)) {
                    return;
                }
                // Turning LDAC off updates the switch icon right away and only logs the device
                // reply.
                if (ldacEnabled) {
                    setLdacStatus(false);
                    HeadsetCommands4.getInstance().setLdacSwitch(false, new ReadCallback() {
                        @Override
                        public void onRead(byte[] buff) {
                            LogUtils.debugWithType(TAG, "onRead: 设置ldac: " + HexUtil.formatHexString(buff), Log.DEBUG);

                        }
                    });
                } else {
                    // Turning LDAC on needs the user to confirm the prompt first. The confirm
                    // handler sends the multipoint and low-latency commands with false before the
                    // LDAC-on command. Each of those two updates its widget only when the first
                    // reply byte is 0x00, and shows a failure toast for an empty or nonzero reply.
                    DeleteDialogManager.getInstance().showAlertStyle2(getContext(), "温馨提醒", "您将打开Ldac高清传输功能，请点击确定后将耳机放回充电仓内合盖5秒后取出耳机即可开启功能。", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HeadsetCommands4.getInstance().setChangLan(false, new ReadCallback() {
                                @Override
                                public void onRead(byte[] buff) {
                                    LogUtils.debugWithType(TAG, "onRead: 设置蓝牙畅联: " + HexUtil.formatHexString(buff), Log.DEBUG);
                                    if (!(buff.length >= 1)) {
                                        ToastUtils.showToast(getContext(), "蓝牙畅联失败");
                                        return;
                                    }
                                    if (buff[0] == 0x00) {
                                        setMultiplePair(false);
                                    } else {
                                        ToastUtils.showToast(getContext(), "蓝牙畅联失败");
                                    }
                                }
                            });
                            HeadsetCommands4.getInstance().setLowDelay(false, new ReadCallback() {
                                @Override
                                public void onRead(byte[] buff) {
                                    LogUtils.debugWithType(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(buff), Log.DEBUG);
                                    if (!(buff.length >= 1)) {
                                        ToastUtils.showToast(getContext(), "低延时设置失败");
                                        return;
                                    }
                                    if (buff[0] == 0x00) {
                                        setDeferStatus(false);
                                    } else {
                                        ToastUtils.showToast(getContext(), "低延时设置失败");
                                    }
                                }
                            });
                            // The LDAC switch icon is set to on before the device replies, and the
                            // reply is only logged.
                            setLdacStatus(true);
                            HeadsetCommands4.getInstance().setLdacSwitch(true, new ReadCallback() {
                                @Override
                                public void onRead(byte[] buff) {
                                    LogUtils.debugWithType(TAG, "onRead: 设置ldac: " + HexUtil.formatHexString(buff), Log.DEBUG);

                                }
                            });
                        }
                    });
                }
            }
        });
        binding.tvNewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickUpdateFirmware();
            }
        });


        //点击左箭头
        binding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left arrow wraps around. With three themes, index 0 would become 2. The new
                // index is saved before the views are redrawn.
                if (colorThemes.length == 1) {
                    ToastUtils.showToast(getContext(), "暂时没有其它颜色哟");
                    return;
                }
                colorIndex--;
                if (colorIndex < 0) {
                    colorIndex = colorThemes.length - 1;
                }
                SpUtils.setInt(getContext(), HEADER_IMAGE_KEY, colorIndex);
                ColorModel colorModel = colorThemes[colorIndex];
                binding.ivF40Box.setImageResource(colorModel.getBoxPowerImageV());
                binding.vHeaderColor.setBackgroundResource(colorModel.getColorIconView());
                binding.tvHeaderColor.setText(colorModel.getColorNameLab());
                binding.ivLeftHeadset.setImageResource(colorModel.getLeftHeadsetImageV());
                binding.ivRightHeadset.setImageResource(colorModel.getRightHeadsetImageV());
                binding.ivElectricityBox.setImageResource(colorModel.getBoxPowerImageV());
            }
        });
        //点击右箭头
        binding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right arrow wraps the other way. With three themes, index 2 would become 0.
                if (colorThemes.length == 1) {
                    ToastUtils.showToast(getContext(), "暂时没有其它颜色哟");
                    return;
                }
                colorIndex++;
                if (colorIndex > colorThemes.length - 1) {
                    colorIndex = 0;
                }
                SpUtils.setInt(getContext(), HEADER_IMAGE_KEY, colorIndex);
                ColorModel colorModel = colorThemes[colorIndex];
                binding.ivF40Box.setImageResource(colorModel.getBoxPowerImageV());
                binding.vHeaderColor.setBackgroundResource(colorModel.getColorIconView());
                binding.tvHeaderColor.setText(colorModel.getColorNameLab());
                binding.ivLeftHeadset.setImageResource(colorModel.getLeftHeadsetImageV());
                binding.ivRightHeadset.setImageResource(colorModel.getRightHeadsetImageV());
                binding.ivElectricityBox.setImageResource(colorModel.getBoxPowerImageV());
            }
        });
    }

    /**
     * The tapped view is ignored. The call goes through callback only when it is set, because a
     * fragment the framework recreated has no callback.
     */
    private void connectDevice(View view) {
        LogUtils.debugWithType(TAG, "initListener: 点击", Log.DEBUG);
        if (callback != null) {
            callback.deviceBluetooth(null);
        }
    }


    /**
     * Clamps a negative level to 0 for the gauge and the icon tint. The text helper gets the raw
     * value, and any value of 0 or less falls to its last branch.
     */
    private void setBoxPower(int electricity) {
        if (binding == null) {
            return;
        }
        int temp = Math.max(electricity, 0);
        binding.cvElectricityBox.setCurrent(temp);
        ViewUtils.setImageTint(binding.ivBoxHeadsetIcon, temp <= 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        setBoxPowerText(binding.tvElectricityBoxElectricity, binding.tvElectricityBoxUserTime, electricity);
    }

    /**
     * Uses the same thresholds as setPowerText, then clears the case's usage-time field.
     */
    private void setBoxPowerText(TextView tvBoxPower, TextView tvCharging, int electricity) {
        String powerText = "";
        if (electricity >= 71) {
            powerText = "电量高";
        } else if (electricity >= 31) {
            powerText = "电量中";
        } else if (electricity >= 11) {
            powerText = "电量低";
        } else if (electricity > 0) {
            powerText = "请充电";
        } else {
            powerText = "未连接";
        }
        LogUtils.debugWithType(TAG, "充电盒电量:" + electricity + "%", Log.VERBOSE);
        tvBoxPower.setText(powerText);
        tvCharging.setText("");
    }

    private void setLdacStatus(boolean isOpen) {
        ldacEnabled = isOpen;
        ViewUtils.setImage(binding.ivLaSwitch, isOpen, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }


    /**
     * Treats 255 and any value of 0 or less as empty. The gauge then shows 0, the icon takes the
     * first (grey) colour, and the text shows the not-connected label.
     */
    private void setLeftState(int electricity) {
        if (binding == null) {
            return;
        }
        if (electricity == 255 || electricity <= 0) {
            electricity = 0;
        }
        binding.cvLeftHeadset.setCurrent(electricity);
        ViewUtils.setImageTint(binding.ivLeftHeadsetIcon, electricity == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        setPowerText(binding.tvLeftHeadsetElect, electricity);
        setDuration(binding.tvLeftHeadsetUserTime, electricity);
    }

    /**
     * Always writes an empty string, so the usage-time field stays blank whatever the level is.
     */
    private void setDuration(TextView tvDuration, int electricity) {
        String s = "";
        Log.e(TAG, "setMusicDuration: " + s);
        tvDuration.setText(s);
    }

    /**
     * Picks a label by level: 71 and above is high, 31 to 70 is medium, 11 to 30 is low, 1 to 10
     * asks the user to charge, and 0 or below reads as not connected. For example, 45 gives the
     * medium label.
     */
    private void setPowerText(TextView tvPower, int electricity) {
        String powerText = "";
        if (electricity >= 71) {
            powerText = "电量高";
        } else if (electricity >= 31) {
            powerText = "电量中";
        } else if (electricity >= 11) {
            powerText = "电量低";
        } else if (electricity > 0) {
            powerText = "请充电";
        } else {
            powerText = "未连接";
        }
        LogUtils.debugWithType(TAG, "耳机电量:" + electricity + "%", Log.VERBOSE);
        tvPower.setText(powerText);
    }

    /**
     * Same normalisation as setLeftState, applied to the right earbud's widgets.
     */
    private void setRightState(int electricity) {
        if (binding == null) {
            return;
        }
        if (electricity == 255 || electricity <= 0) {
            electricity = 0;
        }
        binding.cvRightHeadset.setCurrent(electricity);
        ViewUtils.setImageTint(binding.ivRightHeadsetIcon, electricity == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        Log.e(TAG, "setRightState: " + electricity);
        setPowerText(binding.tvRightHeadsetElect, electricity);
        setDuration(binding.tvRightHeadsetUserTime, electricity);
    }

    /**
     * Level 3 is mute, 2 is low, 1 is medium and 0 is high. Any other value leaves the label empty
     * and keeps the previous icon, because the icon lookup is guarded to the range 0 to 3. Only
     * level 3 selects the first (grey) text colour.
     */
    private void setVolume(int electricity) {
        AtomicReference<String> toneName = new AtomicReference<>("");
        if (electricity == 3) {
            toneName.set("静音");
        } else if (electricity == 2) {
            toneName.set("提示音-低");
        } else if (electricity == 1) {
            toneName.set("提示音-中");
        } else if (electricity == 0) {
            toneName.set("提示音-高");
        }
        binding.tvNightRunning.setText(toneName.get());

        ViewUtils.setTextSelectColor(binding.tvNightRunning, electricity == 3, R.color.color_5e5e5e, R.color.color_DEBB72);
        if (electricity >= 0 && electricity <= 3) {
            setVolumeIcon(electricity);
        }
    }

    /**
     * Falls back to the no-operation drawable when the array entry has no resource.
     */
    private void setVolumeIcon(int volumeIndex) {
        if (iconArray == null) {
            return;
        }
        Drawable drawable = AppCompatResources.getDrawable(FiilApplication.appContext,
                iconArray.getResourceId(volumeIndexes[volumeIndex], R.drawable.ic_f43_no_operate));
        binding.ivNightRunning.setImageDrawable(drawable);
    }

    /**
     * Reads firmwareInfo, so it must only be called after checkFirmwareUpdate has stored it. A
     * file whose size already matches goes straight to the dialog check. Otherwise the method
     * downloads into the shared path and shows the dialog only if readStream reports success. A
     * failed request is only logged.
     */
    public void downloadFile(String firmwareUrl) {
        if (firmwareUrl == null || firmwareUrl.length() == 0) {
            LogUtils.debug(TAG, "downloadFile: 固件url位空,3");
            return;
        }
        String path = StorageUtils.getFileRoot() + firmwareUrl.substring(firmwareUrl.lastIndexOf("/") + 1);
        LogUtils.debug(TAG, "path: " + path);
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), Log.DEBUG);
            if (!SpUtils.getBoolean(FiilApplication.instance, SHOW_OTA_KEY)) {
                showUpdateDialog();
            }
        } else {
            File fileRoot = new File(StorageUtils.getFileRoot());
            // mkdirs returns true only when it creates the directory, so a log of false may simply
            // mean the directory already exists.
            LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + fileRoot.mkdirs(), Log.DEBUG);
            HttpUtils.networkingDownload(firmwareUrl, new HttpUtils.DownloadCallback() {
                @Override
                public void onFailure() {
                    LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", Log.DEBUG);
                }

                @Override
                public void onResponse(InputStream inputStream) {
                    LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", Log.DEBUG);
                    if (HttpUtils.readStream(inputStream, new File(path))) {
                        // The download callback may run off the main thread, so the dialog is
                        // posted to the UI thread.
                        ThreadUtils.runOnUiThread(() -> {
                            checkDialog();
                        });
                    }
                }

                // Catches exceptions from showing the dialog, such as running after the fragment
                // has detached, so they are logged rather than thrown.
                private void checkDialog() {
                    try {
                        if (!SpUtils.getBoolean(FiilApplication.instance, SHOW_OTA_KEY)) {
                            showUpdateDialog();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Called from outside the fragment to show the current EQ mode's name and icon. It needs a
     * live binding.
     */
    public void eqMode(String eqModeName, Drawable mModeDrawable) {
        binding.tvHeadsetMode.setText(eqModeName);
        binding.ivGameMode.setImageDrawable(mModeDrawable);
    }

    /**
     * Sends six independent reads. Each reply first checks isAdded, because it can arrive after
     * the fragment has detached and the UI and getContext are gone. Each reply also checks the
     * buffer length before indexing it.
     */
    public void getBluetoothData() {
        HeadsetCommands4.getInstance().getElectricity(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取电量: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 3) {
                    setElectricity(buff);
                }
            }
        });
        HeadsetCommands4.getInstance().getLdacSwitchStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取ldac开关状态: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    setLdacStatus(buff[0] == 0x01);
                }
            }
        });
        HeadsetCommands4.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    setTipVolume(buff[0]);
                }
            }
        });
        HeadsetCommands4.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    setDeferStatus(buff[0] == 0x01);
                }
            }
        });
        HeadsetCommands4.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    setMultiplePair(buff[0] == 0x01);
                }
            }
        });
        HeadsetCommands4.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 4) {
                    String firmwareVersion = buff[3] + "." + buff[2] + "." + buff[1] + "." + buff[0];
                    LogUtils.debugWithType(TAG, "showFirmwareVersion: " + firmwareVersion, Log.DEBUG);
                    Intent intent = new Intent("com.example.ACTION_TYPE_STATUS");
                    intent.putExtra("type", "5");
                    intent.putExtra("status", firmwareVersion);
                    getContext().sendBroadcast(intent);
                    checkFirmwareUpdate(firmwareVersion);
                }
            }
        });
    }

    /**
     * Delegates to the parent F051MainFragment, and the flag decides whether it shows a toast.
     */
    public boolean isConnect(boolean isShowToast) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F051MainFragment) {
            return ((F051MainFragment) parentFragment).checkConnect(isShowToast);
        }
        return false;
    }

    public boolean isSingleConnect(boolean isShowToast) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F051MainFragment) {
            return ((F051MainFragment) parentFragment).isSingleHeader(isShowToast);
        }
        return false;

    }

    /**
     * Queries the OTA endpoint with the model id and the version string. The response is handled
     * on the UI thread because it writes views and firmwareInfo.
     */
    void checkFirmwareUpdate(String firmwareVersion) {
        HttpUtils.networkingGet(OtaApi.getOTA("F051", firmwareVersion), new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", Log.DEBUG);
            }

            @Override
            public void onResponse(String response) {
                ThreadUtils.runOnUiThread(() -> {
                    handleResponse(response);
                });
            }

            private void handleResponse(String response) {
                try {
                    JSONObject result = JSON.parseObject(response);
                    String code = result.getString("code");
                    // The code is compared as a string. A non-"200" code shows the server's msg.
                    // Any parse failure, or a missing data field, falls to the catch and shows a
                    // generic busy toast.
                    if ("200".equals(code)) {
                        firmwareInfo = JSON.parseObject(result.getString("data"), UpdateInfo.class);
                        // Only updateFlag 1 shows the new-version label and starts the download.
                        // Any other value hides the label.
                        if (firmwareInfo.getUpdateFlag() == 1) {
                            binding.tvNewVersion.setVisibility(View.VISIBLE);
                            downloadFile(firmwareInfo.getDownloadUrl());
                        } else {
                            binding.tvNewVersion.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showToast(getContext(), result.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before the init steps. initData and initListener both use it, and
        // initViews also obtains iconArray.
        binding = FragmentF51HomeBinding.inflate(inflater, container, false);
        LogUtils.debugWithType(TAG, "onCreateView: ", Log.DEBUG);
        initData();
        initViews();
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: 页面释放", Log.DEBUG);
    }

    @Override
    public void onDestroyView() {
        // Recycled with the view. setVolumeIcon does nothing after this until onCreateView obtains
        // a new array.
        iconArray.recycle();
        iconArray = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debugWithType(TAG, "onStart: ", Log.DEBUG);
        if (!F051MainFragment.isConnected && callback != null) {
            //点击进入页面获取连接状态
            callback.deviceBluetooth(null);
        }
    }

    public void setDeferStatus(boolean isOpen) {
        ViewUtils.setImageTint(binding.ivAllControl, isOpen, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.tvAllControl, isOpen, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    /**
     * Expects at least three bytes: left earbud, right earbud and case. Either earbud reading 0
     * marks single-earbud mode for the parent, which isSingleConnect later reads.
     */
    public void setElectricity(byte[] buff) {
        F051MainFragment.singleHeader = buff[0] == 0 || buff[1] == 0;
        setLeftState(buff[0]);
        setRightState(buff[1]);
        setBoxPower(buff[2]);
    }

    public void setMultiplePair(boolean isOpen) {
        ViewUtils.setImageTint(binding.ivMultipointConnect, isOpen, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.tvMultipointConnect, isOpen, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    /**
     * A connected state records one analytics event. The static isConnected flag is written before
     * the binding check, so onStart sees the latest value even when no view exists.
     */
    public void setPageState(boolean isConnect) {
        if (isConnect) {
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "51");
            MobclickAgent.onEventValue(getContext(), "38029", map, 0);
        }
        F051MainFragment.isConnected = isConnect;
        if (binding != null) {
            binding.layoutScan.setVisibility(isConnect ? View.GONE : View.VISIBLE);
            binding.backScrollView.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes the raw tone byte on as the level that setVolume maps.
     */
    public void setTipVolume(int data) {
        setVolume(data);
    }
}
