/*
 * Shows a paired earbud set's home screen: whether it is connected, battery for the left and right
 * earbuds and the case, the prompt-tone volume, the low-latency and multipoint switches, and
 * whether new firmware exists. getBluetoothData sends five reads through the Fiilf045Command
 * singleton, and each callback updates views only while the fragment is added. The firmware
 * version read feeds requestFirmwareInfo, which stores firmwareInfo and may start downloadFile;
 * clickUpdateFirmware later uses that same field and the file it wrote to open F045OtaActivity.
 * Pairing and single-earbud state are shared with the parent through the static
 * F045MainFragment.pairFlag and singleHeader.
 */
package com.mitenia.main.f045.fragment;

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
import com.mitenia.f002.databinding.FragmentF45HomeBinding;
import com.mitenia.main.bluetooth.device.BluetoothDeviceListener;
import com.mitenia.main.bluetooth2.Fiilf045Command;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.f043.ui.fragment.F43MainFragment;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f043.ui.view.F43DialogFragment;
import com.mitenia.main.f045.activity.F045OtaActivity;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.FileUtils;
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
 * F045产品主页.
 */
public class F045HomeFragment extends BaseFragment {

    public static final String TAG = "F045HomeFragment";
    /**
     * Preference key that the dialog's negative button sets to true.
     */
    private static final String SHOW_OTA_KEY = "F045IsShowOTA";
    /**
     * Assigned in onCreateView; the null checks in the update methods guard calls made before the
     * view exists.
     */
    private FragmentF45HomeBinding binding;
    /**
     * Comes either from the one-argument constructor or, in onStart, from the parent
     * F045MainFragment; onBluetoothClick calls it directly.
     */
    private BluetoothDeviceListener callback;
    /**
     * Loaded in initViews, then recycled and set to null in onDestroyView; updateVolumeIcon does
     * nothing while it is null.
     */
    private TypedArray volumeIcons;
    private int selectedVolume = 1;
    //音量资源索引
    private final int[] volumeIndexes = new int[]{0, 1, 2, 3};
    private int pageState = 1;
    //固件更新信息
    UpdateInfo firmwareInfo;

