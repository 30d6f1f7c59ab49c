/*
 * Declares the activity-component entry point whose single method injects an F39CustomBtnActivity;
 * CustomBtnHiltActivity casts its component to this interface to run that injection.
 */
package com.mitenia.main.f039new.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = F39CustomBtnActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface CustomBtnActivityComponent {
  void injectF39CustomBtnActivity(F39CustomBtnActivity activity);
}
