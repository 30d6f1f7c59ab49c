/*
 * Hilt base for F40CustomBtnActivity. It lazily creates one activity component manager and injects
 * the activity once, when its context becomes available. It also routes the default ViewModel
 * factory through Hilt, so ViewModelProvider(this) in the subclass uses it.
 */
package com.mitenia.main.f040.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mitenia.f002.FiilBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class F40CustomBtnBaseActivity extends FiilBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile together with the lock gives double-checked lazy creation, so one manager is created
   * even under concurrent first calls.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against injecting twice if the context listener fires again.
   */
  private boolean injected = false;

  F40CustomBtnBaseActivity() {
    // The listener is registered in the constructor; androidx dispatches it during
    // ComponentActivity.onCreate, so injection is done before the subclass onCreate body runs.
    _initHiltInternal();
  }

  // Injects the activity once its context becomes available.
  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        F40CustomBtnBaseActivity.this.injectActivity();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((F40CustomBtnActivityInjector) generatedComponent()).injectF40CustomBtnActivity((F40CustomBtnActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check avoids locking once the manager exists; the second check inside the lock
    // stops a racing thread from creating another one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
