/*
 * Settings page for an F042 device that reads and changes three device options over BLE: a
 * ChangLian switch, a low-delay switch and a prompt tone chosen from four titles, plus an entry to
 * a more-settings activity. showPage reads all three values through the BleCommands singleton and
 * refreshes the views, and the click handlers write new values through the same singleton. Each
 * click handler first checks static state held by F042HomeFragment (home visibility, then
 * connection) and then isDeviceBusy, in that order, before acting. Once the prompt tone read
 * returns, the page asks its parent F042MainFragment to connect the SDK. showPage needs
 * onCreateView to have run first, because its callbacks write through binding and read titles.
 */
package com.mitenia.main.f042.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF042SetBinding;
import com.mitenia.main.base.BaseFragment;
import com.mitenia.main.ble.BleCommands;
import com.mitenia.main.f042.fragment.dialog.PromptToneBlackDialogFragment;
import com.mitenia.main.f042.fragment.more.F042MoreSettingActivity;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class F042SetFragment extends BaseFragment {
    public static final String LOG_TAG = "F40ModelFragment";
    FragmentF042SetBinding binding;

    /**
     * Prompt tone labels in list order, filled by initData inside onCreateView; the dialog and
     * updatePromptTone both read it, so neither may run before the view exists.
     */
    private String[] titles;
    /**
     * Written only by updateChangLianIcon, from a click or a device reply, so it holds whatever
     * byte the device sent; the icon and the toggle treat every nonzero value as on.
     */
    private int changLianState = 0;   // 0关闭，1打开
    private int lowDelayState = 0;   // 0关闭，1打开 默认关闭
    /**
     * Row of titles for the current tone, used to preselect the dialog row; updatePromptTone keeps
     * it as 3 minus the device value.
     */
    private int promptToneIndex = 0; //内置提示音下标

    protected void sppAutoConnect(BluetoothDevice device) {

    }

    /**
     * 设置畅连
     */
    private void toggleChangLian(View clickView) {
        // 首页不可见给出提示 不执行操作
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        // 设备未连接给出提示 不执行操作
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        // 设备忙碌，不可操作
        if (isDeviceBusy()) {
            // A busy device stops the action silently, with no toast, unlike the two checks above.
            return;
        }

        // The icon and state flip before the command is sent, and the reply is only logged, so the
        // switch keeps its new look whatever the device answers. Example: state 0 shows the on
        // icon and sends setChangLian(true).
        if (changLianState == 0) {
            updateChangLianIcon(1);
            BleCommands.getInstance().setChangLian(true, new BleCommands.InfoListener() {
                @Override
                public void onRead(byte[] buff) {
                    LogUtils.d(LOG_TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                }
            });
        } else {
            updateChangLianIcon(0);
            BleCommands.getInstance().setChangLian(false, new BleCommands.InfoListener() {
                @Override
                public void onRead(byte[] buff) {
                    LogUtils.d(LOG_TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                }
            });
        }
    }

    /**
     * 设置低延时
     */
    private void toggleLowDelay(View clickView) {
        // 首页不可见给出提示 不执行操作
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        // 设备未连接给出提示 不执行操作
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        // 设备忙碌，不可操作
        if (isDeviceBusy()) {
            return;
        }

        // Same pattern as toggleChangLian: any nonzero lowDelayState counts as on, so a stored
        // device value of 2 shows the off icon and sends setLowDelay(false).
        if (lowDelayState == 0) {
            updateLowDelayIcon(1);
            BleCommands.getInstance().setLowDelay(true, new BleCommands.InfoListener() {
                @Override
                public void onRead(byte[] buff) {
                    LogUtils.d(LOG_TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                }
            });
        } else {
            updateLowDelayIcon(0);
            BleCommands.getInstance().setLowDelay(false, new BleCommands.InfoListener() {
                @Override
                public void onRead(byte[] buff) {
                    LogUtils.d(LOG_TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                }
            });
        }

    }


    private void initData() {
        // Index 0 holds set4 down to index 3 holding set1, the reverse of the device tone value;
        // updatePromptTone and the dialog's confirm handler convert between the two with 3 minus
        // the value.
        titles = new String[]{
                getString(R.string.f042_set4),
                getString(R.string.f042_set3),
                getString(R.string.f042_set2),
                getString(R.string.f042_set1),
        };
    }

    private void initViews() {

    }

    private void initListener() {
        //畅连开关
        binding.bluetoothMultiSwitch.setOnClickListener(this::toggleChangLian);
        //低延时
        binding.lowDelaySwitch.setOnClickListener(this::toggleLowDelay);
        //提示音
        binding.promptToneText.setOnClickListener(this::showPromptToneDialog);
        //更多
        binding.moreSettingLayout.setOnClickListener(this::openMoreSettings);
    }

    /**
     * 显示提示音设置弹窗
     */
    private void showPromptToneDialog(View clickView) {
        // 首页不可见给出提示 不执行操作
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        // 设备未连接给出提示 不执行操作
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        // 设备忙碌，不可操作
        if (isDeviceBusy()) {
            return;
        }

        LogUtils.d(LOG_TAG, "initListener: tvPromptTone: 内置提示音");

        // A new dialog is built on every click, with a copy of titles and the current
        // promptToneIndex as its preselected row.
        PromptToneBlackDialogFragment dialog = new PromptToneBlackDialogFragment(new ArrayList<>(Arrays.asList(titles)),
                promptToneIndex, 42);
        dialog.setOnClickListener(new PromptToneBlackDialogFragment.PromptToneDialogListener() {
            @Override
            public void cancelClick() {
                dialog.dismiss();
            }

            // The chosen row is turned into the device value before both the local update and
            // setSound. Example: row 0 sends 3, and updatePromptTone(3) sets promptToneIndex back
            // to 0. The label changes before the device answers, and the reply is only logged.
            @Override
            public void quedingClick(int index) {
                //index 0,1,2,3
                updatePromptTone(3 - index);
                //设置提示音
                BleCommands.getInstance().setSound(3 - index, new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(LOG_TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "tone");
    }

    /**
     * 打开更多设置
     */
    private void openMoreSettings(View clickView) {
        // 首页不可见给出提示 不执行操作
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        // 设备未连接给出提示 不执行操作
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        // 设备忙碌，不可操作
        if (isDeviceBusy()) {
            return;
        }
        // requireActivity throws IllegalStateException when the fragment is not attached; the
        // activity is opened with no extras.
        Intent intent = new Intent(requireActivity(), F042MoreSettingActivity.class);
        startActivity(intent);
    }

    /**
     * 更新低延时图标
     */
    private void updateLowDelayIcon(int enabled) {
        // The raw value is stored, so a toggle afterwards compares it with 0 rather than with 1.
        lowDelayState = enabled;
        binding.lowDelaySwitch.setImageDrawable(enabled == 0 ?
                getResources().getDrawable(R.mipmap.f042_off_icon) :
                getResources().getDrawable(R.mipmap.f042_on_icon));
    }

    /**
     * 更新畅连图标
     */
    private void updateChangLianIcon(int enabled) {
        changLianState = enabled;
        binding.bluetoothMultiSwitch.setImageDrawable(enabled == 0 ?
                getResources().getDrawable(R.mipmap.f042_off_icon) :
                getResources().getDrawable(R.mipmap.f042_on_icon));
    }

    /**
     * 更新提示音文字显示
     * 设备状态值与列表下标相反：下标 = 3 - 状态值
     */
    private void updatePromptTone(int toneState) {
        LogUtils.d("promptToneState=" + toneState);
        // Example: toneState 1 gives index 2 and shows titles[2], the set2 label. A toneState
        // outside 0..3 indexes past titles and throws ArrayIndexOutOfBoundsException.
        promptToneIndex = 3 - toneState;
        binding.promptToneText.setText(titles[3 - toneState]);
    }

    /**
     * 通过父页面连接Airoha SDK
     */
    public void connectLorvevelSDK() {
        // Does nothing when there is no parent or the parent is not an F042MainFragment.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F042MainFragment) {
            ((F042MainFragment) parentFragment).connectLorvevelSDK();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding and titles are both created here, before any click or BLE reply can reach
        // the update methods that use them.
        binding = FragmentF042SetBinding.inflate(inflater, container, false);
        initViews();
        initData();
        initListener();
        return binding.getRoot();
    }


    public void showPage() {
        // The progress dialog appears only while the SDK is not yet connected and the home page is
        // visible.
        if (!F042MainFragment.isLorvevelConnected && F042HomeFragment.isHomeVisible)
            ProgressDialogFragment.showProgress(getActivity());
        //获取畅连开关
        BleCommands.getInstance().getChangLian(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                // A reply counts only when it has at least two bytes and byte 0 is 0; byte 1 is
                // then the switch value, widened from byte to int. Example: reply 00 01 turns the
                // icon on, while 01 01 is ignored.
                if (buff.length >= 2 && buff[0] == 0) {
                    updateChangLianIcon(buff[1]);
                }
            }

            @Override
            public void timeout() {
                LogUtils.d(LOG_TAG, "timeout: 获取畅联开关超时", 3);
            }

        });
        //获取低延时开关
        BleCommands.getInstance().getLowDelay(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                if (buff.length >= 2 && buff[0] == 0) {
                    updateLowDelayIcon(buff[1]);
                }
            }

            @Override
            public void timeout() {
                LogUtils.d(LOG_TAG, "timeout:获取低延时模式超时", 3);
            }

        });
        // 获取提示音
        BleCommands.getInstance().getSound(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(LOG_TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                // Unlike the two switch reads, the SDK connection is requested for any reply of
                // two or more bytes, even when byte 0 is nonzero and the tone label stays
                // unchanged; a shorter reply or a timeout requests nothing.
                if (buff.length >= 2) {
                    if (buff[0] == 0) {
                        updatePromptTone(buff[1]);
                    }
                    //连接Airoha SDK
                    connectLorvevelSDK();
                }
            }

            @Override
            public void timeout() {
                LogUtils.d(LOG_TAG, "timeout: 获取音量大小超时", 3);
            }
        });
    }


    /**
     * 检查设备是否忙碌状态
     *
     * @return false-空闲状态可操作 true-忙碌状态不可操作
     */
    private boolean isDeviceBusy() {
        return false;
    }


}
