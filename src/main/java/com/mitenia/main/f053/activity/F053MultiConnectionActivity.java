/*
 * Shows and controls the earphone's multi-connection screen. On creation it builds the views,
 * wires the listeners and registers a status broadcast receiver, then queries the multi-connection
 * switch and the paired-device list through BluetoothCommands. Replies arrive in ReadCallback
 * instances and go to setMultipleState or to updatePairList. updatePairList rebuilds the shared
 * items list, which GroupAdapter renders as a "current" group and a "history" group. Every user
 * action first checks the static connection and single-ear flags of F053MainFragment and then
 * sends a command; connect and disconnect results come back later as broadcasts that dismiss the
 * progress dialog and refresh the list.
 */
package com.mitenia.main.f053.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import com.mitenia.f002.databinding.ActivityF053MultiConnectionBinding;
import com.mitenia.main.bluetooth2.BluetoothCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f047.activity.adapter.GroupAdapter;
import com.mitenia.main.f047.activity.model.BluetoothPairModel;
import com.mitenia.main.f047.activity.model.DeviceGroupModel;
import com.mitenia.main.f053.fragment.F053MainFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class F053MultiConnectionActivity extends FiilBaseActivity {
    private static final String TAG = "F053MultiConnectionActivity";
    private ActivityF053MultiConnectionBinding binding;
    /**
     * Mirrors the device's multi-connection switch and starts as true until the query reply
     * arrives; onMultipleClick sends its negation, so a stale value would send the wrong target.
     */
    private boolean multipleEnabled = true;
    private GroupAdapter adapter;
    /**
     * Mixed list of DeviceGroupModel headers and BluetoothPairModel rows, shared by reference with
     * the adapter; updatePairList and the delete callback change it in place and then call
     * setItems.
     */
    private List<Object> items; // 数据列表

    /**
     * Sends two independent queries whose replies may arrive in either order; one reply only
     * touches the switch and the other only the list.
     */
    private void requestStatus() {
        //查询畅联
        BluetoothCommands.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), 3);
                // An empty reply is ignored and the current state is kept; first byte 0x01 means
                // on, and any other first byte means off.
                if (buff.length >= 1) {
                    setMultipleState(buff[0] == 0x01);
                }
            }
        });
        //查询配对列表
        BluetoothCommands.getInstance().getBluetoothPairList(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {

                LogUtils.d(TAG, "onRead: 获取配对列表: " + HexUtil.formatHexString(buff), 3);
                updatePairList(buff);
            }
        });
    }

    private void setupListeners() {
        // 返回按钮
        binding.navigation.btnConnBack.setOnClickListener(this::onBackClick);
        //多点畅联
        binding.ivBluetoothMultiSwitch.setOnClickListener(this::onMultipleClick);
        // 蓝牙配对
        binding.ivBluetoothManagementSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action repeats the same two guards: no command is sent while
                // F053MainFragment reports no earphone connection, or while it reports single-ear
                // mode, which also shows a toast.
                if (!F053MainFragment.earphoneConnected) {
                    ToastUtils.showToast(F053MultiConnectionActivity.this, "未连接不允许操作");
                    return;
                }
                //双耳连接状态 单耳状态不允许操作
                if (isSingleHeader(true)) {
                    return;
                }
                // The reply is only logged; the screen is not refreshed here.
                BluetoothCommands.getInstance().setPair(new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(TAG, "onRead: 设置配对: " + HexUtil.formatHexString(buff), 3);
                    }
                });
            }
        });
        // Created before the adapter so that the adapter and the click handlers below share the
        // same list instance that updatePairList later refills.
        items = new ArrayList<>();
        adapter = new GroupAdapter(items, new GroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Header rows are DeviceGroupModel entries, so only device rows react to clicks.
                if (items.get(position) instanceof BluetoothPairModel) {
                    BluetoothPairModel model = (BluetoothPairModel) items.get(position);
                    LogUtils.d(TAG, "onItemClick: " + model, 3);
                    if (!F053MainFragment.earphoneConnected) {
                        ToastUtils.showToast(F053MultiConnectionActivity.this, "未连接不允许操作");
                        return;
                    }
                    //双耳连接状态 单耳状态不允许操作
                    if (isSingleHeader(true)) {
                        return;
                    }
                    // A connected device is disconnected and any other is connected, using the hex
                    // MAC string built in updatePairList converted back to bytes. The progress
                    // dialog stays open until a status broadcast dismisses it.
                    if (model.isConnect()) {
                        ProgressDialogFragment.showProgress("断开中...", F053MultiConnectionActivity.this);
                        BluetoothCommands.getInstance().setDisconnectBluetooth(HexUtil.hexStringToBytes(model.getMacAddress()), new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                LogUtils.d(TAG, "onRead: 断开蓝牙设备: " + HexUtil.formatHexString(buff), 3);
                            }
                        });
                    } else {
                        ProgressDialogFragment.showProgress("连接中...", F053MultiConnectionActivity.this);
                        BluetoothCommands.getInstance().setConnectBluetooth(HexUtil.hexStringToBytes(model.getMacAddress()), new ReadCallback() {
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
                BluetoothPairModel model = (BluetoothPairModel) items.get(position);
                // Only entries that are not currently connected can be deleted, and only after the
                // user confirms in the dialog.
                if (!model.isConnect()) {
                    showAlertDialog("提醒", "将要删除选中的历史连接, 请确定", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The guards run again at confirmation time, because the connection
                            // state may have changed while the dialog was open.
                            if (items.get(position) instanceof BluetoothPairModel) {
                                LogUtils.d(TAG, "onItemClick: " + model, 3);
                                if (!F053MainFragment.earphoneConnected) {
                                    ToastUtils.showToast(F053MultiConnectionActivity.this, "未连接不允许操作");
                                    return;
                                }
                                //双耳连接状态 单耳状态不允许操作
                                if (isSingleHeader(true)) {
                                    return;
                                }
                                BluetoothCommands.getInstance().setDeleteBluetooth(HexUtil.hexStringToBytes(model.getMacAddress()), new ReadCallback() {
                                    @Override
                                    public void onRead(byte[] buff) {
                                        // Removes the captured model object from the shared list
                                        // whatever the reply contains, then hands the list back to
                                        // the adapter.
                                        items.remove(model);
                                        adapter.setItems(items);
                                        LogUtils.d(TAG, "onRead: 删除历史记录: " + HexUtil.formatHexString(buff), 3);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        // 设置适配器
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Receives status pushes relayed as broadcasts: type "0" carries a fresh pair list in the same
     * format as the query reply, and type "1" carries a connection status byte.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.F053.ACTION_TYPE_STATUS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                byte[] statusBuff = intent.getByteArrayExtra("status");
                if (statusBuff == null) {
                    return;
                }
                LogUtils.d(TAG, "Type: " + type + ", statusBuff: " + HexUtil.formatHexString(statusBuff), 3);
                if ("0".equals(type)) {
                    // Dismisses the progress dialog shown by a connect or disconnect click,
                    // because the new list is the result of that action.
                    ProgressDialogFragment.myDismiss();
                    updatePairList(statusBuff);
                } else if ("1".equals(type)) {
                    if (statusBuff.length >= 1) {
                        byte status = statusBuff[0];
                        // Only status 0x02 is handled, as a timeout; other values leave any
                        // progress dialog open until a list update arrives.
                        if (status == 0x02) {
                            ProgressDialogFragment.myDismiss();
                            //连接超时
                            ToastUtils.showToast(F053MultiConnectionActivity.this, "连接超时");
                        }
                    }
                }
            }
        }
    };

    private void registerStatusReceiver() {
        // Registered in onCreate and unregistered in onDestroy, so updates are received for the
        // whole activity lifetime, including while it is in the background.
        IntentFilter filter = new IntentFilter("com.example.F053.ACTION_TYPE_STATUS");
        registerReceiver(statusReceiver, filter);
    }

    private void initViews() {
        binding.navigation.tvConnFill.setText("蓝牙畅连");
        getWindow().setStatusBarColor(getColor(R.color.white));

        // Make sure status bar icons are dark on light background
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMultipleClick(View view) {
        if (!F053MainFragment.earphoneConnected) {
            ToastUtils.showToast(this, "未连接不允许操作");
            return;
        }
        //双耳连接状态 单耳状态不允许操作
        if (isSingleHeader(true)) {
            return;
        }
        // The target is fixed before the call, so the callback applies exactly the value that was
        // sent even if multipleEnabled changes in the meantime.
        final boolean targetMultiple = !multipleEnabled;
        BluetoothCommands.getInstance().setChangLan(targetMultiple, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 设置多点畅联: " + HexUtil.formatHexString(buff), 3);
                // A first byte of 0x00 means success; an empty or different reply keeps the old
                // state and shows a failure toast.
                if (buff.length >= 1 && buff[0] == 0x00) {
                    setMultipleState(targetMultiple);
                    //同步更新
                    syncMultiplePair();
                } else {
                    ToastUtils.showToast(F053MultiConnectionActivity.this, "多点设置失败");
                }
            }
        });
    }

    // 更新设备列表
    private void updatePairList(byte[] statusBuff) {
        // Format: byte 0 holds the device count, followed by 30-byte records made of one connect
        // flag, six MAC bytes and a 23-byte name. A reply shorter than 31 bytes, which is one full
        // record, leaves the current list untouched.
        if (statusBuff != null && statusBuff.length >= 31) {
            items.clear(); // 清空原有数据
            List<BluetoothPairModel> connList = new ArrayList<>();
            List<BluetoothPairModel> historyList = new ArrayList<>();

            // The count is a signed byte, so values from 0x80 upward are negative and produce no
            // rows; only the two empty headers are then added.
            byte deviceNum = statusBuff[0];
            for (int i = 0; i < deviceNum; i++) {
                int index = 1 + i * 30;
                // A record that would run past the buffer ends parsing. For example, count 3 with
                // a 61-byte buffer gives records at offsets 1 and 31, but the third, at 61, would
                // need bytes up to 91, so only two rows are kept.
                if (index + 30 > statusBuff.length) {
                    break;
                }
                byte isConnect = statusBuff[index];
                //mac地址字节流
                byte[] macAddressBuff = Arrays.copyOfRange(statusBuff, index + 1, index + 7);
                byte[] deviceNameBuff = Arrays.copyOfRange(statusBuff, index + 7, index + 30);
                String macAddr = HexUtil.formatHexString(macAddressBuff);
                // Decoded as UTF-8 with NUL bytes stripped, since shorter names fill the rest of
                // the 23 bytes with zeros.
                String deviceName = new String(deviceNameBuff, StandardCharsets.UTF_8).replace("\0", "");
                BluetoothPairModel list = new BluetoothPairModel(isConnect == 0x01, macAddr, deviceName);
                LogUtils.d(TAG, "setBluetoothPairList: " + list, 3);
                if (isConnect == 0x01) {
                    connList.add(list);
                } else {
                    historyList.add(list);
                }
            }
            // 添加当前连接分组和设备
            items.add(new DeviceGroupModel("当前连接", connList));
            items.addAll(connList);
            // 添加历史连接分组和设备
            items.add(new DeviceGroupModel("历史连接", historyList));
            items.addAll(historyList);
            adapter.setItems(items);
        }
    }

    private void syncMultiplePair() {
        // Relies on F053MainFragment.instance being set; it passes the current switch state to the
        // main fragment.
        F053MainFragment.instance.setMultiplePair(multipleEnabled);
    }

    /**
     * Builds a custom dialog from the shared alert layout; the check box is hidden but still
     * receives the given listener, which may be null.
     */
    private void showAlertDialog(String title, String content, CompoundButton.OnCheckedChangeListener listener, View.OnClickListener listenerOk) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.f042_alert, null);
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.show();
        TextView titleTxt = view.findViewById(R.id.tv_title);
        TextView contentTxt = view.findViewById(R.id.tv_detail);
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        checkBox.setVisibility(View.GONE);//隐藏复选框
        Button btnOk = view.findViewById(R.id.bt_ok);
        Button btnCancel = view.findViewById(R.id.bt_cancel);
        // A transparent window background leaves only the inflated layout's own background
        // visible, instead of the default dialog frame.
        alertDialog.getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        titleTxt.setText(title);
        contentTxt.setText(content);
        checkBox.setOnCheckedChangeListener(listener);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm callback runs before dismissal, so the dialog closes even when the
                // callback returns early from its guards.
                listenerOk.onClick(view);
                alertDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    // 单耳状态下不允许操作，可选弹出提示
    public boolean isSingleHeader(boolean isToast) {
        // Returns the flag whether or not a toast was shown; callers pass true so the user learns
        // why nothing happened.
        if (F053MainFragment.singleEarMode && isToast) {
            ToastUtils.showToast(this, "单耳不允许操作");
        }
        return F053MainFragment.singleEarMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF053MultiConnectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        setupListeners();
        //注册广播接收
        registerStatusReceiver();
        // Queries are sent after the receiver is registered and the adapter is attached, so any
        // reply or pushed list update finds items and adapter ready.
        requestStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    public void setMultipleState(boolean state) {
        multipleEnabled = state;
        // The pairing management section is visible only while multi-connection is on, and the
        // switch icon follows the same flag.
        binding.layoutBluetoothManagement.setVisibility(state ? View.VISIBLE : View.GONE);
        ViewUtils.setImage(binding.ivBluetoothMultiSwitch, state, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }
}
