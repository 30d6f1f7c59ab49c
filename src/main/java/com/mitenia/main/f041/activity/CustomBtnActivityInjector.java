/*
 * Declares the single injection method, installed in the activity component, that
 * CustomBtnActivityBase casts that component to when it injects F041CustomBtnActivity.
 */
package com.mitenia.main.f041.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
        topLevelClass = F041CustomBtnActivity.class
)
@GeneratedEntryPoint
public interface CustomBtnActivityInjector {
    void injectF041CustomBtnActivity(F041CustomBtnActivity F041CustomBtnActivity);
}
