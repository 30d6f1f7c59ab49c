/*
 * Dagger Factory that builds a ScannerRepository from an application Context provider and a
 * DeviceManagerApi provider. Each get() call reads both providers and constructs a new repository,
 * each with its own scanner state and result LiveData.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import android.content.Context;

import com.galvozo.devicemanager.DeviceManagerApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names no scope here, unlike the Singleton recorded on
 * DeviceRepositoryFactory.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScannerRepositoryFactory implements Factory<ScannerRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceManagerApi> deviceManagerApiProvider;

  public ScannerRepositoryFactory(Provider<Context> contextProvider,
      Provider<DeviceManagerApi> deviceManagerApiProvider) {
    this.contextProvider = contextProvider;
    this.deviceManagerApiProvider = deviceManagerApiProvider;
  }

  @Override
  public ScannerRepository get() {
    return newInstance(contextProvider.get(), deviceManagerApiProvider.get());
  }

  public static ScannerRepositoryFactory create(Provider<Context> contextProvider,
      Provider<DeviceManagerApi> deviceManagerApiProvider) {
    return new ScannerRepositoryFactory(contextProvider, deviceManagerApiProvider);
  }

  // Static path for callers that already hold the two dependencies.
  public static ScannerRepository newInstance(Context context,
      DeviceManagerApi deviceManagerApi) {
    return new ScannerRepository(context, deviceManagerApi);
  }
}
