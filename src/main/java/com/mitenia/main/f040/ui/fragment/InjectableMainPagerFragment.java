/*
 * Injects an F40MainFragment through Hilt while keeping BasePagerFragment as its base class. The
 * first onAttach call wraps the host context and injects the fragment's fields from the generated
 * component. The component manager is created lazily and at most once, even when threads race.
 * getContext, the layout inflater and the default ViewModel factory all return Hilt-aware
 * versions, so code that runs later sees the same component.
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

import com.mitenia.main.BasePagerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt injection base for F40MainFragment.
 */
abstract class InjectableMainPagerFragment extends BasePagerFragment
        implements GeneratedComponentManagerHolder {
    // Lazily created component manager.
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * Hilt wrapper around the host context, created once on the first attach and returned by
     * getContext after that.
     */
    private ContextWrapper contextWrapper;
    // When set, getContext() keeps returning the wrapper even if the fragment has no context.
    private boolean fragmentGetContextFixDisabled;
    // Lock guarding the lazy creation of the component manager.
    private final Object componentLock = new Object();
    // Boolean flag used to guard inject() so we only inject once.
    private boolean injected = false;

    /**
     * The check for null keeps the first wrapper, so a later attach cannot swap in a different
     * context. The fix flag is read from the same host context at the same moment.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // The flag is false until ensureContextWrapper has run. Before the first attach, or after
        // the fragment is detached, this returns null just as a plain fragment would.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Creates the component manager. Can be overridden to provide a custom component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Returns the ComponentManager.
    @Override
    public final FragmentComponentManager componentManager() {
        // The first unsynchronized read avoids taking the lock once the manager exists. The second
        // check inside the lock stops two racing threads from each creating a manager. The
        // volatile field makes the finished manager visible to other threads.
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
        return componentManager().generatedComponent();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Guards against being attached to an activity other than the one the existing context wrapper belongs to.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        ensureContextWrapper();
        // Fields become available from this point onward, so subclasses must call super before
        // using injected members in onAttach.
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On the framework side, super.onAttach(context) also calls onAttach(Activity) when the
        // host is an activity. That calls ensureContextWrapper and inject first, so the two calls
        // here do nothing.
        ensureContextWrapper();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs. The second attach overload and any later
            // reattach then leave the fields as they are.
            injected = true;
            ((F40MainFragmentInjector) generatedComponent()).injectF40MainFragment((F40MainFragment) UnsafeCasts.<F40MainFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater uses a Hilt context that wraps the base inflater. Views inflated
        // for this fragment can therefore reach the fragment's component through their context.
        return layoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory builds the view models it knows about from the component. Every
        // other view model goes to the superclass factory.
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
