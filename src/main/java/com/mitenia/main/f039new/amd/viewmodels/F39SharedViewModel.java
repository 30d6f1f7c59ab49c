/*
 * Hilt ViewModel offering the same device state and commands as the scanner one, registering the
 * same scanner and device receivers at construction and releasing them in onCleared, but without
 * exposing the ScannerRepository.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import androidx.annotation.NonNull;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;
import com.mitenia.main.scanner.viewmodels.DeviceRepository;

@HiltViewModel
public class F39SharedViewModel extends BaseDeviceViewModel {

    private ScannerRepository scannerRepository;

    @Inject
    F39SharedViewModel(@NonNull final DeviceRepository deviceRepository,
                       @NonNull final ScannerRepository scannerRepository) {
        super(deviceRepository);
        this.scannerRepository = scannerRepository;
        this.scannerRepository.registerReceivers();
        deviceRepository.registerBroadcastReceivers();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Mirrors the two registrations in the constructor, in the same order.
        scannerRepository.unregisterReceivers();
        deviceRepository.unregisterBroadcastReceivers();
    }
}
