/*
 * Runs a Bluetooth LE scan through ToastHelper and turns matching advertisements into entries of
 * F39ScannerLiveData while keeping F39ScannerStateLiveData current. startScan stores a brand ID;
 * each scan result's manufacturer data is parsed into a DeviceBeacon and kept only when its agent
 * ID is 0 and its brand ID matches. Two broadcast receivers follow Bluetooth on/off and location
 * mode, and Bluetooth turning off ends a running scan and clears results. registerReceivers must
 * run before unregisterReceivers; the owning ViewModels call them from their constructor and
 * onCleared.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.galvozo.devicemanager.DeviceManagerApi;
import com.galvozo.devicemanager.models.DeviceBeacon;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.LogUtils;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.List;

import javax.inject.Inject;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class ScannerRepository {

    private static final String TAG = "f0";

    private final Context context;
    private final DeviceManagerApi deviceManagerApi;
    private final F39ScannerStateLiveData scannerState;
    private final F39ScannerLiveData scannerResults;

    /**
     * Brand filter set by startScan and read for every result; it stays 0 until the first
     * startScan.
     */
    private int headsetBrandId;

    @Inject
    public ScannerRepository(@NonNull @ApplicationContext final Context context,
                             @NonNull final DeviceManagerApi deviceManagerApi) {
        this.context = context;
        this.deviceManagerApi = deviceManagerApi;
        // State starts from the current Bluetooth and location settings; the receivers keep it up
        // to date afterwards.
        this.scannerState = new F39ScannerStateLiveData(ToastHelper.isBleEnabled(),
                ToastHelper.isLocationEnabled(context));
        this.scannerResults = new F39ScannerLiveData();
    }

    /**
     * One callback instance is used for both starting and stopping, so stop calls refer to the
     * same scan.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(final int errorCode) {
            // Marking stopped also clears hasResults, but the device list is left as is; only
            // stopScan resets it.
            scannerState.markScanStopped();
        }

        @Override
        public void onScanResult(final int callbackType, @NonNull final ScanResult result) {
            try {
                ScanRecord scanRecord = result.getScanRecord();

                if (scanRecord == null || scanRecord.getBytes() == null) {
                    return;
                }
                // A result arriving while location is reported as required but off leads to
                // markLocationNotRequired being called.
                if (ToastHelper.isLocationRequired(context) && !ToastHelper.isLocationEnabled(context)) {
                    ToastHelper.markLocationNotRequired(context);
                }
                updateScannerLiveData(result);
            } catch (Exception e) {
                LogUtils.debugWithType(TAG, "onScanResult: " + e.getMessage(), 2);
            }
        }

        @Override
        public void onBatchScanResults(@NonNull final List<ScanResult> results) {
        }

    };

    private void updateScannerLiveData(final ScanResult result) {
        ScanRecord scanRecord = result.getScanRecord();
        if (scanRecord != null) {
            // 1602 has priority: when both IDs are present, the 0x234 data is never read.
            byte[] deviceDisData = scanRecord.getManufacturerSpecificData(1602);
            if (deviceDisData == null) {
                //没有数据时改用另一个厂商ID
                deviceDisData = scanRecord.getManufacturerSpecificData(0x234);
            }
            LogUtils.debugWithType(TAG, "updateScannerLiveData: " + HexUtil.formatHexString(deviceDisData, true), 3);
            if (DeviceBeacon.isDeviceBeacon(deviceDisData)) {
                final DeviceBeacon deviceBeacon = DeviceBeacon.getDeviceBeacon(deviceDisData);
                if (deviceBeacon != null) {
                    if (deviceBeacon.getAgentId() != 0) {
                        return;
                    }
                    LogUtils.debugWithType(TAG, "updateScannerLiveData: " + deviceBeacon.getOtherAddress(), 3);
                    // Example: after startScan(7), a beacon with brand ID 7 is added or refreshed
                    // in the list; one with brand ID 8 is ignored and does not mark results.
                    if (deviceBeacon.getBrandId() == headsetBrandId) {
                        scannerResults.updateDevice(result, deviceBeacon);
                        scannerState.markHasResults();
                    }
                }

            }
        }

    }

    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final boolean enabled = ToastHelper.isLocationEnabled(context);
            scannerState.setLocationEnabled(enabled);
        }
    };

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A missing extra counts as STATE_OFF for both the new and the previous state.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            final int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);

            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    scannerState.onBluetoothEnabled();
                    break;
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    // only react when Bluetooth was not already off or turning off
                    if (previousState != BluetoothAdapter.STATE_TURNING_OFF &&
                            previousState != BluetoothAdapter.STATE_OFF) {
                        // stopScan returns at once if no scan is running, so results are only
                        // reset when a scan was active.
                        stopScan();
                        scannerState.onBluetoothDisabled();
                    }
                    break;

            }
        }
    };

    /**
     * The location receiver is registered only when isWithinMarshmallowAndR is true;
     * unregisterReceivers checks the same condition so the calls pair up.
     */
    void registerReceivers() {
        context.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        if (ToastHelper.isWithinMarshmallowAndR()) {
            context.registerReceiver(locationReceiver, new IntentFilter(LocationManager.MODE_CHANGED_ACTION));
        }
    }

    void unregisterReceivers() {
        context.unregisterReceiver(bluetoothStateReceiver);
        if (ToastHelper.isWithinMarshmallowAndR()) {
            context.unregisterReceiver(locationReceiver);
        }
    }

    public F39ScannerLiveData getScannerResults() {
        return scannerResults;
    }

    public F39ScannerStateLiveData getScannerState() {
        return scannerState;
    }

    /**
     * Does nothing while a scan is running, so a different brand ID takes effect only after
     * stopScan.
     */
    public void startScan(int headsetId) {
        if (scannerState.isScanning()) {
            return;
        }

        headsetBrandId = headsetId;

        scannerState.markScanStarted();
        LogUtils.debugTag(TAG, "startScan: 开始搜索");
        // Stops with the same callback before starting, so the helper is first asked to end any
        // scan tied to this callback.
        ToastHelper.stopScan(scanCallback);
        ToastHelper.startScan(null, scanCallback);
    }

    public void stopScan() {
        if (!scannerState.isScanning()) {
            return;
        }

        // The helper is stopped before the state changes, then results are cleared, which posts an
        // empty list to observers.
        ToastHelper.stopScan(scanCallback);

        scannerState.markScanStopped();
        scannerResults.reset();
    }

}
