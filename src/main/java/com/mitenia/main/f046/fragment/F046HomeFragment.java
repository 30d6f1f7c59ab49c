/*
 * Drives the home screen for one headset model: it shows a connect prompt until a connection
 * exists, then queries the headset over Bluetooth and fills in battery, tone volume, low-latency,
 * multipoint and LDAC state. The firmware version read from the headset is broadcast and sent to
 * an update server; a newer build is downloaded into local storage before the update dialog
 * appears, and the OTA screen opens only when the saved file size matches the server's. LDAC
 * activation reads the left earbud id and asks a server whether to open the unlock, order or
 * registration screen. Connection state is shared through the static flags ldacEnabled and
 * F046MainFragment.isShowing.
 */
package com.mitenia.main.f046.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import cn.seldato.skin.manager.base.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.turbonet.base.ThreadUtils;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF46HomeBinding;
import com.mitenia.main.bluetooth.device.BluetoothDeviceListener;
import com.mitenia.main.bluetooth2.HeadsetCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f043.ui.view.F43DialogFragment;
import com.mitenia.main.f046.activity.F046OtaActivity;
import com.mitenia.main.f046.ldac.F046CreateOrderActivity;
import com.mitenia.main.f046.ldac.F046LDACProductRegistActivity;
import com.mitenia.main.f046.ldac.F046UnlockLDACActivity;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.mitenia.utils.OtaApi;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * F46首页
 */
public class F046HomeFragment extends BaseFragment {

    public static final String TAG = "F046HomeFragment";
    // 是否显示过ota更新
    private static final String SHOW_OTA_KEY = "F046IsShowOTA";
    /**
     * Created in onCreateView; the setters that touch views rely on it, and only setBatteryLevel
     * and setPageState check it for null.
     */
    private FragmentF46HomeBinding binding;
    /**
     * Filled by checkOtaUpdate from the server's data object and stays null until a successful
     * reply, which makes updateFirmware report the firmware as current.
     */
    UpdateInfo firmwareInfo;
    /**
     * Drawable ids for the four tone-volume states, loaded in initViews and recycled and nulled in
     * onDestroyView, so setVolumeIcon turns into a no-op once the view is gone.
     */
    private TypedArray volumeIcons;
    /**
     * 选中展示的图片索引
     */
    private final int[] volumeIndexes = new int[]{
            0, 1, 2, 3
    };
    /**
     * Set when the OTA screen is launched and cleared in onStart after the reconnect, so the
     * reconnect happens once per OTA visit.
     */
    private boolean otaPending = false;
    /**
     * Null when the no-argument constructor is used; every connect call checks for null and is
     * skipped in that case.
     */
    private BluetoothDeviceListener bluetoothHelper;

    /**
     * Static, so the last LDAC state written by setLdacIcon is shared by every instance and
     * decides whether the next switch tap turns LDAC off or on.
     */
    public static boolean ldacEnabled = false;

    /**
     * Leaves bluetoothHelper null, so this instance never starts a connection.
     */
    public F046HomeFragment() {
    }

    /**
     * Takes the helper through a constructor instead of arguments; the lint warning for
     * non-default fragment constructors is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public F046HomeFragment(BluetoothDeviceListener bluetoothHelper) {
        this.bluetoothHelper = bluetoothHelper;
    }

    /**
     * 固件更新按钮点击事件
     */
    private void updateFirmware() {
        // Opens the OTA screen only when three checks pass: update info exists, the update flag is
        // 1 and the download URL is non-empty. The firmware file under the storage root must also
        // have exactly the size the server reported; a partial or missing file returns quietly
        // with only a log line.
        if (firmwareInfo == null) {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 固件网络请求失败,", 3);
            return;
        }
        // 1,有新固件， 0 没有固件
        if (firmwareInfo.getUpdateFlag() != 1) {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: updateFlag不为1,", 3);
            return;
        }
        if (firmwareInfo.getDownloadUrl().length() == 0) {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: url长度为空,", 3);
            return;
        }
        // Local name is the part of the URL after the last slash; for example a/b/fw.bin becomes
        // the storage root plus fw.bin, the same name downloadFile writes to.
        String path = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
        if (FileUtils.getFileSize(path) != firmwareInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 没有文件,", 3);
            return;
        }
        LogUtils.debugWithType(TAG, "clickUpdateFirmware: 文件存在,", 3);
        // Marked before leaving so onStart can reconnect the headset when the user comes back from
        // the OTA screen.
        otaPending = true;
        Intent intent = new Intent(getContext(), F046OtaActivity.class);
        intent.putExtra("firmware_path", path);
        intent.putExtra("description", firmwareInfo.getDescription());
        intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
        startActivity(intent);
    }

