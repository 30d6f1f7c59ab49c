/*
 * Runs a device's equalizer and music-control screen, which has three pages: the official chart
 * presets (type 0), a grid of preset sounds (type 1) and per-band custom sliders (type 2). User
 * taps become requests sent through SharedViewModel. The device's reported play state, EQ setting
 * and prompt tone come back as LiveData and redraw the tabs, the selection highlights and the
 * charts. Most actions first check isUnavailable, which asks the parent F40MainFragment about the
 * connection. The presetSounds and eqBands lists back their adapters directly, so every change to
 * them is followed by a notify call.
 */
package com.mitenia.main.f040.ui.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvozo.devicemanager.cmd.request.AppSettingRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.f39.request.F39MusicControlRequest;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF40EqualizerBinding;
import com.mitenia.f002.databinding.LayoutF40CustomizeEqBinding;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f043.ui.adapter.CustomizeEqValueAdapter;
import com.mitenia.main.f043.ui.adapter.PresetSoundAdapter;
import com.mitenia.main.f040.ui.view.DialogFragmentSingleChoice;
import com.mitenia.utils.LogUtils;

import dagger.hilt.android.AndroidEntryPoint;

import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

@AndroidEntryPoint
public class F40EqualizerFragment extends F40EqualizerFragmentBase {

    private static final String TAG = "F40EqualizerFragment";
    /**
     * Tag under which the prompt-tone single-choice dialog is shown in the child fragment manager.
     */
    private static final String PROMPT_TONE_DIALOG_TAG = "DIALOG_FRAGMENT_PROMPT_TONE";

    private FragmentF40EqualizerBinding binding;
    private LayoutF40CustomizeEqBinding customizeBinding;
    private SharedViewModel viewModel;

    /**
     * The adapter holds this same list, so items are mutated in place and then announced with
     * notify calls instead of being handed over again.
     */
    private final ArrayList<MenuItem> presetSounds = new ArrayList<>();
    private final PresetSoundAdapter presetAdapter = new PresetSoundAdapter(presetSounds);

    /**
     * One bean per band name from R.array.customize_eq; this list order is the byte order of every
     * custom gains array that is sent.
     */
    private final ArrayList<CustomizeEqBean> eqBands = new ArrayList<>();
    private final CustomizeEqValueAdapter customizeAdapter =
            new CustomizeEqValueAdapter(eqBands);

    /**
     * Cached from the device's play state and used only to pick pause or play. Before any state
     * arrives it is false, so the first tap sends a play request.
     */
    private boolean isPlaying = false;
    private String[] promptToneNames;
    /**
     * Last tone index reported by the device; it becomes the preselected entry when the dialog
     * opens.
     */
    private int promptToneState = 0;

