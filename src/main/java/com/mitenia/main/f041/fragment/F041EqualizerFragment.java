/*
 * Shows and drives the sound settings of a connected Bluetooth audio device: an EQ picker with
 * three tabs (three official tunings, a grid of presets, custom per-band sliders), noise-control
 * modes, a half-in-ear switch, a prompt-tone choice and playback buttons. Taps pass the
 * isUnavailable guard, which asks the parent F041MainFragment about the connection, then send a
 * request through SharedViewModel. Device state comes back through LiveData observers registered
 * in onCreateView, and these redraw the same views. The two adapter-backed lists and the cached
 * isPlaying, halfInEarMode and promptToneIndex are shared between the click handlers and the
 * observers.
 */
package com.mitenia.main.f041.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.devicemanager.cmd.request.AppSettingRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.f39.request.F39MusicControlRequest;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF041EqualizerBinding;
import com.mitenia.f002.databinding.LayoutF041CustomizeEqBinding;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.eq.model.MenuItem;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f041.adapter.F041CustomizeEqValueAdapter;
import com.mitenia.main.f041.adapter.F041PresetSoundAdapter;
import com.mitenia.main.f041.dialogfragment.EqPromptToneListDialogFragment;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.LogUtils;

import dagger.hilt.android.AndroidEntryPoint;

import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Hilt entry point lets dependencies be injected into this fragment. Common EQ behaviour is
 * inherited from BaseEqFragment.
 */
@AndroidEntryPoint
public class F041EqualizerFragment extends BaseEqFragment {

    private static final String TAG = "F041EqualizerFragment";
    private static final String DIALOG_TAG_PROMPT_TONE = "DIALOG_FRAGMENT_PROMPT_TONE";

    private FragmentF041EqualizerBinding binding;

    private LayoutF041CustomizeEqBinding customizeEqBinding;

    private SharedViewModel viewModel;

    /**
     * This list is the adapter's backing data, so code changes the list in place and then notifies
     * the adapter rather than replacing it. Item types are 3 and up, matching the preset range of
     * device EQ modes.
     */
    private final ArrayList<MenuItem> presetSounds = new ArrayList<>();
    private final F041PresetSoundAdapter presetSoundAdapter = new F041PresetSoundAdapter(presetSounds);

    /**
     * One bean per band, in customize_eq order, backs the slider adapter. The index of a bean is
     * the index of its gain byte in every custom EQ request.
     */
    private final ArrayList<CustomizeEqBean> customEqValues = new ArrayList<>();
    private final F041CustomizeEqValueAdapter customEqValueAdapter = new F041CustomizeEqValueAdapter(customEqValues);

    /**
     * Loaded in onCreateView. The device's prompt-tone byte and the dialog's selected index are
     * both used as indexes into this array.
     */
    private String[] promptTones;

    /**
     * A local copy of the device flag. A click flips it before sending, and onHalfInEarModeChanged
     * later overwrites it with the value the device reports.
     */
    private boolean halfInEarMode = false;

    /**
     * Only onPlayStateChanged sets this. onPlayPauseClick reads it to decide whether to send pause
     * or play, and it stays false until a play state arrives.
     */
    private boolean isPlaying = false;
    /**
     * Preselects a row in the prompt-tone dialog. It stays 0 until the device reports a prompt
     * tone.
     */
    private int promptToneIndex = 0;

