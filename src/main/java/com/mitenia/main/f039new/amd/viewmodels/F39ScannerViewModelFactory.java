/*
 * Builds F39ScannerViewModel instances for the dependency graph. The factory holds one Provider
 * for DeviceRepository and one for ScannerRepository, and each get() asks both providers for a
 * value and hands them to the constructor through newInstance. create() is the static way to wrap
 * the two providers, while newInstance() builds directly from repositories the caller already has.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;
import com.mitenia.main.scanner.viewmodels.DeviceRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class F39ScannerViewModelFactory implements Factory<F39ScannerViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<ScannerRepository> scannerRepositoryProvider;

  public F39ScannerViewModelFactory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.scannerRepositoryProvider = scannerRepositoryProvider;
  }

  @Override
  public F39ScannerViewModel get() {
    // Every call builds a new view model, so whether the repositories are shared between view
    // models depends only on the providers' scopes.
    return newInstance(deviceRepositoryProvider.get(), scannerRepositoryProvider.get());
  }

  public static F39ScannerViewModelFactory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ScannerRepository> scannerRepositoryProvider) {
    return new F39ScannerViewModelFactory(deviceRepositoryProvider, scannerRepositoryProvider);
  }

  public static F39ScannerViewModel newInstance(DeviceRepository deviceRepository,
      ScannerRepository scannerRepository) {
    return new F39ScannerViewModel(deviceRepository, scannerRepository);
  }
}
