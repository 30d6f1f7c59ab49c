/*
 * Manages one Bluetooth LE link to a headset through the FastBle BleManager singleton, using one
 * fixed service and characteristic for both notifications and writes. The connect paths
 * (connectDevice, connectByMac, connectByMacWithRetry and connect2) subscribe to notifications
 * after a connection succeeds and report every event to the single BleCallback listener.
 * connectBLE, notiy and newScanBle instead forward events to a callback the caller passes in.
 * connectState, targetState and connectedDevice are shared by all paths, and sendData writes only
 * when connectState equals targetState. A disconnect can trigger one delayed follow-up
 * connectByMac, which does not retry again.
 */
package com.mitenia.main.heat_info_fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.mitenia.application.FiilApplication;
import com.mitenia.utils.LogUtils;

import app.lorvara.callback.BleCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BleConnector {

    private static final String TAG = "FIILBleConnector";
    private static final String SERVICE_UUID = "13fa60a2-429a-4a90-a3e8-d4c2b9a17655";
    private static final String CHARACTERISTIC_UUID = "3d4dac58-7d68-4734-8a71-21bc659df11c";
    /**
     * Created eagerly when the class loads, so the BleManager setup in the private constructor
     * runs once, before any getInstance caller can connect.
     */
    private static BleConnector instance = new BleConnector();
    private String logTag = TAG;
    List<String> history = new ArrayList<>();
    /**
     * Write target for sendData. It is set when connectDevice, connectBLE or connectByMacWithRetry
     * succeeds and is not cleared on disconnect, so sendData relies on the connectState check to
     * avoid writing to a dropped link.
     */
    private BleDevice connectedDevice;
    /**
     * Set to 0 on every failure or disconnect in the listener-driven paths and to targetState on
     * their success. sendData compares it with targetState.
     */
    public int connectState = 0;
    /**
     * Used both as the value connectState takes on success and as the device type passed to
     * scanBondedDevices when connect2 gets no address.
     */
    int targetState = 0;

    /**
     * Caller-facing mirror of the BleGattCallback events. connectBLE forwards each event
     * unchanged, so the caller decides what follows a success or a drop.
     */
    public interface ConnectCallback {
        void onConnectFail(BleDevice bleDevice, BleException exception);

        void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

        void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);

        void onStartConnect();
    }

    public interface NotifyCallback {
        void onCharacteristicChanged(byte[] data);

        void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

        void onNotifyFailure(BleException exception);
    }

    public interface ScanCallback2 {
        void onScanFinished(List<BleDevice> scanResultList);

        void onScanStarted(boolean success);

        void onScanning(BleDevice result);
    }

    /**
     * Single receiver for the connect2 family of paths. Every use is null-checked, so events are
     * dropped while no listener is set.
     */
    BleCallback listener;
    /**
     * Tracks only the notiy subscription and the connectBLE path: notiy sets it, and connectBLE
     * clears it on failure or disconnect. The other connect paths leave it unchanged.
     */
    public boolean notifyEnabled = false;

    private BleConnector() {
        // Global BleManager settings: one automatic reconnect attempt after 5000 ms, a 20-byte
        // chunk size for split writes, a 20000 ms connect timeout and a 10000 ms timeout for other
        // operations.
        BleManager.getInstance().enableLog(true).setReConnectCount(1, 5000)
                .setSplitWriteNum(20)
                .setConnectOverTime(20000)
                .setOperateTimeout(10000);
    }

    //工具类将bytes转化为16进制
    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        // Each byte becomes two characters, high nibble first. For example, {0x0A, (byte) 0xF3}
        // gives "0AF3", and an empty array gives "".
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns negative bytes into 0..255, so >>> 4 indexes within the
            // 16-entry table. Byte -1 becomes 255, which maps to "FF".
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static BleConnector getInstance() {
        return instance;
    }


    /**
     * Connects to a scanned BleDevice and reports to the listener. On success it records the
     * device, subscribes to notifications and marks the link usable. On any disconnect it
     * schedules a connectByMac.
     */
    private void connectDevice(final BleDevice bleDevice) {

        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.d(logTag, "onStartConnect----开始连接");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.d(logTag, "onConnectFail----连接失败" + exception.toString());
                connectState = 0;
                if (listener != null) {
                    listener.onConnectFail(bleDevice, exception);
                }
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(logTag, "onConnectSuccess----连接成功");
                connectedDevice = bleDevice;

                // The subscription completes through its own callback, so the listener's
                // onConnectSuccess below can arrive before onNotifySuccess. A notify failure is
                // only logged.
                BleManager.getInstance().notify(bleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d(logTag, "打开通知操作成功----");

                        if (listener != null) {
                            listener.onNotifySuccess();
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(logTag, "打开通知操作失败----");

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.d(logTag, "打开通知后，设备发过来的数据将在这里出现----" + bytesToHex(data));
                        if (listener != null) {
                            listener.onCharacteristicChanged(data);
                        }
                    }
                });
                // From here sendData accepts writes, because connectState now equals targetState.
                connectState = targetState;
                if (listener != null) {
                    listener.onConnectSuccess(bleDevice, gatt, status);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(logTag, "onDisConnected----连接中断" + isActiveDisConnected);
                connectState = 0;
                if (listener != null) {
                    listener.onDisConnected(isActiveDisConnected, bleDevice, gatt, status);
                }
                // Unlike connectByMacWithRetry, this reconnect is scheduled even when the app
                // itself requested the disconnect. The Handler is bound to the looper of the
                // thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectByMac(bleDevice.getMac());
                    }
                }, 500);
            }
        });

    }

    /**
     * Parses pairs of hex digits into bytes, for example "0A1F" into {0x0A, 0x1F}. An odd-length
     * string makes charAt(i + 1) throw StringIndexOutOfBoundsException. Character.digit returns -1
     * for a non-hex character, which corrupts that byte instead of throwing.
     */
    private static byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] read = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The first digit of each pair is shifted into the high nibble. For "F3", (15 << 4) +
            // 3 = 243, which is stored as (byte) -13.
            read[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return read;

    }

    /**
     * 在已配对的设备中查找与耳机型号对应的设备，并通过 onScanning 回调
     *
     * @param mHeadsetType 耳机型号
     */
    private void scanBondedDevices(int mHeadsetType) {
        try {
            List<BluetoothDevice> data = new ArrayList<>();
            boolean found = false;
            Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            // An empty set logs here and is reported through onConnectFail once the loop finds no match.
            if (devices.isEmpty()) {
                LogUtils.debugTag(logTag, "Device not founds");
            }
            Iterator<BluetoothDevice> iterator = devices.iterator();
            while (iterator.hasNext()) {
                BluetoothDevice next = iterator.next();
                LogUtils.debugTag("DeviceActivity", "Device : address : " + next.getAddress() + " name :" + next.getName());
                LogUtils.debugTag("DeviceActivity", "name:" + next.getName() + "连接状态: " + next.getBondState());

                if (next.getName() == null)
                    continue;
                // Each type is matched against one exact device name. Every matching bonded device
                // is reported, so several matches produce several onScanning calls, and a type
                // other than 21 or 22 never matches.
                if (mHeadsetType == 21 && next.getName().equals("FIIL CC")) {
                    found = true;
                    if (listener != null) {
                        listener.onScanning(new BleDevice(next));
                    }
                }
                if (mHeadsetType == 22 && next.getName().equals("FIIL T1 X")) {
                    found = true;
                    if (listener != null) {
                        listener.onScanning(new BleDevice(next));
                    }
                }
            }
            // onConnectFail(null, null) is the only report when no bonded device matched,
            // including when the set was empty.
            if (!found && listener != null) {
                listener.onConnectFail(null, null);
            }
        } catch (SecurityException e) {
            // A SecurityException from the adapter ends the lookup with a stack trace and an
            // onConnectFail(null, null) callback.
            e.printStackTrace();
            if (listener != null) {
                listener.onConnectFail(null, null);
            }
        }
    }

    /**
     * Connects by address and reports to the listener the same way as the other listener paths.
     * Its disconnect handler only reports, so the chain of reconnects ends here.
     */
    private void connectByMac(String mac) {


        BleManager.getInstance().connect(mac, new BleGattCallback() {


            @Override
            public void onStartConnect() {
                Log.d(logTag, "onStartConnect----开始连接");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.d(logTag, "onConnectFail----连接失败");
                connectState = 0;
                if (listener != null) {
                    listener.onConnectFail(bleDevice, exception);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(logTag, "onConnectSuccess----连接成功");

                BleManager.getInstance().notify(bleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d(logTag, "打开通知操作成功----");

                        if (listener != null) {
                            listener.onNotifySuccess();
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(logTag, "打开通知操作失败----");

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.d(logTag, "打开通知后，设备发过来的数据将在这里出现----" + bytesToHex(data));
                        if (listener != null) {
                            listener.onCharacteristicChanged(data);
                        }
                    }
                });
                connectState = targetState;
                if (listener != null) {
                    listener.onConnectSuccess(bleDevice, gatt, status);
                }

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.d(logTag, "onDisConnected----连接中断" + isActiveDisConnected);
                connectState = 0;
                if (listener != null) {
                    listener.onDisConnected(isActiveDisConnected, device, gatt, status);
                }
            }
        });

    }

    /**
     * Connects for a caller that manages the result itself. It does not subscribe to notifications
     * and never touches connectState, so the caller must call notiy after success before data will
     * arrive. A null callback means nothing happens.
     */
    public void connectBLE(final BleDevice bleDevice, final ConnectCallback callback) {
        if (callback == null) {
            Log.d(TAG, "connectBLE: myBleGattCallback为null");
            return;
        }


        // Any running scan is stopped before the connect starts.
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                callback.onStartConnect();
                Log.d(logTag, "onStartConnect----开始连接");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.d(logTag, "onConnectFail----连接失败" + exception.toString());
                // Any earlier subscription belongs to the failed link, so the flag is cleared.
                notifyEnabled = false;
                callback.onConnectFail(bleDevice, exception);
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(logTag, "onConnectSuccess----连接成功");
                connectedDevice = bleDevice;
                callback.onConnectSuccess(bleDevice, gatt, status);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.d(logTag, "onDisConnected----连接中断" + isActiveDisConnected);
                notifyEnabled = false;
                callback.onDisConnected(isActiveDisConnected, device, gatt, status);
            }
        });
    }

    void stopScan() {
        BleManager.getInstance().cancelScan();
    }

    /**
     * Address-based connect used by connect2. On disconnect it tells the listener and, unless the
     * app requested the disconnect, calls connectByMac once after 500 ms.
     */
    void connectByMacWithRetry(String mac) {

        BleManager.getInstance().connect(mac, new BleGattCallback() {

            @Override
            public void onStartConnect() {
                Log.d(logTag, "onStartConnect----开始连接");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.d(logTag, "onConnectFail----连接失败" + exception.toString());
                connectState = 0;
                if (listener != null) {
                    listener.onConnectFail(bleDevice, exception);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(logTag, "onConnectSuccess----连接成功");
                connectedDevice = bleDevice;

                BleManager.getInstance().notify(bleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d(logTag, "打开通知操作成功----");

                        if (listener != null) {
                            listener.onNotifySuccess();
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(logTag, "打开通知操作失败----");

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.d(logTag, "打开通知后，设备发过来的数据将在这里出现----" + bytesToHex(data));
                        if (listener != null) {
                            listener.onCharacteristicChanged(data);
                        }
                    }
                });
                connectState = targetState;
                if (listener != null) {
                    listener.onConnectSuccess(bleDevice, gatt, status);
                }

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(logTag, "onDisConnected----连接中断" + isActiveDisConnected);
                connectState = 0;
                if (listener != null) {
                    listener.onDisConnected(isActiveDisConnected, bleDevice, gatt, status);
                }
                if (isActiveDisConnected) {
                    return;
                }
                // Delays the single follow-up attempt by 500 ms. The Handler uses the looper of
                // the thread that delivered this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectByMac(bleDevice.getMac());
                    }
                }, 500);
            }
        });
    }

    /**
     * Entry point for the listener-driven connect. It first makes sure the adapter exists and is
     * on, then connects by address, or searches bonded devices when the address is null.
     */
    void connect2(final String macAddress) {
        // A missing adapter is reported as onConnectFail(null, null) before anything else is
        // tried.
        if (BleManager.getInstance().getBluetoothAdapter() == null) {
            if (listener != null) {
                listener.onConnectFail(null, null);
            }
            return;
        }
        try {
            if (!BleManager.getInstance().getBluetoothAdapter().isEnabled()) {
                // enable() only starts turning the adapter on. While it is still turning on, the
                // connect waits for STATE_ON; turning off instead is reported as a failure.
                boolean success = BleManager.getInstance().getBluetoothAdapter().enable();
                //如果蓝牙没有打开，请求打开失败
                if (!success) {
                    if (listener != null) {
                        listener.onConnectFail(null, null);
                    }
                    return;
                }
                if (!BleManager.getInstance().getBluetoothAdapter().isEnabled()) {
                    FiilApplication.appContext.registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // A broadcast without the extra counts as STATE_OFF and ends in
                            // failure. Intermediate states such as STATE_TURNING_ON are ignored
                            // and keep the receiver registered.
                            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                            if (state == BluetoothAdapter.STATE_ON) {
                                context.unregisterReceiver(this);
                                // Re-entering connect2 now passes the enabled check and goes on to
                                // the connect step.
                                connect2(macAddress);
                            } else if (state == BluetoothAdapter.STATE_OFF) {
                                context.unregisterReceiver(this);
                                if (listener != null) {
                                    listener.onConnectFail(null, null);
                                }
                            }
                        }
                    }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                    return;
                }
            }
        } catch (SecurityException e) {
            // The exception is only printed, and execution falls through to the connect attempt
            // below.
            e.printStackTrace();
        }

        // With an address, the connect retries once after an unrequested drop. Without one,
        // targetState picks which bonded device name to look for.
        if (macAddress != null) {
            connectByMacWithRetry(macAddress);
            return;
        } else {
            scanBondedDevices(targetState);
        }
    }

    /**
     * Replaces any previous listener. Only one receiver gets the events of the listener paths.
     */
    void setListener(BleCallback listener) {
        this.listener = listener;
    }

    /**
     * Starts a BleManager scan and passes its three events straight to the caller. A null callback
     * means no scan is started.
     */
    public void newScanBle(final ScanCallback2 callback) {
        if (callback == null)
            return;
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                callback.onScanStarted(success);
            }

            @Override
            public void onScanning(BleDevice result) {
                callback.onScanning(result);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                callback.onScanFinished(scanResultList);
            }
        });

    }

    /**
     * Subscribes to the fixed characteristic for a caller-supplied device. It logs incoming data
     * and records the outcome in notifyEnabled before forwarding each event.
     */
    public void notiy(BleDevice bleDevice, final BleNotifyCallback callback) {
        if (callback == null)
            return;

        BleManager.getInstance().notify(bleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, new BleNotifyCallback() {
            @Override
            public void onCharacteristicChanged(byte[] data) {
                Log.d(logTag, "打开通知后，设备发过来的数据将在这里出现----" + bytesToHex(data));
                callback.onCharacteristicChanged(data);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.d(logTag, "打开通知操作失败----");
                notifyEnabled = false;
                callback.onNotifyFailure(exception);
            }

            @Override
            public void onNotifySuccess() {
                Log.d(logTag, "打开通知操作成功----");
                notifyEnabled = true;
                callback.onNotifySuccess();
            }

        });


    }

    /**
     * Takes the payload as a hex string, for example "A1B2" for two bytes. It does nothing when no
     * device is recorded, when the data is null, or when the link is not in the target state.
     */
    public void sendData(String data) {
        if (connectedDevice == null || data == null) {
            return;
        }
        // Before any success both fields keep their starting value of 0, so this check alone does
        // not block writes then. The null check on connectedDevice does.
        if (connectState != targetState)
            return;
        byte[] hex = hexToBytes(data);
        Log.d(logTag, "sendData---" + data);
        // The outcome of the write is only logged. Callers get no success or failure report.
        BleManager.getInstance().write(connectedDevice, SERVICE_UUID, CHARACTERISTIC_UUID, hex, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.d(logTag, "onWriteSuccess---发送数据到设备成功");
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.d(logTag, "onWriteFailure---发送数据到设备失败");
            }
        });
    }


}
