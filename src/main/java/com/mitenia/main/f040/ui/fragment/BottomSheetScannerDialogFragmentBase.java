/*
 * Prepares the scanner bottom-sheet dialog for Hilt injection. On attach it wraps the host context
 * through FragmentComponentManager, then injects the fragment once through the
 * BottomSheetScannerInjector entry point. The lazily created component manager is shared by
 * generatedComponent and the injection step, so whichever onAttach overload runs first creates it.
 * getContext, the layout inflater and the default ViewModel factory all hand out component-aware
 * versions, so views and view models made by the dialog can reach the fragment component.
 */
package com.mitenia.main.f040.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class BottomSheetScannerDialogFragmentBase extends BottomSheetDialogFragment implements
    GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and then reused; getContext returns it instead of the raw host
   * context.
   */
  private ContextWrapper contextWrapper;

  private boolean fixDisabled;

  /**
   * Volatile so the unlocked null check in componentManager sees an instance that another thread
   * has fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Creates the ContextWrapper.
   */
  private void ensureContextWrapper() {
    // The null check makes repeat calls from getContext and both onAttach overloads cheap no-ops;
    // fixDisabled is read at the same moment so it always matches the wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach the raw context is null, so this returns null instead of building a wrapper,
    // unless the fix flag was read as disabled.
    if (super.getContext() == null && !fixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the component manager used for generated component access.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the component into the fragment once.
   */
  protected void injectIfNeeded() {
    // Both onAttach overloads call this, and the flag turns the second call into a no-op. The cast
    // succeeds only when this instance is a BottomSheetScannerDialogFragment.
    if (!injected) {
      // Sets the injected flag before injection to prevent reentrancy.
      injected = true;
      ((BottomSheetScannerInjector) generatedComponent()).injectBottomSheetScannerDialogFragment(
          UnsafeCasts.<BottomSheetScannerDialogFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflating through the wrapped inflater gives every view in the dialog layout the
    // component-aware context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails fast if the fragment is reattached to a different activity, because the kept wrapper
    // is bound to the first one; the first attach passes since contextWrapper is still null.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }
}
