/*
 * Supplies DeviceManagerModule instances to the component that installs that module.
 */
package com.mitenia.application;

import dagger.internal.DaggerGenerated;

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
public final class ApplicationModuleFactory {
  private ApplicationModuleFactory() {
  }

  // Builds a new module on every call, and nothing is cached here.
  public static DeviceManagerModule newInstance() {
    return new DeviceManagerModule();
  }
}
