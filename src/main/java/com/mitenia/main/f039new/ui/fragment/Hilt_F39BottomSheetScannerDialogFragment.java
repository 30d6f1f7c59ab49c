/*
 * Adds Hilt dependency injection to a bottom-sheet dialog fragment. When the fragment attaches, it
 * wraps the host context and lazily builds a FragmentComponentManager. It then injects the
 * concrete F39BottomSheetScannerDialogFragment through the ScannerFragmentComponent that the
 * manager returns. getContext and onGetLayoutInflater hand out the wrapped context, and the
 * default ViewModel factory is routed through Hilt's fragment factory. The context wrapper, the
 * fix flag and the injected flag are set on the first attach and reused after that.
 */
package com.mitenia.main.f039new.ui.fragment;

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

abstract class Hilt_F39BottomSheetScannerDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private boolean contextGetFixDisabled;

   Hilt_F39BottomSheetScannerDialogFragment() {
    }

    /**
     * The wrapper is created only once, and later calls keep the first one. onAttach(Activity)
     * relies on this to detect a re-attach to a different activity. The fix flag is read from the
     * same base context at the same moment.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextGetFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While the fragment is detached its base context is null, and this returns null. The
        // exception is when the get-context fix is disabled: the code then falls through and
        // returns the stored wrapper.
        if (super.getContext() == null && !this.contextGetFixDisabled) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the platform default factory to Hilt as the delegate, so ViewModels with injected
        // constructors can be built from this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads call this method, and the flag makes injection run at most once.
        // The cast is unchecked, so the runtime object must be an
        // F39BottomSheetScannerDialogFragment.
        if (!this.injected) {
            this.injected = true;
            ((ScannerFragmentComponent)this.generatedComponent()).injectF39BottomSheetScannerDialogFragment((F39BottomSheetScannerDialogFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated by this fragment receive the Hilt-wrapped context instead of the plain
        // one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // This is double-checked locking. Because the field is volatile, the fast path can skip
        // the lock once the manager is set. The second null check inside the lock stops two
        // threads from each building a manager.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = this.contextWrapper;
        // Throws if an earlier attach wrapped a different activity, for example when the same
        // instance is retained and attached again.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }
}
