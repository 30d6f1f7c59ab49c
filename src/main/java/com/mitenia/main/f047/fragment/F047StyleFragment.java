/*
 * Drives the headset sound screen: one panel for the three built-in EQ modes, one for a grid of
 * preset sounds and one for a row of custom band sliders, plus play, track and volume buttons.
 * getBluetoothData asks the headset for its EQ status and play state. The EQ reply is kept as
 * eqBuffer, and its byte 1 decides which panel, tab, chart and preset are shown. Each EQ change
 * rewrites byte 1 of that same buffer (and, for custom EQ, the band bytes from index 2), sends it
 * back with setEQ, and updates the screen only when the reply's first byte is 0. The parent
 * F047MainFragment is told the current mode name and icon, and its static flags decide what the
 * user may change.
 */
package com.mitenia.main.f047.fragment;

import android.content.res.Resources;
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

import com.mitenia.utils.DensityUtils;

import cn.seldato.skin.manager.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF47StyleBinding;
import com.mitenia.f002.databinding.LayoutF43CustomizeEqBinding;
import com.mitenia.main.f043.ui.adapter.PresetSoundAdapter;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f045.adapter.F045CustomizeEqValueAdapter;
import com.mitenia.main.bluetooth2.HeadsetCommand;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * F047 音效页：官方 / 预置 / 自定义 EQ 与播放控制
 */
public class F047StyleFragment extends BaseFragment {
    private static final String TAG = "F047StyleFragment";
    private FragmentF47StyleBinding binding;
    private LayoutF43CustomizeEqBinding customizeEqBinding;

    /**
     * presetSounds is the list the adapter was built with, so changing its items and then
     * notifying the adapter updates the grid.
     */
    private final ArrayList<MenuItem> presetSounds = new ArrayList<>();
    private final PresetSoundAdapter presetSoundAdapter = new PresetSoundAdapter(presetSounds);

    private final ArrayList<CustomizeEqBean> eqItems = new ArrayList<>();
    /**
     * eqItems is shared with the slider adapter in the same way; slider moves write straight into
     * these beans.
     */
    private final F045CustomizeEqValueAdapter eqValueAdapter = new F045CustomizeEqValueAdapter(eqItems);
    /**
     * Filled by onResetClick with references to the beans in eqItems, taken before those beans are
     * zeroed.
     */
    private ArrayList<CustomizeEqBean> backupEqItems = new ArrayList<>();

    /** get_eq_status 返回的 EQ 数据，设置 EQ 时在此基础上修改后回写 */
    private byte[] eqBuffer = new byte[0];
    /** 当前播放状态 */
    private boolean playing = false;

    /**
     * The band index and that band's value before the latest slider move; both are recorded in
     * onEqProgressChanged.
     */
    private int currentPosition;
    private int previousValue;

    // ───────── EQ 模式资源：4 种模式的 icon 及中文标签 ─────────
    private final List<Integer> iconResIds = new ArrayList<>();
    /**
     * Read only by applyModeDisplay, which uses one index for both lists.
     */
    private final List<String> eqNames = new ArrayList<>();

    private void showPanelThreeOnClick(View it) {
        showPanel(2);
    }

    /**
     * These mode numbers are the values written to byte 1 of eqBuffer: 0 original, 1 bass, 2 high.
     */
    private void onModeOneClick(View it) {
        setEqMode(1);
    }

    private void onModeZeroClick(View it) {
        setEqMode(0);
    }

    private void onModeTwoClick(View it) {
        setEqMode(2);
    }

    // ═════════════════════════════════════════════════════════════════
    // 预置 EQ 点击切换：发送 setEQ 成功后更新选中项
    // ═════════════════════════════════════════════════════════════════

