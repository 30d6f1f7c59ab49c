/*
 * Registers F39ScannerViewModel with Hilt in two places that must agree. BindsModule puts the view
 * model instance into the ViewModel map of ViewModelComponent under its fully qualified class
 * name. KeySetModule adds that same name to the key set held in ActivityRetainedComponent.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A hilt Module for providing {@link com.mitenia.main.f039new.amd.viewmodels.F39ScannerViewModel}
 */
@OriginatingElement(
    topLevelClass = F39ScannerViewModel.class
)
public final class ScannerViewModelHiltModule {
  private ScannerViewModelHiltModule() {
  }

  @InstallIn(ViewModelComponent.class)
  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeySetModule.provide() are the same class name;
     * renaming or moving the class means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.mitenia.main.f039new.amd.viewmodels.F39ScannerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(F39ScannerViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  @Module
  public static final class KeySetModule {
    private KeySetModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.mitenia.main.f039new.amd.viewmodels.F39ScannerViewModel";
    }
  }
}