    /**
     * Two-button dialog: the negative button stores SHOW_OTA_KEY so checkOtaUpdate stops
     * downloading and prompting later, and the positive button runs the same path as a manual
     * update request.
     */
    private void showUpdateDialog() {
        F43DialogFragment dialog = new F43DialogFragment("发现新固件", "Acme Buds 存在固件更新。\n" +
                "点击查看更新以检查升级信息或稍后去设置页查看。");
        dialog.setPositiveButton("查看更新").setNegativeButton("不再提醒");
        dialog.setOnClickListener(new F43DialogFragment.DialogClickListener() {
            @Override
            public void cancelClick() {
                SpUtils.setBoolean(FiilApplication.instance, SHOW_OTA_KEY, true);
                dialog.dismiss();
            }

            @Override
            public void quedingClick() {
                updateFirmware();
                dialog.dismiss();
            }
        });

        // Uses the activity's fragment manager, so the fragment must be attached when this runs;
        // downloadFile posts it to the UI thread after a download.
        dialog.show(getActivity().getSupportFragmentManager(), "ota");
    }

    /**
     * Starts in the disconnected layout; setPageState(true) must be called from elsewhere to show
     * the controls.
     */
    private void initViews() {
        binding.tvNoElc.setText("点击连接Acme Buds");
        // 默认断开
        setPageState(false);
        volumeIcons = getResources().obtainTypedArray(R.array.f43_select_operate_volume_icon);
    }

