/*
 * Hilt entry point in the activity component; HiltActivityBase casts its generated component to
 * this and calls the single method to inject F046OtaActivity.
 */
package com.mitenia.main.f046.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = F046OtaActivity.class)
public interface OtaActivityInjector {
  void injectF046OtaActivity(F046OtaActivity otaActivity);
}
