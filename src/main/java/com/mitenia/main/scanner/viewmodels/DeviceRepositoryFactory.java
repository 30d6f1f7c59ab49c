/*
 * Builds DeviceRepository instances for Dagger. On every call, get resolves the application
 * context, the device manager API and the DeviceCommManager2 from their providers and passes them
 * to the repository constructor. The singleton scope recorded in the metadata is not applied here:
 * each get call on this factory by itself creates a new repository.
 */
package com.mitenia.main.scanner.viewmodels;

import android.content.Context;

import com.galvozo.devicemanager.DeviceManagerApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceManagerApi> deviceManagerApiProvider;

  private final Provider<DeviceCommManager2> deviceCommManagerProvider;

  public DeviceRepositoryFactory(Provider<Context> contextProvider,
      Provider<DeviceManagerApi> deviceManagerApiProvider,
      Provider<DeviceCommManager2> deviceCommManagerProvider) {
    this.contextProvider = contextProvider;
    this.deviceManagerApiProvider = deviceManagerApiProvider;
    this.deviceCommManagerProvider = deviceCommManagerProvider;
  }

  @Override
  public DeviceRepository get() {
    // Each provider is read on every call, in the same order as the repository constructor's
    // arguments.
    return newInstance(contextProvider.get(), deviceManagerApiProvider.get(), deviceCommManagerProvider.get());
  }

  public static DeviceRepositoryFactory create(Provider<Context> contextProvider,
      Provider<DeviceManagerApi> deviceManagerApiProvider,
      Provider<DeviceCommManager2> deviceCommManagerProvider) {
    return new DeviceRepositoryFactory(contextProvider, deviceManagerApiProvider, deviceCommManagerProvider);
  }

  /**
   * This static entry point skips the providers, so callers can pass dependencies they have
   * already resolved.
   */
  public static DeviceRepository newInstance(Context context, DeviceManagerApi deviceManagerApi,
      DeviceCommManager2 deviceCommManager) {
    return new DeviceRepository(context, deviceManagerApi, deviceCommManager);
  }
}
