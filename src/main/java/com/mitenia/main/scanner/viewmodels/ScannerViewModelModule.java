/*
 * Registers ScannerViewModel with Hilt in two halves: one module adds its class name to the
 * view-model key set in the activity-retained component, and the other binds the view model into
 * the view-model map under the same name in the view-model component.
 */
package com.mitenia.main.scanner.viewmodels;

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

@OriginatingElement(
    topLevelClass = ScannerViewModel.class
)
public final class ScannerViewModelModule {
  /**
   * The private constructors stop instantiation; these classes only hold nested modules and static
   * or abstract methods.
   */
  private ScannerViewModelModule() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ScannerViewModelKeySetModule {
    private ScannerViewModelKeySetModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds below exactly, since both refer to the same view model.
      return "com.mitenia.main.scanner.viewmodels.ScannerViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ScannerViewModelBindingModule {
    private ScannerViewModelBindingModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.mitenia.main.scanner.viewmodels.ScannerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ScannerViewModel vm);
  }
}
