/*
 * Drives a headset style screen: it reads spatial audio, EQ, MAF mode and playback state through
 * HeadsetCommands callbacks, and it sends changes when the user taps tabs, official chips, grid
 * presets, EQ sliders, MAF icons or music buttons. The EQ reply is kept in eqBuff, with byte 1 as
 * the EQ type and band values from byte 2. Every EQ write edits that buffer in place and sends all
 * of it, so a read must fill it before any EQ change goes out. applyEqSettings maps the type to a
 * panel: 0–2 official chips, 3–14 preset grid, any other type the custom sliders. spatialAudioOn
 * overrides this. Titles and icons go up to a parent F046MainFragment. The spatial toggle,
 * official presets and music controls first check that fragment's static isShowing flag.
 */
package com.mitenia.main.f046.fragment;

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
import com.mitenia.f002.databinding.FragmentF46StyleBinding;
import com.mitenia.f002.databinding.LayoutF43CustomizeEqBinding;
import com.mitenia.main.f043.ui.adapter.PresetSoundAdapter;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f046.adapter.F046CustomizeEqValueAdapter;
import com.mitenia.main.bluetooth2.HeadsetCommands;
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
 * F46风格Fragment。
 *
 * <p>页面布局: {@code R.layout.fragment_f46_style}。</p>
 * <p>页面作用: 展示降噪模式、空间音效、官方音效、预设音效、自定义 EQ 和播放控制等风格能力。</p>
 * <p>关键交互: 空间音效、官方音效、预设 EQ、自定义 EQ 保存、降噪、播放控制均会通过 HeadsetCommands 下发。</p>
 */
public class F046StyleFragment extends BaseFragment {

    private static final String TAG = "F046StyleFragment";
    /**
     * View binding for the whole page, set in onCreateView. Every UI method and callback reaches
     * views through it, so it must be assigned before any of them runs.
     */
    private FragmentF46StyleBinding binding;
    /**
     * Binding of the included custom EQ layout, taken from binding.includeCustomize. It holds the
     * band slider list, the save button and the 0 dB reset button.
     */
    private LayoutF43CustomizeEqBinding customEqBinding;

    // 预设音效
    private final ArrayList<MenuItem> presetSounds = new ArrayList<>();
    /**
     * The adapter is built on presetSounds itself, so loadPresetSounds and applyEqSettings change
     * that list and then only notify the adapter.
     */
    private final PresetSoundAdapter presetAdapter = new PresetSoundAdapter(presetSounds);

    // 自定义eq
    private final ArrayList<CustomizeEqBean> customEqBands = new ArrayList<>();
    /**
     * Band beans are shared with the adapter. Slider moves write into them through
     * onEqProgressChanged, and sendCustomEq reads them back into eqBuff.
     */
    private final F046CustomizeEqValueAdapter customEqAdapter = new F046CustomizeEqValueAdapter(customEqBands);

    /**
     * Filled only by onResetCustomClick, just before the bands are zeroed.
     */
    private ArrayList<CustomizeEqBean> customEqBackup = new ArrayList<>();

    // 用于保存从设备读取的完整eq数组
    private byte[] eqBuff = new byte[0];
    /**
     * Mirrors the device spatial audio switch. It is set from getSpatialAudioStatus, from a
     * successful toggle, or cleared when an EQ write first turns spatial audio off.
     * applyEqSettings checks it before looking at the EQ type.
     */
    private boolean spatialAudioOn;

    // 播放状态：true=播放, false=暂停
    private boolean musicPlaying = false;

    /**
     * title icon
     */
    private final List<Integer> presetIcons = new ArrayList<>();

    /**
     * title string
     */
    private final List<String> presetNames = new ArrayList<>();

    /**
     * Inflates the page and wires it. binding must exist first, because initPresetData, initViews
     * and initListener all reach views through it. No device data is read here: eqBuff stays empty
     * until getBluetoothData or a spatial-off refresh runs, so EQ writes are ignored before then.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentF46StyleBinding.inflate(inflater, container, false);
        customEqBinding = binding.includeCustomize;
        initPresetData();
        initViews();
        initListener();
        return binding.getRoot();
    }

    private void onListenTextClick(View view) {
        setMafMode(3);
    }

    private void onFirstTabClick(View view) {
        switchTab(0);
    }

    private void onSecondTabClick(View view) {
        switchTab(1);
    }

    private void onThirdTabClick(View view) {
        switchTab(2);
    }

    /**
     * Saving switches the parent title to the custom entry at once, before the device replies.
     * sendCustomEq then writes the slider values with type 0x0F.
     */
    private void onCustomizeClick(View view) {
        notifyParentEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        sendCustomEq();
    }

