/*
 * Drives a headset sound screen with three panels: built-in modes 0 to 2, a grid of preset modes
 * and a list of custom band sliders. getBluetoothData stores the headset's EQ reply in eqBuffer,
 * and applyEqSetting maps its byte 1 to the shown panel, selection and chart, and its later bytes
 * to slider values. Each EQ write changes byte 1 (and, for custom, the band bytes) of that same
 * buffer and sends it back, so no write happens before a reply of seven or more bytes. Selections
 * change only after the headset answers with 0 in its first byte, and mode labels go up to a
 * parent F048MainFragment.
 */
package com.mitenia.main.f048.fragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF48StyleBinding;
import com.mitenia.f002.databinding.LayoutF43CustomizeEqBinding;
import com.mitenia.main.f043.ui.adapter.PresetSoundAdapter;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f045.adapter.F045CustomizeEqValueAdapter;
import com.mitenia.main.bluetooth2.HeadsetCommands2;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * EQ write handlers read F048MainFragment's static singleEar flag through isSingleHeader and
 * refuse to send while it is set; music keys instead check its static connected flag.
 */
public class F048StyleFragment extends BaseFragment {

    private static final String TAG = "F048StyleFragment";

    private FragmentF48StyleBinding binding;
    private LayoutF43CustomizeEqBinding customizeEqBinding;

    /**
     * 预设音效数据
     */
    private final ArrayList<MenuItem> presetSounds = new ArrayList<>();
    /**
     * The adapter renders presetSounds directly, so every edit to the list must be followed by a
     * notify call before it shows on screen.
     */
    private final PresetSoundAdapter presetAdapter = new PresetSoundAdapter(presetSounds);

    // 自定义eq数值
    private final ArrayList<CustomizeEqBean> eqValues = new ArrayList<>();
    /**
     * eqValueAdapter renders eqValues directly; slider moves write into these beans, and
     * setCustomizeEq reads them back, with band i going to eqBuffer[i + 2].
     */
    private final F045CustomizeEqValueAdapter eqValueAdapter = new F045CustomizeEqValueAdapter(eqValues);

    private ArrayList<CustomizeEqBean> savedEqValues = new ArrayList<>();
    /**
     * Last EQ reply from the headset, reused as the template for every EQ write: byte 1 is the
     * mode, bytes 2 onward are band levels. It is empty until getBluetoothData receives at least
     * seven bytes, and every write path returns early while it is shorter than that.
     */
    private byte[] eqBuffer = new byte[]{};

    /**
     * Local play/pause state: flipped before the toggle command is sent, and overwritten by
     * playState when the headset reports its status.
     */
    private boolean isPlaying = false;
    /**
     * Set on every slider move; currentProgress holds the band's value from before the move, so it
     * can be put back when single-ear mode rejects the change.
     */
    private int progressPosition;
    private int currentProgress;

