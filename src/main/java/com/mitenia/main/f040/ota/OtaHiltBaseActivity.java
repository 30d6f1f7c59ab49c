/*
 * Supplies Hilt injection for OtaActivity as its base class. A context-available listener
 * registered in the constructor injects the activity once, through OtaActivityInjector, taken from
 * a lazily created ActivityComponentManager. It also wraps the default ViewModel factory with
 * Hilt's activity factory, which is the factory ViewModelProvider(this) in OtaActivity.onCreate
 * uses.
 */
package com.mitenia.main.f040.ota;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mitenia.f002.FiilBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class OtaHiltBaseActivity extends FiilBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so that the double-checked locking in componentManager sees a fully published
     * manager.
     */
    private volatile ActivityComponentManager componentManagerCache;

    private final Object lock = new Object();
    /**
     * Ensures repeated context-available events inject only once.
     */
    private boolean injected = false;

    OtaHiltBaseActivity() {
        // Registering in the constructor makes injection run as soon as the context becomes
        // available, ahead of onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectIfNeeded();
                    }
                });
    }

    /** Creates the component manager for this activity. */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /** Injects this activity once. */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((OtaActivityInjector) generatedComponent())
                    .injectOtaActivity(((OtaActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The second null check inside the lock stops two threads from both creating a manager.
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

}
