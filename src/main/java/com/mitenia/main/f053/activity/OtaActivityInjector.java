/*
 * Hilt entry point that the generated activity component implements; BaseOtaActivity casts its
 * component to this type to inject the activity's fields.
 */
package com.mitenia.main.f053.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = F053OtaActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OtaActivityInjector {
  void injectF053OtaActivity(F053OtaActivity activity);
}
