package com.mitenia.main.f039new.amd.viewmodels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeacon;
import com.galvozo.devicemanager.models.EarbudsBeacon;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * 扫描结果的LIVEDATA
 */
public class F39ScannerLiveData extends LiveData<F39ScannerLiveData> {
    /**
     * Holds one entry per device address, kept in insertion order. Observers can use that order as
     * list positions.
     */
    private final List<ABDevice> devices = new ArrayList<>();
    private Integer updatedDeviceIndex;

    F39ScannerLiveData() {
    }

    /**
     * Linear search by address. Returns -1 when no entry matches.
     */
    private int indexOfDevice(final String deviceAddress) {
        int i = 0;
        for (final ABDevice scannedDevice : devices) {
            if (scannedDevice.matches(deviceAddress))
                return i;
            i++;
        }
        return -1;
    }

    /**
     * Returns a list of unique Bluetooth devices that has been found during scan.
     *
     * @return list of devices
     */
    @NonNull
    public List<ABDevice> getDevices() {
        // This is the backing list itself, not a copy. Callers see later additions, and see it
        // emptied by reset().
        return devices;
    }

    /**
     * Returns the index of the updated device, or null if the device was added,
     * the results were cleared or nothing was updated. The index is reset after reading.
     *
     * @return updated device index, or null
     */
    @Nullable
    public Integer getUpdatedDeviceIndex() {
        // Read-and-clear: only the first reader after an update gets the index. postValue
        // coalesces pending posts, so only the index from the last update before delivery
        // survives.
        final Integer index = updatedDeviceIndex;
        updatedDeviceIndex = null;
        return index;
    }

    /**
     * Clears all results.
     */
    void reset() {
        devices.clear();
        updatedDeviceIndex = null;
        postValue(this);
    }

    void updateDevice(final ScanResult result, final DeviceBeacon deviceBeacon) {
        final int index = indexOfDevice(result.getDevice().getAddress());
        ABDevice device = null;
        if (index == -1) {
            LogUtils.debug("mBondedDevices--->定义产品ID address= %s = " + result.getDevice().getAddress());
            // Not in the list yet? Add it if it is a supported product
            if (deviceBeacon.getProductId() == 1 || deviceBeacon.getProductId() == 39) {
                // The cast throws if the beacon is not an EarbudsBeacon. ScannerRepository catches
                // this in onScanResult.
                device = new EarBudsDevice(result, (EarbudsBeacon) deviceBeacon);
                devices.add(device);
            }
            // Null means "added or ignored", so observers refresh the whole list rather than one
            // row.
            updatedDeviceIndex = null;
        } else {
            device = devices.get(index);
            updatedDeviceIndex = index;
        }
        if (device != null) {
            device.updateDeviceStatus(deviceBeacon);
            device.setRssi(result.getRssi());
        }
        postValue(this);
    }

    public boolean isEmpty(){
        return devices.isEmpty();
    }
}
