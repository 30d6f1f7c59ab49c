/*
 * Supplies F39CustomBtnActivity with its dependencies by building an ActivityComponentManager on
 * first use and injecting through its component. The constructor registers a context-available
 * listener. When that listener fires, injectActivity asks componentManager() for the component,
 * casts it to CustomBtnActivityComponent and injects the activity. The default ViewModel factory
 * is wrapped so ViewModels resolve through the same activity component.
 */
package com.mitenia.main.f039new.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mitenia.f002.FiilBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class CustomBtnHiltActivity extends FiilBaseActivity implements GeneratedComponentManagerHolder {
  // Hilt-generated base class: maintains the activity component manager and runs injection when Android delivers the context.
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so a second context callback or a subclass calling injectActivity
   * again injects nothing.
   */
  private boolean injected = false;

  CustomBtnHiltActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((CustomBtnActivityComponent) generatedComponent()).injectF39CustomBtnActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // repeat null check under componentLock keeps two racing threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }
}
