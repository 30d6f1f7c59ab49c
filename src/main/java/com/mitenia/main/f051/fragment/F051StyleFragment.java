/*
 * Drives a headset's sound-settings screen. It reads EQ, noise-adaptive and MAF state from the
 * device through the HeadsetCommands4 singleton and writes the user's choices back through it. EQ
 * state arrives in getBluetoothData, which stores the raw reply in eqBuff and hands bytes 1 onward
 * to setEq and applyEqSetting. The mode byte there picks one of three panes: official tabs, preset
 * grid or custom band sliders. Every EQ write reuses eqBuff as its template, so nothing is sent
 * until a read has stored a buffer of at least 7 bytes. Write paths consult static connection and
 * single-earbud flags on F051MainFragment.
 */
package com.mitenia.main.f051.fragment;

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
import com.mitenia.f002.databinding.FragmentF51StyleBinding;
import com.mitenia.f002.databinding.LayoutF43CustomizeEqBinding;
import com.mitenia.main.f043.ui.adapter.PresetSoundAdapter;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f051.adapter.F051CustomizeEqValueAdapter;
import com.mitenia.main.bluetooth2.HeadsetCommands4;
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
 * Expects to be hosted by F051MainFragment: mode labels are pushed to it through
 * notifyParentEqMode, and the guards read that class's static fields.
 */
public class F051StyleFragment extends BaseFragment {

    private static final String TAG = "F051StyleFragment";

    private FragmentF51StyleBinding binding;
    private LayoutF43CustomizeEqBinding customizeEqBinding;

    /**
     * Last MAF mode drawn by setMafModeUI; only 0x00, 0x01 and 0x02 highlight a control.
     */
    private int mafMode;

    /**
     * onNoiseAdaptiveClick sends the inverse of this value and changes it only when the device
     * acknowledges.
     */
    private boolean noiseAdaptiveEnabled;
    private boolean adaptiveEqState;
    /**
     * While true, setMafMode shows a toast and sends nothing.
     */
    private boolean cloudSoundActive;

    /**
     * Grid rows built from resource arrays; row i has type i + 3, so row types fall in the preset
     * range handled by applyEqSetting.
     */
    private final ArrayList<MenuItem> presetSounds = new ArrayList<>();

    private final PresetSoundAdapter presetAdapter = new PresetSoundAdapter(presetSounds);

    /**
     * One bean per entry of R.array.customize_eq. Band i is written to byte i + 2 of eqBuff when
     * sending and read from list element i + 1 (the same byte) when receiving.
     */
    private final ArrayList<CustomizeEqBean> eqBands = new ArrayList<>();
    private final F051CustomizeEqValueAdapter eqValueAdapter = new F051CustomizeEqValueAdapter(eqBands);

    private ArrayList<CustomizeEqBean> savedEqBands = new ArrayList<>();
    /**
     * Last EQ reply from the device, reused as the outgoing setEQ payload. It starts empty, so
     * every EQ write returns at its length check until getBluetoothData has stored a reply of at
     * least 7 bytes.
     */
    private byte[] eqBuff = new byte[0];

    /**
     * 当前选中的eq条目位置
     */
    private int currentEqIndex;

    /**
     * 当前eq条目修改前的值
     */
    private int lastBandValue;
    private boolean pendingFlag;
    private boolean otherPendingFlag;
    private boolean eqInitialized = false;

    /**
     * Indexed by EQ mode: 0 original, 1 bass, 2 treble, 3 custom. showEqModeLabel clamps into 0..3
     * before indexing, so both lists need all four entries.
     */
    private final List<Integer> iconResIds = new ArrayList<>();

    private final List<String> eqModeNames = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF51StyleBinding.inflate(inflater, container, false);
        customizeEqBinding = binding.includeCustomize;

        // Must run before anything calls showEqModeLabel, because that method indexes the two
        // lists filled here.
        initEqModes();
        initViews();
        initListener();

