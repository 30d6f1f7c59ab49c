/*
 * Settings page for a connected headset, with three on/off switches (low latency, multipoint,
 * double-click voice assistant), a prompt-tone volume picker and a link to more settings. Each
 * click handler first checks the static connection flag F046MainFragment.isShowing and then sends
 * a command through the HeadsetCommands singleton. Only a reply whose first byte is 0 updates the
 * local field and the switch icon; low latency, multipoint and tone volume are also pushed up to a
 * parent F046MainFragment. getBluetoothData reads the current values from the headset and applies
 * them through the public setters, which the parent can also call. The setters touch binding, so
 * they depend on onCreateView having run.
 */
package com.mitenia.main.f046.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.seldato.skin.manager.base.BaseFragment;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF46SetBinding;
import com.mitenia.main.bluetooth2.HeadsetCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f045.view.F45SelectOperateDialog;
import com.mitenia.main.f046.activity.F046MoreSettingActivity;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class F046SetFragment extends BaseFragment {
    public static final String LOG_TAG = "F40ModelFragment";
    FragmentF46SetBinding binding;

    /**
     * These three flags hold the last state the headset confirmed and start as true until a query
     * or a successful command overwrites them. Each click sends the inverse of the matching flag,
     * so a wrong starting value makes the first click send the same state again.
     */
    private boolean multipleEnabled = true; // 畅联: 多点
    private boolean deferEnabled = true; // 延时: 低延时
    private boolean doubleClickVoiceEnabled = true; // 参数: 多点语音助手
    /**
     * Tone volume code as mapped in setVolume(int): 0 high, 1 medium, 2 low, 3 mute.
     */
    private int toneType; // 音量
    private List<Integer> indexList = new ArrayList<>();

    private void bindSwitchListeners() {
        binding.ivLowDelaySwitch.setOnClickListener(this::onDeferClick);
        binding.ivBluetoothMultiSwitch.setOnClickListener(this::onMultipleClick);
    }
    private void onVoiceHelperClick(View view) {
        if (!F046MainFragment.isShowing) {
            ToastUtils.showToast(getContext(), "未连接不允许操作");
            return;
        }

        // The target is computed before the asynchronous call, so the callback applies the value
        // that was actually requested.
        final boolean targetVoice = !doubleClickVoiceEnabled;
        // Key slot 3 gets 0x00 when the assistant is currently on (turning it off) and 0x02 when
        // it is off (turning it on). Unlike the other switches, the result is not forwarded to the
        // parent.
        HeadsetCommands.getInstance().setKey((byte) 3, (byte) (doubleClickVoiceEnabled ? 0x00 : 0x02), new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: 设置语音助手: " + HexUtil.formatHexString(buff), 3);
                // An empty reply fails the length check and takes the failure branch, the same as
                // a nonzero status byte.
                if (buff.length >= 1 && buff[0] == 0) {
                    setDoubleClickVoiceState(targetVoice);
                } else {
                    ToastUtils.showToast(getContext(), "多点语音助手失败");
                }
            }
        });
    }
    /**
     * Must run after binding is inflated, which is why onCreateView calls it.
     */
    private void initListener() {
        bindSwitchListeners();
        binding.ivKey2clickSwitch.setOnClickListener(this::onVoiceHelperClick);
        binding.ivFun.setOnClickListener(this::onVolumeClick);
        binding.layoutMoreSetting.setOnClickListener(this::onMoreSettingClick);
    }

    private void onVolumeClick(View view) {
        if (!F046MainFragment.isShowing) {
            ToastUtils.showToast(getContext(), "未连接不允许操作");
            return;
        }
        // Tag 1 routes the chosen item to the setTone branch of onVolumeSelected; the value and
        // index arguments of 0 matter only on the tag 0 path.
        showVolumeDialog(1, 0, toneType, 0);
    }

    private void onMoreSettingClick(View view) {
        if (!F046MainFragment.isShowing) {
            ToastUtils.showToast(getContext(), "未连接不允许操作");
            return;
        }
        startActivity(new Intent(getContext(), F046MoreSettingActivity.class));
    }


    private void onDeferClick(View view) {
        if (!F046MainFragment.isShowing) {
            ToastUtils.showToast(getContext(), "未连接不允许操作");
            return;
        }
        // Low latency is blocked both while disconnected and while the static LDAC flag in
        // F046HomeFragment is set.
        if (F046HomeFragment.ldacEnabled) {
            ToastUtils.showToast(getContext(), "LDAC开启状态下, 低延时模式不能操作");
            return;
        }
        final boolean targetDefer = !deferEnabled;
        HeadsetCommands.getInstance().setLowDelay(targetDefer, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: 设置低延时: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0) {
                    // The local state must change before notifying the parent, because
                    // notifyParentDeferState reads deferEnabled rather than the target value.
                    setDeferState(targetDefer);
                    notifyParentDeferState();
                } else {
                    ToastUtils.showToast(getContext(), "低延时设置失败");
                }
            }
        });
    }

    private void onMultipleClick(View view) {
        if (!F046MainFragment.isShowing) {
            ToastUtils.showToast(getContext(), "未连接不允许操作");
            return;
        }
        // Multipoint has the same two guards as low latency: connection first, then the LDAC flag.
        if (F046HomeFragment.ldacEnabled) {
            ToastUtils.showToast(getContext(), "LDAC开启状态下, 畅连模式不能操作");
            return;
        }

        final boolean targetMultiple = !multipleEnabled;
        HeadsetCommands.getInstance().setChangLan(targetMultiple, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: 设置多点畅联: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0) {
                    // setMultipleState runs first so that notifyParentMultipleState forwards the
                    // new multipleEnabled value.
                    setMultipleState(targetMultiple);
                    notifyParentMultipleState();
                } else {
                    ToastUtils.showToast(getContext(), "多点设置失败");
                }
            }
        });
    }

    /**
     * With tag 0 this only reads indexList and logs, sending nothing to the headset; any other tag
     * sends the item's type as the tone code.
     */
    private void onVolumeSelected(int tag, int value, int index, MenuItem item) {
        if (tag == 0) {
            Integer integer = indexList.get(value);
            LogUtils.d(LOG_TAG, "shoeKeyDialog: index: " + index + " bean.getType(): " + item.getType(), 3);

        } else {
            HeadsetCommands.getInstance().setTone((byte) item.getType(), new ReadCallback() {
                @Override
                public void onRead(byte[] buff) {
                    if (buff.length >= 1 && buff[0] == 0) {
                        // On success the code is stored and then forwarded to the parent. The
                        // label shows the item's own name instead of going through the mapping in
                        // setVolume(int).
                        toneType = item.getType();
                        setVolume();
                        binding.tvVoiceSize.setText(item.getName());
                    } else {
                        ToastUtils.showToast(getContext(), "提示音设置失败");
                    }
                }
            });
        }
    }

    private void notifyParentDeferState() {
        // When the fragment is not hosted inside F046MainFragment, the parent is not told about
        // the change.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F046MainFragment) {
            ((F046MainFragment) parentFragment).setDeferState(deferEnabled);
        }
    }

    private void notifyParentMultipleState() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F046MainFragment) {
            ((F046MainFragment) parentFragment).setMultiplePair(multipleEnabled);
        }
    }

    /**
     * 显示选择系统提示音对话框
     */
    private void showVolumeDialog(int tag, int value, int current, int index) {
        // The lambda captures tag, value and index, so the selection callback knows which branch
        // of onVolumeSelected to take.
        F45SelectOperateDialog.newInstance(tag, current, item -> onVolumeSelected(tag, value, index, item))
                .show(getChildFragmentManager(), "F45_SELECT_OPERATE_DIALOG");
    }

    /**
     * Sends four independent queries whose replies can arrive in any order. Each reply is dropped
     * once the fragment is no longer added, because the setters write to views through binding.
     */
    public void getBluetoothData() {
        HeadsetCommands.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    // Only a first byte of 1 means on; any other value turns the switch off.
                    setMultipleState(buff[0] == 1);
                }
            }
        });
        HeadsetCommands.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    setDeferState(buff[0] == 1);
                }
            }
        });
        HeadsetCommands.getInstance().getKey(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: 获取按键: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                // Key configuration replies shorter than 30 bytes are ignored. Byte 8 holds the
                // voice assistant setting, so 0x02 there shows the switch on and 0x00 shows it
                // off.
                if (buff.length >= 30) {
                    setDoubleClickVoiceState(buff[8] != 0);
                }
            }
        });
        HeadsetCommands.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    // buff[0] is a signed byte widened to int. Codes 0 to 3 get a label; any other
                    // code clears the text.
                    setVolume(buff[0]);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF46SetBinding.inflate(inflater, container, false);
        initListener();
        return binding.getRoot();
    }

    /**
     * Updates the flag and swaps the icon without sending anything to the headset; the parent and
     * the query callbacks use it to mirror device state.
     */
    public void setDeferState(boolean state) {
        this.deferEnabled = state;
        ViewUtils.setImage(binding.ivLowDelaySwitch, state, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    public void setDoubleClickVoiceState(boolean state) {
        this.doubleClickVoiceEnabled = state;
        ViewUtils.setImage(binding.ivKey2clickSwitch, state, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    public void setMultipleState(boolean state) {
        this.multipleEnabled = state;
        ViewUtils.setImage(binding.ivBluetoothMultiSwitch, state, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    public void setVolume(int type) {
        this.toneType = type;
        // The AtomicReference only holds the label; it starts empty, so an unmatched code shows
        // blank text.
        AtomicReference<String> name = new AtomicReference<>("");
        if (this.toneType == 3) {
            name.set("静音");
        } else if (this.toneType == 2) {
            name.set("音量低");
        } else if (this.toneType == 1) {
            name.set("音量中(默认)");
        } else if (this.toneType == 0) {
            name.set("音量高");
        }
        binding.tvVoiceSize.setText(name.get());
    }

    /**
     * Forwards toneType to the parent, unlike setVolume(int), which only updates the local label.
     */
    private void setVolume() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F046MainFragment) {
            ((F046MainFragment) parentFragment).setTipVolume(toneType);
        }
    }
}
