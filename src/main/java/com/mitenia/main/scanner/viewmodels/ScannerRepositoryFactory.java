/*
 * Builds ScannerRepository instances for Dagger from two providers: a Context marked as the
 * application context and a DeviceManagerApi.
 */
package com.mitenia.main.scanner.viewmodels;

import android.content.Context;

import com.galvozo.devicemanager.DeviceManagerApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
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
    // Each call asks both providers again, so whether the repository's dependencies are shared
    // depends on how they are bound, not on this factory.
    return newInstance(contextProvider.get(), deviceManagerApiProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get is called.
  public static ScannerRepositoryFactory create(Provider<Context> contextProvider,
      Provider<DeviceManagerApi> deviceManagerApiProvider) {
    return new ScannerRepositoryFactory(contextProvider, deviceManagerApiProvider);
  }

  // Calls the constructor directly, so a repository can be built without providers.
  public static ScannerRepository newInstance(Context context, DeviceManagerApi deviceManagerApi) {
    return new ScannerRepository(context, deviceManagerApi);
  }
}
