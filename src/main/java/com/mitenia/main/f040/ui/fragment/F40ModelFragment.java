/*
 * Drives a device settings page. Click handlers send key settings, work modes, multi-connect and
 * night-running light requests through a SharedViewModel scoped to this fragment. Observers on
 * that view model's LiveData redraw the switches, selections and colour swatches from what the
 * device reports. Every device-changing click except the night-running handler first checks
 * isBlocked, which asks the parent F40MainFragment about connection and single-header state; the
 * night-running handler calls it after logging. Flags such as nightRunningOn and the night colour
 * and mode fields are written by the observers and read by the click handlers, and the parity of
 * the firmware's top byte decides which colour swatches exist and which colour code each sends.
 */
package com.mitenia.main.f040.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.AppSettingRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.dianping.logan.Logan;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentFirstMotion1SetBinding;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f040.ui.activity.F40CustomBtnActivity;
import com.mitenia.main.f040.ui.activity.F40MoreSettingActivity;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import com.mitenia.utils.DensityUtils;

import java.util.Map;

import com.mitenia.utils.DebugLog;

/**
 * Hilt entry point; views and listeners are set up in onCreateView, and all later work happens in
 * the click handlers and LiveData observers.
 */
@AndroidEntryPoint
public class F40ModelFragment extends InjectableModelFragment {
    public static final String TAG = "F40ModelFragment";
    /**
     * Created in onCreateView before the observers and listeners are registered, because every UI
     * update goes through it.
     */
    FragmentFirstMotion1SetBinding binding;
    private SharedViewModel viewModel;
    /**
     * Despite its name, this holds the last multi-device value from getDeviceMultiple, with null
     * stored as 0; onMultiDeviceClick sends the opposite of it.
     */
    private int voiceAssistantState = 0;
    /**
     * Flipped locally on each voice assistant tap and overwritten by key 9 whenever the device
     * reports its key settings.
     */
    private boolean voiceAssistantOn = false;
    /**
     * Written only by onDeviceKeySettingsChanged, from keys 7 and 8, so a tap on the switch
     * changes the device but not this flag.
     */
    private boolean nightRunningOn = false;
    /**
     * Top byte of the reported firmware version; its parity selects the colour layout, and the
     * default 0 counts as even until a version arrives.
     */
    private int firmwareVersion;
    /**
     * Switch byte for the night-running request: 1 means on, 0 means off, matching the device's
     * first night-running byte.
     */
    private int nightRunningSwitch = 0;
    /**
     * Colour code last reported by the device, not the last one tapped; breathing checks and the
     * timer's off request read it.
     */
    private int nightColor = 1;//1-6
    private int nightLampMode = 1;//1-3
    private int nightSpeed = 10;
    /**
     * At most one pending auto-off countdown; startNightRunningTimer cancels the old one before
     * starting a new one.
     */
    CountDownTimer nightTimer;

