/*
 * Runs a 30-second Bluetooth LE scan and reports what it finds to a single ScanListener. The
 * singleton is itself the ScanCallback given to the default adapter's LE scanner. startScan checks
 * that Bluetooth exists and is on and that no scan is running, then clears the found set and
 * starts the countdown and the scanner. Each result goes to the listener, and first sightings are
 * collected by address. When the countdown ends, the scan is stopped and the collected list is
 * handed over.
 */
package com.mitenia.main.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.CountDownTimer;
import android.util.Log;

import com.mitenia.main.ble.command.BleDevice2;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CentralManager extends ScanCallback {
    private static final String TAG = "FIILCentralManager";
    /**
     * The single shared scanner; start and stop both pass this same instance to the LE scanner, so
     * they refer to one registration.
     */
    private static final CentralManager INSTANCE = new CentralManager();
    /**
     * Set only by an accepted startScan and cleared by timeout, failure or stopScan; while it is
     * true, startScan refuses a new scan.
     */
    private boolean scanning;
    private CountDownTimer scanTimer;
    private static final int SCAN_DURATION = 30 * 1000;
    public ScanListener listener;

    /**
     * Deduplicated by device address through BleDevice2.equals and hashCode, and cleared by each
     * accepted startScan.
     */
    private HashSet<BleDevice2> foundDevices = new HashSet<>();

    private CentralManager() {
    }

    public static CentralManager getInstance() {
        return INSTANCE;
    }

    void startCountdown() {
        // Ticks every 1000 ms over 30000 ms, so the log counts down from about 29; each call
        // builds a new timer and overwrites the field.
        scanTimer = new CountDownTimer(SCAN_DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "seconds remaining: " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "搜索结束");
                scanning = false;
                stopScan();
                // The listener gets a copy, so a later scan clearing the set does not empty the
                // list it received.
                listener.onScanFinished(new ArrayList<>(foundDevices));
            }
        };
        scanTimer.start();
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        Log.d(TAG, "onBatchScanResults: ");
    }

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        Log.d(TAG, "onScanFailed: " + errorCode);
        // Cancelling the timer stops onFinish from later reporting onScanFinished for a scan that
        // never ran; the failure reaches the listener as a failed start.
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        scanning = false;
        listener.onScanStarted(false);
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (result.getDevice() == null) {
            return;
        }
        Log.d(TAG, "onScanResult: " + Thread.currentThread().getName());
        BleDevice2 bleDevice = new BleDevice2(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        // onLeScan fires for every advertisement, but onScanning fires only when the address is
        // new to this scan: a device seen three times gives three onLeScan calls and one
        // onScanning.
        listener.onLeScan(bleDevice);
        Log.d(TAG, "onScanResult: " + bleDevice);
        if (foundDevices.add(bleDevice)) {
            listener.onScanning(bleDevice);
        }

    }

    public void startScan(ScanListener scanCallback) {
        // The listener is replaced before any check, so even a refused request reports
        // onScanStarted(false) to the new listener.
        listener = scanCallback;
        if (!BluetoothHelper.isExist()) {
            LogUtils.debugWithType(TAG, "startScan: 手机不支持蓝牙或蓝牙出错, 请重启蓝牙", 2);
            listener.onScanStarted(false);
            return;
        }
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            LogUtils.debugWithType(TAG, "startScan: 手机不支持蓝牙或蓝牙出错, 请重启蓝牙", 2);
            listener.onScanStarted(false);
            return;
        }
        if (scanning) {
            LogUtils.debugWithType(TAG, "startScan: 正在搜索中...", 2);
            listener.onScanStarted(false);
            return;
        }
        foundDevices.clear();
        scanning = true;
        startCountdown();
        LogUtils.debugWithType(TAG, "startScan: ", 2);
        try {
            BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(INSTANCE);
            listener.onScanStarted(true);
        } catch (SecurityException e) {
            scanTimer.cancel();
            scanning = false;
            listener.onScanStarted(false);
            e.printStackTrace();
        }
    }

    public void stopScan() {
        if (!BluetoothHelper.isExist()) {
            Log.e(TAG, "stopScan: 手机不支持蓝牙或蓝牙出错, 请重启蓝牙");
            return;
        }
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            return;
        }
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        scanning = false;
        Log.d(TAG, "stopSearchBLE: ");
        try {
            BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(INSTANCE);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    public interface ScanListener {
        /**
         * 扫描启动
         *
         * @param success success 是否启动成功
         */
        void onScanStarted(boolean success);

        void onScanning(BleDevice2 device);

        /**
         * 扫描中的回调
         *
         * @param device
         */
        void onLeScan(BleDevice2 device);

        /**
         * 搜索结束
         *
         * @param devices  搜索到的设备集合
         */
        void onScanFinished(List<BleDevice2> devices);
    }

}
