/*
 * Declares the Hilt entry point through which the activity component injects the dependencies of
 * an F051OtaActivity instance.
 */
package com.mitenia.main.f051.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = F051OtaActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface F051OtaActivityInjector {
  void injectF051OtaActivity(F051OtaActivity activity);
}
