/*
 * Fills the two repository fields of an existing FiilApplication, taking each value from its own
 * Provider at injection time. injectMembers sets both fields in a fixed order. The static
 * injectors can also set one field on its own.
 */
package com.mitenia.application;

import com.mitenia.main.scanner.viewmodels.DeviceRepository;
import com.mitenia.main.scanner.viewmodels.ScannerRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FiilApplicationMembersInjector implements MembersInjector<FiilApplication> {
  // Providers are held instead of values, so each injectMembers call resolves the repositories at
  // that moment and not when the injector is built.
  private final Provider<ScannerRepository> scannerRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public FiilApplicationMembersInjector(Provider<ScannerRepository> scannerRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.scannerRepositoryProvider = scannerRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<FiilApplication> create(
      Provider<ScannerRepository> scannerRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new FiilApplicationMembersInjector(scannerRepositoryProvider, deviceRepositoryProvider);
  }

  @Override
  public void injectMembers(FiilApplication instance) {
    // The scanner repository is set before the device repository. If the scanner provider throws,
    // neither field is assigned.
    injectMScannerRepository(instance, scannerRepositoryProvider.get());
    injectMDeviceRepository(instance, deviceRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.mitenia.application.FiilApplication.mScannerRepository")
  public static void injectMScannerRepository(FiilApplication instance,
      ScannerRepository mScannerRepository) {
    // The assignment is direct, so the field must be visible from this package. Making
    // mScannerRepository private would stop this line from compiling.
    instance.mScannerRepository = mScannerRepository;
  }

  @InjectedFieldSignature("com.mitenia.application.FiilApplication.mDeviceRepository")
  public static void injectMDeviceRepository(FiilApplication instance,
      DeviceRepository mDeviceRepository) {
    // The same visibility rule applies to mDeviceRepository.
    instance.mDeviceRepository = mDeviceRepository;
  }
}