    /**
     * Parallel lists indexed 0 to 3 (original, bass, treble, custom); updateModeLabel clamps into
     * this range before reading either list.
     */
    private final List<Integer> modeIcons = new ArrayList<>();
    private final List<String> modeNames = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF48StyleBinding.inflate(inflater, container, false);
        // The included layout is taken before the init steps run, because initViews wires its list
        // and buttons.
        customizeEqBinding = binding.includeCustomize;
        initChartAndModes();
        initViews();
        initListener();
        return binding.getRoot();
    }

    private void initChartAndModes() {
        // 初始化图表与模式映射
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
        // Icons and names are added in the same order, so one index picks a matching pair; indices
        // 0 to 2 equal the mode bytes that applyPreset sends.
        modeIcons.add(R.drawable.ic_f43_eq_original_sound);
        modeIcons.add(R.drawable.ic_f43_eq_bass_sound);
        modeIcons.add(R.drawable.ic_f43_eq_high_sound);
        modeIcons.add(R.drawable.ic_f43_eq_customize);
        modeNames.add("原声");
        modeNames.add("低音");
        modeNames.add("高音");
        modeNames.add("自定义");
    }

    private void initViews() {
        loadPresetSounds();
        // Four columns; item taps go to onPresetItemClick, which sends the item's type as the mode
        // byte.
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvList.setAdapter(presetAdapter);
        presetAdapter.setOnItemClickListener((adapter, view, position) -> onPresetItemClick(adapter, view, position));

        customizeEqBinding.rvEqList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        customizeEqBinding.rvEqList.setAdapter(eqValueAdapter);
        // Slider moves only update the beans; nothing reaches the headset until the save or 0 dB
        // button is tapped.
        eqValueAdapter.setOnProgressChangeListener((progress, position) -> onEqProgressChanged(progress, position));

        customizeEqBinding.tvSaveEq.setOnClickListener(view -> onCustomizeClick(view));
        customizeEqBinding.tv0db.setOnClickListener(view -> onResetClick(view));

        // Each band name gets one bean starting at 0, so the length of this array sets how many
        // bytes setCustomizeEq writes from index 2 on.
        String[] mCustomizeEqArray = getResources().getStringArray(R.array.f045_customize_eq);
        eqValues.clear();
        for (String name : mCustomizeEqArray) {
            eqValues.add(new CustomizeEqBean(0, name, 2f));
        }
        eqValueAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        // Tabs only switch panels, the three chips send a mode write, and the music buttons map to
        // action codes in sendMusicControl (4 play/pause, 1 previous, 0 next, 2 louder, 3
        // quieter).
        binding.tvOfficialSound.setOnClickListener(view -> onPanel0Click(view));
        binding.tvPresetSound.setOnClickListener(view -> onPanel1Click(view));
        binding.tvCustomizeEq.setOnClickListener(view -> onPanel2Click(view));
        binding.tvBassSound.setOnClickListener(view -> onPreset1Click(view));
        binding.tvOriginalSound.setOnClickListener(view -> onPreset0Click(view));
        binding.tvHighSound.setOnClickListener(view -> onPreset2Click(view));
        binding.ivPlay.setOnClickListener(view -> onPlayClick(view));
        binding.ivPreSong.setOnClickListener(view -> onPrevClick(view));
        binding.ivNextSong.setOnClickListener(view -> onNextClick(view));
        binding.ivVolumeAdd.setOnClickListener(view -> onAddVolumeClick(view));
        binding.ivVolumeMinus.setOnClickListener(view -> onReduceVolumeClick(view));
    }

    private void loadPresetSounds() {
        presetSounds.clear();
        String[] presetSoundNames = getResources().getStringArray(R.array.preset_sound_name);
        // Names and both icon arrays are read with the same index, bounded by the icon array's
        // length. Each item's type is 3 + i, so the first item carries mode 3 and a twelfth item
        // would carry 14, the top of the preset range in applyEqSetting.
        TypedArray presetSoundIcon = getResources().obtainTypedArray(R.array.f43_preset_sound_icon);
        TypedArray presetSoundSelectIcon = getResources().obtainTypedArray(R.array.preset_sound_select_icon);
        for (int i = 0; i < presetSoundIcon.length(); i++) {
            presetSounds.add(new MenuItem(presetSoundIcon.getResourceId(i, 0), presetSoundSelectIcon.getResourceId(i, 0), presetSoundNames[i], 3 + i));
        }
        presetAdapter.notifyDataSetChanged();
        // The TypedArrays are recycled only after every resource id has been copied into the
        // items.
        presetSoundIcon.recycle();
        presetSoundSelectIcon.recycle();
    }

    /**
     * Type 0, 1 or 2 shows exactly one panel and highlights its tab; any other value hides all
     * three panels and highlights none.
     */
    private void showPanel(int type) {
        binding.groupOfficialSound.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        customizeEqBinding.layoutCustomizeEqList.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        setTabStyle(binding.tvOfficialSound, type == 0);
        setTabStyle(binding.tvPresetSound, type == 1);
        setTabStyle(binding.tvCustomizeEq, type == 2);
    }

    private void setTabStyle(TextView tv, boolean selected) {
        tv.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        tv.setTextColor(selected ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72));
    }

    private void setChipStyle(TextView tv, boolean selected) {
        tv.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        tv.setTextColor(selected ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72));
    }

    /**
     * Index 0 to 2 selects one chip and shows the indicator under it. -1, as sent by
     * resetPresetState, deselects every chip and hides the indicator, though updateIndicator still
     * anchors it to the high-sound chip.
     */
    private void updatePresetTabs(int index) {
        setChipStyle(binding.tvBassSound, index == 1);
        setChipStyle(binding.tvOriginalSound, index == 0);
        setChipStyle(binding.tvHighSound, index == 2);
        updateIndicator(index);
        binding.ivLampModeSelect.setVisibility((index == 0 || index == 1 || index == 2) ? View.VISIBLE : View.GONE);
    }

    private void updateIndicator(int index) {
        // Rebuilds the indicator's constraints from a copy of the layout: top and bottom are
        // pinned to the switch background, start and end to the chosen chip, which centres it
        // under that chip. Any index other than 0 or 1 falls through to the high-sound chip.
        ConstraintSet cs = new ConstraintSet();
        cs.clone(binding.layoutCustomizeEq);
        int indicatorId = binding.ivLampModeSelect.getId();
        cs.clear(indicatorId);
        TextView target = index == 1 ? binding.tvBassSound : index == 0 ? binding.tvOriginalSound : binding.tvHighSound;
        cs.connect(indicatorId, ConstraintSet.TOP, binding.vChartSwitchBg.getId(), ConstraintSet.TOP);
        cs.connect(indicatorId, ConstraintSet.BOTTOM, binding.vChartSwitchBg.getId(), ConstraintSet.BOTTOM);
        cs.connect(indicatorId, ConstraintSet.START, target.getId(), ConstraintSet.START);
        cs.connect(indicatorId, ConstraintSet.END, target.getId(), ConstraintSet.END);
        cs.applyTo(binding.layoutCustomizeEq);
        // After the set is applied, width and height are forced to 14dp so the indicator keeps a
        // fixed size.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        lp.height = DensityUtils.dp2px(requireContext(), 14);
        lp.width = DensityUtils.dp2px(requireContext(), 14);
        binding.ivLampModeSelect.setLayoutParams(lp);
    }

    private void updateModeLabel(int index) {
        // Clamps into 0 to 3: 7 becomes 3 (custom) and -1 becomes 0 (original), so the lookups
        // into the mode lists stay in range.
        int safe = index >= 4 ? 3 : index;
        if (safe < 0) {
            safe = 0;
        }
        notifyEqMode(modeNames.get(safe), ViewUtils.getDrawable(modeIcons.get(safe)));
    }

    private void updatePlayIcon() {
        binding.ivPlay.setImageResource(isPlaying ? R.drawable.ic_f43_pause : R.drawable.ic_f43_play);
    }

    private void notifyEqMode(String mode, Drawable drawable) {
        // Only a F048MainFragment parent receives the label; under any other parent the call does
        // nothing.
        Fragment parent = getParentFragment();
        if (parent instanceof F048MainFragment) {
            ((F048MainFragment) parent).eqMode(mode, drawable);
        }
    }

    private void setCustomizeEq() {
        LogUtils.d(TAG, "setCustomizeEq: " + eqValues, 3);
        // eqBuffer stays empty until the first EQ read succeeds, so before then the save is
        // dropped and only logged.
        if (eqBuffer.length < 7) {
            LogUtils.d(TAG, "initRv: eqBuff数组小于7" + eqBuffer, 3);
            return;
        }
        // Mode byte 15 marks custom EQ; on read-back, applyEqSetting treats any value above 14 as
        // custom.
        eqBuffer[1] = (byte) 15;
        // Band i is written to byte i + 2; with five bands, for example, bytes 2 to 6 are
        // overwritten, which exactly fills the seven-byte minimum. Each value is cast to byte,
        // keeping its low eight bits.
        for (int i = 0; i < eqValues.size(); i++) {
            CustomizeEqBean bean = eqValues.get(i);
            eqBuffer[i + 2] = (byte) bean.getValue();
        }
        HeadsetCommands2.getInstance().setEQ(eqBuffer, new ReadCallback() {
            @Override
            public void onRead(byte[] receviceBuff) {
                LogUtils.d(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(receviceBuff), 3);
                // The reply can arrive after the fragment has left its host, so UI work is skipped
                // in that case.
                if (!isAdded()) return;
                if (receviceBuff.length < 1) return;
                // A first reply byte of 0 means the headset accepted the write; any other value
                // leaves the UI unchanged.
                if (receviceBuff[0] == 0) {
                    // 设置成功
                    ToastUtils.showToast(getContext(), "保存成功");
                    // 取消预设选中状态
                    refreshSelectionState(2);
                    // 刷新自定义音效
                    eqValueAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Type 0 clears the preset grid (after a built-in mode), type 1 clears the built-in chips and
     * chart (after a grid preset), and any other value clears both (after a custom save).
     */
    private void refreshSelectionState(int type) {
        if (type == 0) {
            clearSelection();
        } else if (type == 1) {
            resetPresetState();
        } else {
            resetPresetState();
            clearSelection();
        }
    }

    private void clearSelection() {
        // Marks every item unselected and sets the adapter's selected position to -1, which no
        // real position equals, so the next grid tap is never ignored as a repeat.
        for (MenuItem preset : presetSounds) {
            preset.setSelect(false);
            presetAdapter.setSelectPosition(-1);
        }
        presetAdapter.notifyDataSetChanged();
    }

    private void resetPresetState() {
        // -1 deselects all chips and is also passed to the chart helper in place of a built-in
        // mode.
        updatePresetTabs(-1);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
    }

    private void sendMusicControl(int action) {
        // Every music action, including play/pause, is refused with a toast while
        // F048MainFragment.connected is false.
        if (!F048MainFragment.connected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        // Replies are only logged; their content changes no state here.
        switch (action) {
            case 0:
                HeadsetCommands2.getInstance().setNextMusic(new ReadCallback() {
                    @Override
                    public void onRead(byte[] receviceBuff) {
                        LogUtils.d(TAG, "onRead: 下一首: " + HexUtil.formatHexString(receviceBuff), 3);
                    }
                });
                break;
            case 1:
                HeadsetCommands2.getInstance().setPreviousMusic(new ReadCallback() {
                    @Override
                    public void onRead(byte[] receviceBuff) {
                        LogUtils.d(TAG, "onRead: 上一首: " + HexUtil.formatHexString(receviceBuff), 3);
                    }
                });
                break;
            case 2:
                HeadsetCommands2.getInstance().setAddVolume(new ReadCallback() {
                    @Override
                    public void onRead(byte[] receviceBuff) {
                        LogUtils.d(TAG, "onRead: 加音量: " + HexUtil.formatHexString(receviceBuff), 3);
                    }
                });
                break;
            case 3:
                HeadsetCommands2.getInstance().setReduceVolume(new ReadCallback() {
                    @Override
                    public void onRead(byte[] receviceBuff) {
                        LogUtils.d(TAG, "onRead: 减音量: " + HexUtil.formatHexString(receviceBuff), 3);
                    }
                });
                break;
            case 4:
                // The icon flips before the command is sent and the reply does not roll it back;
                // playState is what later syncs it with the headset.
                isPlaying = !isPlaying;
                updatePlayIcon();
                HeadsetCommands2.getInstance().setMusicStatus(isPlaying, new ReadCallback() {
                    @Override
                    public void onRead(byte[] receviceBuff) {
                        LogUtils.d(TAG, "onRead: 播放/暂停: " + HexUtil.formatHexString(receviceBuff), 3);
                        if (receviceBuff.length < 1) return;
                    }
                });
                break;
        }
    }

    private void applyPreset(int index) {
        // Checks run in order: connection, then single-ear, then buffer length; the first one that
        // fails returns without a write.
        if (!F048MainFragment.connected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        if (eqBuffer.length < 7) {
            LogUtils.d(TAG, "initRv: eqBuff数组小于7" + eqBuffer, 3);
            return;
        }
        // Index 0 to 2 becomes the mode byte, and the band bytes go out unchanged from the last
        // read.
        eqBuffer[1] = (byte) index;
        HeadsetCommands2.getInstance().setEQ(eqBuffer, new ReadCallback() {
            @Override
            public void onRead(byte[] receviceBuff) {
                LogUtils.d(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(receviceBuff), 3);
                if (!isAdded()) return;
                // Chips, label and chart change only on a 0 reply; refreshSelectionState(0) then
                // clears any grid selection.
                if (receviceBuff.length < 1 || receviceBuff[0] != 0) return;
                updatePresetTabs(index);
                updateModeLabel(index);
                LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, index);
                refreshSelectionState(0);
            }
        });
    }

    private void onPreset0Click(View view) {
        applyPreset(0);
    }

    private void onPreset1Click(View view) {
        applyPreset(1);
    }

    private void onPreset2Click(View view) {
        applyPreset(2);
    }

    private void onPlayClick(View view) {
        sendMusicControl(4);
    }

    private void onPrevClick(View view) {
        sendMusicControl(1);
    }

    private void onNextClick(View view) {
        sendMusicControl(0);
    }

    private void onAddVolumeClick(View view) {
        sendMusicControl(2);
    }

    private void onReduceVolumeClick(View view) {
        sendMusicControl(3);
    }

    private void onPanel0Click(View view) {
        showPanel(0);
    }

    private void onPanel1Click(View view) {
        showPanel(1);
    }

    private void onPanel2Click(View view) {
        showPanel(2);
    }

    private void onPresetItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (isSingleHeader(true)) return;
        int oldSelect = presetAdapter.getSelectPosition();
        // Tapping the item that is already selected does nothing; after clearSelection the stored
        // -1 never matches a real position.
        if (position == oldSelect) return;
        // oldSelect and menuItem are captured here, so the reply handler updates the items chosen
        // at tap time.
        MenuItem menuItem = presetSounds.get(position);
        int type = menuItem.getType();
        if (eqBuffer.length < 7) {
            LogUtils.d(TAG, "initRv: eqBuff数组小于7" + eqBuffer, 3);
            return;
        }
        // The item's type (3 and up, from loadPresetSounds) becomes the mode byte.
        eqBuffer[1] = (byte) type;
        HeadsetCommands2.getInstance().setEQ(eqBuffer, new ReadCallback() {
            @Override
            public void onRead(byte[] receviceBuff) {
                LogUtils.d(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(receviceBuff), 3);
                if (!isAdded()) return;
                if (receviceBuff.length < 1) return;
                if (receviceBuff[0] == 0) {
                    // 取消旧选中
                    if (oldSelect >= 0 && oldSelect < presetSounds.size()) {
                        presetSounds.get(oldSelect).setSelect(false);
                        presetAdapter.notifyItemChanged(oldSelect);
                    }
                    // The new item is marked, its position recorded, its label sent up, and
                    // refreshSelectionState(1) resets the built-in chips and chart.
                    menuItem.setSelect(true);
                    presetAdapter.setSelectPosition(position);
                    notifyEqMode(menuItem.getName(), ViewUtils.getDrawable(menuItem.getIcon()));
                    presetAdapter.notifyItemChanged(position);
                    refreshSelectionState(1);
                }
            }
        });
    }

    private void onEqProgressChanged(int progress, int position) {
        LogUtils.d("progress=" + progress);
        CustomizeEqBean equalizerBean = eqValues.get(position);
        progressPosition = position;
        // currentProgress holds the band's value from before this move.
        currentProgress = equalizerBean.getValue();
        // In single-ear mode the bean keeps its old value and the whole list is redrawn, which
        // moves the slider back.
        if (isSingleHeader(true)) {
            equalizerBean.setValue(currentProgress);
            eqValueAdapter.notifyDataSetChanged();
            return;
        }
        // Only the bean changes here; sending waits for a save.
        equalizerBean.setValue(progress);
    }

    private void onCustomizeClick(View view) {
        if (isSingleHeader(true)) return;
        // The label switches to custom before the write and stays even if the write is dropped or
        // rejected.
        notifyEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        setCustomizeEq();
    }

    private void onResetClick(View view) {
        if (isSingleHeader(true)) return;
        // The beans are copied by reference into savedEqValues; then every band is set to 0 and
        // saved as custom.
        savedEqValues.clear();
        savedEqValues.addAll(eqValues);
        for (CustomizeEqBean equalizerBean : eqValues) {
            equalizerBean.setValue(0);
        }
        eqValueAdapter.notifyDataSetChanged();
        notifyEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        setCustomizeEq();
    }
    /**
     * Sends two reads to the headset, one for EQ state and one for play state; replies shorter
     * than each handler needs are ignored.
     */
    public void getBluetoothData() {
        HeadsetCommands2.getInstance().getEQStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] receviceBuff) {
                LogUtils.d(TAG, "onRead: 获取EQ: " + HexUtil.formatHexString(receviceBuff), 3);
                if (!isAdded()) return;
                if (receviceBuff.length >= 7) {
                    // The reply array itself becomes the write template, so later writes modify
                    // and resend this same array.
                    eqBuffer = receviceBuff;
                    // Byte 0 is dropped, so list element k is buffer byte k + 1. For example,
                    // reply [r, 15, a, b, c, d, e] gives [15, a, b, c, d, e], which selects custom
                    // with band 0 set to a.
                    List<Byte> bytes = new ArrayList<>();
                    for (int i = 1; i < receviceBuff.length; i++) {
                        bytes.add(receviceBuff[i]);
                    }
                    setEq(bytes);
                }
            }
        });

        HeadsetCommands2.getInstance().getMusicStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] receviceBuff) {
                LogUtils.d(TAG, "onRead: 获取播放状态: " + HexUtil.formatHexString(receviceBuff), 3);
                if (!isAdded()) return;
                // Byte 0 carries the play state.
                if (receviceBuff.length >= 1) playState(receviceBuff[0]);
            }
        });
    }
    public void getCustomEq() {
        // Only logs the runtime class name; no request is sent.
        Log.e(TAG, "getCustomEq: --->" + this.getClass().getSimpleName());
    }

    public void setEq(List<Byte> customeEq) {
        if (customeEq == null) return;
        // Element 0 is the mode as a signed byte in -128 to 127; the remaining elements are band
        // levels.
        int eqSettingChanged = customeEq.get(0);
        applyEqSetting(eqSettingChanged, customeEq);
    }

    /**
     * 更新eq设置
     *
     * @param eqSetting  eq设置类型
     * @param customeEq  自定义eq值
     */
    private void applyEqSetting(int eqSetting, List<Byte> customeEq) {
        LogUtils.d("eqSettingChanged=" + eqSetting);
        // Modes up to 2, negative values included, count as built-in; 3 to 14 are grid presets; 15
        // or more is custom.
        if (eqSetting <= 2) {
            showPanel(0);
            updatePresetTabs(eqSetting);
            updateModeLabel(eqSetting);
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, eqSetting);
            clearSelection();
        } else if (eqSetting <= 14) {
            showPanel(1);
            updatePresetTabs(-1);
            // The previous grid selection is cleared first; then the first item whose type equals
            // the mode is selected and its label sent up. If no type matches, no item is selected.
            int oldPosition = presetAdapter.getSelectPosition();
            if (oldPosition >= 0 && oldPosition < presetSounds.size()) {
                MenuItem oldMenu = presetSounds.get(oldPosition);
                oldMenu.setSelect(false);
                presetAdapter.notifyItemChanged(oldPosition);
            }
            for (int i = 0; i < presetSounds.size(); i++) {
                MenuItem menuItem = presetSounds.get(i);
                if (menuItem.getType() == eqSetting) {
                    menuItem.setSelect(true);
                    presetAdapter.notifyItemChanged(i);
                    notifyEqMode(menuItem.getName(), ViewUtils.getDrawable(menuItem.getIcon()));
                    break;
                }
            }
            // Built-in chips and chart are reset because a grid preset is active.
            resetPresetState();
        } else {
            showPanel(2);
            resetPresetState();
            // 3 picks the custom label and icon.
            updateModeLabel(3);
        }
        // Band i takes list element i + 1, which is buffer byte i + 2, the same layout
        // setCustomizeEq writes. This runs in every branch, so the sliders show the headset's
        // stored levels whatever the mode.
        for (int i = 0; i < eqValues.size(); i++) {
            eqValues.get(i).setValue(customeEq.get(i + 1));
        }
        eqValueAdapter.notifyDataSetChanged();
    }

    public void playState(byte state) {
        // Only 1 counts as playing; any other byte shows the play icon.
        isPlaying = state == 1;
        LogUtils.d(TAG, "result--->isPlay = " + isPlaying + ", paly=" + state, 3);
        updatePlayIcon();
    }
    public boolean isSingleHeader(boolean showTip) {
        // The toast is optional, but the return value is F048MainFragment's static singleEar flag
        // either way.
        if (F048MainFragment.singleEar && showTip) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return F048MainFragment.singleEar;
    }
}
