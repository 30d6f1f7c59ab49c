/*
 * ViewModel with the same receiver lifecycle as ScannerViewModel. It registers the scanner and
 * device receivers when built and unregisters both in onCleared. Unlike ScannerViewModel, it
 * offers no accessor for its ScannerRepository.
 */
package com.mitenia.main.scanner.viewmodels;

import androidx.annotation.NonNull;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class SharedViewModel extends DeviceViewModel {

    private ScannerRepository scannerRepository;

    @Inject
    SharedViewModel(@NonNull DeviceRepository deviceRepository,@NonNull ScannerRepository scannerRepository) {
        super(deviceRepository);
        this.scannerRepository = scannerRepository;
        scannerRepository.registerReceivers();
        deviceRepository.registerBroadcastReceivers();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Without these calls, the receivers registered in the constructor would stay registered
        // after this ViewModel is cleared.
        scannerRepository.unregisterReceivers();
        deviceRepository.unregisterBroadcastReceivers();
    }
}
