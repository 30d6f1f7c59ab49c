/*
 * Supplies the ScannerViewModel key string to Dagger by forwarding to
 * ScannerViewModelKeySetModule.provide and checking the result for null.
 */
package com.mitenia.main.scanner.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScannerViewModelKeyFactory implements Factory<String> {
  // The holder class delays creating the single stateless instance until create is first called,
  // and JVM class initialisation runs that only once.
  private static final class SingletonHolder {
    private static final ScannerViewModelKeyFactory INSTANCE = new ScannerViewModelKeyFactory();
  }

  @Override
  public String get() {
    return provide();
  }

  public static ScannerViewModelKeyFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ScannerViewModelModule.ScannerViewModelKeySetModule.provide());
  }
}
