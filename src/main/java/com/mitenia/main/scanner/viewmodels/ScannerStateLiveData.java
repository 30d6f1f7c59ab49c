/*
 * Holds the scanner screen state: whether Bluetooth and location are available, whether a scan is
 * running, and whether it has produced results. The object republishes itself as its own LiveData
 * value, so observers re-read the getters on each change. Every update goes through postValue, so
 * several quick calls may reach observers as a single notification.
 */
package com.mitenia.main.scanner.viewmodels;

import androidx.lifecycle.LiveData;

public class ScannerStateLiveData extends LiveData<ScannerStateLiveData> {
    private boolean bluetoothEnabled;

    private boolean locationEnabled;
    private boolean scanning = false;
    private boolean hasResults = false;

    ScannerStateLiveData(final boolean bluetoothEnabled, final boolean locationEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
        this.locationEnabled = locationEnabled;
        postValue(this);
    }

    void setBluetoothDisabled() {
        bluetoothEnabled = false;
        postValue(this);
    }

    void setBluetoothEnabled() {
        bluetoothEnabled = true;
        postValue(this);
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public boolean isEmpty() {
        return !hasResults;
    }

    /*package*/ void setHasResults() {
        if (!hasResults) {
            hasResults = true;
            postValue(this);
        }
    }

    /*package*/ void setScanning() {
        scanning = true;
    }

    /*package*/ void resetScanState() {
        // Clears both flags and posts once, so the next result reported through setHasResults
        // notifies observers again.
        scanning = false;
        hasResults = false;
        postValue(this);
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public boolean isScanning() {
        return scanning;
    }

    /*package*/ void setLocationEnabled(final boolean enabled) {
        this.locationEnabled = enabled;
        postValue(this);
    }

    public void startScanning() {
        postValue(this);
    }
}
