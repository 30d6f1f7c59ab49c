/*
 * Supplies Hilt field injection for F041CustomBtnActivity. The constructor queues a
 * context-available listener, and when it fires, injectIfNeeded gets the activity component from a
 * lazily built ActivityComponentManager and passes the activity to CustomBtnActivityInjector. The
 * same manager also backs generatedComponent(), and ViewModel creation is routed through Hilt's
 * activity factory.
 */
package com.mitenia.main.f041.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mitenia.f002.FiilBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class CustomBtnActivityBase extends FiilBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the lock-free null check in componentManager() sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    CustomBtnActivityBase() {
        super();
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                CustomBtnActivityBase.this.injectIfNeeded();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before the inject call, so a later context callback never injects a second time.
            this.injected = true;
            ((CustomBtnActivityInjector)this.generatedComponent()).injectF041CustomBtnActivity((F041CustomBtnActivity)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked: the inner check keeps two threads that both saw null from building two
        // managers.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
