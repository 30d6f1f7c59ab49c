/*
 * Settings screen for a connected earphone that shows and edits four custom key actions per ear,
 * wear detection, low-latency mode, sleep-aid mode and prompt-tone level. The public
 * getBluetoothData reads each setting over BluetoothCommands, and the replies feed the public
 * setters and keySettingsChanged, which update the fields and views. Each click handler first
 * checks the static flags F053MainFragment.earphoneConnected and singleEarMode, and some also
 * check F053HomeFragment.ldacEnabled. It then sends a set command, and the reply applies the
 * requested state only when its first byte is 0. Key actions live in the eight-entry keyList, and
 * keyMode picks which half of it the four slot fields point at.
 */
package com.mitenia.main.f053.fragment;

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
import com.mitenia.f002.databinding.FragmentF53SetBinding;
import com.mitenia.main.bluetooth2.BluetoothCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f053.activity.F053MoreSettingActivity;
import com.mitenia.main.f053.activity.F053MultiConnectionActivity;
import com.mitenia.main.f053.view.F53SelectOperateDialog;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class F053SetFragment extends BaseFragment {
    public static final String TAG = "F53ModelFragment";
    /**
     * Set in onCreateView; every setter and redraw dereferences it, so they must only run after
     * the view is created.
     */
    FragmentF53SetBinding binding;
    // true 佩戴检测打开  | false 关闭
    private boolean wearEnabled = false;
    // true 低延时模式开  | false 关闭
    private boolean lowDelayEnabled = true;
    // true 助眠模式打开  | false 关闭
    private boolean helpSleepEnabled = true;
    /**
     * Empty until keySettingsChanged fills it; when loaded it holds exactly eight action values.
     * Entries 0-3 are the keys shown in mode 0 and entries 4-7 are the keys shown in mode 1.
     */
    private List<Integer> keyList = new ArrayList<>();
    /**
     * Starts at -1 rather than 0 so that the switchKeyMode(0) call in initListener passes its
     * equality guard and styles both tabs.
     */
    private int keyMode = -1;  // 0 - (默认) 左耳 | 1 - 右耳
    /**
     * All four slot fields stay -1 until refreshKeyViews runs with a full list. The click handlers
     * check the list size first, so they only read a slot after it has been set.
     */
    private Integer firstKeySlot = -1;  // 第一个键的位置
    private Integer secondKeySlot = -1;  // 第二个键的位置
    private Integer thirdKeySlot = -1;   // 第三个键的位置
    private Integer fourthKeySlot = -1;  // 第四个键的位置
    /**
     * Holds the level the dialog opens with, and the level pushed to the parent by the no-argument
     * setVolume().
     */
    private int volumeLevel;  // 0 - 高 | 1 - 中 | 2 - 低 | 3 - 静音
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is attached by the fragment manager.
        binding = FragmentF53SetBinding.inflate(inflater, container, false);
        // Listeners, and the initial tab state, are set up here because they need the binding that
        // was just created.
        initListener();
        return binding.getRoot();
    }

    private void initListener() {
        binding.leftEarKeyText.setOnClickListener(this::onModeZeroClick);
        binding.rightEarKeyText.setOnClickListener(this::onModeOneClick);
        // Reset writes a fixed default layout to the screen at once, then sends one setKey command
        // per key.
        binding.keyResetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> keys;
                LogUtils.d(TAG, "onClick: 重置", 3);
                // Values follow keyList order, so each ear gets 0, 7, 0, 9 for its four keys: no
                // action, play/pause, no action, noise control.
                keys = new ArrayList<>();
                // 恢复为默认设置
                keys.add(0);
                keys.add(7);
                keys.add(0);
                keys.add(9);
                keys.add(0);
                keys.add(7);
                keys.add(0);
                keys.add(9);
                LogUtils.d(TAG, "onRead: " + keys, 3);
                // The screen changes before any reply arrives. A failed reply only shows a toast
                // and does not restore the earlier values.
                keySettingsChanged(keys);
                // The indices match the key click handlers: 1, 3, 5, 7 are the mode-0 keys and 2,
                // 4, 6, 8 are the mode-1 keys. Each pair therefore sends the same value that keys
                // holds at that slot, for example index 3 with value 7 for slot 1.
                BluetoothCommands.getInstance().setKey((byte) 1, (byte) 0, new ReadCallback() {
                    @Override
                    public void onRead(byte[] device) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(device), 3);
                        // A reply is a success only if its first byte is 0; an empty reply counts
                        // as a failure. Each command has its own callback, so several failures
                        // show several toasts.
                        if (device.length < 1 || device[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                BluetoothCommands.getInstance().setKey((byte) 3, (byte) 7, new ReadCallback() {
                    @Override
                    public void onRead(byte[] device) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(device), 3);
                        if (device.length < 1 || device[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                BluetoothCommands.getInstance().setKey((byte) 5, (byte) 0, new ReadCallback() {
                    @Override
                    public void onRead(byte[] device) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(device), 3);
                        if (device.length < 1 || device[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                BluetoothCommands.getInstance().setKey((byte) 7, (byte) 9, new ReadCallback() {
                    @Override
                    public void onRead(byte[] device) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(device), 3);
                        if (device.length < 1 || device[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                BluetoothCommands.getInstance().setKey((byte) 2, (byte) 0, new ReadCallback() {
                    @Override
                    public void onRead(byte[] device) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(device), 3);
                        if (device.length < 1 || device[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                BluetoothCommands.getInstance().setKey((byte) 4, (byte) 7, new ReadCallback() {
                    @Override
                    public void onRead(byte[] device) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(device), 3);
                        if (device.length < 1 || device[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                BluetoothCommands.getInstance().setKey((byte) 6, (byte) 0, new ReadCallback() {
                    @Override
                    public void onRead(byte[] device) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(device), 3);
                        if (device.length < 1 || device[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                BluetoothCommands.getInstance().setKey((byte) 8, (byte) 9, new ReadCallback() {
                    @Override
                    public void onRead(byte[] device) {
                        LogUtils.d(TAG, "onRead: " + HexUtil.formatHexString(device), 3);
                        if (device.length < 1 || device[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
            }
        });
        bindKeyButtons();
        binding.helpSleepSwitch.setOnClickListener(this::onHelpSleepClick);
        binding.lowDelaySwitch.setOnClickListener(this::onLowDelayClick);
        binding.wearSwitch.setOnClickListener(this::onWearClick);
        // Selects the mode-0 tab. At this point no key data has been loaded yet, so
        // refreshKeyViews returns at its size check.
        switchKeyMode(0);
        // Multi-connection is blocked while disconnected, while LDAC is on, or in single-ear mode.
        // isSingleHeader(true) shows its own toast.
        binding.bluetoothMultiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!F053MainFragment.earphoneConnected) {
                    ToastUtils.showToast(requireContext(), "未连接不允许操作");
                    return;
                }
                if (F053HomeFragment.ldacEnabled) {
                    ToastUtils.showToast(getContext(), "LDAC开启状态下, 畅连模式不能操作");
                    return;
                }
                if (isSingleHeader(true)) {
                    return;
                }
                Intent intent = new Intent(getContext(), F053MultiConnectionActivity.class);
                startActivity(intent);
            }
        });
        binding.funIcon.setOnClickListener(this::onToneClick);
        binding.moreSettingLayout.setOnClickListener(this::onMoreSettingClick);
    }

    private void bindKeyButtons() {
        binding.oneCustomIcon.setOnClickListener(this::onFirstKeyClick);
        binding.twoCustomIcon.setOnClickListener(this::onSecondKeyClick);
        binding.threeCustomIcon.setOnClickListener(this::onThirdKeyClick);
        binding.pressCustomIcon.setOnClickListener(this::onFourthKeyClick);
    }

    private void switchKeyMode(int mode) {
        // Tapping the tab that is already selected does nothing, so there is no restyle and no
        // redraw.
        if (keyMode == mode) {
            return;
        }
        keyMode = mode;
        // 切换左右耳按键切换
        setTabSelected(binding.leftEarKeyText, keyMode == 0);
        setTabSelected(binding.rightEarKeyText, keyMode == 1);
        refreshKeyViews();
    }

    /**
     * Maps the current mode to four list positions and draws them. Example: keyMode 1 with keyList
     * [0,7,0,9,3,4,5,6] sets secondKeySlot to 5, so the second view shows value 4, "下一首".
     */
    private void refreshKeyViews() {
        // Until a full eight-entry list has arrived, the key views keep whatever they showed
        // before.
        if (keyList.size() != 8) {
            return;
        }
        if (keyMode == 0) {
            firstKeySlot = 0;
            secondKeySlot = 1;
            thirdKeySlot = 2;
            fourthKeySlot = 3;
        } else {
            firstKeySlot = 4;
            secondKeySlot = 5;
            thirdKeySlot = 6;
            fourthKeySlot = 7;
        }
        // The views are filled in key order: single tap, double tap, triple tap, long press.
        bindKeyView(binding.oneNoText, keyList.get(firstKeySlot), binding.oneIcon1, binding.oneIcon2);
        bindKeyView(binding.clickTwoFunText, keyList.get(secondKeySlot), binding.clickTwoFun1Icon, binding.clickTwoFun2Icon);
        bindKeyView(binding.threeNoText, keyList.get(thirdKeySlot), binding.threeIcon1, binding.threeIcon2);
        bindKeyView(binding.pressFunText, keyList.get(fourthKeySlot), binding.pressFunIcon, binding.pressTelHangUpIcon2);
    }

    private void bindKeyView(TextView titleText, int keyValue, ImageView icon1, ImageView icon2) {
        Drawable iconDrawable1 = null;
        Drawable iconDrawable2 = null;
        String title = "";
        // Returns before getResources, which throws while the fragment has no context.
        if (getContext() == null) {
            return;
        }
        switch (keyValue) {
            case 0:
                // 无操作
                title = "无操作";
                iconDrawable1 = getResources().getDrawable(R.drawable.ic_f43_no_operate);
                break;
            case 1:
                title = "佩戴检测";
                iconDrawable1 = getResources().getDrawable(R.drawable.f051_wear);
                break;
            case 2:
                title = "语音助手";
                iconDrawable1 = getResources().getDrawable(R.drawable.ic_f43_voice_assistant);
                break;
            case 3:
                title = "上一首";
                iconDrawable1 = getResources().getDrawable(R.drawable.ic_f43_operate_pre_song);
                break;
            case 4:
                title = "下一首";
                iconDrawable1 = getResources().getDrawable(R.drawable.ic_f43_operate_next_song);
                break;
            case 5:
                title = "音量加";
                iconDrawable1 = getResources().getDrawable(R.drawable.ic_f43_volume_high);
                break;
            case 6:
                title = "音量减";
                iconDrawable1 = getResources().getDrawable(R.drawable.ic_f43_volume_low);
                break;
            case 7: // 暂停播放
                title = "播放/暂停";
                iconDrawable1 = getResources().getDrawable(R.drawable.ic_f43_play);
                iconDrawable2 = getResources().getDrawable(R.drawable.ic_f43_pause);
                break;
            case 8:
                title = "低延时";
                iconDrawable1 = getResources().getDrawable(R.drawable.ic_f43_low_latency);
                break;
            case 9:
                title = "降噪设置";
                iconDrawable1 = getResources().getDrawable(R.drawable.f046_maf_off_select);
                break;
            // Values outside 0-9 give an empty title. The first icon keeps its previous image and
            // the second icon is hidden.
            default:
                break;
        }
        titleText.setText(title);
        if (iconDrawable1 != null) {
            icon1.setImageDrawable(iconDrawable1);
        }
        // Only play/pause (7) sets a second icon. INVISIBLE hides it but keeps its layout space,
        // so the row does not shift.
        icon2.setVisibility(iconDrawable2 == null ? View.INVISIBLE : View.VISIBLE);
        if (iconDrawable2 != null) {
            icon2.setImageDrawable(iconDrawable2);
        }
    }

    /**
     * 设置 头戴检测状态
     */
    public void setWearState(boolean enabled) {
        // The field and the switch image change together, so the next click requests the inverse
        // of this value.
        this.wearEnabled = enabled;
        ViewUtils.setImage(binding.wearSwitch, this.wearEnabled, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * 设置 低延时设置
     */
    public void setDeferState(boolean enabled) {
        this.lowDelayEnabled = enabled;
        ViewUtils.setImage(binding.lowDelaySwitch, this.lowDelayEnabled, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * 助眠模式设置
     */
    public void setHelpSleepState(boolean enabled) {
        this.helpSleepEnabled = enabled;
        ViewUtils.setImage(binding.helpSleepSwitch, this.helpSleepEnabled, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * 提示音设置
     */
    public void setVolume(int value) {
        // Any level outside 0-3 leaves the text empty. The AtomicReference here only serves as a
        // holder for the chosen text.
        this.volumeLevel = value;
        AtomicReference<String> volumeText = new AtomicReference<>("");
        if (this.volumeLevel == 3) { // 静音模式
            volumeText.set("静音");
        } else if (this.volumeLevel == 2) { // 低
            volumeText.set("音量低");
        } else if (this.volumeLevel == 1) { // 中
            volumeText.set("音量中(默认)");
        } else if (this.volumeLevel == 0) { // 高
            volumeText.set("音量高");
        }
        binding.voiceSizeText.setText(volumeText.get());
    }

    /**
     * 获取蓝牙数据
     */
    public void getBluetoothData() {
        // Starts five independent reads. Each callback returns early if the fragment is no longer
        // added, because the setters touch the views.
        BluetoothCommands.getInstance().getKey(new ReadCallback() {
            @Override
            public void onRead(byte[] device) {
                LogUtils.d(TAG, "onRead: 获取按键: " + HexUtil.formatHexString(device), 3);
                if (!isAdded()) {
                    return;
                }
                // Replies shorter than 24 bytes are ignored. Positions 0-3 take bytes 2, 8, 14, 20
                // and positions 4-7 take bytes 5, 11, 17, 23, that is every sixth byte from offset
                // 2 and from offset 5.
                if (device.length >= 24) {
                    // 解析按键设置
                    List<Integer> keyList = new ArrayList<>();
                    keyList.add((int) device[2]);
                    keyList.add((int) device[8]);
                    keyList.add((int) device[14]);
                    keyList.add((int) device[20]);
                    keyList.add((int) device[5]);
                    keyList.add((int) device[11]);
                    keyList.add((int) device[17]);
                    keyList.add((int) device[23]);
                    LogUtils.d(TAG, "onRead: " + keyList, 3);
                    // The list is passed through keySettingsChanged so that the field keeps the
                    // same list object and the views redraw.
                    F053SetFragment.this.keySettingsChanged(keyList);
                }
            }
        });
        BluetoothCommands.getInstance().getWear(new ReadCallback() {
            @Override
            public void onRead(byte[] device) {
                LogUtils.d(TAG, "onRead: 获取佩戴检测: " + HexUtil.formatHexString(device), 3);
                if (!isAdded()) {
                    return;
                }
                // Only a first byte of exactly 0x01 counts as on; any other value switches the
                // display to off.
                if (device.length >= 1) {  // 0x01 为开启佩戴检测
                    F053SetFragment.this.setWearState(device[0] == 0x01);
                }
            }
        });
        BluetoothCommands.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] device) {
                LogUtils.d(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(device), 3);
                if (!isAdded()) {
                    return;
                }
                if (device.length >= 1) {  // 0x01 低延时模式
                    F053SetFragment.this.setDeferState(device[0] == 0x01);
                }
            }
        });
        // The lambda combines the added check and the length check and does no logging.
        BluetoothCommands.getInstance().getHelpSlepStatus(device -> {
            if (isAdded() && device.length >= 1) {  // 0x01 助眠模式
                F053SetFragment.this.setHelpSleepState(device[0] == 0x01);
            }
        });
        BluetoothCommands.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] device) {
                LogUtils.d(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(device), 3);
                if (!isAdded()) {
                    return;
                }
                if (device.length >= 1) {
                    // The signed byte widens to int; levels 0-3 are unchanged by this.
                    F053SetFragment.this.setVolume(device[0]);
                }
            }
        });
    }

    private void setTabSelected(TextView textView, boolean selected) {
        // The selected tab gets the rounded background and one text color; the unselected tab
        // loses its background and gets the other color.
        textView.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        textView.setTextColor(selected ? getResources().getColor(R.color.color_121212) : getResources().getColor(R.color.color_DEBB72));
    }

    /**
     * Returns the shared single-ear flag. The toast appears only when both the flag and isToast
     * are true, and callers stop when the result is true.
     */
    public boolean isSingleHeader(boolean isToast) {
        if (F053MainFragment.singleEarMode && isToast) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return F053MainFragment.singleEarMode;
    }

    /**
     * A private overload, separate from the public setVolume(int). It only forwards volumeLevel
     * when the parent is an F053MainFragment and does not touch the text.
     */
    private void setVolume() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F053MainFragment) {
            ((F053MainFragment) parentFragment).setTipVolume(volumeLevel);
        }
    }

    public void keySettingsChanged(List<Integer> keys) {
        // Clears and refills the list instead of replacing it, so references to keyList stay
        // valid. A list of any size other than eight is stored but not drawn.
        keyList.clear();
        keyList.addAll(keys);
        refreshKeyViews();
    }

    private void onModeZeroClick(View view) {
        switchKeyMode(0);
    }

    private void onModeOneClick(View view) {
        switchKeyMode(1);
    }

    private void onToneClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // Type 1 opens the tone options. The key slot and index are unused for tones, so 0 is
        // passed for both.
        showOperateDialog(1, 0, volumeLevel, 0);
    }

    private void onHelpSleepClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // The requested state is the inverse of the current field. On success that requested
        // state is applied.
        final boolean targetHelpSleep = !helpSleepEnabled;
        // The final target is captured so the reply applies exactly the requested state, not a
        // fresh reading of the field.
        BluetoothCommands.getInstance().setHelpSlep(targetHelpSleep, new ReadCallback() {
            @Override
            public void onRead(byte[] device) {
                LogUtils.d(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(device), 3);
                // Success requires a non-empty reply whose first byte is 0. On failure the field
                // and switch stay unchanged.
                if (device.length >= 1 && device[0] == 0) {
                    F053SetFragment.this.setHelpSleepState(targetHelpSleep);
                } else {
                    ToastUtils.showToast(getContext(), "助眠模式设置失败");
                }
            }
        });
    }

    private void onLowDelayClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // Low latency, like multi-connection, cannot be changed while LDAC is on.
        if (F053HomeFragment.ldacEnabled) {
            ToastUtils.showToast(getContext(), "LDAC开启状态下, 低延时模式不能操作");
            return;
        }
        final boolean targetLowDelay = !lowDelayEnabled;
        BluetoothCommands.getInstance().setLowDelay(targetLowDelay, new ReadCallback() {
            @Override
            public void onRead(byte[] device) {
                LogUtils.d(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(device), 3);
                if (device.length >= 1 && device[0] == 0) {
                    F053SetFragment.this.setDeferState(targetLowDelay);
                    // Must run after setDeferState, because notifyParentDeferState reads
                    // lowDelayEnabled, which has just been updated.
                    notifyParentDeferState();
                } else {
                    ToastUtils.showToast(getContext(), "低延时设置失败");
                }
            }
        });
    }

    private void notifyParentDeferState() {
        // Forwards the state only when this fragment is hosted inside an F053MainFragment;
        // otherwise nothing happens.
        Fragment parent = getParentFragment();
        if (parent instanceof F053MainFragment) {
            ((F053MainFragment) parent).setDeferState(lowDelayEnabled);
        }
    }

    private void onWearClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // Wear detection follows the same pattern: request the inverse of the current field and
        // apply it only after a success reply.
        final boolean targetWear = !wearEnabled;
        BluetoothCommands.getInstance().setWear(targetWear, new ReadCallback() {
            @Override
            public void onRead(byte[] device) {
                LogUtils.d(TAG, "onRead: 设置佩戴检测: " + HexUtil.formatHexString(device), 3);
                if (device.length >= 1 && device[0] == 0) {
                    F053SetFragment.this.setWearState(targetWear);
                } else {
                    ToastUtils.showToast(getContext(), "设置佩戴检测失败");
                }
            }
        });
    }

    private void onMoreSettingClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        Intent intent = new Intent(requireActivity(), F053MoreSettingActivity.class);
        startActivity(intent);
    }

    /**
     * The four key handlers differ only in slot and device index. Mode 0 uses the odd indices 1,
     * 3, 5, 7 and mode 1 uses the even indices 2, 4, 6, 8; for example, the long press in mode 1
     * is slot 7, index 8.
     */
    private void onFirstKeyClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // Prevents a get on the empty list, and so on a slot that is still -1, before the key data
        // has arrived.
        if (keyList.size() != 8) {
            return;
        }
        if (keyMode == 0) {
            // Passes the current value so the dialog opens on the action that is already set.
            showOperateDialog(0, firstKeySlot, keyList.get(firstKeySlot), 1);
        } else {
            showOperateDialog(0, firstKeySlot, keyList.get(firstKeySlot), 2);
        }
    }

    private void onSecondKeyClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (keyList.size() != 8) {
            return;
        }
        if (keyMode == 0) {
            showOperateDialog(0, secondKeySlot, keyList.get(secondKeySlot), 3);
        } else {
            showOperateDialog(0, secondKeySlot, keyList.get(secondKeySlot), 4);
        }
    }

    private void onThirdKeyClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (keyList.size() != 8) {
            return;
        }
        if (keyMode == 0) {
            showOperateDialog(0, thirdKeySlot, keyList.get(thirdKeySlot), 5);
        } else {
            showOperateDialog(0, thirdKeySlot, keyList.get(thirdKeySlot), 6);
        }
    }

    private void onFourthKeyClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (keyList.size() != 8) {
            return;
        }
        if (keyMode == 0) {
            showOperateDialog(0, fourthKeySlot, keyList.get(fourthKeySlot), 7);
        } else {
            showOperateDialog(0, fourthKeySlot, keyList.get(fourthKeySlot), 8);
        }
    }

    /**
     * @param type     0: 按键选择 | 1: 提示音设置
     * @param keySlot  按键在列表中的位置(0-7)
     * @param keyValue 当前选中的选项值
     * @param index    发送给设备的按键编号
     */
    private void showOperateDialog(int type, int keySlot, int keyValue, int index) {
        // The lambda captures type, slot and index, so the selection goes to the key that was
        // tapped even if the mode tab changes while the dialog is open.
        F53SelectOperateDialog dialog = F53SelectOperateDialog.newInstance(type, keyValue, (bean) -> {
            onKeyOptionSelected(type, keySlot, index, bean);
        });
        // The dialog is shown through the child fragment manager, which ties it to this fragment.
        dialog.show(getChildFragmentManager(), "F47_SELECT_OPERATE_DIALOG");
    }

    /**
     * @param type    0: 按键选择 | 1: 提示音设置
     * @param keySlot 按键在列表中的位置(0-7)
     * @param index   发送给设备的按键编号
     * @param bean    选中的选项
     */
    private void onKeyOptionSelected(int type, int keySlot, int index, MenuItem bean) {
        if (type == 0) {
            // 设置的按键
            final Integer previousValue = keyList.get(keySlot);
            LogUtils.d(TAG, "shoeKeyDialog: index: " + index + " bean.getType(): " + bean.getType(), 3);
            // The option's type is both the byte sent to the device and the value stored in
            // keyList, which bindKeyView maps to titles 0-9.
            BluetoothCommands.getInstance().setKey((byte) index, (byte) bean.getType(), new ReadCallback() {
                @Override
                public void onRead(byte[] device) {
                    if (device.length >= 1 && device[0] == (byte) 0x00) {
                        // 设置成功
                        keyList.set(keySlot, bean.getType());
                        refreshKeyViews();
                    } else {
                        // 设置失败
                        keyList.set(keySlot, previousValue);
                        ToastUtils.showToast(getContext(), "自定义按键设置失败");
                    }
                }
            });
        } else {
            // For tones, the option type is sent as the level and, on success, becomes
            // volumeLevel.
            BluetoothCommands.getInstance().setTone((byte) bean.getType(), new ReadCallback() {
                @Override
                public void onRead(byte[] device) {
                    if (device.length >= 1 && device[0] == (byte) 0x00) {
                        // 设置成功
                        F053SetFragment.this.volumeLevel = bean.getType();
                        // Tells the parent fragment the new level. The label is then taken from
                        // the option name, not from the mapping in setVolume(int).
                        setVolume();
                        binding.voiceSizeText.setText(bean.getName());
                    } else {
                        // 设置失败
                        ToastUtils.showToast(getContext(), "提示音设置失败");
                    }
                }
            });
        }
    }
}
