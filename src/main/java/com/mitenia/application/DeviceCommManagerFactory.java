/*
 * Provides the DeviceCommManager2 binding by delegating to
 * DeviceManagerModule.provideF40DeviceModel, and records the singleton scope only as metadata.
 */
package com.mitenia.application;

import com.mitenia.main.scanner.viewmodels.DeviceCommManager2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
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
public final class DeviceCommManagerFactory implements Factory<DeviceCommManager2> {
  private final DeviceManagerModule module;

  public DeviceCommManagerFactory(DeviceManagerModule module) {
    this.module = module;
  }

  @Override
  public DeviceCommManager2 get() {
    // Routes through the static method, which lets callers run the same logic without a factory
    // instance. No value is kept between calls, so any singleton caching has to come from whatever
    // wraps this factory.
    return provideDeviceCommManager(module);
  }

  public static DeviceCommManagerFactory create(DeviceManagerModule module) {
    return new DeviceCommManagerFactory(module);
  }

  public static DeviceCommManager2 provideDeviceCommManager(DeviceManagerModule instance) {
    // A null return from the module is rejected here with an exception and never reaches an
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideF40DeviceModel());
  }
}
