/*
 * Supplies, as a Factory<String>, the class-name key of F39ScannerViewModel that
 * ScannerViewModelHiltModule.KeySetModule adds to Hilt's view model key set.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class F39ScannerViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared instance, created lazily when InstanceHolder is first loaded.
   */
  public static F39ScannerViewModelKey create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module fails here with an error; get() just delegates to this method.
    return Preconditions.checkNotNullFromProvides(ScannerViewModelHiltModule.KeySetModule.provide());
  }

  private static final class InstanceHolder {
    private static final F39ScannerViewModelKey INSTANCE = new F39ScannerViewModelKey();
  }
}
