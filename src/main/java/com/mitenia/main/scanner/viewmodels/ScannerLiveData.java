package com.mitenia.main.scanner.viewmodels;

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
 * This represents a list of bluetooth devices which should be displayed on the scanner screen.
 * This list is a {@link LiveData} object which should be observed in the view.
 * <p> This list does not implement any sorting options. By default the devices are shown in the
 * order of being found.
 */
public class ScannerLiveData extends LiveData<ScannerLiveData> {

    private final List<ABDevice> devices = new ArrayList<>();
    private Integer updatedDeviceIndex;

    ScannerLiveData() {
    }

    /**
     * Linear search by address that returns -1 when no device matches.
     */
    private int indexOfDevice(@NonNull final String bleAddress) {
        int i = 0;
        for (final ABDevice device : devices) {
            if (device.matches(bleAddress)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @NonNull
    public List<ABDevice> getDevices() {
        return devices;
    }

    /**
     * Returns the index of the device which advertising packet has been recently updated.
     *
     * @return the index of the updated device, or null if no device has been changed recently
     */
    @Nullable
    public Integer getUpdatedDeviceIndex() {
        // Read and clear: a second call returns null until another scan result arrives for an
        // already listed device.
        final Integer i = updatedDeviceIndex;
        updatedDeviceIndex = null;
        return i;
    }

    void clearDevices() {
        devices.clear();
        updatedDeviceIndex = null;
        postValue(this);
    }

    /**
     * A new device is added, as an EarBudsDevice, only when its beacon product id is 1. Other new
     * devices are skipped but a value is still posted.
     */
    void onScanResult(@NonNull final ScanResult result, DeviceBeacon beacon) {
        final int index = indexOfDevice(result.getDevice().getAddress());
        ABDevice abDevice;
        if (index == -1) {
            LogUtils.debug("mBondedDevices--->定义产品ID address= %s = " + result.getDevice().getAddress());
            if (beacon.getProductId() == 1) {
                abDevice = new EarBudsDevice(result, (EarbudsBeacon) beacon);
                devices.add(abDevice);
            } else {
                abDevice = null;
            }
            // A null index means a device was inserted or nothing changed, not that a listed
            // device was updated in place.
            updatedDeviceIndex = null;
        } else {
            abDevice = devices.get(index);
            // A known device keeps its position, so only its index is recorded.
            updatedDeviceIndex = index;
        }
        if (abDevice != null) {
            abDevice.updateDeviceStatus(beacon);
            abDevice.setRssi(result.getRssi());
        }
        // postValue allows calls from the scan callback thread. Several quick posts may reach
        // observers as a single update.
        postValue(this);
    }

    public boolean isEmpty() {
        return devices.isEmpty();
    }
}
