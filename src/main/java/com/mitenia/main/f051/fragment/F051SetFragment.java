/*
 * Shows and edits a headset's settings: four custom key slots in two modes, low-delay mode, wear
 * detection, prompt-tone volume, and links to the multi-connection and more-settings screens.
 * getBluetoothData reads each setting through HeadsetCommands4 callbacks and pushes the values
 * into fields and views through the setters. Taps are gated by the static connection and
 * single-ear flags in F051MainFragment and, for some controls, the LDAC flag in F051HomeFragment.
 * Writes go back to the device, and most local state changes only when the reply's first byte is
 * zero. keySettings holds eight action codes, and refreshKeyViews maps the current mode onto four
 * of them.
 */
package com.mitenia.main.f051.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.seldato.skin.manager.base.BaseFragment;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF51SetBinding;
import com.mitenia.main.bluetooth2.HeadsetCommands4;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f051.activity.F051MoreSettingActivity;
import com.mitenia.main.f051.activity.F051MultiConnectionActivity;
import com.mitenia.main.f051.view.F51SelectOperateDialog;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 设备设置
 */
public class F051SetFragment extends BaseFragment {
    /**
     * Log tag passed to every LogUtils.d call in this class.
     */
    public static final String TAG = "F51ModelFragment";
    /**
     * Assigned in onCreateView; the setters and device callbacks all dereference it, so they
     * assume the view has already been created.
     */
    FragmentF51SetBinding binding;
    /**
     * Mirrors the device's wear-detection switch; onWearClick sends its negation, and only
     * setWearState changes it.
     */
    private boolean wearState = false;
    /**
     * onLowDelayClick requests the opposite of this value; on success it is stored and forwarded
     * to the parent fragment.
     */
    private boolean deferState = true;//是否开启 低延时模式
    /**
     * Set from a device read or a successful dialog choice, and passed to the volume dialog as the
     * preselected value.
     */
    private int toneVolume; //0 高 1 中 2 低 3 静音
    /**
     * Expected to hold eight action codes: entries 0–3 are the mode-zero slots and 4–7 the
     * mode-one slots. bindOperateView decodes codes 0–9, and refreshKeyViews ignores the list at
     * any other size.
     */
    private List<Integer> keySettings = new ArrayList<>(); //自定义按键设置
    /**
     * Starts at -1 so that the first setKeyMode(0) call in initListener is not skipped by its
     * equality check.
     */
    private int keyMode = -1;

    /**
     * Stays -1 until refreshKeyViews runs with a full list; the slot click handlers return while
     * it is negative, so taps before the first key read do nothing.
     */
    private Integer firstKeyIndex = -1; //第一个按键 index
    private Integer secondKeyIndex = -1; //第二个按键 index
    private Integer thirdKeyIndex = -1; //第三个按键 index
    private Integer fourthKeyIndex = -1; //第四个按键 index

