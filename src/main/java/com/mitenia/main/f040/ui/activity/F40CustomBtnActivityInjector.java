/*
 * Hilt entry point installed in the activity component; the base activity casts its generated
 * component to this interface and calls its one method to inject the activity.
 */
package com.mitenia.main.f040.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = F40CustomBtnActivity.class
)
@GeneratedEntryPoint
public interface F40CustomBtnActivityInjector {
  void injectF40CustomBtnActivity(F40CustomBtnActivity f40CustomBtnActivity);
}
