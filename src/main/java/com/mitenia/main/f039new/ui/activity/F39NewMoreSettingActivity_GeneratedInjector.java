/*
 * Hilt-generated entry-point interface, installed in the activity component, that Hilt uses to
 * inject F39NewMoreSettingActivity.
 */
package com.mitenia.main.f039new.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = F39NewMoreSettingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface F39NewMoreSettingActivity_GeneratedInjector {
  void injectF39NewMoreSettingActivity(F39NewMoreSettingActivity F39NewMoreSettingActivity);
}
