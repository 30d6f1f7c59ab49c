/*
 * Shows and edits headset settings: eight custom key assignments split across two tabs, a
 * low-latency switch, a single-ear noise-reduction switch and a prompt-tone volume level.
 * getBluetoothData issues four reads through the HeadsetCommands3 singleton, and each reply writes
 * its result into fields and views. User taps open a selection dialog or toggle a switch, then
 * send a write command; local state changes only when the reply's first byte is 0x00. Most actions
 * are refused with a toast while the static F049MainFragment.isConnected flag is false or the
 * static single-ear flag is set. keySettings holds the eight values, and keyPage picks which half
 * the four slot views show.
 */
package com.mitenia.main.f049.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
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
import com.mitenia.f002.databinding.FragmentF49SetBinding;
import com.mitenia.main.bluetooth2.HeadsetCommands3;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f049.activity.F049MoreSettingActivity;
import com.mitenia.main.f049.activity.F049MultiConnectionActivity;
import com.mitenia.main.f049.view.F49SelectOperateDialog;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class F049SetFragment extends BaseFragment {
    public static final String TAG = "F49ModelFragment";
    FragmentF49SetBinding binding;
    /**
     * Mirrors the device's single-ear noise-reduction state; onSingleMafClick sends its negation
     * and updates it only after a 0x00 reply.
     */
    private boolean singleMafEnabled = false;//是否开启单耳降噪开关
    /**
     * Starts true until the device read arrives; onLowDelayClick toggles from this value, so it
     * must track the last confirmed device state.
     */
    private boolean lowDelayEnabled = true;//低延时开关
    /**
     * Holds eight values once read: positions 0-3 belong to tab 0 and 4-7 to tab 1. Every reader
     * checks for size 8 first, because the list stays empty until keySettingsChanged runs.
     */
    private List<Integer> keySettings = new ArrayList<>(); // 存储自定义按键
    /**
     * Prompt-tone level as reported by the device: 0 high, 1 medium, 2 low, 3 mute, per the labels
     * in setVolume(int).
     */
    private int volumeLevel;//音量类型

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initListener, because every listener and the final
        // selectKeyPage(0) touch its views.
        binding = FragmentF49SetBinding.inflate(inflater, container, false);
        initListener();
        return binding.getRoot();
    }

    /**
     * 当前按键页：0 或 1，-1 表示尚未选择
     */
    private int keyPage = -1;

    /**
     * Stores the low-latency state and swaps the switch icon between on and off; it does not
     * notify the parent, which syncDeferStateToParent does separately.
     */
    public void setDeferState(boolean state) {
        lowDelayEnabled = state;
        ViewUtils.setImage(binding.lowDelaySwitchImage, state, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    public void setSingleMafState(boolean state) {
        this.singleMafEnabled = state;
        ViewUtils.setImage(binding.singleNoiseSwitchImage, state, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * Maps the level to its label: 3 mute, 2 low, 1 medium (default), 0 high. Any other value,
     * such as a negative byte passed from getToneStatus, leaves the text empty; the
     * AtomicReference only serves as a mutable holder.
     */
    public void setVolume(int volume) {
        volumeLevel = volume;
        AtomicReference<String> volumeText = new AtomicReference<>("");
        if (this.volumeLevel == 3) {
            volumeText.set("静音");
        } else if (this.volumeLevel == 2) {
            volumeText.set("音量低");
        } else if (this.volumeLevel == 1) {
            volumeText.set("音量中(默认)");
        } else if (this.volumeLevel == 0) {
            volumeText.set("音量高");
        }
        binding.voiceSizeText.setText(volumeText.get());
    }

    /**
     * Pushes the stored level to the parent F049MainFragment when this fragment is nested in one;
     * otherwise it does nothing.
     */
    private void setVolume() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F049MainFragment) {
            F049MainFragment mainFragment = (F049MainFragment) parentFragment;
            mainFragment.setTipVolume(this.volumeLevel);
        }
    }

    /**
     * 是否是单耳
     */
    public boolean isSingleHeader(boolean isToast) {
        // Returns the static flag either way; the toast is shown only when the flag is true and
        // isToast is set, so callers can test silently with false.
        if (F049MainFragment.singleHeader) {
            if (isToast) ToastUtils.showToast(requireContext(), "单耳不允许操作");
            return true;
        }
        return F049MainFragment.singleHeader;
    }

    /**
     * 获取蓝牙数据
     */
    public void getBluetoothData() {
        //获取按键功能
        HeadsetCommands3.getInstance().getKey(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debug(TAG, "onRead: 获取按键: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) {
                    return;
                }
                // Offset 23 is the highest byte read, so anything shorter than 24 bytes is
                // dropped. Bytes 2, 8, 14 and 20 become positions 0-3 (tab 0), and bytes 5, 11, 17
                // and 23 become positions 4-7 (tab 1).
                if (buff.length >= 24) {
                    // 取出8个按键的值，存到keySettings中
                    List<Integer> keySettingList = new ArrayList<>();
                    keySettingList.add((int) buff[2]);
                    keySettingList.add((int) buff[8]);
                    keySettingList.add((int) buff[14]);
                    keySettingList.add((int) buff[20]);
                    keySettingList.add((int) buff[5]);
                    keySettingList.add((int) buff[11]);
                    keySettingList.add((int) buff[17]);
                    keySettingList.add((int) buff[23]);
                    LogUtils.debug(TAG, "onRead: " + keySettingList, Log.DEBUG);
                    keySettingsChanged(keySettingList);
                }
            }
        });
        //获取低延时开关状态
        HeadsetCommands3.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debug(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // Only 0x01 means enabled; any other first byte is treated as off.
                    boolean isLow = buff[0] == 0x01;
                    setDeferState(isLow);
                }
            }
        });
        //获取单双耳降噪开关
        HeadsetCommands3.getInstance().getSingleMAFStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debug(TAG, "onRead: 获取单耳降噪开关: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    boolean isSingle = buff[0] == 0x01;
                    setSingleMafState(isSingle);
                }
            }
        });
        //获取提示音的状态
        HeadsetCommands3.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debug(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // The raw signed byte becomes the level, so a value above 0x7F arrives
                    // negative and shows an empty label.
                    setVolume(buff[0]);
                }
            }
        });
    }

    /**
     * Replaces the list's contents rather than the list itself, since lambdas and callbacks use
     * the keySettings field directly. The labels are redrawn only when the new list has exactly
     * eight entries.
     */
    public void keySettingsChanged(List<Integer> list) {
        keySettings.clear();
        keySettings.addAll(list);
        refreshKeyLabels();
    }

    /**
     * Called after a confirmed low-latency write so the parent F049MainFragment shows the same
     * state; it is skipped when there is no such parent.
     */
    private void syncDeferStateToParent() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F049MainFragment) {
            F049MainFragment mainFragment = (F049MainFragment) parentFragment;
            mainFragment.setDeferState(lowDelayEnabled);
        }
    }


    /**
     * A selected tab gets the filled background and dark text; an unselected tab has no background
     * and the accent text color.
     */
    private void setTabSelected(TextView tabView, boolean selected) {
        tabView.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        tabView.setTextColor(selected ? getResources().getColor(R.color.color_121212) : getResources().getColor(R.color.color_DEBB72));
    }

    /* =========================== F049 按键映射 =========================== */
    //默认每页索引
    private Integer keyIndex1 = -1;
    private Integer keyIndex2 = -1;
    private Integer keyIndex3 = -1;
    private Integer keyIndex4 = -1;

    private void refreshKeyLabels() {
        // Without all eight values, get() on an index could throw, so the labels keep their
        // previous contents.
        if (keySettings.size() != 8) return;
        //按页设置值
        if (keyPage == 0) {
            keyIndex1 = 0;
            keyIndex2 = 1;
            keyIndex3 = 2;
            keyIndex4 = 3;
        } else {
            keyIndex1 = 4;
            keyIndex2 = 5;
            keyIndex3 = 6;
            keyIndex4 = 7;
        }
        //赋值
        setKeyLabel(binding.oneNoText,
                keySettings.get(keyIndex1), binding.oneImage1, binding.oneImage2);
        setKeyLabel(binding.clickTowFunText,
                keySettings.get(keyIndex2), binding.clickTowFun1Image, binding.clickTowFun2Image);
        setKeyLabel(binding.threeNoText,
                keySettings.get(keyIndex3), binding.threeImage1, binding.threeImage2);
        setKeyLabel(binding.pressFunText,
                keySettings.get(keyIndex4), binding.pressFunImage, binding.pressTelHangUp2Image);
    }

    private void selectKeyPage(int page) {
        // Ignores a repeat tap on the current tab, so the views are not redrawn for nothing.
        if (keyPage == page) return;
        keyPage = page;
        setTabSelected(binding.leftEarKeyText, page == 0);
        setTabSelected(binding.rightEarKeyText, page == 1);
        refreshKeyLabels();
    }


    private void setKeyLabel(TextView valueView,
                             int keyId,
                             ImageView leftImg,
                             ImageView rightImg) {
        // Returns when the fragment is detached, because getResources() would throw without a
        // context.
        Resources res = getContext() == null ? null : getResources();
        if (res == null) return;
        String text;
        Drawable leftDrawable = null;
        Drawable rightDrawable = null;

        // Key id 1 and any unknown id fall to default. That gives empty text, and the left image
        // keeps whatever drawable it showed before.
        switch (keyId) {
            case 0:
                text = "无操作";
                leftDrawable = res.getDrawable(R.drawable.ic_f43_no_operate);
                break;
            case 2:
                text = "语音助手";
                leftDrawable = res.getDrawable(R.drawable.ic_f43_voice_assistant);
                break;
            case 3:
                text = "上一首";
                leftDrawable = res.getDrawable(R.drawable.ic_f43_operate_pre_song);
                break;
            case 4:
                text = "下一首";
                leftDrawable = res.getDrawable(R.drawable.ic_f43_operate_next_song);
                break;
            case 5:
                text = "音量加";
                leftDrawable = res.getDrawable(R.drawable.ic_f43_volume_high);
                break;
            case 6:
                text = "音量减";
                leftDrawable = res.getDrawable(R.drawable.ic_f43_volume_low);
                break;
            case 7:
                text = "播放/暂停";
                leftDrawable = res.getDrawable(R.drawable.ic_f43_play);
                rightDrawable = res.getDrawable(R.drawable.ic_f43_pause);
                break;
            case 8:
                text = "低延时";
                leftDrawable = res.getDrawable(R.drawable.ic_f43_low_latency);
                break;
            case 9:
                text = "降噪设置";
                leftDrawable = res.getDrawable(R.drawable.f046_maf_off_select);
                break;
            // leftDrawable stays null here, which the check below uses to leave the left image
            // untouched.
            default:
                text = "";
                break;
        }

        valueView.setText(text);

        if (leftDrawable != null) {
            leftImg.setImageDrawable(leftDrawable);
        }
        // Only play/pause (7) has a second icon; for every other id the right image is hidden but
        // keeps its layout space.
        rightImg.setVisibility(rightDrawable == null ? View.INVISIBLE : View.VISIBLE);
        if (rightDrawable != null) rightImg.setImageDrawable(rightDrawable);
    }

    private void initListener() {
        binding.leftEarKeyText.setOnClickListener(this::onKeyPageOneClick);
        binding.rightEarKeyText.setOnClickListener(this::onKeyPageTwoClick);
        binding.keyResetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debug(TAG, "onClick: 重置", Log.DEBUG);
                // The page 0 entries of keySettings take the reset values, and the labels are
                // written to the four slot views only while page 0 is selected.
                if (keySettings.size() == 8) {
                    // The reset values match the four writes below: slot codes 0x01, 0x03, 0x05
                    // and 0x07 receive 0, 7, 0 and 0. These are the codes the tab 0 slot handlers
                    // send, so positions 0-3 are the ones rewritten.
                    keySettings.set(0, 0);
                    keySettings.set(1, 7);
                    keySettings.set(2, 0);
                    keySettings.set(3, 0);
                }
                // On tab 1 only the stored values change; the reset labels appear once the user
                // switches back to tab 0.
                if (keyPage == 0) {
                    setKeyLabel(binding.oneNoText, 0, binding.oneImage1, binding.oneImage2);
                    setKeyLabel(binding.clickTowFunText, 7, binding.clickTowFun1Image, binding.clickTowFun2Image);
                    setKeyLabel(binding.threeNoText, 0, binding.threeImage1, binding.threeImage2);
                    setKeyLabel(binding.pressFunText, 0, binding.pressFunImage, binding.pressTelHangUp2Image);
                }
                // The four writes are sent back to back without waiting for each other. Each
                // failure toasts on its own, and the local list and labels are not rolled back.
                HeadsetCommands3.getInstance().setKey((byte) 0x01, (byte) 0x00, new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debug(TAG, "onRead: " + HexUtil.formatHexString(buff), Log.DEBUG);
                        if (buff.length < 1 || buff[0] != 0x00) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands3.getInstance().setKey((byte) 0x03, (byte) 0x07, new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debug(TAG, "onRead: " + HexUtil.formatHexString(buff), Log.DEBUG);
                        if (buff.length < 1 || buff[0] != 0x00) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands3.getInstance().setKey((byte) 0x05, (byte) 0x00, new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debug(TAG, "onRead: " + HexUtil.formatHexString(buff), Log.DEBUG);
                        if (buff.length < 1 || buff[0] != 0x00) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommands3.getInstance().setKey((byte) 0x07, (byte) 0x00, new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debug(TAG, "onRead: " + HexUtil.formatHexString(buff), Log.DEBUG);
                        if (buff.length < 1 || buff[0] != 0x00) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
            }
        });
        setKeySlotListeners();
        binding.lowDelaySwitchImage.setOnClickListener(this::onLowDelayClick);
        binding.singleNoiseSwitchImage.setOnClickListener(this::onSingleMafClick);
        // Runs last so that keyPage is 0 before any key data arrives; refreshKeyLabels then fills
        // tab 0's values on the first read.
        selectKeyPage(0);

        //多设备连接
        binding.bluetoothMultiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: not connected, LDAC enabled (a static flag on
                // F049HomeFragment), then single ear. Each stops the activity launch with its own
                // toast.
                if (!F049MainFragment.isConnected) {
                    ToastUtils.showToast(requireContext(), "未连接不允许操作");
                    return;
                }
                if (F049HomeFragment.isLdacEnabled) {
                    ToastUtils.showToast(getContext(), "LDAC开启状态下, 畅连模式不能操作");
                    return;
                }
                if (isSingleHeader(true)) return;
                Intent intent = new Intent(getContext(), F049MultiConnectionActivity.class);
                startActivity(intent);
            }
        });
        //提示音设置
        binding.funImage.setOnClickListener(this::onToneClick);

        //更多设置
        binding.moreSettingLayout.setOnClickListener(this::onMoreSettingsClick);
    }

    /**
     * 切换按键页
     */
    private void onKeyPageOneClick(View view) {
        selectKeyPage(0);
    }

    private void onKeyPageTwoClick(View view) {
        selectKeyPage(1);
    }

    /**
     * Each slot handler sends its own device key code: slots one to four send 1, 3, 5, 7 on tab 0
     * and 2, 4, 6, 8 on tab 1.
     */
    private void setKeySlotListeners() {
        binding.oneCustomImage.setOnClickListener(this::onKeySlotOneClick);
        binding.twoCustomImage.setOnClickListener(this::onKeySlotTwoClick);
        binding.threeCustomImage.setOnClickListener(this::onKeySlotThreeClick);
        binding.pressCustomImage.setOnClickListener(this::onKeySlotFourClick);
    }


    /**
     * 低延时点击
     */
    private void onLowDelayClick(View view) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        // The target is captured before sending, so the reply applies exactly what was requested
        // even if the field changes meanwhile.
        final boolean targetLowDelay = !lowDelayEnabled;
        HeadsetCommands3.getInstance().setLowDelay(targetLowDelay, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debug(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(buff), Log.DEBUG);
                // Only a first byte of 0x00 counts as success. The local state and the parent are
                // then updated; on failure both keep their old value.
                if (buff.length >= 1 && buff[0] == 0x00) {
                    setDeferState(targetLowDelay);
                    syncDeferStateToParent();
                } else {
                    ToastUtils.showToast(getContext(), "低延时设置失败");
                }
            }
        });
    }

    /**
     * 设置单耳降噪
     */
    private void onSingleMafClick(View view) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        // Unlike the other switches this path checks only the connection, not the single-ear flag.
        final boolean targetSingleMaf = !singleMafEnabled;
        HeadsetCommands3.getInstance().setSingle(targetSingleMaf, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debug(TAG, "onRead: 设置单耳降噪: " + HexUtil.formatHexString(buff), Log.DEBUG);
                if (buff.length < 1 || buff[0] != 0x00) {
                    ToastUtils.showToast(getContext(), "设置单耳降噪失败");
                    return;
                }
                setSingleMafState(targetSingleMaf);
            }
        });
    }

    private void onKeySlotOneClick(View view) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        // 按键数据尚未读取
        if (keySettings.size() != 8) return;
        if (keyPage == 0) {
            // Arguments are dialog type 0 (key), the keySettings position, that position's current
            // value for preselection, and the device key code (1 on tab 0, 2 on tab 1).
            showKeyDialog(0, keyIndex1, keySettings.get(keyIndex1), 1);
        } else {
            showKeyDialog(0, keyIndex1, keySettings.get(keyIndex1), 2);
        }
    }


    private void onKeySlotTwoClick(View view) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        if (keySettings.size() != 8) return;
        if (keyPage == 0) {
            showKeyDialog(0, keyIndex2, keySettings.get(keyIndex2), 3);
        } else {
            showKeyDialog(0, keyIndex2, keySettings.get(keyIndex2), 4);
        }
    }

    private void onKeySlotThreeClick(View view) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        if (keySettings.size() != 8) return;
        if (keyPage == 0) {
            showKeyDialog(0, keyIndex3, keySettings.get(keyIndex3), 5);
        } else {
            showKeyDialog(0, keyIndex3, keySettings.get(keyIndex3), 6);
        }
    }

    private void onKeySlotFourClick(View view) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        if (keySettings.size() != 8) return;
        if (keyPage == 0) {
            showKeyDialog(0, keyIndex4, keySettings.get(keyIndex4), 7);
        } else {
            showKeyDialog(0, keyIndex4, keySettings.get(keyIndex4), 8);
        }
    }

    private void onToneClick(View view) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        // Type 1 opens the tone choices with the current level preselected. keyType and key are
        // passed as 0 because applySelection does not use them for tones.
        showKeyDialog(1, 0, volumeLevel, 0);
    }

    private void onMoreSettingsClick(View view) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        startActivity(new Intent(requireActivity(), F049MoreSettingActivity.class));
    }

    /**
     * 自定义按键(type=0) & 提示音(type=1) 选择弹窗
     */
    private void showKeyDialog(int type, int keyType, int curValue, int key) {
        // The dialog's result callback runs applySelection with the same type, position and key
        // code, so the write always targets the slot that was tapped.
        F49SelectOperateDialog dialog = F49SelectOperateDialog.newInstance(type, curValue, bean -> applySelection(type, keyType, key, bean));
        dialog.show(getChildFragmentManager(), "F47_SELECT_OPERATE_DIALOG");
    }

    /**
     * 处理弹窗选择结果并发送到耳机
     */
    private void applySelection(int type, int keyType, int key, MenuItem bean) {
        if (type == 0) {
            // keyType is the list position and key is the device code. For example, tab 1's third
            // slot uses position 6 and code 6, while tab 0's third slot uses position 2 and code
            // 5.
            Integer lastValue = keySettings.get(keyType);
            LogUtils.debug(TAG, "shoeKeyDialog: index: " + key + " bean.getType(): " + bean.getType(), Log.DEBUG);
            HeadsetCommands3.getInstance().setKey((byte) key, (byte) bean.getType(), new ReadCallback() {
                @Override
                public void onRead(byte[] buff) {
                    if (buff.length >= 1 && buff[0] == 0x00) {
                        // The list changes only on a 0x00 reply, and the labels are redrawn for
                        // whichever tab is current.
                        keySettings.set(keyType, bean.getType());
                        refreshKeyLabels();
                    } else {
                        // On failure the entry is set back to the value captured before sending.
                        keySettings.set(keyType, lastValue);
                        ToastUtils.showToast(getContext(), "自定义按键设置失败");
                    }
                }
            });
        } else {
            HeadsetCommands3.getInstance().setTone((byte) bean.getType(), new ReadCallback() {
                @Override
                public void onRead(byte[] buff) {
                    if (buff.length >= 1 && buff[0] == 0x00) {
                        // The level is stored and pushed to the parent, but the label comes from
                        // the chosen menu item's name rather than from the mapping in
                        // setVolume(int).
                        volumeLevel = bean.getType();
                        setVolume();
                        //刷新当前界面数据
                        binding.voiceSizeText.setText(bean.getName());
                    } else {
                        ToastUtils.showToast(getContext(), "提示音设置失败");
                    }
                }
            });
        }
    }
}