    /**
     * Shared callback for sendAppSetting calls; it shows a toast only on success and only while
     * getContext is non-null, so it does nothing after detach, and it ignores timeouts.
     */
    private final ResultCallback requestCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean success) {
            LogUtils.d("result--->" + success);
            if (success && getContext() != null) {
                ToastUtils.showToast(getContext(), "\u8bbe\u7f6e\u6210\u529f");
            }
        }

        @Override
        public void onTimeout() {

        }
    };

    //夜跑灯效相关控件（开关、颜色、灯效）的点击处理
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = v -> onNightRunningClick(v);

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ViewModelProvider(this) keys the instance to this fragment's own store, so it is not
        // shared with the parent or the activity.
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = FragmentFirstMotion1SetBinding.inflate(inflater, container, false);
        Logan.w("F40ModelFragment\u521d\u59cb\u5316", 40);
        // Observers bind to getViewLifecycleOwner, so updates stop when the view is destroyed and
        // start again on the next onCreateView.
        observeViewModel();
        initListener();
        return binding.getRoot();
    }

    /**
     * All colour swatches and lamp-mode options share clickListener; onNightRunningClick tells
     * them apart by view id.
     */
    private void initListener() {
        binding.customKeysLayout.setOnClickListener(this::onCustomBtnClick);
        binding.lowDelayMusicContainer.setOnClickListener(this::onMusicModeClick);
        binding.lowDelayGameContainer.setOnClickListener(this::onGameModeClick);
        binding.bluetoothMultiSwitchIcon.setOnClickListener(this::onMultiDeviceClick);
        binding.moreSettingLayout.setOnClickListener(this::onMoreSettingClick);
        binding.bluetoothMultiPairLayout.setOnClickListener(this::onMultiConnectSlot1Click);
        binding.bluetoothMultiExchangeLayout.setOnClickListener(this::onMultiConnectSlot2Click);
        binding.bluetoothMultiDisconnectLayout.setOnClickListener(this::onMultiConnectSlot3Click);
        binding.nightRunSwitchIcon.setOnClickListener(clickListener);
        binding.nightRunColorSelectText.setOnClickListener(clickListener);
        binding.nightRunColor2Text.setOnClickListener(clickListener);
        binding.nightRunColor3Text.setOnClickListener(clickListener);
        binding.nightRunColor4Text.setOnClickListener(clickListener);
        binding.nightRunColor5Text.setOnClickListener(clickListener);
        binding.nightRunColor6Text.setOnClickListener(clickListener);
        binding.normallyOnText.setOnClickListener(clickListener);
        binding.breathingText.setOnClickListener(clickListener);
        binding.flashingText.setOnClickListener(clickListener);
        binding.voiceAssistantSwitchIcon.setOnClickListener(this::onVoiceAssistantClick);
    }

    /**
     * 语音助手
     */
    private void onVoiceAssistantClick(View view) {
        // Returns before toggling, so a blocked tap leaves voiceAssistantOn unchanged.
        if (isBlocked()) return;
        DebugLog.d("语音助手");
        // The new state is written to both key 9 and key 10, as 2 for on and 0 for off;
        // onDeviceKeySettingsChanged later reads back only key 9.
        voiceAssistantOn = !voiceAssistantOn;
        if (voiceAssistantOn) {
            setKeySetting((byte) 9, (byte) 2);
            setKeySetting((byte) 10, (byte) 2);
        } else {
            setKeySetting((byte) 9, (byte) 0);
            setKeySetting((byte) 10, (byte) 0);
        }
    }

    /**
     * 夜跑灯效
     */
    private void onNightRunningClick(View view) {
        DebugLog.d("nightRunningClick: 点击");
        // Starts from the stored colour and mode and sets the switch byte to 1, so each branch
        // changes only one of the three and the request always carries a complete setting.
        if (isBlocked()) return;
        int colorType = nightColor;
        int mode = nightLampMode;
        nightRunningSwitch = 1;
        switch (view.getId()) {
            case R.id.iv_night_run_switch://开关
                // The switch byte is the inverse of the reported state, and keys 7 and 8 are
                // written to match; this branch does not start the auto-off timer.
                nightRunningSwitch = nightRunningOn ? 0 : 1;
                //0关1开
                if (!nightRunningOn) {
                    setKeySetting((byte) 7, (byte) 1);
                    setKeySetting((byte) 8, (byte) 1);
                } else {
                    setKeySetting((byte) 7, (byte) 0);
                    setKeySetting((byte) 8, (byte) 0);
                }
                break;
            case R.id.tv_night_run_color1://颜色1
                // Every colour and lamp-mode branch refuses with a toast while night running is
                // off; this stops the request, and the toast says why.
                if (!nightRunningOn) {
                    ToastUtils.showToast(requireContext(), "\u8bf7\u5148\u5f00\u542f\u591c\u8dd1\u6a21\u5f0f");
                    return;
                }
                startNightRunningTimer();
                colorType = 1;
                break;
            case R.id.tv_night_run_color2://颜色2
                if (!nightRunningOn) {
                    ToastUtils.showToast(requireContext(), "\u8bf7\u5148\u5f00\u542f\u591c\u8dd1\u6a21\u5f0f");
                    return;
                }
                colorType = 2;
                // On even firmware the second swatch sends code 3 and the third sends 2. On odd
                // firmware they send 2 and 4, and swatches 4 to 6 send 3, 5 and 6.
                // updateNightRunningUi uses the same table for its check marks.
                if (firmwareVersion % 2 == 0) {
                    colorType = 3;
                }
                startNightRunningTimer();
                break;
            case R.id.tv_night_run_color3://颜色3
                if (!nightRunningOn) {
                    ToastUtils.showToast(requireContext(), "\u8bf7\u5148\u5f00\u542f\u591c\u8dd1\u6a21\u5f0f");
                    return;
                }
                colorType = 4;
                if (firmwareVersion % 2 == 0) {
                    colorType = 2;
                }
                startNightRunningTimer();
                break;
            case R.id.tv_night_run_color4://颜色4
                // mode is the reported nightLampMode, so in breathing mode (2) swatches 4 to 6 are
                // refused here as well as disabled by updateNightColorEnabled.
                if (mode == 2) {
                    ToastUtils.showToast(requireContext(), "\u547c\u5438\u706f\u6548\u6a21\u5f0f\u4e0b\u4e0d\u5141\u8bb8\u6b64\u989c\u8272\u8bbe\u7f6e");
                    return;
                }
                if (!nightRunningOn) {
                    ToastUtils.showToast(requireContext(), "\u8bf7\u5148\u5f00\u542f\u591c\u8dd1\u6a21\u5f0f");
                    return;
                }
                startNightRunningTimer();
                colorType = 3;
                break;
            case R.id.tv_night_run_color5://颜色5
                if (mode == 2) {
                    ToastUtils.showToast(requireContext(), "\u547c\u5438\u706f\u6548\u6a21\u5f0f\u4e0b\u4e0d\u5141\u8bb8\u6b64\u989c\u8272\u8bbe\u7f6e");
                    return;
                }
                if (!nightRunningOn) {
                    ToastUtils.showToast(requireContext(), "\u8bf7\u5148\u5f00\u542f\u591c\u8dd1\u6a21\u5f0f");
                    return;
                }
                startNightRunningTimer();
                colorType = 5;
                break;
            case R.id.tv_night_run_color6://颜色6
                if (mode == 2) {
                    ToastUtils.showToast(requireContext(), "\u547c\u5438\u706f\u6548\u6a21\u5f0f\u4e0b\u4e0d\u5141\u8bb8\u6b64\u989c\u8272\u8bbe\u7f6e");
                    return;
                }
                if (!nightRunningOn) {
                    ToastUtils.showToast(requireContext(), "\u8bf7\u5148\u5f00\u542f\u591c\u8dd1\u6a21\u5f0f");
                    return;
                }
                startNightRunningTimer();
                colorType = 6;
                break;
            case R.id.tv_normally_on:
                if (!nightRunningOn) {
                    ToastUtils.showToast(requireContext(), "\u8bf7\u5148\u5f00\u542f\u591c\u8dd1\u6a21\u5f0f");
                    return;
                }
                // The option highlight changes right away, but the lamp indicator icon only moves
                // when the device reports the new mode back.
                setOptionSelected(binding.normallyOnText, true);
                setOptionSelected(binding.breathingText, false);
                setOptionSelected(binding.flashingText, false);
                startNightRunningTimer();
                mode = 1;
                break;
            case R.id.tv_breathing:
                // The colours barred from breathing match the swatches that
                // updateNightColorEnabled disables in breathing mode: codes 2 and 3 on even
                // firmware, and 3, 5 and 6 on odd firmware.
                if (firmwareVersion % 2 == 0) {
                    //双数固件
                    if (nightColor == 2 || nightColor == 3) {
                        ToastUtils.showToast(requireContext(), "\u5f53\u524d\u989c\u8272\u4e0b, \u4e0d\u5141\u8bb8\u8bbe\u7f6e\u547c\u5438\u706f\u6548");
                        return;
                    }
                } else {
                    //单数固件
                    if (nightColor == 3 || nightColor == 5 || nightColor == 6) {
                        ToastUtils.showToast(requireContext(), "\u5f53\u524d\u989c\u8272\u4e0b, \u4e0d\u5141\u8bb8\u8bbe\u7f6e\u547c\u5438\u706f\u6548");
                        return;
                    }
                }
                if (!nightRunningOn) {
                    ToastUtils.showToast(requireContext(), "\u8bf7\u5148\u5f00\u542f\u591c\u8dd1\u6a21\u5f0f");
                    return;
                }
                setOptionSelected(binding.normallyOnText, false);
                setOptionSelected(binding.breathingText, true);
                setOptionSelected(binding.flashingText, false);
                startNightRunningTimer();
                mode = 2;
                break;
            case R.id.tv_flashing:
                if (!nightRunningOn) {
                    ToastUtils.showToast(requireContext(), "\u8bf7\u5148\u5f00\u542f\u591c\u8dd1\u6a21\u5f0f");
                    return;
                }
                startNightRunningTimer();
                setOptionSelected(binding.normallyOnText, false);
                setOptionSelected(binding.breathingText, false);
                setOptionSelected(binding.flashingText, true);
                mode = 3;
                break;
        }
        //0关1开
        viewModel.sendAppSetting(
                AppSettingRequest.nightRunningSetting(
                        (byte) nightRunningSwitch,
                        (byte) colorType,
                        (byte) mode,
                        (byte) nightSpeed
                ), requestCallback);
    }

    /**
     * Called by each colour and lamp-mode tap; restarting on every tap means the off request goes
     * out 10 s after the last tap.
     */
    void startNightRunningTimer() {
        if (nightTimer != null) {
            nightTimer.cancel();
        }
        // 10秒后发送关闭夜跑的设置
        nightTimer = new CountDownTimer(10 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                DebugLog.d("seconds remaining: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                DebugLog.d("结束");
                //0关1开
                viewModel.sendAppSetting(
                        AppSettingRequest.nightRunningSetting(
                                (byte) 0,
                                (byte) nightColor,
                                (byte) nightLampMode,
                                (byte) nightSpeed
                        ), requestCallback);
            }
        }.start();
    }

    /**
     * 音乐模式
     */
    private void onMusicModeClick(View view) {
        // The selection is redrawn at once, and the work-mode request is handed to
        // ToastHelper.debounce with a 1500 ms delay.
        if (isBlocked()) return;
        updateMusicGameMode(0);
        ToastHelper.debounce(this::sendMusicWorkMode, 1500);
    }

    /**
     * Sends work mode 0, the same value that onDeviceWorkModeChanged and updateMusicGameMode treat
     * as music.
     */
    private void sendMusicWorkMode() {
        //音乐模式
        sendRequest(new WorkModeRequest((byte) 0), null);
    }

    /**
     * 游戏模式
     */
    private void onGameModeClick(View view) {
        if (isBlocked()) return;
        updateMusicGameMode(1);
        ToastHelper.debounce(this::sendGameWorkMode, 1500);
    }

    /**
     * Sends work mode 1, which updateMusicGameMode shows as game mode.
     */
    private void sendGameWorkMode() {
        //游戏模式
        sendRequest(new WorkModeRequest((byte) 1), null);
    }

    /**
     * 多设备连接
     */
    private void onMultiDeviceClick(View view) {
        if (isBlocked()) return;
        // Toggles multi-device from the last reported value: 0 sends 1, and any other value sends
        // 0.
        viewModel.sendAppSetting(AppSettingRequest.multiDeviceSetting((byte) (voiceAssistantState == 0 ? 1 : 0)), requestCallback);
    }

    /**
     * 更多设置
     */
    private void onMoreSettingClick(View view) {
        if (isBlocked()) return;
        startActivity(new Intent(requireActivity(), F40MoreSettingActivity.class));
    }

    /**
     * 多连接模式-配对
     */
    private void onMultiConnectSlot1Click(View view) {
        // Slots 1, 2 and 3 match the pair, exchange and disconnect layouts that
        // updateMultiConnectState highlights.
        selectMultiConnect(view, 1);
    }

    /**
     * 多连接模式-交换
     */
    private void onMultiConnectSlot2Click(View view) {
        selectMultiConnect(view, 2);
    }

    /**
     * 多连接模式-断连
     */
    private void onMultiConnectSlot3Click(View view) {
        selectMultiConnect(view, 3);
    }

    private void selectMultiConnect(View view, int index) {
        if (isBlocked()) return;
        // Highlights the tapped option at once, sends its index, and clears the highlight after
        // 500 ms, so the options act as momentary buttons rather than a held selection.
        updateMultiConnectState(index);
        //set device multi connect
        viewModel.sendAppSetting(AppSettingRequest.multiConnectSetting((byte) index), requestCallback);
        // Posting on the tapped view runs the reset on the UI thread after the request is queued.
        view.postDelayed(this::resetMultiConnectSelection, 500);
    }

    private void resetMultiConnectSelection() {
        // -1 matches none of the indexes 1 to 3, so all three options go back to the unselected
        // style.
        updateMultiConnectState(-1);
    }

    private boolean isBlocked() {
        // Blocks device changes when not connected or when the parent reports a single header;
        // because isConnect is false without an F40MainFragment parent, any other host blocks
        // every click.
        return !isConnect() || isSingleConnect();
    }

    /**
     * Without an F40MainFragment parent this returns false, so only the isConnect check applies.
     */
    private boolean isSingleConnect() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F40MainFragment) {
            return ((F40MainFragment) parentFragment).isSingleHeader();
        }
        return false;
    }

    public boolean isConnect() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F40MainFragment) {
            return ((F40MainFragment) parentFragment).checkConnect();
        }
        return false;
    }

    private void onNightRunningReceived(byte[] nightRunValues) {
        // A null or empty report is taken as night running off: no swatch gets a check mark, and
        // the colour enabling is redrawn from the stored mode.
        if (nightRunValues == null || nightRunValues.length <= 0) {
            //0关1开
            nightRunningSwitch = 0;
            updateNightRunningUi(false, -1, -1);
            updateNightColorEnabled();
            return;
        }
        for (int j = 0; j < nightRunValues.length; j++) {
            LogUtils.d("nightRunning--->byte= " + nightRunValues[j]);
        }
        //开关、颜色、灯效、速度
        nightRunningSwitch = nightRunValues[0];
        nightColor = nightRunValues[1];
        nightLampMode = nightRunValues[2];
        nightSpeed = nightRunValues[3];
        // Enabling is redrawn first because it resets the swatch backgrounds; updateNightRunningUi
        // then sets the check marks and option highlights.
        updateNightColorEnabled();
        updateNightRunningUi(true, nightColor, nightLampMode);
    }

    private void observeViewModel() {
        // Each observer redraws one part of the page; the firmware version must arrive for the
        // colour layout and codes to match odd firmware, since until then 0 counts as even.
        viewModel.getDeviceFirmwareVersion().observe(getViewLifecycleOwner(), this::showFirmwareVersion);
        viewModel.getDeviceWorkMode().observe(getViewLifecycleOwner(), this::onDeviceWorkModeChanged);
        viewModel.getDeviceKeySettings().observe(getViewLifecycleOwner(), this::onDeviceKeySettingsChanged);
        viewModel.getDeviceMultiple().observe(getViewLifecycleOwner(), this::onDeviceMultipleChanged);
        // 夜跑模式状态
        viewModel.getDeviceNightRunning().observe(getViewLifecycleOwner(), this::onNightRunningReceived);
    }

    private void showFirmwareVersion(Integer integer) {
        LogUtils.d("showFirmwareVersion: " + integer + ",40");
        // For 0x05010203, (integer >> 24) & 0xff gives 5, which is odd, so all six swatches stay
        // visible.
        if (integer == null) return;
        int fw3 = integer >> 24 & 0xff;
        int fw2 = integer >> 16 & 0xff;
        int fw1 = integer >> 8 & 0xff;
        int fw0 = integer & 0xff;
        // Only the top byte is kept, and it is used only through its parity.
        firmwareVersion = fw3;
        updateNightColorBackgrounds();
    }

    private void setKeySetting(byte key, byte value) {
        //修改key设置
        viewModel.setKeySetting(key, value, new ResultCallback() {
            @Override
            public void onComplete(boolean success) {
                if (!success) {
                    ToastHelper.showToast(getContext(), "\u8bbe\u7f6e\u5931\u8d25");
                }
            }

            @Override
            public void onTimeout() {
                ToastHelper.showToast(getContext(), "\u8bbe\u7f6e\u8d85\u65f6");
            }
        });
    }

    private void onCustomBtnClick(View mView) {
        if (isBlocked()) return;
        startActivity(new Intent(getContext(), F40CustomBtnActivity.class));
    }

    /**
     * Key 9 drives the voice assistant icon and flag: 0 means off and anything else means on.
     */
    private void onDeviceKeySettingsChanged(Map<Integer, Integer> integerIntegerMap) {
        DebugLog.v("Key: %s", integerIntegerMap);
        if (integerIntegerMap != null && integerIntegerMap.containsKey(9)) {
            //语音助手
            if (integerIntegerMap.get(9) == 0) {
                binding.voiceAssistantSwitchIcon.setImageResource(R.mipmap.iv_voice_assistant_off);
                voiceAssistantOn = false;
            } else {
                binding.voiceAssistantSwitchIcon.setImageResource(R.mipmap.iv_voice_assistant_on);
                voiceAssistantOn = true;
            }
        }
        // Night running counts as off only when keys 7 and 8 are both 0; the on/off icons are the
        // same drawables the voice assistant switch uses.
        if (integerIntegerMap != null && integerIntegerMap.containsKey(7) && integerIntegerMap.containsKey(8)) {
            //夜跑灯效开关
            if (integerIntegerMap.get(7) == 0 && integerIntegerMap.get(8) == 0) {
                binding.nightRunSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.iv_voice_assistant_off));
                nightRunningOn = false;
                LogUtils.d(TAG, "false");
            } else {
                binding.nightRunSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.iv_voice_assistant_on));
                nightRunningOn = true;
                LogUtils.d(TAG, "true");
            }
        }
    }

    private void onDeviceWorkModeChanged(Byte value) {
        // A null value leaves the current selection; otherwise 0 highlights music, 1 highlights
        // game, and any other value highlights neither.
        if (value == null) return;
        //低延迟模式
        updateMusicGameMode(value);
    }

    private void onDeviceMultipleChanged(Byte value) {
        LogUtils.d("getDeviceMultiple=" + value);
        // A missing value counts as 0, so the multi-device switch shows off and its option group
        // is hidden.
        updateVoiceAssistantState(value == null ? 0 : value);
    }

    private void updateVoiceAssistantState(int index) {
        voiceAssistantState = index;
        // Any non-zero value counts as on and shows the bluetoothMulti option group.
        binding.bluetoothMultiSwitchIcon.setImageDrawable(getResources().getDrawable(0 == index ? R.mipmap.iv_voice_assistant_off : R.mipmap.iv_voice_assistant_on));
        binding.bluetoothMultiGroup.setVisibility(0 == index ? View.GONE : View.VISIBLE);
    }

    private void updateNightColorBackgrounds() {
        // Even firmware offers three swatches, codes 1, 3 and 2, with swatches 4 to 6 hidden but
        // still in the layout. Odd firmware shows all six with their own backgrounds.
        if (firmwareVersion % 2 == 0) {
            //双数固件
            binding.nightRunColor2Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_7));
            binding.nightRunColor3Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_4));
            binding.nightRunColor4Text.setVisibility(View.INVISIBLE);
            binding.nightRunColor5Text.setVisibility(View.INVISIBLE);
            binding.nightRunColor6Text.setVisibility(View.INVISIBLE);
        } else {
            //单数固件
            binding.nightRunColor2Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_2));
            binding.nightRunColor3Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_3));
            binding.nightRunColor4Text.setVisibility(View.VISIBLE);
            binding.nightRunColor5Text.setVisibility(View.VISIBLE);
            binding.nightRunColor6Text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Breathing mode (nightLampMode 2) greys out and disables the swatches that
     * onNightRunningClick refuses for breathing, and any other mode restores them; the restored
     * backgrounds repeat those set in updateNightColorBackgrounds.
     */
    private void updateNightColorEnabled() {
        if (firmwareVersion % 2 == 0) {
            //双数固件
            if (nightLampMode == 2) {
                binding.nightRunColor2Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_8));
                binding.nightRunColor3Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_8));
                binding.nightRunColor2Text.setEnabled(false);
                binding.nightRunColor3Text.setEnabled(false);
            } else {
                binding.nightRunColor2Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_7));
                binding.nightRunColor3Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_4));
                binding.nightRunColor2Text.setEnabled(true);
                binding.nightRunColor3Text.setEnabled(true);
            }
        } else {
            //单数固件
            if (nightLampMode == 2) {
                binding.nightRunColor4Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_8));
                binding.nightRunColor5Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_8));
                binding.nightRunColor6Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_8));
                binding.nightRunColor4Text.setEnabled(false);
                binding.nightRunColor5Text.setEnabled(false);
                binding.nightRunColor6Text.setEnabled(false);
            } else {
                binding.nightRunColor4Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_4));
                binding.nightRunColor5Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_5));
                binding.nightRunColor6Text.setBackground(getResources().getDrawable(R.drawable.shape_f40_night_model_color_6));
                binding.nightRunColor4Text.setEnabled(true);
                binding.nightRunColor5Text.setEnabled(true);
                binding.nightRunColor6Text.setEnabled(true);
            }
        }
    }

    /**
     * isClose is only logged; colorType -1 matches no swatch code, so every check mark is cleared.
     */
    private void updateNightRunningUi(boolean isClose, int colorType, int lampState) {
        LogUtils.d("nightRunning--->isClose= " + isClose + "， colorType=" + colorType + ", lampState=" + lampState);
        //夜跑灯效：1常亮2呼吸3闪烁
        binding.nightRunColorSelectText.setText(1 == colorType ? "√" : "");
        // Swatch codes follow the firmware parity table in onNightRunningClick, so a reported code
        // puts its check mark on the same swatch that sends it.
        int color2 = 2;
        if (firmwareVersion % 2 == 0) {
            color2 = 3;
        }
        binding.nightRunColor2Text.setText(color2 == colorType ? "√" : "");
        int color3 = 4;
        if (firmwareVersion % 2 == 0) {
            color3 = 2;
        }
        binding.nightRunColor3Text.setText(color3 == colorType ? "√" : "");
        binding.nightRunColor4Text.setText(3 == colorType ? "√" : "");
        binding.nightRunColor5Text.setText(5 == colorType ? "√" : "");
        binding.nightRunColor6Text.setText(6 == colorType ? "√" : "");
        updateLampIndicator(lampState);
        // Values other than 1 and 2, including the -1 passed for an empty report, fall through to
        // the flashing highlight.
        if (lampState == 1) {//1常亮
            setOptionSelected(binding.normallyOnText, true);
            setOptionSelected(binding.breathingText, false);
            setOptionSelected(binding.flashingText, false);
        } else if (lampState == 2) {//2呼吸
            setOptionSelected(binding.normallyOnText, false);
            setOptionSelected(binding.breathingText, true);
            setOptionSelected(binding.flashingText, false);
        } else {//3闪烁
            setOptionSelected(binding.normallyOnText, false);
            setOptionSelected(binding.breathingText, false);
            setOptionSelected(binding.flashingText, true);
        }
    }

    /**
     * Re-anchors the indicator icon inside nightRunLayout so it sits centred on the line under the
     * chosen option; any value other than 1 or 2 moves it under flashing.
     */
    private void updateLampIndicator(int state) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.nightRunLayout);//获得指定Layout上的所有组件的约束
        int imageId = binding.lampModeSelectIcon.getId();
        // Clearing drops every old constraint on the icon, so the new start and end links replace
        // the ones to the previously chosen option instead of adding to them.
        constraintSet.clear(imageId);

        int position;
        if (state == 1) {//1常亮
            position = binding.normallyOnText.getId();
        } else if (2 == state) {//2呼吸
            position = binding.breathingText.getId();
        } else {//3闪烁
            position = binding.flashingText.getId();
        }
        constraintSet.connect(imageId, ConstraintSet.TOP, binding.lampModeLine.getId(), ConstraintSet.TOP);//图片顶部与线顶部对齐
        constraintSet.connect(imageId, ConstraintSet.BOTTOM, binding.lampModeLine.getId(), ConstraintSet.BOTTOM);//图片底部与线底部对齐
        constraintSet.connect(imageId, ConstraintSet.START, position, ConstraintSet.START);//图片的起始侧和选中项的起始侧对齐
        constraintSet.connect(imageId, ConstraintSet.END, position, ConstraintSet.END);//图片的结束侧和选中项的结束侧对齐

        constraintSet.applyTo(binding.nightRunLayout);
        // The icon is set to 14 dp square after applyTo, converted to pixels for the current
        // screen density.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.lampModeSelectIcon.getLayoutParams();
        param.height = DensityUtils.dp2px(requireContext(), 14);
        param.width = DensityUtils.dp2px(requireContext(), 14);
        binding.lampModeSelectIcon.setLayoutParams(param);

    }

    private void setTextSelectedColor(TextView textView, boolean isSelected) {
        // Used for the low-delay option labels; the night-running options use setOptionSelected
        // instead, which also sets a background.
        textView.setTextColor(LineChartHelper.getColor(isSelected ? R.color.color_0B0B0B : R.color.color_5e5e5e));
    }

    private void setOptionSelected(TextView textView, boolean isSelected) {
        // An unselected option has no background at all, not a neutral drawable.
        textView.setBackground(isSelected ? getResources().getDrawable(R.drawable.shape_f40_sound_bg_f9903b_15) : null);
        textView.setTextColor(isSelected ? getResources().getColor(R.color.color_111111) : getResources().getColor(R.color.color_5e5e5e));
    }

    /**
     * 0 selects music and 1 selects game; any other value leaves both containers, icons and labels
     * unselected, and shows the game subtitle and detail text.
     */
    private void updateMusicGameMode(int musicType) {
        setBackgroundSelected(binding.lowDelayMusicContainer, 0 == musicType);
        setBackgroundSelected(binding.lowDelayGameContainer, 1 == musicType);

        binding.lowDelayMusicIcon.setImageDrawable(getResources().getDrawable(0 == musicType ? R.drawable.ic_f40_music_select : R.drawable.ic_f40_music_unselect));
        binding.lowDelayGameIcon.setImageDrawable(getResources().getDrawable(1 == musicType ? R.drawable.ic_f40_game_select : R.drawable.ic_f40_game_unselect));

        setTextSelectedColor(binding.lowDelayMusicText, 0 == musicType);
        setTextSelectedColor(binding.lowDelayGameText, 1 == musicType);
        binding.lowDelaySubtitleText.setText(0 == musicType ? "\u97f3\u4e50\u6a21\u5f0f(\u9ed8\u8ba4)" : "\u6e38\u620f\u6a21\u5f0f");
        binding.lowDelayDetailText.setText(0 == musicType
                ? "\u9ed8\u8ba4\u97f3\u4e50\u6a21\u5f0f\u4e0b\u60a8\u53ef\u4ee5\u83b7\u5f97\u6700\u4f73\u7684\u97f3\u8d28\u4f53\u9a8c\u3002"
                : "\u6e38\u620f\u6a21\u5f0f\u5c06\u4f18\u5316\u66f4\u4f4e\u7684\u84dd\u7259\u5ef6\u8fdf\uff0c\u4ee5\u4fdd\u969c\u60a8\u7684\u6e38\u620f\u4f53\u9a8c\uff0c\u4f46\u53ef\u80fd\u66f4\u6613\u53d7\u5e72\u6270\u3002");
    }

    /**
     * An index from 1 to 3 highlights that option with a dark title and detail; every other
     * option, and all of them for -1, gets the accent title colour and grey detail.
     */
    private void updateMultiConnectState(int index) {
        setBackgroundSelected(binding.bluetoothMultiPairLayout, 1 == index);
        binding.bluetoothMultiPairIcon.setImageDrawable(getResources().getDrawable(1 == index ? R.mipmap.ic_f40_multi_pair_close : R.mipmap.ic_f40_multi_pair_open));
        binding.bluetoothMultiPairTitleText.setTextColor(1 == index ? getResources().getColor(R.color.color_0B0B0B) : getResources().getColor(R.color.color_f9903b));
        binding.bluetoothMultiPairDetailText.setTextColor(1 == index ? getResources().getColor(R.color.color_0B0B0B) : getResources().getColor(R.color.color_5e5e5e));

        setBackgroundSelected(binding.bluetoothMultiExchangeLayout, 2 == index);
        binding.bluetoothMultiExchangeIcon.setImageDrawable(getResources().getDrawable(2 == index ? R.mipmap.f40_bluetooth_multi_exchange_close : R.mipmap.f40_bluetooth_multi_exchange_open));
        binding.bluetoothMultiExchangeTitleText.setTextColor(2 == index ? getResources().getColor(R.color.color_0B0B0B) : getResources().getColor(R.color.color_f9903b));
        binding.bluetoothMultiExchangeDetailText.setTextColor(2 == index ? getResources().getColor(R.color.color_0B0B0B) : getResources().getColor(R.color.color_5e5e5e));

        setBackgroundSelected(binding.bluetoothMultiDisconnectLayout, 3 == index);
        binding.bluetoothMultiDisconnectIcon.setImageDrawable(getResources().getDrawable(3 == index ? R.mipmap.ic_f40_multi_disconnect_close : R.mipmap.ic_f40_multi_disconnect_open));
        binding.bluetoothMultiDisconnectTitleText.setTextColor(3 == index ? getResources().getColor(R.color.color_0B0B0B) : getResources().getColor(R.color.color_f9903b));
        binding.bluetoothMultiDisconnectDetailText.setTextColor(3 == index ? getResources().getColor(R.color.color_0B0B0B) : getResources().getColor(R.color.color_5e5e5e));
    }

    private void setBackgroundSelected(View view, boolean isSelected) {
        view.setBackground(isSelected ? getResources().getDrawable(R.drawable.shape_f40_sound_bg_f9903b_5) : null);
    }

    /**
     * Wraps the caller's optional callback: a failure or timeout shows a toast while the fragment
     * is attached, and then the result is passed on unchanged.
     */
    private void sendRequest(@NonNull final Request request, @Nullable final ResultCallback callback) {
        viewModel.sendRequest(request, new ResultCallback() {
            @Override
            public void onComplete(boolean result) {
                DebugLog.d("sendRequest result = %s", result);
                if (!result && getContext() != null) {
                    ToastHelper.showToast(getContext(), "\u8bbe\u7f6e\u5931\u8d25");
                }
                if (callback != null) {
                    callback.onComplete(result);
                }
            }

            @Override
            public void onTimeout() {
                DebugLog.w("Request timeout");
                if (getContext() != null) {
                    ToastHelper.showToast(getContext(), "\u8bf7\u6c42\u8d85\u65f6");
                }
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        });
    }

}