    /**
     * One callback object shared by every command sent from this screen. It only logs whether the
     * command succeeded, and a timeout is ignored.
     */
    private final ResultCallback commandCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean isSuccess) {
            LogUtils.debug("result--->" + isSuccess);
        }

        @Override
        public void onTimeout() {

        }
    };

    protected void onDeviceChanged(BluetoothDevice device) {

    }

    @NonNull
    @Override
    public LifecycleOwner getViewLifecycleOwner() {
        return super.getViewLifecycleOwner();
    }

    /**
     * Returns false whenever this fragment is not hosted inside F041MainFragment. In that case
     * isUnavailable treats the device as unusable and blocks every guarded action.
     */
    public boolean isConnect() {
        Fragment parent=getParentFragment();
        if (parent instanceof F041MainFragment) {
            F041MainFragment mainFragment=(F041MainFragment) parent;
            return mainFragment.checkConnect();
        }
        return false;
    }

    /**
     * Also false without an F041MainFragment parent. A true result blocks guarded actions even
     * while the device is connected.
     */
    public boolean isSingleConnect() {
        Fragment parent=getParentFragment();
        if (parent instanceof F041MainFragment) {
            F041MainFragment mainFragment=(F041MainFragment) parent;
            return mainFragment.isSingleHeader();
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes this SharedViewModel instance to this fragment, not to
        // the activity or the parent fragment.
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = FragmentF041EqualizerBinding.inflate(inflater, container, false);
        customizeEqBinding = binding.includeCustomize;

        promptTones = getResources().getStringArray(R.array.prompt_tone);

        // The binding must exist before this call, because observeViewModel uses it to set up the
        // charts and every observer callback writes to binding views.
        observeViewModel();

        initRecyclerViews();

        initListener();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each noise-control mode has an icon and a label, and both call the same setter. Because of
     * this, tapping either view gives the same result.
     */
    private void initListener() {
        binding.ivHalfInEarSwitch.setOnClickListener(this::onHalfInEarClick);
        binding.tvOfficialSound.setOnClickListener(this::onEqTabZeroClick);
        binding.tvPresetSound.setOnClickListener(this::onEqTabOneClick);
        binding.tvCustomizeEq.setOnClickListener(this::onEqTabTwoClick);
        binding.tvBassSound.setOnClickListener(this::onPresetBassClick);
        binding.tvOriginalSound.setOnClickListener(this::onPresetOriginalClick);
        binding.tvHighSound.setOnClickListener(this::onPresetHighClick);
        binding.ivMafNoise.setOnClickListener(this::onNoiseModeClick);
        binding.tvMafNoise.setOnClickListener(this::onNoiseIconClick);
        binding.ivMafOpen.setOnClickListener(this::onOpenModeClick);
        binding.tvMafOpen.setOnClickListener(this::onOpenIconClick);
        binding.ivMafWind.setOnClickListener(this::onWindModeClick);
        binding.tvMafWind.setOnClickListener(this::onWindIconClick);
        binding.ivMafListen.setOnClickListener(this::onListenModeClick);
        binding.tvMafListen.setOnClickListener(this::onListenIconClick);
        binding.tvMafClose.setOnClickListener(this::onOffModeClick);
        binding.ivMafClose.setOnClickListener(this::onOffIconClick);
        binding.ivPlay.setOnClickListener(this::onPlayPauseClick);
        binding.ivPreSong.setOnClickListener(this::onPreviousClick);
        binding.ivNextSong.setOnClickListener(this::onNextClick);
        binding.ivVolumeAdd.setOnClickListener(this::onVolumeUpClick);
        binding.ivVolumeMinus.setOnClickListener(this::onVolumeDownClick);
        binding.tvPromptTone.setOnClickListener(this::showPromptToneDialog);
        customizeEqBinding.tv0db.setOnClickListener(this::onCustomEqSaveClick);
    }

    /**
     * 观察数据
     */
    private void observeViewModel() {
        // The observers follow the view lifecycle, so callbacks stop when the view is destroyed
        // and never touch a released binding.
        viewModel.getDeviceHalfInEarMode().observe(getViewLifecycleOwner(), this::onHalfInEarModeChanged);
        viewModel.getDevicePlayState().observe(getViewLifecycleOwner(), this::onPlayStateChanged);
        viewModel.getDeviceEqSetting().observe(getViewLifecycleOwner(), this::onChangeEqSetting);
        viewModel.getPromptToneSate().observe(getViewLifecycleOwner(), this::onPromptToneChanged);
        viewModel.getDeviceAncMode().observe(getViewLifecycleOwner(), this::onMafModeChanged);

        //初始化折线图
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
    }

    private void initRecyclerViews() {
        //初始化预设音效
        initPresetSounds();
        //预设音效
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvList.setAdapter(presetSoundAdapter);
        presetSoundAdapter.setOnItemClickListener(this::onPresetSelected);
        //自定义音效
        customizeEqBinding.rvEqList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        customizeEqBinding.rvEqList.setAdapter(customEqValueAdapter);
        customEqValueAdapter.setOnProgressChangeListener(this::onCustomProgressChanged);
        LogUtils.debugTag(TAG, "initRv: " + customEqValues);
        // The lists are instance fields and outlive the view. Clearing them before rebuilding
        // keeps a recreated view from showing every band twice. Each band starts at gain 0 until
        // the device reports custom gains.
        customEqValues.clear();
        for (String s : getResources().getStringArray(R.array.customize_eq)) {
            customEqValues.add(new CustomizeEqBean(0, s));
        }
        LogUtils.debugTag(TAG, "initRv: " + customEqValues);
        customEqValueAdapter.notifyDataSetChanged();
    }

    // 提示设置
    private void showPromptToneDialog(View view) {
        if (isUnavailable())
            return;

        // The dialog receives a copy of the tone labels with the current device tone preselected.
        EqPromptToneListDialogFragment dialog = new EqPromptToneListDialogFragment(new ArrayList<>(Arrays.asList(promptTones)), promptToneIndex);
        dialog.setOnClickListener(new EqPromptToneListDialogFragment.ConfirmListener() {
            @Override
            public void cancelClick() {
                dialog.dismiss();
            }

            @Override
            public void quedingClick(int index) {
                // The chosen index is sent as a byte, and the label on screen is not changed here.
                // tvPromptTone is set only in onPromptToneChanged, when the device state comes
                // back.
                viewModel.sendAppSetting(AppSettingRequest.promptToneSetting((byte) index), commandCallback);
                ((MainActivity) getActivity()).saveLog("40001", promptTones[index]);
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "eq");
    }

    // 上一首
    private void onPreviousClick(View view) {
        viewModel.sendMusicControlRequest(F39MusicControlRequest.MusicControlPreviousRequest());
    }

    // 下一首
    private void onNextClick(View view) {
        viewModel.sendMusicControlRequest(F39MusicControlRequest.MusicControlNextRequest());
    }

    // 音量增加
    private void onVolumeUpClick(View view) {
        viewModel.sendMusicControlRequest(F39MusicControlRequest.MusicControlVolumeRequest(true));
    }

    // 音量减小
    private void onVolumeDownClick(View view) {
        viewModel.sendMusicControlRequest(F39MusicControlRequest.MusicControlVolumeRequest(false));
    }

    // 播放暂停
    private void onPlayPauseClick(View view) {
        // The state comes from the cached device play flag, not from the button icon. Example:
        // while isPlaying is true, a tap sends a pause request.
        viewModel.sendMusicControlRequest(isPlaying ? F39MusicControlRequest.MusicControlPauseRequest() : F39MusicControlRequest.MusicControlPlayRequest());
    }

    // semi入耳模式
    private void onHalfInEarClick(View view) {
        if (isUnavailable())
            return;
        // The local flag is flipped before sending, so the request carries the new value. If the
        // device reports otherwise, the observer sets the flag back.
        halfInEarMode = !halfInEarMode;
        viewModel.sendAppSetting(AppSettingRequest.setHalfInEarMode(halfInEarMode), commandCallback);
        LogUtils.debugWithType(TAG, "initListener: ", Log.DEBUG);
    }

    // 重置自定义eq
    private void onCustomEqSaveClick(View view) {
        // Every band is zeroed locally, and the same zero gains are sent as a custom EQ request in
        // band order, so the sliders and the device end up flat together.
        for (CustomizeEqBean f041EqBean : customEqValues) {
            f041EqBean.setValue(0);
        }
        // Gains are narrowed to bytes in list order, so the byte at index i is the gain of band i.
        byte[] array = new byte[customEqValues.size()];
        for (int i = 0; i < customEqValues.size(); i++) {
            array[i] = (byte) customEqValues.get(i).getValue();
        }
        customEqValueAdapter.notifyDataSetChanged();
        viewModel.sendEqRequest(EqRequest.CustomEqRequest((byte) 0, array), commandCallback);
    }

    // eq选项卡切换
    /**
     * @param type 0:官方全局音效  1:预设全局音效   2:自定义全局音效
     */
    private void showEqTypeTab(int type) {
        // Device EQ updates also pass through this guard. While the device is unavailable, neither
        // taps nor device state change the visible tab.
        if (isUnavailable())
            return;
        binding.clOfficial.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        customizeEqBinding.layoutCustomizeEqList.setVisibility(type == 2 ? View.VISIBLE : View.GONE);

        setTabSelected(binding.tvOfficialSound, type == 0);
        setTabSelected(binding.tvPresetSound, type == 1);
        setTabSelected(binding.tvCustomizeEq, type == 2);
    }

    /**
     * The selected tab gets the filled background and white text. The others get no background and
     * grey text.
     */
    private void setTabSelected(TextView textView, boolean selected) {
        textView.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f041_sound_bg_069adc_8) : null);
        textView.setTextColor(selected ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.color_5e5e5e));
    }


    /**
     * @param type 0:原音 1:低音  2:高音
     */
    private void applyVolumeState(int type) {
        if (isUnavailable())
            return;
        LogUtils.debugWithType(TAG, "setVolumeState: " + type, Log.DEBUG);
        setVolumeTabSelected(binding.tvBassSound, type == 1);
        setVolumeTabSelected(binding.tvOriginalSound, type == 0);
        setVolumeTabSelected(binding.tvHighSound, type == 2);
        updateLampPosition(type);
        // Any type outside 0 to 2 hides the lamp and deselects all three buttons. Example: a
        // preset type of 5 or the -1 used by the other branches leaves none highlighted, and
        // updateLampPosition ignores it.
        binding.ivLampModeSelect.setVisibility((type == 0 || type == 1 || type == 2) ? View.VISIBLE : View.GONE);
        // This log is written whether the type comes from a tap or from an EQ state reported by
        // the device. Types outside 0 to 2 write nothing.
        if (type == 0) {
            ((MainActivity) getActivity()).saveLog("40003", "原音");
        } else if (type == 1) {
            ((MainActivity) getActivity()).saveLog("40003", "低音");
        } else if (type == 2) {
            ((MainActivity) getActivity()).saveLog("40003", "高音");
        }
    }

    private void setVolumeTabSelected(TextView textView, boolean selected) {
        textView.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f041_sound_bg_069adc_8) : null);
        textView.setTextColor(selected ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.color_5e5e5e));
    }

    // 低音
    private void onPresetBassClick(View view) {
        applyPresetEq(1);
    }

    // 原音
    private void onPresetOriginalClick(View view) {
        applyPresetEq(0);
    }

    // 高音
    private void onPresetHighClick(View view) {
        applyPresetEq(2);
    }

    // 降噪模式
    private void onNoiseModeClick(View view) {
        setMafMode(1);
    }

    // 降噪文字
    private void onNoiseIconClick(View view) {
        setMafMode(1);
    }

    // 开放模式
    private void onOpenModeClick(View view) {
        setMafMode(2);
    }

    // 开放文字
    private void onOpenIconClick(View view) {
        setMafMode(2);
    }

    // 风噪模式
    private void onWindModeClick(View view) {
        setMafMode(4);
    }

    // 风噪文字
    private void onWindIconClick(View view) {
        setMafMode(4);
    }

    // 监听模式
    private void onListenModeClick(View view) {
        setMafMode(3);
    }

    // 监听文字
    private void onListenIconClick(View view) {
        setMafMode(3);
    }

    // 关闭模式
    private void onOffModeClick(View view) {
        setMafMode(0);
    }

    // 关闭icon
    private void onOffIconClick(View view) {
        setMafMode(0);
    }

    /**
     * 滑动更新均衡 自定义
     */
    private void onCustomProgressChanged(int progress, int position) {
        LogUtils.debug("progress=" + progress);
        if (isUnavailable())
            return;

        // The slider position is stored first, so the full gain array sent next holds the new
        // value along with the other bands.
        customEqValues.get(position).setValue(progress);
        // Each progress value is cast to a byte, so only its low eight bits reach the device.
        byte[] array = new byte[customEqValues.size()];
        for (int i = 0; i < customEqValues.size(); i++) {
            array[i] = (byte) customEqValues.get(i).getValue();
        }
        viewModel.sendEqRequest(EqRequest.CustomEqRequest((byte) 0, array), commandCallback);
    }

    private void onPlayStateChanged(Boolean isPlay) {
        LogUtils.debug("result--->isPlay = " + isPlay);
        // A null emission is ignored, keeping the last known state and icon. The pause icon shows
        // while playing, so the button offers the opposite action.
        if (isPlay != null) {
            this.isPlaying = isPlay;
            binding.ivPlay.setImageResource(isPlay ? R.mipmap.btn_music_pause : R.mipmap.btn_music_play);
        }
    }

    private void onPromptToneChanged(Byte promptTone) {
        LogUtils.debug("promptToneState=" + promptTone);
        if (promptTone != null) {
            // The byte is used directly as an array index, so the device value must fall within
            // the prompt_tone array.
            promptToneIndex = promptTone.intValue();
            binding.tvPromptTone.setText(promptTones[promptTone]);
        }
    }

    private void onChangeEqSetting(RemoteEqSetting eqSetting) {
        LogUtils.debug("eqSettingChanged=" + eqSetting);
        if (eqSetting != null) {
            byte mode = eqSetting.getMode();
            LogUtils.debug("eqSettingChanged: mode=" + mode + ", gains=" + Arrays.toString(eqSetting.getGains())
                    + ", preset = " + eqSetting.isPreset() + ", Custom=" + eqSetting.isCustom()
                    + ", CustomIndex=" + eqSetting.getCustomIndex());

            // The mode byte selects the tab. Below 3 is one of the three official tunings, 3 to 14
            // is a preset, and anything above is custom. Example: mode 5 picks the preset tab and
            // the grid item whose type is 5, which comes from index 2.
            if (mode < 3) {
                // 全局官方模式
                showEqTypeTab(0);
                applyVolumeState(mode);
                LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, mode);

                for (MenuItem f041MenuItem : presetSounds) {
                    f041MenuItem.setSelect(false);
                    presetSoundAdapter.setSelectPosition(-1);
                }
                presetSoundAdapter.notifyDataSetChanged();

            } else if (mode <= 14) {
                // 全局预设模式
                showEqTypeTab(1);
                // Passing -1 deselects the three official buttons and hides the lamp, because a
                // preset is not one of them.
                applyVolumeState(-1);

                // The highlight on the adapter's remembered position is cleared first, so the old
                // item is not left highlighted.
                int selectPosition = presetSoundAdapter.getSelectPosition();
                if (selectPosition >= 0 && selectPosition < presetSounds.size()) {
                    presetSounds.get(selectPosition).setSelect(false);
                    presetSoundAdapter.notifyItemChanged(selectPosition);
                }

                // Only the first item whose type equals the mode is selected. If no item matches,
                // none is highlighted.
                for (int i = 0; i < presetSounds.size(); i++) {
                    MenuItem menuItem = presetSounds.get(i);
                    if (menuItem.getType() == mode) {
                        menuItem.setSelect(true);
                        presetSoundAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                // -1 is passed instead of a mode, because the chart helper is handed a tuning only
                // in the official branch.
                LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
            } else {
                // 全局自定义模式
                showEqTypeTab(2);
                applyVolumeState(-1);
                // Gains are copied by index up to the shorter of the two lengths. Extra device
                // gains are ignored, and bands without a gain keep their previous value.
                byte[] values = eqSetting.getGains();
                for (int i = 0; i < customEqValues.size(); i++) {
                    if (i < values.length) {
                        CustomizeEqBean eq = customEqValues.get(i);
                        eq.setValue(values[i]);
                    }
                }
                customEqValueAdapter.notifyDataSetChanged();

                for (MenuItem f041MenuItem : presetSounds) {
                    f041MenuItem.setSelect(false);
                    presetSoundAdapter.setSelectPosition(-1);
                }
                presetSoundAdapter.notifyDataSetChanged();

                LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
            }
        }
    }

    /**
     * True when the parent reports no connection or a single-header connection. True also when
     * there is no F041MainFragment parent, because isConnect then returns false.
     */
    private boolean isUnavailable() {
        return !isConnect() || isSingleConnect();
    }

    private void onHalfInEarModeChanged(Byte halfInEarMode) {
        LogUtils.debugTag(TAG, "halfInEarMode: " + halfInEarMode);
        if (halfInEarMode != null) {
            // The local flag is true only for the value 1.
            this.halfInEarMode = halfInEarMode == 1;
            // The icon shows off only for the value 0. Any other value shows the on icon.
            binding.ivHalfInEarSwitch.setImageDrawable(halfInEarMode == 0 ? getResources().getDrawable(R.mipmap.off_icon) : getResources().getDrawable(R.mipmap.on_icon));
            if (this.halfInEarMode) {
                LogUtils.debugTag(TAG, "halfInEarMode: log");
                ((MainActivity) getActivity()).saveLog("40002", "");
            }

        }
    }

    private void onMafModeChanged(Byte mode) {
        LogUtils.debugTag(TAG, "mafState: " + mode);
        if (mode != null) {
            setMafModeUI(mode);
        }
    }

    private void setMafModeUI(int mode) {
        // All five modes are reset to their unselected look first. This way only one mode is
        // highlighted, and a value outside 0 to 4 leaves all five unselected.
        binding.ivMafClose.setImageResource(R.drawable.f041_maf_off);
        binding.tvMafClose.setTextColor(getResources().getColor(R.color.color_5e5e5e));
        binding.ivMafNoise.setImageResource(R.drawable.fiil_cc_pro2_noise);
        binding.tvMafNoise.setTextColor(getResources().getColor(R.color.color_5e5e5e));
        binding.ivMafOpen.setImageResource(R.drawable.fiil_cc_pro2_open);
        binding.tvMafOpen.setTextColor(getResources().getColor(R.color.color_5e5e5e));
        binding.ivMafWind.setImageResource(R.drawable.fiil_cc_pro2_wind);
        binding.tvMafWind.setTextColor(getResources().getColor(R.color.color_5e5e5e));
        binding.ivMafListen.setImageResource(R.drawable.fiil_cc_pro2_listen);
        binding.tvMafListen.setTextColor(getResources().getColor(R.color.color_5e5e5e));

        // The case numbers are the mode bytes sent by setMafMode: 0 close, 1 noise, 2 open, 3
        // listen, 4 wind.
        switch (mode) {
            case 0:
                binding.ivMafClose.setImageResource(R.drawable.f041_maf_off_select);
                binding.tvMafClose.setTextColor(getResources().getColor(R.color.color_069adc));
                break;
            case 1:
                binding.ivMafNoise.setImageResource(R.drawable.fiil_cc_pro2_noise_select);
                binding.tvMafNoise.setTextColor(getResources().getColor(R.color.color_069adc));
                break;
            case 2:
                binding.ivMafOpen.setImageResource(R.drawable.fiil_cc_pro2_open_select);
                binding.tvMafOpen.setTextColor(getResources().getColor(R.color.color_069adc));
                break;
            case 3:
                binding.ivMafListen.setImageResource(R.drawable.fiil_cc_pro2_listen_select);
                binding.tvMafListen.setTextColor(getResources().getColor(R.color.color_069adc));
                break;
            case 4:
                binding.ivMafWind.setImageResource(R.drawable.fiil_cc_pro2_wind_select);
                binding.tvMafWind.setTextColor(getResources().getColor(R.color.color_069adc));
                break;
            default:
                break;
        }
    }

    // 降噪模式设置
    /**
     * 0:关闭降噪 1:开启降噪  2:开放模式 4:风噪模式 3:直通模式
     */
    private void setMafMode(int mafMode) {
        if (isUnavailable())
            return;
        LogUtils.debugTag(TAG, "setMafMode: " + mafMode);
        // The command is sent with the shared callback, which only logs, so the UI does not wait
        // for the result.
        viewModel.setAncMode((byte) mafMode, commandCallback);
        // The new mode is highlighted at once. A later mode from the device observer redraws
        // through the same method.
        setMafModeUI(mafMode);
        switch (mafMode) {
            case 0:
                ((MainActivity) getActivity()).saveLog("40004", "关闭");
                break;
            case 1:
                ((MainActivity) getActivity()).saveLog("40004", "降噪");
                break;
            case 2:
                ((MainActivity) getActivity()).saveLog("40004", "开放");
                break;
            case 3:
                ((MainActivity) getActivity()).saveLog("40004", "监听");
                break;
            case 4:
                ((MainActivity) getActivity()).saveLog("40004", "风中");
                break;
        }
    }


    private void onPresetSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (isUnavailable())
            return;
        int selectPosition = presetSoundAdapter.getSelectPosition();
        // Tapping the item that is already selected does nothing, so no duplicate preset request
        // is sent.
        if (position == selectPosition)
            return;

        // The position is range-checked because it may be -1 when nothing is selected.
        if (selectPosition >= 0 && selectPosition < presetSounds.size()) {
            presetSounds.get(selectPosition).setSelect(false);
            presetSoundAdapter.notifyItemChanged(selectPosition);
        }

        MenuItem f041MenuItem = presetSounds.get(position);
        f041MenuItem.setSelect(true);
        presetSoundAdapter.notifyItemChanged(position);
        // The item's type, 3 or higher, is sent as the preset mode. applyVolumeState then
        // deselects the three official buttons, because the type is outside 0 to 2.
        applyPresetEq(f041MenuItem.getType());
    }

    private void applyPresetEq(int eqType) {
        if (isUnavailable())
            return;
        viewModel.sendEqRequest(EqRequest.PresetEqRequest((byte) eqType), commandCallback);
        applyVolumeState(eqType);
    }

    private void initPresetSounds() {
        presetSounds.clear();
        String[] preset_sound_name = getResources().getStringArray(R.array.preset_sound_name);
        TypedArray preset_sound_icon = getResources().obtainTypedArray(R.array.preset_sound_icon);
        TypedArray select_sound_icon = getResources().obtainTypedArray(R.array.f041_preset_sound_select_icon);
        // The icon array's length sets the item count. The name array and the selected-icon array
        // must be at least as long.
        for (int i = 0; i < preset_sound_icon.length(); i++) {
            // The type is the index plus 3, so presets start just after the three official modes.
            // Example: index 11 gets type 14, the highest mode the preset branch accepts.
            presetSounds.add(new MenuItem(preset_sound_icon.getResourceId(i, 0),
                    select_sound_icon.getResourceId(i, 0), preset_sound_name[i], i + 3));
        }
        presetSoundAdapter.notifyDataSetChanged();
        // Both TypedArrays are recycled only after every resource id has been read.
        preset_sound_icon.recycle();
        select_sound_icon.recycle();
    }

    // 更新音量图标位置
    /**
     * @param type 0:原音 1:低音  2:高音
     */
    private void updateLampPosition(int type) {
        // Only the three official types move the lamp. -1 and the preset types return here, and
        // applyVolumeState hides the lamp for them.
        if (type < 0 || type > 2)
            return;
        LogUtils.debugWithType(TAG, "setIvLampPosition: " + type, Log.DEBUG);
        // The current constraints of clOfficial are cloned, so only the lamp's constraints change
        // when the set is applied.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clOfficial);
        int id = binding.ivLampModeSelect.getId();
        // All of the lamp's old constraints are cleared, so the attachments to the previous button
        // do not compete with the new ones.
        set.clear(id);
        TextView sound = type == 1 ? binding.tvBassSound : type == 0 ? binding.tvOriginalSound : binding.tvHighSound;
        int soundId = sound.getId();
        // The lamp is pinned top and bottom to the switch background, and start and end to the
        // chosen button. This centres it over that button.
        set.connect(id, ConstraintSet.TOP, binding.vChartSwitchBg.getId(), ConstraintSet.TOP);
        set.connect(id, ConstraintSet.BOTTOM, binding.vChartSwitchBg.getId(), ConstraintSet.BOTTOM);
        set.connect(id, ConstraintSet.START, soundId, ConstraintSet.START);
        set.connect(id, ConstraintSet.END, soundId, ConstraintSet.END);
        set.applyTo(binding.clOfficial);

        // The 14dp size is set after applyTo, so the lamp keeps this size whatever the constraint
        // set applied.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        params.height = DensityUtils.dp2px(requireContext(), 14);
        params.width = DensityUtils.dp2px(requireContext(), 14);
        binding.ivLampModeSelect.setLayoutParams(params);

    }

    /**
     * A tab tap only switches the visible panel, with no request sent. It is still blocked while
     * the device is unavailable.
     */
    private void onEqTabZeroClick(View view) {
        showEqTypeTab(0);
    }

    private void onEqTabOneClick(View view) {
        showEqTypeTab(1);
    }

    private void onEqTabTwoClick(View view) {
        showEqTypeTab(2);
    }
}
