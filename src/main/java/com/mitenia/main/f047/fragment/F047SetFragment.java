/*
 * Shows and edits a headset's settings: four customizable key actions, a low-latency switch and a
 * prompt tone level, all sent and read through the HeadsetCommand singleton's asynchronous
 * callbacks. getBluetoothData queries the headset and feeds keySettingsChanged, setDeferState and
 * setVolume(int), which fill the fields and views. Each tap is gated by the static flags
 * F047MainFragment.isSingleEarLocked and isSingleEar, then opens a selection dialog whose result
 * goes to onSelectResult. Local state changes only after the headset replies with a zero first
 * byte, and low-latency and tone changes are also pushed to a parent F047MainFragment. Every view
 * update relies on binding, which onCreateView creates.
 */
package com.mitenia.main.f047.fragment;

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
import com.mitenia.f002.databinding.FragmentF47SetBinding;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f045.view.F45SelectOperateDialog;
import com.mitenia.main.f047.activity.F047MoreSettingActivity;
import com.mitenia.main.f047.activity.F047MultiConnectionActivity;
import com.mitenia.main.bluetooth2.HeadsetCommand;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class F047SetFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; every method that touches views assumes it is already set.
     */
    FragmentF47SetBinding binding;
    /**
     * Prompt tone level 0..3, turned into a label by setVolume(int) and passed to the tone dialog
     * as the current choice.
     */
    private int volumeLevel=0;
    private boolean initialFlag = true;
    /**
     * Low-latency switch state, true until the headset reports; onLowDelayClick asks for its
     * inverse.
     */
    private boolean deferState = true;
    /**
     * Eight key action codes: entries 0-3 belong to layout 0 and entries 4-7 to layout 1, in the
     * order getBluetoothData builds them. Empty until the first read, and every key handler
     * returns unless the size is exactly 8.
     */
    private List<Integer> keyTypes = new ArrayList<>();
    /**
     * Starts at -1 so that setKeyLayout(0) in initListener is not skipped by its equality check.
     */
    private int keyLayout = -1;
    /**
     * The four slot fields are indices into keyTypes for the four on-screen keys; they stay -1
     * until updateKeyViews runs with a full list.
     */
    private Integer firstKeySlot=-1;
    private Integer secondKeySlot=-1;
    private Integer thirdKeySlot=-1;
    private Integer fourthKeySlot=-1;


    /**
     * Maps the four keys to entries 0-3 for layout 0 and to 4-7 for any other layout, then redraws
     * each one; with keyLayout 1 the second key shows keyTypes.get(5). The size check also keeps
     * get() from going out of bounds.
     */
    private void updateKeyViews() {
        if (keyTypes.size() != 8) {
            return;
        }
        if (keyLayout == 0) {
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
        updateKeyView(binding.oneNoText, keyTypes.get(firstKeySlot), binding.oneIcon1, binding.oneIcon2);
        updateKeyView(binding.clickTowFunText, keyTypes.get(secondKeySlot), binding.clickTowFun1Icon, binding.clickTowFun2Icon);
        updateKeyView(binding.threeNoText, keyTypes.get(thirdKeySlot), binding.threeIcon1, binding.threeIcon2);
        updateKeyView(binding.pressFunText, keyTypes.get(fourthKeySlot), binding.pressFunIcon, binding.pressTelHangUp2Icon);

    }


    private void setKeyLayout(int type) {
        // Skips the redraw when the layout is unchanged.
        if (keyLayout == type) return;
        keyLayout = type;
        updateKeyViews();
    }


    /**
     * Turns an action code into a label and icon; a code outside the switch (1, or above 8) gives
     * an empty label and leaves iv's old image, since only a non-null drawable is set. Returns
     * when detached because getResources needs a context.
     */
    private void updateKeyView(TextView tv, int type, ImageView iv, ImageView iv2) {
        if (getContext() == null) return;
        String content = "";
        Drawable assistantDrawable = null;
        Drawable assistantDrawableDouble = null;
        switch (type) {
            case 0:
                content = "无操作";
                assistantDrawable = getResources().getDrawable(R.drawable.ic_f43_no_operate);
                break;

            case 2:
                content = "语音助手";
                assistantDrawable = getResources().getDrawable(R.drawable.ic_f43_voice_assistant);
                break;
           case 3:
                content = "上一首";
                assistantDrawable = getResources().getDrawable(R.drawable.ic_f43_operate_pre_song);
                break;
            case 4:
                content = "下一首";
                assistantDrawable = getResources().getDrawable(R.drawable.ic_f43_operate_next_song);
                break;
            case 5:
                content = "音量加";
                assistantDrawable = getResources().getDrawable(R.drawable.ic_f43_volume_high);
                break;
            case 6:
                content = "音量减";
                assistantDrawable = getResources().getDrawable(R.drawable.ic_f43_volume_low);
                break;
            case 7:
                content = "播放/暂停";
                assistantDrawable = getResources().getDrawable(R.drawable.ic_f43_play);
                assistantDrawableDouble = getResources().getDrawable(R.drawable.ic_f43_pause);
                break;

            case 8:
                content = "低延时";
                assistantDrawable = getResources().getDrawable(R.drawable.ic_f43_low_latency);
                break;

        }
        tv.setText(content);

        if (assistantDrawable != null) {
            iv.setImageDrawable(assistantDrawable);
        }
        // The second icon is used only by code 7, which shows both play and pause; INVISIBLE keeps
        // its space in the layout.
        iv2.setVisibility(assistantDrawableDouble == null ? View.INVISIBLE : View.VISIBLE);
        if (assistantDrawableDouble != null) {
            iv2.setImageDrawable(assistantDrawableDouble);
        }
    }


    /**
     * type 0 picks a key action and type 1 a tone level; keyType is the keyTypes index to update
     * and index is the key id sent to the headset; the dialog result goes to onSelectResult.
     */
    private void showSelectDialog(int type, int keyType, int currentSelectType, int index) {
        F45SelectOperateDialog dialog = F45SelectOperateDialog.newInstance(type, currentSelectType, c -> {
            onSelectResult(type, keyType, index, c);
        });
        dialog.show(getChildFragmentManager(),"F47_SELECT_OPERATE_DIALOG");
    }

    private void bindClickListeners() {
        binding.oneCustomIcon.setOnClickListener(v -> {
            onFirstKeyClick(v);
        });
        binding.twoCustomIcon.setOnClickListener(v -> {
            onSecondKeyClick(v);
        });
        binding.threeCustomIcon.setOnClickListener(v -> {
            onThirdKeyClick(v);
        });
        binding.pressCustomIcon.setOnClickListener(v -> {
            onFourthKeyClick(v);
        });
        binding.lowDelaySwitchIcon.setOnClickListener(v -> {
            onLowDelayClick(v);
        });
    }

    /**
     * Passes volumeLevel as the current choice; keyType and index are not used on the tone path of
     * onSelectResult.
     */
    private void onToneClick(View view) {
        if(!F047MainFragment.isSingleEarLocked){
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        showSelectDialog(1, 0, volumeLevel, 0);
        return;
    }


    private void initListener() {
        // Reset draws the defaults at once (no action, play/pause on the second key, no action on
        // the rest) and then sends ids 1, 3, 5 and 7, the ids the click handlers use for layout 0.
        // keyTypes is left as is, so a later updateKeyViews draws from the stored codes.
        binding.keyResetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.debugWithType(logTag, "onClick: 重置", 3);
                updateKeyView(binding.oneNoText, 0, binding.oneIcon1, binding.oneIcon2);
                updateKeyView(binding.clickTowFunText, 7, binding.clickTowFun1Icon, binding.clickTowFun2Icon);
                updateKeyView(binding.threeNoText, 0, binding.threeIcon1, binding.threeIcon2);
                updateKeyView(binding.pressFunText, 0, binding.pressFunIcon, binding.pressTelHangUp2Icon);


                HeadsetCommand.getInstance().setKey((byte) 1, (byte) 0, new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(logTag, "onRead: "+ HexUtil.formatHexString(buff),3);
                        // An empty reply or a nonzero first byte counts as failure; only a toast
                        // is shown and the views drawn above stay as they are.
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommand.getInstance().setKey((byte) 3, (byte) 7, new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(logTag, "onRead: "+ HexUtil.formatHexString(buff),3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommand.getInstance().setKey((byte) 5, (byte) 0, new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(logTag, "onRead: "+ HexUtil.formatHexString(buff),3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
                HeadsetCommand.getInstance().setKey((byte) 7, (byte) 0, new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(logTag, "onRead: "+ HexUtil.formatHexString(buff),3);
                        if (buff.length < 1 || buff[0] != 0) {
                            ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        }
                    }
                });
            }
        });

        // keyLayout moves from -1 to 0 here, but keyTypes is still empty, so updateKeyViews
        // returns without drawing.
        bindClickListeners();
        setKeyLayout(0);

        binding.bluetoothMultiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two guards as every tap handler: the connection flag must be set and
                // single-ear mode refuses with its own toast.
                if(!F047MainFragment.isSingleEarLocked){
                    ToastUtils.showToast(requireContext(), "未连接不允许操作");
                    return;
                }
                if (isSingleHeader(true)) {
                    return;
                }
                Intent intent = new Intent(getContext(), F047MultiConnectionActivity.class);
                startActivity(intent);
            }
        });
        binding.funIcon.setOnClickListener(v -> {
            onToneClick(v);
        });
        binding.moreSettingLayout.setOnClickListener(v -> {
            onMoreSettingClick(v);
        });
    }

    private void onMoreSettingClick(View v) {
        if(!F047MainFragment.isSingleEarLocked){
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        Intent intent = new Intent(requireActivity(), F047MoreSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Key ids follow the pattern 1/2, 3/4, 5/6, 7/8 across the four keys, odd for layout 0 and
     * even for layout 1; for example the second key in layout 1 sends id 4 and updates
     * keyTypes[5].
     */
    private void onFirstKeyClick(View view) {
        if(!F047MainFragment.isSingleEarLocked){
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (keyTypes.size() != 8) return;
        if (keyLayout == 0) {
            showSelectDialog(0, firstKeySlot, keyTypes.get(firstKeySlot), 1);
        } else {
            showSelectDialog(0, firstKeySlot, keyTypes.get(firstKeySlot), 2);
        }
    }

    private void onSecondKeyClick(View view) {
        if(!F047MainFragment.isSingleEarLocked){
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (keyTypes.size() != 8) return;
        if (keyLayout == 0) {
            showSelectDialog(0, secondKeySlot, keyTypes.get(secondKeySlot), 3);
        } else {
            showSelectDialog(0, secondKeySlot, keyTypes.get(secondKeySlot), 4);
        }
    }

    private void onThirdKeyClick(View view) {
        if(!F047MainFragment.isSingleEarLocked){
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (keyTypes.size() != 8) return;
        if (keyLayout == 0) {
            showSelectDialog(0, thirdKeySlot, keyTypes.get(thirdKeySlot), 5);
        } else {
            showSelectDialog(0, thirdKeySlot, keyTypes.get(thirdKeySlot), 6);
        }
    }

    private void onFourthKeyClick(View view) {
        if(!F047MainFragment.isSingleEarLocked){
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        if (keyTypes.size() != 8) return;
        if (keyLayout == 0) {
            showSelectDialog(0, fourthKeySlot, keyTypes.get(fourthKeySlot), 7);
        } else {
            showSelectDialog(0, fourthKeySlot, keyTypes.get(fourthKeySlot), 8);
        }
    }

    private void onLowDelayClick(View view) {
        if(!F047MainFragment.isSingleEarLocked){
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) {
            return;
        }
        // Captured so that the callback applies the value that was requested, not whatever
        // deferState holds when the reply arrives.
        final boolean targetDefer = !deferState;
        HeadsetCommand.getInstance().setLowDelay(targetDefer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: 设置低延时: " + HexUtil.formatHexString(buff), 3);
                if (buff.length < 1 || buff[0] != 0) {
                    ToastUtils.showToast(getContext(), "低延时设置失败");
                    return;
                }
                // The switch changes only after the headset confirms, and the parent is told after
                // the field is set.
                setDeferState(targetDefer);
                notifyParentDeferState();
            }
        });

    }

    /**
     * Key path: temp keeps the code held before the request, and the new code is written only on
     * success, followed by a redraw of all four keys.
     */
    private void onSelectResult(int type, int keyType, int index, MenuItem bean) {
        if (type == 0) {
            Integer temp = keyTypes.get(keyType);
            LogUtils.debugWithType(logTag, "shoeKeyDialog: index: " + index + " bean.getType(): " + bean.getType(), 3);

            HeadsetCommand.getInstance().setKey((byte) index, (byte) bean.getType(), new ReadCallback() {
                @Override
                public void onRead(byte[] buff) {
                    if (buff.length < 1 || buff[0] != 0) {
                        keyTypes.set(keyType, temp);
                        ToastUtils.showToast(getContext(), "自定义按键设置失败");
                        return;
                    }
                    keyTypes.set(keyType, bean.getType());
                    updateKeyViews();
                }
            });
        } else {

            HeadsetCommand.getInstance().setTone((byte) bean.getType(), new ReadCallback() {
                @Override
                public void onRead(byte[] buff) {
                    if (buff.length < 1 || buff[0] != 0) {
                        ToastUtils.showToast(getContext(), "提示音设置失败");
                        return;
                    }
                    volumeLevel = bean.getType();
                    setVolume();
                    binding.voiceSizeText.setText(bean.getName());
                }
            });

        }
    }

    /**
     * Does nothing unless the fragment is hosted inside an F047MainFragment.
     */
    private void notifyParentDeferState() {
        Fragment parent = getParentFragment();
        if (parent instanceof F047MainFragment) {
            ((F047MainFragment) parent).setDeferState(deferState);
        }
    }

    /**
     * Selected text gets the filled background and dark text; unselected text gets no background
     * and the accent color.
     */
    private void setSelectedStyle(TextView selectTextView, boolean isSelect) {
        selectTextView.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        selectTextView.setTextColor(isSelect ? getResources().getColor(R.color.color_121212) : getResources().getColor(R.color.color_DEBB72));
    }


    public static final String logTag = "F40ModelFragment";

    /**
     * Sends three independent queries whose replies can arrive in any order; each callback stops
     * once the fragment is no longer added.
     */
    public void getBluetoothData() {
        HeadsetCommand.getInstance().getKey(new ReadCallback() {

            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: 获取按键: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                // The key reply needs at least 30 bytes; offsets 2, 8, 14 and 20 (step 6) fill
                // entries 0-3 and offsets 5, 11, 17 and 23 fill entries 4-7. Casting a byte to int
                // keeps its sign, so a byte above 0x7F becomes negative.
                if (buff.length >= 30) {
                    // Four key types per layout, read from fixed offsets in the response
                    List list = new ArrayList();
                    list.add((int) buff[2]);
                    list.add((int) buff[8]);
                    list.add((int) buff[14]);
                    list.add((int) buff[20]);
                    list.add((int) buff[5]);
                    list.add((int) buff[11]);
                    list.add((int) buff[17]);
                    list.add((int) buff[23]);
                    LogUtils.debugWithType(logTag, "onRead: " + list, 3);

                    keySettingsChanged(list);

                }

            }

        });
        HeadsetCommand.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: 获取低延时开关: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // Low latency counts as on only when the first byte is exactly 0x01.
                    setDeferState(buff[0] == 0x01);
                }
            }
        });

        HeadsetCommand.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: 获取提示音: "+ HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {

                    // The level goes only to the label and field here; unlike a dialog choice, it
                    // is not forwarded to the parent.
                    setVolume(buff[0]);
                }

            }
        });

    }

    /**
     * Returns the static single-ear flag, with a toast only when needToast is set.
     */
    public boolean  isSingleHeader(boolean needToast){
        if(F047MainFragment.isSingleEar && needToast){
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return F047MainFragment.isSingleEar;
    }

    /**
     * Refills the same list object, and the views change only if the new list has exactly eight
     * entries.
     */
    public void keySettingsChanged(List<Integer> list) {
        keyTypes.clear();
        keyTypes.addAll(list);
        updateKeyViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before initListener, which attaches listeners through binding.
        binding = FragmentF47SetBinding.inflate(inflater, container, false);
        initListener();
        return binding.getRoot();
    }

    /**
     * Updates the field and the switch icon, so binding must exist by the time this is called.
     */
    public void setDeferState(boolean isOpen) {
        deferState = isOpen;
        ViewUtils.setImage(binding.lowDelaySwitchIcon, isOpen, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }


    /**
     * Levels map to 0 high, 1 medium (default), 2 low and 3 muted; for example 2 gives "音量低", and
     * any other value gives an empty label. The AtomicReference only holds the chosen string.
     */
    public void setVolume(int volume) {
        volumeLevel = volume;
        AtomicReference<String> voice = new AtomicReference<>("");
        if (volumeLevel == 3) {
            voice.set("静音");
        } else if (volumeLevel == 2) {
            voice.set("音量低");
        } else if (volumeLevel == 1) {
            voice.set("音量中(默认)");
        } else if(volumeLevel == 0){
            voice.set("音量高");
        }
        binding.voiceSizeText.setText(voice.get());
    }

    /**
     * Pushes volumeLevel to the parent F047MainFragment, or does nothing when the fragment is
     * hosted elsewhere.
     */
    private void setVolume() {
        Fragment parent = getParentFragment();
        if (parent instanceof F047MainFragment) {
            ((F047MainFragment) parent).setTipVolume(volumeLevel);
        }
    }


}
