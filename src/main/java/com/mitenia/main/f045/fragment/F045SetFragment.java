/*
 * Shows and edits an earphone's settings: four custom key actions split over two pages, a tip-tone
 * volume level, and two switches for multi-point connection and low delay. getBluetoothData sends
 * four reads through the Fiilf045Command singleton, and their callbacks fill the fields and views.
 * Each user tap first passes two guards, the paired flag and the single-earbud flag, both static
 * on F045MainFragment, before a write command is sent. A write changes local state only when the
 * device's first reply byte is 0, and then the new value is pushed to the parent F045MainFragment
 * if there is one. The binding must exist, which happens in onCreateView, before any callback or
 * setter touches the views.
 */
package com.mitenia.main.f045.fragment;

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
import com.mitenia.f002.databinding.FragmentF45SetBinding;
import com.mitenia.main.bluetooth2.Fiilf045Command;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f045.activity.F045MoreSettingActivity;
import com.mitenia.main.f045.view.F45SelectOperateDialog;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class F045SetFragment extends BaseFragment {
    public static final String TAG = "F40ModelFragment";

    FragmentF45SetBinding binding;

    /**
     * 多点连接开关
     */
    private boolean multipleEnabled = true;
    /**
     * 低延时开关
     */
    private boolean deferEnabled = true;
    /**
     * Eight key action codes. Indices 0–3 belong to page 0 and 4–7 to page 1, and
     * keySettingsChanged fills them. Any size other than 8 makes refreshKeyViews and every key
     * click handler return without doing anything.
     */
    private List<Integer> keyList = new ArrayList<>();
    /**
     * 当前选中的按键页: 0 或 1
     */
    private int keyPage = -1;
    /**
     * 当前页第一个按键在 keyList 中的下标
     */
    private Integer firstSlot = -1;
    /**
     * 当前页第二个按键在 keyList 中的下标
     */
    private Integer secondSlot = -1;
    /**
     * 当前页第三个按键在 keyList 中的下标
     */
    private Integer thirdSlot = -1;
    /**
     * 当前页第四个按键在 keyList 中的下标
     */
    private Integer fourthSlot = -1;
    /**
     * Stays 0 until either the tone read or a successful tone write sets it.
     */
    private int volume; // 0 高  1 中  2 低 3 静音


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentF45SetBinding.inflate(inflater, container, false);
        initListener();
        return binding.getRoot();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        bindClickListeners();
        // keyPage starts at -1, so this first call passes the same-page check and styles both
        // tabs. The key rows stay as laid out until eight codes arrive.
        selectKeyPage(0);
        binding.leftEarKeyText.setOnClickListener(this::onFirstTabClick);
        binding.rightEarKeyText.setOnClickListener(this::onSecondTabClick);
        binding.funIcon.setOnClickListener(this::onVolumeClick);
        binding.moreSettingLayout.setOnClickListener(this::onMoreSettingClick);
    }

    private void onFirstTabClick(View view) {
        selectKeyPage(0);
    }

    private void onSecondTabClick(View view) {
        selectKeyPage(1);
    }

    private void onVolumeClick(View view) {
        // Every write action shares this guard: nothing is sent while the static paired flag is
        // false.
        if (!F045MainFragment.pairFlag) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        // isSingleHeader(true) both shows the toast and returns the flag, so the handler only
        // needs to return.
        if (isSingleHeader(true)) return;
        // Opens the dialog in tone mode, type 1. Slot and key are unused here (0), and the current
        // volume is passed as the preselected code.
        showOperateDialog(1, 0, volume, 0);
    }

    private void onMoreSettingClick(View view) {
        if (!F045MainFragment.pairFlag) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        startActivity(new Intent(requireActivity(), F045MoreSettingActivity.class));
    }

    private void onFirstKeyClick(View view) {
        if (!F045MainFragment.pairFlag) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        // Slots are set only by refreshKeyViews, which runs only with eight codes. After this
        // check, firstSlot is therefore 0 or 4 and never -1.
        if (keyList.size() != 8) return;
        // Device key numbers interleave the pages: this row is key 1 on page 0 and key 2 on page
        // 1. The other rows follow the same pattern with 3/4, 5/6 and 7/8.
        if (keyPage == 0) {
            showOperateDialog(0, firstSlot, keyList.get(firstSlot), 1);
        } else {
            showOperateDialog(0, firstSlot, keyList.get(firstSlot), 2);
        }
    }

    private void onSecondKeyClick(View view) {
        if (!F045MainFragment.pairFlag) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        if (keyList.size() != 8) return;
        if (keyPage == 0) {
            showOperateDialog(0, secondSlot, keyList.get(secondSlot), 3);
        } else {
            showOperateDialog(0, secondSlot, keyList.get(secondSlot), 4);
        }
    }

    private void onThirdKeyClick(View view) {
        if (!F045MainFragment.pairFlag) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        if (keyList.size() != 8) return;
        if (keyPage == 0) {
            showOperateDialog(0, thirdSlot, keyList.get(thirdSlot), 5);
        } else {
            showOperateDialog(0, thirdSlot, keyList.get(thirdSlot), 6);
        }
    }

    private void onFourthKeyClick(View view) {
        if (!F045MainFragment.pairFlag) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        if (keyList.size() != 8) return;
        if (keyPage == 0) {
            showOperateDialog(0, fourthSlot, keyList.get(fourthSlot), 7);
        } else {
            showOperateDialog(0, fourthSlot, keyList.get(fourthSlot), 8);
        }
    }

    private void onDeferClick(View view) {
        if (!F045MainFragment.pairFlag) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        // Sends the opposite of the current state. On success the requested value is applied
        // locally, and the parent is told.
        final boolean targetDefer = !deferEnabled;
        Fiilf045Command.getInstance().setLowDelay(targetDefer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(buff), 3);
                // Only a reply whose first byte is 0 counts as success. An empty reply or any
                // other first byte leaves deferEnabled unchanged and shows a toast.
                if (buff.length >= 1 && buff[0] == 0) {
                    setDeferState(targetDefer);
                    notifyParentDeferState();
                } else {
                    ToastUtils.showToast(getContext(), "低延时设置失败");
                }
            }
        });
    }

    private void onMultipleToggleClick(View view) {
        if (!F045MainFragment.pairFlag) {
            ToastUtils.showToast(requireContext(), "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        // The opposite of multipleEnabled is captured before the asynchronous call, so the
        // callback applies exactly the value that was sent.
        final boolean targetMultiple = !multipleEnabled;
        Fiilf045Command.getInstance().setChangLan(targetMultiple, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置多点畅联: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0) {
                    setMultipleState(targetMultiple);
                    notifyParentMultipleState();
                } else {
                    ToastUtils.showToast(getContext(), "多点设置失败");
                }
            }
        });
    }

    /**
     * Fires four independent reads whose replies may arrive in any order; each callback touches
     * only its own field and views. Each callback also returns early once the fragment is no
     * longer added, so detached views are left alone.
     */
    public void getBluetoothData() {
        // 获取按键情况
        Fiilf045Command.getInstance().getKey(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取按键: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                // The reply needs at least 30 bytes. Codes sit every six bytes: offsets 2, 8, 14,
                // 20 become list indices 0–3 (page 0), and offsets 5, 11, 17, 23 become indices
                // 4–7 (page 1). For example, buff[8] ends up as keyList.get(1), the second row on
                // page 0.
                if (buff.length >= 30) {
                    List<Integer> list = new ArrayList<>();
                    list.add(Integer.valueOf(buff[2]));
                    list.add(Integer.valueOf(buff[8]));
                    list.add(Integer.valueOf(buff[14]));
                    list.add(Integer.valueOf(buff[20]));
                    list.add(Integer.valueOf(buff[5]));
                    list.add(Integer.valueOf(buff[11]));
                    list.add(Integer.valueOf(buff[17]));
                    list.add(Integer.valueOf(buff[23]));
                    LogUtils.d(TAG, "onRead: " + list, 3);
                    keySettingsChanged(list);
                }
            }
        });

        // 获取多点畅联开关
        Fiilf045Command.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // Only a first byte of 0x01 means on; 0x00 or any other value turns the switch
                    // off.
                    setMultipleState(buff[0] == 0x01);
                }
            }
        });
        // 获取低延时开关
        Fiilf045Command.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // Same reading as the multi-point switch: 0x01 is on, and everything else is
                    // off.
                    setDeferState(buff[0] == 0x01);
                }
            }
        });
        // 获取提示音
        Fiilf045Command.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) return;
                if (buff.length >= 1) {
                    // The signed byte is widened to int, so a raw 0x80 arrives as -128 and shows
                    // an empty label.
                    setVolume(buff[0]);
                }
            }
        });
    }

    /**
     * 设置低延时状态
     *
     * @param open true: 打开  false: 关闭
     */
    public void setDeferState(boolean open) {
        // Updates only the field and its icon and sends nothing to the device. Callers that change
        // the device state must do so themselves first.
        deferEnabled = open;
        ViewUtils.setImage(binding.lowDelaySwitchIcon, open, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * 设置多点连接状态
     *
     * @param open true: 打开  false: 关闭
     */
    public void setMultipleState(boolean open) {
        multipleEnabled = open;
        ViewUtils.setImage(binding.bluetoothMultiSwitchIcon, open, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * Returns the static single-earbud flag from F045MainFragment. When isToast is true and the
     * flag is set, it also shows the refusal toast.
     */
    public boolean isSingleHeader(boolean isToast) {
        if (F045MainFragment.singleHeader && isToast)
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        return F045MainFragment.singleHeader;
    }

    /**
     * Pushes the current volume field to the parent. Unlike setVolume(int), this overload leaves
     * voiceSizeText untouched.
     */
    private void setVolume() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F045MainFragment) {
            ((F045MainFragment) parentFragment).setTipVolume(volume);
        }
    }


    private void selectKeyPage(int page) {
        // Tapping the tab that is already selected redraws nothing.
        if (keyPage == page) return;
        keyPage = page;
        updateTabStyle(binding.leftEarKeyText, page == 0);
        updateTabStyle(binding.rightEarKeyText, page == 1);
        refreshKeyViews();
    }

    private void updateTabStyle(TextView tv, boolean selected) {
        // The selected tab gets the filled background and dark text; the other tab gets no
        // background and the accent color.
        tv.setBackground(selected ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
        tv.setTextColor(selected ? getResources().getColor(R.color.color_121212) : getResources().getColor(R.color.color_DEBB72));
    }

    private void refreshKeyViews() {
        // Until eight codes are loaded, the slot fields keep -1 and the key rows keep their layout
        // defaults.
        if (keyList.size() != 8) return;
        if (keyPage == 0) {
            // Page 0 maps the four rows to list indices 0–3 and page 1 maps them to 4–7. For
            // example, on page 1 the third row reads keyList.get(6).
            firstSlot = 0;
            secondSlot = 1;
            thirdSlot = 2;
            fourthSlot = 3;
        } else {
            firstSlot = 4;
            secondSlot = 5;
            thirdSlot = 6;
            fourthSlot = 7;
        }

        bindKeyView(binding.oneNoText, keyList.get(firstSlot), binding.oneIcon1, binding.oneIcon2);
        bindKeyView(binding.clickTwoFunText, keyList.get(secondSlot), binding.clickTwoFun1Icon, binding.clickTwoFun2Icon);
        bindKeyView(binding.threeNoText, keyList.get(thirdSlot), binding.threeIcon1, binding.threeIcon2);
        bindKeyView(binding.pressFunText, keyList.get(fourthSlot), binding.pressFunIcon, binding.pressTelHangUp2Icon);
    }

    private void bindKeyView(TextView nameView, int type, ImageView iconView, ImageView pauseIcon) {
        // Returns without changes when the fragment has no context, because getResources needs
        // one.
        if (getContext() == null) return;
        Drawable drawable;
        String name;
        Drawable pauseDrawable = null;
        // Code 1 and any code not listed fall to default: the name becomes empty and the main icon
        // keeps whatever it showed before.
        switch (type) {
            case 0:
                drawable = getResources().getDrawable(R.drawable.ic_f43_no_operate);
                name = "无操作";
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.ic_f43_voice_assistant);
                name = "语音助手";
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.ic_f43_operate_pre_song);
                name = "上一首";
                break;
            case 4:
                drawable = getResources().getDrawable(R.drawable.ic_f43_operate_next_song);
                name = "下一首";
                break;
            case 5:
                drawable = getResources().getDrawable(R.drawable.ic_f43_volume_high);
                name = "音量加";
                break;
            case 6:
                drawable = getResources().getDrawable(R.drawable.ic_f43_volume_low);
                name = "音量减";
                break;
            case 7:
                drawable = getResources().getDrawable(R.drawable.ic_f43_play);
                pauseDrawable = getResources().getDrawable(R.drawable.ic_f43_pause);
                name = "播放/暂停";
                break;
            case 8:
                drawable = getResources().getDrawable(R.drawable.ic_f43_low_latency);
                name = "低延时";
                break;
            default:
                drawable = null;
                name = "";
                break;
        }
        nameView.setText(name);
        if (drawable != null) iconView.setImageDrawable(drawable);
        // Only play/pause (code 7) shows the second icon. INVISIBLE keeps that icon's space in the
        // layout, so the rows do not shift.
        pauseIcon.setVisibility(pauseDrawable == null ? View.INVISIBLE : View.VISIBLE);
        if (pauseDrawable != null) pauseIcon.setImageDrawable(pauseDrawable);
    }

    /**
     * Stores the code and shows its fixed label; values outside 0..3 leave the label empty. It
     * sends nothing and does not notify the parent.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        AtomicReference<String> volumeStr = new AtomicReference<>("");
        if (this.volume == 3) {
            volumeStr.set("静音");
        } else if (this.volume == 2) {
            volumeStr.set("音量低");
        } else if (this.volume == 1) {
            volumeStr.set("音量中(默认)");
        } else if (this.volume == 0) {
            volumeStr.set("音量高");
        }
        binding.voiceSizeText.setText(volumeStr.get());
    }

    /**
     * Type 0 edits a key, where slot is the keyList index and key is the device key number 1–8.
     * Type 1 edits the tone, and type_id is the current code handed to the dialog. The lambda
     * captures these values, so a choice still applies to the row that was tapped even if the page
     * changes before it is made.
     */
    private void showOperateDialog(int type, int slot, int type_id, int key) {
        F45SelectOperateDialog.newInstance(type, type_id,
                        item -> onKeyOperateSelected(type, slot, key, item)
                )
                .show(getChildFragmentManager(), "F45_SELECT_OPERATE_DIALOG");
    }

    private void onKeyOperateSelected(int type, int slot, int key, MenuItem item) {
        if (type == 0) {
            final Integer previous = keyList.get(slot);
            LogUtils.d(TAG, "shoeKeyDialog: index: " + key + " bean.getType(): " + item.getType(), 3);
            // The key number and the chosen code are narrowed to bytes before sending.
            Fiilf045Command.getInstance().setKey((byte) key, (byte) item.getType(), new ReadCallback() {
                @Override
                public void onRead(byte[] buff) {
                    // The list and the rows change only after the device confirms with a first
                    // byte of 0. refreshKeyViews then redraws the currently shown page.
                    if (buff.length >= 1 && buff[0] == 0) {
                        keyList.set(slot, item.getType());
                        refreshKeyViews();
                    } else {
                        keyList.set(slot, previous);
                        ToastUtils.showToast(getContext(), "自定义按键设置失败");
                    }
                }
            });
        } else {
            Fiilf045Command.getInstance().setTone((byte) item.getType(), new ReadCallback() {
                @Override
                public void onRead(byte[] buff) {
                    if (buff.length >= 1 && buff[0] == 0) {
                        // On success the field, the parent and the label are all updated. The
                        // label takes the dialog item's name rather than the fixed strings used by
                        // setVolume(int).
                        volume = item.getType();
                        setVolume();
                        binding.voiceSizeText.setText(item.getName());
                    } else {
                        ToastUtils.showToast(getContext(), "提示音设置失败");
                    }
                }
            });
        }
    }

    /**
     * Copies the given codes into this fragment's own list, so later changes to the caller's list
     * are not seen. It redraws only when the copy holds exactly eight entries.
     */
    public void keySettingsChanged(List<Integer> keyList) {
        this.keyList.clear();
        this.keyList.addAll(keyList);
        refreshKeyViews();
    }

    private void bindClickListeners() {
        binding.oneCustomIcon.setOnClickListener(this::onFirstKeyClick);
        binding.twoCustomIcon.setOnClickListener(this::onSecondKeyClick);
        binding.threeCustomIcon.setOnClickListener(this::onThirdKeyClick);
        binding.pressCustomIcon.setOnClickListener(this::onFourthKeyClick);
        binding.lowDelaySwitchIcon.setOnClickListener(this::onDeferClick);
        binding.bluetoothMultiSwitchIcon.setOnClickListener(this::onMultipleToggleClick);
    }

    /**
     * Reads the field after setDeferState has updated it. It does nothing when the parent is
     * missing or is not an F045MainFragment.
     */
    private void notifyParentDeferState() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F045MainFragment) {
            ((F045MainFragment) parentFragment).setDeferState(deferEnabled);
        }
    }

    /**
     * Works like notifyParentDeferState, sending multipleEnabled after setMultipleState has stored
     * the confirmed value.
     */
    private void notifyParentMultipleState() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F045MainFragment) {
            ((F045MainFragment) parentFragment).setMultiplePair(multipleEnabled);
        }
    }
}