    /**
     * Inflates the binding before initListener runs, because every listener and the initial
     * setKeyMode(0) touch binding views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF51SetBinding.inflate(inflater, container, false);
        initListener();
        return binding.getRoot();
    }

    /**
     * Handles the fourth (press) slot after the connection, single-ear and loaded-index checks
     * pass.
     */
    private void onFourthKeyClick(View view) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (fourthKeyIndex < 0) {
            return;
        }
        // Odd item types 1, 3, 5, 7 address the mode-zero slots and even types 2, 4, 6, 8 the
        // mode-one slots, matching the pairs the reset handler sends; so this slot is 7 in mode
        // zero and 8 in mode one.
        if (keyMode == 0) {
            showOperateDialog(SELECT_KEY_TYPE, fourthKeyIndex, keySettings.get(fourthKeyIndex), 7);
        } else {
            showOperateDialog(SELECT_KEY_TYPE, fourthKeyIndex, keySettings.get(fourthKeyIndex), 8);
        }
    }


    /**
     * Wires every control, then selects mode zero, which styles the two mode labels and, once keys
     * are loaded, fills the slot views.
     */
    private void initListener() {
        // The left-ear label selects mode zero (list entries 0–3) and the right-ear label selects
        // mode one (entries 4–7).
        binding.tvLeftEarKey.setOnClickListener(this::onModeZeroClick);
        binding.tvRightEarKey.setOnClickListener(this::onModeOneClick);
        binding.tvKeyReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置
                LogUtils.d(TAG, "onClick: 重置", 3);
                // Mode-zero slots first, then mode-one slots; per bindOperateView the codes mean
                // no operation, play/pause, no operation and noise-reduction setting in each mode.
                List<Integer> defaultSetting = new ArrayList<Integer>() {{
                    add(0);
                    add(7);
                    add(0);
                    add(9);
                    add(0);
                    add(7);
                    add(0);
                    add(9);
                }};
                LogUtils.d(TAG, "onRead: " + defaultSetting, 3);
                // The list and views show the defaults before any setKey reply arrives, so a
                // failed write still leaves the defaults on screen; only a toast reports the
                // failure.
                keySettingsChanged(defaultSetting);
                // Eight writes follow, each made of a slot byte and an action code. For example,
                // (3, 7) puts play/pause on the second mode-zero slot, which matches
                // defaultSetting index 1. Each reply is checked on its own, so several failures
                // give several toasts.
                HeadsetCommands4.getInstance().setKey(((byte) (1 & 0xFF)), (byte) (0 & 0xFF), new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                        // A reply counts as success only when its first byte is zero; an empty
                        // reply counts as a failure.
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands4.getInstance().setKey(((byte) (3 & 0xFF)), (byte) (7 & 0xFF), new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands4.getInstance().setKey(((byte) (5 & 0xFF)), (byte) (0 & 0xFF), new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands4.getInstance().setKey(((byte) (7 & 0xFF)), (byte) (9 & 0xFF), new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands4.getInstance().setKey(((byte) (2 & 0xFF)), (byte) (0 & 0xFF), new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands4.getInstance().setKey(((byte) (4 & 0xFF)), (byte) (7 & 0xFF), new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands4.getInstance().setKey(((byte) (6 & 0xFF)), (byte) (0 & 0xFF), new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands4.getInstance().setKey(((byte) (8 & 0xFF)), (byte) (9 & 0xFF), new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
            }
        });
        // The four key icons read the slot index fields when tapped, so a mode switch needs no
        // rebinding.
        bindClickListeners();
        binding.ivLowDelaySwitch.setOnClickListener(this::onLowDelayClick);             //低延时
        binding.ivWearSwitch.setOnClickListener(this::onWearClick);                 //佩戴检测

        //初始化为模式一
        setKeyMode(0);
        //多连接设置
        binding.layoutBluetoothMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: connection, then LDAC, then single ear. With LDAC on,
                // only the LDAC toast appears.
                if (!F051MainFragment.isConnected) {
                    ToastUtils.showToast(requireContext(), "未连接不允许操作");
                    return;
                }
                if (F051HomeFragment.ldacEnabled) {
                    ToastUtils.showToast((getContext()), "LDAC开启状态下, 畅连模式不能操作");
                    return;
                }
                if (isSingleHeader(true)) {
                    return;
                }
                Intent intent = new Intent(getContext(), F051MultiConnectionActivity.class);
                startActivity(intent);
            }
        });
        binding.ivFun.setOnClickListener(this::onToneClick);                 //提示音
        binding.layoutMoreSetting.setOnClickListener(this::onMoreSettingClick);
    }

    /**
     * Binds each key icon to its slot handler; the handlers pick list positions from the index
     * fields set by refreshKeyViews.
     */
    private void bindClickListeners() {
        binding.ivOneCustom.setOnClickListener(this::onFirstKeyClick);
        binding.ivTwoCustom.setOnClickListener(this::onSecondKeyClick);
        binding.ivThreeCustom.setOnClickListener(this::onThirdKeyClick);
        binding.ivPressCustom.setOnClickListener(this::onFourthKeyClick);
    }

    private void onModeZeroClick(View view) {
        setKeyMode(0);
    }

    private void onModeOneClick(View view) {
        setKeyMode(1);
    }

    /**
     * Rejects the tap when disconnected, single-ear, or LDAC is on; otherwise it requests the
     * opposite of the current low-delay state.
     */
    private void onLowDelayClick(View view) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (F051HomeFragment.ldacEnabled) {
            ToastUtils.showToast((getContext()), "LDAC开启状态下, 低延时模式不能操作");
            return;
        }
        // Captured before sending, so the callback stores exactly the value that was requested
        // rather than re-reading deferState.
        final boolean targetDefer = !deferState;
        HeadsetCommands4.getInstance().setLowDelay(targetDefer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0) {
                    // The local switch and the parent are updated only after the device
                    // acknowledges; on failure both keep their old value.
                    setDeferState(targetDefer);
                    notifyParentDeferState();
                } else {
                    ToastUtils.showToast(getContext(), "低延时设置失败");
                }
            }
        });
    }

    /**
     * Forwards the current low-delay state only when the parent is an F051MainFragment; under any
     * other parent nothing happens.
     */
    private void notifyParentDeferState() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F051MainFragment) {
            ((F051MainFragment) parentFragment).setDeferState(deferState);
        }
    }

    /**
     * Same flow as low delay but without the LDAC check; the icon changes only after a zero-status
     * reply.
     */
    private void onWearClick(View view) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        final boolean targetWear = !wearState;
        HeadsetCommands4.getInstance().setWear(targetWear, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置佩戴检测: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0) {
                    setWearState(targetWear);
                } else {
                    ToastUtils.showToast(getContext(), "设置佩戴检测失败");
                }
            }
        });
    }

    /**
     * Opens the volume dialog with toneVolume preselected; the position and item type of 0 are not
     * read on the tone branch of showOperateDialog.
     */
    private void onToneClick(View view) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        showOperateDialog(SHOW_SELECT_VOLUME_TYPE, 0, toneVolume, 0);
    }

    /**
     * Opens the more-settings screen only when connected and not in single-ear state.
     */
    private void onMoreSettingClick(View view) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        startActivity(new Intent(requireActivity(), F051MoreSettingActivity.class));
    }


    /**
     * First slot: item type 1 in mode zero, 2 in mode one; the current code at firstKeyIndex is
     * preselected in the dialog.
     */
    private void onFirstKeyClick(View view) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (firstKeyIndex < 0) {
            return;
        }
        if (keyMode == 0) {
            showOperateDialog(SELECT_KEY_TYPE, firstKeyIndex, keySettings.get(firstKeyIndex), 1);
        } else {
            showOperateDialog(SELECT_KEY_TYPE, firstKeyIndex, keySettings.get(firstKeyIndex), 2);
        }

    }

    /**
     * Second slot: item type 3 in mode zero, 4 in mode one.
     */
    private void onSecondKeyClick(View view) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (secondKeyIndex < 0) {
            return;
        }
        if (keyMode == 0) {
            showOperateDialog(SELECT_KEY_TYPE, secondKeyIndex, keySettings.get(secondKeyIndex), 3);
        } else {
            showOperateDialog(SELECT_KEY_TYPE, secondKeyIndex, keySettings.get(secondKeyIndex), 4);
        }

    }

    /**
     * Third slot: item type 5 in mode zero, 6 in mode one.
     */
    private void onThirdKeyClick(View view) {
        if (!F051MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (thirdKeyIndex < 0) {
            return;
        }
        if (keyMode == 0) {
            showOperateDialog(SELECT_KEY_TYPE, thirdKeyIndex, keySettings.get(thirdKeyIndex), 5);
        } else {
            showOperateDialog(SELECT_KEY_TYPE, thirdKeyIndex, keySettings.get(thirdKeyIndex), 6);
        }
    }

    /*********************************************蓝牙数据*********************************************/

    public void getBluetoothData() {
        // Four reads are issued back to back without waiting for each other; each callback updates
        // only its own field and view. The isAdded checks drop replies that arrive after the
        // fragment is detached, before binding is used.
        HeadsetCommands4.getInstance().getKey(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取按键: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                // Needs at least 24 bytes; codes are taken from every sixth byte, at offsets 2, 8,
                // 14, 20 for mode zero and 5, 11, 17, 23 for mode one, with each mode-one code
                // three bytes after its mode-zero partner. A shorter reply is ignored and the
                // previous settings remain.
                if (buff.length >= 24) {
                    // Update keySettings with the values read from the device.
                    List<Integer> newKeySettings = new ArrayList<Integer>() {{
                        // Mode one keys
                        add((int) buff[2]);
                        add((int) buff[8]);
                        add((int) buff[14]);
                        add((int) buff[20]);
                        // Mode two keys
                        add((int) buff[5]);
                        add((int) buff[11]);
                        add((int) buff[17]);
                        add((int) buff[23]);
                    }};
                    LogUtils.d(TAG, "onRead: " + newKeySettings, 3);
                    keySettingsChanged(newKeySettings);
                }
            }
        });
        HeadsetCommands4.getInstance().getWear(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取佩戴检测: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // Only a first byte of 0x01 means on; any other value shows the switch as off.
                    setWearState(buff[0] == 0x01);
                }
            }
        });
        HeadsetCommands4.getInstance()
                .getLowDelayStatus(new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(buff), 3);
                        if (!isAdded()) return;
                        if (buff.length >= 1) {
                            // Stores the state and icon only; unlike a user toggle, the parent
                            // fragment is not notified here.
                            setDeferState(buff[0] == 0x01);
                        }
                    }
                });
        HeadsetCommands4.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // The byte widens to a signed int; a value outside 0–3 leaves the volume label
                    // blank.
                    setVolume(buff[0]);
                }
            }
        });
    }

    /*********************************************业务逻辑*********************************************/

    /**
     * 是否为单耳
     *
     * @param isToast 是否需要弹提示
     * @return true 单耳 false 双耳
     */
    public boolean isSingleHeader(boolean isToast) {
        // The toast appears only when isToast is true; the returned flag does not depend on it.
        if (F051MainFragment.singleHeader && isToast)
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        return F051MainFragment.singleHeader;
    }

    /**
     * Replaces the contents of the existing list rather than the reference, then redraws; the
     * redraw does nothing unless the new list has eight entries.
     */
    public void keySettingsChanged(List<Integer> list) {
        keySettings.clear();
        keySettings.addAll(list);
        refreshKeyViews();
    }

    /**
     * Changes only the field and the icon; it sends nothing to the device.
     */
    public void setWearState(boolean wearOpen) {
        wearState = wearOpen;
        ViewUtils.setImage(binding.ivWearSwitch, wearOpen, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * Changes only the field and the icon; callers that need the parent updated also call
     * notifyParentDeferState.
     */
    public void setDeferState(boolean deferOpen) {
        deferState = deferOpen;
        ViewUtils.setImage(binding.ivLowDelaySwitch, deferOpen, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * Maps 0 to high, 1 to medium (default), 2 to low and 3 to mute; any other value yields an
     * empty label. The AtomicReference only holds the chosen text.
     */
    public void setVolume(int volume) {
        toneVolume = volume;
        AtomicReference<String> tipVolumeName = new AtomicReference<>("");      //提示音信息
        if (toneVolume == 3) {
            tipVolumeName.set("静音");
        } else if (toneVolume == 2) {
            tipVolumeName.set("音量低");
        } else if (toneVolume == 1) {
            tipVolumeName.set("音量中(默认)");
        } else if (toneVolume == 0) {
            tipVolumeName.set("音量高");
        }
        binding.tvVoiceSize.setText(tipVolumeName.get());
    }


    /**
     * This no-argument overload forwards toneVolume to a parent F051MainFragment and leaves the
     * label alone; it runs after a successful tone write.
     */
    private void setVolume() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F051MainFragment) {
            ((F051MainFragment) parentFragment).setTipVolume(toneVolume);
        }
    }


    /**
     * Returns when the mode is unchanged; otherwise it highlights the chosen label, clears the
     * other and redraws the slots for the new mode.
     */
    private void setKeyMode(int targetMode) {
        if (keyMode == targetMode) {
            return;
        }
        keyMode = targetMode;
        styleOperateText(binding.tvLeftEarKey, targetMode == 0);
        styleOperateText(binding.tvRightEarKey, targetMode == 1);
        refreshKeyViews();
    }

    /**
     * Example: with keyMode 1 and the list [0,7,0,9,0,7,0,9], the indices become 4–7, so the first
     * slot shows code 0 (no operation) and the fourth shows code 9 (noise-reduction setting).
     */
    private void refreshKeyViews() {
        // Before the first key read the list is empty, so this returns and the index fields stay
        // -1.
        if (keySettings.size() != 8) {
            return;
        }
        if (keyMode == 0) {
            firstKeyIndex = 0;
            secondKeyIndex = 1;
            thirdKeyIndex = 2;
            fourthKeyIndex = 3;
        } else {
            firstKeyIndex = 4;
            secondKeyIndex = 5;
            thirdKeyIndex = 6;
            fourthKeyIndex = 7;
        }
        bindOperateView(binding.tvOneNo, keySettings.get(firstKeyIndex), binding.ivOne1, binding.ivOne2);
        bindOperateView(binding.tvClickTowFun, keySettings.get(secondKeyIndex), binding.ivClickTowFun1, binding.ivClickTowFun2);
        bindOperateView(binding.tvThreeNo, keySettings.get(thirdKeyIndex), binding.ivThree1, binding.ivThree2);
        bindOperateView(binding.tvPressFun, keySettings.get(fourthKeyIndex), binding.ivPressFun, binding.ivPressTelHangUp2);
    }

    /**
     * A selected label gets the rounded background and dark text; an unselected one has no
     * background and uses the accent colour.
     */
    private void styleOperateText(TextView textView, boolean selected) {
        textView.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        textView.setTextColor(selected ? getResources().getColor(R.color.color_121212) : getResources().getColor(R.color.color_DEBB72));
    }

    /**
     * Turns an action code into a title and icons. Only play/pause has a second icon, so the
     * second view is hidden for every other code. Nothing changes while the fragment has no
     * context.
     */
    private void bindOperateView(TextView titleView, int keyCode, ImageView primaryIcon, ImageView secondaryIcon) {
        if (getContext() == null) {
            return;
        }
        Drawable primaryDrawable;
        Drawable secondaryDrawable = null;
        String title;
        switch (keyCode) {
            case 0:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_no_operate);
                title = "无操作";
                break;
            case 1:
                primaryDrawable = getResources().getDrawable(R.drawable.f051_wear);
                title = "佩戴检测";
                break;
            case 2:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_voice_assistant);
                title = "语音助手";
                break;
            case 3:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_operate_pre_song);
                title = "上一首";
                break;
            case 4:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_operate_next_song);
                title = "下一首";
                break;
            case 5:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_volume_high);
                title = "音量加";
                break;
            case 6:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_volume_low);
                title = "音量减";
                break;
            case 7:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_play);
                secondaryDrawable = getResources().getDrawable(R.drawable.ic_f43_pause);
                title = "播放/暂停";
                break;
            case 8:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_low_latency);
                title = "低延时";
                break;
            case 9:
                primaryDrawable = getResources().getDrawable(R.drawable.f046_maf_off_select);
                title = "降噪设置";
                break;
            // An unknown code blanks the title but keeps whatever primary icon was shown before.
            default:
                primaryDrawable = null;
                title = "";
                break;
        }
        titleView.setText(title);
        // Because the primary icon is not cleared, an unknown code leaves the previous slot's
        // image in place.
        if (primaryDrawable != null) {
            primaryIcon.setImageDrawable(primaryDrawable);
        }
        secondaryIcon.setVisibility(secondaryDrawable == null ? View.INVISIBLE : View.VISIBLE);
        if (secondaryDrawable != null) {
            secondaryIcon.setImageDrawable(secondaryDrawable);
        }
    }

    /**
     * The dialog type constants; the selection callback in showOperateDialog branches on them.
     */
    private final static int SHOW_SELECT_VOLUME_TYPE = 1;       //弹框类型: 音量选择
    private final static int SELECT_KEY_TYPE = 0;               //弹框类型: 按键选择

    /**
     * position indexes keySettings, index is the value preselected in the dialog, and itemType is
     * the slot byte sent with setKey. A picked key is written with setKey, and a picked volume
     * with setTone.
     */
    private void showOperateDialog(int dialogtype, int position, int index, int itemType) {
        F51SelectOperateDialog.newInstance(dialogtype, index,
                bean -> {
                    if (dialogtype == SELECT_KEY_TYPE) {
                        // Read when the choice is made; the list has not changed yet, so the
                        // failure branch writes the same value back and the views are not redrawn.
                        Integer previousType = keySettings.get(position);
                        LogUtils.d(TAG, "shoeKeyDialog: index: " + itemType + " bean.getType(): " + bean.getType(), 3);
                        HeadsetCommands4.getInstance().setKey(((byte) (itemType & 0xFF)), (byte) (bean.getType() & 0xFF), new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                if (buff.length >= 1 && buff[0] == 0) {
                                    // The list and views change only after the device replies with
                                    // a zero status.
                                    keySettings.set(position, bean.getType());
                                    refreshKeyViews();
                                } else {
                                    keySettings.set(position, previousType);
                                    ToastUtils.showToast(getContext(), "自定义按键设置失败");
                                }
                            }
                        });
                    } else {
                        HeadsetCommands4.getInstance().setTone((byte) (bean.getType() & 0xFF), new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                if (buff.length >= 1 && buff[0] == 0) {
                                    toneVolume = bean.getType();
                                    setVolume();
                                    // The label uses the dialog item's name rather than the
                                    // setVolume(int) mapping, so its wording can differ from the
                                    // text shown after a device read.
                                    binding.tvVoiceSize.setText(bean.getName());
                                } else {
                                    ToastUtils.showToast(getContext(), "提示音设置失败");
                                }
                            }
                        });
                    }
                })
                .show(getChildFragmentManager(), "F47_SELECT_OPERATE_DIALOG"); //弹出选择对话框
    }

}
