/*
 * Declares the single injection method, installed in the activity component, that
 * MoreSettingActivityBase casts that component to when it injects F041MoreSettingActivity.
 */
package com.mitenia.main.f041.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
        topLevelClass = F041MoreSettingActivity.class
)
@GeneratedEntryPoint
public interface MoreSettingActivityInjector {
    void injectF041MoreSettingActivity(F041MoreSettingActivity F041MoreSettingActivity);
}