    /**
     * Shared by every EQ and app-setting request; it only logs the result and ignores timeouts, so
     * the UI never waits for or reacts to a reply.
     */
    private final ResultCallback eqCommandCallback = new ResultCallback() {
        @Override
        public void onTimeout() {
        }

        @Override
        public void onComplete(boolean result) {
            LogUtils.d("result--->" + result);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing this fragment as owner scopes the SharedViewModel instance to this fragment, not
        // to the activity.
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = FragmentF40EqualizerBinding.inflate(inflater, container, false);
        customizeBinding = binding.includeCustomize;
        // Tone names are kept for both the label shown in onPromptToneChanged and the dialog
        // choices.
        promptToneNames = getResources().getStringArray(R.array.prompt_tone);
        observeViewModel();
        initRecyclerViews();
        initListener();
        return binding.getRoot();
    }

    private void observeViewModel() {
        viewModel.getDevicePlayState().observe(getViewLifecycleOwner(), this::onPlayStateChanged);
        viewModel.getDeviceEqSetting().observe(getViewLifecycleOwner(), this::onEqSettingChanged);
        viewModel.getPromptToneSate().observe(getViewLifecycleOwner(), this::onPromptToneChanged);
        // The three charts are initialized here, before any EQ setting can reach
        // onEqSettingChanged and call generateLineData on them.
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
    }

    private void initListener() {
        binding.tvOfficialSound.setOnClickListener(this::onGraphTabClick);
        binding.tvPresetSound.setOnClickListener(this::onPresetTabClick);
        binding.tvCustomizeEq.setOnClickListener(this::onCustomTabClick);

        binding.tvBassSound.setOnClickListener(this::onPresetType1Click);
        binding.tvOriginalSound.setOnClickListener(this::onPresetType0Click);
        binding.tvHighSound.setOnClickListener(this::onPresetType2Click);

        binding.ivPlay.setOnClickListener(this::onPlayPauseClick);
        binding.ivPreSong.setOnClickListener(this::onPreviousClick);
        binding.ivNextSong.setOnClickListener(this::onNextClick);
        binding.ivVolumeAdd.setOnClickListener(this::onVolumeUpClick);
        binding.ivVolumeMinus.setOnClickListener(this::onVolumeDownClick);
        binding.tvPromptTone.setOnClickListener(this::onPromptToneClick);

        customizeBinding.tv0db.setOnClickListener(this::sendCustomEq);
    }

    private void initRecyclerViews() {
        loadPresetSounds();

        // Preset sounds are laid out four per row.
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvList.setAdapter(presetAdapter);
        presetAdapter.setOnItemClickListener(this::onPresetItemClick);

        customizeBinding.rvEqList.setLayoutManager(
                new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        customizeBinding.rvEqList.setAdapter(customizeAdapter);
        customizeAdapter.setOnProgressChangeListener(this::onCustomProgressChanged);

        // Bands are rebuilt from the resource names, each starting at gain 0 until the device
        // reports real gains.
        eqBands.clear();
        for (String item : getResources().getStringArray(R.array.customize_eq)) {
            eqBands.add(new CustomizeEqBean(0, item));
        }
        customizeAdapter.notifyDataSetChanged();
    }

    private void loadPresetSounds() {
        presetSounds.clear();
        String[] names = getResources().getStringArray(R.array.preset_sound_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.preset_sound_icon);
        TypedArray selectedIcons = getResources().obtainTypedArray(R.array.preset_sound_select_icon);
        // The loop length comes from the icon array, so the name and selected-icon arrays must
        // have at least as many entries or indexing fails.
        for (int i = 0; i < icons.length(); i++) {
            presetSounds.add(new MenuItem(
                    icons.getResourceId(i, 0),
                    selectedIcons.getResourceId(i, 0),
                    names[i],
                    i + 3
            ));
        }
        presetAdapter.notifyDataSetChanged();
        // Both typed arrays are recycled only after every resource id has been read.
        icons.recycle();
        selectedIcons.recycle();
    }

    /**
     * Not connected, or connected with a single header, both block sending; with no
     * F40MainFragment parent isConnect is false, so everything is blocked.
     */
    private boolean isUnavailable() {
        return !isConnect() || isSingleConnect();
    }

    private void sendMusicControl(F39MusicControlRequest request) {
        if (isUnavailable()) return;
        viewModel.sendMusicControlRequest(request);
    }

    /**
     * The choice rests on the cached state; the icon itself changes only when the device reports a
     * new play state.
     */
    private void onPlayPauseClick(View view) {
        sendMusicControl(isPlaying
                ? F39MusicControlRequest.MusicControlPauseRequest()
                : F39MusicControlRequest.MusicControlPlayRequest());
    }

    private void onPreviousClick(View view) {
        sendMusicControl(F39MusicControlRequest.MusicControlPreviousRequest());
    }

    private void onNextClick(View view) {
        sendMusicControl(F39MusicControlRequest.MusicControlNextRequest());
    }

    private void onVolumeUpClick(View view) {
        sendMusicControl(F39MusicControlRequest.MusicControlVolumeRequest(true));
    }

    private void onVolumeDownClick(View view) {
        sendMusicControl(F39MusicControlRequest.MusicControlVolumeRequest(false));
    }

    /**
     * Any type other than 0, 1 or 2 hides all three pages and deselects all tabs. While
     * unavailable this returns early, so device-driven updates cannot switch pages either.
     */
    private void showEqPage(int type) {
        if (isUnavailable()) return;

        binding.clOfficial.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        customizeBinding.layoutCustomizeEqList.setVisibility(type == 2 ? View.VISIBLE : View.GONE);

        setTabSelected(binding.tvOfficialSound, type == 0);
        setTabSelected(binding.tvPresetSound, type == 1);
        setTabSelected(binding.tvCustomizeEq, type == 2);
    }

    private void setTabSelected(TextView textView, boolean selected) {
        textView.setBackground(selected
                ? getResources().getDrawable(R.drawable.shape_f40_sound_bg_f9903b_12)
                : null);
        textView.setTextColor(selected
                ? getResources().getColor(R.color.color_131313)
                : getResources().getColor(R.color.color_5e5e5e));
    }

    private void setPresetTextSelected(TextView textView, boolean selected) {
        textView.setBackground(selected
                ? getResources().getDrawable(R.drawable.shape_f40_sound_bg_f9903b_8)
                : null);
        textView.setTextColor(selected
                ? getResources().getColor(R.color.color_111111)
                : getResources().getColor(R.color.color_5e5e5e));
    }

    /**
     * The highlight is updated right after sending, without waiting for the callback. Grid items
     * pass types of 3 and up; for those updatePresetSelection clears all three buttons and hides
     * the indicator.
     */
    private void sendPresetEq(int type) {
        if (isUnavailable()) return;
        viewModel.sendEqRequest(EqRequest.PresetEqRequest((byte) type), eqCommandCallback);
        updatePresetSelection(type);
    }

    private void onGraphTabClick(View view) {
        showEqPage(0);
    }

    private void onPresetTabClick(View view) {
        showEqPage(1);
    }

    private void onCustomTabClick(View view) {
        showEqPage(2);
    }

    private void onPresetType0Click(View view) {
        sendPresetEq(0);
    }

    private void onPresetType1Click(View view) {
        sendPresetEq(1);
    }

    private void onPresetType2Click(View view) {
        sendPresetEq(2);
    }

    /**
     * The reset button sets every band to 0 and sends that all-zero gains array with custom index
     * 0; unlike the other senders it runs without the availability check.
     */
    private void sendCustomEq(View view) {
        for (CustomizeEqBean item : eqBands) {
            item.setValue(0);
        }

        // Gains are read back after the reset, so each byte here is 0.
        byte[] gains = new byte[eqBands.size()];
        for (int i = 0; i < eqBands.size(); i++) {
            gains[i] = (byte) eqBands.get(i).getValue();
        }
        customizeAdapter.notifyDataSetChanged();
        viewModel.sendEqRequest(EqRequest.CustomEqRequest((byte) 0, gains), eqCommandCallback);
    }

    /**
     * Removing the old constraints first keeps earlier start and end links from lingering. The
     * indicator is then centred vertically on vChartSwitchBg and horizontally on the chosen label:
     * type 1 is bass, 0 is original, and any other value is high.
     */
    private void updateIndicator(int type) {
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clOfficial);
        int indicatorId = binding.ivLampModeSelect.getId();
        set.clear(indicatorId);
        TextView targetTextView;
        if (type == 1) {
            targetTextView = binding.tvBassSound;
        } else if (type == 0) {
            targetTextView = binding.tvOriginalSound;
        } else  {
            targetTextView = binding.tvHighSound;
        }
        int targetTextViewId = targetTextView.getId();
        set.connect(indicatorId, ConstraintSet.TOP, binding.vChartSwitchBg.getId(), ConstraintSet.TOP);
        set.connect(indicatorId, ConstraintSet.BOTTOM, binding.vChartSwitchBg.getId(), ConstraintSet.BOTTOM);
        set.connect(indicatorId, ConstraintSet.START, targetTextViewId, ConstraintSet.START);
        set.connect(indicatorId, ConstraintSet.END, targetTextViewId, ConstraintSet.END);
        set.applyTo(binding.clOfficial);
        // The indicator is forced to a fixed 14dp square after the new constraints are applied.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(requireContext(), 14);
        layoutParams.width = DensityUtils.dp2px(requireContext(), 14);
        binding.ivLampModeSelect.setLayoutParams(layoutParams);
    }

    /**
     * Only 0, 1 and 2 leave the indicator visible; -1 or a grid type such as 5 highlights no
     * button and hides it, although updateIndicator has already moved it to the high label.
     */
    private void updatePresetSelection(int type) {
        if (isUnavailable()) return;

        setPresetTextSelected(binding.tvBassSound, type == 1);
        setPresetTextSelected(binding.tvOriginalSound, type == 0);
        setPresetTextSelected(binding.tvHighSound, type == 2);

        updateIndicator(type);
        binding.ivLampModeSelect.setVisibility(
                (type == 0 || type == 1 || type == 2) ? View.VISIBLE
                        : View.GONE);
    }

    /**
     * A null value is ignored; the icon shows pause while playing and play otherwise.
     */
    private void onPlayStateChanged(Boolean playing) {
        LogUtils.d("result--->isPlay = " + playing);
        if (playing == null) {
            return;
        }

        isPlaying = playing;
        binding.ivPlay.setImageResource(
                playing ? R.drawable.ic_f40_pause : R.drawable.ic_f40_play);
    }

    /**
     * The byte is unboxed and used directly as an index into the tone names.
     */
    private void onPromptToneChanged(Byte state) {
        LogUtils.d("promptToneState=" + state);
        if (state == null) {
            return;
        }

        promptToneState = state;
        binding.tvPromptTone.setText(promptToneNames[state]);
    }

    /**
     * The moved band's value is stored, then the whole band array is sent, not just the changed
     * band. The byte cast keeps the low 8 bits, so a value of 200 would be sent as -56.
     */
    private void onCustomProgressChanged(int progress, int position) {
        LogUtils.d("progress=" + progress);
        if (isUnavailable()) return;

        eqBands.get(position).setValue(progress);
        byte[] gains = new byte[eqBands.size()];
        for (int i = 0; i < eqBands.size(); i++) {
            gains[i] = (byte) eqBands.get(i).getValue();
        }
        viewModel.sendEqRequest(EqRequest.CustomEqRequest((byte) 0, gains), eqCommandCallback);
    }

    /**
     * Tapping the already selected item does nothing. Otherwise the old highlight is cleared when
     * its index is in range, the new item is marked, and its type (3 or more) is sent as a preset.
     */
    private void onPresetItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isUnavailable()) return;

