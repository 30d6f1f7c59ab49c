/*
 * Builds ScannerViewModel instances for Dagger from a DeviceRepository provider and a
 * ScannerRepository provider.
 */
package com.mitenia.main.scanner.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScannerViewModelFactory implements Factory<ScannerViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<ScannerRepository> scannerRepositoryProvider;

  public ScannerViewModelFactory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.scannerRepositoryProvider = scannerRepositoryProvider;
  }

  @Override
  public ScannerViewModel get() {
    // Both providers are queried on every call, so each view model gets whatever instances their
    // bindings give out at that moment.
    return newInstance(deviceRepositoryProvider.get(), scannerRepositoryProvider.get());
  }

  public static ScannerViewModelFactory create(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    // Stores the providers without resolving them; the work happens in get.
    return new ScannerViewModelFactory(deviceRepositoryProvider, scannerRepositoryProvider);
  }

  public static ScannerViewModel newInstance(DeviceRepository deviceRepository,
      ScannerRepository scannerRepository) {
    // Passes the two repositories straight to the ScannerViewModel constructor, in the order
    // deviceRepository then scannerRepository.
    return new ScannerViewModel(deviceRepository, scannerRepository);
  }
}
