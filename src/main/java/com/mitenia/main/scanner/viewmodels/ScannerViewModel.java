/*
 * ViewModel for the scanner screen that ties the scanner and device broadcast receivers to its own
 * lifetime. It also exposes its ScannerRepository to the view through a getter.
 */
package com.mitenia.main.scanner.viewmodels;

import androidx.annotation.NonNull;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class ScannerViewModel extends DeviceViewModel {
	private final ScannerRepository scannerRepository;

	@Inject
	ScannerViewModel(@NonNull final DeviceRepository deviceRepository,
					 @NonNull final ScannerRepository scannerRepository) {
		// Receivers are registered when the ViewModel is created, and both sets are unregistered
		// in onCleared.
		super(deviceRepository);

		this.scannerRepository = scannerRepository;
		scannerRepository.registerReceivers();
		deviceRepository.registerBroadcastReceivers();
	}

	@Override
	protected void onCleared() {
		super.onCleared();

		// Mirrors the constructor: each register call there has a matching unregister call here.
		scannerRepository.unregisterReceivers();
		deviceRepository.unregisterBroadcastReceivers();
	}

	public ScannerRepository getScannerRepository() {
		return scannerRepository;
	}
}
