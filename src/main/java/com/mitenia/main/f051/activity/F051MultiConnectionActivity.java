package com.mitenia.main.f051.activity;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF051MultiConnectionBinding;
import com.mitenia.main.bluetooth2.HeadsetCommands4;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f047.activity.adapter.GroupAdapter;
import com.mitenia.main.f047.activity.model.BluetoothPairModel;
import com.mitenia.main.f047.activity.model.DeviceGroupModel;
import com.mitenia.main.f051.fragment.F051MainFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class F051MultiConnectionActivity extends FiilBaseActivity {
    private ActivityF051MultiConnectionBinding binding; // 使用绑定

    private static final String logTag = "F051MultiConnectionActivity"; // 日志标签
    private boolean multipleEnabled = true; // 多点连接状态开关
    private List<Object> items;                   // 存储类除了adapter外的数据源列表
    private GroupAdapter adapter;                 // 自定义适配器

    // 声明广播接收器
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.F051.ACTION_TYPE_STATUS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type"); // 获取状态类型
                byte[] statusBuff = intent.getByteArrayExtra("status"); // 获取状态数据
                if (statusBuff == null) {
                    return;
                }
                LogUtils.d(logTag, "Type: " + type + ", statusBuff: " + HexUtil.formatHexString(statusBuff), 3);

                // 根据不同的状态类型做不同的事情
                if ("0".equals(type)) {
                    ProgressDialogFragment.myDismiss();
                    updatePairList(statusBuff);
                } else if ("1".equals(type)) {
                    if (statusBuff.length >= 1 && statusBuff[0] == 2) {
                        ProgressDialogFragment.myDismiss();
                        ToastUtils.showToast(F051MultiConnectionActivity.this, "连接超时");
                    }
                }
            }
        }
    };

    private void loadDeviceStatus() {
        // 获取多点畅联状态
        HeadsetCommands4.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(logTag, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1) {
                    setMultipleState(buff[0] == 1); // 修改UI状态
                }
            }
        });

        // 获取配对列表
        HeadsetCommands4.getInstance().getBluetoothPairList(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(logTag, "onRead: 获取配对列表: " + HexUtil.formatHexString(buff), 3);
                F051MultiConnectionActivity.this.updatePairList(buff);
            }
        });
    }

    private void initListeners() {
        binding.navigation.btnConnBack.setOnClickListener(this::onBackClicked);
        // 设置多点畅联开关的监听器

        binding.bluetoothMultiSwitch.setOnClickListener(this::onMultipleToggleClicked);
        // 设置按钮监听器
        binding.bluetoothManagementSwitchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!F051MainFragment.isConnected){
                    ToastUtils.showToast(F051MultiConnectionActivity.this,"未连接不允许操作");
                    return;
                }
                if (isSingleHeader(true)) return;
                HeadsetCommands4.getInstance().setPair(new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.d(logTag, "onRead: 设置配对: " + HexUtil.formatHexString(buff), 3);
                    }
                });
            }
        });

        // 初始化数据源
        items = new ArrayList<>();
        adapter = new GroupAdapter(items, new GroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (items.get(position) instanceof BluetoothPairModel) {
                    BluetoothPairModel pair = (BluetoothPairModel) items.get(position);
                    LogUtils.d(logTag, "onItemClick: " + pair , 3);
                    if (!F051MainFragment.isConnected){
                        ToastUtils.showToast(F051MultiConnectionActivity.this,"未连接不允许操作");
                        return;
                    }
                    if (isSingleHeader(true)) return;
                    if (pair.isConnect()) {
                        ProgressDialogFragment.showProgress("断开中...", F051MultiConnectionActivity.this);
                        HeadsetCommands4.getInstance().setDisconnectBluetooth(HexUtil.hexStringToBytes(pair.getMacAddress()), new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                LogUtils.d(logTag, "onRead: 断开蓝牙设备: " + HexUtil.formatHexString(buff), 3);
                            }
                        });
                    } else {
                        ProgressDialogFragment.showProgress("连接中...", F051MultiConnectionActivity.this);
                        HeadsetCommands4.getInstance().setConnectBluetooth(HexUtil.hexStringToBytes(pair.getMacAddress()), new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                LogUtils.d(logTag, "onRead: 连接蓝牙设备: " + HexUtil.formatHexString(buff), 3);

                            }
                        });
                    }
                }
            }

            @Override
            public void onItemLongClick(int position) {
                BluetoothPairModel pair = (BluetoothPairModel) items.get(position);
                if (!pair.isConnect()) {
                    showConfirmDialog("提醒", "将要删除选中的历史连接, 请确定", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // items为类成员变量
                            if (items.get(position) instanceof BluetoothPairModel) {
                                LogUtils.d(logTag, "onItemClick: " + pair, 3);
                                if (!F051MainFragment.isConnected){
                                    ToastUtils.showToast(F051MultiConnectionActivity.this,"未连接不允许操作");
                                    return;
                                }
                                if (isSingleHeader(true)) return;
                                HeadsetCommands4.getInstance().setDeleteBluetooth(HexUtil.hexStringToBytes(pair.getMacAddress()), new ReadCallback() {
                                    @Override
                                    public void onRead(byte[] buff) {
                                        items.remove(pair);
                                        adapter.setItems(items);
                                        LogUtils.d(logTag, "onRead: 删除历史记录: " + HexUtil.formatHexString(buff), 3);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void registerStatusReceiver() {
        // 注册广播接收器
        IntentFilter filter = new IntentFilter("com.example.F051.ACTION_TYPE_STATUS");
        ContextCompat.registerReceiver(this, statusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void setupViews() {
        binding.navigation.tvConnFill.setText("蓝牙畅连");
        getWindow().setStatusBarColor(getColor(R.color.white)); // 设置状态栏颜色为白色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 设置状态栏为亮色
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onMultipleToggleClicked(View view) {
        if (!F051MainFragment.isConnected){
            ToastUtils.showToast(F051MultiConnectionActivity.this,"未连接不允许操作");
            return;
        }
        if (isSingleHeader(true)) return;
        final boolean targetMultiple = !multipleEnabled;
        HeadsetCommands4.getInstance().setChangLan(targetMultiple, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(logTag, "onRead: 设置多点畅联: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0) {
                    setMultipleState(targetMultiple); // 修改UI状态
                    syncMultiplePair();
                } else {
                    ToastUtils.showToast(F051MultiConnectionActivity.this, "多点设置失败");
                }
            }
        });
    }

    private void updatePairList(byte[] buff) {
        if (buff != null && buff.length >= 31) {
            items.clear();

            List<BluetoothPairModel> items1 = new ArrayList<>();
            List<BluetoothPairModel> items2 = new ArrayList<>();

            int count = Math.min(buff[0], (buff.length - 1) / 30); // 首个字节表示设备数量
            for (int i = 0; i < count; i++) {
                int startIndex = 1 + i * 30; // 每个设备有30个字节的信息 (1字节连接状态 + 6字节MAC地址 + 23字节设备名)
                byte isConnect = buff[startIndex];
                byte[] macAddressBytes = Arrays.copyOfRange(buff, startIndex + 1, startIndex + 7); // 获取6字节的MAC地址
                byte[] deviceNameBytes = Arrays.copyOfRange(buff, startIndex + 7, startIndex + 30); // 获取23字节的设备名
                String macAddress = HexUtil.formatHexString(macAddressBytes);
                // 将字节数组转换为字符串，忽略后面的 \u0000 符号
                String deviceName = new String(deviceNameBytes, StandardCharsets.UTF_8).replace("\u0000", "");

                BluetoothPairModel items = new BluetoothPairModel(isConnect == 0x01, macAddress, deviceName);

                LogUtils.d(logTag, "setBluetoothPairList: " +items, 3);
                if (isConnect == 0x01){
                    items1.add(items);
                }else {
                    items2.add(items);
                }
            }
            this.items.add(new DeviceGroupModel("当前连接",items1));
            this.items.addAll(items1);
            this.items.add(new DeviceGroupModel("历史连接",items2));
            this.items.addAll(items2);
            adapter.setItems(this.items);
        }
    }

    private void syncMultiplePair() {
        F051MainFragment.instance.setMultiplePair(this.multipleEnabled);
    }

    private void showConfirmDialog(String title, String detail, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, View.OnClickListener onConfirm){
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.f042_alert, null);
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.show();

        // 通过布局 view 的 findViewById 方法获取控件
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDetail = view.findViewById(R.id.tv_detail);
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        checkBox.setVisibility(View.GONE);
        Button btOk = view.findViewById(R.id.bt_ok);
        Button btCancel = view.findViewById(R.id.bt_cancel);

        alertDialog.getWindow().getDecorView().setBackground(new ColorDrawable(0));

        tvTitle.setText(title);
        tvDetail.setText(detail);
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm.onClick(view);
                alertDialog.dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /*** @Description 如果当前是单耳模式，则提示用户无法进行操作
     * @param: showTips 是否显示提示
     * @return: boolean
     **/
    public boolean isSingleHeader(boolean showTips) {
        if (F051MainFragment.singleHeader && showTips) {
            ToastUtils.showToast(this, "单耳不允许操作");
        }
        return F051MainFragment.singleHeader;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF051MultiConnectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        initListeners();
        registerStatusReceiver();
        loadDeviceStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    // 更新多点畅联状态的 UI
    public void setMultipleState(boolean enable) {
        multipleEnabled = enable;
        binding.bluetoothManagementLayout.setVisibility(enable ? View.VISIBLE : View.GONE); // 根据开关显示蓝牙管理
        ViewUtils.setImage(binding.bluetoothMultiSwitch, enable, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon); // 设置开关图标

    }
}
