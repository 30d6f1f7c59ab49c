/*
 * Shows and edits the settings of a connected F43 earphone: what the four key actions do in each
 * of two key modes, the prompt-tone volume, the low-latency switch and the multipoint switch. Each
 * edit first passes availability checks that the parent F43MainFragment answers. It then goes out
 * through BluetoothCommandManager, and the callback updates local state, the views and the parent.
 * The parent also pushes device state in through keySettingsChanged, setVolume, setDeferState,
 * setMultipleState and setLdacState. Clicks are wired in onCreateView, so every view-touching
 * setter needs the binding created first.
 */
package com.mitenia.main.f043.ui.fragment;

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
import com.mitenia.f002.databinding.FragmentF43SetBinding;
import com.mitenia.main.f043.ui.activity.F43MoreSettingActivity;
import com.mitenia.main.f043.ui.view.F43SelectOperateDialog;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.mitenia.utils.bluetooth.BluetoothCommandManager;
import com.mitenia.utils.bluetooth2.ResultCallback;

import com.mitenia.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class F43ModelFragment extends BaseFragment {
    public static final String TAG = "F40ModelFragment";
    FragmentF43SetBinding binding;

    /**
     * Mirrors of the two device switches; only setMultipleState and setDeferState write them, and
     * those also redraw the switch images.
     */
    private boolean multipleState = true;
    private boolean deferState = true;
    private boolean voiceAssistantOn = false;
    /**
     * Either empty or exactly 10 action codes, as enforced by keySettingsChanged; every reader
     * checks for size 10 before indexing.
     */
    private List<Integer> keySettings = new ArrayList<>();
    private int mode = 0;
    /**
     * Indexes into keySettings for the four key rows on screen; they stay -1 until refreshKeyViews
     * runs with a full list.
     */
    private Integer firstSlot = -1;
    private Integer secondSlot = -1;
    private Integer thirdSlot = -1;
    private Integer fourthSlot = -1;
    /**
     * Prompt-volume code 0 to 3, passed to the selection dialog as the current value.
     */
    private int volumeType;
    /**
     * When true, onDeferClick and onMultipleClick refuse to send and show a toast instead.
     */
    private boolean ldacEnabled = false;

    private void initView() {
    }

    /**
     * Runs only from the device callback, so the switch flips after the command is accepted, and
     * the parent is told the new value.
     */
    private void toggleDeferState() {
        setDeferState(!deferState);
        notifyParentDeferState();
    }

    private void onTipVolumeSet(MenuItem item) {
        volumeType = item.getType();
        setVolume();
        binding.tvVoiceSize.setText(item.getName());
    }

    /**
     * key 0 means a key action: keyIndex is a keySettings index and the whole 10-entry list is
     * sent. Any other key means prompt volume, which ignores keyIndex and value.
     */
    private void onOperateSelected(int key, int value, int keyIndex, MenuItem item) {
        if (key == 0) {
            // The old code is kept so that a failed request can undo the optimistic change made on
            // the next line, since the request sends the list with the new value already in it.
            Integer integer = keySettings.get(keyIndex);
            keySettings.set(keyIndex, item.getType());
            BluetoothCommandManager.getInstance().setKeyRequest(keySettings, new ResultCallback() {
                @Override
                public void success() {
                    keySettings.set(keyIndex, item.getType());
                    refreshKeyViews();
                }

                @Override
                public void fail() {
                    ResultCallback.super.fail();
                    // Only the list is rolled back; the views were never redrawn with the new
                    // value, so they still show the old one.
                    keySettings.set(keyIndex, integer);
                }
            });
        } else {
            // The item's type is the volume code 0 to 3; label, stored value and parent are
            // updated only in the success callback.
            BluetoothCommandManager.getInstance().setTipVolumeRequest(item.getType(), () -> {
                onTipVolumeSet(item);
            });
        }
    }

    private void notifyParentDeferState() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F43MainFragment )
            ((F43MainFragment) parentFragment).setDeferState(deferState);
    }

    private void selectMode(int modeIndex) {
        // Tapping the already active mode does nothing, so no toast and no redraw happen.
        if (modeIndex == mode) return;
        setModeAndRefresh(modeIndex, true);
    }

    /**
     * The mode buttons are restyled even when the device is unavailable; only the key rows wait
     * for a connection.
     */
    private void setModeAndRefresh(int modeIndex, boolean showToast) {
        mode = modeIndex;
        updateModeButton(binding.tvLeftEarKey, modeIndex == 0);
        updateModeButton(binding.tvRightEarKey, modeIndex == 1);
        // The single-headset check always runs with toasts on, so even showToast false can show
        // that toast.
        if (isUnavailable(showToast)) return;
        refreshKeyViews();
    }

    private void updateModeButton(TextView button, boolean isActive) {
        button.setBackground(isActive ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        button.setTextColor(getResources().getColor(isActive ? R.color.color_121212 : R.color.color_DEBB72));
    }

    private void refreshKeyViews() {
        // With a list of any other size the key rows keep whatever they showed before.
        if (keySettings.size() != 10) return;
        // Mode 0 reads indexes 0, 1, 2 and 4 and mode 1 reads 5, 6, 7 and 9; for example, the
        // fourth row in mode 1 shows keySettings.get(9).
        if (mode == 0) {
            firstSlot = 0;
            secondSlot = 1;
            thirdSlot = 2;
            fourthSlot = 4;
        } else {
            firstSlot = 5;
            secondSlot = 6;
            thirdSlot = 7;
            fourthSlot = 9;
        }
        TextView firstKeyView = binding.tvOneNo;
        int firstKeyValue = keySettings.get(firstSlot);
        bindKeyView(firstKeyView, firstKeyValue, binding.ivOne1, binding.ivOne2);
        TextView secondKeyView = binding.tvClickTowFun;
        int secondKeyValue = keySettings.get(secondSlot);
        bindKeyView(secondKeyView, secondKeyValue, binding.ivClickTowFun1, binding.ivClickTowFun2);
        TextView thirdKeyView = binding.tvThreeNo;
        int thirdKeyValue = keySettings.get(thirdSlot);
        bindKeyView(thirdKeyView, thirdKeyValue, binding.ivThree1, binding.ivThree2);
        TextView fourthKeyView = binding.tvPressFun;
        int fourthKeyValue = keySettings.get(fourthSlot);
        bindKeyView(fourthKeyView, fourthKeyValue, binding.ivPressTelHangUp, binding.ivPressTelHangUp2);
    }

    /**
     * Maps an action code 0 to 7 to a label and icons; only code 5 has a second icon. An unknown
     * code clears the label but leaves the old primary icon in place.
     */
    private void bindKeyView(TextView label, int keySetting, ImageView primaryIcon, ImageView secondaryIcon) {
        Drawable primaryDrawable = null;
        Drawable secondaryDrawable = null;
        String text = "";
        switch (keySetting) {
            case 0:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_no_operate);
                text = "无操作";
                break;
            case 1:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_volume_high);
                text = "音量加";
                break;
            case 2:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_volume_low);
                text = "音量减";
                break;
            case 3:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_operate_next_song);
                text = "下一首";
                break;
            case 4:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_operate_pre_song);
                text = "上一首";
                break;
            case 5:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_play);
                secondaryDrawable = getResources().getDrawable(R.drawable.ic_f43_pause);
                text = "播放/暂停";
                break;
            case 6:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_voice_assistant);
                text = "语音助手";
                break;
            case 7:
                primaryDrawable = getResources().getDrawable(R.drawable.ic_f43_low_latency);
                text = "低延时";
                break;
            default:
                break;
        }
        label.setText(text);
        if (primaryDrawable != null) primaryIcon.setImageDrawable(primaryDrawable);
        // INVISIBLE rather than GONE, so the row keeps the same layout whether one or two icons
        // show.
        secondaryIcon.setVisibility(secondaryDrawable == null ? View.INVISIBLE : View.VISIBLE);
        if (secondaryDrawable != null) secondaryIcon.setImageDrawable(secondaryDrawable);
    }

    private void notifyParentMultiplePair() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F43MainFragment )
            ((F43MainFragment) parentFragment).setMultiplePair(multipleState);
    }

    /**
     * value is the current code shown as selected in the dialog; -1 means the slot was never
     * resolved and blocks the dialog.
     */
    private void showOperateDialog(int key, int value, int keyIndex) {
        if (isKeyInvalid(value)) return;
        F43SelectOperateDialog.newInstance(key, value, (item) -> {
            onOperateSelected(key, value, keyIndex, item);
        }).show(getChildFragmentManager(), "F43_SELECT_OPERATE_DIALOG");
    }

    /**
     * True when the parent reports no connection or a single connected headset; with any other
     * parent type isConnect returns false, so everything counts as unavailable.
     */
    private boolean isUnavailable(boolean showToast) {
        return !isConnect(showToast) || isSingleConnect(true);
    }

    /**
     * The size check also applies to the volume dialog, so it opens only after a full key list has
     * arrived.
     */
    private boolean isKeyInvalid(int keySetting) {
        return isUnavailable(true) || keySettings.size() != 10 || keySetting == -1;
    }

    public boolean isConnect(boolean showToast) {
        Fragment parentFragment = getParentFragment();
        return parentFragment instanceof F43MainFragment ?
                ((F43MainFragment) parentFragment).checkConnect(showToast) : false;
    }

    public void keySettingsChanged(List<Integer> list) {
        keySettings.clear();
        // A list of the wrong size leaves keySettings empty, which disables the key rows and key
        // clicks until a valid list comes in.
        if(list.size()==10) {
            keySettings.addAll(list);
        }
        refreshKeyViews();
    }

    private void setClickListeners() {
        binding.ivOneCustom.setOnClickListener(view -> {
            onFirstSlotClick(view);
        });
        binding.ivTwoCustom.setOnClickListener(view -> {
            onSecondSlotClick(view);
        });
        binding.ivThreeCustom.setOnClickListener(view -> {
            onThirdSlotClick(view);
        });
        binding.ivPressCustom.setOnClickListener(view -> {
            onFourthSlotClick(view);
        });
        binding.ivFun.setOnClickListener(view -> {
            onVolumeClick(view);
        });
        binding.ivLowDelaySwitch.setOnClickListener(view -> {
            onDeferClick(view);
        });
        binding.ivBluetoothMultiSwitch.setOnClickListener(view -> {
            onMultipleClick(view);
        });
    }

    private void initListener() {
        setClickListeners();
        binding.layoutMoreSetting.setOnClickListener(view -> onMoreSettingClick(view));
        // Applies the button styling for the starting mode without a connection toast; it runs
        // after the listeners are set.
        setModeAndRefresh(mode, false);
        binding.tvLeftEarKey.setOnClickListener((t) -> {
            onNormalModeClick(t);
        });
        binding.tvRightEarKey.setOnClickListener((t) -> {
            onVoiceModeClick(t);
        });
        binding.ivVoiceAssistantSwitch.setOnClickListener((t) -> {
            onVoiceAssistantClick(t);
        });
    }

    private boolean isSingleConnect(boolean showToast) {
        Fragment parentFragment = getParentFragment();
        return parentFragment instanceof F43MainFragment ?
                ((F43MainFragment) parentFragment).isSingleHeader(showToast) : false;
    }

    private void onMoreSettingClick(View view) {
        if (isUnavailable(true)) return;
        startActivity(new Intent(requireActivity(), F43MoreSettingActivity.class));
    }

    private void onNormalModeClick(View t) {
        selectMode(0);
    }

    private void onVoiceModeClick(View t) {
        selectMode(1);
    }

    private void onVoiceAssistantClick(View t) {
        if (isUnavailable(true)) return;
        DebugLog.d("语音助手");
        voiceAssistantOn = !voiceAssistantOn;
    }

    private void onFirstSlotClick(View view) {
        // The size check has to come before keySettings.get, since the slot index may be -1 or the
        // list empty.
        if (isUnavailable(true) || keySettings.size() != 10) return;
        showOperateDialog(0, keySettings.get(firstSlot), firstSlot);
    }

    private void onSecondSlotClick(View view) {
        if (isUnavailable(true) || keySettings.size() != 10) return;
        showOperateDialog(0, keySettings.get(secondSlot), secondSlot);
    }

    private void onThirdSlotClick(View view) {
        if (isUnavailable(true) || keySettings.size() != 10) return;
        showOperateDialog(0, keySettings.get(thirdSlot), thirdSlot);
    }

    private void onFourthSlotClick(View view) {
        if (isUnavailable(true) || keySettings.size() != 10) return;
        showOperateDialog(0, keySettings.get(fourthSlot), fourthSlot);
    }

    /**
     * 0 is a placeholder keyIndex; the volume branch of onOperateSelected never reads it.
     */
    private void onVolumeClick(View view) {
        if (isUnavailable(true)) return;
        showOperateDialog(1, volumeType, 0);
    }

    private void onDeferClick(View view) {
        if (isUnavailable(true)) return;
        if (ldacEnabled) {
            ToastUtils.showToast(getContext(), "LDAC开启状态下，低延时模式不能操作");
            return;
        }
        // The current state is passed, not the new one; the local value flips only when the
        // callback fires.
        BluetoothCommandManager.getInstance().setDeferRequest(deferState, () -> {
            toggleDeferState();
        });
    }

    private void toggleMultipleState() {
        setMultipleState(!multipleState);
        notifyParentMultiplePair();
    }

    private void onMultipleClick(View view) {
        if (isUnavailable(true)) return;
        if (ldacEnabled) {
            ToastUtils.showToast(getContext(), "LDAC开启状态下，畅连模式不能操作");
            return;
        }
        // Same pattern as the low-latency switch: send the current flag and flip it locally in the
        // callback.
        BluetoothCommandManager.getInstance().setMultipointRequest(multipleState, () -> {
            toggleMultipleState();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF43SetBinding.inflate(inflater, container, false);
        com.dianping.logan.Logan.w("F40ModelFragment初始化", 40);
        // initListener must run after inflation, since it reads binding and styles the mode
        // buttons.
        initView();
        initListener();
        return binding.getRoot();
    }

    public void setLdacState(boolean isOpen) {
        this.ldacEnabled=isOpen;
    }

    /**
     * Needs binding, so it must not be called before onCreateView.
     */
    public void setMultipleState(boolean flag) {
        multipleState = flag;
        ViewUtils.setImage(binding.ivBluetoothMultiSwitch, flag, R.drawable.iv_f43_btn_off, R.drawable.iv_f43_btn_on);
    }

    public void setDeferState(boolean flag) {
        deferState = flag;
        ViewUtils.setImage(binding.ivLowDelaySwitch, flag, R.drawable.iv_f43_btn_off, R.drawable.iv_f43_btn_on);
    }

    public void setVolume(List<Integer> dataList) {
        // A null or empty list counts as code 0; only the first element is read.
        volumeType = dataList == null || dataList.isEmpty() ? 0 : dataList.get(0);
        AtomicReference<String> volumeDesc = new AtomicReference<>("");
        // Codes outside 0 to 3 leave the description empty, so the volume label is cleared.
        if (volumeType == 0) {
            volumeDesc.set("静音");
        } else if (volumeType == 1) {
            volumeDesc.set("音量低");
        } else if (volumeType == 2) {
            volumeDesc.set("音量中(默认)");
        } else if (volumeType == 3) {
            volumeDesc.set("音量高");
        }
        binding.tvVoiceSize.setText(volumeDesc.get());
    }

    /**
     * Hands the stored volume code to the parent; it does nothing when the parent is not an
     * F43MainFragment.
     */
    private void setVolume() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F43MainFragment )
            ((F43MainFragment) parentFragment).setTipVolume(volumeType);
    }
}