    /**
     * Sends a grid preset. It reuses the last EQ read and changes only the type byte, so the band
     * values from the device are sent back unchanged.
     */
    private void onPresetItemClick(BaseQuickAdapter adapter, View view, int position) {
        int oldSelectPosition = presetAdapter.getSelectPosition();
        // A tap on the already selected cell sends nothing.
        if (position == oldSelectPosition) return;
        MenuItem menuItem = presetSounds.get(position);
        int type = menuItem.getType();
        // An eqBuff shorter than 12 bytes means no full EQ reply has been stored yet. It is empty
        // at start, so the tap is only logged.
        if (eqBuff.length < 12) {
            LogUtils.debugWithType(TAG, "initRv: eqBuff数组小于12" + eqBuff, 3);
            return;
        }
        // If spatial audio is on, a switch-off command is sent first. The EQ command below is sent
        // right away and does not wait for that reply. The switch icon changes only on status byte
        // 0.
        if (spatialAudioOn) {
            HeadsetCommands.getInstance().setSpatialAudio(false, new ReadCallback() {
                @Override
                public void onRead(byte[] spatialAudioResult) {
                    LogUtils.debugWithType(TAG, "onRead: 设置空间音效: " + HexUtil.formatHexString(spatialAudioResult), 3);
                    if (spatialAudioResult.length >= 1 && spatialAudioResult[0] == 0) {
                        spatialAudioOn = false;
                        ViewUtils.setImage(binding.ivSpatialAudioSwitch, spatialAudioOn, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
                    } else {
                        ToastUtils.showToast(getContext(), "设置空间音效失败");
                    }
                }
            });
        }
        //更新eqBuff数组中的eq类型（索引1）
        eqBuff[1] = (byte) type;
        HeadsetCommands.getInstance().setEQ(eqBuff, new ReadCallback() {
            @Override
            public void onRead(byte[] eqResult) {
                LogUtils.debugWithType(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(eqResult), 3);
                // The reply can arrive after the fragment is detached, when resources and the
                // parent are unavailable.
                if (!isAdded()) return;
                // On status byte 0, the old cell is unmarked (if its index is still in range) and
                // the tapped cell is marked. The parent gets the preset name and icon.
                // refreshEqViews(1) then unstyles the official chips and redraws the chart with
                // type -1.
                if (eqResult.length >= 1 && eqResult[0] == 0) {
                    if (oldSelectPosition >= 0 && oldSelectPosition < presetSounds.size()) {
                        presetSounds.get(oldSelectPosition).setSelect(false);
                        presetAdapter.notifyItemChanged(oldSelectPosition);
                    }
                    menuItem.setSelect(true);
                    notifyParentEqMode(menuItem.getName(), ViewUtils.getDrawable(menuItem.getIcon()));
                    presetAdapter.notifyItemChanged(position);
                    refreshEqViews(1);
                }
            }
        });
    }

    /**
     * 播放上一首
     */
    private void onPreviousClick(View view) {
        // Codes follow the sendMusicControl table: 1 previous, 4 play/pause, 0 next, 2 volume up,
        // 3 volume down.
        sendMusicControl(1);
    }

    /**
     * 播放/暂停
     */
    private void onPlayPauseClick(View view) {
        sendMusicControl(4);
    }

    private void onWindIconClick(View view) {
        setMafMode(4);
    }

    /**
     * 播放下一首
     */
    private void onNextClick(View view) {
        sendMusicControl(0);
    }

    /**
     * 加音量
     */
    private void onVolumeUpClick(View view) {
        sendMusicControl(2);
    }

    /**
     * 减音量
     */
    private void onVolumeDownClick(View view) {
        sendMusicControl(3);
    }

    // 点击降噪图标 / 文字：切换到降噪模式
    private void onNoiseIconClick(View view) {
        // setMafModeUI maps levels to views: 0 close, 1 noise, 2 open, 3 listen, 4 wind. Icon and
        // text both send the same level.
        setMafMode(1);
    }

    private void onNoiseTextClick(View view) {
        setMafMode(1);
    }

    private void onOpenTextClick(View view) {
        setMafMode(2);
    }

    // 点击MAF关闭：关闭MAF
    private void onMafOffTextClick(View view) {
        setMafMode(0);
    }

    private void onMafOffIconClick(View view) {
        setMafMode(0);
    }

    private void onBassPresetClick(View view) {
        // Official chips send EQ types 0 (original), 1 (bass) and 2 (high), the same range
        // applyEqSettings treats as the official tab.
        applyPreset(1);
    }

    private void onOriginalPresetClick(View view) {
        applyPreset(0);
    }

    private void onHighPresetClick(View view) {
        applyPreset(2);
    }

    // 点击空间音频开关：按当前状态切换
    private void onSpatialAudioClick(View view) {
        // Needs the parent's static connection flag. Without it only a toast is shown and nothing
        // is sent.
        if (!F046MainFragment.isShowing) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        LogUtils.debugWithType(TAG, "initListener: 点击空间音频", 3);
        // The request is the opposite of the local mirror, so a stale mirror sends the same state
        // the device already has.
        final boolean requestedOn = !spatialAudioOn;
        HeadsetCommands.getInstance().setSpatialAudio(requestedOn, new ReadCallback() {
            @Override
            public void onRead(byte[] spatialAudioResult) {
                LogUtils.debugWithType(TAG, "onRead: 设置空间音效: " + HexUtil.formatHexString(spatialAudioResult), 3);
                // The switch changes only on status byte 0. It takes the state that was requested
                // with this command.
                if (spatialAudioResult.length >= 1 && spatialAudioResult[0] == 0) {
                    setSpatialAudioState(requestedOn);
                } else {
                    ToastUtils.showToast(getContext(), "设置空间音效失败");
                }
            }
        });
    }

    /**
     * Icon and text of each MAF mode share one level. The three tab labels call switchTab with
     * indexes 0, 1 and 2.
     */
    private void initListener() {
        binding.tvOfficialSound.setOnClickListener(v -> onFirstTabClick(v));
        binding.tvPresetSound.setOnClickListener(v -> onSecondTabClick(v));
        binding.tvCustomizeEq.setOnClickListener(v -> onThirdTabClick(v));
        binding.tvBassSound.setOnClickListener(v -> onBassPresetClick(v));
        binding.tvOriginalSound.setOnClickListener(v -> onOriginalPresetClick(v));
        binding.tvHighSound.setOnClickListener(v -> onHighPresetClick(v));
        binding.ivSpatialAudioSwitch.setOnClickListener(v -> onSpatialAudioClick(v));

        binding.ivMafNoise.setOnClickListener(v -> onNoiseIconClick(v));
        binding.tvMafNoise.setOnClickListener(v -> onNoiseTextClick(v));

        binding.ivMafOpen.setOnClickListener(v -> onOpenIconClick(v));
        binding.tvMafOpen.setOnClickListener(v -> onOpenTextClick(v));

        binding.ivMafWind.setOnClickListener(v -> onWindIconClick(v));
        binding.tvMafWind.setOnClickListener(v -> onWindTextClick(v));

        binding.ivMafListen.setOnClickListener(v -> onListenIconClick(v));
        binding.tvMafListen.setOnClickListener(v -> onListenTextClick(v));

        binding.tvMafClose.setOnClickListener(v -> onMafOffTextClick(v));
        binding.ivMafClose.setOnClickListener(v -> onMafOffIconClick(v));

        binding.ivPlay.setOnClickListener(v -> onPlayPauseClick(v));
        binding.ivPreSong.setOnClickListener(v -> onPreviousClick(v));
        binding.ivNextSong.setOnClickListener(v -> onNextClick(v));
        binding.ivVolumeAdd.setOnClickListener(v -> onVolumeUpClick(v));
        binding.ivVolumeMinus.setOnClickListener(v -> onVolumeDownClick(v));
    }

    private void onWindTextClick(View view) {
        setMafMode(4);
    }

    private void onListenIconClick(View view) {
        setMafMode(3);
    }


    /**
     * Also prepares the three line charts. presetIcons and presetNames must stay in the same
     * order, because updateModeTitle reads both lists by one index, 0 to 3. If the view is created
     * again, the entries are appended after the first four, so indexes 0 to 3 still hold them.
     */
    private void initPresetData() {
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
        presetIcons.add(R.drawable.ic_f43_eq_original_sound);
        presetIcons.add(R.drawable.ic_f43_eq_bass_sound);
        presetIcons.add(R.drawable.ic_f43_eq_high_sound);
        presetIcons.add(R.drawable.ic_f43_eq_customize);

        presetNames.add("原声");
        presetNames.add("低音");
        presetNames.add("高音");
        presetNames.add("自定义");
    }

    /**
     * Rebuilds the grid from resource arrays. The icon array's length sets the item count, and the
     * name and selected-icon arrays are read at the same index. Item i gets EQ type i + 3, so the
     * first cell is type 3, the second type 4, and so on. This matches the 3–14 range
     * applyEqSettings sends to the preset tab.
     */
    private void loadPresetSounds() {
        presetSounds.clear();
        // This local array shadows the presetNames field. The field used by updateModeTitle is not
        // touched here.
        String[] presetNames = getResources().getStringArray(R.array.preset_sound_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.f43_preset_sound_icon);
        TypedArray selecIcons = getResources().obtainTypedArray(R.array.preset_sound_select_icon);
        for (int i = 0; i < icons.length(); i++) {
            int n = i + 3;
            presetSounds.add(new MenuItem(icons.getResourceId(i, 0), selecIcons.getResourceId(i, 0), presetNames[i], n));
        }
        presetAdapter.notifyDataSetChanged();
        // Both TypedArrays are recycled only after all ids are read, because reading after recycle
        // is not allowed.
        icons.recycle();
        selecIcons.recycle();
    }


    /**
     * The grid is four columns wide. The EQ list scrolls horizontally with one bean per
     * customize_eq string, each starting at value 0. The third CustomizeEqBean argument, 2.0f, is
     * passed through as it stands.
     */
    private void initViews() {
        loadPresetSounds();
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvList.setAdapter(presetAdapter);
        presetAdapter.setOnItemClickListener((adapter, view, position) -> onPresetItemClick(adapter, view, position));
        customEqBinding.rvEqList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        customEqBinding.rvEqList.setAdapter(customEqAdapter);
        customEqAdapter.setOnProgressChangeListener((progress, position) -> onEqProgressChanged(progress, position));
        customEqBinding.tvSaveEq.setOnClickListener(v -> onCustomizeClick(v));
        customEqBinding.tv0db.setOnClickListener(v -> onResetCustomClick(v));
        String[] customeEqArray = getResources().getStringArray(R.array.customize_eq);
        customEqBands.clear();
        for (String eq : customeEqArray) {
            customEqBands.add(new CustomizeEqBean(0, eq, 2.0f));
        }
        customEqAdapter.notifyDataSetChanged();
    }

    /**
     * 当eq的进度条发生改变时，更新customEqBands集合中的数据
     */
    private void onEqProgressChanged(int value, int position) {
        LogUtils.debug("progress=" + value);
        customEqBands.get(position).setValue(value);
    }

    /**
     * Copies the current beans into the backup list, zeroes every band, redraws the sliders, then
     * saves the zeroed values as custom EQ. Like a normal save, it sends nothing until eqBuff
     * holds a full reply.
     */
    private void onResetCustomClick(View view) {
        customEqBackup.clear();
        customEqBackup.addAll(customEqBands);
        for (CustomizeEqBean bean : customEqBands) {
            bean.setValue(0);
        }
        customEqAdapter.notifyDataSetChanged();
        notifyParentEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        sendCustomEq();
    }

    /**
     * Unmarks every grid item and sets the adapter's selection to -1. Afterwards no cell counts as
     * the old selection in onPresetItemClick or applyEqSettings.
     */
    private void clearPresetSelection() {
        for (MenuItem item : presetSounds) {
            item.setSelect(false);
            presetAdapter.setSelectPosition(-1);
        }
        presetAdapter.notifyDataSetChanged();
    }

    /**
     * When turned on, the cinema title and icon are shown, and both the chart and the grid
     * selection are cleared. When turned off, the EQ is read again and applied, so the screen
     * returns to the device's current type. The reply goes through the same path as in
     * getBluetoothData: the device reply without its first byte is passed to setEq.
     */
    private void setSpatialAudioState(boolean on) {
        spatialAudioOn = on;
        ViewUtils.setImage(binding.ivSpatialAudioSwitch, spatialAudioOn, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
        if (spatialAudioOn) {
            notifyParentEqMode("影院模式", ViewUtils.getDrawable(R.drawable.ic_f46_eq_3d));
            refreshEqViews(2);
        } else {
            HeadsetCommands.getInstance().getEQStatus(new ReadCallback() {
                @Override
                public void onRead(byte[] result) {
                    LogUtils.debugWithType(TAG, "onRead: 获取EQ: " + HexUtil.formatHexString(result), 3);
                    if (!isAdded()) return;
                    // Shorter replies are ignored, which leaves the previous eqBuff and UI in
                    // place.
                    if (result.length >= 12) {
                        eqBuff = result;
                        ArrayList<Byte> eqBuffList = new ArrayList<>();
                        for (int i = 1; i < result.length; i++) {
                            eqBuffList.add(result[i]);
                        }
                        setEq(eqBuffList);
                    }
                }
            });
        }
    }

    /**
     * eqType is the type byte, and eqParams is the reply without its first byte, so eqParams index
     * 0 is the type. It arrives through an unboxed Byte. A value of 0x80 or above is negative here
     * and takes the first branch.
     */
    private void applyEqSettings(int eqType, List<Byte> eqParams) {
        LogUtils.debug("eqSettingChanged="+eqType);
        // Spatial audio wins over the type: the custom panel is shown under the cinema title. The
        // sliders below are still loaded from the reply.
        if (spatialAudioOn) {
            switchTab(2);
            notifyParentEqMode("影院模式", ViewUtils.getDrawable(R.drawable.ic_f46_eq_3d));
        } else if (eqType <= 2) {
            switchTab(0);
            updatePresetUi(eqType);
            updateModeTitle(eqType);
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, eqType);
            clearPresetSelection();
        } else if (eqType <= 14) {
            switchTab(1);
            updatePresetUi(-1);
            int oldSelectPosition = presetAdapter.getSelectPosition();
            if (oldSelectPosition >= 0 && oldSelectPosition < presetSounds.size()) {
                presetSounds.get(oldSelectPosition).setSelect(false);
                presetAdapter.notifyItemChanged(oldSelectPosition);
            }
            //遍历预设音效列表，找到类型为eqType的预设音效，设置为选中状态，并通知适配器更新UI
            for (int i = 0; i < presetSounds.size(); i++) {
                MenuItem item = presetSounds.get(i);
                if (item.getType() == eqType) {
                    item.setSelect(true);

                    presetAdapter.notifyItemChanged(i);
                    notifyParentEqMode(item.getName(), ViewUtils.getDrawable(item.getIcon()));
                    break;
                }
            }
            refreshChartData();
        } else {
            switchTab(2);
            refreshChartData();
            updateModeTitle(3);
        }
        // Band i reads eqParams index i + 1, which is reply byte i + 2. The same offset is used
        // when sendCustomEq writes eqBuff. For example, a 12-byte reply gives an 11-entry list,
        // which fills up to ten bands.
        for (int i = 0; i < customEqBands.size(); i++) {
            //更新customEqBands集合中的数据
            CustomizeEqBean bean = customEqBands.get(i);
            bean.setValue(eqParams.get(i + 1));
        }
        customEqAdapter.notifyDataSetChanged();
    }

    /**
     * Mode 0 clears only the grid selection. Mode 1 only unstyles the official chips, hides their
     * indicator and redraws the chart with type -1. Any other mode does both.
     */
    private void refreshEqViews(int mode) {
        if (mode == 0) {
            clearPresetSelection();
        } else if (mode == 1) {
            refreshChartData();
        } else {
            refreshChartData();
            clearPresetSelection();
        }
    }

    private void refreshChartData() {
        updatePresetUi(-1);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
    }

    /**
     * Sends an official EQ type. The band bytes are kept from the last read. It needs both the
     * connection flag and a full eqBuff.
     */
    private void applyPreset(int eqType) {
        if (!F046MainFragment.isShowing) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (eqBuff.length < 12) {
            LogUtils.debugWithType(TAG, "initRv: eqBuff数组小于12" + eqBuff, 3);
            return;
        }
        // Turns spatial audio off first, in the same way as a grid preset. The EQ write does not
        // wait for this reply.
        if (spatialAudioOn) {
            HeadsetCommands.getInstance().setSpatialAudio(false, new ReadCallback() {
                @Override
                public void onRead(byte[] spatialAudioResult) {
                    LogUtils.debugWithType(TAG, "onRead: 设置空间音效: " + HexUtil.formatHexString(spatialAudioResult), 3);
                    if (spatialAudioResult.length >= 1 && spatialAudioResult[0] == 0) {
                        spatialAudioOn = false;
                        ViewUtils.setImage(binding.ivSpatialAudioSwitch, spatialAudioOn, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
                    } else {
                        ToastUtils.showToast(getContext(), "设置空间音效失败");
                    }
                }
            });
        }
        //更新eqBuff数组中的eq类型（索引1），其他eq值保持不变
        eqBuff[1] = (byte) eqType;
        HeadsetCommands.getInstance().setEQ(eqBuff, new ReadCallback() {
            @Override
            public void onRead(byte[] eqResult) {
                LogUtils.debugWithType(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(eqResult), 3);
                if (!isAdded()) return;
                // Only on status byte 0 does the UI follow: the chip is styled, the title and
                // chart are set from eqType, and the grid selection is cleared.
                if (eqResult.length >= 1 && eqResult[0] == 0) {
                    updatePresetUi(eqType);
                    updateModeTitle(eqType);
                    LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, eqType);
                    refreshEqViews(0);
                }
            }
        });
    }

    /**
     * Writes type 0x0F and every band value into eqBuff, then sends the whole buffer. Band i goes
     * to byte i + 2, so with a 12-byte buffer bands 0 to 9 fill bytes 2 to 11. Each value is cast
     * to byte, keeping only its low eight bits.
     */
    private void sendCustomEq() {
        LogUtils.debugWithType(TAG, "setCustomizeEq: " + customEqBands, 3);
        if (eqBuff.length < 12) {
            LogUtils.debugWithType(TAG, "initRv: eqBuff数组小于12" + eqBuff, 3);
            return;
        }
        if (spatialAudioOn) {
            HeadsetCommands.getInstance().setSpatialAudio(false, new ReadCallback() {
                @Override
                public void onRead(byte[] spatialAudioResult) {
                    LogUtils.debugWithType(TAG, "onRead: 设置空间音效: " + HexUtil.formatHexString(spatialAudioResult), 3);
                    if (spatialAudioResult.length >= 1 && spatialAudioResult[0] == 0) {
                        spatialAudioOn = false;
                        ViewUtils.setImage(binding.ivSpatialAudioSwitch, spatialAudioOn, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
                    } else {
                        ToastUtils.showToast(getContext(), "设置空间音效失败");
                    }
                }
            });
        }
        // 更新eqBuff数组，用户自定义：eq类型为0x0F
        eqBuff[1] = 0x0F;
        //更新各频段eq值
        for (int i = 0; i < customEqBands.size(); i++) {
            CustomizeEqBean bean = customEqBands.get(i);
            eqBuff[i + 2] = (byte) bean.getValue();
        }
        HeadsetCommands.getInstance().setEQ(eqBuff, new ReadCallback() {
            @Override
            public void onRead(byte[] eqResult) {
                LogUtils.debugWithType(TAG, "onRead: 设置eq: " + HexUtil.formatHexString(eqResult), 3);
                if (!isAdded()) return;
                // On success a toast is shown, the chips, chart and grid selection are reset, and
                // the sliders are redrawn. The beans already hold the values that were sent.
                if (eqResult.length >= 1 && eqResult[0] == 0) {
                    ToastUtils.showToast(getContext(), "保存成功");
                    refreshEqViews(2);
                    customEqAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Exactly one of the three panels is visible for index 0, 1 or 2, and its label is styled as
     * selected. Any other index hides all three panels.
     */
    private void switchTab(int index) {
        binding.clOfficial.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        customEqBinding.layoutCustomizeEqList.setVisibility(index == 2 ? View.VISIBLE : View.GONE);

        setTabStyle(binding.tvOfficialSound, index == 0);
        setTabStyle(binding.tvPresetSound, index == 1);
        setTabStyle(binding.tvCustomizeEq, index == 2);
    }

    /**
     * A selected tab gets the rounded background and color_3D4842 text. Otherwise it has no
     * background and color_DEBB72 text.
     */
    private void setTabStyle(TextView textView, boolean isSelected) {
        Drawable background = isSelected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null;
        textView.setBackground(background);
        int color = isSelected ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72);
        textView.setTextColor(color);
    }

    /**
     * Sends the level and updates the icons at once. The reply and any timeout are only logged, so
     * the UI shows the requested level whether or not the device accepts it.
     */
    private void setMafMode(int level) {
        LogUtils.debugWithTag(TAG, "setMafMode: "+level);
        HeadsetCommands.getInstance().setMAF((byte) level, new ReadCallback() {
            @Override
            public void onRead(byte[] mafResult) {
                LogUtils.debugWithType(TAG, "onRead: 设置MAF状态: " + HexUtil.formatHexString(mafResult), 3);
            }

            @Override
            public void timeout() {
                LogUtils.debugWithType(TAG, "onRead: 设置MAF状态超时", 3);
            }
        });
        setMafModeUI(level);
    }

    /**
     * First sets all five modes to their unselected icon and grey text, then highlights the one
     * matching level. A level outside 0 to 4 leaves none highlighted. It is public so device reads
     * can apply a level without sending a command.
     */
    public void setMafModeUI(int level) {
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
        switch (level) {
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
            default:
                break;
        }
    }

    /**
     * Styled the same way as the tabs in setTabStyle.
     */
    private void setPresetChipStyle(TextView textView, boolean isSelected) {
        Drawable background = isSelected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null;
        textView.setBackground(background);
        int color = isSelected ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72);
        textView.setTextColor(color);
    }

    /**
     * Styles the chip that matches eqType. Only types 0, 1 and 2 show the indicator icon. A type
     * such as -1 unstyles all three chips and hides the indicator.
     */
    private void updatePresetUi(int eqType) {
        setPresetChipStyle(binding.tvBassSound, eqType == 1);
        setPresetChipStyle(binding.tvOriginalSound, eqType == 0);
        setPresetChipStyle(binding.tvHighSound, eqType == 2);
        positionIndicator(eqType);
        binding.ivLampModeSelect.setVisibility(eqType == 0 || eqType == 1 || eqType == 2 ? View.VISIBLE : View.GONE);
    }

    private void updateModeTitle(int eqType) {
        // Maps a type to an index in presetIcons and presetNames. Types 4 and above go to 3 and
        // negatives go to 0. For example, 15 gives index 3 (custom), 2 gives index 2, and -1 gives
        // index 0.
        int index = Math.max(eqType >= 4 ? 3 : eqType, 0);
        notifyParentEqMode(presetNames.get(index), ViewUtils.getDrawable(presetIcons.get(index)));
    }

    /**
     * Only a parent of type F046MainFragment receives the title and icon. Under any other parent,
     * or with no parent, nothing happens.
     */
    private void notifyParentEqMode(String title, Drawable drawable) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F046MainFragment) {
            ((F046MainFragment) parentFragment).eqMode(title, drawable);
        }
    }

    /**
     * Rebuilds the indicator's constraints inside clOfficial. It is centered vertically on
     * vChartSwitchBg and horizontally on the chip for the given type. Type 1 uses the bass chip,
     * type 0 the original chip, and every other value the high chip.
     */
    private void positionIndicator(int type) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.clOfficial);
        int ivId = binding.ivLampModeSelect.getId();
        // The indicator's old constraints are removed before the new ones are added, so the
        // earlier chip no longer pulls on it.
        constraintSet.clear(ivId);

        View targetView;
        if (type == 1) {
            targetView = binding.tvBassSound;
        } else if (type == 0) {
            targetView = binding.tvOriginalSound;
        } else {
            targetView = binding.tvHighSound;
        }

        constraintSet.connect(ivId, ConstraintSet.TOP, binding.vChartSwitchBg.getId(), ConstraintSet.TOP);
        constraintSet.connect(ivId, ConstraintSet.BOTTOM, binding.vChartSwitchBg.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(ivId, ConstraintSet.START, targetView.getId(), ConstraintSet.START);
        constraintSet.connect(ivId, ConstraintSet.END, targetView.getId(), ConstraintSet.END);
        constraintSet.applyTo(binding.clOfficial);

        // The size is set again after applyTo, so the indicator stays 14dp square after its
        // constraints are rebuilt.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        int size = DensityUtils.dp2px(requireContext(), 14);
        lp.height = size;
        lp.width = size;
        binding.ivLampModeSelect.setLayoutParams(lp);
    }

    private void onOpenIconClick(View view) {
        setMafMode(2);
    }

    /**
     * Shows the pause icon while musicPlaying is true and the play icon otherwise.
     */
    private void updatePlayIcon() {
        binding.ivPlay.setImageResource(musicPlaying
                ? R.drawable.ic_f43_pause
                : R.drawable.ic_f43_play);
    }

    /**
     * 根据设备返回的播放状态更新UI
     *
     * @param playState 播放状态
     */
    public void playState(byte playState) {
        //playState=1表示正在播放
        musicPlaying = playState == 1;
        LogUtils.debugWithType(TAG, "result--->isPlay = " + musicPlaying + ", paly=" + playState, 3);
        updatePlayIcon();
    }

    /**
     * Entry point for an EQ list in which the first element is the type and band values start at
     * index 1. A null list is ignored.
     */
    public void setEq(List<Byte> eqList) {
        if (eqList != null) {
            applyEqSettings(eqList.get(0), eqList);
        }
    }

    /**
     * Only logs the class name. It reads and sends nothing.
     */
    public void getCustomEq() {
        Log.e(TAG, "getCustomEq: --->" + getClass().getSimpleName());
    }

    /**
     * 从设备读取空间音效、EQ、MAF及播放状态并刷新UI
     */
    public void getBluetoothData() {
        // Four independent reads are sent together, and their replies can arrive in any order. The
        // EQ callback reads spatialAudioOn as it stands when it runs, so the panel it shows
        // depends on whether the spatial reply has already come in.
        HeadsetCommands.getInstance().getSpatialAudioStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] spatialAudioResult) {
                LogUtils.debugWithType(TAG, "onRead: 获取空间音效状态: " + HexUtil.formatHexString(spatialAudioResult), 3);
                if (!isAdded()) return;
                if (spatialAudioResult.length >= 1) {
                    // Only 1 counts as on. Any other first byte sets the switch off.
                    spatialAudioOn = spatialAudioResult[0] == 1;
                    ViewUtils.setImage(binding.ivSpatialAudioSwitch, spatialAudioOn, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
                }
            }
        });
        HeadsetCommands.getInstance().getEQStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] result) {
                LogUtils.debugWithType(TAG, "onRead: 获取EQ: " + HexUtil.formatHexString(result), 3);
                if (!isAdded()) return;
                // Only a reply of 12 bytes or more replaces eqBuff. Its first byte is dropped
                // before setEq, so the list starts with the type byte.
                if (result.length >= 12) {
                    eqBuff = result;
                    ArrayList<Byte> eqBuffList = new ArrayList<>();
                    for (int i = 1; i < result.length; i++) {
                        eqBuffList.add(result[i]);
                    }
                    setEq(eqBuffList);
                }
            }
        });
        HeadsetCommands.getInstance().getMAFStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] result) {
                LogUtils.debugWithType(TAG, "onRead: 获取MAF状态: " + HexUtil.formatHexString(result), 3);
                if (!isAdded()) return;
                if (result.length >= 1) {
                    // The byte is widened to int, so a value of 0x80 or above is negative and
                    // highlights no mode.
                    setMafModeUI(result[0]);
                }
            }
        });
        HeadsetCommands.getInstance().getMusicStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] result) {
                LogUtils.debugWithType(TAG, "onRead: 获取播放状态: " + HexUtil.formatHexString(result), 3);
                if (!isAdded()) return;
                if (result.length >= 1) {
                    playState(result[0]);
                }
            }
        });
    }

    /**
     * 发送音乐控制命令，并处理响应
     *
     * @param musicCode 0下一首，1上一首，2加音量，3减音量，4播放/暂停
     */
    private void sendMusicControl(int musicCode) {
        // Without the parent's connection flag, only a toast is shown, and play/pause does not
        // change local state.
        if (!F046MainFragment.isShowing) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        switch (musicCode) {
            case 0:
                HeadsetCommands.getInstance().setNextMusic(new ReadCallback() {
                    @Override
                    public void onRead(byte[] result) {
                        LogUtils.debugWithType(TAG, "onRead: 下一首: " + HexUtil.formatHexString(result), 3);
                    }
                });
                break;
            case 1:
                HeadsetCommands.getInstance().setPreviousMusic(new ReadCallback() {
                    @Override
                    public void onRead(byte[] result) {
                        LogUtils.debugWithType(TAG, "onRead: 上一首: " + HexUtil.formatHexString(result), 3);
                    }
                });
                break;
            case 4:
                // The local state and icon flip before the device answers, and the command carries
                // the new state. The reply is only logged.
                musicPlaying = !musicPlaying;
                updatePlayIcon();
                HeadsetCommands.getInstance().setMusicStatus(musicPlaying, new ReadCallback() {
                    @Override
                    public void onRead(byte[] result) {
                        LogUtils.debugWithType(TAG, "onRead: 播放/暂停: " + HexUtil.formatHexString(result), 3);
                        if (result.length >= 1) {
                            byte resultCode = result[0];
                        }
                    }
                });
                break;
            case 2:
                HeadsetCommands.getInstance().setAddVolume(new ReadCallback() {
                    @Override
                    public void onRead(byte[] result) {
                        LogUtils.debugWithType(TAG, "onRead: 加音量: " + HexUtil.formatHexString(result), 3);
                    }
                });
                break;
            case 3:

                HeadsetCommands.getInstance().setReduceVolume(new ReadCallback() {
                    @Override
                    public void onRead(byte[] result) {
                        LogUtils.debugWithType(TAG, "onRead: 减音量: " + HexUtil.formatHexString(result), 3);
                    }
                });
                break;
            default:
                break;
        }
    }
}
