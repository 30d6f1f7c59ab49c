/*
 * Hilt entry point in the activity component whose single method injects an OtaActivity;
 * OtaHiltBaseActivity.injectIfNeeded calls it.
 */
package com.mitenia.main.f040.ota;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OtaActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OtaActivityInjector {
  void injectOtaActivity(OtaActivity otaActivity);
}
