/*
 * Home screen for a headset that turns replies from HeadsetCommands2 into views for battery,
 * recording time, tone volume, low delay, multipoint and LDAC, and runs the firmware-check and
 * LDAC activation network flows. The owner calls getBluetoothData after connecting. Each read it
 * sends has its own callback, which checks isAdded before touching the binding, and the
 * firmware-version reply leads on to checkFirmware and then downloadFile. Connection state is
 * shared through static fields of F048MainFragment, which this class both reads and writes. The
 * parent fragment answers the connection checks that gate user actions. Views exist only between
 * onCreateView and onDestroyView, so setters the owner may call outside that window check binding
 * for null.
 */
package com.mitenia.main.f048.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.mitenia.utils.OtaApi;
import com.mitenia.utils.DensityUtils;

import cn.seldato.skin.manager.base.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.turbonet.base.ThreadUtils;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF48HomeBinding;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f043.ui.view.F43DialogFragment;
import com.mitenia.main.f045.activity.F045OtaActivity;
import com.mitenia.main.recording.view.LdacUnlockSuccessEvent;
import com.mitenia.main.recording.view.EdgeFlags;
import com.mitenia.main.heat_info_fragment.ldac.CreateOrderActivity;
import com.mitenia.main.heat_info_fragment.ldac.LDACProductRegistActivity;
import com.mitenia.main.heat_info_fragment.ldac.UnlockLDACActivity;
import com.mitenia.main.bluetooth2.HeadsetCommands2;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.bluetooth.device.BluetoothDeviceListener;
import com.mitenia.main.dialog.LdacWarnDialog;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.EventBusHelper;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class F048HomeFragment extends BaseFragment {
    public static final String TAG = "F048HomeFragment";
    private FragmentF48HomeBinding binding;
    /**
     * Listener asked to start a device connection. It is null when the fragment is built with the
     * no-argument constructor, and every use checks for that.
     */
    private BluetoothDeviceListener callback;
    /**
     * Volume icon resource array. It is obtained in initViews, then recycled and cleared in
     * onDestroyView, and setVolumeIcon returns early while it is null.
     */
    private TypedArray typedArray;
    /**
     * Signed values of the left earbud UUID bytes. It is cleared before each activation attempt
     * and filled only when the reply has at least 16 bytes, so requestActivation can tell whether
     * both sides have answered.
     */
    private int[] leftCode;
    private int[] rightCode;
    private int defaultMode = 1;
    /**
     * Preference key that is written true when the user picks the do-not-remind button in the
     * firmware dialog.
     */
    private final static String IS_SHOW_OTA_KEY = "F048IsShowOTA";
    /**
     * Maps tone index 0 to 3 onto the same position in the volume icon array.
     */
    private final int[] VOLUME_ICON_INDEX = {0, 1, 2, 3};
    private int pageStatus = 1;
    /**
     * Local copy of the LDAC switch. It is set from the headset read and flipped after each
     * toggle, and it decides both the command sent next and which music-time table
     * setMusicDuration uses.
     */
    private boolean ldacEnabled = false;
    /**
     * Last server answer for the firmware check. It stays null until a response with code 200
     * arrives, and downloadFile and clickUpdateFirmware read its size and URL.
     */
    UpdateInfo firmwareInfo;

    public F048HomeFragment() {
    }

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so a callback
     * passed here is not kept across recreation.
     */
    @SuppressLint("ValidFragment")
    public F048HomeFragment(BluetoothDeviceListener callback) {
        this.callback = callback;

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view
        // itself.
        binding = FragmentF48HomeBinding.inflate(inflater, container, false);
        LogUtils.d(TAG, "onCreateView: ", 3);
        //注册eventBus接收端
        EventBusHelper.getInstance().register(this);
        // initViews calls setPageState(false), so the scan prompt shows until the owner reports a
        // connection.
        initViews();
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreateView so no EventBus event reaches a destroyed
        // fragment.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: 页面释放", 3);
    }

    @Override
    public void onDestroyView() {
        // Recycling returns the typed array to the resources. Clearing the field makes later
        // setVolumeIcon calls do nothing instead of reading a recycled array.
        typedArray.recycle();
        typedArray = null;
        super.onDestroyView();
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart: ", 3);
        // Each time the fragment starts without a connection, it asks the owner to connect, the
        // same as tapping the device image.
        if (!F048MainFragment.connected && callback != null)
            callback.deviceBluetooth(null);
    }

    private void onDeviceClick(View view) {
        LogUtils.d(TAG, "initListener: 点击", 3);
        if (callback != null)
            callback.deviceBluetooth(null);
    }


    /**
     * 检查固件更新，有新固件时显示更新小红点并下载
     *
     * @param version 当前固件版本
     */
    void checkFirmware(String version) {
        HttpUtils.networkingGet(OtaApi.getOTA("F048", version), new HttpUtils.StringCallback() {
            @Override
            public void onResponse(String response) {
                // Parsing and view changes are posted to the UI thread because they touch the
                // binding.
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        JSONObject dataJson = JSON.parseObject(response);
                        // Only code "200" counts as success. Any other code shows the server's msg
                        // text, and a parse failure or missing data lands in the catch, which
                        // shows a generic busy toast.
                        if ("200".equals(dataJson.getString("code"))) {
                            firmwareInfo = JSON.parseObject(dataJson.getString("data"), UpdateInfo.class);
                            // Update flag 1 shows the new-version mark and starts the download at
                            // once; any other value hides the mark.
                            if (firmwareInfo.getUpdateFlag() == 1) {
                                binding.tvNewVersion.setVisibility(View.VISIBLE);
                                downloadFile(firmwareInfo.getDownloadUrl());
                            } else {
                                binding.tvNewVersion.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToast(getContext(), dataJson.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                    }
                });

            }

            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败", 3);
            }
        });
    }

    /**
     * 下载最新的固件
     */
    public void downloadFile(String url) {
        if (url == null || url.length() == 0) {
            LogUtils.d(TAG, "downloadFile: 固件url位空,3");
            return;
        }
        // The file name is the text after the last slash of the URL, so a URL ending in /fw_2.bin
        // is stored as fileRoot + fw_2.bin. Different URLs with the same last segment share one
        // file.
        String path = StorageUtils.getFileRoot() + url.substring(url.lastIndexOf("/") + 1);
        LogUtils.d(TAG, "path: " + path);

        // A local file whose size equals the server's size counts as finished, so a partial file
        // from an interrupted download is fetched again. This needs firmwareInfo to be set, as it
        // is when checkFirmware calls this method.
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.d(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 3);
            return;
        }
        // mkdirs runs inside the log call so the folder exists before the download starts; it logs
        // false when the folder is already there.
        LogUtils.d(TAG, "downloadFile: 创建文件: " + new File(StorageUtils.getFileRoot()).mkdirs(), 3);
        HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败", 3);
            }

            @Override
            public void onResponse(InputStream inputStream) {
                LogUtils.d(TAG, "onResponse: 固件请求成功", 3);
                // readStream writes the response body to the path. clickUpdateFirmware checks the
                // size again before using the file.
                HttpUtils.readStream(inputStream, new File(path));
            }
        });
    }

    /**
     * The owner calls this on connect and disconnect, possibly before the view exists, which is
     * why binding is checked. The static flag is updated in either case so onStart can read it.
     */
    public void setPageState(boolean connect) {
        if (connect) {
            Map<String, String> map = new HashMap<>();
            // An analytics event is sent each time a connection is reported.
            map.put("isLog", "45");
            MobclickAgent.onEventValue(getContext(), "38029", map, 0);
        }
        F048MainFragment.connected = connect;
        if (binding != null) {
            binding.layoutScan.setVisibility(connect ? View.GONE : View.VISIBLE);
            binding.backScrollView.setVisibility(connect ? View.VISIBLE : View.GONE);
        }

    }

    private void initViews() {
        // Three square cards share the width left after four 12dp margins and two 9dp gaps. On a
        // 1080px screen at 3x density that is (1080 - 144 - 54) / 3 = 294px each.
        int width = (DensityUtils.getScreenWidth(requireContext())
                - 4 * DensityUtils.dp2px(requireContext(), 12)
                - 2 * DensityUtils.dp2px(requireContext(), 9)) / 3;
        ViewGroup.MarginLayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) binding.cvLeftHeadset.getLayoutParams();
        leftLayoutParams.width = width;
        leftLayoutParams.height = width;
        binding.cvLeftHeadset.setLayoutParams(leftLayoutParams);
        ViewGroup.MarginLayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) binding.cvRightHeadset.getLayoutParams();
        rightLayoutParams.width = width;
        rightLayoutParams.height = width;
        binding.cvRightHeadset.setLayoutParams(rightLayoutParams);
        ViewGroup.MarginLayoutParams electricityBoxLayoutParams = (ConstraintLayout.LayoutParams) binding.cvElectricityBox.getLayoutParams();
        electricityBoxLayoutParams.width = width;
        electricityBoxLayoutParams.height = width;
        binding.cvElectricityBox.setLayoutParams(electricityBoxLayoutParams);
        binding.tvNoElc.setText("点击连接Acme GS Links");
        setPageState(false);
        typedArray = this.getResources().obtainTypedArray(R.array.f43_select_operate_volume_icon);
    }

    private void initListener() {
        // The device image asks the owner to connect, the activate label starts the UUID
        // activation flow, and the LDAC image toggles the switch.
        binding.imageView20.setOnClickListener(this::onDeviceClick);
        binding.tvActivate.setOnClickListener(this::onActivateClick);
        binding.ivLaSwitch.setOnClickListener(this::onLdacClick);


    }

    private void onActivateClick(View view) {
        LogUtils.d(TAG, "onClick: 激活", 3);
        // Activation is refused when the headset is disconnected or only one earbud is connected,
        // because requestActivation needs the UUIDs of both sides.
        if (isBlocked(true)) return;
        requestHeadsetUuid();
    }

    private void setLdacState(boolean on) {
        ldacEnabled = on;
        ViewUtils.setImage(binding.ivLaSwitch, on, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    private void onLdacClick(View v) {
        LogUtils.e(TAG, "initListener: 设置ldac--->" + ldacEnabled + ", " + (isBlocked(true)));
        if (isBlocked(true)) return;
        // The warning dialog appears only when turning LDAC on while the do-not-warn preference is
        // unset; its confirm action sends the toggle. Turning LDAC off, or any toggle once the
        // preference is set, sends at once.
        if (!SpUtils.getBoolean(getContext(), "DIALOG_LDAC_AGAIN_WAIN")) {
            if (!ldacEnabled) {
                LdacWarnDialog dialog = new LdacWarnDialog(getContext(), () -> {
                    toggleLdac();
                });
                dialog.showDialog();
            } else {
                toggleLdac();
            }
        } else {
            toggleLdac();

        }
    }

    private void toggleLdac() {
        // Sends the opposite of the current local state. ldacEnabled does not change until the
        // headset replies in onLdacSwitchSet.
        HeadsetCommands2.getInstance().setLdacSwitch(!ldacEnabled, this::onLdacSwitchSet);
    }

    /**
     * 开启ldac时同时关闭低延时和多点畅联
     */
    private void onLdacSwitchSet(byte[] bytes) {
        // ldacEnabled still holds the old value here, so false means LDAC was just turned on, and
        // low delay and multipoint are switched off with it. The reply bytes are not inspected, so
        // the local state flips on any reply.
        if (!ldacEnabled) {
            HeadsetCommands2.getInstance().setLowDelay(false, this::onLowDelaySet);
            HeadsetCommands2.getInstance().setChangLan(Boolean.FALSE, result -> {
            });
        }
        setLdacState(!ldacEnabled);
    }

    private void onLowDelaySet(byte[] bytes) {
        LogUtils.d(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(bytes), 3);
        // Success is a first reply byte of 0. An empty reply or any nonzero first byte shows a
        // failure toast.
        if (bytes.length < 1 || bytes[0] != 0) {
            ToastUtils.showToast(getContext(), "低延时设置失败");
        }
    }


    /**
     * 展示固件更新弹框
     */
    private void showOtaDialog() {
        F43DialogFragment dialog = new F43DialogFragment("发现新固件", "Acme GS Lite 存在固件更新。\n点击查看更新以检查升级信息或稍后去设置页查看。");
        dialog.setPositiveButton("查看更新");
        dialog.setNegativeButton("不再提醒");
        dialog.setOnClickListener(new F43DialogFragment.DialogClickListener() {
            @Override
            public void cancelClick() {
                // Stores the do-not-remind choice under IS_SHOW_OTA_KEY before the dialog closes.
                SpUtils.setBoolean(FiilApplication.instance, IS_SHOW_OTA_KEY, true);
                dialog.dismiss();
            }

            @Override
            public void quedingClick() {
                // The update path runs before the dialog is dismissed and may start the OTA
                // screen.
                clickUpdateFirmware();
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "ota");
    }

    private void clickUpdateFirmware() {
        if (isBlocked(false)) return;
        // A null firmwareInfo means no successful check has happened yet, and the user is told the
        // firmware is already current.
        if (firmwareInfo != null) {
            if (firmwareInfo.getUpdateFlag() != 1) {
                ToastHelper.showToast(getContext(), "已经是最新固件");
                LogUtils.d(TAG, "clickUpdateFirmware: updateFlag不为1,", 3);
                return;
            }
            if (firmwareInfo.getDownloadUrl().length() == 0) {
                ToastHelper.showToast(getContext(), "已经是最新固件");
                LogUtils.d(TAG, "clickUpdateFirmware: url长度为空,", 3);
                return;
            }
            // Builds the path with the same rule as downloadFile, so it finds the file that method
            // wrote.
            String path = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
            // The OTA screen opens only when the file size matches. An incomplete or missing file
            // is only logged, and the user sees nothing.
            if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
                LogUtils.d(TAG, "clickUpdateFirmware: 文件存在,", 3);
                Intent intent = new Intent(getContext(), F045OtaActivity.class);
                intent.putExtra("firmware_path", path);
                intent.putExtra("description", firmwareInfo.getDescription());
                intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
                startActivity(intent);
            } else {
                LogUtils.d(TAG, "clickUpdateFirmware: 没有文件,", 3);
            }
        } else {
            ToastHelper.showToast(this.getContext(), "已经是最新固件");
            LogUtils.d(TAG, "clickUpdateFirmware: 固件网络请求失败,", 3);
        }
    }

    private boolean isBlocked(boolean isToast) {
        // True when the parent reports no connection or a single-earbud connection. The connection
        // check always asks for its toast; isToast affects only the single-earbud check. If the
        // parent is not F048MainFragment, isConnect returns false, so every gated action is
        // blocked.
        return !isConnect(true) || isSingleConnect(isToast);
    }

    public void setElectricity(byte[] bytes) {
        // The bytes are left earbud, right earbud and case battery. A zero for either earbud sets
        // the shared single-ear flag.
        F048MainFragment.singleEar = bytes[0] == 0 || bytes[1] == 0;
        // The shared flags record whether each earbud read as zero. They are compared before being
        // overwritten, so an earbud appearing or dropping out re-reads the recording time and
        // posts EdgeFlags. For example, left 80 followed by left 0 changes the left flag from
        // false to true and triggers both.
        if (F048MainFragment.autoReconnect != (bytes[0] == 0) || F048MainFragment.keepAlive != (bytes[1] == 0)) {
            getEarSurplus();
            EventBusHelper.getInstance().post(new EdgeFlags((bytes[0] == 0), (bytes[1] == 0)));
        }
        F048MainFragment.autoReconnect = bytes[0] == 0;
        F048MainFragment.keepAlive = bytes[1] == 0;
        // Bytes widen to signed ints, so a raw 0xFF arrives as -1. The level setters treat every
        // value at or below zero as empty.
        setLeftLevel(bytes[0]);
        setRightLevel(bytes[1]);
        setChargeLevel(bytes[2]);
    }

    public void setTipVolume(int position) {
        setVolume(position);
    }

    /**
     * 获取电量，超时后重新获取
     */
    private void requestElectricity() {
        LogUtils.d(TAG, "开始获取电量", 4);
        HeadsetCommands2.getInstance().getElectricity(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.d(TAG, "onRead: 获取电量: " + HexUtil.formatHexString(bytes), 3);
                // The reply can arrive after the fragment is detached, and isAdded stops it from
                // touching views then. Fewer than three bytes are ignored because setElectricity
                // reads three.
                if (!isAdded()) return;
                if (bytes.length >= 3)
                    setElectricity(bytes);
            }

            @Override
            public void timeout() {
                // A timeout sends the same read again with no retry limit, so it repeats until the
                // headset answers.
                LogUtils.d(TAG, "获取电量指令超时了，重新获取一下", 4);
                requestElectricity();
            }
        });
    }

    /**
     * The owner calls this after connecting. The reads are sent one after another, and each reply
     * updates only its own views, so they can land in any order.
     */
    public void getBluetoothData() {
        requestElectricity();
        HeadsetCommands2.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.d(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(bytes), 3);
                if (!isAdded()) return;
                if (bytes.length < 1) return;
                setTipVolume(bytes[0]);
            }
        });
        //获取低延时开关状态
        HeadsetCommands2.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.d(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(bytes), 3);
                if (!isAdded()) return;
                // A first byte of 1 shows low delay on; any other value shows it off.
                if (bytes.length >= 1)
                    setDeferStatus(bytes[0] == 1);
            }
        });
        //获取畅联开关
        HeadsetCommands2.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.d(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(bytes), 3);
                if (!isAdded()) return;
                if (bytes.length >= 1)
                    setMultiplePair(bytes[0] == 1);
            }
        });


        HeadsetCommands2.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.d(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(bytes), 3);
                if (!isAdded()) return;
                if (bytes.length < 4) return;
                // The version bytes come least significant first, so a reply of 01 02 03 04
                // displays as 4.3.2.1.
                String version = bytes[3] + "." + bytes[2] + "." + bytes[1] + "." + bytes[0];
                LogUtils.d(TAG, "showFirmwareVersion: " + version, 3);
                // The broadcast carries type "5" and the version text for other listeners, and the
                // same text then goes to the firmware check.
                Intent intent = new Intent("com.example.ACTION_TYPE_STATUS");
                intent.putExtra("type", "5");
                intent.putExtra("status", version);
                getContext().sendBroadcast(intent);
                checkFirmware(version);
            }
        });
        //获取录音剩余时间
        getEarSurplus();
        //获取ldac解锁状态
        requestLdacUnlock();

        requestLdacSwitch();
    }

    private void requestLdacSwitch() {
        HeadsetCommands2.getInstance().getLdacSwitchStatus(this::onLdacSwitchRead);
    }

    public void getEarSurplus() {
        HeadsetCommands2.getInstance().getRecordSurplus(this::onRecordSurplusRead);
    }

    private void requestHeadsetUuid() {
        // The progress dialog stays open until a read fails or times out, or until the activation
        // request ends.
        ProgressDialogFragment.showProgress(getActivity());
        // Clearing both codes stops values from an earlier attempt from being paired with a new
        // reply.
        leftCode = null;
        rightCode = null;
        HeadsetCommands2.getInstance().getLeftHeadsetUUID(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.d(TAG, "onRead: 获取左耳uuid: " + HexUtil.formatHexString(bytes), 3);
                if (!isAdded()) return;
                leftCode = null;
                // A missing reply or one shorter than 16 bytes ends the attempt and closes the
                // progress dialog. leftCode stays null, so no request is sent.
                if (bytes == null || bytes.length < 16) {
                    ProgressDialogFragment.myDismiss();
                    return;
                }
                // Each byte is copied as a signed int, so 0xA0 is stored as -96.
                leftCode = new int[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    int aByte = bytes[i];
                    leftCode[i] = aByte;
                }
                // Both sides call requestActivation. Whichever reply arrives second finds both
                // codes set and sends the request.
                requestActivation();
            }

            @Override
            public void timeout() {
                ProgressDialogFragment.myDismiss();
            }
        });
        HeadsetCommands2.getInstance().getRightHeadsetUUID(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.d(TAG, "onRead: 获取右耳uuid: " + HexUtil.formatHexString(bytes), 3);
                if (!isAdded()) return;
                rightCode = null;
                if (bytes == null || bytes.length < 16) {
                    ProgressDialogFragment.myDismiss();
                    return;
                }
                rightCode = new int[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    int aByte = bytes[i];
                    rightCode[i] = aByte;
                }
                requestActivation();
            }

            @Override
            public void timeout() {
                ProgressDialogFragment.myDismiss();
            }
        });


    }

    private void requestLdacUnlock() {
        LogUtils.d(TAG, "开始获取ldac解锁状态", 4);
        HeadsetCommands2.getInstance().getLdacUnlockStatus(this::onLdacUnlockRead);
    }

    private void requestActivation() {
        LogUtils.d(TAG, "getOrderNetworking: " + NewBlueToothUtils.getInstance().byteToHexStr(leftCode, ""), 2);
        LogUtils.d(TAG, "getOrderNetworking: " + NewBlueToothUtils.getInstance().byteToHexStr(rightCode, ""), 2);
        if (leftCode == null) {
            return;
        }
        if (rightCode == null) {
            return;
        }
        // deviceCode is the left hex string and the right hex string joined by a comma. Comparing
        // it with "," catches the case where both hex strings are empty.
        String deviceCode = NewBlueToothUtils.getInstance().byteToHexStr(leftCode, "") + "," + NewBlueToothUtils.getInstance().byteToHexStr(rightCode, "");
        LogUtils.d(TAG, "getOrderNetworking: " + deviceCode, 2);
        if (deviceCode.equals(",")) return;
        LogUtils.e(TAG, "getOrderNetworking: ");
        // The response picks the next screen. A nonempty activateCode opens the unlock screen;
        // otherwise a nonempty orderSn opens order creation; otherwise the registration screen
        // opens. Each screen gets type 3, and the last two also receive both code arrays.
        HttpUtils.networkingGet("http://newservice.example/app/headset/activation/info?deviceCode=" + deviceCode, new HttpUtils.StringCallback() {
            @Override
            public void onResponse(String response) {
                // The progress dialog closes on any reply, before parsing begins.
                ProgressDialogFragment.myDismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if ("200".equals(jsonObject.getString("code"))) {
                        JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                        String activateCode = data.getString("activateCode");
                        // If activateCode or orderSn is missing from the data, getString returns
                        // null, isEmpty throws, and the catch shows the busy toast.
                        if (!activateCode.isEmpty()) {
                            Intent intent = new Intent(getContext(), UnlockLDACActivity.class);
                            intent.putExtra("activateCode", activateCode);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                            return;
                        }
                        String orderSn = data.getString("orderSn");
                        if (!orderSn.isEmpty()) {
                            Intent intent = new Intent(getContext(), CreateOrderActivity.class);
                            intent.putExtra("orderSn", orderSn);
                            intent.putExtra("leftCode", leftCode);
                            intent.putExtra("rightCode", rightCode);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(getContext(), LDACProductRegistActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("leftCode", leftCode);
                        intent.putExtra("rightCode", rightCode);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getContext(), jsonObject.getString("msg"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                }

            }

            @Override
            public void onFailure() {
                ProgressDialogFragment.myDismiss();
            }
        });
    }

    private void onRecordSurplusRead(byte[] bytes) {
        LogUtils.e(TAG, "getBluetoothData: 录音剩余时间--->" + Arrays.toString(bytes));
        // Forwards the reply to setRecordSurplus, which checks the length.
        this.setRecordSurplus(bytes);
    }

    private void onLdacSwitchRead(byte[] bytes) {
        LogUtils.d(TAG, "onRead: 获取ldac开关状态: " + HexUtil.formatHexString(bytes), 3);
        if (!isAdded()) return;
        // A first byte of 1 means on; any other value means off.
        if (bytes.length >= 1)
            setLdacState(bytes[0] == 1);
    }

    private void onLdacUnlockRead(byte[] bytes) {
        LogUtils.d(TAG, "onRead: 获取ldac解锁状态: " + HexUtil.formatHexString(bytes), 4);
        if (!isAdded()) return;
        if (bytes.length >= 1) {
            // A first byte of 0 hides the switch and shows the activate label. A first byte of 1
            // shows the switch and hides the label. Any other value shows both.
            binding.ivLaSwitch.setVisibility(bytes[0] == 0 ? View.GONE : View.VISIBLE);
            binding.tvActivate.setVisibility(bytes[0] == 1 ? View.GONE : View.VISIBLE);
        }
    }


    public void setRecordSurplus(byte[] bytes) {
        LogUtils.d(TAG, "录音剩余时间--->" + NewBlueToothUtils.getInstance().byteToHexStr(bytes), 4);
        // Needs eight bytes: the left count and then the right count, each four bytes with the
        // most significant byte first.
        if (bytes == null || bytes.length < 8) return;
        byte[] leftSurplusTime = Arrays.copyOfRange(bytes, 0, 4);
        int left = 0;
        for (byte i : leftSurplusTime) {
            // Masking with 255 stops a negative byte from spreading its sign. For example, 00 07
            // 80 00 gives 491520.
            left = (left << 8) | (i & 255);
        }
        LogUtils.e(TAG, "getBluetoothData: 左耳总时间--->" + left);
        int oneMinuteSeconds = 2048;
        //分钟
        int leftSurplus = (left / oneMinuteSeconds) / 60;
        binding.tvLeftSurplusTime.setText("剩余" + leftSurplus + "分钟录音");


        byte[] rightSurplusTime = Arrays.copyOfRange(bytes, 4, 8);
        int right = 0;
        for (byte i : rightSurplusTime) {
            right = (right << 8) | (i & 255);
        }
        LogUtils.e(TAG, "getBluetoothData: 右耳总时间--->" + right);
        //分钟
        int rightSurplus = (right / oneMinuteSeconds) / 60;
        binding.tvRightSurplusTime.setText("剩余" + rightSurplus + "分钟录音");
    }

    private void setLeftLevel(int level) {
        if (binding == null) return;
        // Any value at or below zero is shown as a disconnected earbud.
        if (level <= 0 || level == 255) level = 0;

        binding.cvLeftHeadset.setCurrent(level);
        ViewUtils.setImage(binding.ivLeftHeadset, level == 0, R.drawable.ic_f043_left_headset, R.drawable.ic_f043_left_headset);
        ViewUtils.setImageTint(binding.ivLeftHeadsetIcon,
                level == 0,
                R.color.color_5e5e5e,
                R.color.color_DEBB72
        );
        // The usage-time icon and the recording-time group are hidden while the earbud reads as
        // empty.
        ViewUtils.setShow(binding.ivLeftUserTime, level != 0);
        ViewUtils.setShow(binding.groupLeftSurplusTime, level != 0);
        setHeadsetPowerText(binding.tvLeftHeadsetElect, level);
        setMusicDuration(binding.tvLeftHeadsetUserTime, level);
    }

    private void setMusicDuration(TextView textView, int electricity) {
        String text = "大约2.5小时音乐";
        // The battery is split into bands of ten percent, and each band shows a shorter time when
        // LDAC is on. For example, 75 gives 4 hours with LDAC and 6 without. Below 21 LDAC no
        // longer matters, and 0 gives empty text, which hides the view. ldacEnabled is read when
        // the battery arrives, so toggling LDAC changes this text only on the next battery update.
        if (electricity >= 91) {
            if (ldacEnabled) {
                text = "大约5小时音乐";
            } else {
                text = "大约7小时音乐";
            }
        } else if (electricity >= 81) {
            if (ldacEnabled) {
                text = "大约4.5小时音乐";
            } else {
                text = "大约6.5小时音乐";
            }
        } else if (electricity >= 71) {
            if (ldacEnabled) {
                text = "大约4小时音乐";
            } else {
                text = "大约6小时音乐";
            }
        } else if (electricity >= 61) {
            if (ldacEnabled) {
                text = "大约3.5小时音乐";
            } else {
                text = "大约5.5小时音乐";
            }
        } else if (electricity >= 51) {
            if (ldacEnabled) {
                text = "大约3小时音乐";
            } else {
                text = "大约5小时音乐";
            }
        } else if (electricity >= 41) {
            if (ldacEnabled) {
                text = "大约2.5小时音乐";
            } else {
                text = "大约3.5小时音乐";
            }
        } else if (electricity >= 31) {
            if (ldacEnabled) {
                text = "大约2小时音乐";
            } else {
                text = "大约3小时音乐";
            }
        } else if (electricity >= 21) {
            if (ldacEnabled) {
                text = "大约1.5小时音乐";
            } else {
                text = "大约2.5小时音乐";
            }
        } else if (electricity >= 11) {
            text = "大约1小时音乐";
        } else if (electricity > 0) {
            text = "大约0.5小时音乐";
        } else {
            text = "";
        }
        LogUtils.e(TAG, "setMusicDuration: " + text);
        textView.setText(text);
        ViewUtils.setShow(textView, !ViewUtils.isNull(text));
    }

    private void setHeadsetPowerText(TextView textView, int electricity) {
        String text = "";
        // 71 and up shows high, 41 to 70 medium, 11 to 40 low, 1 to 10 a request to charge, and 0
        // or less not connected.
        if (electricity >= 71) {
            text = "电量高";
        } else if (electricity >= 41) {
            text = "电量中";
        } else if (electricity >= 11) {
            text = "电量低";
        } else if (electricity > 0) {
            text = "请充电";
        } else {
            text = "未连接";
        }
        LogUtils.d(TAG, "耳机电量:" + electricity + "%", 2);
        textView.setText(text);
    }

    private void setRightLevel(int level) {
        if (binding == null) return;
        if (level <= 0 || level == 255) level = 0;

        binding.cvRightHeadset.setCurrent(level);
        ViewUtils.setImage(binding.ivRightHeadset, level == 0, R.drawable.ic_f043_right_headset, R.drawable.ic_f043_right_headset);
        ViewUtils.setImageTint(binding.ivRightHeadsetIcon,
                level == 0,
                R.color.color_5e5e5e,
                R.color.color_DEBB72
        );
        LogUtils.e(TAG, "setRightState: " + level);
        ViewUtils.setShow(binding.ivRightUserTime, level != 0);
        ViewUtils.setShow(binding.groupRightSurplusTime, level != 0);
        setHeadsetPowerText(binding.tvRightHeadsetElect, level);
        setMusicDuration(binding.tvRightHeadsetUserTime, level);
    }

    private void setChargeLevel(int level) {
        if (binding == null) return;

        // The gauge never receives a negative value, while the icon tint treats any value at or
        // below zero as empty.
        binding.cvElectricityBox.setCurrent(Math.max(level, 0));
        ViewUtils.setImage(binding.ivElectricityBox, level == 0, R.drawable.ic_f043_box2, R.drawable.ic_f043_box2);
        ViewUtils.setImageTint(binding.ivBoxHeadsetIcon,
                level <= 0,
                R.color.color_5e5e5e,
                R.color.color_DEBB72
        );
        setChargeText(binding.tvElectricityBoxElectricity, binding.tvElectricityBoxUserTime, level);
    }

    private void setChargeText(TextView textView1, TextView textView2, int electricity) {
        String text1 = "";
        String text2 = "";
        // Two levels of bands: 95 gives high and more than two charges, 80 high and two, 60 medium
        // and under two, 40 medium and one, and 20 low and under one. At zero or below the second
        // text stays empty.
        if (electricity >= 71) {
            text1 = "电量高";
            if (electricity >= 91) {
                text2 = "可充电>2次";
            } else {
                text2 = "可充电2次";

            }
        } else if (electricity >= 31) {
            text1 = "电量中";
            if (electricity >= 51) {
                text2 = "可充电<2次";

            } else {
                text2 = "可充电1次";
            }
        } else if (electricity >= 11) {
            text1 = "电量低";
            text2 = "可充电<1次";

        } else if (electricity > 0) {
            text1 = "请充电";
            text2 = "请充电";

        } else {
            text1 = "未连接";

        }
        textView1.setText(text1);
        LogUtils.d(TAG, "充电盒电量:" + electricity + "%", 2);

        textView2.setText(text2);
    }

    private void setVolumeIcon(int index) {
        // Returns while the array is absent, which is before initViews or after onDestroyView. The
        // index must be 0 to 3, as setVolume ensures, and a missing resource falls back to the
        // no-operation icon.
        if (typedArray == null) return;
        Drawable drawable = AppCompatResources.getDrawable(FiilApplication.appContext,
                typedArray.getResourceId(VOLUME_ICON_INDEX[index], R.drawable.ic_f43_no_operate));
        binding.ivNightRunning.setImageDrawable(drawable);
    }

    public void eqMode(String eqName, Drawable icon) {
        binding.tvHeadsetMode.setText(eqName);
        binding.ivGameMode.setImageDrawable(icon);

    }

    /**
     * 提示音
     *
     * @param index 3 静音 2 低 1 中 0 高
     */
    private void setVolume(int index) {
        AtomicReference<String> tipText = new AtomicReference<>();
        tipText.set("");
        // 3 is mute, 2 low, 1 medium and 0 high. Any other value leaves the text empty and keeps
        // the current icon.
        if (index == 3) {
            tipText.set("静音");
        } else if (index == 2) {
            tipText.set("提示音-低");
        } else if (index == 1) {
            tipText.set("提示音-中");
        } else if (index == 0) {
            tipText.set("提示音-高");
        }
        binding.tvNightRunning.setText(tipText.get());
        // Mute shows the text in color_5e5e5e; every other index, including out-of-range values,
        // gets color_DEBB72.
        ViewUtils.setTextSelectColor(binding.tvNightRunning, index == 3, R.color.color_5e5e5e, R.color.color_DEBB72);
        if (index >= 0 && index <= 3) {
            setVolumeIcon(index);
        }
    }

    public void setDeferStatus(boolean enabled) {
        // Enabled shows color_DEBB72 and disabled color_5e5e5e. The colour arguments are in the
        // opposite order from the battery icons, because there true means empty.
        ViewUtils.setImageTint(binding.ivAllControl, enabled, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.tvAllControl, enabled, R.color.color_DEBB72, R.color.color_5e5e5e);

    }

    public void setMultiplePair(boolean enabled) {
        // Same colour rule as setDeferStatus, driven by the multipoint reply.
        ViewUtils.setImageTint(binding.ivMultipointConnect, enabled, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.tvMultipointConnect, enabled, R.color.color_DEBB72, R.color.color_5e5e5e);

    }


    /**
     * Asks the hosting F048MainFragment; any other parent gives false.
     */
    public boolean isConnect(boolean isToast) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F048MainFragment) {
            return ((F048MainFragment) parentFragment).checkConnect(isToast);
        }
        return false;
    }

    public boolean isSingleConnect(boolean isToast) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F048MainFragment) {
            // Any parent other than F048MainFragment gives false, which counts as not single-ear.
            return ((F048MainFragment) parentFragment).isSingleHeader(isToast);
        }
        return false;
    }


    /**
     * Runs on the main thread after an unlock completes elsewhere. Reading the status again lets
     * onLdacUnlockRead swap the activate label for the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLdacUnlockSuccess(LdacUnlockSuccessEvent event) {
        LogUtils.d(TAG, "通知刷新ldac解锁状态--->" + event, 4);
        requestLdacUnlock();
    }


}