        return binding.getRoot();
    }

    private void initListener() {
        binding.tvOfficialSound.setOnClickListener(this::onFirstTabClick);
        binding.tvPresetSound.setOnClickListener(this::onSecondTabClick);
        binding.tvCustomizeEq.setOnClickListener(this::onThirdTabClick);

        // The on-screen tab order differs from the mode numbers: bass sends 1, original sends 0
        // and treble sends 2.
        binding.tvBassSound.setOnClickListener(this::onPresetOneClick);
        binding.tvOriginalSound.setOnClickListener(this::onPresetZeroClick);
        binding.tvHighSound.setOnClickListener(this::onPresetTwoClick);

        binding.ivNoiseAdaptiveSwitch.setOnClickListener(this::onNoiseAdaptiveClick);
        // Each MAF mode has an icon and a label, and both views of a pair send the same mode.
        binding.tvMafClose.setOnClickListener(this::onMafOffTextClick);
        binding.ivMafClose.setOnClickListener(this::onMafOffIconClick);
        binding.ivMafNoise.setOnClickListener(this::onNoiseIconClick);
        binding.tvMafNoise.setOnClickListener(this::onNoiseTextClick);
        binding.ivMafOpen.setOnClickListener(this::onOpenIconClick);
        binding.tvMafOpen.setOnClickListener(this::onMafOpenTextClick);
        binding.ivEqAdaptiveSwitch.setOnClickListener(this::onEqHintClick);
    }

    private void initEqModes() {
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
        iconResIds.add(R.drawable.ic_f43_eq_original_sound);
        iconResIds.add(R.drawable.ic_f43_eq_bass_sound);
        iconResIds.add(R.drawable.ic_f43_eq_high_sound);
        iconResIds.add(R.drawable.ic_f43_eq_customize);

        eqModeNames.add("原声");
        eqModeNames.add("低音");
        eqModeNames.add("高音");
        eqModeNames.add("自定义");
    }

    private void onNoiseAdaptiveClick(View view) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        // Captured before sending, so the callback applies exactly the value that was requested.
        final boolean targetNoiseAdaptive = !noiseAdaptiveEnabled;
        HeadsetCommands4.getInstance().setNoiseAdaptive(targetNoiseAdaptive, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 设置降噪自适应: " + HexUtil.formatHexString(buff), 3);
                // Only a reply whose first byte is 0x00 counts as success. An empty or other reply
                // leaves the switch as it was and shows a failure toast.
                if (buff.length >= 1 && buff[0] == 0x00) {
                    setNoiseAdaptiveState(targetNoiseAdaptive);
                } else {
                    ToastUtils.showToast(getContext(), "环境自适应设置失败");
                }
            }
        });
    }

    private void onMafOffTextClick(View view) {
        setMafMode(0x00);
    }

    private void onMafOffIconClick(View view) {
        setMafMode(0x00);
    }

    private void onNoiseIconClick(View view) {
        setMafMode(0x01);
    }

    private void onNoiseTextClick(View view) {
        setMafMode(0x01);
    }

    private void onOpenIconClick(View view) {
        setMafMode(0x02);
    }

    private void onMafOpenTextClick(View view) {
        setMafMode(0x02);
    }

    private void onEqHintClick(View view) {
        ToastUtils.showToast(getContext(), "自适应EQ调节关闭会影响体验, 不建议关闭");
    }

    private void onFirstTabClick(View view) {
        switchPage(0);
    }

    private void onSecondTabClick(View view) {
        switchPage(1);
    }

    private void onThirdTabClick(View view) {
        switchPage(2);
    }

    private void onPresetOneClick(View view) {
        applyEqPreset(1);
    }

    private void onPresetZeroClick(View view) {
        applyEqPreset(0);
    }

    private void onPresetTwoClick(View view) {
        applyEqPreset(2);
    }

    /**
     * Writes the row's type (3 and up) into byte 1 of eqBuff and sends the whole buffer, leaving
     * the stored band bytes unchanged.
     */
    private void onPresetItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isSingleHeader(true)) return;
        // Read before sending. A tap on the already-selected row is ignored, and on success the
        // callback clears this old row.
        int selectPosition = presetAdapter.getSelectPosition();
        if (position == selectPosition) {
            return;
        }

        MenuItem item = presetSounds.get(position);
        int type = item.getType();

        if (eqBuff.length < 7) {
            LogUtils.debugWithType(TAG, "initRv: eqBuff数组小于7"  + eqBuff, 3);
            return;
        }
        eqBuff[1] = (byte) type;
        HeadsetCommands4.getInstance().setEQ(eqBuff, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0x00) {
                    if (selectPosition >= 0 && selectPosition < presetSounds.size()) {
                        presetSounds.get(selectPosition).setSelect(false);
                        presetAdapter.notifyItemChanged(selectPosition);
                    }
                    item.setSelect(true);
                    notifyParentEqMode(item.getName(), ViewUtils.getDrawable(item.getIcon()));
                    presetAdapter.notifyItemChanged(position);
                    // Mode 1 removes the official-tab highlight and redraws the chart with -1,
                    // keeping the new grid selection.
                    applyModeSelection(1);
                }
            }
        });
    }

    /**
     * Changes only the local bean; nothing reaches the device until the save button runs
     * sendCustomEq. In single-earbud mode the bean keeps its previous value, and the full refresh
     * moves the slider back to it.
     */
    private void onEqBandProgressChange(final int progress, final int position) {
        LogUtils.debug("progress=" + progress);
        CustomizeEqBean customizeEqBean = eqBands.get(position);
        currentEqIndex = position;
        lastBandValue = customizeEqBean.getValue();
        if (isSingleHeader(true)) {
            customizeEqBean.setValue(lastBandValue);
            eqValueAdapter.notifyDataSetChanged();
            return;
        }
        customizeEqBean.setValue(progress);
    }

    private void onCustomizeClick(View view) {
        if (isSingleHeader(true)) return;
        // The parent label changes before the write, so it shows custom even if the device rejects
        // the save.
        notifyParentEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        sendCustomEq();
    }

    private void onResetClick(View view) {
        if (isSingleHeader(true)) return;
        savedEqBands.clear();
        savedEqBands.addAll(eqBands);
        // Every band is zeroed locally, and the zeros are then sent as a custom EQ.
        for (CustomizeEqBean bean : eqBands) {
            bean.setValue(0);
        }
        eqValueAdapter.notifyDataSetChanged();
        notifyParentEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        sendCustomEq();
    }

    /**
     * Deselects every row and sets the adapter selection to -1, which the range checks in
     * onPresetItemClick and applyEqSetting treat as no selection.
     */
    private void clearPresetSelection() {
        for (MenuItem presetSound : presetSounds) {
            presetSound.setSelect(false);
            presetAdapter.setSelectPosition(-1);
        }
        presetAdapter.notifyDataSetChanged();
    }

    private void sendCustomEq() {
        LogUtils.debugWithType(TAG, "setCustomizeEq: " + eqBands, 3);
        if (eqBuff.length < 7) {
            LogUtils.debugWithType(TAG, "initRv: eqBuff数组小于7" + eqBuff, 3);
            return;
        }
        // 0x0F is the custom mode; applyEqSetting sends any mode above 0x0E to the custom page.
        eqBuff[1] = 0x0F;
        for (int i = 0; i < eqBands.size(); i++) {
            CustomizeEqBean bean = eqBands.get(i);
            // The cast keeps the low 8 bits, so a band value of -2 becomes 0xFE. The loop writes
            // one byte per band, so eqBuff must be at least bands + 2 long.
            eqBuff[i + 2] = (byte) bean.getValue();
        }
        HeadsetCommands4.getInstance().setEQ(eqBuff, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0x00) {
                    ToastUtils.showToast(getContext(), "保存成功");
                    // Mode 2 removes the official-tab highlight, redraws the chart with -1 and
                    // deselects every preset row.
                    applyModeSelection(2);
                    eqValueAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        initPresetSounds();
        // Preset grid shows four items per row.
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvList.setAdapter(presetAdapter);
        presetAdapter.setOnItemClickListener(this::onPresetItemClick);

        customizeEqBinding.rvEqList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        customizeEqBinding.rvEqList.setAdapter(eqValueAdapter);
        eqValueAdapter.setOnProgressChangeListener(this::onEqBandProgressChange);

        customizeEqBinding.tvSaveEq.setOnClickListener(this::onCustomizeClick);
        customizeEqBinding.tv0db.setOnClickListener(this::onResetClick);

        // Bands start at 0; real values arrive later through applyEqSetting.
        eqBands.clear();
        for (String s : getResources().getStringArray(R.array.customize_eq)) {
            eqBands.add(new CustomizeEqBean(0, s, 2f));
        }
        eqValueAdapter.notifyDataSetChanged();
    }

    /**
     * Type 0 follows an official preset and only clears grid rows, because the caller has already
     * drawn the chart. Type 1 follows a grid preset and only resets the official tabs and chart.
     * Any other value follows custom EQ and does both.
     */
    private void applyModeSelection(int type) {
        if (type == 0x00) {
            clearPresetSelection();
        } else if (type == 0x01) {
            refreshEqChart();
        } else {
            refreshEqChart();
            clearPresetSelection();
        }
    }

    /**
     * Clamps the mode before the lookup: 0x0F from a custom write becomes 3, and a negative byte
     * becomes 0.
     */
    private void showEqModeLabel(int eqType) {
        // 0原声 1低音 2高音 3自定义
        if (eqType >= 0x04) {
            eqType = 0x03;
        }
        if (eqType < 0) {
            eqType = 0;
        }
        int iconResId = iconResIds.get(eqType);
        String eqMode = eqModeNames.get(eqType);
        notifyParentEqMode(eqMode, ViewUtils.getDrawable(iconResId));
    }

    private void refreshEqChart() {
        // -1 matches none of the three official tabs, so their highlight is removed and the lamp
        // indicator hidden; the chart is regenerated with the same -1.
        updatePresetTabs(-1);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
    }

    private void initPresetSounds() {
        presetSounds.clear();

        String[] res = getResources().getStringArray(R.array.preset_sound_name);
        TypedArray mainIds = getResources().obtainTypedArray(R.array.f43_preset_sound_icon);
        TypedArray selectIds = getResources().obtainTypedArray(R.array.preset_sound_select_icon);


        // The loop length comes from the icon array, so the name and selected-icon arrays must be
        // at least as long. Item i gets type i + 3; for example, the first preset is type 3.
        for (int i = 0; i < mainIds.length(); i++) {
            presetSounds.add(new MenuItem(mainIds.getResourceId(i, 0), selectIds.getResourceId(i, 0), res[i], (i + 3)));
        }
        presetAdapter.notifyDataSetChanged();
        // TypedArrays are recycled after use, as the framework requires.
        mainIds.recycle();
        selectIds.recycle();

    }

    /**
     * Routes a device EQ reading by its mode byte: 0x02 and below go to the official page, 0x03 to
     * 0x0E to the preset grid, and anything higher to the custom page. For example, mode 5 shows
     * page 1 and selects the row of type 5, the third row. The mode comes from a signed byte, so
     * bytes 0x80 and up arrive negative and take the first branch.
     */
    private void applyEqSetting(int eqSettingChanged, List<Byte> list) {
        LogUtils.debug("eqSettingChanged=" + eqSettingChanged);
        if (eqSettingChanged <= 0x02) {
            switchPage(0);
            updatePresetTabs(eqSettingChanged);
            showEqModeLabel(eqSettingChanged);
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, eqSettingChanged);
            clearPresetSelection();
        } else if (eqSettingChanged <= 0x0E) {
            switchPage(1);

            updatePresetTabs(-1);
            int selectPosition = presetAdapter.getSelectPosition();
            if (selectPosition >= 0 && selectPosition < presetSounds.size()) {
                presetSounds.get(selectPosition).setSelect(false);
                presetAdapter.notifyItemChanged(selectPosition);
            }

            // Only the first row with a matching type is selected. If none matches, the grid is
            // left with no selection, since the old one was already cleared.
            for (int i = 0; i < presetSounds.size(); i++) {
                MenuItem menuItemBean = presetSounds.get(i);
                if (menuItemBean.getType() == eqSettingChanged) {
                    menuItemBean.setSelect(true);
                    presetAdapter.notifyItemChanged(i);
                    notifyParentEqMode(menuItemBean.getName(), ViewUtils.getDrawable(menuItemBean.getIcon()));
                    break;
                }
            }
            refreshEqChart();
        } else {
            switchPage(2);
            refreshEqChart();
            showEqModeLabel(3);
        }

        // Element 0 is the mode, so band i reads element i + 1. The list must hold at least bands
        // + 1 entries.
        for (int i = 0; i < eqBands.size(); i++) {
            CustomizeEqBean bean = eqBands.get(i);
            bean.setValue(list.get(i + 1));
        }
        eqValueAdapter.notifyDataSetChanged();
    }

    public void getBluetoothData() {
        // Sends three independent reads. Each callback checks isAdded, so replies that arrive
        // after the fragment is removed are dropped.
        HeadsetCommands4.getInstance().getEQStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取EQ: " + HexUtil.formatHexString(buff), 3);

                if (!isAdded()) return;

                if (buff.length >= 7) {
                    // Keeps the whole reply, including byte 0, as the template for later writes;
                    // only bytes 1 onward go to setEq.
                    eqBuff = buff;
                    List<Byte> list = new ArrayList<>();
                    for (int i = 1; i < buff.length; i++) {
                        list.add(buff[i]);
                    }
                    setEq(list);
                }
            }
        });

        // 降噪自适应
        HeadsetCommands4.getInstance().getNoiseAdaptive(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取降噪自适应状态: " + HexUtil.formatHexString(buff), 3);

                if (!isAdded()) return;

                if (buff.length >= 1) {
                    // Only a first byte of exactly 0x01 counts as enabled.
                    setNoiseAdaptiveState(buff[0] == 0x01);
                }
            }
        });

        // maf
        HeadsetCommands4.getInstance().getMAF(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取MAF状态: " + HexUtil.formatHexString(buff), 3);

                if (!isAdded()) return;

                if (buff.length >= 1) {
                    setMafModeUI(buff[0]);
                }
            }
        });
    }

    public void getCustomEq() {
        Log.e(TAG, "getCustomEq: --->" + this.getClass().getSimpleName());
    }

    /**
     * Shows the pane matching page and hides the other two, and highlights the matching tab. A
     * value other than 0, 1 or 2 hides all three panes.
     */
    private void switchPage(int page) {
        binding.clOfficial.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        customizeEqBinding.layoutCustomizeEqList.setVisibility(page == 2 ? View.VISIBLE : View.GONE);

        setTabState(binding.tvOfficialSound, page == 0);
        setTabState(binding.tvPresetSound, page == 1);
        setTabState(binding.tvCustomizeEq, page == 2);
    }

    private void setTabState(TextView tv, boolean isSelect) {
        tv.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        tv.setTextColor(isSelect ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72));
    }

    private void setPresetTabState(TextView tv, boolean isSelect) {
        tv.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        tv.setTextColor(isSelect ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72));
    }

    /**
     * Highlights the official tab for mode 0, 1 or 2. The indicator is repositioned first, then
     * hidden for any other mode.
     */
    private void updatePresetTabs(int eqType) {
        setPresetTabState(binding.tvBassSound, eqType == 1);
        setPresetTabState(binding.tvOriginalSound, eqType == 0);
        setPresetTabState(binding.tvHighSound, eqType == 2);
        updateIndicatorLayout(eqType);
        binding.ivLampModeSelect.setVisibility(eqType == 0 || eqType == 1 || eqType == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the indicator's constraints from scratch: it is pinned top and bottom to the switch
     * background and centred on the chosen tab. Any mode other than 0 or 1 anchors it to the
     * treble tab. It is then given a 14 dp square size, converted to pixels.
     */
    private void updateIndicatorLayout(int eqType) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.clOfficial);
        int indicatorId = binding.ivLampModeSelect.getId();
        constraintSet.clear(indicatorId);
        View anchor = eqType == 1 ? binding.tvBassSound : eqType == 0 ? binding.tvOriginalSound : binding.tvHighSound;
        int anchorId = anchor.getId();
        constraintSet.connect(indicatorId, ConstraintSet.TOP, binding.vChartSwitchBg.getId(), ConstraintSet.TOP);
        constraintSet.connect(indicatorId, ConstraintSet.BOTTOM, binding.vChartSwitchBg.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(indicatorId, ConstraintSet.START, anchorId, ConstraintSet.START);
        constraintSet.connect(indicatorId, ConstraintSet.END, anchorId, ConstraintSet.END);
        constraintSet.applyTo(binding.clOfficial);
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        params.height = DensityUtils.dp2px(requireContext(), 14);
        params.width = DensityUtils.dp2px(requireContext(), 14);
        binding.ivLampModeSelect.setLayoutParams(params);
    }

    /**
     * Writes an official mode (0, 1 or 2) into byte 1 of the stored buffer. On a 0x00 reply it
     * highlights the tab, updates the parent label and chart, then clears the grid rows.
     */
    private void applyEqPreset(int type) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        if (eqBuff.length < 7) {
            LogUtils.debugWithType(TAG, "initRv: eqBuff数组小于7" + eqBuff, 3);
            return;
        }
        eqBuff[1] = (byte) type;
        HeadsetCommands4.getInstance().setEQ(eqBuff, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0x00) {
                    updatePresetTabs(type);
                    showEqModeLabel(type);
                    LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, type);
                    applyModeSelection(0);
                }
            }
        });
    }

    private void notifyParentEqMode(String eqMode, Drawable drawable) {
        // Does nothing when the parent is not an F051MainFragment.
        Fragment parent = getParentFragment();
        if (parent instanceof F051MainFragment) {
            ((F051MainFragment) parent).eqMode(eqMode, drawable);
        }
    }

    /**
     * Element 0 is the mode byte. A null list is ignored; an empty list fails at get(0).
     */
    public void setEq(List<Byte> list) {
        if (list != null) {
            int eqSettingChanged = list.get(0);
            applyEqSetting(eqSettingChanged, list);
        }
    }

    /**
     * Returns the static single-earbud flag and shows a toast only when asked to; callers abort on
     * true.
     */
    public boolean isSingleHeader(boolean isToast) {
        if (F051MainFragment.singleHeader && isToast) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return F051MainFragment.singleHeader;
    }

    /**
     * Only stores the state and swaps the switch image; nothing is sent to the device.
     */
    public void setNoiseAdaptiveState(boolean enabled) {
        this.noiseAdaptiveEnabled = enabled;
        if (this.noiseAdaptiveEnabled) {
            ViewUtils.setImage(binding.ivNoiseAdaptiveSwitch, true, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
        } else {
            ViewUtils.setImage(binding.ivNoiseAdaptiveSwitch, false, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
        }
    }

    /**
     * Updates only the stored flag and icon; the switch's own click handler just shows a hint.
     */
    public void setEqAdaptiveState(boolean enabled) {
        this.adaptiveEqState = enabled;
        if (this.adaptiveEqState) {
            ViewUtils.setImage(binding.ivEqAdaptiveSwitch, true, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
        } else {
            ViewUtils.setImage(binding.ivEqAdaptiveSwitch, false, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
        }
    }

    /**
     * Resets all three MAF controls to the unselected look, then highlights the one for mode. A
     * value outside 0 to 2 leaves all three unselected.
     */
    public void setMafModeUI(int mode) {
        mafMode = mode;
        binding.ivMafClose.setImageResource(R.drawable.f041_maf_off);
        binding.tvMafClose.setTextColor(getResources().getColor(R.color.color_5e5e5e));
        binding.ivMafNoise.setImageResource(R.drawable.fiil_cc_pro2_noise);
        binding.tvMafNoise.setTextColor(getResources().getColor(R.color.color_5e5e5e));
        binding.ivMafOpen.setImageResource(R.drawable.fiil_cc_pro2_open);
        binding.tvMafOpen.setTextColor(getResources().getColor(R.color.color_5e5e5e));
        switch (mafMode) {
            case 0x00:
                binding.ivMafClose.setImageResource(R.drawable.f046_maf_off_select);
                binding.tvMafClose.setTextColor(getResources().getColor(R.color.color_DEBB72));
                break;
            case 0x01:
                binding.ivMafNoise.setImageResource(R.drawable.f046_noise_select);
                binding.tvMafNoise.setTextColor(getResources().getColor(R.color.color_DEBB72));
                break;
            case 0x02:
                binding.ivMafOpen.setImageResource(R.drawable.f046_open_select);
                binding.tvMafOpen.setTextColor(getResources().getColor(R.color.color_DEBB72));
                break;
            default:
                break;
        }
    }

    private void setMafMode(int mode) {
        if (isSingleHeader(true)) return;
        LogUtils.debugTag(TAG, "setMafMode: " + mode);
        if (cloudSoundActive) {
            ToastUtils.showToast(getContext(), "请先关闭云感调音, 再操作MAF");
            return;
        }
        HeadsetCommands4.getInstance().setMAF((byte) mode, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 设置MAF状态: " + HexUtil.formatHexString(buff), 3);
            }

            @Override
            public void timeout() {
                LogUtils.debugWithType(TAG, "onRead: 设置MAF状态超时", 3);
            }
        });
        // The UI changes as soon as the request is issued, without waiting for the reply; neither
        // the reply nor a timeout changes it afterwards.
        setMafModeUI(mode);
    }

}
