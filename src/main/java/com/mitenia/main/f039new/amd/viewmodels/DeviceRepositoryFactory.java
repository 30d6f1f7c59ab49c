/*
 * Dagger Factory that builds a DeviceRepository from three Providers: an application Context, the
 * DeviceManagerApi and a DeviceCommManagerWrapper. get() asks each provider once per call and
 * constructs a new repository, so this class keeps no instance of its own. create and newInstance
 * are the static entry points for wiring with providers or with ready objects.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import android.content.Context;

import com.galvozo.devicemanager.DeviceManagerApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;
import com.mitenia.main.scanner.viewmodels.DeviceRepository;

/**
 * Scope and qualifier are recorded only as metadata; any single-instance behaviour has to come
 * from the component that holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceManagerApi> deviceManagerApiProvider;

  private final Provider<DeviceCommManagerWrapper> deviceCommManagerProvider;

  public DeviceRepositoryFactory(Provider<Context> contextProvider,
      Provider<DeviceManagerApi> deviceManagerApiProvider,
      Provider<DeviceCommManagerWrapper> deviceCommManagerProvider) {
    this.contextProvider = contextProvider;
    this.deviceManagerApiProvider = deviceManagerApiProvider;
    this.deviceCommManagerProvider = deviceCommManagerProvider;
  }

  @Override
  public DeviceRepository get() {
    return newInstance(contextProvider.get(), deviceManagerApiProvider.get(), deviceCommManagerProvider.get());
  }

  public static DeviceRepositoryFactory create(Provider<Context> contextProvider,
      Provider<DeviceManagerApi> deviceManagerApiProvider,
      Provider<DeviceCommManagerWrapper> deviceCommManagerProvider) {
    return new DeviceRepositoryFactory(contextProvider, deviceManagerApiProvider, deviceCommManagerProvider);
  }

  // Passes the dependencies straight to the DeviceRepository constructor, in the same order get()
  // reads the providers.
  public static DeviceRepository newInstance(Context context,
      DeviceManagerApi deviceManagerApi, DeviceCommManagerWrapper deviceCommManagerWrapper) {
    return new DeviceRepository(context, deviceManagerApi, deviceCommManagerWrapper);
  }
}
