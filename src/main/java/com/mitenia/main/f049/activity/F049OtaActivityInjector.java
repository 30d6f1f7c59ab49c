/*
 * Hilt entry point for the activity component: HiltInjectedActivity casts its generated component
 * to this interface and calls injectF049OtaActivity once to inject fields.
 */
package com.mitenia.main.f049.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * 此类用于 Hilt 依赖注入。
 */
@OriginatingElement(topLevelClass = F049OtaActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface F049OtaActivityInjector {
    void injectF049OtaActivity(F049OtaActivity activity);
}
