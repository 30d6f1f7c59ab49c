/*
 * Gives HeatSetPagerCCPro2Fragment its Hilt fragment component and injects it when attached. Both
 * onAttach overloads first build a ContextWrapper around the host context, then call injectOnce.
 * injectOnce casts the lazily created component to HeatSetPagerEntryPoint and injects at most once
 * per instance. getContext and onGetLayoutInflater hand out wrapped contexts, so code using them
 * reaches the same component, and the view-model factory is wrapped the same way.
 */
package com.mitenia.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class for {@link HeatSetPagerCCPro2Fragment}: supplies its component and injects it
 * when the fragment is attached.
 */
abstract class HiltBasePagerFragment extends BasePagerFragment implements GeneratedComponentManagerHolder {
  // Holds the ContextWrapper that wraps the Context from the parent.
  private ContextWrapper contextWrapper;
  private boolean contextFixDisabled;
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager;
   * managerLock ensures only one is created.
   */
  private volatile FragmentComponentManager managerCache;
  private final Object managerLock = new Object();

  private boolean injected = false;

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureContextWrapper() {
    // Built on the first call only, so later attaches reuse this wrapper, and the onAttach check
    // compares against it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (managerCache == null) {
      synchronized (managerLock) {
        if (managerCache == null) {
          managerCache = createComponentManager();
        }
      }
    }
    return managerCache;
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must be to the same activity the existing wrapper points at, or the state
    // check fails.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // After detach super.getContext() is null, so null is returned. If the fix flag read in
    // ensureContextWrapper is disabled, the wrapper kept from the last attach is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  protected void injectOnce() {
    // The flag is set before injecting, so later calls from either onAttach overload, or from a
    // repeat attach, inject nothing more.
    if (!injected) {
      injected = true;
      // Inject only once per instance.
      ((HeatSetPagerEntryPoint) generatedComponent())
          .injectHeatSetPagerCCPro2Fragment(
              (HeatSetPagerCCPro2Fragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
