/*
 * Builds and drives the style screen of a headset page: EQ mode selection across official, preset
 * and custom tabs, the MAF mode buttons, five adaptive or tuning switches, and playback and volume
 * controls. getBluetoothData sends one read per feature through HeadsetCommands3, and each reply
 * callback updates a field and its view. The EQ reply is kept in eqBuff, and every later EQ write
 * edits a byte of that buffer and sends the whole buffer back. Most writes change the stored state
 * and UI only when the reply's first byte is 0, while MAF mode and play/pause update the UI as
 * soon as the command is sent. The parent F049MainFragment supplies the connection and single-ear
 * flags and is told about EQ mode changes.
 */
package com.mitenia.main.f049.fragment;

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
import com.mitenia.f002.databinding.FragmentF49StyleBinding;
import com.mitenia.f002.databinding.LayoutF43CustomizeEqBinding;
import com.mitenia.main.bluetooth2.HeadsetCommands3;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.f043.ui.adapter.PresetSoundAdapter;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f051.adapter.F051CustomizeEqValueAdapter;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * F049风格设置页面 fragment
 *
 */
public class F049StyleFragment extends BaseFragment {

    private static final String TAG = "F049StyleFragment";


    /**
     * √--预设EQ列表
     */
    private final ArrayList<MenuItem> presetSounds = new ArrayList<>();
    /**
     * Built on the same presetSounds instance, so loadPresetSounds and the selection code change
     * the list in place and then only need a notify call for the grid to redraw.
     */
    private final PresetSoundAdapter presetAdapter = new PresetSoundAdapter(presetSounds);

    /**
     * √--自定义EQ列表
     */
    private final ArrayList<CustomizeEqBean> eqItems = new ArrayList<>();
    /**
     * Shares eqItems with the slider list; slider moves write into those beans, and uploadCustomEq
     * later reads them back out to build the frame.
     */
    private final F051CustomizeEqValueAdapter eqValueAdapter = new F051CustomizeEqValueAdapter(eqItems);
    private ArrayList<CustomizeEqBean> backupEqItems = new ArrayList<>();
    /**
     * Last EQ frame read from the device: byte 1 is the mode and bytes from index 2 on are band
     * values. It starts empty, so every EQ write path returns early until a read of at least 7
     * bytes has been stored.
     */
    @NonNull
    private byte[] eqBuff = {};
    /**
     * Set in onCreateView and used by every UI method, so any callback that touches views must run
     * while the view exists.
     */
    private FragmentF49StyleBinding binding;
    /**
     * The included custom-EQ layout inside binding; it must be taken before initRecyclerViews and
     * showTab run, because both use it.
     */
    private LayoutF43CustomizeEqBinding customizeEqBinding;
    /**
     * √--是否播放
     */
    private boolean isPlaying = false;


    /**
     * Cached switch states that the toggle methods invert to get the value to request; each is
     * replaced only by a read reply or a confirmed write.
     */
    private boolean noiseAdaptive;
    private boolean windAdaptive;
    private boolean earAdaptive;
    private boolean eqAdaptive;
    private boolean tuning;
    /**
     * MAF模式 0关闭 1降噪 2通透 3聆听 4风噪
     */
    private int mafMode;

    /**
     * √--EQ模式图标与名称
     */
    private final List<Integer> eqIcons = new ArrayList<>();
    /**
     * Filled in step with eqIcons by initEqOptions; updateEqLabel uses one index into both lists,
     * so the two must keep the same order and length.
     */
    private final List<String> eqNames = new ArrayList<>();

    /**
     * √--设置mafMode的ui
     *
     */
    public void setMafModeUI(int mafMode) {
        // The field is stored first so toggleTuning's MAF check sees the new mode even when the
        // value came from a device read rather than a click.
        this.mafMode = mafMode;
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

        // All five buttons were reset to the unselected look above, so exactly one is highlighted
        // for 0..4 and a value outside that range leaves all of them unselected.
        switch (mafMode) {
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

    /**
     * Shows exactly one of the three EQ containers and highlights the matching tab label; an index
     * outside 0..2 hides all three and unhighlights every tab.
     */
    private void showTab(int index) {
        // 0 官方音效  1 预设音效  2 自定义
        // 切换list显示
        binding.clOfficial.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        customizeEqBinding.layoutCustomizeEqList.setVisibility(index == 2 ? View.VISIBLE : View.GONE);

        // 切换选项ui
        setTextBackground(binding.tvOfficialSound, index == 0);
        setTextBackground(binding.tvPresetSound, index == 1);
        setTextBackground(binding.tvCustomizeEq, index == 2);

    }

    /**
     * Selected labels get the filled background with dark text, unselected ones get no background
     * with gold text; the same helper styles both the tab labels and the three official EQ labels.
     */
    private void setTextBackground(TextView button, boolean isSelected) {
        button.setBackground(isSelected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        button.setTextColor(isSelected ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72));
    }

    /**
     * Sends seven independent reads; the replies can arrive in any order, and each one updates
     * only its own field and view.
     */
    public void getBluetoothData() {
        HeadsetCommands3.getInstance().getEQStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "获取EQ: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                // The reply can arrive after the fragment has been detached, and the setters below
                // use views and resources, so the callback stops there.
                if (!isAdded()) return;
                // Frames shorter than 7 bytes are ignored, which keeps eqBuff at its previous
                // value and so leaves the EQ write paths either still blocked or using the old
                // frame.
                if (bytes.length >= 7) {
                    eqBuff = bytes;
                    List<Byte> args = new ArrayList<>();
                    // Drops byte 0 so the list starts at the mode byte: for a reply of {a, 5, b1,
                    // b2, ...} args becomes {5, b1, b2, ...}, and setEq reads mode 5.
                    for (int i = 1; i < bytes.length; i++) {
                        args.add(bytes[i]);
                    }
                    setEq(args);
                }
            }
        });

