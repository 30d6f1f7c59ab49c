/*
 * LiveData whose value is itself: it holds the scanning, Bluetooth, location and has-results
 * flags, and each change posts the object again so observers re-read the getters. postValue lets
 * the mutators be called from scan-callback or broadcast threads.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import androidx.lifecycle.LiveData;

/**
 * Wrapper for the scanner states.
 */
public class F39ScannerStateLiveData extends LiveData<F39ScannerStateLiveData> {
    private boolean scanning = false;
    private boolean bluetoothEnabled;
    private boolean locationEnabled;
    private boolean hasResults = false;


    F39ScannerStateLiveData(final boolean bluetoothEnabled, final boolean locationEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
        this.locationEnabled = locationEnabled;
        postValue(this);
    }

    void onBluetoothDisabled() {
        bluetoothEnabled = false;
        postValue(this);
    }

    void onBluetoothEnabled() {
        bluetoothEnabled = true;
        postValue(this);
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public boolean isEmpty() {
        return !hasResults;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Posts only on the first result after a stop, so a stream of scan results does not flood
     * observers.
     */
    void markHasResults() {
        if (!hasResults) {
            hasResults = true;
            postValue(this);
        }
    }

    /**
     * Sets the flag without posting; observers see scanning as true only with the next post, such
     * as the first matching result.
     */
    void markScanStarted() {
        scanning = true;
    }

    void markScanStopped() {
        scanning = false;
        hasResults = false;
        postValue(this);
    }

    void setLocationEnabled(final boolean enabled) {
        locationEnabled = enabled;
        postValue(this);
    }

    /**
     * Re-posts the current state without changing any flag.
     */
    public void startScanning() {
        postValue(this);
    }
}
