/*
 * Base class that performs Hilt field injection for F049OtaActivity and supplies Hilt's ViewModel
 * factory to the activity. Injection is triggered by a context-available listener registered in
 * the constructor and is guarded to run at most once. The component manager it relies on is
 * created lazily on first use.
 */
package com.mitenia.main.f049.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mitenia.f002.FiilBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectedActivity
        extends FiilBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object lock = new Object();
    /**
     * Set before injecting, so a manual early call and the context listener cannot both inject.
     */
    private boolean injected = false;

    HiltInjectedActivity() {
        registerContextListener();
    }

    /** 注册一个监听器，为注释的活动开始注入。 */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injection entry point, called once a context is available. This can also be called
     * manually if injection is needed earlier.
     */
    protected void injectIfNeeded() {
        // The cast to F049OtaActivity is a checked cast, so any other subclass would fail here
        // with ClassCastException.
        if(!injected) {
            injected = true;
            ((F049OtaActivityInjector) generatedComponent()).injectF049OtaActivity(
                    (F049OtaActivity)
                            UnsafeCasts.unsafeCast(
                                    this));
        }
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Wraps the default factory with Hilt's activity factory, so ViewModelProvider(this) in the
     * subclass goes through Hilt when creating view models.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override public final ActivityComponentManager componentManager() {
        if(componentManagerCache == null) {
            synchronized (lock) {
                if(componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

}
