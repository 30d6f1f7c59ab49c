/*
 * Hilt ViewModel for the scan screen that adds a ScannerRepository to the device commands and
 * state of BaseDeviceViewModel. Building it registers the scanner's Bluetooth and location
 * receivers and the device repository's receivers, and onCleared unregisters both, so the two
 * lifecycles stay paired.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import androidx.annotation.NonNull;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;
import com.mitenia.main.scanner.viewmodels.DeviceRepository;

/**
 * F39扫描页面
 */
@HiltViewModel
public class F39ScannerViewModel extends BaseDeviceViewModel {
    private final ScannerRepository scannerRepository;


    @Inject
    F39ScannerViewModel(@NonNull final DeviceRepository repository,
                        @NonNull final ScannerRepository scannerRepository) {
        super(repository);
        this.scannerRepository = scannerRepository;
        // Registration happens in the constructor, so every instance must reach onCleared to
        // release it.
        this.scannerRepository.registerReceivers();
        repository.registerBroadcastReceivers();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pairs with both registrations above. Unregistering a receiver that is not registered
        // throws.
        scannerRepository.unregisterReceivers();
        deviceRepository.unregisterBroadcastReceivers();
    }

    /**
     * Returns the scanner repository.
     *
     * @return the scanner repository
     */
    public ScannerRepository getScannerRepository() {
        return scannerRepository;
    }
}
