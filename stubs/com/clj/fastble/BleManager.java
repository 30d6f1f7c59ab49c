// Stand-in for FastBle's com.clj.fastble.BleManager (library not served): BLE scan, connect,
// notify and split write over android.bluetooth (BluetoothAdapter LE scan, BluetoothGatt). Results
// reach the callbacks on the main thread.
package com.clj.fastble;

import android.app.ActivityThread;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.BleLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long SCAN_TIMEOUT = 10000;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private final List<BleDevice> scanResults = new ArrayList<>();
    private BleScanCallback scanCallback;
    private int reConnectCount = 0;
    private long reConnectInterval = 5000;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (scanCallback == null) return;
                    for (BleDevice found : scanResults) {
                        if (found.getMac().equals(device.getAddress())) return;
                    }
                    BleDevice bleDevice = new BleDevice(device, rssi, scanRecord);
                    scanResults.add(bleDevice);
                    scanCallback.onScanning(bleDevice);
                }
            });
        }
    };

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public BleManager enableLog(boolean enable) {
        BleLog.isPrint = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int time) {
        operateTimeout = time;
        return this;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private boolean isBlueEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Scans for LE devices for 10 s; each address is reported once. */
    public void scan(BleScanCallback callback) {
        if (!isBlueEnable() || scanCallback != null) {
            BleLog.e("Bluetooth not enable or already scanning");
            callback.onScanStarted(false);
            return;
        }
        scanResults.clear();
        boolean success = getBluetoothAdapter().startLeScan(leScanCallback);
        if (success) {
            scanCallback = callback;
            handler.postDelayed(scanTimeout, SCAN_TIMEOUT);
        }
        callback.onScanStarted(success);
    }

    public void cancelScan() {
        if (scanCallback == null) return;
        handler.removeCallbacks(scanTimeout);
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null) adapter.stopLeScan(leScanCallback);
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        callback.onScanFinished(new ArrayList<>(scanResults));
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        BleDevice bleDevice = adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)
                ? null : new BleDevice(adapter.getRemoteDevice(mac));
        return connect(bleDevice, callback);
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "BlueTooth not enable!"));
            return null;
        }
        if (bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!"));
            return null;
        }
        Connection old = connections.remove(bleDevice.getMac());
        if (old != null) old.close();
        Connection connection = new Connection(bleDevice, callback);
        connections.put(bleDevice.getMac(), connection);
        callback.onStartConnect();
        connection.open();
        return connection.gatt;
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Connection connection = connected(bleDevice);
        if (connection == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        connection.enableNotify(uuidService, uuidNotify, callback);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty"));
            return;
        }
        Connection connection = connected(bleDevice);
        if (connection == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        connection.write(uuidService, uuidWrite, data, callback);
    }

    private Connection connected(BleDevice bleDevice) {
        if (bleDevice == null) return null;
        Connection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    private static BleException gattError(int status) {
        return new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status);
    }

    private static BleException timeout() {
        return new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
    }

    /** One GATT link; its BluetoothGattCallback events are handed to the main thread. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice bleDevice;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean closed;
        int retries;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BleNotifyCallback pendingNotify;
        BluetoothGattCharacteristic pendingNotifyCharacteristic;
        BleWriteCallback writeCallback;
        BluetoothGattCharacteristic writeCharacteristic;
        final List<byte[]> writeQueue = new ArrayList<>();
        int writeTotal;

        final Runnable connectTimeout = new Runnable() {
            @Override
            public void run() {
                connectFailed(timeout());
            }
        };
        final Runnable notifyTimeout = new Runnable() {
            @Override
            public void run() {
                notifyDone(timeout());
            }
        };
        final Runnable writeTimeout = new Runnable() {
            @Override
            public void run() {
                writeDone(timeout());
            }
        };

        Connection(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        void open() {
            BleLog.i("connect device: " + bleDevice.getMac());
            gatt = bleDevice.getDevice().connectGatt(ActivityThread.currentApplication(), false, this, BluetoothDevice.TRANSPORT_LE);
            if (gatt == null) {
                connectFailed(new BleException(BleException.ERROR_CODE_OTHER, "GATT connect exception occurred!"));
                return;
            }
            handler.postDelayed(connectTimeout, connectOverTime);
        }

        /** Drops the link without telling the callback (a new connect to the same device replaces it). */
        void close() {
            closed = true;
            cancelTimers();
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        void cancelTimers() {
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(notifyTimeout);
            handler.removeCallbacks(writeTimeout);
        }

        void connectFailed(BleException exception) {
            handler.removeCallbacks(connectTimeout);
            if (closed) return;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            if (retries < reConnectCount) {
                retries++;
                BleLog.e("connect fail, try reconnect " + retries + " in " + reConnectInterval + " ms");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!closed) open();
                    }
                }, reConnectInterval);
                return;
            }
            closed = true;
            connections.remove(bleDevice.getMac());
            callback.onConnectFail(bleDevice, exception);
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (closed || g != gatt) return;
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        if (!connected && !g.discoverServices()) {
                            connectFailed(new BleException(BleException.ERROR_CODE_OTHER, "GATT discover services exception occurred!"));
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        if (connected) {
                            connected = false;
                            closed = true;
                            cancelTimers();
                            connections.remove(bleDevice.getMac());
                            g.close();
                            callback.onDisConnected(false, bleDevice, g, status);
                        } else {
                            connectFailed(gattError(status));
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (closed || g != gatt || connected) return;
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        connectFailed(gattError(status));
                        return;
                    }
                    handler.removeCallbacks(connectTimeout);
                    connected = true;
                    callback.onConnectSuccess(bleDevice, g, status);
                }
            });
        }

        BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = gatt.getService(UUID.fromString(uuidService));
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        }

        void enableNotify(String uuidService, String uuidNotify, BleNotifyCallback notifyCallback) {
            BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidNotify);
            if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!"));
                return;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (!gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
                notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt setCharacteristicNotification fail"));
                return;
            }
            pendingNotify = notifyCallback;
            pendingNotifyCharacteristic = characteristic;
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            handler.postDelayed(notifyTimeout, operateTimeout);
            if (!gatt.writeDescriptor(descriptor)) {
                notifyDone(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail"));
            }
        }

        void notifyDone(BleException exception) {
            handler.removeCallbacks(notifyTimeout);
            BleNotifyCallback notifyCallback = pendingNotify;
            if (notifyCallback == null) return;
            pendingNotify = null;
            if (exception != null) {
                notifyCallback.onNotifyFailure(exception);
            } else {
                notifyCallbacks.put(pendingNotifyCharacteristic.getUuid(), notifyCallback);
                notifyCallback.onNotifySuccess();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDone(status == BluetoothGatt.GATT_SUCCESS ? null : gattError(status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            deliver(characteristic.getUuid(), value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            deliver(characteristic.getUuid(), characteristic.getValue());
        }

        void deliver(final UUID uuid, byte[] value) {
            final byte[] data = value == null ? null : value.clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                    if (notifyCallback != null) notifyCallback.onCharacteristicChanged(data);
                }
            });
        }

        /** Sends data in packets of splitWriteNum bytes, each after the previous one is acknowledged. */
        void write(String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
            BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidWrite);
            if (characteristic == null || (characteristic.getProperties()
                    & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support write!"));
                return;
            }
            if (writeCallback != null) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "write is in progress"));
                return;
            }
            writeQueue.clear();
            for (int i = 0; i < data.length; i += splitWriteNum) {
                byte[] packet = new byte[Math.min(splitWriteNum, data.length - i)];
                System.arraycopy(data, i, packet, 0, packet.length);
                writeQueue.add(packet);
            }
            writeTotal = writeQueue.size();
            writeCallback = callback;
            writeCharacteristic = characteristic;
            writeNext();
        }

        void writeNext() {
            byte[] packet = writeQueue.get(0);
            writeCharacteristic.setValue(packet);
            handler.postDelayed(writeTimeout, operateTimeout);
            if (!gatt.writeCharacteristic(writeCharacteristic)) {
                writeDone(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail"));
            }
        }

        void writeDone(BleException exception) {
            handler.removeCallbacks(writeTimeout);
            BleWriteCallback callback = writeCallback;
            if (callback == null) return;
            if (exception != null) {
                writeCallback = null;
                callback.onWriteFailure(exception);
                return;
            }
            byte[] packet = writeQueue.remove(0);
            if (writeQueue.isEmpty()) writeCallback = null;
            callback.onWriteSuccess(writeTotal - writeQueue.size(), writeTotal, packet);
            if (!writeQueue.isEmpty()) writeNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    writeDone(status == BluetoothGatt.GATT_SUCCESS ? null : gattError(status));
                }
            });
        }
    }
}