        HeadsetCommands3.getInstance().getMusicStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "获取播放状态: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                if (!isAdded()) return;
                if (bytes.length >= 1) {
                    // Only the first byte is used; playState treats 1 as playing and any other
                    // value as paused.
                    byte paly = bytes[0];
                    playState(paly);
                }
            }
        });

        HeadsetCommands3.getInstance().getNoiseAdaptive(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: 获取降噪自适应状态: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                if (!isAdded()) return;
                if (bytes.length >= 1) {
                    // Each adaptive or tuning read is on only when the first byte is exactly 0x01;
                    // any other value shows the switch as off.
                    boolean noiseAdaptive = bytes[0] == 0x01;
                    setNoiseAdaptiveState(noiseAdaptive);
                }

            }
        });


        HeadsetCommands3.getInstance().getMAF(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: 获取MAF状态: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                if (!isAdded()) return;
                if (bytes.length >= 1) {
                    // The signed byte is widened as is, so a byte above 0x7F becomes negative and
                    // setMafModeUI highlights none of the buttons.
                    setMafModeUI((int) bytes[0]);
                }
            }
        });

        HeadsetCommands3.getInstance().getWindAdaptive(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: 获取风噪自适应状态: " + HexUtil.formatHexString(bytes), Log.DEBUG);

                if (!isAdded()) return;
                if (bytes.length >= 1) {
                    boolean windAdaptive = bytes[0] == 0x01;
                    setWindAdaptiveState(windAdaptive);
                }
            }
        });

        HeadsetCommands3.getInstance().getEarAdaptive(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: 获取耳道自适应状态: " + HexUtil.formatHexString(bytes), Log.DEBUG);

                if (!isAdded()) return;
                if (bytes.length >= 1) {
                    boolean earAdaptive = bytes[0] == 0x01;
                    setEarAdaptiveState(earAdaptive);
                }
            }
        });

        HeadsetCommands3.getInstance().getEQAdaptive(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: 获取eq自适应状态: " + HexUtil.formatHexString(bytes), Log.DEBUG);

                if (!isAdded()) return;
                if (bytes.length >= 1) {
                    boolean eqAdaptive = bytes[0] == 0x01;
                    setEqAdaptiveState(eqAdaptive);
                }
            }
        });

        HeadsetCommands3.getInstance().getTuning(new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: 获取云感调音状态: " + HexUtil.formatHexString(bytes), Log.DEBUG);

                if (!isAdded()) return;
                if (bytes.length >= 1) {
                    boolean tuning = bytes[0] == 0x01;
                    setTuningState(tuning);
                }
            }
        });


    }

    /**
     * Takes the reply without its first byte: element 0 is the EQ mode and the rest are band
     * values, which applyEqSetting copies into the sliders.
     */
    public void setEq(List<Byte> customeEq) {
        if (customeEq != null) {
            int eq = customeEq.get(0);
            applyEqSetting(eq, customeEq);
        }
    }

    /**
     * √--获取自定义eq
     */
    public void getCustomEq() {

        Log.e(TAG, "getCustomEq: --->" + this.getClass().getSimpleName());

    }

    /**
     * 是否是单耳
     */
    public boolean isSingleHeader(boolean toast) {
        // Reads the static flag kept by F049MainFragment; the toast is shown only when the caller
        // asks for it, but the flag is returned in both cases.
        if (F049MainFragment.singleHeader && toast) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return F049MainFragment.singleHeader;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned root itself.
        binding = FragmentF49StyleBinding.inflate(inflater, container, false);
        customizeEqBinding = binding.includeCustomize;
        // initEqOptions must run before any EQ read reply, since updateEqLabel indexes the icon
        // and name lists it fills.
        initEqOptions();
        initRecyclerViews();
        initListener();
        return binding.getRoot();
    }

    /**
     * √--播放状态
     */
    public void playState(byte play) {
        // Any byte other than 1, including 0 and every other value, is shown as paused.
        isPlaying = play == 1;
        LogUtils.debugWithType(TAG, "result--->isPlay = " + isPlaying + ", paly=" + play, Log.DEBUG);
        refreshPlayIcon();//刷新播放图标
    }

    /**
     * 刷新播放图标
     */
    private void refreshPlayIcon() {
        binding.ivPlay.setImageResource(isPlaying ? R.drawable.ic_f43_pause : R.drawable.ic_f43_play);
    }


    /**
     * These five setters share one pattern: store the flag for the next toggle, then swap the
     * switch image between the on and off icons.
     */
    public void setEarAdaptiveState(boolean earAdaptive) {
        this.earAdaptive = earAdaptive;
        ViewUtils.setImage(binding.ivEarAdaptiveSwitch, earAdaptive, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    public void setNoiseAdaptiveState(boolean noiseAdaptive) {
        this.noiseAdaptive = noiseAdaptive;
        ViewUtils.setImage(binding.ivNoiseAdaptiveSwitch, noiseAdaptive, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    public void setEqAdaptiveState(boolean eqAdaptive) {
        this.eqAdaptive = eqAdaptive;
        ViewUtils.setImage(binding.ivEqAdaptiveSwitch, eqAdaptive, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    public void setTuningState(boolean tuning) {
        this.tuning = tuning;
        ViewUtils.setImage(binding.ivTuningSwitch, tuning, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    public void setWindAdaptiveState(boolean windAdaptive) {
        this.windAdaptive = windAdaptive;
        ViewUtils.setImage(binding.ivWindAdaptiveSwitch, windAdaptive, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }


    /**
     * √--云感调音状态
     */
    private void toggleTuning(View iv) {
        // Tuning and MAF exclude each other: tuning can only be toggled while MAF mode is 0, and
        // setMafMode refuses while tuning is on.
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (mafMode != 0) {
            ToastUtils.showToast(getContext(), "请先关闭MAF, 再操作云感调音");
            return;
        }
        final boolean targetTuning = !tuning;
        HeadsetCommands3.getInstance().setTuning(targetTuning, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "设置云感调音: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                // 0x00 is the success code. The stored flag changes only after the device confirms,
                // and the callback applies the value that was requested.
                if (bytes.length >= 1 && bytes[0] == 0x00) {
                    setTuningState(targetTuning);
                } else {
                    ToastUtils.showToast(getContext(), "云感调音设置失败");
                }

            }
        });
    }

    /**
     * √--降噪自适应状态
     */
    private void toggleNoiseAdaptive(View iv) {
        // Connection is checked first and the single-ear check second, so a disconnected
        // single-ear headset shows only the connection toast.
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // The requested value is captured before the asynchronous call, so a second tap before the
        // reply still inverts the unchanged field rather than the pending value.
        final boolean targetNoiseAdaptive = !noiseAdaptive;
        HeadsetCommands3.getInstance().setNoiseAdaptive(targetNoiseAdaptive, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "设置降噪自适应: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                // Any reply other than a first byte of 0x00, including an empty one, leaves the
                // switch as it was and shows a failure toast.
                if (bytes.length >= 1 && bytes[0] == 0x00) {
                    // 设置成功
                    setNoiseAdaptiveState(targetNoiseAdaptive);
                } else {
                    ToastUtils.showToast(getContext(), "环境自适应设置失败");
                }
            }
        });
    }

    /**
     * √--风噪自适应状态
     */
    private void toggleWindAdaptive(View iv) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // Same flow as the noise toggle: connection check, single-ear check, then the stored flag
        // changes only when the reply starts with 0x00.
        final boolean targetWindAdaptive = !windAdaptive;
        HeadsetCommands3.getInstance().setWindAdaptive(targetWindAdaptive, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "设置风噪自适应: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                if (bytes.length >= 1 && bytes[0] == 0x00) {
                    // 设置成功
                    setWindAdaptiveState(targetWindAdaptive);
                } else {
                    ToastUtils.showToast(getContext(), "风噪自适应设置失败");
                }

            }
        });

    }

    /**
     * √--耳道自适应状态
     */
    private void toggleEarAdaptive(View iv) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // Same confirmed-write flow as the other adaptive switches, for the ear setting.
        final boolean targetEarAdaptive = !earAdaptive;
        HeadsetCommands3.getInstance().setEarAdaptive(targetEarAdaptive, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "设置耳道自适应: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                if (bytes.length >= 1 && bytes[0] == 0x00) {
                    // 设置成功
                    setEarAdaptiveState(targetEarAdaptive);
                } else {
                    ToastUtils.showToast(getContext(), "耳道自适应设置失败");
                }

            }
        });
    }

    /**
     * √--EQ自适应状态
     */
    private void toggleEqAdaptive(View iv) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // Same confirmed-write flow as the other adaptive switches, for the EQ adaptive setting.
        final boolean targetEqAdaptive = !eqAdaptive;
        HeadsetCommands3.getInstance().setEQAdaptive(targetEqAdaptive, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "设置自适应eq: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                if (bytes.length >= 1 && bytes[0] == 0x00) {
                    // 设置成功
                    setEqAdaptiveState(targetEqAdaptive);
                } else {
                    ToastUtils.showToast(getContext(), "自适应eq设置失败");
                }
            }
        });
    }

    /**
     * MAF关闭按钮
     */
    private void onMafOffIconClick(View v) {
        // The icon and the text of each MAF option call setMafMode with the same mode, so either
        // one can be tapped: 0 off, 1 noise, 2 open, 3 listen, 4 wind.
        setMafMode(0);
    }

    private void onNoiseIconClick(View v) {
        setMafMode(1);
    }

    private void onOpenIconClick(View v) {
        setMafMode(2);
    }

    private void onListenIconClick(View v) {
        setMafMode(3);
    }

    private void onWindIconClick(View v) {
        setMafMode(4);
    }


    private void onMafOffTextClick(View v) {
        setMafMode(0);
    }

    private void onNoiseTextClick(View v) {
        setMafMode(1);
    }

    private void onOpenTextClick(View v) {
        setMafMode(2);
    }

    private void onListenTextClick(View v) {
        setMafMode(3);
    }

    private void onWindTextClick(View v) {
        setMafMode(4);
    }

    /**
     * √--设置MAF状态按钮
     */
    private void setMafMode(int mafMode) {
        LogUtils.debugWithTag(TAG, "setMafMode: " + mafMode);
        // Refused while tuning is on, which is the other half of the tuning and MAF exclusion kept
        // by toggleTuning.
        if (tuning) {
            ToastUtils.showToast(getContext(), "请先关闭云感调音, 再操作MAF");
            return;
        }

        // The reply and the timeout are only logged; neither changes the UI or mafMode.
        HeadsetCommands3.getInstance().setMAF((byte) mafMode, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "设置MAF状态: " + HexUtil.formatHexString(bytes), Log.DEBUG);
            }

            @Override
            public void timeout() {
                LogUtils.debugWithType(TAG, "onRead: " + "设置MAF状态" + "超时", Log.DEBUG);
            }
        });
        // The highlight and mafMode change as soon as the command is sent, without waiting for the
        // device, and unlike the other writes there is no connection or single-ear check here.
        setMafModeUI(mafMode);
    }

    /**
     * √--刷新EQ选项UI
     *
     * @param type 0 清除预设选中  1 清除官方EQ指示  其他 两者都清除
     */
    private void refreshEqViews(int type) {
        // Callers pick the type by what they just selected: setEqPreset passes 0 to drop any
        // preset highlight, onPresetSelected passes 1 to drop the official indicator, and
        // uploadCustomEq passes 2 to drop both.
        switch (type) {
            case 0:
                clearPresetSelection();
                break;
            case 1:
                clearEqIndicator();
                break;
            default:
                clearEqIndicator();
                clearPresetSelection();
                break;
        }
    }

    private void clearPresetSelection() {
        // Unmarks every preset and resets the adapter's selected position to -1, so the next tap
        // on any item counts as a change in onPresetSelected.
        for (MenuItem menuItem : presetSounds) {
            menuItem.setSelect(false);
            presetAdapter.setSelectPosition(-1);
        }
        presetAdapter.notifyDataSetChanged();
    }

    /**
     * √--上传自定义eq
     */
    private void uploadCustomEq() {
        LogUtils.debugWithType(TAG, "setCustomizeEq: " + eqItems, Log.DEBUG);
        // Without a stored frame of at least 7 bytes there is no header to reuse, so nothing is
        // sent.
        if (eqBuff.length < 7) {
            LogUtils.debugWithType(TAG, "initRv: " + "eqBuff数组小于7" + eqBuff, Log.DEBUG);
            return;
        }
        // The mode byte gets a fixed value above 14, so when this frame is read back
        // applyEqSetting takes its last branch and opens the custom tab.
        eqBuff[1] = 0x0f;
        // Band values go from index 2 upward in slider order, the reverse of the mapping in
        // applyEqSetting, so a saved curve reads back into the same sliders.
        for (int i = 0; i < eqItems.size(); i++) {
            CustomizeEqBean bean = eqItems.get(i);
            eqBuff[i + 2] = (byte) bean.getValue();
        }
        // The whole buffer is sent, including byte 0 exactly as last received from the device.
        HeadsetCommands3.getInstance().setEQ(eqBuff, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "设置eq: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                if (bytes.length >= 1) {
                    byte b = bytes[0];
                    // A failure reply shows nothing and leaves the highlights as they were,
                    // although eqBuff already holds the new values.
                    if (b == 0) {
                        ToastUtils.showToast(getContext(), "保存成功");
                        refreshEqViews(2);
                        eqValueAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * √--上一首
     */
    private void onPreviousClick(View v) {
        sendMusicControl(1);
    }

    /**
     * Index mapping: 0 next, 1 previous, 2 volume up, 3 volume down, 4 play/pause; any other index
     * does nothing after the connection check.
     */
    private void sendMusicControl(int index) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        switch (index) {
            case 0:
                // 下一首
                HeadsetCommands3.getInstance().setNextMusic(new ReadCallback() {
                    @Override
                    public void onRead(byte[] bytes) {
                        LogUtils.debugWithType(TAG, "onRead: " + "下一首: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                    }
                });
                break;
            case 1:
                // 上一首
                HeadsetCommands3.getInstance().setPreviousMusic(new ReadCallback() {
                    @Override
                    public void onRead(byte[] bytes) {
                        LogUtils.debugWithType(TAG, "onRead: " + "上一首: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                    }
                });
                break;
            case 2:
                // 加音量
                HeadsetCommands3.getInstance().setAddVolume(new ReadCallback() {
                    @Override
                    public void onRead(byte[] bytes) {
                        LogUtils.debugWithType(TAG, "onRead: " + "加音量: " + HexUtil.formatHexString(bytes), Log.DEBUG);

                    }
                });
                break;
            case 3:
                // 减音量
                HeadsetCommands3.getInstance().setReduceVolume(new ReadCallback() {
                    @Override
                    public void onRead(byte[] bytes) {
                        LogUtils.debugWithType(TAG, "onRead: " + "减音量: " + HexUtil.formatHexString(bytes), Log.DEBUG);

                    }
                });
                break;
            case 4:
                // 播放暂停
                isPlaying = !isPlaying;
                // For play/pause the local flag and icon are flipped before sending, and the reply
                // does not change them, so the icon shows the requested state rather than a
                // confirmed one.
                refreshPlayIcon();//刷新播放图标

                // Sends the new flag, not a toggle command, so the device receives the state the
                // icon now shows.
                HeadsetCommands3.getInstance().setMusicStatus(isPlaying, new ReadCallback() {
                    @Override
                    public void onRead(byte[] bytes) {
                        LogUtils.debugWithType(TAG, "onRead: " + "播放/暂停: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                        if (bytes.length >= 1) {
                            byte b = bytes[0];
                        }
                    }
                });
                break;
        }
    }

    /**
     * √--下一首
     */
    private void onNextClick(View v) {
        sendMusicControl(0);
    }

    /**
     * √--加音量
     */
    private void onVolumeUpClick(View v) {
        sendMusicControl(2);
    }

    /**
     * √--减音量
     */
    private void onVolumeDownClick(View v) {
        sendMusicControl(3);
    }

    /**
     * √--播放和暂停
     */
    private void onPlayPauseClick(View v) {
        sendMusicControl(4);
    }


    /**
     * √--官方音效Tab
     */
    private void onOriginalTabClick(View v) {
        showTab(0);
    }

    /**
     * √--预设音效Tab
     */
    private void onBassTabClick(View v) {
        showTab(1);
    }

    /**
     * √--高音preset
     */
    private void onHighPresetClick(View v) {
        setEqPreset(2);
    }

    /**
     * √--预设低音preset
     */
    private void onBassPresetClick(View v) {
        setEqPreset(1);
    }

    /**
     * √--原声preset
     */
    private void onOriginalPresetClick(View v) {
        setEqPreset(0);
    }


    /**
     * √--自定义Tab
     */
    private void onCustomTabClick(View v) {
        showTab(2);
    }

    /**
     * Wires every control to its handler; this runs once in onCreateView after the binding is
     * inflated.
     */
    private void initListener() {
        binding.tvOfficialSound.setOnClickListener(this::onOriginalTabClick);
        binding.tvPresetSound.setOnClickListener(this::onBassTabClick);
        binding.tvCustomizeEq.setOnClickListener(this::onCustomTabClick);

        binding.tvBassSound.setOnClickListener(this::onBassPresetClick);
        binding.tvOriginalSound.setOnClickListener(this::onOriginalPresetClick);
        binding.tvHighSound.setOnClickListener(this::onHighPresetClick);

        binding.ivNoiseAdaptiveSwitch.setOnClickListener(this::toggleNoiseAdaptive);
        binding.ivWindAdaptiveSwitch.setOnClickListener(this::toggleWindAdaptive);
        binding.ivEarAdaptiveSwitch.setOnClickListener(this::toggleEarAdaptive);
        binding.ivEqAdaptiveSwitch.setOnClickListener(this::toggleEqAdaptive);
        binding.ivTuningSwitch.setOnClickListener(this::toggleTuning);

        binding.tvMafClose.setOnClickListener(this::onMafOffTextClick);
        binding.ivMafClose.setOnClickListener(this::onMafOffIconClick);

        binding.ivMafNoise.setOnClickListener(this::onNoiseIconClick);
        binding.tvMafNoise.setOnClickListener(this::onNoiseTextClick);
        binding.ivMafOpen.setOnClickListener(this::onOpenIconClick);
        binding.tvMafOpen.setOnClickListener(this::onOpenTextClick);
        binding.ivMafWind.setOnClickListener(this::onWindIconClick);
        binding.tvMafWind.setOnClickListener(this::onWindTextClick);
        binding.ivMafListen.setOnClickListener(this::onListenIconClick);
        binding.tvMafListen.setOnClickListener(this::onListenTextClick);
        //播放器控制
        binding.ivPlay.setOnClickListener(this::onPlayPauseClick);
        binding.ivPreSong.setOnClickListener(this::onPreviousClick);
        binding.ivNextSong.setOnClickListener(this::onNextClick);
        binding.ivVolumeAdd.setOnClickListener(this::onVolumeUpClick);
        binding.ivVolumeMinus.setOnClickListener(this::onVolumeDownClick);
    }

    private void initEqOptions() {
        // The three charts are set up here before generateLineData is called on them from any
        // preset or read reply.
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
        eqIcons.add(R.drawable.ic_f43_eq_original_sound);
        eqIcons.add(R.drawable.ic_f43_eq_bass_sound);
        eqIcons.add(R.drawable.ic_f43_eq_high_sound);
        eqIcons.add(R.drawable.ic_f43_eq_customize);
        // Positions 0..2 match the official EQ modes and position 3 is the custom entry, matching
        // the index mapping in updateEqLabel.
        eqNames.add("原声");
        eqNames.add("低音");
        eqNames.add("高音");
        eqNames.add("自定义");


    }


    /**
     * Handles the three official buttons: original 0, bass 1, high 2. Checks run in the order
     * connection, single-ear, then stored frame.
     */
    private void setEqPreset(int preset) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (eqBuff.length < 7) {
            LogUtils.debugWithType(TAG, "initRv: " + "eqBuff数组小于7" + eqBuff, Log.DEBUG);
            return;
        }
        // Only the mode byte changes, so the band bytes sent are whatever was last read or last
        // uploaded.
        eqBuff[1] = (byte) preset;
        HeadsetCommands3.getInstance().setEQ(eqBuff, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "设置eq: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                if (bytes.length >= 1) {
                    byte b = bytes[0];
                    if (b == 0) {
                        // On success the official label, lamp, parent label and chart all move to
                        // the new preset, and any preset-grid selection is cleared.
                        updateEqIndicator(preset);
                        updateEqLabel(preset);
                        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, preset);
                        refreshEqViews(0);
                    }
                }
            }
        });

    }

    private void updateEqLabel(int type) {
        // Clamps the mode to 0..3: modes 0, 1, 2 and 3 keep their value, 9 becomes 3, and -1
        // becomes 0.
        int index = type >= 4 ? 3 : type;
        index = Math.max(index, 0);
        String eqName = eqNames.get(index);
        Drawable drawable = ViewUtils.getDrawable(eqIcons.get(index));
        // The label and icon go to the parent fragment rather than to a view here.
        notifyEqModeChanged(eqName, drawable);
    }


    /**
     * 将EQ的变更通知父fragment
     *
     * @param modeName
     * @param drawable
     */
    private void notifyEqModeChanged(String modeName, Drawable drawable) {
        // Only an F049MainFragment parent is told; under any other parent, or with none, the
        // change is not reported.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F049MainFragment) {
            ((F049MainFragment) parentFragment).eqMode(modeName, drawable);
        }
    }


    private void updateEqIndicator(int type) {
        // Exactly one of the three official labels is highlighted for 0, 1 or 2; any other value
        // unhighlights all three.
        setTextBackground(binding.tvBassSound, type == 1);
        setTextBackground(binding.tvOriginalSound, type == 0);
        setTextBackground(binding.tvHighSound, type == 2);
        // The lamp is placed before its visibility is set, so it is always repositioned, even when
        // the type then hides it.
        layoutEqIndicator(type);
        // 小灯
        binding.ivLampModeSelect.setVisibility((type == 0 || type == 1 || type == 2) ? View.VISIBLE : View.GONE);
    }


    private void clearEqIndicator() {
        // Passing -1 unhighlights all three official labels and hides the lamp, and the chart is
        // drawn with -1 as well.
        updateEqIndicator(-1);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
    }

    private void layoutEqIndicator(int type) {

        // Starts from a clone of the current constraints so every other child of clOfficial keeps
        // its position when applyTo runs.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.clOfficial);
        int id = binding.ivLampModeSelect.getId();
        // Clears all of the lamp's constraints, including size, so the old connections are dropped
        // and the size is set again below.
        constraintSet.clear(id);
        // 1 picks the bass label, 0 the original label, and any other value, including -1, the
        // high label.
        TextView selectTv = type == 1 ? binding.tvBassSound : type == 0 ? binding.tvOriginalSound : binding.tvHighSound;
        int tvId = selectTv.getId();
        // Centers the lamp vertically on the chart switch background and horizontally on the
        // chosen label.
        constraintSet.connect(id, ConstraintSet.TOP, binding.vChartSwitchBg.getId(), ConstraintSet.TOP);
        constraintSet.connect(id, ConstraintSet.BOTTOM, binding.vChartSwitchBg.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(id, ConstraintSet.START, tvId, ConstraintSet.START);
        constraintSet.connect(id, ConstraintSet.END, tvId, ConstraintSet.END);
        constraintSet.applyTo(binding.clOfficial);

        // The size is set after applyTo, because clearing the constraints above also cleared the
        // lamp's width and height.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        params.height = DensityUtils.dp2px(requireContext(), 14);
        params.width = DensityUtils.dp2px(requireContext(), 14);
        binding.ivLampModeSelect.setLayoutParams(params);
    }


    /**
     * 加载预设EQ数据
     */
    private void loadPresetSounds() {
        // Cleared before loading, so calling this again rebuilds the list rather than adding
        // duplicates.
        presetSounds.clear();
        String[] names = getResources().getStringArray(R.array.preset_sound_name);
        TypedArray icons = getResources().obtainTypedArray(R.array.f43_preset_sound_icon);
        TypedArray selectedIcons = getResources().obtainTypedArray(R.array.preset_sound_select_icon);
        // The three resource arrays are read by the same index, and the icon array's length
        // decides how many items are built.
        int size = icons.length();
        for (int i = 0; i < size; i++) {
            // Each item's type is its position plus 3, so the first preset is type 3 and sits just
            // above the official modes 0..2; applyEqSetting matches read-back modes by this type.
            presetSounds.add(new MenuItem(icons.getResourceId(i, 0), selectedIcons.getResourceId(i, 0), names[i], i + 3));
        }
        presetAdapter.notifyDataSetChanged();
        // The typed arrays are recycled only after every resource id has been read out of them.
        icons.recycle();
        selectedIcons.recycle();

    }

    /**
     * √--初始化RecyclerViews
     */
    private void initRecyclerViews() {
        // The preset list is filled before the adapter is attached, so the grid's first layout
        // already has its items.
        loadPresetSounds();

        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvList.setAdapter(presetAdapter);
        presetAdapter.setOnItemClickListener(this::onPresetSelected);

        customizeEqBinding.rvEqList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        customizeEqBinding.rvEqList.setAdapter(eqValueAdapter);
        // Slider moves only change the beans in eqItems; nothing is sent until the save or 0 dB
        // button calls uploadCustomEq.
        eqValueAdapter.setOnProgressChangeListener(this::onEqProgressChanged);


        customizeEqBinding.tvSaveEq.setOnClickListener(this::applyCustomEq);
        customizeEqBinding.tv0db.setOnClickListener(this::resetCustomEq);


        // One bean per name in the resource array, each starting at value 0; this sets how many
        // band bytes uploadCustomEq writes.
        eqItems.clear();
        String[] eqNames = getResources().getStringArray(R.array.customize_eq);
        for (String eqName : eqNames) {
            eqItems.add(new CustomizeEqBean(0, eqName, 2.0f));
        }


        eqValueAdapter.notifyDataSetChanged();
    }

    /**
     * √--应用自定义EQ
     *
     * @param v 点击的view
     */
    private void applyCustomEq(View v) {
        // The parent label changes to custom before the upload, so it changes even if the upload
        // then fails or is skipped for a short eqBuff.
        if (isSingleHeader(true)) {
            return;
        }
        notifyEqModeChanged("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        uploadCustomEq();
    }


    /**
     * √--重置自定义EQ
     */
    private void resetCustomEq(View v) {
        if (isSingleHeader(true)) {
            return;
        }
        backupEqItems.clear();
        backupEqItems.addAll(eqItems);
        // Every band is set to 0 and redrawn before the upload, so the sliders show a flat curve
        // even if the device does not accept it.
        for (CustomizeEqBean bean : eqItems) {
            bean.setValue(0);
        }
        eqValueAdapter.notifyDataSetChanged();
        notifyEqModeChanged("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
        uploadCustomEq();
    }


    /**
     * The slider index and the value it had before the latest move, written by
     * onEqProgressChanged.
     */
    private int lastEqValue;
    private int selectedEqIndex;

    /**
     * √--点击预设EQ
     */
    private void onPresetSelected(BaseQuickAdapter adapter, View view, int position) {
        // Single-ear blocks the change before anything else, including the same-item check.
        if (isSingleHeader(true)) {
            return;
        }
        // 上次选中的位置
        int lastPosition = presetAdapter.getSelectPosition();
        // 如果点击的是同一个位置，不执行任何操作
        if (position == lastPosition) {
            return;
        }

        MenuItem menuItem = presetSounds.get(position);
        int type = menuItem.getType();
        // The tap is ignored until a full EQ frame has been read, as in the other EQ write paths.
        if (eqBuff.length < 7) {
            LogUtils.debugWithType(TAG, "initRv: " + "eqBuff数组小于7" + eqBuff, Log.DEBUG);
            return;
        }
        // The preset's type becomes the mode byte, so the device reads back a mode in the range
        // applyEqSetting sends to the preset tab.
        eqBuff[1] = (byte) type;
        // lastPosition and menuItem are captured before the call, so the callback unmarks and
        // marks the items that were current at tap time.
        HeadsetCommands3.getInstance().setEQ(eqBuff, new ReadCallback() {
            @Override
            public void onRead(byte[] bytes) {
                LogUtils.debugWithType(TAG, "onRead: " + "设置eq: " + HexUtil.formatHexString(bytes), Log.DEBUG);
                if (bytes.length >= 1) {
                    byte b = bytes[0];
                    if (b == 0) {
                        // 取消上次选中的item的选中状态
                        if (lastPosition >= 0 && lastPosition < presetSounds.size()) {
                            MenuItem item = presetSounds.get(lastPosition);
                            item.setSelect(false);
                            presetAdapter.notifyItemChanged(lastPosition);
                        }

                        // 选中当前item
                        menuItem.setSelect(true);

                        // 通知父fragment EQ模式变更
                        notifyEqModeChanged(menuItem.getName(), ViewUtils.getDrawable(menuItem.getIcon()));
                        // 通知适配器数据发生变化
                        presetAdapter.notifyItemChanged(position);

                        // Type 1 clears only the official indicator, so the preset just marked
                        // stays selected.
                        refreshEqViews(1);
                    }
                }
            }
        });
    }

    /**
     * √--EQ进度变化
     */
    private void onEqProgressChanged(int progress, int position) {
        LogUtils.debug("progress=" + progress);
        // The bean's value is saved before the single-ear check, so the check sees the value from
        // before this move.
        CustomizeEqBean customizeEqBean = eqItems.get(position);
        // 记录当前滑块及其原值，单耳时恢复
        selectedEqIndex = position;
        lastEqValue = customizeEqBean.getValue();

        // Under single-ear the stored value stays as it was and the whole list is redrawn, so the
        // slider goes back to the stored value.
        if (isSingleHeader(true)) {
            customizeEqBean.setValue(lastEqValue);
            eqValueAdapter.notifyDataSetChanged();
            return;
        }
        // Only the local bean is updated; the device gets the value on the next save or reset.
        customizeEqBean.setValue(progress);
    }


    /**
     * Called from a read reply. The mode picks one of three ranges: 0..2 official, 3..14 preset,
     * anything else custom. The band values are then copied into the sliders in every case.
     * Example: mode 5 opens the preset tab, selects the item of type 5, and clears the official
     * indicator.
     */
    private void applyEqSetting(int eqSettingChanged, List<Byte> eqBuff) {
        LogUtils.debug("eqSettingChanged=" + eqSettingChanged);
        if (eqSettingChanged <= 2) {
            // An official mode also drops any preset highlight, so at most one of the two groups
            // looks selected.
            showTab(0);
            updateEqIndicator(eqSettingChanged);
            updateEqLabel(eqSettingChanged);
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, eqSettingChanged);
            clearPresetSelection();
        } else if (eqSettingChanged <= 14) {
            // updateEqIndicator(-1) hides the lamp and unhighlights the official labels before the
            // matching preset is marked.
            showTab(1);
            updateEqIndicator(-1);
            // The previous selection is unmarked first, so only the preset that matches the new
            // mode stays highlighted.
            int lastPosition = presetAdapter.getSelectPosition();
            if (lastPosition >= 0 && lastPosition < presetSounds.size()) {
                MenuItem item = presetSounds.get(lastPosition);
                item.setSelect(false);
                presetAdapter.notifyItemChanged(lastPosition);
            }


            // Stops at the first item whose type matches; when no item matches, no preset is
            // marked and the parent is not told.
            for (int i = 0; i < presetSounds.size(); i++) {
                MenuItem item = presetSounds.get(i);
                if (item.getType() == eqSettingChanged) {
                    item.setSelect(true);
                    presetAdapter.notifyItemChanged(i);

                    // 通知父fragment EQ模式变更
                    notifyEqModeChanged(item.getName(), ViewUtils.getDrawable(item.getIcon()));
                    break;
                }
            }
            // Redraws the chart with -1 as well as resetting the official indicator, since a
            // preset mode has no official curve.
            clearEqIndicator();

        } else {
            // Reached for negative modes as well as modes above 14, because the byte was widened
            // with its sign.
            showTab(2);
            clearEqIndicator();
            updateEqLabel(3);
        }
        // Band i takes list element i + 1, which is byte i + 2 of the reply, matching where
        // uploadCustomEq writes each band.
        for (int i = 0; i < eqItems.size(); i++) {
            CustomizeEqBean bean = eqItems.get(i);
            bean.setValue(eqBuff.get(i + 1));
        }

        eqValueAdapter.notifyDataSetChanged();

    }
}