        int current = presetAdapter.getSelectPosition();
        if (position == current) {
            return;
        }

        if (current >= 0 && current < presetSounds.size()) {
            presetSounds.get(current).setSelect(false);
            presetAdapter.notifyItemChanged(current);
        }

        MenuItem item = presetSounds.get(position);
        item.setSelect(true);
        presetAdapter.notifyItemChanged(position);
        sendPresetEq(item.getType());
    }

    private void onPromptToneClick(View view) {
        if (isUnavailable()) {
            return;
        }

        // The dialog preselects the last reported tone and passes the user's pick to
        // setPromptTone.
        DialogFragmentSingleChoice.newInstance(
                getString(R.string.prompt_tone_title), promptToneNames, promptToneState,
                    this::setPromptTone)
                .show(getChildFragmentManager(), PROMPT_TONE_DIALOG_TAG);
    }

    /**
     * Only the index is used and it is sent without an availability check; the label changes only
     * when the device reports the new state back.
     */
    private void setPromptTone(String toneName, int index) {
        viewModel.sendAppSetting(AppSettingRequest.promptToneSetting((byte) index), eqCommandCallback);
    }

    /**
     * A null setting is ignored.
     */
    private void onEqSettingChanged(RemoteEqSetting setting) {
        LogUtils.d("eqSettingChanged=" + setting);
        if (setting == null) {
            return;
        }

        byte mode = setting.getMode();
        LogUtils.d("eqSettingChanged: mode=" + mode
                + ", gains=" + Arrays.toString(setting.getGains())
                + ", preset = " + setting.isPreset()
                + ", Custom=" + setting.isCustom()
                + ", CustomIndex=" + setting.getCustomIndex());
        // Modes below 3 are the chart presets, up to 14 the preset sound list, above that custom EQ.
        if (mode < 3) {
            // Modes in the chart range show the chart page, move the indicator, redraw the curves
            // for that mode and clear any grid selection. Since mode is a signed byte, any
            // negative value such as -1 also lands here.
            showEqPage(0);
            updatePresetSelection(mode);
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, mode);

            for (MenuItem item : presetSounds) {
                item.setSelect(false);
                presetAdapter.setSelectPosition(-1);
            }
            presetAdapter.notifyDataSetChanged();
        } else if (mode <= 14) {
            showEqPage(1);
            updatePresetSelection(-1);

            int current = presetAdapter.getSelectPosition();
            if (current >= 0 && current < presetSounds.size()) {
                presetSounds.get(current).setSelect(false);
                presetAdapter.notifyItemChanged(current);
            }

            for (int i = 0; i < presetSounds.size(); i++) {
                MenuItem item = presetSounds.get(i);
                if (item.getType() == mode) {
                    item.setSelect(true);
                    presetAdapter.notifyItemChanged(i);
                    break;
                }
            }
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
        } else {
            showEqPage(2);
            updatePresetSelection(-1);

            // Gains are copied by index: extra reported gains are ignored, and bands beyond the
            // reported length keep their current values.
            byte[] gains = setting.getGains();
            for (int i = 0; i < eqBands.size(); i++) {
                if (i < gains.length) {
                    eqBands.get(i).setValue(gains[i]);
                }
            }
            customizeAdapter.notifyDataSetChanged();

            for (MenuItem item : presetSounds) {
                item.setSelect(false);
                presetAdapter.setSelectPosition(-1);
            }
            presetAdapter.notifyDataSetChanged();
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
        }
    }

    /**
     * Connection status comes only from an F40MainFragment parent; under any other parent, or
     * none, it reads as disconnected.
     */
    public boolean isConnect() {
        Fragment parent = getParentFragment();
        if (parent instanceof F40MainFragment) {
            return ((F40MainFragment) parent).checkConnect();
        }
        return false;
    }

    /**
     * Returns false when the parent is not an F40MainFragment, so the disconnected result from
     * isConnect alone decides isUnavailable in that case.
     */
    public boolean isSingleConnect() {
        Fragment parent = getParentFragment();
        if (parent instanceof F40MainFragment) {
            return ((F40MainFragment) parent).isSingleHeader();
        }
        return false;
    }

}
