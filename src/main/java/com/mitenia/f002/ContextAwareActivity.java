/*
 * Serves as the Hilt base of MainActivity: it lazily builds one ActivityComponentManager and uses
 * the generated component to inject the activity. Injection is triggered by the context-available
 * listener that the constructor registers, and the injected flag makes it run at most once.
 */
package com.mitenia.f002;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MainActivity: holds its component manager and injects it.
 */
abstract class ContextAwareActivity extends FiilBaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManagerHolder;
  private final Object managerLock = new Object();
  /**
   * Guards inject2, so a repeated context-available callback does not inject a second time.
   */
  private boolean injected = false;

  ContextAwareActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // Inject as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject2();
      }

    });
  }

  /**
   * Creates the component manager. This method can be overriden to create a derived type of
   * component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject2() {
    if (!injected) {
      injected = true;
      ((MainActivityComponent) generatedComponent()).injectMainActivity((MainActivity)
                  UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory in Hilt's activity factory, passing the super factory as the
    // delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock ensures that racing threads create only one manager.
    if (componentManagerHolder == null) {
      synchronized (managerLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

}
