/*
 * Settings page shown inside F041MainFragment's pager: it observes work mode, key settings and
 * multi-device state from SharedViewModel to draw the UI, and sends setting requests when the user
 * clicks. Every click handler first calls shouldBlockAction, which asks the parent
 * F041MainFragment whether the headset is connected and not single-ear, and each of those checks
 * can toast. Work-mode clicks change the highlight at once and pass the request to
 * ToastHelper.debounce with 1500 ms, while later LiveData updates redraw the UI from the device's
 * reported value. The voice assistant switch sends the same value for key ids 9 and 10, and the
 * multi-connect buttons stay highlighted for 500 ms after a click.
 */
package com.mitenia.main.f041.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.AppSettingRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.dianping.logan.Logan;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF041SetBinding;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.f041.activity.F041CustomBtnActivity;
import com.mitenia.main.f041.activity.F041MoreSettingActivity;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Map;

import com.mitenia.utils.DebugLog;

/**
 * F041设置主页。
 */
@AndroidEntryPoint
public class F041SetFragment extends F041SettingsBaseFragment {
    public static final String TAG = "F40ModelFragment";
    /**
     * Inflated in onCreateView; every UI update below reads views through it, so it must exist
     * before observers or listeners fire.
     */
    FragmentF041SetBinding binding;
    /**
     * Mirrors the last multi-device value applied by setMultiDeviceState; 0 means off and any
     * other value means on.
     */
    private int multiDeviceState = 0x00;

    //语音助手是否开启
    private boolean voiceAssistantOn = false;
    private SharedViewModel sharedViewModel;

