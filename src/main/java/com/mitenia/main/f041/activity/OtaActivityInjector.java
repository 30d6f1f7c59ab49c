/*
 * Entry point in the activity component whose one method OtaActivityBase calls, after casting the
 * component, to inject F041OtaActivity's fields.
 */
package com.mitenia.main.f041.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = F041OtaActivity.class
)
@GeneratedEntryPoint
public interface OtaActivityInjector {
    void injectF041OtaActivity(F041OtaActivity F041OtaActivity);
}
