/*
 * Provides DeviceManagerApi from DeviceManagerModule and passes in the Context that the
 * ApplicationContext qualifier selects. As in the sibling factories, singleton scope appears only
 * as metadata.
 */
package com.mitenia.application;

import android.content.Context;

import com.galvozo.devicemanager.DeviceManagerApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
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
public final class DeviceManagerApiFactory implements Factory<DeviceManagerApi> {
  private final DeviceManagerModule module;

  // The qualifier metadata marks this as the application-context binding. It is resolved again on
  // every get, before the module method runs.
  private final Provider<Context> contextProvider;

  public DeviceManagerApiFactory(DeviceManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceManagerApi get() {
    // Each call reads the context first and then asks the module again. Repeated gets therefore
    // return whatever the module returns each time unless a caching wrapper sits in front of this
    // factory.
    return provideDeviceManagerApi(module, contextProvider.get());
  }

  public static DeviceManagerApiFactory create(DeviceManagerModule module,
      Provider<Context> contextProvider) {
    return new DeviceManagerApiFactory(module, contextProvider);
  }

  public static DeviceManagerApi provideDeviceManagerApi(DeviceManagerModule instance,
      Context context) {
    // A null from the module is turned into an exception here, so no injection site receives a
    // null API.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceManagerApi(context));
  }
}
