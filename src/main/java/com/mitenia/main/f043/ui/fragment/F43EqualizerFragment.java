/*
 * Drives an equalizer screen with three panels: official sound modes, a grid of presets, and a
 * ten-band custom EQ. Mode, preset and playback choices are sent as numeric codes through
 * BluetoothCommandManager, and the screen changes only in each command's callback. Device reports
 * arrive through setEq and playState and are mapped back to a panel by code range: 1–3 official,
 * 4–15 presets, anything higher custom. Custom band gains are written to and read from the SDK's
 * EQ control under setting index 101. The read starts once a first mode report has been handled
 * and the EQ control is reachable. Shared lists back the two adapters and are edited in place
 * before each notify call.
 */
package com.mitenia.main.f043.ui.fragment;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.seldato.skin.manager.base.BaseFragment;

import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;
import com.lorvevel.sdk.api.message.LorvevelEQSettings;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelEQBandType;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.baidu.turbonet.base.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF43EqualizerBinding;
import com.mitenia.f002.databinding.LayoutF43CustomizeEqBinding;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.f043.ui.adapter.CustomizeEqValueAdapter;
import com.mitenia.main.f043.ui.adapter.PresetSoundAdapter;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.bluetooth.BluetoothCommandManager;
import com.mitenia.utils.ViewUtils;
import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 均衡器
 * 备注：预设音效的type从4开始
 */
public class F43EqualizerFragment extends BaseFragment {

    private static final String LOG_TAG = "F40EqualizerFragment";

    /**
     * Set in onCreateView; every view helper below dereferences it, so they must only run after
     * the view exists.
     */
    private FragmentF43EqualizerBinding binding;

    /**
     * Backing list of the preset grid adapter; each item's type is its position plus 4, matching
     * the device codes 4–15 handled in onEqSettingChanged.
     */
    private final ArrayList<MenuItem> presetSounds = new ArrayList<>();

    private final PresetSoundAdapter presetAdapter = new PresetSoundAdapter(presetSounds);

    /**
     * Backing list of the custom band adapter, one bean per entry of the f042_customize_eq array.
     * Saving reads exactly ten entries and maps entry i to the i-th fixed frequency in
     * saveCustomEq.
     */
    private final ArrayList<CustomizeEqBean> eqBands = new ArrayList<>();

    private final CustomizeEqValueAdapter eqValueAdapter = new CustomizeEqValueAdapter(eqBands);

    /**
     * Filled by onResetClick so handleSaveResult can restore after a failed reset; it holds the
     * same bean objects as eqBands, so the values themselves are kept separately in backupValues.
     */
    private ArrayList<CustomizeEqBean> backupBands = new ArrayList<>();

    /**
     * Gains captured before a reset zeroes them, restored by index and then cleared.
     */
    private final ArrayList<Integer> backupValues = new ArrayList<>();

    private LayoutF43CustomizeEqBinding customizeEqBinding;

    /**
     * Local play flag; custom edits, saves and resets are refused while it is false. Set from
     * device reports in playState and flipped by togglePlay.
     */
    private boolean isPlaying = false;

    /**
     * Used together with lastAdjustedIndex to roll back that one band when a non-reset save fails.
     */
    private int previousBandValue;

    private int lastAdjustedIndex;

    /**
     * Parallel to labels: index 0 original, 1 bass, 2 high, 3 custom. Both are filled by initChart
     * and read by updateModeLabel.
     */
    private final List<Integer> iconResIds = new ArrayList<>();

    private final List<String> labels = new ArrayList<>();

    /**
     * Set by lorvevelConnectSuccess; when false, saveCustomEq stops right after sending the 0x10
     * request.
     */
    private boolean isSdkReady = false;

    /**
     * Set after a mode report is handled; lorvevelConnectSuccess requests all EQ settings only
     * once this is true.
     */
    private boolean isEqReceived = false;

    private void onTabOneClick(View view) {
        if (isUnavailable()) {
            return;
        }
        // Only switches the visible panel; nothing is sent to the device.
        showPanel(1);
    }

