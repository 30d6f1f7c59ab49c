/*
 * Declares the activity-component entry point with one method that injects an F039OtaActivity;
 * OtaHiltActivity casts its component to this interface to inject.
 */
package com.mitenia.main.f039new.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = F039OtaActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface OtaActivityComponent {
  void injectF039OtaActivity(F039OtaActivity activity);
}
