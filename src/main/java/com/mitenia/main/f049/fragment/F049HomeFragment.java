package com.mitenia.main.f049.fragment;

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

import cn.seldato.skin.manager.base.BaseFragment;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF49HomeBinding;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.bluetooth.device.BluetoothDeviceListener;
import com.mitenia.main.bluetooth2.HeadsetCommands3;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * F049产品主页
 */
public class F049HomeFragment extends BaseFragment {

    public static final String TAG = "F049HomeFragment";
    // LDAC开关状态, 设置页据此禁止开启畅连
    public static boolean isLdacEnabled = false;

    private FragmentF49HomeBinding binding;
    private BluetoothDeviceListener presenter;
    private TypedArray volumeIcons;

    public F049HomeFragment() {
    }

    @SuppressLint("ValidFragment")
    public F049HomeFragment(BluetoothDeviceListener presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF49HomeBinding.inflate(inflater, container, false);
        LogUtils.debugWithType(TAG, "onCreateView: ", 3);
        binding.tvNoElc.setText("点击连接耳机");
        setPageState(false);
        volumeIcons = getResources().obtainTypedArray(R.array.f43_select_operate_volume_icon);
        binding.imageView20.setOnClickListener(v -> {
            if (presenter != null) presenter.deviceBluetooth(null);
        });
        binding.ivLaSwitch.setOnClickListener(this::onLdacClick);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debugWithType(TAG, "onStart: ", 3);
        if (!F049MainFragment.isConnected && presenter != null) {
            presenter.deviceBluetooth(null);
        }
    }

    @Override
    public void onDestroyView() {
        volumeIcons.recycle();
        volumeIcons = null;
        super.onDestroyView();
    }

