/*
 * Provides the DeviceCommManagerWrapper binding by delegating to
 * DeviceManagerModule.provideF39DeviceModel. It follows the same get, create and provide pattern
 * as DeviceCommManagerFactory.
 */
package com.mitenia.application;

import com.mitenia.main.f039new.amd.viewmodels.DeviceCommManagerWrapper;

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
public final class F39DeviceCommManagerFactory implements Factory<DeviceCommManagerWrapper> {
  private final DeviceManagerModule module;

  public F39DeviceCommManagerFactory(DeviceManagerModule module) {
    this.module = module;
  }

  @Override
  public DeviceCommManagerWrapper get() {
    // No instance is kept between calls, so a single shared wrapper depends on the component
    // caching this factory's output.
    return provideF39DeviceCommManager(module);
  }

  public static F39DeviceCommManagerFactory create(DeviceManagerModule module) {
    return new F39DeviceCommManagerFactory(module);
  }

  public static DeviceCommManagerWrapper provideF39DeviceCommManager(DeviceManagerModule instance) {
    // A null from provideF39DeviceModel raises an exception here, so every injection site can rely
    // on a non-null wrapper.
    return Preconditions.checkNotNullFromProvides(instance.provideF39DeviceModel());
  }
}
