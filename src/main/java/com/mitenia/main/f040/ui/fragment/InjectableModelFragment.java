/*
 * Gives F40ModelFragment Hilt field injection on top of BaseFragment from the skin library.
 * Attaching the fragment builds a context wrapper that is tied to the host activity, then asks the
 * generated component to inject the fragment once. The component manager is built on demand behind
 * a lock and reused for the life of the instance. The wrapped context is used by getContext and by
 * the layout inflater, and a Hilt factory wraps the default ViewModel factory.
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

import cn.seldato.skin.manager.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt injection base for F40ModelFragment.
 */
abstract class InjectableModelFragment extends BaseFragment
        implements GeneratedComponentManagerHolder {
    // Lazily created component manager.
    private volatile FragmentComponentManager cachedComponentManager;

    /**
     * Created on the first attach from the host context, and never replaced afterwards.
     */
    private ContextWrapper contextWrapper;

    // When set, getContext() keeps returning the wrapper even if the fragment has no context.
    private boolean fragmentGetContextFixDisabled;

    // Lock guarding the lazy creation of the component manager.
    private final Object componentLock = new Object();

    // Boolean flag used to guard inject() so we only inject once.
    private boolean injected = false;

    /**
     * Creates the component manager. This method can be overridden to provide a custom
     * component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Returns the ComponentManager.
    @Override
    public final FragmentComponentManager componentManager() {
        // This uses double-checked locking on componentLock together with the volatile field.
        // Concurrent first calls still end up sharing one manager, and later calls skip the lock.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The generated component comes from the cached manager. The F40ModelFragmentInjector cast
        // in inject relies on this object.
        return componentManager().generatedComponent();
    }

    private void ensureContextWrapper() {
        // The wrapper and the fix flag are set together, only while no wrapper exists yet.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // If no wrapper has been built, the flag is still false and the method returns null. A
        // detached fragment also returns null unless the fix is disabled, in which case the old
        // wrapper is returned.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        // Runs the framework attach before checking the activity.
        super.onAttach(activity);

        // Guards against being attached to an activity other than the one the existing context wrapper belongs to.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        // The wrapper has to exist before inject runs. Injected objects that ask for a context
        // then get the wrapped one.
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The superclass call goes back into onAttach(Activity) when an activity hosts the
        // fragment. By the time control returns here, the wrapper and the injection are usually
        // done already.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // The guard is set before the injector call, so calling inject again through either
            // onAttach path changes nothing.
            injected = true;
            ((F40ModelFragmentInjector) generatedComponent())
                    .injectF40ModelFragment((F40ModelFragment) UnsafeCasts.<F40ModelFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // LayoutInflater.from is called on the wrapper, which gives an inflater that carries the
        // fragment's Hilt context instead of the plain activity context.
        return layoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-provided view models are created through the component, and the rest go to the
        // superclass factory.
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