    /**
     * The framework needs a no-argument constructor to recreate the fragment; callback is then
     * bound in onStart.
     */
    public F045HomeFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself.
        binding = FragmentF45HomeBinding.inflate(inflater, container, false);
        LogUtils.debugWithType(TAG, "onCreateView: ", Log.DEBUG);
        // initViews also calls setPageState(false), so the scan layout is visible until pairing
        // succeeds.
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
        // Releases the TypedArray obtained in initViews; after nulling it, later volume updates
        // skip the icon.
        volumeIcons.recycle();
        volumeIcons = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debugWithType(TAG, "onStart: ", Log.DEBUG);
        // The method reference is built once and reused when the fragment starts again.
        if (callback == null && getParentFragment() instanceof F045MainFragment) {
            callback = ((F045MainFragment) getParentFragment())::deviceBluetooth;
        }
        // While not paired, each start triggers the parent's connection flow, with a null
        // argument.
        if (!F045MainFragment.pairFlag && callback != null) {
            callback.deviceBluetooth(null);
        }
    }

    /**
     * Each callback returns early once the fragment is detached, so late replies never touch a
     * destroyed view.
     */
    public void getBluetoothData() {
        Fiilf045Command.getInstance().getElectricity(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取电量: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!F045HomeFragment.this.isAdded()) return;
                // Three bytes are needed: left earbud, right earbud, then case.
                if (buff.length >= 3) {
                    setElectricity(buff);
                }
            }
        });
        Fiilf045Command.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!F045HomeFragment.this.isAdded()) return;
                if (buff.length >= 1) {
                    setTipVolume(buff[0]);
                }
            }
        });
        Fiilf045Command.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!F045HomeFragment.this.isAdded()) return;
                if (buff.length >= 1) {
                    // Only byte 1 means on; any other value shows the switch as off.
                    setDeferStatus(buff[0] == 0X01);
                }
            }
        });
        Fiilf045Command.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!F045HomeFragment.this.isAdded()) return;
                if (buff.length >= 1) {
                    setMultiplePair(buff[0] == 0X01);
                }
            }
        });
        Fiilf045Command.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!F045HomeFragment.this.isAdded()) return;
                if (buff.length >= 4) {
                    StringBuilder sb = new StringBuilder();
                    String ver = sb.append(buff[3]).append(".").append(buff[2]).append(".").append(buff[1]).append(".").append(buff[0]).toString();
                    LogUtils.debugWithType(TAG, "showFirmwareVersion: " + ver, Log.DEBUG);
                    // Broadcasts the version with type "5" to any receivers, then uses the same
                    // string to query the update server.
                    Intent intent = new Intent("com.example.ACTION_TYPE_STATUS");
                    intent.putExtra("type", "5");
                    intent.putExtra("status", ver);
                    getContext().sendBroadcast(intent);
                    requestFirmwareInfo(ver);
                }
            }
        });
    }

    //更新模式显示
    public void eqMode(String model, Drawable drawable) {
        // Label and icon are both supplied by the caller.
        binding.tvHeadsetMode.setText(model);
        binding.ivGameMode.setImageDrawable(drawable);
    }

    //更新多点畅联显示
    public void setMultiplePair(boolean isOn) {
        // The flag picks one of the two color resources for both the icon tint and the text.
        ViewUtils.setImageTint(binding.ivMultipointConnect, isOn, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.tvMultipointConnect, isOn, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    //更新提示音音量显示
    public void setTipVolume(int index) {
        // The device's tone byte is used directly as the volume level from 0 to 3.
        setVolume(index);
    }

    //更新低延时显示
    public void setDeferStatus(boolean isOn) {
        ViewUtils.setImageTint(binding.ivAllControl, isOn, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.tvAllControl, isOn, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    /**
     * The local name is the last URL segment: for example ".../fw/a.bin" is saved as root +
     * "a.bin". It is called only after handleResponse has assigned firmwareInfo.
     */
    public void downloadFile(String url) {
        if (url == null || url.length() == 0) {
            LogUtils.debugTag(TAG, "downloadFile: 固件url位空,3");
            return;
        }
        String path = StorageUtils.getFileRoot() + (url.substring(url.lastIndexOf("/") + 1));
        LogUtils.debugTag(TAG, "path: " + path);
        // The download is skipped only when the local size equals the expected size, so a partial
        // file is fetched again.
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), Log.DEBUG);
            return;
        }
        // mkdirs returns false when the folder already exists, so the logged value is not an error
        // signal.
        LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + new File(StorageUtils.getFileRoot()).mkdirs(), Log.DEBUG);
        HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", Log.DEBUG);
            }

            @Override
            public void onResponse(InputStream stream) {
                LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", Log.DEBUG);
                // Writes the response body to the path worked out above, the same path
                // clickUpdateFirmware checks.
                HttpUtils.readStream(stream, new File(path));
            }
        });
    }

    void requestFirmwareInfo(String version) {
        // The query is built from the model string and the version just read from the device.
        HttpUtils.networkingGet(OtaApi.getOTA("F045", version), new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", Log.DEBUG);
            }

            @Override
            public void onResponse(String data) {
                // Moves to the UI thread because handleResponse changes views.
                ThreadUtils.runOnUiThread(() -> handleResponse(data));
            }

            private void handleResponse(String data) {
                try {
                    JSONObject json = JSON.parseObject(data);
                    // The code is compared as a string, so only an exact "200" counts as success.
                    if ("200".equals(json.getString("code"))) {
                        firmwareInfo = JSON.parseObject(json.getString("data"), UpdateInfo.class);
                        // A flag of 1 shows the new-version marker and starts the download; any
                        // other value hides the marker. firmwareInfo stays set in both cases.
                        if (firmwareInfo.getUpdateFlag() == 1) {
                            binding.tvNewVersion.setVisibility(View.VISIBLE);
                            downloadFile(firmwareInfo.getDownloadUrl());
                        } else {
                            binding.tvNewVersion.setVisibility(View.GONE);
                        }
                    } else {
                        // For any non-200 code, the server's own message is shown as a toast.
                        ToastUtils.showToast(getContext(), json.getString("msg"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");

                }
            }
        });
    }

    private void initViews() {
        // Example at density 3 on a 1080 px screen: edge padding 36, centre padding 27, so each
        // card is (1080 − 144 − 54) / 3 = 294 px square.
        int widthPadding = DensityUtils.dp2px(requireContext(), 12);
        int centerPadding = DensityUtils.dp2px(requireContext(), 9);
        int width = (DensityUtils.getScreenWidth(requireContext()) - widthPadding * 4 - centerPadding * 2) / 3;
        // The left, right and case cards all get the same square size so the three sit evenly in
        // one row.
        ConstraintLayout.LayoutParams ccpLp = (ConstraintLayout.LayoutParams) binding.cvLeftHeadset.getLayoutParams();
        ccpLp.width = width;
        ccpLp.height = width;
        binding.cvLeftHeadset.setLayoutParams(ccpLp);

        ccpLp = (ConstraintLayout.LayoutParams) binding.cvRightHeadset.getLayoutParams();
        ccpLp.width = width;
        ccpLp.height = width;
        binding.cvRightHeadset.setLayoutParams(ccpLp);

        ccpLp = (ConstraintLayout.LayoutParams) binding.cvElectricityBox.getLayoutParams();
        ccpLp.width = width;
        ccpLp.height = width;
        binding.cvElectricityBox.setLayoutParams(ccpLp);

        // Placeholder text that prompts the user to connect while unpaired.
        binding.tvNoElc.setText("点击连接Sonora X2");
        setPageState(false);
        // Released in onDestroyView; it must be loaded before updateVolumeIcon can show anything.
        volumeIcons = getResources().obtainTypedArray(R.array.f43_select_operate_volume_icon);
    }

    /**
     * A true flag logs an analytics event, stores pairing in the shared static read by onStart,
     * and swaps the scan layout for the scrolling content. The binding check lets this run before
     * onCreateView.
     */
    public void setPageState(boolean flag) {
        if (flag) {
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "45");
            MobclickAgent.onEventValue(getContext(), "38029", map, 0);
        }
        F045MainFragment.pairFlag = flag;
        if (binding != null) {
            binding.layoutScan.setVisibility(flag ? View.GONE : View.VISIBLE);
            binding.backScrollView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    private void initListener() {
        // Only this image starts the connection flow.
        binding.imageView20.setOnClickListener(this::onBluetoothClick);

    }

    private void onBluetoothClick(View view) {
        LogUtils.debugWithType(TAG, "initListener: 点击", Log.DEBUG);
        // Uses whichever callback the constructor or onStart supplied.
        callback.deviceBluetooth(null);
    }

    public void setElectricity(byte[] buff) {
        // If either earbud byte is exactly 0, the parent is told only one earbud is present; a
        // byte of 0xFF arrives as −1 and does not set this.
        if (buff[0] == 0 || buff[1] == 0) {
            F045MainFragment.singleHeader = true;
        } else {
            F045MainFragment.singleHeader = false;
        }
        // Java bytes are signed, so battery values above 127 arrive here as negative ints.
        updateLeftEarbud(buff[0]);
        updateRightEarbud(buff[1]);
        updateBoxPower(buff[2]);
    }

    private void updateBoxPower(int power) {
        if (binding == null) {
            return;
        }
        //充电仓
        binding.cvElectricityBox.setCurrent(Math.max(power, 0));
        binding.ivElectricityBox.setImageDrawable(getResources().getDrawable(R.drawable.f045_box));
        // The flag is true when power is 0 or below, with the colors in reverse order, so an empty
        // case gets the grey-named color like the earbuds do.
        ViewUtils.setImageTint(binding.ivBoxHeadsetIcon, power > 0 ? false : true, R.color.color_5e5e5e, R.color.color_DEBB72);
        setChargeStatus(binding.tvElectricityBoxElectricity, binding.tvElectricityBoxUserTime, power);
    }

    /**
     * Case bands: 91+ "about 3.5 charges", 71–90 "3", 51–70 "about 2", 31–50 "1.5", 11–30 "about
     * 1", 1–10 "please charge", 0 or below "not connected" with empty time text. For example, 60
     * gives medium and about 2.
     */
    private void setChargeStatus(TextView tvBoxEle, TextView tvBoxTime, int electric) {
        String eleStr = "请充电";
        String timeStr = "";
        if (electric >= 71) {
            eleStr = "电量高";
            timeStr = electric >= 91 ? "可充电约3.5次" : "可充电3次";
        } else if (electric >= 31) {
            eleStr = "电量中";
            timeStr = electric >= 51 ? "可充电约2次" : "可充电1.5次";
        } else if (electric >= 11) {
            eleStr = "电量低";
            timeStr = "可充电约1次";
        } else if (electric > 0) {
            eleStr = "请充电";
            timeStr = "请充电";
        } else {
            eleStr = "未连接";
            timeStr = "";
        }
        tvBoxEle.setText(eleStr);
        LogUtils.debugWithType(TAG, "充电盒电量:" + electric + "%", Log.VERBOSE);
        tvBoxTime.setText(timeStr);
    }

    private void updateLeftEarbud(int power) {
        if (binding == null) {
            return;
        }
        int battery = power;
        // Values of 0 or below, or 255, are treated as no reading; for example a byte 0xFF (−1)
        // shows as 0.
        if (battery <= 0 || battery == 0XFF) {
            battery = 0;
        }
        binding.cvLeftHeadset.setCurrent(battery);
        binding.ivLeftHeadset.setImageDrawable(getResources().getDrawable(R.drawable.f045_left_headset));
        // A reading of 0 gives the icon the first color, the same as the case icon.
        ViewUtils.setImageTint(binding.ivLeftHeadsetIcon, battery == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        setEarbudPower(binding.tvLeftHeadsetElect, battery);
        setMusicDuration(binding.tvLeftHeadsetUserTime, battery);
    }

    /**
     * Bands are 5 points wide at about half an hour each, except that 51–55 jumps to 5 hours. For
     * example, 73 gives 7.5 hours, and 0 or below leaves the text empty.
     */
    private void setMusicDuration(TextView textView, int value) {
        String timeText = "";
        if (value >= 96) {
            timeText = "大约10小时音乐";
        } else if (value >= 91) {
            timeText = "大约9.5小时音乐";
        } else if (value >= 86) {
            timeText = "大约9小时音乐";
        } else if (value >= 81) {
            timeText = "大约8.5小时音乐";
        } else if (value >= 76) {
            timeText = "大约8小时音乐";
        } else if (value >= 71) {
            timeText = "大约7.5小时音乐";
        } else if (value >= 66) {
            timeText = "大约7小时音乐";
        } else if (value >= 61) {
            timeText = "大约6.5小时音乐";
        } else if (value >= 56) {
            timeText = "大约6小时音乐";
        } else if (value >= 51) {
            timeText = "大约5小时音乐";
        } else if (value >= 46) {
            timeText = "大约4.5小时音乐";
        } else if (value >= 41) {
            timeText = "大约4小时音乐";
        } else if (value >= 36) {
            timeText = "大约3.5小时音乐";
        } else if (value >= 31) {
            timeText = "大约3小时音乐";
        } else if (value >= 26) {
            timeText = "大约2.5小时音乐";
        } else if (value >= 21) {
            timeText = "大约2小时音乐";
        } else if (value >= 16) {
            timeText = "大约1.5小时音乐";
        } else if (value >= 11) {
            timeText = "大约1小时音乐";
        } else if (value >= 6) {
            timeText = "大约0.5小时音乐";
        } else if (value > 0) {
            timeText = "大约0小时音乐";
        }
        Log.e(TAG, "setMusicDuration: " + timeText);
        textView.setText(timeText);
    }

    /**
     * Earbud bands: 71+ high, 41–70 medium, 11–40 low, 1–10 please charge, anything else not
     * connected. The medium threshold is 41 here but 31 for the case.
     */
    private void setEarbudPower(TextView tv, int value) {
        String electric = "未连接";
        if (value >= 71) {
            electric = "电量高";
        } else if (value >= 41) {
            electric = "电量中";
        } else if (value >= 11) {
            electric = "电量低";
        } else if (value > 0) {
            electric = "请充电";
        }
        LogUtils.debugWithType(TAG, "耳机电量:" + value + "%", Log.VERBOSE);
        tv.setText(electric);
    }

    private void updateRightEarbud(int power) {
        if (binding == null) {
            return;
        }
        int battery = power;
        if (battery <= 0 || battery == 0XFF) {
            battery = 0;
        }
        binding.cvRightHeadset.setCurrent(battery);
        binding.ivRightHeadset.setImageDrawable(getResources().getDrawable(R.drawable.f045_right_headset));
        // Same tint rule as the left earbud.
        ViewUtils.setImageTint(binding.ivRightHeadsetIcon, battery == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        Log.e(TAG, "setRightState: " + battery);
        setEarbudPower(binding.tvRightHeadsetElect, battery);
        setMusicDuration(binding.tvRightHeadsetUserTime, battery);
    }

    /**
     * Levels map 0 high, 1 medium, 2 low, 3 mute; any other value sets empty text and leaves the
     * icon unchanged.
     */
    private void setVolume(int volume) {
        AtomicReference<String> volumeName = new AtomicReference<>("");
        if (volume == 3) {
            volumeName.set("静音");
        } else if (volume == 2) {
            volumeName.set("提示音-低");
        } else if (volume == 1) {
            volumeName.set("提示音-中");
        } else if (volume == 0) {
            volumeName.set("提示音-高");
        }
        binding.tvNightRunning.setText(volumeName.get());
        // Mute (level 3) gets the first color and the other levels get the second.
        ViewUtils.setTextSelectColor(binding.tvNightRunning, volume == 3 ? true : false, R.color.color_5e5e5e, R.color.color_DEBB72);
        // The range check keeps the volumeIndexes lookup within its four entries.
        if (volume >= 0 && volume <= 3) {
            updateVolumeIcon(volume);
        }
    }


    /**
     * Returns false unless the parent is an F43MainFragment; then it defers to that parent's
     * connection check.
     */
    public boolean isConnect(boolean isToast) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof F43MainFragment) {
            return ((F43MainFragment) fragment).checkConnect(isToast);
        }
        return false;
    }

    /**
     * Same parent rule as isConnect, but asks whether only one earbud is connected.
     */
    public boolean isSingleConnect(boolean isToast) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof F43MainFragment) {
            return ((F43MainFragment) fragment).isSingleHeader(isToast);
        }
        return false;
    }

    /**
     * True when the device is not connected (always with a toast) or only one earbud is present
     * (toast as requested).
     */
    private boolean isUnavailable(boolean isToast) {
        if (!isConnect(true)) return true;
        return isSingleConnect(isToast);
    }

    /**
     * 更新提示音icon.
     *
     * @param position index.
     */
    private void updateVolumeIcon(int position) {
        // Does nothing after onDestroyView has released the array.
        if (volumeIcons == null) return;
        Drawable drawable = AppCompatResources.getDrawable(FiilApplication.appContext,
                volumeIcons.getResourceId(volumeIndexes[position], R.drawable.ic_f43_no_operate));
        binding.ivNightRunning.setImageDrawable(drawable);
    }

    /**
     * Each guard ends with an "already latest firmware" toast. Only a file whose size matches the
     * server's size opens the OTA screen; if the file is missing, this only logs.
     */
    private void clickUpdateFirmware() {
        if (isUnavailable(false)) {
            return;
        }
        if (firmwareInfo == null) {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 固件网络请求失败,", Log.DEBUG);
            return;
        }
        if (firmwareInfo.getUpdateFlag() != 1) {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: updateFlag不为1,", Log.DEBUG);
            return;
        }
        if (firmwareInfo.getDownloadUrl().length() == 0) {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: url长度为空,", Log.DEBUG);
            return;
        }

        // Uses the same last-segment naming as downloadFile so the downloaded file is found.
        String filePath = StorageUtils.getFileRoot() + (firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1));
        if (new File(filePath).exists() && FileUtils.getFileSize(filePath) == firmwareInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 文件存在,", Log.DEBUG);
            // Passes the file path, description and latest version to F045OtaActivity.
            Intent intent = new Intent(getContext(), F045OtaActivity.class);
            intent.putExtra("firmware_path", filePath);
            intent.putExtra("description", firmwareInfo.getDescription());
            intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
            startActivity(intent);
        } else {
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 没有文件,", Log.DEBUG);
        }
    }

    private void showUpdateDialog() {
        String message = "Sonora X2 存在固件更新。\n"
                + "点击查看更新以检查升级信息或稍后去设置页查看。";
        // Dialog with "view update" as the positive button and "don't remind" as the negative
        // button.
        F43DialogFragment dialog = new F43DialogFragment("发现新固件", message);
        dialog.setPositiveButton("查看更新").setNegativeButton("不再提醒");
        dialog.setOnClickListener(new F43DialogFragment.DialogClickListener() {
            @Override
            public void cancelClick() {
                // 屏蔽ota
                SpUtils.setBoolean(FiilApplication.instance, SHOW_OTA_KEY, true);
                dialog.dismiss();
            }

            @Override
            public void quedingClick() {
                // Runs the same guarded path as a direct update tap, then closes the dialog.
                clickUpdateFirmware();
                dialog.dismiss();
            }
        });
        // Shown through the host activity's fragment manager with the tag "ota".
        dialog.show(getActivity().getSupportFragmentManager(), "ota");
    }

    /**
     * The lint suppression is needed because a fragment with a non-default constructor is flagged;
     * the framework recreates the fragment through the no-argument constructor, leaving callback
     * to onStart.
     */
    @SuppressLint("ValidFragment")
    public F045HomeFragment(BluetoothDeviceListener callback) {
        this.callback = callback;
    }

}
