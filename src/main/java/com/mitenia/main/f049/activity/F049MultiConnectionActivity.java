/*
 * Shows a headset's multipoint Bluetooth switch and its list of paired source devices, and lets
 * the user connect, disconnect or delete those devices. On create it builds the views and the
 * shared device list, registers a status broadcast receiver, then asks HeadsetCommands3 for the
 * switch state and the pair list. The pair-list reply and later type "0" broadcasts both go
 * through updatePairList, which rebuilds one list of group headers followed by their device rows.
 * Each user action first checks F049MainFragment's static connection and single-earbud flags, then
 * sends one headset command.
 */
package com.mitenia.main.f049.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF049MultiConnectionBinding;
import com.mitenia.main.bluetooth2.HeadsetCommands3;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f047.activity.adapter.GroupAdapter;
import com.mitenia.main.f047.activity.model.BluetoothPairModel;
import com.mitenia.main.f047.activity.model.DeviceGroupModel;
import com.mitenia.main.f049.fragment.F049MainFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class F049MultiConnectionActivity extends FiilBaseActivity {

    private static final String TAG = "F049MultiConnectionActivity";
    private ActivityF049MultiConnectionBinding binding;
    /**
     * Starts as true until the switch reply arrives; onMultipleClick toggles from this cached
     * value, so a click before any reply asks for multipoint off.
     */
    private boolean multipleEnabled = true;
    private GroupAdapter adapter;
    /**
     * Mixes DeviceGroupModel headers and BluetoothPairModel rows; the same list instance is given
     * to the adapter and changed in place.
     */
    private List<Object> devices;
    /**
     * 接收广播类型的内部类
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Must match the action in registerStatusReceiver's filter, or nothing arrives here.
            if ("com.example.F049.ACTION_TYPE_STATUS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                byte[] statusBuff = intent.getByteArrayExtra("status");
                if (statusBuff == null) return;
                LogUtils.d(TAG, "Type: " + type + ", statusBuff: " + HexUtil.formatHexString(statusBuff), 3);
                // Type "0" carries a pair list in the same layout as the getBluetoothPairList
                // reply and closes the progress dialog; type "1" whose first byte is 0x02 is shown
                // as a connection timeout, and other type "1" values are only logged.
                if ("0".equals(type)) {
                    ProgressDialogFragment.myDismiss();
                    updatePairList(statusBuff);
                } else if ("1".equals(type) && statusBuff.length >= 1 && (statusBuff[0] & 0xff) == 0x02) {
                    ProgressDialogFragment.myDismiss();
                    ToastUtils.showToast(F049MultiConnectionActivity.this, "连接超时");
                }
            }
        }
    };

    /**
     * The two requests are sent back to back; their callbacks update different parts of the
     * screen, so the order of the replies does not matter.
     */
    private void loadDeviceStatus() {
        HeadsetCommands3.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), 3);
                // An empty reply leaves the switch as it was; any first byte other than 1 is
                // treated as off.
                if (buff.length >= 1) {
                    setMultipleState(buff[0] == 1);
                }
            }
        });

        // 获取配对列表
        HeadsetCommands3.getInstance().getBluetoothPairList(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取配对列表: " + HexUtil.formatHexString(buff), 3);
                updatePairList(buff);
            }
        });
    }

    private void bindListeners() {
        // 导航栏返回按钮点击事件
        binding.navigation.btnConnBack.setOnClickListener(v -> onBackClick(v));

        // 多点畅联开关点击事件
        binding.ivBluetoothMultiSwitch.setOnClickListener(v -> onMultipleClick(v));

        // setPair takes no arguments and its reply is only logged, so the list changes only
        // through a later status broadcast.
        binding.ivBluetoothManagementSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard order as the other actions: connection first, then the single-earbud
                // check, which also shows its own toast.
                if (!F049MainFragment.isConnected) {
                    ToastUtils.showToast(F049MultiConnectionActivity.this, "未连接不允许操作");
                    return;
                }
                if (isSingleHeader(true)) return;
                HeadsetCommands3.getInstance().setPair(new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: 设置配对: " + HexUtil.formatHexString(buff), 3);
                    }
                });
            }
        });
        // 初始化 devices 列表
        devices = new ArrayList<>();

        // 初始化 Adapter 并传递 devices 列表
        adapter = new GroupAdapter(devices, new GroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Header rows are ignored; only device rows send commands.
                if (devices.get(position) instanceof BluetoothPairModel) {
                    BluetoothPairModel pair = (BluetoothPairModel) devices.get(position);
                    LogUtils.d(TAG, "onItemClick: " + pair, 3);
                    if (!F049MainFragment.isConnected) {
                        ToastUtils.showToast(F049MultiConnectionActivity.this, "未连接不允许操作");
                        return;
                    }
                    if (isSingleHeader(true)) return;
                    // The choice uses the connection state from the last parsed list; the MAC text
                    // built by formatHexString is turned back into its 6 bytes for the command.
                    if (pair.isConnect()) {
                        // The reply callback only logs, so this dialog is closed by the status
                        // receiver, on a type "0" list or a type "1" timeout.
                        ProgressDialogFragment.showProgress("断开中...", F049MultiConnectionActivity.this);
                        HeadsetCommands3.getInstance().setDisconnectBluetooth(HexUtil.hexStringToBytes(pair.getMacAddress()), new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                LogUtils.d(TAG, "onRead: 断开蓝牙设备: " + HexUtil.formatHexString(buff), 3);
                            }
                        });
                    } else {
                        ProgressDialogFragment.showProgress("连接中...", F049MultiConnectionActivity.this);
                        HeadsetCommands3.getInstance().setConnectBluetooth(HexUtil.hexStringToBytes(pair.getMacAddress()), new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                LogUtils.d(TAG, "onRead: 连接蓝牙设备: " + HexUtil.formatHexString(buff), 3);
                            }
                        });
                    }
                }
            }

            @Override
            public void onItemLongClick(int position) {
                // Deletion is offered only for devices that are not currently connected.
                BluetoothPairModel pair = (BluetoothPairModel) devices.get(position);
                if (!pair.isConnect()) {
                    // 显示对话框，确认是否删除已配对设备
                    showConfirmDialog("提醒", "将要删除选中的历史连接, 请确定", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read again when the dialog is confirmed, while pair
                            // is the object captured at long-press time.
                            if (devices.get(position) instanceof BluetoothPairModel) {

                                LogUtils.d(TAG, "onItemClick: " + pair, 3);
                                if (!F049MainFragment.isConnected) {
                                    ToastUtils.showToast(F049MultiConnectionActivity.this, "未连接不允许操作");
                                    return;
                                }
                                if (isSingleHeader(true)) return;
                                HeadsetCommands3.getInstance().setDeleteBluetooth(HexUtil.hexStringToBytes(pair.getMacAddress()), new ReadCallback() {
                                    @Override
                                    public void onRead(byte[] buff) {
                                        // The row is removed by object on any reply, without
                                        // looking at the reply bytes, and the adapter is handed
                                        // the same list instance again.
                                        devices.remove(pair);
                                        adapter.setItems(devices);
                                        LogUtils.d(TAG, "onRead: 删除历史记录: " + HexUtil.formatHexString(buff), 3);
                                    }
                                });
                            }
                        }
                    });
                }
            }

        });

        // 设置 RecyclerView 的 Adapter
        binding.recyclerView.setAdapter(adapter);
    }

    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.example.F049.ACTION_TYPE_STATUS");
        // Registered in onCreate and unregistered in onDestroy, so it lives for the whole
        // activity.
        registerReceiver(statusReceiver, filter);
    }

    private void initViews() {
        binding.navigation.tvConnFill.setText("蓝牙畅连");

        // 修改状态栏颜色为白色
        getWindow().setStatusBarColor(getColor(R.color.white));
        // 设置状态栏文字颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // A vertical list; GroupAdapter gets its data later, in bindListeners.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The target state is derived from the cached flag, and the flag changes only after the
     * headset confirms.
     */
    private void onMultipleClick(View view) {
        if (!F049MainFragment.isConnected) {
            ToastUtils.showToast(F049MultiConnectionActivity.this, "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        final boolean targetMultiple = !multipleEnabled;
        HeadsetCommands3.getInstance().setChangLan(targetMultiple, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置多点畅联: " + HexUtil.formatHexString(buff), 3);
                // A first reply byte of 0x00 counts as success; an empty or other reply shows the
                // failure toast and keeps the old state.
                if (buff.length >= 1 && (buff[0] & 0xFF) == 0x00) {
                    setMultipleState(targetMultiple);
                    // Runs only after setMultipleState, so the fragment receives the confirmed
                    // value.
                    notifyMultipleChanged();
                } else {
                    ToastUtils.showToast(F049MultiConnectionActivity.this, "多点设置失败");
                }
            }
        }); // 发送设置多点畅联命令
    }

    /**
     * Layout: one count byte, then 30-byte records. Record i starts at 1 + 30i, holding status at
     * offset+1, MAC at offset+2..offset+7 and name at offset+8..offset+30. For count 2 and length
     * 61, i=0 reads bytes 1..30 and i=1 reads bytes 31..60, since 1*30+31 = 61 <= 61; with length
     * 50 the second record is skipped.
     */
    private void updatePairList(byte[] buff) {
        // Buffers shorter than one record return before clear(), so the previous list stays on
        // screen.
        if (buff == null || buff.length < 1 + 30) return;
        devices.clear();
        List<BluetoothPairModel> currentList = new ArrayList<>();
        List<BluetoothPairModel> bluetoothPairList = new ArrayList<>();
        // A count byte of 0x80 or more is negative as a Java byte, so the loop reads no records.
        byte pairCount = buff[0];
        // 每条记录 30 字节：连接状态(1) + MAC(6) + 名称(23)
        for (int i = 0; i < pairCount && i * 30 + 31 <= buff.length; i++) {
            int offset = i * 30;
            byte connectStatus = buff[offset + 1];
            byte[] macBytes = Arrays.copyOfRange(buff, offset + 2, offset + 8);
            byte[] nameBytes = Arrays.copyOfRange(buff, offset + 8, offset + 31);
            String macAddress = HexUtil.formatHexString(macBytes);
            // The 23 name bytes are decoded as UTF-8 and NUL padding is removed wherever it
            // appears.
            String name = new String(nameBytes, StandardCharsets.UTF_8).replace("\0", "");
            BluetoothPairModel pair = new BluetoothPairModel(connectStatus == 1, macAddress, name);
            LogUtils.d(TAG, "setBluetoothPairList: " + pair, 3);
            // Status 1 means currently connected; any other value puts the device under history.
            if (connectStatus == 1) {
                currentList.add(pair);
            }else {
                bluetoothPairList.add(pair);
            }
        }
        // Both headers are added even when their group is empty, so the list always starts with
        // the current header.
        devices.add(new DeviceGroupModel("当前连接", currentList));
        devices.addAll(currentList);
        devices.add(new DeviceGroupModel("历史连接", bluetoothPairList));
        devices.addAll(bluetoothPairList);
        adapter.setItems(devices);
    }

    // 更新多点畅联模式
    public void setMultipleState(boolean enabled) {
        // The management row is visible only while multipoint is on.
        multipleEnabled = enabled;
        binding.layoutBluetoothManagement.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // 设置图标
        ViewUtils.setImage(binding.ivBluetoothMultiSwitch, enabled, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    // 更新多点畅联状态
    private void notifyMultipleChanged() {
        // Passes the confirmed state to the main screen through the fragment's static instance.
        F049MainFragment.instance.setMultiplePair(multipleEnabled);
    }

    /**
     * Builds a custom two-button dialog; the checkbox is hidden, and checkBoxListener may be null,
     * as in the one call here.
     */
    private void showConfirmDialog(String title, String detail,
                                   CompoundButton.OnCheckedChangeListener checkBoxListener,
                                   View.OnClickListener confirmListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View confirmView = inflater.inflate(R.layout.f042_alert, null);
        alertDialog.setView(confirmView, 0, 0, 0, 0);
        alertDialog.show();

        TextView titleView = confirmView.findViewById(R.id.tv_title);
        TextView detailView = confirmView.findViewById(R.id.tv_detail);
        CheckBox totalCheckBox = confirmView.findViewById(R.id.checkBox);
        totalCheckBox.setVisibility(View.GONE);
        Button confirmButton = confirmView.findViewById(R.id.bt_ok);
        Button cancelButton = confirmView.findViewById(R.id.bt_cancel);
        // Makes the window background transparent so only the inflated layout's own background
        // shows.
        alertDialog.getWindow().getDecorView().setBackground(new ColorDrawable(0));  // 去掉本身xml布局的的背景

        // 设置标题
        titleView.setText(title);

        // 设置详细内容
        detailView.setText(detail);

        // 设置复选框监听器（如果提供了）
        totalCheckBox.setOnCheckedChangeListener(checkBoxListener);

        // 设置确认按钮监听器
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's action runs before the dialog closes, using the button view as its
                // argument.
                confirmListener.onClick(view);
                alertDialog.dismiss();
            }
        });

        // 设置取消按钮监听器
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Returns the flag whatever isToast is; isToast only decides whether the warning toast is
     * shown.
     */
    public boolean isSingleHeader(boolean isToast) {
        if (F049MainFragment.singleHeader && isToast)
            ToastUtils.showToast(F049MultiConnectionActivity.this, "单耳不允许操作");
        return F049MainFragment.singleHeader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and bindListeners touch its views.
        binding = ActivityF049MultiConnectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        // Creates devices and adapter, so it must come before the receiver and the requests whose
        // replies call updatePairList.
        bindListeners();
        registerStatusReceiver();
        // Sent last, so any reply finds the list, adapter and receiver ready.
        loadDeviceStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusReceiver != null) {
            // Matches the registration in onCreate; the field is set when it is declared.
            unregisterReceiver(statusReceiver);
        }
    }

}
