package com.mitenia.main.f047.activity;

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
import com.mitenia.f002.databinding.ActivityF047MultiConnectionBinding;
import com.mitenia.main.bluetooth2.HeadsetCommand;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f047.activity.adapter.GroupAdapter;
import com.mitenia.main.f047.activity.model.BluetoothPairModel;
import com.mitenia.main.f047.activity.model.DeviceGroupModel;
import com.mitenia.main.f047.fragment.F047MainFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class F047MultiConnectionActivity extends FiilBaseActivity {
    private static final String TAG = "F047MultiConnectionActivity";
    private ActivityF047MultiConnectionBinding binding;

    private boolean multipleEnabled = true;
    private GroupAdapter adapter;
    private List<Object> items;
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 动作过滤
            if ("com.example.F047.ACTION_TYPE_STATUS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                byte[] statusBuff = intent.getByteArrayExtra("status");
                LogUtils.debugWithType(TAG, "Type: " + type + ", statusBuff: " + HexUtil.formatHexString(statusBuff), 3);
                if ("0".equals(type)) {
                    ProgressDialogFragment.myDismiss();
                    updatePairList(statusBuff);
                } else if ("1".equals(type)) {
                    // 连接超时
                    if (statusBuff != null && statusBuff.length >= 1 && statusBuff[0] == 2) {
                        ProgressDialogFragment.myDismiss();
                        ToastUtils.showToast(F047MultiConnectionActivity.this, "连接超时");
                    }
                }
            }
        }
    };

    private void loadDeviceStatus() {
        // 获取多点畅联开关
        HeadsetCommand.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1) {
                    setMultipleState(buff[0] == 1);
                }
            }
        });
        // 获取配对列表
        HeadsetCommand.getInstance().getBluetoothPairList(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取配对列表: " + HexUtil.formatHexString(buff), 3);
                updatePairList(buff);
            }
        });
    }

    private void setupListeners() {
        // 返回点击事件
        binding.navigation.btnConnBack.setOnClickListener(this::onBackClick);
        binding.ivBluetoothMultiSwitch.setOnClickListener(this::onMultipleToggleClick);

        // 配对开关点击事件
        binding.ivBluetoothManagementSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查是否连接
                if (!F047MainFragment.isSingleEarLocked) {
                    ToastUtils.showToast(F047MultiConnectionActivity.this, "未连接不允许操作");
                    return;
                }
                if (isSingleHeader(true))
                    return;
                HeadsetCommand.getInstance().setPair(new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: 设置配对: " + HexUtil.formatHexString(buff), 3);
                    }
                });
            }
        });

        // 配对条目点击事件
        items = new ArrayList<>();
        adapter = new GroupAdapter(items, new GroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (items.get(position) instanceof BluetoothPairModel) {
                    BluetoothPairModel pair = (BluetoothPairModel) items.get(position);
                    LogUtils.debugWithType(TAG, "onItemClick: " + pair, 3);
                    // 检查是否连接
                    if (!F047MainFragment.isSingleEarLocked) {
                        ToastUtils.showToast(F047MultiConnectionActivity.this, "未连接不允许操作");
                        return;
                    }
                    if (isSingleHeader(true))
                        return;
                    if (pair.isConnect()) {
                        ProgressDialogFragment.showProgress("断开中...", F047MultiConnectionActivity.this);
                        // 断开连接
                        HeadsetCommand.getInstance().setDisconnectBluetooth(HexUtil.hexStringToBytes(pair.getMacAddress()), new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                LogUtils.debugWithType(TAG, "onRead: 断开蓝牙设备: " + HexUtil.formatHexString(buff), 3);
                            }
                        });
                    } else {
                        ProgressDialogFragment.showProgress("连接中...", F047MultiConnectionActivity.this);
                        HeadsetCommand.getInstance().setConnectBluetooth(HexUtil.hexStringToBytes(pair.getMacAddress()), new ReadCallback() {
                            @Override
                            public void onRead(byte[] buff) {
                                LogUtils.debugWithType(TAG, "onRead: 连接蓝牙设备: " + HexUtil.formatHexString(buff), 3);
                            }
                        });
                    }
                }
            }

            @Override
            public void onItemLongClick(int position) {
                BluetoothPairModel pair = (BluetoothPairModel) items.get(position);
                if (!pair.isConnect()) {
                    // 展示删除提示弹窗
                    showConfirmDialog("提醒", "将要删除选中的历史连接, 请确定", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (items.get(position) instanceof BluetoothPairModel) {
                                LogUtils.debugWithType(TAG, "onItemClick: " + pair, 3);
                                // 检查是否连接
                                if (!F047MainFragment.isSingleEarLocked) {
                                    ToastUtils.showToast(F047MultiConnectionActivity.this, "未连接不允许操作");
                                    return;
                                }
                                if (isSingleHeader(true))
                                    return;
                                HeadsetCommand.getInstance().setDeleteBluetooth(HexUtil.hexStringToBytes(pair.getMacAddress()), new ReadCallback() {
                                    @Override
                                    public void onRead(byte[] buff) {
                                        // 删除当前
                                        items.remove(pair);
                                        adapter.setItems(items);
                                        LogUtils.debugWithType(TAG, "onRead: 删除历史记录: " + HexUtil.formatHexString(buff), 3);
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
        // 注册状态变化广播接收器
        IntentFilter filter = new IntentFilter("com.example.F047.ACTION_TYPE_STATUS");
        registerReceiver(statusReceiver, filter);
    }

    private void initViews() {
        binding.navigation.tvConnFill.setText("蓝牙畅连");
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMultipleToggleClick(View view) {
        if (!F047MainFragment.isSingleEarLocked) {
            ToastUtils.showToast(this, "未连接不允许操作");
            return;
        }
        if (isSingleHeader(true))
            return;
        final boolean targetMultiple = !multipleEnabled;
        HeadsetCommand.getInstance().setChangLan(targetMultiple, new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 设置多点畅联: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 1 && buff[0] == 0) {
                    setMultipleState(targetMultiple);
                    notifyMainFragment();
                } else {
                    ToastUtils.showToast(F047MultiConnectionActivity.this, "多点设置失败");
                }
            }
        });
    }

    private void updatePairList(byte[] data) {
        if (data != null && data.length >= 31) {
            items.clear();
            byte count = data[0];
            List<BluetoothPairModel> pairs = new ArrayList<>();
            List<BluetoothPairModel> unpairs = new ArrayList<>();
            for (byte i = 0; i < count && i * 30 + 31 <= data.length; i++) {
                int start = i * 30;
                byte state = data[start + 1];
                byte[] macAddressBytes = Arrays.copyOfRange(data, start + 2, start + 8);
                byte[] nameBytes = Arrays.copyOfRange(data, start + 8, start + 31);
                String macAddress = HexUtil.formatHexString(macAddressBytes);
                String name = new String(nameBytes, StandardCharsets.UTF_8).replace("\u0000", "");
                BluetoothPairModel pair = new BluetoothPairModel(state == 1, macAddress, name);
                LogUtils.debugWithType(TAG, "setBluetoothPairList: " + pair, 3);
                if (state == 1) {
                    pairs.add(pair);
                } else {
                    unpairs.add(pair);
                }
            }
            items.add(new DeviceGroupModel("当前连接", pairs));
            items.addAll(pairs);
            items.add(new DeviceGroupModel("历史连接", unpairs));
            items.addAll(unpairs);
            adapter.setItems(items);
        }
    }

    private void notifyMainFragment() {
        // 同步多点畅联状态到 F047MainFragment
        F047MainFragment.instance.setMultiplePair(multipleEnabled);
    }

    // 展示弹窗
    private void showConfirmDialog(String title, String detail, CompoundButton.OnCheckedChangeListener listener, View.OnClickListener onClickListener) {
        // 创建一个对话框构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        // 创建自定义布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.f042_alert, null);
        dialog.setView(dialogView, 0, 0, 0, 0);

        // 显示对话框
        dialog.show();

        // 在自定义布局中找到视图并设置点击事件
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_detail = dialogView.findViewById(R.id.tv_detail);
        CheckBox checkBox = dialogView.findViewById(R.id.checkBox);
        checkBox.setVisibility(View.GONE);
        Button btnOK = dialogView.findViewById(R.id.bt_ok);
        Button btnCancel = dialogView.findViewById(R.id.bt_cancel);
        dialog.getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));

        tv_title.setText(title);
        tv_detail.setText(detail);

        checkBox.setOnCheckedChangeListener(listener);
        // 设置OK按钮的点击事件
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dialog.dismiss();
            }
        });

        // 设置Cancel按钮的点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // 获取耳机的连接模式，单耳或双耳，并根据需要是否提示
    public boolean isSingleHeader(boolean hint) {
        // 连接模式为单耳时，不允许操作
        if (F047MainFragment.isSingleEar && hint) {
            ToastUtils.showToast(this, "单耳不允许操作");
        }
        return F047MainFragment.isSingleEar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化 ViewBinding
        binding = ActivityF047MultiConnectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化视图
        initViews();

        // 设置监听器
        setupListeners();

        // 注册状态监听
        registerStatusReceiver();

        // 获取设备状态
        loadDeviceStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    public void setMultipleState(boolean enabled) {
        multipleEnabled = enabled;

        // 更新配对管理布局可见性
        binding.layoutBluetoothManagement.setVisibility(
                multipleEnabled ? View.VISIBLE : View.GONE);

        // 更新按钮图片
        ViewUtils.setImage(binding.ivBluetoothMultiSwitch,
                multipleEnabled, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }
}
