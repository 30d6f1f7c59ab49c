package com.galvozo.devicemanager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.mitenia.utils.bluetooth.ConnectTarget;
import com.mitenia.utils.bluetooth.SppBluetoothClient;
import com.mitenia.utils.bluetooth2.ConnectionListener2;

import java.util.UUID;

/**
 * 建立与耳机的 SPP 链路
 */
public class DeviceManagerApi {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter bluetoothAdapter;

    public DeviceManagerApi(@NonNull Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = manager.getAdapter();
    }

    /**
     * 停止经典蓝牙搜索 (搜索会拖慢连接) 后返回设备的 SPP 链路, 由调用方 connect(); 状态与数据经 listener 在 SPP 线程回调
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public SppBluetoothClient createConnection(@NonNull BluetoothDevice device, @NonNull ConnectionListener2 listener) {
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        return new SppBluetoothClient(new ConnectTarget(SPP_UUID, device), listener);
    }
}
