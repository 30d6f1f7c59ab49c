/*
 * Hilt base class for F045OtaActivity. It lazily creates one ActivityComponentManager, injects the
 * activity once through OtaActivityEntryPoint when a context becomes available, and routes the
 * default view model factory through Hilt.
 */
package com.mitenia.main.f045.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mitenia.f002.FiilBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class F045OtaActivityBase extends FiilBaseActivity
    implements GeneratedComponentManagerHolder {

  /**
   * volatile so the double-checked locking in componentManager publishes a fully built manager.
   */
  private volatile ActivityComponentManager componentManagerHolder;

  F045OtaActivityBase() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked a second time under componentLock, so concurrent callers still create only one
    // manager.
    if (componentManagerHolder == null) {
      synchronized (componentLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectIfNeeded() {
    // The flag turns later context callbacks into no-ops. The cast relies on the generated
    // component implementing OtaActivityEntryPoint.
    if (!injected) {
      injected = true;
      ((OtaActivityEntryPoint) generatedComponent()).injectF045OtaActivity(
          UnsafeCasts.unsafeCast(this));
    }
  }

  private final Object componentLock = new Object();

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so ViewModelProvider can create Hilt view models such as the
    // shared one.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
}
