/*
 * Gives the application one lazily built singleton component and injects the application's own
 * fields during startup, with multidex support inherited from the base class.
 */
package com.mitenia.application;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class GeneratedApplicationBase extends MultiDexApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier runs only when the manager first needs the component. It wraps this application
   * in ApplicationContextModule, so the application-context binding points at this instance.
   */
  private final ApplicationComponentManager componentManagerHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerHiltComponents_ApplicationComponent.builder().applicationContextModule(new ApplicationContextModule(GeneratedApplicationBase.this)).build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injection runs before super.onCreate, so the repository fields are already set when the base
   * class's onCreate and any code after a subclass's super call run. A subclass that does not call
   * this method gets no injection.
   */
  @Override
  @CallSuper
  public void onCreate() {
    ((FiilApplicationInjector) generatedComponent()).injectFiilApplication(((FiilApplication) UnsafeCasts.unsafeCast(this)));
    super.onCreate();
  }

  /**
   * Returns the same manager every time, so every generatedComponent call shares one component.
   */
  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManagerHolder;
  }
}
