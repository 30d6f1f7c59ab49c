package com.mitenia.main.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mitenia.main.ble.command.BleDevice2;
import com.mitenia.main.ble.command.Command;
import com.mitenia.main.ble.command.CommandManager;
import com.mitenia.utils.LogUtils;

import java.util.UUID;

/**
 * F042 的 BLE 连接: 连接 GATT, 打开特征通知, 写指令帧, 把收到的帧交给 CommandManager.
 * <p>
 * 帧: [0..2] FF 01 00, [3] 其后字节数, [4..5] 02 34, [6..7] 指令类 (高字节在前), [8] 状态, [9] 指令,
 * [10] 参数长度, [11..] 参数. 设备主动通知时 [6] 的最高位为 1. 回调都在主线程.
 */
@SuppressLint("MissingPermission")
public class FIILPeripheral {
    private static final String TAG = "FIILPeripheral";
    private static final FIILPeripheral INSTANCE = new FIILPeripheral();
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public enum LastState {
        CONNECT_IDLE,
        CONNECT_CONNECTING,
        CONNECT_CONNECTED,
        CONNECT_FAILURE,
        CONNECT_DISCONNECT
    }

    public interface PeripheralConnectCallback {
        void onStartConnect();

        void onConnectSuccess(BleDevice2 device, BluetoothGatt gatt, int status);

        void onConnectFail(BleDevice2 device, String exception);

        void onDisConnected(boolean isActiveDisConnected, BleDevice2 device, BluetoothGatt gatt, int status);
    }

    public interface PeripheralNotifyCallback {
        /**
         * @param type     指令类
         * @param typeMode 指令
         * @param buff     状态字节加参数
         */
        void onCharacteristicChanged(int type, int typeMode, byte[] buff);

        void onNotifySuccess();

        void onNotifyFailure(String exception);
    }

    public LastState lastState = LastState.CONNECT_IDLE;
    /**
     * 设备主动通知的接收者, 由 notify 设置
     */
    public PeripheralNotifyCallback characteristicListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothGatt bluetoothGatt;
    private BleDevice2 bleDevice;
    private UUID serviceUuid;
    private UUID characteristicUuid;
    private PeripheralConnectCallback connectCallback;
    private Handler commandHandler;

    private FIILPeripheral() {
    }

    public static FIILPeripheral getInstance() {
        return INSTANCE;
    }

    public void connectGatt(Context context, BleDevice2 device, String serviceUuid, String characteristicUuid,
                            PeripheralConnectCallback callback) {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        this.bleDevice = device;
        this.serviceUuid = UUID.fromString(serviceUuid);
        this.characteristicUuid = UUID.fromString(characteristicUuid);
        this.connectCallback = callback;
        lastState = LastState.CONNECT_CONNECTING;
        callback.onStartConnect();
        bluetoothGatt = device.getBluetoothDevice().connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    private BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        if (bluetoothGatt == null) return null;
        BluetoothGattService service = bluetoothGatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    /**
     * 打开特征通知; 之后设备的通知交给 callback.onCharacteristicChanged
     */
    public void notify(String uuid, PeripheralNotifyCallback callback) {
        characteristicListener = callback;
        BluetoothGattCharacteristic characteristic = getCharacteristic(UUID.fromString(uuid));
        if (characteristic == null || !bluetoothGatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure("characteristic " + uuid + " not found");
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            callback.onNotifySuccess();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        bluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * 写一条指令, 回复与通知经 handler 以 CommandManager.MSG_RESPONSE / MSG_NOTIFY 送回 (obj 为整帧)
     */
    public void write(Command command, Handler handler) {
        commandHandler = handler;
        BluetoothGattCharacteristic characteristic = getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            LogUtils.debugWithType(TAG, "write: 未连接", 2);
            return;
        }
        byte[] buffer = command.getBuffer();
        byte[] frame = new byte[11 + buffer.length];
        frame[0] = (byte) 0xFF;
        frame[1] = 0x01;
        frame[2] = 0x00;
        frame[3] = (byte) (frame.length - 4);
        frame[4] = 0x02;
        frame[5] = 0x34;
        frame[6] = (byte) (command.getCommandClassifyId() >> 8);
        frame[7] = (byte) command.getCommandClassifyId();
        frame[8] = 0x00;
        frame[9] = command.getCommandId();
        frame[10] = (byte) buffer.length;
        System.arraycopy(buffer, 0, frame, 11, buffer.length);
        characteristic.setValue(frame);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        bluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * 第一条指令发出前 (还没有 handler) 收到的帧丢弃
     */
    private void onFrame(byte[] value) {
        if (value == null || value.length < 11 || commandHandler == null) return;
        boolean isNotify = (value[6] & 0x80) != 0;
        Message.obtain(commandHandler, isNotify ? CommandManager.MSG_NOTIFY : CommandManager.MSG_RESPONSE, value).sendToTarget();
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mainHandler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    if (lastState == LastState.CONNECT_CONNECTING) {
                        lastState = LastState.CONNECT_FAILURE;
                        connectCallback.onConnectFail(bleDevice, "status " + status);
                    } else {
                        lastState = LastState.CONNECT_DISCONNECT;
                        connectCallback.onDisConnected(false, bleDevice, gatt, status);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS && getCharacteristic(characteristicUuid) != null) {
                    lastState = LastState.CONNECT_CONNECTED;
                    connectCallback.onConnectSuccess(bleDevice, gatt, status);
                } else {
                    lastState = LastState.CONNECT_FAILURE;
                    gatt.disconnect();
                    connectCallback.onConnectFail(bleDevice, "service not found, status " + status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mainHandler.post(() -> {
                if (characteristicListener == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    characteristicListener.onNotifySuccess();
                } else {
                    characteristicListener.onNotifyFailure("descriptor write status " + status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            Log.d(TAG, "onCharacteristicChanged: " + (value == null ? 0 : value.length));
            mainHandler.post(() -> onFrame(value));
        }
    };
}
