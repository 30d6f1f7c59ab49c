/*
 * Declares the injection method for F048otaActivity on the activity component; HiltOtaBaseActivity
 * casts its component to this interface to call it.
 */
package com.mitenia.main.f048.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = F048otaActivity.class
)
@GeneratedEntryPoint
public interface HiltOtaActivityEntryPoint {
  void injectF048otaActivity(F048otaActivity unsafeCastedF048otaActivity);
}
