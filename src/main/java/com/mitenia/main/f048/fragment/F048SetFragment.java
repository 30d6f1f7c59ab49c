/*
 * Shows and edits an earbud's settings: the actions on three custom keys for the left or right
 * ear, the prompt-tone volume, and the multipoint and low-delay switches. getBluetoothData sends
 * read commands, and their callbacks fill keyList, ldacOn, volumeLevel and the two switch states.
 * User taps check the static connected and singleEar flags on F048MainFragment, then send a write
 * through HeadsetCommands2. Only a reply whose first byte is 0x00 changes local state, and some
 * changes are passed up to a parent F048MainFragment. pageType picks which half of the eight-entry
 * keyList the three key rows show.
 */
package com.mitenia.main.f048.fragment;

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

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF48SetBinding;
import com.mitenia.main.bluetooth2.HeadsetCommands2;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f045.view.F45SelectOperateDialog;
import com.mitenia.main.f048.activity.F048MoreSettingActivity;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class F048SetFragment extends BaseFragment {
    public static final String TAG = "F40ModelFragment";
    FragmentF48SetBinding binding;
    /**
     * Switch states shown by the two toggle icons; each toggle sends the inverse of the current
     * value to the device.
     */
    private boolean multipleOn = true;
    private boolean lowDelayOn = true;
    /**
     * Holds exactly eight key actions once loaded: indices 0-3 are the left ear and 4-7 the right
     * ear. Key handlers and refreshKeyViews do nothing until the size is eight.
     */
    private List<Integer> keyList = new ArrayList<>();
    /**
     * Set only by onLdacStatus; while true, both switch toggles are refused with a toast.
     */
    private boolean ldacOn;
    private int volumeLevel;
    /**
     * Starts at -1 so the first switchPage(0) call does not hit its early return and does style
     * the tabs.
     */
    private int pageType = -1;// 0:left 1:right  初始化为左耳界面
    /**
     * 第一个按键可设置
     */
    private Integer firstSlot = -1;
    /**
     * 第二个按键可设置
     */
    private Integer secondSlot = -1;
    /**
     * 第三个按键可设置
     */
    private Integer thirdSlot = -1;
    /**
     * 第四个按键可设置
     */
    private Integer fourthSlot = -1;

    /**
     * 切换多点连接开关
     */
    private void toggleMultiple(View v) {
        // The same three guards (connected, not single-ear, LDAC off) come before any command is
        // sent, so a refused tap changes nothing.
        if (!F048MainFragment.connected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (ldacOn) {
            ToastUtils.showToast(getContext(), "LDAC开启状态下，畅连模式不能操作");
            return;
        }
        // The target is fixed before the async call, so the callback applies the value that was
        // requested, not whatever multipleOn holds by then.
        final boolean targetOn = !multipleOn;
        HeadsetCommands2.getInstance().setChangLan(targetOn, new ReadCallback() {
            @Override
            public void onRead(byte[] data) {
                LogUtils.d(TAG, "onRead: 设置多点畅联: " + com.clj.fastble.utils.HexUtil.formatHexString(data), 3);
                // A reply counts as success only when it has at least one byte and the first byte
                // is 0x00; an empty reply takes the failure branch.
                if (data.length >= 1 && data[0] == 0x00) {
                    setMultipleState(targetOn);
                    notifyParentMultiplePair();
                } else {
                    ToastUtils.showToast(getContext(), "多点设置失败");
                }
            }
        });
    }

    /**
     * 通知父fragment，多点的配置开关改变了
     */
    private void notifyParentMultiplePair() {
        // Nothing is sent upward unless the parent is an F048MainFragment, for example when this
        // fragment sits inside another host.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F048MainFragment) {
            ((F048MainFragment) parentFragment).setMultiplePair(multipleOn);
        }
    }

    /**
     * 切换低延时开关
     */
    private void toggleLowDelay(View v) {
        if (!F048MainFragment.connected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (ldacOn) {
            ToastUtils.showToast(getContext(), "LDAC开启状态下，低延时模式不能操作");
            return;
        }
        // Works like toggleMultiple, but for low delay: the inverse state is sent, and on success
        // the icon and the parent both get the new value.
        final boolean targetLowDelay = !lowDelayOn;
        HeadsetCommands2.getInstance().setLowDelay(targetLowDelay, new ReadCallback() {
            @Override
            public void onRead(byte[] data) {
                LogUtils.d(TAG, "onRead: 设置低延时: " + com.clj.fastble.utils.HexUtil.formatHexString(data), 3);
                if (data.length >= 1 && data[0] == 0x00) {
                    setDeferState(targetLowDelay);
                    notifyParentDeferState();
                } else {
                    ToastUtils.showToast(getContext(), "低延时设置失败");
                }
            }
        });
    }

    /**
     * 通知父fragment，低延时开关改变了
     */
    private void notifyParentDeferState() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F048MainFragment) {
            ((F048MainFragment) parentFragment).setDeferState(lowDelayOn);
        }
    }

    /**
     * Updates the flag and the icon together; the device read callback and a successful toggle
     * both use this, so the icon tracks the flag.
     */
    public void setMultipleState(boolean open) {
        multipleOn = open;
        ViewUtils.setImage(binding.bluetoothMultiSwitch, open, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    public void setDeferState(boolean open) {
        lowDelayOn = open;
        ViewUtils.setImage(binding.lowDelaySwitch, open, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initListener, because switchPage and the listeners reach
        // binding views.
        binding = FragmentF48SetBinding.inflate(inflater, container, false);
        initListener();
        return binding.getRoot();
    }

    private void onFirstTabClick(View v) {
        switchPage(0);
    }

    private void onSecondTabClick(View v) {
        switchPage(1);
    }

    private void onVolumeClick(View v) {
        if (!F048MainFragment.connected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // Type 1 opens the tone dialog; the index and key-id arguments are not used on the tone
        // path, so zeros are passed.
        showOperateDialog(1, 0, volumeLevel, 0);
    }

    private void onMoreClick(View v) {
        if (!F048MainFragment.connected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        Intent intent = new Intent(requireActivity(), F048MoreSettingActivity.class);
        startActivity(intent);
    }

    private void onFirstKeyClick(View v) {
        if (!F048MainFragment.connected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // The key list must be complete before a slot index such as firstSlot can be used to read
        // it.
        if (keyList.size() != 8) {
            return;
        }
        // The last argument is the key id sent to the device: odd ids are left ear and even ids
        // right ear, so the first key is 1 or 2, the second 3 or 4 and the third 5 or 6.
        if (pageType == 0) {
            // 左耳
            showOperateDialog(0, firstSlot, keyList.get(firstSlot), 1);
        } else {
            // 右耳
            showOperateDialog(0, firstSlot, keyList.get(firstSlot), 2);
        }

    }

    private void onSecondKeyClick(View v) {
        if (!F048MainFragment.connected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (keyList.size() != 8) {
            return;
        }
        if (pageType == 0) {
            // 左耳
            showOperateDialog(0, secondSlot, keyList.get(secondSlot), 3);
        } else {
            // 右耳
            showOperateDialog(0, secondSlot, keyList.get(secondSlot), 4);
        }
    }

    private void onThirdKeyClick(View v) {
        if (!F048MainFragment.connected) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (keyList.size() != 8) {
            return;
        }
        if (pageType == 0) {
            // 左耳
            showOperateDialog(0, thirdSlot, keyList.get(thirdSlot), 5);
        } else {
            // 右耳
            showOperateDialog(0, thirdSlot, keyList.get(thirdSlot), 6);
        }

    }

    /**
     * type 0 edits a key: index is the keyList position and curIndex the device key id. Any other
     * type edits the prompt tone. curType preselects the current value in the dialog.
     */
    private void showOperateDialog(int type, int index, int curType, int curIndex) {
        F45SelectOperateDialog selectEarKeyDialog = F45SelectOperateDialog.newInstance(type, curType, item -> {
            if (type == 0) {
                // 按键设置
                final Integer tempType = keyList.get(index);
                LogUtils.d(TAG, "shoeKeyDialog: index: " + curIndex + " bean.getType(): " + item.getType(), 3);
                HeadsetCommands2.getInstance().setKey((byte) curIndex, (byte) item.getType(), new ReadCallback() {
                    @Override
                    public void onRead(byte[] data) {
                        if (data.length >= 1 && data[0] == 0x00) {
                            // 操作成功
                            keyList.set(index, item.getType());
                            refreshKeyViews();
                        } else {
                            // 操作失败回退一下
                            keyList.set(index, tempType);
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
            } else {
                // 音调设置
                HeadsetCommands2.getInstance().setTone((byte) item.getType(), new ReadCallback() {
                    @Override
                    public void onRead(byte[] data) {
                        if (data.length >= 1 && data[0] == 0x00) {
                            // The label comes from the chosen dialog item, not from the
                            // setVolume(int) mapping. The no-argument setVolume only passes the
                            // new level to the parent.
                            volumeLevel = item.getType();
                            setVolume();
                            binding.voiceSizeText.setText(item.getName());
                        } else {
                            ToastUtils.showToast(getContext(), "提示音设置失败");
                        }
                    }
                });
            }

        });
        selectEarKeyDialog.show(getChildFragmentManager(), "F45_SELECT_OPERATE_DIALOG");
    }

    private void bindClickListeners() {
        binding.oneCustomIcon.setOnClickListener(this::onFirstKeyClick);
        binding.twoCustomIcon.setOnClickListener(this::onSecondKeyClick);
        binding.threeCustomIcon.setOnClickListener(this::onThirdKeyClick);
        binding.lowDelaySwitch.setOnClickListener(this::toggleLowDelay);
        binding.bluetoothMultiSwitch.setOnClickListener(this::toggleMultiple);
    }

    private void initListener() {
        bindClickListeners();
        // Runs before the tab listeners are attached and selects the left ear as the default page.
        switchPage(0);
        binding.leftEarKeyText.setOnClickListener(this::onFirstTabClick);
        binding.rightEarKeyText.setOnClickListener(this::onSecondTabClick);
        binding.funIcon.setOnClickListener(this::onVolumeClick);
        binding.moreSettingLayout.setOnClickListener(this::onMoreClick);
    }

    /**
     * 获取蓝牙数据
     */
    public void getBluetoothData() {
        // 获取ldac
        HeadsetCommands2.getInstance().getLdacSwitchStatus(data -> onLdacStatus(data));
        // 获取按键(按键信息)
        HeadsetCommands2.getInstance().getKey(new ReadCallback() {
            @Override
            public void onRead(byte[] data) {
                LogUtils.d(TAG, "onRead: 获取按键: " + com.clj.fastble.utils.HexUtil.formatHexString(data), 3);
                // Replies can come after the fragment is detached; this check keeps them away from
                // the binding and resources at that point.
                if (!isAdded()) {
                    return;
                }
                // Each key takes six bytes, with the left value at offset 2 and the right at
                // offset 5. So key n (0-3) reads data[2+6n] and data[5+6n]: key 2 uses bytes 14
                // and 17. The list is built left 1-4 and then right 1-4. Replies shorter than 30
                // bytes are ignored.
                if (data.length >= 30) {
                    List<Integer> settings = new ArrayList<>();
                    settings.add((int) data[2]);// left 1
                    settings.add((int) data[8]);// left 2
                    settings.add((int) data[14]);// left 3
                    settings.add((int) data[20]);// left 4
                    settings.add((int) data[5]);// right 1
                    settings.add((int) data[11]);// right 2
                    settings.add((int) data[17]);// right 3
                    settings.add((int) data[23]);// right 4
                    LogUtils.d(TAG, "onRead: " + settings, 3);
                    keySettingsChanged(settings);
                }
            }
        });
        // 获取多点开关
        HeadsetCommands2.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] data) {
                LogUtils.d(TAG, "onRead: 获取多点畅联开关: " + com.clj.fastble.utils.HexUtil.formatHexString(data), 3);
                if (!isAdded()) {
                    return;
                }
                if (data.length >= 1) {
                    // Only 0x01 means on; any other first byte turns the switch off.
                    setMultipleState(data[0] == 0x01);
                }
            }
        });
        // 获取低延时开关
        HeadsetCommands2.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] data) {
                LogUtils.d(TAG, "onRead: 获取低延时开关: " + com.clj.fastble.utils.HexUtil.formatHexString(data), 3);
                if (!isAdded()) {
                    return;
                }
                if (data.length >= 1) {
                    setDeferState(data[0] == 0x01);
                }
            }
        });
        // 获取提示音
        HeadsetCommands2.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] data) {
                LogUtils.d(TAG, "onRead: 获取提示音: " + com.clj.fastble.utils.HexUtil.formatHexString(data), 3);
                if (!isAdded()) {
                    return;
                }
                if (data.length >= 1) {
                    // Passes the raw signed byte; values outside 0-3 leave the label empty.
                    setVolume(data[0]);
                }
            }
        });
    }

    private void onLdacStatus(byte[] data) {
        LogUtils.d(TAG, "onRead: 获取ldac开关状态: " + com.clj.fastble.utils.HexUtil.formatHexString(data), 3);
        if (!isAdded()) {
            return;
        }
        if (data.length >= 1) {
            // Only stores the flag and redraws nothing; an empty reply leaves the previous value
            // in place.
            ldacOn = data[0] == 0x01;
        }
    }

    private void switchPage(int pageType) {
        // Tapping the current tab again does nothing, so no redraw happens.
        if (this.pageType == pageType) {
            return;
        }
        this.pageType = pageType;
        setTabSelected(binding.leftEarKeyText, pageType == 0);
        setTabSelected(binding.rightEarKeyText, pageType == 1);
        refreshKeyViews();

    }

    private void setTabSelected(TextView tab, boolean isSelect) {
        // The selected tab gets the rounded background and dark text; the other tab has no
        // background and gold-colored text.
        tab.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        tab.setTextColor(isSelect ? getResources().getColor(R.color.color_121212) : getResources().getColor(R.color.color_DEBB72));
    }

    public void keySettingsChanged(List<Integer> settings) {
        // Clears and refills the list in place, so keyList stays the same object that the dialog
        // callbacks change.
        keyList.clear();
        keyList.addAll(settings);
        refreshKeyViews();
    }

    private void refreshKeyViews() {
        if (keyList.size() != 8) {
            return;
        }
        // Any pageType other than 0 maps to the right ear's slots 4-7.
        if (pageType == 0) {
            // 左耳
            firstSlot = 0;
            secondSlot = 1;
            thirdSlot = 2;
            fourthSlot = 3;
        } else {
            // 右耳
            firstSlot = 4;
            secondSlot = 5;
            thirdSlot = 6;
            fourthSlot = 7;
        }
        // Only the first three slots are drawn; each row gets a name text, a main icon and a
        // secondary icon.
        bindOperationView(binding.oneNoText, keyList.get(firstSlot), binding.one1Icon, binding.one2Icon);
        bindOperationView(binding.clickTowFunText, keyList.get(secondSlot), binding.clickTowFun1Icon, binding.clickTowFun2Icon);
        bindOperationView(binding.threeNoText, keyList.get(thirdSlot), binding.three1Icon, binding.three2Icon);
    }

    /**
     * 将操作指令转换成名称和图标
     */
    private void bindOperationView(TextView tvOperateName, int operateValue, ImageView ivCustomIcon, ImageView custom_selected_icon) {
        // Resource lookups need an attached context, so without one the row is left unchanged.
        if (getContext() == null) {
            return;
        }
        String name = "";
        Drawable imgDefault = null;
        Drawable logo = null;
        // Values with no case here, such as 1, give an empty name and keep the icon from before.
        // Only play/pause (7) sets a second drawable.
        switch (operateValue) {
            case 0:
                name = "无操作";
                imgDefault = getResources().getDrawable(R.drawable.ic_f43_no_operate);
                break;
            case 2:
                name = "语音助手";
                imgDefault = getResources().getDrawable(R.drawable.ic_f43_voice_assistant);
                break;
            case 3:
                name = "上一首";
                imgDefault = getResources().getDrawable(R.drawable.ic_f43_operate_pre_song);
                break;
            case 4:
                name = "下一首";
                imgDefault = getResources().getDrawable(R.drawable.ic_f43_operate_next_song);
                break;
            case 5:
                name = "音量加";
                imgDefault = getResources().getDrawable(R.drawable.ic_f43_volume_high);
                break;
            case 6:
                name = "音量减";
                imgDefault = getResources().getDrawable(R.drawable.ic_f43_volume_low);
                break;
            case 7:
                name = "播放/暂停";
                imgDefault = getResources().getDrawable(R.drawable.ic_f43_play);
                logo = getResources().getDrawable(R.drawable.ic_f43_pause);
                break;
            case 8:
                name = "低延时";
                imgDefault = getResources().getDrawable(R.drawable.ic_f43_low_latency);
                break;
        }
        tvOperateName.setText(name);
        if (null != imgDefault) {
            ivCustomIcon.setImageDrawable(imgDefault);
        }
        // The secondary icon stays in the layout but is invisible for every action except
        // play/pause.
        custom_selected_icon.setVisibility(logo == null ? View.INVISIBLE : View.VISIBLE);
        if (logo != null) {
            custom_selected_icon.setImageDrawable(logo);
        }
    }

    public boolean isSingleHeader(boolean isToast) {
        // Always returns the single-ear flag; the toast shows only when the flag is set and the
        // caller asks for it.
        if (F048MainFragment.singleEar && isToast) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return F048MainFragment.singleEar;
    }

    /**
     * 提示音
     */
    public void setVolume(int volume) {
        volumeLevel = volume;
        AtomicReference<String> volumeText = new AtomicReference<>("");
        // The level scale runs backwards: 0 is high, 1 medium (the default), 2 low and 3 mute.
        if (volumeLevel == 3) {
            volumeText.set("静音");
        } else if (volumeLevel == 2) {
            volumeText.set("音量低");
        } else if (volumeLevel == 1) {
            volumeText.set("音量中(默认)");
        } else if (volumeLevel == 0) {
            volumeText.set("音量高");
        }
        // Called from a read callback only after the isAdded check, because binding must be in
        // place.
        binding.voiceSizeText.setText(volumeText.get());
    }

    /**
     * 提示音
     */
    private void setVolume() {
        // Called after a successful tone write so the parent gets the same level that this
        // fragment now stores.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F048MainFragment) {
            ((F048MainFragment) parentFragment).setTipVolume(volumeLevel);
        }
    }


}