    protected void onBluetoothDevice(BluetoothDevice device) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to this page, not to the parent fragment.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = FragmentF041SetBinding.inflate(inflater, container, false);
        Logan.w("F40ModelFragment初始化", 40);
        // Observers and listeners are attached only after binding is inflated, because both use
        // it.
        observeViewModel();
        initListener();
        return binding.getRoot();
    }

    private void observeViewModel() {
        // 观察Work Mode。
        sharedViewModel.getDeviceWorkMode().observe(getViewLifecycleOwner(), this::onWorkModeChanged);
        // 观察Key Settings。
        sharedViewModel.getDeviceKeySettings().observe(getViewLifecycleOwner(), this::onKeySettingsChanged);
        // 观察多设备连接状态。
        sharedViewModel.getDeviceMultiple().observe(getViewLifecycleOwner(), this::onMultipleChanged);
    }

    // 监听各种点击事件
    private void initListener() {
        // 自定义按键
        binding.customKeysLayout.setOnClickListener(this::onCustomBtnClick);
        // 音乐模式
        binding.lowDelayMusicContainer.setOnClickListener(this::onMusicClick);
        // 游戏模式
        binding.lowDelayGameContainer.setOnClickListener(this::onGameClick);
        // 多设备连接
        binding.bluetoothMultiSwitchIcon.setOnClickListener(this::onMultiDeviceClick);
        // 配对连接
        binding.bluetoothMultiPairLayout.setOnClickListener(this::onPairClick);
        // 取消连接
        binding.bluetoothMultiDisconnectLayout.setOnClickListener(this::onDisconnectClick);
        // 唤醒语音助手
        binding.voiceAssistantSwitchIcon.setOnClickListener(this::onVoiceAssistantClick);
        // 更多设置
        binding.moreSettingLayout.setOnClickListener(this::onMoreSettingClick);
    }

    // 处理多设备模式连接
    private void onMultiDeviceClick(View view) {
        if (shouldBlockAction()){
            return;
        }
        // 切换多设备连接开关
        sharedViewModel.sendAppSetting(AppSettingRequest.multiDeviceSetting((byte) (multiDeviceState == 0x00? 1 : 0)), settingCallback);
        if (multiDeviceState == 0x00) {
            ((MainActivity) getActivity()).saveLog("40009", "关闭");
        } else {
            ((MainActivity) getActivity()).saveLog("40009", "开启");
        }
    }

    /**
     * 配对连接
     */
    private void onPairClick(View view) {
        // Mode 1 is the pair action; it also selects which button setMultiConnect highlights.
        setMultiConnect(view, 1);
    }

    // 处理取消连接
    private void onDisconnectClick(View view) {
        // Mode 3 is the disconnect action; it also selects which button setMultiConnect
        // highlights.
        setMultiConnect(view, 3);
    }

    // 处理更多设置
    private void onMoreSettingClick(View view) {
        if (shouldBlockAction()){
            return;
        }
        startActivity(new Intent(requireActivity(), F041MoreSettingActivity.class));
    }

    // 处理唤醒语音助手
    private void onVoiceAssistantClick(View view) {
        if (shouldBlockAction()) {
            return;
        }
        LogUtils.debug("语音助手");
        // The flag flips before the device answers; the next key settings update sets it again
        // from key 9.
        voiceAssistantOn = !voiceAssistantOn;
        if (voiceAssistantOn) {
            // Turning on sends value 2 for key ids 9 and 10; turning off sends 0 for both.
            sendKeySetting((byte) 9, (byte) 2);
            sendKeySetting((byte) 10, (byte) 2);
            ((MainActivity) getActivity()).saveLog("40010", "开启");
        } else {
            sendKeySetting((byte) 9, (byte) 0);
            sendKeySetting((byte) 10, (byte) 0);
            ((MainActivity) getActivity()).saveLog("40010", "断开");
        }
    }

    // 处理自定义按钮
    private void onCustomBtnClick(View view) {
        if (shouldBlockAction()){
            return;
        }
        startActivity(new Intent(getContext(), F041CustomBtnActivity.class));
    }

    // 处理游戏模式
    private void onGameClick(View view) {
        if (shouldBlockAction()) {
            return;
        }
        // The highlight changes at once, while the request itself is handed to
        // ToastHelper.debounce with a 1500 ms delay.
        updateWorkModeUi(1);
        ToastHelper.debounce(() -> {
            requestGameMode();
        }, 1500);
        ((MainActivity) getActivity()).saveLog("40005", "游戏");
    }

    // 处理音乐模式
    private void onMusicClick(View view) {
        if (shouldBlockAction()){
            return;
        }
        // Same flow as onGameClick with value 0 for music.
        updateWorkModeUi(0);
        ToastHelper.debounce(() -> {
            requestMusicMode();
        }, 1500);
        ((MainActivity) getActivity()).saveLog("40005", "音乐");
    }

    /**
     * 设置连接
     * @param view
     * @param mode
     */
    private void setMultiConnect(View view, int mode) {
        if (shouldBlockAction()) {
            return;
        }
        // Highlights the chosen button, sends the setting, then clears the highlight after 500 ms
        // through resetMultiConnectState.
        updateMultiConnectUi(mode);
        sharedViewModel.sendAppSetting(AppSettingRequest.multiConnectSetting((byte) mode), settingCallback);
        // 500毫秒后重置
        view.postDelayed(() -> resetMultiConnectState(), 500);
        if (mode == 1) {
            ((MainActivity) getActivity()).saveLog("40009", "配对");
        } else if (mode == 3) {
            ((MainActivity) getActivity()).saveLog("40009", "断开");
        }
    }

    // 处理多设备连接
    private void setMultiDeviceState(int state) {
        multiDeviceState = state;
        // Any nonzero state shows the on icon and reveals the pair and disconnect group; 0 hides
        // it.
        binding.bluetoothMultiSwitchIcon.setImageDrawable(getResources().getDrawable(state == 0 ? R.mipmap.off_icon : R.mipmap.on_icon));
        binding.bluetoothMultiGroup.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
    }

    // 设置游戏和音乐选中TextView颜色
    private void setTextSelected(TextView textView, boolean isSelected) {
        textView.setTextColor(LineChartHelper.getColor(isSelected ? R.color.colorWhite : R.color.color_5e5e5e));
    }

    // 设置游戏和音乐选中背景
    private void setBackgroundSelected(View view, boolean isSelected) {
        view.setBackground(isSelected ? getResources().getDrawable(R.drawable.shape_f041_sound_bg_069adc_5) : null);
    }

    // 处理连接
    private void updateMultiConnectUi(int mode) {
        // Mode 1 highlights the pair button and mode 3 the disconnect button; any other value,
        // such as -1, leaves both plain.
        binding.bluetoothMultiPairLayout.setBackground(mode == 1? getResources().getDrawable(R.drawable.shape_f041_sound_bg_069adc_5): null);
        binding.bluetoothMultiPairIcon.setImageDrawable(getResources().getDrawable(mode == 1? R.mipmap.ic_f041_multi_pair_colse: R.mipmap.ic_f041_multi_pair_open));
        binding.bluetoothMultiPairTitle.setTextColor(mode == 1? getResources().getColor(R.color.colorWhite): getResources().getColor(R.color.color_5e5e5e));
        binding.bluetoothMultiPairDetail.setTextColor(mode == 1? getResources().getColor(R.color.colorWhite): getResources().getColor(R.color.color_5e5e5e));
        binding.bluetoothMultiDisconnectLayout.setBackground(mode == 3? getResources().getDrawable(R.drawable.shape_f041_sound_bg_069adc_5): null);
        binding.bluetoothMultiDisconnectIcon.setImageDrawable(getResources().getDrawable(mode == 3? R.mipmap.ic_f041_multi_disconnect_close: R.mipmap.ic_f041_multi_disconnect_open));
        binding.bluetoothMultiDisconnectTitle.setTextColor(mode == 3? getResources().getColor(R.color.colorWhite): getResources().getColor(R.color.color_5e5e5e));
        binding.bluetoothMultiDisconnectDetail.setTextColor(mode == 3? getResources().getColor(R.color.colorWhite): getResources().getColor(R.color.color_5e5e5e));
    }

    // 处理连接
    private void resetMultiConnectState() {
        // -1 matches neither 1 nor 3, so both buttons go back to their plain look.
        updateMultiConnectUi(-1);
    }

    // 处理工作模式，更新UI界面
    private void updateWorkModeUi(int value) {
        // 音乐和游戏背景样式
        setBackgroundSelected(binding.lowDelayMusicContainer, value == 0);
        // Value 0 selects music and 1 selects game; any other value, e.g. 2, leaves both plain,
        // while the texts below show game mode because they only test value == 0.
        setBackgroundSelected(binding.lowDelayGameContainer, value == 1);
        binding.lowDelayMusicIcon.setImageDrawable(getResources().getDrawable(value == 0? R.mipmap.ic_f041_music: R.drawable.ic_f40_music_unselect));
        binding.lowDelayGameIcon.setImageDrawable(getResources().getDrawable(value == 1? R.mipmap.ic_f041_game: R.drawable.ic_f40_game_unselect));
        // 音乐和游戏字体样式
        setTextSelected(binding.lowDelayMusicText, value == 0);
        setTextSelected(binding.lowDelayGameText, value == 1);
        //底部显示的内容
        binding.lowDelaySubtitle.setText(value == 0? "音乐模式(默认)": "游戏模式");
        binding.lowDelayDetail.setText(value == 0? "默认音乐模式下您可以获得最佳的音质体验。": "游戏模式将优化更低的蓝牙延迟，以保障您的游戏体验，但可能更易受干扰。");
    }

    // 向设备发送设置请求
    private void sendRequest(@NonNull Request request, @Nullable ResultCallback callback) {
        // Shows a failure toast, then forwards the result to callback when it is not null.
        // Toasts are skipped if the fragment is detached when the result arrives.
        sharedViewModel.sendRequest(request, new ResultCallback() {
            @Override
            public void onComplete(boolean result) {
                DebugLog.d("sendRequest result = %s", result);
                if (!result && getContext() != null) {
                    ToastHelper.showToast(getContext(), "设置失败");
                }
                if (callback != null) {
                    callback.onComplete(result);
                }
            }

            @Override
            public void onTimeout() {
                DebugLog.w("Request timeout");
                if (getContext() != null) {
                    ToastHelper.showToast(getContext(), "请求超时");
                }
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        });
    }

    // 设置结果回调
    private final ResultCallback settingCallback = new ResultCallback() {
        // Only success is toasted here; failures and timeouts are not reported by this callback.
        @Override
        public void onComplete(boolean result) {
            LogUtils.debug("result--->" + result);
            if (result && getContext() != null) {
                ToastUtils.showToast(getContext(), "设置成功");
            }
        }

        @Override
        public void onTimeout() {
            // DO NOTHING
        }
    };

    // 处理工作模式
    private void onWorkModeChanged(@Nullable Byte workMode) {
        if (workMode != null) {
            // The Byte is unboxed and widened to the int that updateWorkModeUi expects, so device
            // value 1 selects game.
            updateWorkModeUi(workMode);
        }
    }

    /**
     * 当KeySettings接收到后回调
     */
    private void onKeySettingsChanged(@Nullable Map<Integer, Integer> keySettings) {
        DebugLog.v("Key: %s", keySettings);
        // Only key 9 drives the switch; key 10, which the click handler also sets, is not read
        // here.
        if (keySettings != null && keySettings.containsKey(9)) {
            if (keySettings.get(9) == 0) {
                binding.voiceAssistantSwitchIcon.setImageResource(R.mipmap.off_icon);
                voiceAssistantOn = false;
            } else {
                binding.voiceAssistantSwitchIcon.setImageResource(R.mipmap.on_icon);
                voiceAssistantOn = true;
            }
        }
    }

    // 处理多设备连接
    private void onMultipleChanged(@Nullable Byte multiple) {
        LogUtils.debug("getDeviceMultiple=" + multiple);
        // A null value is treated as 0, so the switch shows off and the group is hidden.
        setMultiDeviceState(multiple == null ? 0x00 : multiple);
    }

    // 向设备发送按键设置
    private void sendKeySetting(byte ear, byte key) {
        // Failure and timeout show toasts; success is silent.
        sharedViewModel.setKeySetting(ear, key, new ResultCallback() {
            @Override
            public void onComplete(boolean result) {
                if (!result) {
                    ToastHelper.showToast(getContext(), "设置失败");
                }
            }

            @Override
            public void onTimeout() {
                ToastHelper.showToast(getContext(), "设置超时");
            }
        });
    }

    /**
     * 请求切换到游戏模式。
     */
    private void requestGameMode() {
        // Byte 1 requests game mode and 0 music mode, the same values updateWorkModeUi uses.
        sendRequest(new WorkModeRequest((byte) 1), null);
    }

    /**
     * 请求切换到音乐模式。
     */
    private void requestMusicMode() {
        sendRequest(new WorkModeRequest((byte) 0), null);
    }

    private boolean shouldBlockAction() {
        // isConnect runs first, so when not connected the check stops there and only the "未连接耳机"
        // toast appears.
        return !isConnect() || isSingleConnect();
    }

    /**
     * 判断是否是单耳
     * true 是单耳
     * 未单耳
     */
    private boolean isSingleConnect() {
        // The page is added through the parent's child fragment manager, so the parent is
        // F041MainFragment; any other parent counts as not single-ear.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F041MainFragment) {
            return ((F041MainFragment) parentFragment).isSingleHeader();
        }
        return false;
    }

    /**
     * 判断是否是链接耳机
     * true 链接了
     * 未链接
     */
    public boolean isConnect() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F041MainFragment) {
            return ((F041MainFragment) parentFragment).checkConnect();
        }
        // Without an F041MainFragment parent this reports not connected, so shouldBlockAction
        // blocks every action.
        return false;
    }


}
