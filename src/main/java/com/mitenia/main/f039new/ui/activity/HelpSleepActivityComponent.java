/*
 * Declares the activity-component entry point whose single method injects an F39HelpSleepActivity;
 * HelpSleepHiltActivity casts its component to this interface to perform that injection.
 */
package com.mitenia.main.f039new.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = F39HelpSleepActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface HelpSleepActivityComponent {
  void injectF39HelpSleepActivity(F39HelpSleepActivity activity);
}