    private void onTabTwoClick(View view) {
        if (isUnavailable()) {
            return;
        }
        showPanel(2);
    }

    private void onModeOneClick(View view) {
        // requestEqMode adds one for the device code, so bass (index 1) goes out as 2.
        requestEqMode(1);
    }

    private void onModeZeroClick(View view) {
        requestEqMode(0);
    }

    private void selectPreset(int oldPosition, MenuItem soundItem, int position) {
        // oldPosition is -1 when nothing is selected, hence the range check.
        if (oldPosition >= 0 && oldPosition < presetSounds.size()) {
            presetSounds.get(oldPosition).setSelect(false);
            presetAdapter.notifyItemChanged(oldPosition);
        }
        soundItem.setSelect(true);
        notifyEqMode(soundItem.getName(), ViewUtils.getDrawable(soundItem.getIcon()));
        presetAdapter.notifyItemChanged(position);
        // Clears the official tabs and chart so only the preset appears active.
        refreshPanels(1);
    }

    private void onPresetItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isUnavailable()) {
            return;
        }

        final int oldPosition = presetAdapter.getSelectPosition();
        // Tapping the preset that is already selected sends nothing.
        if (position == oldPosition) {
            return;
        }
        final MenuItem soundItem = presetSounds.get(position);
        final int eqMode = soundItem.getType();
        // The grid keeps showing the previous preset until the command's callback runs;
        // oldPosition is the one read before sending.
        BluetoothCommandManager.getInstance().setEQRequest(eqMode , () -> {
            selectPreset(oldPosition, soundItem, position);
        });
    }

    private void onCustomProgressChanged(int progress, int index) {
        // Called by the band adapter as a slider moves. It records the band and its current value,
        // so a failed save can roll that band back.
        LogUtils.debug("progress=" + progress);
        CustomizeEqBean bean = eqBands.get(index);
        lastAdjustedIndex = index;
        previousBandValue = bean.getValue();
        if (!isPlaying || isUnavailable()) {
            if (!isPlaying) {
                ToastUtils.showToast(getContext(),"请播放音乐,自定义EQ需要播放音乐才能设置成功");
            }
            // 重置进度条 将进度条设置在正确位置
            bean.setValue(previousBandValue);
            eqValueAdapter.notifyDataSetChanged();
            return;
        }
        // Only the local bean changes; the device receives the gains when Save is pressed.
        bean.setValue(progress);
    }

    private void onSaveClick(View view) {
        if (isUnavailable()) {
            return;
        }

        if (!isPlaying) {
            ToastUtils.showToast(getContext(),"请播放音乐,自定义EQ需要播放音乐才能设置成功");
            return;
        }
        // Saves with isResetClick false, so a failure rolls back only the last adjusted band.
        saveCustomEq(false, false);
    }

    private void onResetClick(View view) {
        if (isUnavailable()) {
            return;
        }

        if (!isPlaying) {
            ToastUtils.showToast(getContext(),"请播放音乐,自定义EQ需要播放音乐才能设置成功");
            return;
        }

        // Snapshots beans and values before zeroing, so handleSaveResult can restore every band if
        // the reset save fails.
        backupBands.clear();
        backupBands.addAll(eqBands);
        backupValues.clear();
        for (CustomizeEqBean bean : eqBands) {
            backupValues.add(bean.getValue());
            bean.setValue(0);
        }
        eqValueAdapter.notifyDataSetChanged();
        // isResetClick true selects the full restore path in handleSaveResult.
        saveCustomEq(false, true);
    }


    private void togglePlay() {
        // Flips the flag without reading device state; it runs after a play/pause command
        // completes.
        this.isPlaying = !isPlaying;
        updatePlayIcon();
    }

    private void applyEqMode(int eqmode){
        // For official index 0–2: tabs and indicator, parent label, charts, then refreshPanels(0)
        // clears any preset selection.
        updateEqTabs(eqmode);
        updateModeLabel(eqmode);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, eqmode);
        refreshPanels(0);
    }

    private void applyAllEqSettings(LorvevelEQStatusMsg lorvevelEQStatusMsg) {
        try {
            // The content is cast to a LinkedList; if it is another type, the catch below prints
            // the error and the bands stay unchanged.
            LinkedList<LorvevelEQSettings> contentSetting = (LinkedList<LorvevelEQSettings>) lorvevelEQStatusMsg.getMsgContent();
            LorvevelEQSettings bean ;
            for (int i = 0; i < contentSetting.size(); i++) {
                bean = contentSetting.get(i);
                Log.e(LOG_TAG, "updateAllEq: " + bean.getStatus() + ", " + bean.getCategoryId());
                // 101 is the same index saveCustomEq writes; only the first matching entry is
                // applied.
                if (bean.getCategoryId() == 101) {
                    for (int p = 0; p < bean.getEqPayload().getIirParams().size(); p++) {
                        float d = bean.getEqPayload().getIirParams().get(p).getGainValue();
                        if (p < 10) {
                            // Gains are truncated toward zero, e.g. 3.7 becomes 3 and -2.5 becomes
                            // -2; parameters past the tenth are ignored.
                            eqBands.get(p).setValue((int) d);
                        }
                    }
                    eqValueAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void clearPresetSelection() {
        for (MenuItem presetSound : presetSounds) {
            presetSound.setSelect(false);
            // Sets the adapter's position to -1 so later preset clicks do not treat any item as
            // current.
            presetAdapter.setSelectPosition(-1);
        }
        presetAdapter.notifyDataSetChanged();
    }


    // 切换歌曲的操作
    private void mode(int mode) {
        // 判断是否已连接
        if (!isConnect()) {
            // Without a connection no playback command is sent.
            return;
        }
        // Codes follow the buttons wired in initListener: 0 next song, 1 previous, 2 volume up, 3
        // volume down, 4 play/pause. Only code 4 changes local state, and only after the callback.
        BluetoothCommandManager.getInstance().setMusicSong(mode, () -> {
            if (mode == 4) {
                togglePlay();
            }
        });
    }

    private void saveCustomEq(boolean support_LDAC, boolean isResetClick) {

        // Sent before the readiness check, so the device is asked for custom mode even when the
        // SDK write cannot follow; 0x10 falls in the custom range of onEqSettingChanged.
        BluetoothCommandManager.getInstance().setEQRequest(0x10, null);

        if (!isSdkReady) {
            Log.e(LOG_TAG, "setCustomizeEq: 洛达SDK还没初始化完成");
            return;
        }

        int[] eqGain = new int[eqBands.size()];
        float[] eqQ_Value = new float[eqBands.size()];
        for (int i = 0; i < eqBands.size(); i++) {
            CustomizeEqBean customizeEqBean = eqBands.get(i);
            eqGain[i] = customizeEqBean.getValue();
            eqQ_Value[i] = customizeEqBean.getQ();
        }
        LinkedList<LorvevelEQPayload.EQIDParam> eqIDParams = new LinkedList<>();
        // Fixed centre frequencies in Hz; band 0 maps to 200 Hz and band 9 to 16000 Hz.
        float[] fs = new float[]{200, 280, 400, 550, 770, 1000, 2000, 4000, 8000, 16000};
        LorvevelEQPayload.EQIDParam eqidParam;
        float  f,  gain,  q;
        // Reads exactly ten entries, so eqBands must hold at least ten bands.
        for (int i=0;i < 10;i++){
            eqidParam = new LorvevelEQPayload.EQIDParam();
            f = fs[i];
            gain = eqGain[i];
            q = eqQ_Value[i];
            eqidParam.setBandType(LorvevelEQBandType.BAND_PASS.getValue());
            eqidParam.setFrequency(f);
            eqidParam.setGainValue(gain);
            eqidParam.setQValue(q);
            eqIDParams.add(eqidParam);
        }
        LorvevelEQPayload lorvevelEQIDSetting = new LorvevelEQPayload();
        lorvevelEQIDSetting.setAllSampleRates(new int[]{44100, 48000, 88200, 96000});
        lorvevelEQIDSetting.setBandCount(10);
        lorvevelEQIDSetting.setIirParams(eqIDParams);
        // Index 101 is what applyAllEqSettings matches when reading the settings back.
        lorvevelEQIDSetting.setIndex(101);
        // The dialog is dismissed in handleSaveResult, or below when the call cannot be made.
        ProgressDialogFragment.showProgress("保存中...", getActivity());
        try {
            // When the SDK instance or its EQ control is missing, the dialog closes at once and
            // the locally edited bands are kept.
            if (LorvevelSDK.getInst()!=null&&LorvevelSDK.getInst().getLorvevelEQControl()!=null){
                LorvevelSDK.getInst().getLorvevelEQControl().setEQSetting(101, lorvevelEQIDSetting, true, new LorvevelDeviceListener() {
                    @Override
                    public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
                        // handleSaveResult touches views and adapters, so the listener's result is
                        // posted to the UI thread.
                        ThreadUtils.runOnUiThread(() -> {
                            handleSaveResult(lorvevelStatusCode, isResetClick);
                        });
                    }

                    @Override
                    public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
                        // A read callback during a save is only logged.
                        LogUtils.debugWithType(LOG_TAG, "onRead: " + lorvevelStatusCode.getValue(), 3);
                    }
                });
            } else {
                ProgressDialogFragment.myDismiss();
                ToastUtils.showToast(getContext(),"保存失败");
            }

        } catch (Exception ex) {
            // A throwing SDK call closes the dialog and shows a failure toast, with no rollback of
            // the bands.
            ex.printStackTrace();
            LogUtils.debugWithType(LOG_TAG, "setCustomizeEq: 保存失败: " + ex.getMessage(), 3);
            ProgressDialogFragment.myDismiss();
            ToastUtils.showToast(getContext(),"保存失败");
        }
    }

    private void handleSaveResult(LorvevelStatusCode status, boolean isResetClick) {
        // The dialog is closed on both outcomes.
        ProgressDialogFragment.myDismiss();

        if (status == LorvevelStatusCode.STATUS_SUCCESS) {
            ToastUtils.showToast(getContext(),"保存成功");
            // Success marks custom as active: official tabs, chart and preset selection are
            // cleared, and the label becomes index 3.
            refreshPanels(2);
            updateModeLabel(3);
            eqValueAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(getContext(),"保存失败: " + status.getDescription());
            if (isResetClick) {
                eqBands.clear();
                eqBands.addAll(backupBands);
                backupBands.clear();
                // Bounded by both sizes, so a mismatch between snapshot and list cannot index past
                // either.
                for (int i = 0; i < backupValues.size() && i < eqBands.size(); i++) {
                    eqBands.get(i).setValue(backupValues.get(i));
                }
                backupValues.clear();
            } else {
                // Restores only the band moved last; earlier unsaved edits stay on screen.
                eqBands.get(lastAdjustedIndex).setValue(previousBandValue);
            }
            eqValueAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the reply to getAllEQSettings. Only onRead acts: on success it passes the message
     * to updateAllEq, and a failed status is ignored.
     */
    private class StatusListener implements LorvevelDeviceListener {
        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
        }
        @Override
        public void onRead(final LorvevelStatusCode lorvevelStatusCode, final LorvevelBaseMsg lorvevelBaseMsg) {
            ThreadUtils.runOnUiThread(() -> {
                try {
                    if (lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                        // The cast sits inside the try, so a different message type is printed,
                        // not thrown.
                        updateAllEq((LorvevelEQStatusMsg)lorvevelBaseMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Argument 0 means an official mode was chosen and clears the preset selection. Argument 1
     * means a preset was chosen and resets the official tabs and chart. Any other value, used
     * after a custom save, does both.
     */
    private void refreshPanels(int positionOfTab) {
        if (positionOfTab == 0) {
            clearPresetSelection();
        } else if (positionOfTab == 1) {
            resetChart();
        } else {
            resetChart();
            clearPresetSelection();
        }
    }

    private void updateModeLabel(int modeIndex) {
        // Clamps a mode index to the four labels: 4 and above become 3 (custom) and negatives
        // become 0, so -1 shows original and 7 shows custom.
        int index = Math.max(modeIndex >= 4 ? 3 : modeIndex, 0);
        notifyEqMode(labels.get(index), ViewUtils.getDrawable(iconResIds.get(index)));
    }


    private void notifyEqMode(String eqMode, Drawable eqModeDrawable) {
        // Does nothing unless the parent is an F43MainFragment.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F43MainFragment) {
            ((F43MainFragment) parentFragment).eqMode(eqMode, eqModeDrawable);
        }
    }

    private void updateIndicator(int eqMode) {
        // Rebuilds the lamp's constraints from scratch: it is centred vertically on vChartSwitchBg
        // and horizontally under the chosen tab. Mode 1 picks bass, 0 picks original and anything
        // else picks high; for -1, updateEqTabs hides the lamp anyway.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clOfficial);
        int id = binding.ivLampModeSelect.getId();
        set.clear(id);
        View tag;
        if (eqMode == 1) {
            tag = binding.tvBassSound;
        } else if (eqMode == 0) {
            tag = binding.tvOriginalSound;
        } else {
            tag = binding.tvHighSound;
        }
        int tagId = tag.getId();
        set.connect(id, ConstraintSet.TOP, binding.vChartSwitchBg.getId(), ConstraintSet.TOP);
        set.connect(id, ConstraintSet.BOTTOM, binding.vChartSwitchBg.getId(), ConstraintSet.BOTTOM);
        set.connect(id, ConstraintSet.START, tagId, ConstraintSet.START);
        set.connect(id, ConstraintSet.END, tagId, ConstraintSet.END);
        set.applyTo(binding.clOfficial);

        // The lamp is set to 14 dp square after every move.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        params.height = DensityUtils.dp2px(requireContext(), 14);
        params.width = DensityUtils.dp2px(requireContext(), 14);
        binding.ivLampModeSelect.setLayoutParams(params);
    }

    private void updatePlayIcon() {
        binding.ivPlay.setImageResource(isPlaying ? R.drawable.ic_f43_pause : R.drawable.ic_f43_play);
    }

    private void requestEqMode(final int eqMode) {
        if (isUnavailable()) {
            return;
        }
        // Device codes are index plus one: original 1, bass 2, high 3. The screen updates only in
        // the callback.
        BluetoothCommandManager.getInstance().setEQRequest(eqMode + 1, () -> {
            applyEqMode(eqMode);
        });
    }

    private void onEqSettingChanged(int mode) {
        LogUtils.debug("eqSettingChanged=" + mode);
        // Codes 1–3 map to official index mode-1, e.g. 2 becomes 1 (bass); code 0 gives -1, which
        // leaves no tab checked and shows the original label.
        if (mode <= 0x03) {
            showPanel(0);
            updateEqTabs(mode - 1);
            updateModeLabel(mode - 1);
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, mode - 1);
            clearPresetSelection();
        } else if (mode <= 0x0F) {
            showPanel(1);
            updateEqTabs(-1);
            final int oldPosition = presetAdapter.getSelectPosition();
            if (oldPosition >= 0 && oldPosition < presetSounds.size()) {
                presetSounds.get(oldPosition).setSelect(false);
                presetAdapter.notifyItemChanged(oldPosition);
            }
            for (int i = 0; i < presetSounds.size(); i++) {
                MenuItem bean = presetSounds.get(i);
                if (bean.getType() == mode) {
                    bean.setSelect(true);
                    presetAdapter.notifyItemChanged(i);
                    notifyEqMode(bean.getName(), ViewUtils.getDrawable(bean.getIcon()));
                    break;
                }
            }
            resetChart();
        } else {
            // Codes above 15, such as the 0x10 sent on save, show the custom panel and label.
            showPanel(2);
            resetChart();
            updateModeLabel(3);
        }
        isEqReceived = true;
        // This also sets isSdkReady, and since isEqReceived is now true, every report triggers a
        // full settings read whenever the EQ control exists.
        lorvevelConnectSuccess();
    }

    /**
     * 设置音效面板显示和隐藏
     */
    private void showPanel(final int position) {
        // Exactly one panel is visible: 0 official, 1 presets, 2 custom. customizeEqBinding must
        // already be set.
        binding.clOfficial.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        customizeEqBinding.layoutCustomizeEqList.setVisibility(position == 2 ? View.VISIBLE : View.GONE);

        setPanelTabStyle(binding.tvOfficialSound, position == 0);
        setPanelTabStyle(binding.tvPresetSound, position == 1);
        setPanelTabStyle(binding.tvCustomizeEq, position == 2);
    }

    private void initPresets() {
        presetSounds.clear();
        final String[] names = getResources().getStringArray(R.array.preset_sound_name);
        final TypedArray arr = getResources().obtainTypedArray(R.array.f43_preset_sound_icon);
        final TypedArray arr2 = getResources().obtainTypedArray(R.array.preset_sound_select_icon);

        // The icon array sets the preset count, so the names and select-icon arrays must be at
        // least as long; the first preset gets type 4.
        for (int i = 0; i < arr.length(); i++) {
            presetSounds.add(new MenuItem(arr.getResourceId(i, 0), arr2.getResourceId(i, 0), names[i], i + 4));
        }
        presetAdapter.notifyDataSetChanged();
        // TypedArrays are recycled once every id has been read.
        arr.recycle();
        arr2.recycle();
    }

    /**
     * 设置面板切换标签的样式
     */
    private void setPanelTabStyle(TextView textView, boolean isChecked) {
        textView.setBackground(isChecked ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        textView.setTextColor(isChecked ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72));
    }

    private void initListener() {
        binding.tvOfficialSound.setOnClickListener(this::onOriginalTabClick);
        binding.tvPresetSound.setOnClickListener(this::onTabOneClick);
        binding.tvCustomizeEq.setOnClickListener(this::onTabTwoClick);

        binding.tvBassSound.setOnClickListener(this::onModeOneClick);
        binding.tvOriginalSound.setOnClickListener(this::onModeZeroClick);
        binding.tvHighSound.setOnClickListener(this::onModeTwoClick);
        // The playback buttons reuse mode() with the codes listed there, not EQ requests.
        binding.ivPlay.setOnClickListener(this::onPresetFourClick);
        binding.ivPreSong.setOnClickListener(this::onPresetOneClick);
        binding.ivNextSong.setOnClickListener(this::onPresetZeroClick);
        binding.ivVolumeAdd.setOnClickListener(this::onPresetTwoClick);
        binding.ivVolumeMinus.setOnClickListener(this::onPresetThreeClick);

    }

    private void initViews() {
        initPresets();
        // Presets are laid out four per row; custom bands scroll horizontally below.
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvList.setAdapter(presetAdapter);
        presetAdapter.setOnItemClickListener(this::onPresetItemClick);

        customizeEqBinding.rvEqList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        customizeEqBinding.rvEqList.setAdapter(eqValueAdapter);
        eqValueAdapter.setOnProgressChangeListener(this::onCustomProgressChanged);
        customizeEqBinding.tvSaveEq.setOnClickListener(this::onSaveClick);
        customizeEqBinding.tv0db.setOnClickListener(this::onResetClick);

        // Every band starts at 0 gain, with 2 as the third constructor argument and its label
        // taken from the string array.
        eqBands.clear();
        final String[] customEqs = getResources().getStringArray(R.array.f042_customize_eq);
        for (String customEq : customEqs) {
            eqBands.add(new CustomizeEqBean(0, customEq, 2));
        }
        eqValueAdapter.notifyDataSetChanged();
    }

    private void setEqTabStyle(TextView textView, boolean isChecked) {
        textView.setBackground(isChecked ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        textView.setTextColor(isChecked ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72));
    }

    private void initChart() {
        // Must run before anything calls updateModeLabel, since labels and icons are only filled
        // here; onCreateView calls it first.
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
        iconResIds.add(R.drawable.ic_f43_eq_original_sound);
        iconResIds.add(R.drawable.ic_f43_eq_bass_sound);
        iconResIds.add(R.drawable.ic_f43_eq_high_sound);
        iconResIds.add(R.drawable.ic_f43_eq_customize);
        labels.add("原声");
        labels.add("低音");
        labels.add("高音");
        labels.add("自定义");
    }

    private void updateEqTabs(int modeIndex) {
        // Index -1 leaves all three tabs unchecked and hides the lamp.
        setEqTabStyle(binding.tvBassSound, modeIndex == 1);
        setEqTabStyle(binding.tvOriginalSound, modeIndex == 0);
        setEqTabStyle(binding.tvHighSound, modeIndex == 2);
        updateIndicator(modeIndex);
        binding.ivLampModeSelect.setVisibility((modeIndex == 0 || modeIndex == 1 || modeIndex == 2) ? View.VISIBLE : View.GONE);
    }

    private boolean isUnavailable() {
        // Blocks when there is no connection or when the parent's single-header check is true;
        // outside F43MainFragment only the connection check blocks.
        return !isConnect() || isSingleConnect(true);
    }

    private void resetChart() {
        // Clears the official tabs and redraws the charts with -1, the no-mode state.
        updateEqTabs(-1);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
    }


    private void onModeTwoClick(View view) {
        requestEqMode(2);
    }

    private void onPresetFourClick(View view) {
        mode(4);
    }

    private void onPresetOneClick(View view) {
        mode(1);
    }

    private void onPresetZeroClick(View view) {
        mode(0);
    }

    private void onPresetTwoClick(View view) {
        mode(2);
    }

    private void onPresetThreeClick(View view) {
        mode(3);
    }

    private void onOriginalTabClick(View view) {
        if (isUnavailable()) {
            return;
        }
        showPanel(0);
    }

    public void lorvevelConnectSuccess() {
        // The flag is set before the readiness check, so saves proceed even when the following
        // read is skipped. Any SDK exception is ignored.
        isSdkReady = true;
        try {
            if (isEqReceived && LorvevelSDK.getInst()!=null&&LorvevelSDK.getInst().getLorvevelEQControl()!=null){
                Log.e(LOG_TAG, "lorvevelConnectSuccess: 0");
                LorvevelSDK.getInst().getLorvevelEQControl().getAllEQSettings(new StatusListener());
            }
        }catch (Exception e){

        }
    }

    public void getCustomEq() {
        Log.e(LOG_TAG, "getCustomEq: --->" + this.getClass().getSimpleName());
        // Re-runs the same gated request for all EQ settings.
        lorvevelConnectSuccess();
    }

    /**
     * 检测是否连接了蓝牙
     */
    public boolean isConnect() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F43MainFragment) {
            return ((F43MainFragment) parentFragment).checkConnect(true);
        }
        // Without an F43MainFragment parent the fragment counts as disconnected, so every guarded
        // action is refused.
        return false;
    }

    public boolean isSingleConnect(boolean isToast) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F43MainFragment) {
            return ((F43MainFragment) parentFragment).isSingleHeader(isToast);
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The include binding must be taken before initViews, which wires the custom list and its
        // buttons.
        binding = FragmentF43EqualizerBinding.inflate(inflater, container, false);
        customizeEqBinding = binding.includeCustomize;
        initChart();
        initViews();
        initListener();
        return binding.getRoot();
    }

    //播放状态回显
    public void playState(List<Integer> list) {
        if (list != null) {
            // A first element of 1 means playing; an empty list would throw here.
            isPlaying = (list.get(0).intValue() == 1);
            //播放状态
            LogUtils.debug("result--->isPlay = " + isPlaying + ", paly=" + list.get(0));
            updatePlayIcon();
        }
    }

    public void setEq(List<Integer> list) {
        if (list != null) {
            // Only the first element is used, as the mode code for onEqSettingChanged.
            onEqSettingChanged(list.get(0).intValue());
        }
    }

    public void updateAllEq(final LorvevelEQStatusMsg eqSettings) {
        // Posted so the caller may be on any thread; the adapter is notified on the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            applyAllEqSettings(eqSettings);
        });
    }
}
