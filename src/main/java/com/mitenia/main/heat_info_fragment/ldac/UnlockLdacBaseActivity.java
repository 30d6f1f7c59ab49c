/*
 * Provides the Hilt wiring for UnlockLDACActivity. An activity component manager is created
 * lazily, and injection is done once, when the activity's context becomes available. View models
 * are built through Hilt's activity factory, which wraps the default factory.
 */
package com.mitenia.main.heat_info_fragment.ldac;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.mitenia.f002.FiilBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class UnlockLdacBaseActivity extends FiilBaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Guards against injecting twice if the context listener fires again on the same instance.
     */
    private boolean injected = false;

    UnlockLdacBaseActivity() {
        // Registered in the constructor so injection happens when the context becomes available,
        // before subclass code in onCreate reads injected members.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * 构造ActivityComponentManager
     *
     * @return ActivityComponentManager
     */
    protected ActivityComponentManager createComponentManager(){
        return new ActivityComponentManager(this);
    }

    /**
     * 获取Activity ActivityComponent对象去进行依赖注入操作
     */
    protected void injectActivity() {
            if (!injected) {
                // Set before injecting so that a repeat call does nothing.
                injected = true;
                ((UnlockLDACInjector) generatedComponent()).injectUnlockLDACActivity(
                        UnsafeCasts.unsafeCast(this));
            }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     *  用于对ViewModel依赖注入
     * @return ViewModelProvider.Factory
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModelProvider can build Hilt-injected view models.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