    /**
     * Wires the connect image, the LDAC switch, the LDAC activation and cancel buttons, and an
     * empty handler on the new-version label.
     */
    private void initListener() {

        binding.imageView20.setOnClickListener(this::onConnectClick);

        // 开关ldac
        binding.ivLaSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.debugWithType(TAG, "onClick: 开关ldac", 3);
                // 关闭ldac
                if (ldacEnabled) {
                    setLdacIcon(false);
                    HeadsetCommands.getInstance().setLdacSwitch(false, new ReadCallback() {
                        @Override
                        public void onRead(byte[] buff) {
                            LogUtils.debugWithType(TAG, "onRead: 设置ldac: " + HexUtil.formatHexString(buff), 3);
                        }
                    });
                } else {
                    // 设置普通模式
                    HeadsetCommands.getInstance().setLowDelay(false, new ReadCallback() {
                        @Override
                        public void onRead(byte[] buff) {
                            LogUtils.debugWithType(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(buff), 3);
                            // Any reply that is empty or whose first byte is non-zero is treated
                            // as a failed low-latency change.
                            if (buff.length < 1 || buff[0] != 0) {
                                ToastUtils.showToast(getContext(), "低延时设置失败");
                            }
                        }
                    });
                    // 打开ldac模式
                    setLdacIcon(true);
                    HeadsetCommands.getInstance().setLdacSwitch(true, new ReadCallback() {
                        @Override
                        public void onRead(byte[] buff) {
                            LogUtils.debugWithType(TAG, "onRead: 设置ldac: " + HexUtil.formatHexString(buff), 3);
                        }
                    });
                }
            }
        });

        // 激活ldac
        binding.tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debugWithType(TAG, "onClick: 激活", 3);
                // 查询左耳uuid
                HeadsetCommands.getInstance().getLeftHeadsetUUID(new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: 获取左耳uuid: " + HexUtil.formatHexString(buff), 3);
                        // The reply can arrive after the fragment is detached; skipping then
                        // avoids starting activities without a context.
                        if (!isAdded()) return;
                        // The id needs at least 16 bytes; shorter replies are ignored without any
                        // message.
                        if (buff.length >= 16) {
                            // 获取订单号
                            fetchActivationInfo(buff);
                        }
                    }
                });
            }
        });

        // OTA升级
        binding.tvNewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 取消激活ldac
        binding.btnCancelLdac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debugWithType(TAG, "onClick: 取消激活ldac", 3);
                // Sends the activation command with a fixed 17-byte payload and only logs the
                // reply; no view is refreshed afterwards.
                HeadsetCommands.getInstance().setActivationLdac(new byte[]{
                        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}, new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                    }
                });
            }
        });

    }

    /**
     * The id bytes are sent as a hex string in deviceCode. A 200 reply picks one of three screens
     * in priority order: a non-empty activateCode opens the unlock screen, else a non-empty
     * orderSn opens order creation with the raw id, else registration opens with the id and type
     * 46.
     */
    void fetchActivationInfo(byte[] uuidBuff) {
        ProgressDialogFragment.showProgress(getActivity());
        String url = "http://newservice.acme.example/app/headset/activation/info" + "?deviceCode=" + HexUtil.formatHexString(uuidBuff);
        LogUtils.debugWithType(TAG, "getOrderNetworking: " + url, 3);
        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                // The progress dialog is dismissed on both failure and response, so it never stays
                // up after the request ends.
                ProgressDialogFragment.myDismiss();
            }

            @Override
            public void onResponse(String response) {
                ProgressDialogFragment.myDismiss();
                try {
                    JSONObject result = JSON.parseObject(response);
                    if ("200".equals(result.getString("code"))) {
                        JSONObject data = JSON.parseObject(result.getString("data"));
                        String code = data.getString("activateCode");
                        if (code != null && code.length() != 0) {
                            // 有激活码，输入激活码
                            Intent intent = new Intent(getContext(), F046UnlockLDACActivity.class);
                            intent.putExtra("activateCode", code);
                            startActivity(intent);
                        } else {
                            // 获取订单号
                            String orderSn = data.getString("orderSn");
                            if (orderSn != null && orderSn.length() != 0) {
                                Intent intent = new Intent(getContext(), F046CreateOrderActivity.class);
                                intent.putExtra("orderSn", orderSn);
                                intent.putExtra("uuidBuff", uuidBuff);
                                startActivity(intent);
                            } else {
                                // 设备未注册
                                Intent intent = new Intent(getContext(), F046LDACProductRegistActivity.class);
                                intent.putExtra("uuidBuff", uuidBuff);
                                intent.putExtra("type", 46);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // Any code other than 200 shows the server's msg text; a reply that cannot
                        // be parsed falls into the catch block and shows a generic busy toast.
                        ToastUtils.showToast(getContext(), result.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                }
            }
        });
    }

    // 连接点击事件 - 连接设备
    private void onConnectClick(View view) {

        LogUtils.debugWithType(TAG, "initListener: 点击", 3);

        // Passes null to the helper; what a null argument selects is left to the helper.
        if (bluetoothHelper != null) bluetoothHelper.deviceBluetooth(null);
    }

    /**
     * Zero, negative values and 255 are shown as 0 percent; otherwise the level is shown as a
     * fraction of 100, e.g. 80 gives a gauge value of 0.8 and the text 80%.
     */
    private void setBatteryLevel(int level) {
        if (binding == null) return;
        if (level <= 0 || level == 255) {
            level = 0;
        }
        binding.vHeadsetElectricity.setValue(level / 100.0);
        binding.tvLeftHeadsetUserBattery.setText("耳机电量: " + level + "%");
    }

    /**
     * Sends seven independent queries; each reply updates its own view, so the order in which they
     * come back does not matter. Every callback checks isAdded first and ignores replies shorter
     * than the bytes it reads.
     */
    public void getBluetoothData() {

        // 获取电量
        HeadsetCommands.getInstance().getElectricity(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                // 电量信息
                LogUtils.debugWithType(TAG, "onRead: 获取电量: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                // setElectricity reads buff[1], but at least three bytes are required here.
                if (buff.length >= 3) {
                    setElectricity(buff);
                }
            }
        });

        // 提示音和提示音量
        HeadsetCommands.getInstance().getToneStatus(new ReadCallback() {

            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // 设置语音
                    setTipVolume(buff[0]);
                }
            }
        });

        // 获取低延时开关状态
        HeadsetCommands.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {

                LogUtils.debugWithType(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // 1打开 0关闭
                    setDeferStatus(buff[0] == 1);
                }
            }
        });

        // 获取多点畅联开关状态
        HeadsetCommands.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // 1打开 0关闭
                    setMultiplePair(buff[0] == 1);
                }
            }
        });

        // 获取ldac解锁状态
        HeadsetCommands.getInstance().getLdacUnlockStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取ldac解锁状态: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // 0 未解锁 1 已解锁
                    binding.ivLaSwitch.setVisibility(buff[0] == 0 ? View.GONE : View.VISIBLE);
                    binding.tvActivate.setVisibility(buff[0] == 1 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // 获取ldac开关状态
        HeadsetCommands.getInstance().getLdacSwitchStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取ldac开关状态: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // 1 打开 0 关闭
                    setLdacIcon(buff[0] == 1);
                }
            }
        });

        // 获取固件版本
        HeadsetCommands.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 4) {
                    // 版本号
                    String version = ((int) buff[3]) + "." + ((int) buff[2]) + "." + ((int) buff[1]) + "." + ((int) buff[0]);
                    LogUtils.debugWithType(TAG, "showFirmwareVersion: " + version, 3);
                    // Broadcasts the version with type 5 so other components can show it, then
                    // uses the same string for the update check.
                    Intent mIntent = new Intent("com.example.ACTION_TYPE_STATUS");
                    mIntent.putExtra("type", "5");
                    mIntent.putExtra("status", version);
                    getContext().sendBroadcast(mIntent);

                    // ota 更新检测
                    checkOtaUpdate(version);
                }
            }
        });
    }

    /**
     * The reply is handled on the UI thread because it touches views and may open the dialog. On
     * code 200 it stores the parsed update info; with update flag 1 it shows the new-version label
     * and, unless the user chose not to be reminded, starts or reuses the firmware download.
     */
    void checkOtaUpdate(String version) {

        HttpUtils.networkingGet(OtaApi.getOTA("F046", version), new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 3);
            }

            @Override
            public void onResponse(String body) {

                ThreadUtils.runOnUiThread(() -> {
                    try {
                        JSONObject result = JSON.parseObject(body);
                        if ("200".equals(result.getString("code"))) {
                            //服务器返回成功
                            //解析data字段
                            firmwareInfo = JSON.parseObject(result.getString("data"), UpdateInfo.class);
                            // 1,有新固件， 0 没有固件 检测固件更新
                            if (firmwareInfo.getUpdateFlag() == 1) {
                                binding.tvNewVersion.setVisibility(View.VISIBLE);
                                // 读取是否显示过ota更新的字段
                                if (!SpUtils.getBoolean(FiilApplication.instance, SHOW_OTA_KEY)) {
                                    downloadFile(firmwareInfo.getDownloadUrl());
                                }
                            }
                        } else {
                            ToastUtils.showToast(getContext(), result.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                    }
                });
            }
        });
    }

    /**
     * Writes the shared static flag and the switch image together, keeping the next tap's on or
     * off decision in line with the icon.
     */
    private void setLdacIcon(boolean enable) {
        // 保存开关状态
        ldacEnabled = enable;
        ViewUtils.setImage(binding.ivLaSwitch, enable, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * 依据当前音量设置对应图片
     */
    private void setVolumeIcon(int tipVolume) {
        // Caller guarantees an index 0 to 3; volumeIndexes maps it to the same slot, and a slot
        // without a resource falls back to the no-operate drawable.
        if (volumeIcons == null) return;
        Drawable drawable = AppCompatResources.getDrawable(FiilApplication.appContext, volumeIcons.getResourceId(volumeIndexes[tipVolume], R.drawable.ic_f43_no_operate));
        binding.ivNightRunning.setImageDrawable(drawable);
    }

    /**
     * Maps 0 to high, 1 to medium, 2 to low and 3 to mute. Any other value leaves the text empty
     * and the icon unchanged, while the text color still follows whether the value equals 3.
     */
    private void setVolume(int tipVolume) {
        AtomicReference<String> coverageMethod = new AtomicReference<>("");
        // 文字设置
        if (tipVolume == 3) {
            coverageMethod.set("静音");
        } else if (tipVolume == 2) {
            coverageMethod.set("提示音-低");
        } else if (tipVolume == 1) {
            coverageMethod.set("提示音-中");
        } else if (tipVolume == 0) {
            coverageMethod.set("提示音-高");
        }

        binding.tvNightRunning.setText(coverageMethod.get());
        // 选中文字色改变
        ViewUtils.setTextSelectColor(binding.tvNightRunning, tipVolume == 3, R.color.color_5e5e5e, R.color.color_DEBB72);

        if (tipVolume >= 0 && tipVolume <= 3) {
            setVolumeIcon(tipVolume);
        }
    }

    /**
     * Sets the mode label and its icon together from values supplied by the caller.
     */
    public void eqMode(String curString, Drawable drawable) {
        binding.tvHeadsetMode.setText(curString);
        binding.ivGameMode.setImageDrawable(drawable);
    }

    /**
     * Reuses a file whose size already matches the expected firmware size and shows the prompt at
     * once; otherwise downloads into the same path and shows the prompt only when the stream was
     * written successfully. Reads firmwareInfo, so it must be called after checkOtaUpdate has
     * stored it.
     */
    public void downloadFile(String route) {
        if (route == null || route.length() == 0) {
            LogUtils.debugTag(TAG, "downloadFile: 固件url位空,3");
            return;
        }
        String path = StorageUtils.getFileRoot() + route.substring(route.lastIndexOf("/") + 1);
        LogUtils.debugTag(TAG, "path: " + path);
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 3);
            showUpdateDialog();
            return;
        }
        // 创建父文件夹
        File fileRoot = new File(StorageUtils.getFileRoot());
        // Parent folders are created before the download, since writing the stream needs an
        // existing directory; the mkdirs result is only logged.
        LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + fileRoot.mkdirs(), 3);
        HttpUtils.networkingDownload(route, new HttpUtils.DownloadCallback() {
            @Override
            public void onFailure() {
                // 固件请求失败。
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 3);
            }

            @Override
            public void onResponse(InputStream inputStream) {
                LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", 3);
                if (HttpUtils.readStream(inputStream, new File(path))) {
                    // Download callbacks are not assumed to run on the UI thread, so the dialog is
                    // posted there and any exception while showing it is only printed.
                    ThreadUtils.runOnUiThread(() -> {
                        try {
                            showUpdateDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the views and listeners, then starts a connection only when no connected page is
     * shown and a helper exists.
     */
    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        binding = FragmentF46HomeBinding.inflate(inflater, container, false);
        LogUtils.debugWithType(TAG, "onCreateView: ", 3);
        initViews();
        // 初始操作
        initListener();
        // 如果不是正在展示
        if (!F046MainFragment.isShowing && null != bluetoothHelper) {
            // 执行连接蓝牙
            bluetoothHelper.deviceBluetooth(null);
        }
        return binding.getRoot();
    }

    /**
     * 音量：0-3: 提示音: 大中小静音
     */
    public void setTipVolume(int tipVolume) {
        // Accepts values 0 to 3 from the tone-status reply; other values are handled as described
        // in setVolume.
        setVolume(tipVolume);
    }

    /**
     * 设置耳机电量
     */
    public void setElectricity(byte[] buff) {
        // Battery level is the second byte of the reply, passed as a signed byte widened to int.
        setBatteryLevel(buff[1]);
    }

    /**
     * 设置多点畅联状态
     */
    public void setMultiplePair(boolean checked) {
        // 1 打开 0 关闭
        ViewUtils.setImageTint(binding.ivMultipointConnect, checked, R.color.color_DEBB72, R.color.color_5e5e5e);
        // Both the icon tint and the label color switch between the two colors according to the
        // checked state.
        ViewUtils.setTextSelectColor(binding.tvMultipointConnect, checked, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    /**
     * 允许操作
     */
    public void setPageState(boolean isConnect) {
        // Connecting records an analytics event with a fixed parameter. The static isShowing flag
        // is updated even when the view is gone, so later onCreateView calls see the latest state.
        if (isConnect) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("isLog", "46");
            MobclickAgent.onEventValue(getContext(), "38029", params, 0);
        }
        F046MainFragment.isShowing = isConnect;
        if (null != binding) {
            // true 显示主页面  false 显示连接引导页
            binding.layoutScan.setVisibility(isConnect ? View.GONE : View.VISIBLE);
            // true 显示主页面  false 显示连接引导页
            binding.backScrollView.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置低延时状态
     */
    public void setDeferStatus(boolean checked) {
        // Same pair of colors as the multipoint row, chosen by the low-latency state.
        ViewUtils.setImageTint(binding.ivAllControl, checked, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.tvAllControl, checked, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: 页面释放", 3);
    }

    /**
     * Recycles the typed array before the view is torn down; nulling it makes setVolumeIcon stop
     * using it.
     */
    @Override
    public void onDestroyView() {
        volumeIcons.recycle();
        volumeIcons = null;
        super.onDestroyView();
    }

    /**
     * Only runs the reconnect when updateFirmware has launched the OTA screen; a normal start does
     * nothing extra.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debugWithType(TAG, "onStart: ", 3);
        if (otaPending) {
            // 从OTA页面返回后重新连接蓝牙
            if (bluetoothHelper != null) bluetoothHelper.deviceBluetooth(null);
            otaPending = false;
        }
    }
}