    private void onPresetItemClick(BaseQuickAdapter adapter, View view, final int position) {
        if (isSingleHeader(true)) {
            return;
        }
        final int selectedPosition = presetSoundAdapter.getSelectPosition();
        // Tapping the preset that is already selected sends nothing.
        if (position == selectedPosition) {
            return;
        }
        final MenuItem item = presetSounds.get(position);
        int type = item.getType();
        // eqBuffer is either empty at start or a reply of at least 7 bytes, so a short buffer
        // means no EQ status has arrived yet and there is nothing to write back.
        if (eqBuffer.length < 7) {
            LogUtils.d(TAG, "initRv: eqBuff数组小于7" + eqBuffer, 3);
            return;
        }
        // Only the mode byte changes; the band bytes keep what the device last reported or what
        // saveCustomEq last wrote. For example, the first preset writes type 3.
        eqBuffer[1] = (byte) type;
        HeadsetCommand.getInstance().setEQ(eqBuffer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
                // The reply can arrive after the fragment is detached; the callback then does
                // nothing rather than touch views.
                if (!isAdded()) {
                    return;
                }
                // A first reply byte of 0 is taken as success; any other reply leaves the
                // selection as it was.
                if (buff.length >= 1 && buff[0] == 0) {
                    // selectedPosition was read before sending and may be -1 when nothing was
                    // selected, hence the range check.
                    if (selectedPosition >= 0 && selectedPosition < presetSounds.size()) {
                        presetSounds.get(selectedPosition).setSelect(false);
                        presetSoundAdapter.notifyItemChanged(selectedPosition);
                    }
                    item.setSelect(true);
                    notifyEqMode(item.getName(), ViewUtils.getDrawable(item.getIcon()));
                    presetSoundAdapter.notifyItemChanged(position);
                    // Mode 1 clears the official tabs, indicator and chart, and leaves the new
                    // preset selection in place.
                    updateSelectionState(1);
                }
            }
        });
    }

    // ═════════════════════════════════════════════════════════════════
    // 自定义 EQ 拖动回调
    // ═════════════════════════════════════════════════════════════════

    private void onEqProgressChanged(int progress, int position) {
        LogUtils.d("progress=" + progress);
        CustomizeEqBean customizeEqBean = eqItems.get(position);
        currentPosition = position;
        previousValue = customizeEqBean.getValue();
        // In single-ear mode the bean keeps its old value and the whole list is redrawn, so the
        // slider snaps back. Otherwise only the bean changes, and nothing reaches the headset
        // until save or reset.
        if (isSingleHeader(true)) {
            customizeEqBean.setValue(previousValue);
            eqValueAdapter.notifyDataSetChanged();
        } else {
            customizeEqBean.setValue(progress);
        }
    }

    private void onCustomizeClick(View it) {
        if (isSingleHeader(true)) {
            return;
        }
        // The parent shows the custom label before the device answers; saveCustomEq does the
        // sending.
        notifyEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        saveCustomEq();
    }

    private void onResetClick(View it) {
        if (isSingleHeader(true)) {
            return;
        }
        backupEqItems.clear();
        backupEqItems.addAll(eqItems);
        // Every band goes to 0, and the result is sent at once as custom mode 15.
        for (CustomizeEqBean item : eqItems) {
            item.setValue(0);
        }
        eqValueAdapter.notifyDataSetChanged();
        notifyEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        saveCustomEq();
    }

    private void clearSelection() {
        // Deselects every preset and sets the adapter's selected position to -1, then redraws the
        // whole grid.
        for (MenuItem menuItem : presetSounds) {
            menuItem.setSelect(false);
            presetSoundAdapter.setSelectPosition(-1);
        }
        presetSoundAdapter.notifyDataSetChanged();
    }

    private void sendMusicControl(int value) {
        // When isSingleEarLocked is false, every control is blocked with a not-connected toast.
        if (!F047MainFragment.isSingleEarLocked) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        // Codes: 0 next track, 1 previous track, 2 volume up, 3 volume down, 4 play/pause. Any
        // other value sends nothing, and the replies are only logged.
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value == 4) {
                            // The play state flips and the button redraws before the device
                            // replies; the reply does not change them back.
                            playing = !playing;
                            updatePlayButton();
                            HeadsetCommand.getInstance().setMusicStatus(playing, new ReadCallback() {
                                @Override
                                public void onRead(byte[] buff) {
                                    LogUtils.d(TAG, "onRead: 播放/暂停: " + HexUtil.formatHexString(buff), 3);
                                    if (buff.length >= 1) {
                                        byte result = buff[0];
                                    }
                                }
                            });
                        }
                    } else {
                        HeadsetCommand.getInstance().setReduceVolume(new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                LogUtils.d(TAG, "onRead: 减音量: " + HexUtil.formatHexString(buff), 3);
                                int length = buff.length;
                            }
                        });
                    }
                } else {
                    HeadsetCommand.getInstance().setAddVolume(new ReadCallback() {
                        @Override
                        public void onRead(byte[] buff) {
                            LogUtils.d(TAG, "onRead: 加音量: " + HexUtil.formatHexString(buff), 3);
                            int length = buff.length;
                        }
                    });
                }
            } else {
                HeadsetCommand.getInstance().setPreviousMusic(new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: 上一首: " + HexUtil.formatHexString(buff), 3);
                        int length = buff.length;
                    }
                });
            }
        } else {
            HeadsetCommand.getInstance().setNextMusic(new ReadCallback() {
                @Override
                public void onRead(byte[] buff) {
                    LogUtils.d(TAG, "onRead: 下一首: " + HexUtil.formatHexString(buff), 3);
                    int length = buff.length;
                }
            });
        }
    }

    /** 将自定义 EQ 值写入 eqBuffer（模式 15）并发送给设备 */
    private void saveCustomEq() {
        LogUtils.d(TAG, "setCustomizeEq: " + eqItems, 3);
        if (eqBuffer.length < 7) {
            LogUtils.d(TAG, "initRv: eqBuff数组小于7" + eqBuffer, 3);
            return;
        }
        // 15 is the custom mode; onEqSettingChanged treats any value above 14 as custom.
        eqBuffer[1] = (byte) 15;
        // Band i goes to byte i + 2, the same place onEqSettingChanged reads it from, because
        // setEq's list starts at buffer byte 1. Each value is cast to a byte, so values outside
        // -128..127 wrap.
        for (int i = 0; i < eqItems.size(); i++) {
            CustomizeEqBean item = eqItems.get(i);
            eqBuffer[i + 2] = (byte) item.getValue();
        }
        HeadsetCommand.getInstance().setEQ(eqBuffer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1 && buff[0] == 0) {
                    ToastUtils.showToast(getContext(), "保存成功");
                    // Mode 2 clears both the official indicator and the preset selection, since
                    // custom EQ is now active.
                    updateSelectionState(2);
                    eqValueAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void updateSelectionState(int mode) {
        // Clears whatever the newly active group replaces. 0 (official) clears the preset
        // selection, 1 (preset) clears the official tabs, indicator and chart, and any other value
        // clears both.
        if (mode == 0) {
            clearSelection();
        } else if (mode == 1) {
            clearEqIndicator();
        } else {
            clearEqIndicator();
            clearSelection();
        }
    }

    /**
     * 按 EQ 值通知父页面当前模式名称与图标
     */
    private void applyModeDisplay(int value) {
        // Values of 4 and up collapse to index 3 (custom) and negatives to 0. For example, 15
        // gives index 3 and label 自定义, and 1 gives 低音; 3 also maps to custom here.
        int max = Math.max(value >= 4 ? 3 : value, 0);
        notifyEqMode(eqNames.get(max), ViewUtils.getDrawable(iconResIds.get(max).intValue()));
    }

    private void notifyEqMode(String label, Drawable drawable) {
        Fragment parentFragment = getParentFragment();
        // Only an F047MainFragment parent is told; under any other parent the call does nothing.
        if (parentFragment instanceof F047MainFragment) {
            ((F047MainFragment) parentFragment).eqMode(label, drawable);
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // 模式指示器位置（ConstraintSet）
    // ═════════════════════════════════════════════════════════════════

    private void layoutModeIndicator(int mode) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Copies the current constraints of clOfficial, then drops the indicator's own constraints
        // before reattaching it.
        constraintSet.clone(binding.clOfficial);
        int id = binding.ivLampModeSelect.getId();
        constraintSet.clear(id);
        // Mode 1 picks the bass tab, 0 the original tab, and any other value, including -1, the
        // high tab. updateModeTabs hides the indicator for values outside 0..2.
        int id2 = (mode == 1 ? binding.tvBassSound : mode == 0 ? binding.tvOriginalSound : binding.tvHighSound).getId();
        // Anchors 3 and 4 are top and bottom, centring the indicator vertically on vChartSwitchBg;
        // 6 and 7 are start and end, centring it under the chosen tab.
        constraintSet.connect(id, 3, binding.vChartSwitchBg.getId(), 3);
        constraintSet.connect(id, 4, binding.vChartSwitchBg.getId(), 4);
        constraintSet.connect(id, 6, id2, 6);
        constraintSet.connect(id, 7, id2, 7);
        constraintSet.applyTo(binding.clOfficial);
        // The size is set again to a 14dp square after the constraints are applied.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(requireContext(), 14);
        layoutParams.width = DensityUtils.dp2px(requireContext(), 14);
        binding.ivLampModeSelect.setLayoutParams(layoutParams);
    }

    private void updatePlayButton() {
        binding.ivPlay.setImageResource(playing ? R.drawable.ic_f43_pause : R.drawable.ic_f43_play);
    }

    private void setEqMode(final int mode) {
        if (!F047MainFragment.isSingleEarLocked) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        // Official modes are gated by both static flags of F047MainFragment, each with its own
        // toast.
        if (isSingleHeader(true)) {
            return;
        }
        if (eqBuffer.length < 7) {
            LogUtils.d(TAG, "initRv: eqBuff数组小于7" + eqBuffer, 3);
            return;
        }
        // Only byte 1 changes; for example, the bass tab writes 1.
        eqBuffer[1] = (byte) mode;
        HeadsetCommand.getInstance().setEQ(eqBuffer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1 && buff[0] == 0) {
                    // On success the tab styles, indicator, parent label and the three charts
                    // follow the new mode, and state 0 clears any preset selection.
                    updateModeTabs(mode);
                    applyModeDisplay(mode);
                    LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, mode);
                    updateSelectionState(0);
                }
            }
        });
    }

    private void showPanel(int type) {
        // 0 and 8 are View.VISIBLE and View.GONE. Panel 0 holds the official modes, 1 the preset
        // grid and 2 the custom sliders; the matching top tab is styled as selected.
        binding.clOfficial.setVisibility(type == 0 ? 0 : 8);
        binding.rvList.setVisibility(type == 1 ? 0 : 8);
        customizeEqBinding.layoutCustomizeEqList.setVisibility(type == 2 ? 0 : 8);
        applyTabStyle(binding.tvOfficialSound, type == 0);
        applyTabStyle(binding.tvPresetSound, type == 1);
        applyTabStyle(binding.tvCustomizeEq, type == 2);
    }

    private void applyTabStyle(TextView tv, boolean isSelect) {
        // A selected tab gets the rounded background and color_3D4842 text; an unselected tab has
        // no background and color_DEBB72 text.
        tv.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        Resources resources = getResources();
        tv.setTextColor(resources.getColor(isSelect ? R.color.color_3D4842 : R.color.color_DEBB72));
    }

    private void applyTabStyleSecond(TextView textView, boolean isSelect) {
        // Same styling as applyTabStyle, used for the mode tabs inside the official panel.
        textView.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        Resources resources = getResources();
        textView.setTextColor(resources.getColor(isSelect ? R.color.color_3D4842 : R.color.color_DEBB72));
    }

    private void updateModeTabs(int mode) {
        // -1 leaves all three mode tabs unselected and hides the indicator.
        applyTabStyleSecond(binding.tvBassSound, mode == 1);
        applyTabStyleSecond(binding.tvOriginalSound, mode == 0);
        applyTabStyleSecond(binding.tvHighSound, mode == 2);
        layoutModeIndicator(mode);
        binding.ivLampModeSelect.setVisibility(mode == 0 || mode == 1 || mode == 2 ? View.VISIBLE : View.GONE);
    }

    private void clearEqIndicator() {
        // Passes -1 to both the tabs and LineChartHelper, the value this class uses whenever no
        // official mode is active.
        updateModeTabs(-1);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
    }

    // ═════════════════════════════════════════════════════════════════
    // 点击事件
    // ═════════════════════════════════════════════════════════════════

    private void initListener() {
        // Each button gets one listener here; the preset grid, sliders and save/reset buttons are
        // wired in setupViews.
        binding.tvOfficialSound.setOnClickListener(view -> showPanelOneOnClick(view));
        binding.tvPresetSound.setOnClickListener(view -> showPanelTwoOnClick(view));
        binding.tvCustomizeEq.setOnClickListener(view -> showPanelThreeOnClick(view));
        binding.tvBassSound.setOnClickListener(view -> onModeOneClick(view));
        binding.tvOriginalSound.setOnClickListener(view -> onModeZeroClick(view));
        binding.tvHighSound.setOnClickListener(view -> onModeTwoClick(view));
        binding.ivPlay.setOnClickListener(view -> onPlayClick(view));
        binding.ivPreSong.setOnClickListener(view -> onPreviousClick(view));
        binding.ivNextSong.setOnClickListener(view -> onNextClick(view));
        binding.ivVolumeAdd.setOnClickListener(view -> onVolumeUpClick(view));
        binding.ivVolumeMinus.setOnClickListener(view -> onVolumeDownClick(view));
    }

    // ═════════════════════════════════════════════════════════════════
    // EQ 状态变化：0~2 官方，3~14 预置，其余自定义
    // ═════════════════════════════════════════════════════════════════

    private void onEqSettingChanged(int value, List<Byte> customeEq) {
        LogUtils.d("eqSettingChanged=" + value);
        // 0..2 are official modes; for example, value 1 shows the official panel with the bass tab
        // and bass chart.
        if (value <= 2) {
            showPanel(0);
            updateModeTabs(value);
            applyModeDisplay(value);
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, value);
            clearSelection();
        } else if (value <= 14) {
            showPanel(1);
            updateModeTabs(-1);
            int selectPosition = presetSoundAdapter.getSelectPosition();
            if (selectPosition >= 0 && selectPosition < presetSounds.size()) {
                presetSounds.get(selectPosition).setSelect(false);
                presetSoundAdapter.notifyItemChanged(selectPosition);
            }
            for (int i = 0; i < presetSounds.size(); i++) {
                MenuItem menuItem = presetSounds.get(i);
                // The first preset whose type equals value is selected and named to the parent. If
                // none matches, nothing is selected and the parent label is not updated.
                if (menuItem.getType() == value) {
                    menuItem.setSelect(true);
                    presetSoundAdapter.notifyItemChanged(i);
                    notifyEqMode(menuItem.getName(), ViewUtils.getDrawable(menuItem.getIcon()));
                    break;
                }
            }
            clearEqIndicator();
        } else {
            // Values above 14, such as the 15 written by saveCustomEq, show the custom panel and
            // the custom label from index 3.
            showPanel(2);
            clearEqIndicator();
            applyModeDisplay(3);
        }

        // customeEq 第 0 位为 EQ 模式，其后为各频段自定义值
        for (int i = 0; i < eqItems.size(); i++) {
            CustomizeEqBean customizeEqBean = eqItems.get(i);
            // The sliders are refreshed in every branch. get throws IndexOutOfBoundsException when
            // the list is shorter than eqItems.size() + 1.
            customizeEqBean.setValue(customeEq.get(i + 1).byteValue());
        }
        eqValueAdapter.notifyDataSetChanged();
    }

    private void loadPresetSounds() {
        presetSounds.clear();

        String[] stringArray = getResources().getStringArray(R.array.preset_sound_name);
        TypedArray iconArray = getResources().obtainTypedArray(R.array.f43_preset_sound_icon);
        TypedArray selectIconArray = getResources().obtainTypedArray(R.array.preset_sound_select_icon);

        // The icon array's length sets the count, so the name and selected-icon arrays need at
        // least as many entries. Item i gets type i + 3, so the first preset is type 3, right
        // after the three official modes.
        for (int i = 0; i < iconArray.length(); i++) {
            presetSounds.add(new MenuItem(iconArray.getResourceId(i, 0),
                    selectIconArray.getResourceId(i, 0),
                    stringArray[i], i + 3));
        }

        presetSoundAdapter.notifyDataSetChanged();
        // Both TypedArrays are recycled only after their resource ids have been copied into the
        // items.
        iconArray.recycle();
        selectIconArray.recycle();
    }

    private void setupViews() {
        loadPresetSounds();

        // Presets sit in a four-column grid.
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvList.setAdapter(presetSoundAdapter);
        presetSoundAdapter.setOnItemClickListener((adapter, view, position) ->
                onPresetItemClick(adapter, view, position));

        customizeEqBinding.rvEqList.setLayoutManager(
                new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        customizeEqBinding.rvEqList.setAdapter(eqValueAdapter);
        eqValueAdapter.setOnProgressChangeListener((progress, position) ->
                onEqProgressChanged(progress, position));

        customizeEqBinding.tvSaveEq.setOnClickListener(view -> onCustomizeClick(view));
        customizeEqBinding.tv0db.setOnClickListener(view -> onResetClick(view));

        // One slider is created per name in the resource array; each starts at 0 until an EQ reply
        // fills in device values.
        String[] stringArray2 = getResources().getStringArray(R.array.f045_customize_eq);
        eqItems.clear();
        for (String str : stringArray2) {
            eqItems.add(new CustomizeEqBean(0, str, 2.0f));
        }
        eqValueAdapter.notifyDataSetChanged();
    }

    // ═════════════════════════════════════════════════════════════════
    // 数据初始化 + 点击回调适配
    // ═════════════════════════════════════════════════════════════════

    private void initChart() {
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
        // The order matters: the index equals the official mode number (0 original, 1 bass, 2
        // high), and 3 is custom. Each call appends, and only indexes 0..3 are read.
        iconResIds.add(Integer.valueOf(R.drawable.ic_f43_eq_original_sound));
        iconResIds.add(Integer.valueOf(R.drawable.ic_f43_eq_bass_sound));
        iconResIds.add(Integer.valueOf(R.drawable.ic_f43_eq_high_sound));
        iconResIds.add(Integer.valueOf(R.drawable.ic_f43_eq_customize));
        eqNames.add("原声");
        eqNames.add("低音");
        eqNames.add("高音");
        eqNames.add("自定义");
    }

    private void onPlayClick(View it) {
        sendMusicControl(4);
    }

    private void onPreviousClick(View it) { sendMusicControl(1); }
    private void onNextClick(View it) { sendMusicControl(0); }
    private void onVolumeUpClick(View it) { sendMusicControl(2); }
    private void onVolumeDownClick(View it) { sendMusicControl(3); }

    public boolean isSingleHeader(boolean isToast) {
        // Returns the parent's static single-ear flag. Each EQ change path calls it with true, so
        // the user sees why the tap was ignored.
        if (F047MainFragment.isSingleEar && isToast) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return F047MainFragment.isSingleEar;
    }

    private void showPanelOneOnClick(View it) { showPanel(0); }
    private void showPanelTwoOnClick(View it) { showPanel(1); }

    /**
     * 查询设备 EQ 状态与播放状态
     */
    public void getBluetoothData() {
        HeadsetCommand.getInstance().getEQStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取EQ: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                // Replies shorter than 7 bytes are dropped, so eqBuffer stays empty or keeps the
                // previous reply.
                if (buff.length >= 7) {
                    // The whole reply, byte 0 included, becomes the buffer later sent back by
                    // setEQ; the list passed to setEq starts at byte 1, the mode.
                    F047StyleFragment.this.eqBuffer = buff;
                    ArrayList<Byte> arrayList = new ArrayList<>();
                    for (int i2 = 1; i2 < buff.length; i2++) {
                        arrayList.add(Byte.valueOf(buff[i2]));
                    }
                    F047StyleFragment.this.setEq(arrayList);
                }
            }
        });
        HeadsetCommand.getInstance().getMusicStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取播放状态: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                // A byte 0 of 1 means playing; any other value means paused.
                if (buff.length >= 1) {
                    playState(buff[0]);
                }
            }
        });
    }

    public void getCustomEq() {
        // Only logs the class name; it sends no request.
        Log.e(TAG, "getCustomEq: --->" + getClass().getSimpleName());
    }

    public void playState(byte state) {
        // Overwrites any state toggled locally by sendMusicControl with the device's report.
        playing = state == 1;
        LogUtils.d(TAG, "result--->isPlay = " + playing + ", paly=" + ((int) state), 3);
        updatePlayButton();
    }

    public void setEq(List<Byte> eq) {
        // A null list is ignored; entry 0 is read as the mode value.
        if (eq != null) {
            onEqSettingChanged(eq.get(0).byteValue(), eq);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // customizeEqBinding must be taken from the include before setupViews uses it, and
        // initChart must fill the name and icon lists before applyModeDisplay runs.
        binding = FragmentF47StyleBinding.inflate(inflater, container, false);
        customizeEqBinding = binding.includeCustomize;
        initChart();
        setupViews();
        initListener();
        return binding.getRoot();
    }
}
