/*
 * Registers SharedViewModel with Hilt in two parts: a key-set module in the activity-retained
 * component contributes its class name, and a binding module in the view-model component maps that
 * same name to the view model.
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
    topLevelClass = SharedViewModel.class
)
public final class SharedViewModelModule {
  /**
   * The private constructors stop instantiation, since these classes only carry nested modules and
   * static or abstract methods.
   */
  private SharedViewModelModule() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SharedViewModelKeySetModule {
    private SharedViewModelKeySetModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds below, because both entries name the same
      // view model.
      return "com.mitenia.main.scanner.viewmodels.SharedViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SharedViewModelBindingModule {
    private SharedViewModelBindingModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.mitenia.main.scanner.viewmodels.SharedViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SharedViewModel vm);
  }
}
