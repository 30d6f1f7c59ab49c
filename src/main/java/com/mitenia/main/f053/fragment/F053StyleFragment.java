/*
 * Reads and changes a connected earphone's sound settings over Bluetooth and shows them: the EQ
 * mode (three fixed modes, a grid of presets, or custom band values), the MAF mode, and three
 * adaptive switches. getBluetoothData sends read requests, and their callbacks fill the fields and
 * views. Click handlers send writes through BluetoothCommands. Most of them change the UI only
 * when the reply's first byte is 0, but setMafMode updates the UI at once. eqBuffer keeps the last
 * EQ read reply and is reused as every EQ write payload, with byte 1 as the mode and the bytes
 * from 2 on as band values. The mode name and icon go to the parent F053MainFragment, whose static
 * earphoneConnected and singleEarMode flags gate most actions.
 */
package com.mitenia.main.f053.fragment;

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
import com.mitenia.f002.databinding.FragmentF53StyleBinding;
import com.mitenia.f002.databinding.LayoutF43CustomizeEqBinding;
import com.mitenia.main.f043.ui.adapter.PresetSoundAdapter;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f053.adapter.F053CustomizeEqValueAdapter;
import com.mitenia.main.bluetooth2.BluetoothCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class F053StyleFragment extends BaseFragment {

    /**
     * One bean per name in R.array.customize_eq, shared with eqValueAdapter for display. EQ reads
     * and slider moves change the values, and saveCustomEq copies them into eqBuffer.
     */
    private final ArrayList<CustomizeEqBean> eqBands = new ArrayList<>();
    private final F053CustomizeEqValueAdapter eqValueAdapter = new F053CustomizeEqValueAdapter(eqBands);
    /**
     * modeIcons and modeNames are parallel lists filled by initModeData. Index 0 to 2 match EQ
     * mode bytes original, bass and high, and 3 is custom. updateModeLabel clamps its index into
     * 0..3.
     */
    private final List<Integer> modeIcons = new ArrayList<>();
    private final List<String> modeNames = new ArrayList<>();
    private FragmentF53StyleBinding binding;
    private LayoutF43CustomizeEqBinding customizeEqBinding;

    /**
     * Sends five independent reads whose replies may arrive in any order. Each callback returns
     * early once the fragment is no longer added, because the setters it calls use binding and
     * getResources().
     */
    public void getBluetoothData() {
        BluetoothCommands.getInstance().getEQStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取EQ: " + HexUtil.formatHexString(buff), 3);

                if (!isAdded()) {
                    return;
                }

                // Replies shorter than 7 bytes are ignored. Byte 0 is dropped from the list, so
                // the list starts with the mode byte. For example, a reply [x, 3, v1..v5] becomes
                // [3, v1..v5] and selects preset mode 3.
                if (buff.length >= 7) {

                    // The whole reply, byte 0 included, is kept before parsing, because later EQ
                    // writes send this same array back with bytes from index 1 replaced.
                    eqBuffer = buff;

                    ArrayList<Byte> bytes = new ArrayList<>();
                    for (int i = 1; i < buff.length; i++) {
                        bytes.add(buff[i]);
                    }
                    setEq(bytes);
                }
            }
        });


        BluetoothCommands.getInstance().getNoiseAdaptive(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取降噪自适应状态: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded())
                    return;

                if (buff.length >= 1) {
                    // Only 0x01 counts as on, and any other first byte counts as off.
                    setNoiseAdaptiveState(buff[0] == 0x01 ? true : false);
                }
            }
        });

        BluetoothCommands.getInstance().getMAF(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取MAF状态: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded())
                    return;

                if (buff.length >= 1) {
                    // The byte widens to int with its sign, so a byte above 0x7F arrives negative
                    // and matches no case in setMafModeUI, which leaves every option unselected.
                    setMafModeUI(buff[0]);
                }
            }
        });

        BluetoothCommands.getInstance().getEarAdaptive(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取耳道自适应状态: " + HexUtil.formatHexString(buff), 3);

                if (!isAdded())
                    return;

                if (buff.length >= 1) {
                    setEarAdaptiveState(buff[0] == 0x01 ? true : false);

                }
            }
        });

        BluetoothCommands.getInstance().getEQAdaptive(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取eq自适应状态: " + HexUtil.formatHexString(buff), 3);

                if (!isAdded())
                    return;

                if (buff.length >= 1) {
                    setEqAdaptiveState(buff[0] == 0x01 ? true : false);
                }
            }
        });
    }

    /**
     * Each of these setters stores the flag that the next click toggles from, then swaps the
     * switch image.
     */
    public void setNoiseAdaptiveState(boolean state) {
        noiseAdaptive = state;
        ViewUtils.setImage(binding.ivNoiseAdaptiveSwitch,state, R.mipmap.f042_on_icon,R.mipmap.f042_off_icon);
    }

    public void setEarAdaptiveState(boolean state) {
        earAdaptive = state;
        ViewUtils.setImage(binding.ivEarAdaptiveSwitch,state, R.mipmap.f042_on_icon,R.mipmap.f042_off_icon);
    }


    public void setEqAdaptiveState(boolean state) {
        eqAdaptive = state;
        ViewUtils.setImage(binding.ivEqAdaptiveSwitch,state, R.mipmap.f042_on_icon,R.mipmap.f042_off_icon);
    }

    /**
     * 根据参数设置MAF更新UI状态
     */
    public void setMafModeUI(int mafParam) {
        //保存MAF 状态
        mafMode = mafParam;

        // Every option is reset to its unselected image and grey text first, and the switch below
        // highlights at most one. A value outside 0..4 leaves all five unselected. Note that 3 is
        // listen and 4 is wind.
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

        switch (mafParam) {
            case 0:
                binding.ivMafClose.setImageResource(R.drawable.f046_maf_off_select);
                binding.tvMafClose.setTextColor(getResources().getColor(R.color.color_DEBB72));

                break;
            case 1:
                binding.ivMafNoise.setImageResource(R.drawable.f046_noise_select);
                binding.tvMafNoise.setTextColor(getResources().getColor(R.color.color_DEBB72));
                break;
            case 2:
                binding.ivMafOpen.setImageResource(R.drawable.f046_open_select);
                binding.tvMafOpen.setTextColor(getResources().getColor(R.color.color_DEBB72));
                break;
            case 3:
                binding.ivMafListen.setImageResource(R.drawable.f046_listen_select);
                binding.tvMafListen.setTextColor(getResources().getColor(R.color.color_DEBB72));
                break;
            case 4:
                binding.ivMafWind.setImageResource(R.drawable.f046_wind_select);
                binding.tvMafWind.setTextColor(getResources().getColor(R.color.color_DEBB72));
                break;
        }
    }

    private static final String TAG = "F053StyleFragment";
    /**
     * 设置耳道自适应开关
     */
    private boolean earAdaptive;
    /**
     * 设置降噪自适应开关
     */
    private boolean noiseAdaptive;
    /**
     * 设置eq环境自适应开关
     */
    private boolean eqAdaptive;

    private int mafMode;

    /**
     * When true, setMafMode shows a toast and sends nothing.
     */
    private boolean cloudTuneEnabled;
    private final ArrayList<MenuItem> presetSounds = new ArrayList<>();
    private final PresetSoundAdapter presetSoundAdapter = new PresetSoundAdapter(presetSounds);

    private int selectedEqIndex;
    private int selectedEqValue;

    private boolean pendingUpdate;


    /**
     * The icon and text handlers map to fixed MAF values: close 0, noise 1, open 2, listen 3, wind
     * 4.
     */
    private void onMafOpenClick(View view) {
        setMafMode(2);
    }

    private void onMafWindClick(View view) {
        setMafMode(4);
    }

    private void onMafWindTapClick(View view) {
        setMafMode(4);
    }

    private void onMafListenClick(View view) {
        setMafMode(3);
    }

    private void onMafListenTapClick(View view) {
        setMafMode(3);
    }

    /**
     * The connection is checked before single-ear mode, which shows its own toast. The target is
     * the opposite of the stored flag, so each click requests a toggle.
     */
    private void onEarAdaptiveClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true))
            return;


        final boolean targetEarAdaptive = !earAdaptive;
        BluetoothCommands.getInstance().setEarAdaptive(targetEarAdaptive, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置耳道自适应: " + HexUtil.formatHexString(buff), 3);
                // The state changes only when the first reply byte is 0, to the value that was
                // requested.
                if (buff.length >= 1 && buff[0] == 0) {
                    setEarAdaptiveState(targetEarAdaptive);
                } else {
                    ToastUtils.showToast(getContext(), "耳道自适应设置失败");
                }
            }
        });
    }


    /**
     * This follows the same pattern as the ear switch. The stored flag changes only after a reply
     * whose first byte is 0.
     */
    private void onNoiseAdaptiveClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true))
            return;

        final boolean targetNoiseAdaptive = !noiseAdaptive;
        BluetoothCommands.getInstance().setNoiseAdaptive(targetNoiseAdaptive, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置降噪自适应: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0) {
                    setNoiseAdaptiveState(targetNoiseAdaptive);
                } else {
                    ToastUtils.showToast(getContext(), "环境自适应设置失败");
                }
            }
        });
    }

    /**
     * The warning toast shows on every click, even when the connection or single-ear check then
     * stops the request.
     */
    private void onEqAdaptiveClick(View view) {
        ToastUtils.showToast(getContext(), "自适应EQ调节关闭会影响体验, 不建议关闭");

        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }

        if (isSingleHeader(true))
            return;


        final boolean targetEqAdaptive = !eqAdaptive;
        BluetoothCommands.getInstance().setEQAdaptive(targetEqAdaptive, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置自适应eq: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0) {
                    setEqAdaptiveState(targetEqAdaptive);
                } else {
                    ToastUtils.showToast(getContext(), "自适应eq设置失败");
                }
            }
        });
    }

    /**
     * Tab 0 shows the three fixed modes with the chart, tab 1 the preset grid, and tab 2 the
     * custom band sliders.
     */
    private void onEqTabClick(View view) {
        showEqTab(0);
    }

    private void onPresetTabClick(View view) {
        showEqTab(1);
    }

    private void onCustomTabClick(View view) {
        showEqTab(2);
    }

    /**
     * The numbers passed are the EQ mode bytes: original 0, bass 1, high 2.
     */
    private void onBassPresetClick(View view) {
        applyPresetEq(1);
    }

    private void onOriginalPresetClick(View view) {
        applyPresetEq(0);
    }

    private void onHighPresetClick(View view) {
        applyPresetEq(2);
    }

    private void onPresetItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isSingleHeader(true))
            return;

        // The old selection is read before sending, so the callback can clear that item even
        // though the adapter may have changed meanwhile.
        int selectedPosition = presetSoundAdapter.getSelectPosition();

        // Tapping the preset that is already selected sends nothing.
        if (position == selectedPosition) {
            return;
        }

        MenuItem item = presetSounds.get(position);
        int type = item.getType();
        // eqBuffer stays empty until an EQ read reply of at least 7 bytes arrives, so no write can
        // be built before that.
        if (eqBuffer.length < 7) {
            LogUtils.d(TAG, "initRv: eqBuff数组小于7" + eqBuffer, 3);
            return;
        }
        //第二帧为eq模式
        eqBuffer[1] = (byte) type;

        // Byte 1 is overwritten before the reply arrives, so it keeps the new type whether or not
        // the write succeeds. The item's type is its mode byte, from 3 upward.
        BluetoothCommands.getInstance().setEQ(eqBuffer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1) {
                    if (buff[0] == 0) {

                        // 取消之前的选择项（如果有且有效）
                        if (selectedPosition >= 0 && selectedPosition < presetSounds.size()) {
                            presetSounds.get(selectedPosition).setSelect(false);
                            presetSoundAdapter.notifyItemChanged(selectedPosition);
                        }

                        // 设置新的选择项
                        item.setSelect(true);

                        notifyEqMode(item.getName(), ViewUtils.getDrawable(item.getIcon()));
                        presetSoundAdapter.notifyItemChanged(position);
                        // Mode 1 in updatePresetHighlight clears the fixed-mode buttons and chart,
                        // because a preset has replaced them.
                        updatePresetHighlight(1);
                    }
                }
            }
        });

    }

    /**
     * A slider move only updates the local bean. Nothing is sent until save or reset.
     */
    private void onEqProgressChanged(int progress, int index) {
        LogUtils.d("progress=" + progress);
        CustomizeEqBean bean = eqBands.get(index);

        selectedEqIndex = index;
        // The value before this move is read first, so the single-ear branch can put it back.
        selectedEqValue = bean.getValue();

        // In single-ear mode the bean keeps its old value, and redrawing the adapter moves the
        // slider back to it.
        if (isSingleHeader(true)) {
            // 使用缓存的数据
            bean.setValue(selectedEqValue);
            eqValueAdapter.notifyDataSetChanged();

            return;
        }

        bean.setValue(progress);
    }

    private void onCustomEqClick(View view) {
        if (isSingleHeader(true))
            return;

        // The parent label switches to custom before the write reply arrives.
        notifyEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));

        saveCustomEq();
    }

    private void onResetEqClick(View view) {
        if (isSingleHeader(true))
            return;

        eqBackup.clear();
        eqBackup.addAll(eqBands);

        // Every band is set to 0 locally, then saved as a custom EQ in the same way as the save
        // button.
        for (CustomizeEqBean bean : eqBands) {
            bean.setValue(0);
        }
        eqValueAdapter.notifyDataSetChanged();
        notifyEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));

        saveCustomEq();

    }

    /**
     * Each MAF option has its icon and its text wired to handlers that send the same mode.
     */
    private void initListener() {
        binding.tvOfficialSound.setOnClickListener(v -> onEqTabClick(v));
        binding.tvPresetSound.setOnClickListener(v -> onPresetTabClick(v));
        binding.tvCustomizeEq.setOnClickListener(v -> onCustomTabClick(v));
        binding.tvBassSound.setOnClickListener(v -> onBassPresetClick(v));
        binding.tvOriginalSound.setOnClickListener(v -> onOriginalPresetClick(v));
        binding.tvHighSound.setOnClickListener(v -> onHighPresetClick(v));

        binding.tvMafClose.setOnClickListener(v -> onMafOffClick(v));
        binding.ivMafClose.setOnClickListener(v -> onMafOffTapClick(v));
        binding.ivMafNoise.setOnClickListener(v -> onMafNoiseClick(v));
        binding.tvMafNoise.setOnClickListener(v -> onMafNoiseTapClick(v));
        binding.ivMafOpen.setOnClickListener(v -> onMafOpenTapClick(v));
        binding.tvMafOpen.setOnClickListener(v -> onMafOpenClick(v));
        binding.ivMafWind.setOnClickListener(v -> onMafWindClick(v));
        binding.tvMafWind.setOnClickListener(v -> onMafWindTapClick(v));
        binding.ivMafListen.setOnClickListener(v -> onMafListenClick(v));
        binding.tvMafListen.setOnClickListener(v -> onMafListenTapClick(v));
        binding.ivEarAdaptiveSwitch.setOnClickListener(v -> onEarAdaptiveClick(v));
        binding.ivNoiseAdaptiveSwitch.setOnClickListener(v -> onNoiseAdaptiveClick(v));
        binding.ivEqAdaptiveSwitch.setOnClickListener(v -> onEqAdaptiveClick(v));

    }

    private void onMafOffClick(View view) {
        setMafMode(0);
    }

    /**
     * The single-ear check comes before the cloud-tune check. The reply and timeout are only
     * logged, and the UI is set right after the request goes out without waiting for either.
     */
    private void setMafMode(int mode) {
        if (isSingleHeader(true))
            return;

        LogUtils.d(TAG, "setMafMode: " + mode);

        if (cloudTuneEnabled) {
            ToastUtils.showToast(getContext(), "请先关闭云感调音, 再操作MAF");
            return;
        }

        BluetoothCommands.getInstance().setMAF((byte) mode, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置MAF状态: " + HexUtil.formatHexString(buff), 3);
            }

            @Override
            public void timeout() {
                LogUtils.d(TAG, "onRead: 设置MAF状态超时", 3);
            }
        });
        setMafModeUI(mode);
    }


    /**
     * Unlike the preset grid, this path also checks the connection. On a 0 reply it highlights the
     * button, moves the indicator, sets the label and chart for the mode, and then clears any
     * preset highlight.
     */
    private void applyPresetEq(int type) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true))
            return;

        if (eqBuffer.length < 7) {
            LogUtils.d(TAG, "initRv: eqBuff数组小于7" + eqBuffer, 3);
            return;
        }
        //第二帧为eq模式
        eqBuffer[1] = (byte) type;

        BluetoothCommands.getInstance().setEQ(eqBuffer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1) {
                    if (buff[0] == 0) {
                        updateModeButtons(type);
                        updateModeLabel(type);
                        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, type);
                        updatePresetHighlight(0);
                    }
                }
            }
        });
    }

    private void onMafOffTapClick(View view) {
        setMafMode(0);
    }

    /**
     * An index outside 0..2 hides all three panes and leaves all tabs unselected.
     */
    private void showEqTab(int tabIndex) {
        binding.clOfficial.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
        customizeEqBinding.layoutCustomizeEqList.setVisibility(tabIndex == 2 ? View.VISIBLE : View.GONE);

        styleTab(binding.tvOfficialSound, tabIndex == 0);
        styleTab(binding.tvPresetSound, tabIndex == 1);
        styleTab(binding.tvCustomizeEq, tabIndex == 2);
    }

    /**
     * A selected tab gets the rounded gold background with dark text. An unselected tab has no
     * background and gold text.
     */
    private void styleTab(TextView textView, boolean selected) {
        textView.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        textView.setTextColor(selected ?
                getResources().getColor(R.color.color_3D4842) :
                getResources().getColor(R.color.color_DEBB72)
        );
    }

    private void onMafNoiseClick(View view) {
        setMafMode(1);
    }

    private void styleModeText(TextView textView, boolean selected) {
        textView.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        textView.setTextColor(selected ?
                getResources().getColor(R.color.color_3D4842) :
                getResources().getColor(R.color.color_DEBB72)
        );
    }

    /**
     * Mode -1, or any value outside 0..2, unhighlights all three buttons and hides the indicator.
     * updateIndicatorPosition still runs and anchors it on the high button.
     */
    private void updateModeButtons(int mode) {
        styleModeText(binding.tvBassSound, mode == 1);
        styleModeText(binding.tvOriginalSound, mode == 0);
        styleModeText(binding.tvHighSound, mode == 2);
        updateIndicatorPosition(mode);
        binding.ivLampModeSelect.setVisibility(mode == 0 || mode == 1 || mode == 2 ? View.VISIBLE : View.GONE);
    }

    private void onMafNoiseTapClick(View view) {
        setMafMode(1);
    }

    /**
     * -1 tells the buttons and the chart helper that no fixed mode is active, and is used when a
     * preset or custom EQ is shown.
     */
    private void resetLineChart() {
        updateModeButtons(-1);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
    }

    private void onMafOpenTapClick(View view) {
        setMafMode(2);
    }

    /**
     * Reads the parent's static flag. The toast shows only when asked, and callers return when the
     * result is true.
     */
    public boolean isSingleHeader(boolean showToast) {
        if (F053MainFragment.singleEarMode && showToast) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }

        return F053MainFragment.singleEarMode;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The included layout binding is kept separately because the custom EQ list, save and
        // reset controls live in it.
        binding = FragmentF53StyleBinding.inflate(inflater, container, false);
        customizeEqBinding = binding.includeCustomize;

        // Order matters: the chart and mode lists are set up before the lists and listeners that
        // can use them.
        initModeData();
        setupRecyclerViews();
        initListener();

        return binding.getRoot();
    }

    /**
     * The chart is set up here, before any EQ reply can call generateLineData on it.
     */
    private void initModeData() {
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);


        modeIcons.add(R.drawable.ic_f43_eq_original_sound);
        modeIcons.add(R.drawable.ic_f43_eq_bass_sound);
        modeIcons.add(R.drawable.ic_f43_eq_high_sound);
        modeIcons.add(R.drawable.ic_f43_eq_customize);

        modeNames.add("原声");
        modeNames.add("低音");
        modeNames.add("高音");
        modeNames.add("自定义");
    }

    /**
     * The indicator is re-anchored on each call. Its old constraints are cleared, it is centred
     * vertically on binding.vChartSwitchBg and horizontally on the target. Any mode other than 0 or 1 targets
     * binding.tvHighSound.
     */
    private void updateIndicatorPosition(int mode) {
        // The current constraints of clOfficial are cloned, so only the indicator's constraints
        // change when the set is applied.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.clOfficial);

        int indicatorId = binding.ivLampModeSelect.getId();
        constraintSet.clear(indicatorId);
        View targetView = mode == 1 ? binding.tvBassSound : mode == 0 ? binding.tvOriginalSound : binding.tvHighSound;
        int targetId = targetView.getId();
        // 3, 4, 6 and 7 are ConstraintSet TOP, BOTTOM, START and END. Linking both of each pair
        // centres the view.
        constraintSet.connect(indicatorId, 3, binding.vChartSwitchBg.getId(), 3);
        constraintSet.connect(indicatorId, 4, binding.vChartSwitchBg.getId(), 4);
        constraintSet.connect(indicatorId, 6, targetId, 6);
        constraintSet.connect(indicatorId, 7, targetId, 7);
        constraintSet.applyTo(binding.clOfficial);

        // After the constraints are applied, the indicator is fixed to a 14 dp square.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        params.height = DensityUtils.dp2px(requireContext(), 14);
        params.width = DensityUtils.dp2px(requireContext(), 14);
        binding.ivLampModeSelect.setLayoutParams(params);
    }

    /**
     * Element 0 is the mode byte and the rest are band values in order. getBluetoothData always
     * passes at least six elements.
     */
    public void setEq(List<Byte> eqList) {
        if (eqList == null) {
            return;
        }

        applyEqSettings(eqList.get(0), eqList);
    }

    private ArrayList<CustomizeEqBean> eqBackup = new ArrayList<>();

    /**
     * Starts empty and is replaced by each EQ read reply. The write paths check its length before
     * changing it.
     */
    private byte[] eqBuffer = {};

    private boolean isLoaded = false;

    /**
     * Only writes a log line and reads nothing.
     */
    public void getCustomEq() {
        Log.e(TAG, "getCustomEq: --->" + this.getClass().getSimpleName());
    }

    /**
     * eqMode is a signed byte, so a byte above 0x7F arrives negative and takes the first branch.
     * updateModeButtons then highlights nothing and updateModeLabel clamps to original. Mode 15
     * (0x0F, what saveCustomEq writes) takes the last branch.
     */
    private void applyEqSettings(int eqMode, List<Byte> eqData) {
        LogUtils.d("eqSettingChanged=" + eqMode);

        //eqMode 0~2: 原声, 低音, 高音; 3~14: 预设音效; 其余: 自定义
        if (eqMode <= 2) {
            showEqTab(0);
            updateModeButtons(eqMode);
            updateModeLabel(eqMode);
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, eqMode);
            // A fixed mode is active, so any preset highlight left from an earlier read is
            // cleared.
            clearPresetSelection();
        } else if (eqMode <= 14) {
            showEqTab(1);
            updateModeButtons(-1);
            // 取消之前的选择项（如果有且有效）

            int preSelectPosition = presetSoundAdapter.getSelectPosition();

            // Clears the previous highlight before looking for the new one.
            if (preSelectPosition >= 0 && preSelectPosition < presetSounds.size()) {
                presetSounds.get(preSelectPosition).setSelect(false);
                presetSoundAdapter.notifyItemChanged(preSelectPosition);

            }

            // Presets have types 3 upward (see loadPresetSounds). The first match is selected. If
            // no item matches, none is selected and the parent label keeps its old value.
            for (int i = 0; i < presetSounds.size(); i++) {

                MenuItem item = presetSounds.get(i);
                int type = item.getType();
                if (type == eqMode) {
                    item.setSelect(true);
                    presetSoundAdapter.notifyItemChanged(i);
                    //更新模式图标

                    notifyEqMode(item.getName(), ViewUtils.getDrawable(item.getIcon()));

                    break;
                }
            }

            resetLineChart();
        } else {
            showEqTab(2);
            resetLineChart();
            updateModeLabel(3);
        }

        // Band i reads element i + 1, because element 0 is the mode. eqData must hold at least one
        // more element than there are bands, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < eqBands.size(); i++) {
            CustomizeEqBean bean = eqBands.get(i);
            bean.setValue(eqData.get(i + 1));
        }
        eqValueAdapter.notifyDataSetChanged();
    }


    /**
     * Deselects every preset. The adapter position is set to -1 only when the list has at least
     * one item.
     */
    private void clearPresetSelection() {
        for (MenuItem item : presetSounds) {

            item.setSelect(false);
            presetSoundAdapter.setSelectPosition(-1);
        }
        presetSoundAdapter.notifyDataSetChanged();
    }

    /**
     * Sets mode byte 15, which applyEqSettings maps to the custom tab on the next read, and writes
     * band i to index i + 2. For example, bands [3, 0, -2, 0, 1] give [b0, 0x0F, 3, 0, -2, 0, 1].
     */
    private void saveCustomEq() {
        LogUtils.d(TAG, "setCustomizeEq: " + eqBands, 3);

        // Band writes need room for every band after index 1. A 7-byte buffer holds five band
        // values, and a longer band list would overrun it.
        if (eqBuffer.length < 7) {
            LogUtils.d(TAG, "initRv: eqBuff数组小于7" + eqBuffer, 3);
            return;
        }
        //第二帧为eq模式, 其后为自定义各频段的值
        eqBuffer[1] = 0x0F;

        for (int i = 0; i < eqBands.size(); i++) {
            CustomizeEqBean bean = eqBands.get(i);
            // The cast keeps only the low 8 bits, so a value outside -128..127 wraps around.
            eqBuffer[i + 2] = (byte) bean.getValue();
        }

        BluetoothCommands.getInstance().setEQ(eqBuffer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1) {
                    if (buff[0] == 0) {
                        ToastUtils.showToast(getContext(), "保存成功");
                        updatePresetHighlight(2);
                        eqValueAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 0 means a fixed mode was set, so presets are cleared. 1 means a preset was set, so the fixed
     * buttons and chart are reset. Any other value, such as 2 for custom, resets both.
     */
    private void updatePresetHighlight(int eqType) {
        if (eqType == 0) {
            clearPresetSelection();
        } else if (eqType == 1) {
            //重置线形表
            resetLineChart();
        } else {
            resetLineChart();
            //重置预设高亮
            clearPresetSelection();

        }


    }

    // 加载预设音效
    private void loadPresetSounds() {
        // Each preset gets type i + 3, so the first preset is mode 3, matching the 3..14 range in
        // applyEqSettings. The loop length comes from the icon array, and the name and
        // selected-icon arrays are indexed with the same i.
        presetSounds.clear();
        String[] names = getResources().getStringArray(R.array.preset_sound_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.f43_preset_sound_icon);
        TypedArray selectIcons = getResources().obtainTypedArray(R.array.preset_sound_select_icon);

        for (int i = 0; i < icons.length(); i++) {
            presetSounds.add(new MenuItem(
                    icons.getResourceId(i, 0),
                    selectIcons.getResourceId(i, 0),
                    names[i],
                    i + 3
            ));
        }

        presetSoundAdapter.notifyDataSetChanged();

        // Both TypedArrays are recycled only after all resource ids have been read.
        icons.recycle();
        selectIcons.recycle();
    }

    /**
     * Clamps into the four labels: 7 becomes 3 (custom) and -1 becomes 0 (original).
     */
    private void updateModeLabel(int eqMode) {
        if (eqMode >= 4) {
            eqMode = 3;
        }
        if (eqMode < 0) {
            eqMode = 0;
        }
        notifyEqMode(modeNames.get(eqMode), ViewUtils.getDrawable(modeIcons.get(eqMode)));
    }


    private void setupRecyclerViews() {
        //装配预设音效
        loadPresetSounds();

        // Presets are shown in a grid of four columns.
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));

        binding.rvList.setAdapter(presetSoundAdapter);
        presetSoundAdapter.setOnItemClickListener((a, v, p) -> onPresetItemClick(a, v, p));
        customizeEqBinding.rvEqList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        customizeEqBinding.rvEqList.setAdapter(eqValueAdapter);
        eqValueAdapter.setOnProgressChangeListener((p, i) -> onEqProgressChanged(p, i));
        customizeEqBinding.tvSaveEq.setOnClickListener(v -> onCustomEqClick(v));
        customizeEqBinding.tv0db.setOnClickListener(v -> onResetEqClick(v));

        // Every band starts at value 0. The list is cleared and refilled on each call, then shown
        // by the adapter.
        eqBands.clear();
        for (String eqName : getResources().getStringArray(R.array.customize_eq)) {
            // Every band starts at value 0. The list is cleared and refilled on each call.
            eqBands.add(new CustomizeEqBean(0, eqName, 2.0F));
        }
        eqValueAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the parent is not F053MainFragment, so the label and icon update is
     * dropped.
     */
    private void notifyEqMode(String name, Drawable icon) {
        Fragment parent = getParentFragment();
        if (parent instanceof F053MainFragment) {
            ((F053MainFragment) parent).eqMode(name, icon);
        }
    }
}
