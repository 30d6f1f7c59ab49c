/*
 * Base class that provides dependency injection to F048otaActivity. The constructor registers a
 * listener that injects once the activity's context becomes available. Injection uses the
 * component from a lazily created ActivityComponentManager, cast to HiltOtaActivityEntryPoint. The
 * default ViewModel factory is wrapped so ViewModels can come from the same graph.
 */
package com.mitenia.main.f048.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mitenia.f002.FiilBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltOtaBaseActivity extends FiilBaseActivity implements GeneratedComponentManagerHolder {
  HiltOtaBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // This listener fires during ComponentActivity's onCreate, so fields are injected before
        // the subclass code that follows super.onCreate.
        injectIfNeeded();
      }
    });
  }

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * @return The component managing injections to this activity
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field and the lock make concurrent callers share a
    // single manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * @return A new component manager for this activity
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;

  /**
   * Injects this activity once.
   */
  protected void injectIfNeeded() {
    // The flag keeps a repeated context callback from injecting the same activity a second time.
    if (!injected) {
      injected = true;
      ((HiltOtaActivityEntryPoint) generatedComponent()).injectF048otaActivity(
          (F048otaActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
