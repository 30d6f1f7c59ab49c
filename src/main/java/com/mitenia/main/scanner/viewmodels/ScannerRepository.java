/*
 * Runs a Bluetooth LE scan through ToastHelper and publishes what it finds in two LiveData
 * objects: scannerResults holds matching devices, and scannerState holds the scanning, Bluetooth
 * and location flags. startScan stores the brand id to match and starts scanCallback. Each result
 * then goes through handleScanResult, which keeps only beacons with agent id 0 and that stored
 * brand id. Two broadcast receivers pass adapter and location changes into scannerState, and
 * turning Bluetooth off also calls stopScan. The owner must pair registerReceivers with
 * unregisterReceivers.
 */
package com.mitenia.main.scanner.viewmodels;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.galvozo.devicemanager.DeviceManagerApi;
import com.galvozo.devicemanager.models.DeviceBeacon;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.LogUtils;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * 负责管理和执行蓝牙扫描操作
 */
public class ScannerRepository {
    private static final String TAG = "g0";

    private final Context context;
    private final DeviceManagerApi deviceManagerApi;
    private final ScannerLiveData scannerResults;
    private final ScannerStateLiveData scannerState;
    /**
     * Brand id a beacon must carry to be listed; set by startScan and 0 until its first call.
     */
    private int brandId;

    @Inject
    public ScannerRepository(@NonNull @ApplicationContext final Context context,
                             @NonNull final DeviceManagerApi deviceManagerApi) {
        this.context = context;
        this.deviceManagerApi = deviceManagerApi;

        // 初始化LiveData对象
        scannerState = new ScannerStateLiveData(ToastHelper.isBleEnabled(), ToastHelper.isLocationEnabled(context));

        scannerResults = new ScannerLiveData();
    }

    // 扫描回调
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, @NonNull final ScanResult result) {
            try {
                ScanRecord scanRecord = result.getScanRecord();
                // Results without raw advertising bytes are dropped before any location check or
                // parsing.
                if (scanRecord == null || scanRecord.getBytes() == null) {
                    return;
                }

                // 检查位置服务状态
                if (ToastHelper.isLocationRequired(context) && !ToastHelper.isLocationEnabled(context)) {
                    // A result that arrives while location is off clears the location-required
                    // flag through markLocationNotRequired.
                    ToastHelper.markLocationNotRequired(context);
                }

                // 处理扫描结果
                handleScanResult(result);
            } catch (Exception e) {
                // Any exception from parsing or the LiveData updates is logged at type 2 and
                // dropped, so one bad packet does not escape the callback.
                LogUtils.debugWithType(TAG, "onScanResult: " + e.getMessage(), 2);
            }
        }

        @Override
        public void onBatchScanResults(@NonNull final List<ScanResult> results) {
            // 不处理批量扫描结果
        }

        @Override
        public void onScanFailed(final int errorCode) {
            // Uses the same state reset as stopScan, but the device list is left as it was.
            scannerState.resetScanState();
        }
    };

    // 处理扫描结果
    private void handleScanResult(final ScanResult result) {
        // 更新LiveData对象
        LogUtils.debugWithType(TAG, "updateScannerLiveData: ", 3);
        ScanRecord scanRecord = result.getScanRecord();
        if (scanRecord != null) {
            // Company id 0x0642 is tried first, and 0x0234 only when it has no data; if both are
            // missing, data stays null and is passed to isDeviceBeacon as is.
            byte[] data = scanRecord.getManufacturerSpecificData(0x0642);
            if (data == null) {
                data = scanRecord.getManufacturerSpecificData(0x0234);
            }
            LogUtils.debugWithType(TAG, "updateScannerLiveData: " + Arrays.toString(data), 3);
            if (DeviceBeacon.isDeviceBeacon(data)) {
                DeviceBeacon beacon = DeviceBeacon.getDeviceBeacon(data);
                // Only a parsed beacon with agent id 0 and a brand id equal to the one given to
                // startScan reaches scannerResults; for example, after startScan(5) a beacon of
                // brand 7 is ignored.
                if (beacon != null && beacon.getAgentId() == 0) {
                    if (beacon.getBrandId() == brandId) {
                        scannerResults.onScanResult(result, beacon);
                        scannerState.setHasResults();
                    }
                }
            }
        }
    }

    // 蓝牙状态广播接收器
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Missing extras default to STATE_OFF, so an OFF intent without a previous state
            // counts as already off and is ignored.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            final int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_TURNING_OFF:
                case BluetoothAdapter.STATE_OFF:
                    // 仅在蓝牙从开启状态关闭时处理
                    if (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF) {
                        // When TURNING_OFF is followed by OFF, this runs only on the first of the
                        // two, because the second one's previous state is TURNING_OFF; TURNING_ON
                        // matches no case and changes nothing.
                        stopScan();
                        scannerState.setBluetoothDisabled();
                    }
                    break;
                case BluetoothAdapter.STATE_ON:
                    scannerState.setBluetoothEnabled();
                    break;
            }
        }
    };

    // 位置服务广播接收器
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            boolean enabled = ToastHelper.isLocationEnabled(context);
            scannerState.setLocationEnabled(enabled);
        }
    };

    // 注册广播接收器
    void registerReceivers() {
        context.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // The location receiver is registered only inside the isWithinMarshmallowAndR range, and
        // unregisterReceivers repeats the same check so the two calls stay paired.
        if (ToastHelper.isWithinMarshmallowAndR()) {
            context.registerReceiver(locationReceiver, new IntentFilter(LocationManager.MODE_CHANGED_ACTION));
        }
    }

    // 取消注册广播接收器
    void unregisterReceivers() {
        // Calling this without a prior registerReceivers makes unregisterReceiver throw
        // IllegalArgumentException.
        context.unregisterReceiver(bluetoothStateReceiver);
        if (ToastHelper.isWithinMarshmallowAndR()) {
            context.unregisterReceiver(locationReceiver);
        }
    }

    // 返回扫描结果的LiveData对象
    public ScannerLiveData getScannerResults() {
        return scannerResults;
    }

    // 返回扫描状态的LiveData对象
    public ScannerStateLiveData getScannerState() {
        return scannerState;
    }

    // 开始扫描
    public void startScan(int headsetId) {
        // 检查是否正在扫描
        if (scannerState.isScanning()) {
            // A second call while scanning returns here and keeps the first brand id, so a
            // different headsetId has no effect until stopScan.
            return;
        }

        this.brandId = headsetId;
        scannerState.setScanning();

        LogUtils.debugTag(TAG, "startScan: 开始搜索");
        // Stopping scanCallback first removes any registration of it that is still active before
        // it starts again; the first argument is null, and devices are matched in handleScanResult
        // instead.
        ToastHelper.stopScan(scanCallback);
        ToastHelper.startScan(null, scanCallback);
    }

    // 停止扫描
    public void stopScan() {
        // 检查是否正在扫描
        if (!scannerState.isScanning()) {
            return;
        }

        ToastHelper.stopScan(scanCallback);
        // 更新LiveData对象
        scannerState.resetScanState();
        // The device list is cleared only here, so a restart begins empty; a stop while idle
        // returns early and keeps the list.
        scannerResults.clearDevices();
    }
}