    /**
     * 开关ldac, 打开前先关闭畅连和低延时
     */
    private void onLdacClick(View v) {
        if (F049MainFragment.singleHeader) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
            return;
        }
        if (!isLdacEnabled) {
            HeadsetCommands3.getInstance().setChangLan(Boolean.FALSE, new ReadCallback() {
                @Override
                public void onRead(byte[] bytes) {
                    LogUtils.debugWithType(TAG, "onRead: 设置蓝牙畅联: " + HexUtil.formatHexString(bytes), 3);
                    if (bytes.length >= 1 && bytes[0] == 0x00) {
                        setMultiplePair(false);
                    }
                }
            });
            HeadsetCommands3.getInstance().setLowDelay(false, new ReadCallback() {
                @Override
                public void onRead(byte[] bytes) {
                    LogUtils.debugWithType(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(bytes), 3);
                    if (bytes.length >= 1 && bytes[0] == 0x00) {
                        setDeferStatus(false);
                    }
                }
            });
        }
        setLdacState(!isLdacEnabled);
        HeadsetCommands3.getInstance().setLdacSwitch(isLdacEnabled, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: 设置ldac: " + HexUtil.formatHexString(bytes), 3);
            }
        });
    }

    private void setLdacState(boolean enabled) {
        isLdacEnabled = enabled;
        ViewUtils.setImage(binding.ivLaSwitch, enabled, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * 获取蓝牙的数据
     */
    public void getBluetoothData() {
        HeadsetCommands3.getInstance().getElectricity(bytes -> {
            LogUtils.debugWithType(TAG, "onRead: 获取电量: " + HexUtil.formatHexString(bytes), 3);
            if (isAdded() && bytes.length >= 3) setElectricity(bytes);
        });
        HeadsetCommands3.getInstance().getLdacSwitchStatus(bytes -> {
            LogUtils.debugWithType(TAG, "onRead: 获取ldac开关状态: " + HexUtil.formatHexString(bytes), 3);
            if (isAdded() && bytes.length >= 1) setLdacState(bytes[0] == 0x01);
        });
        HeadsetCommands3.getInstance().getToneStatus(bytes -> {
            LogUtils.debugWithType(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(bytes), 3);
            if (isAdded() && bytes.length >= 1) setTipVolume(bytes[0]);
        });
        HeadsetCommands3.getInstance().getLowDelayStatus(bytes -> {
            LogUtils.debugWithType(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(bytes), 3);
            if (isAdded() && bytes.length >= 1) setDeferStatus(bytes[0] == 0x01);
        });
        HeadsetCommands3.getInstance().getChangLanStatus(bytes -> {
            LogUtils.debugWithType(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(bytes), 3);
            if (isAdded() && bytes.length >= 1) setMultiplePair(bytes[0] == 0x01);
        });
        HeadsetCommands3.getInstance().getVersion(bytes -> {
            LogUtils.debugWithType(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(bytes), 3);
            if (isAdded() && bytes.length >= 4) {
                // 版本号交给更多设置页检查固件更新
                Intent intent = new Intent("com.example.ACTION_TYPE_STATUS");
                intent.putExtra("type", "5");
                intent.putExtra("status", bytes[3] + "." + bytes[2] + "." + bytes[1] + "." + bytes[0]);
                getContext().sendBroadcast(intent);
            }
        });
    }

    public void setPageState(boolean connect) {
        if (connect) {
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "49");
            MobclickAgent.onEventValue(getContext(), "38029", map, 0);
        }
        F049MainFragment.isConnected = connect;
        if (binding != null) {
            binding.layoutScan.setVisibility(connect ? View.GONE : View.VISIBLE);
            binding.backScrollView.setVisibility(connect ? View.VISIBLE : View.GONE);
        }
    }

    public void setElectricity(byte[] bytes) {
        F049MainFragment.singleHeader = bytes[0] == 0x00 || bytes[1] == 0x00;
        if (binding == null) {
            return;
        }
        int left = (bytes[0] > 0 && bytes[0] != (byte) 255) ? bytes[0] : 0;
        int right = (bytes[1] > 0 && bytes[1] != (byte) 255) ? bytes[1] : 0;
        int box = Math.max(bytes[2], 0);
        binding.cvLeftHeadset.setCurrent(left);
        binding.cvRightHeadset.setCurrent(right);
        binding.cvElectricityBox.setCurrent(box);
        ViewUtils.setImageTint(binding.ivLeftHeadsetIcon, left == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        ViewUtils.setImageTint(binding.ivRightHeadsetIcon, right == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        ViewUtils.setImageTint(binding.ivBoxHeadsetIcon, box == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        setPowerText(binding.tvLeftHeadsetElect, left);
        setPowerText(binding.tvRightHeadsetElect, right);
        setPowerText(binding.tvElectricityBoxElectricity, box);
    }

    /**
     * 设置电量显示
     */
    private void setPowerText(TextView v, int power) {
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
        LogUtils.debugWithType(TAG, "电量:" + power + "%", 2);
        v.setText(electricity);
    }

    public void setDeferStatus(boolean enabled) {
        ViewUtils.setImageTint(binding.ivAllControl, enabled, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.tvAllControl, enabled, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    public void setMultiplePair(boolean enabled) {
        ViewUtils.setImageTint(binding.ivMultipointConnect, enabled, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.tvMultipointConnect, enabled, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    /**
     * 设置提示音大小 0x03 静音/ 0x02 低/ 0x01 中/ 0x00 高
     */
    public void setTipVolume(int volume) {
        String label = "";
        if (volume == 0x03) {
            label = "静音";
        } else if (volume == 0x02) {
            label = "提示音-低";
        } else if (volume == 0x01) {
            label = "提示音-中";
        } else if (volume == 0x00) {
            label = "提示音-高";
        }
        binding.tvNightRunning.setText(label);
        ViewUtils.setTextSelectColor(binding.tvNightRunning, volume == 0x03, R.color.color_5e5e5e, R.color.color_DEBB72);
        if (volume >= 0 && volume <= 3 && volumeIcons != null) {
            Drawable volumeIcon = AppCompatResources.getDrawable(FiilApplication.appContext, volumeIcons.getResourceId(volume, R.drawable.ic_f43_no_operate));
            binding.ivNightRunning.setImageDrawable(volumeIcon);
        }
    }

    public void eqMode(String name, Drawable drawable) {
        binding.tvHeadsetMode.setText(name);
        binding.ivGameMode.setImageDrawable(drawable);
    }
}
