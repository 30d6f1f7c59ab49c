/*
 * Declares the activity-component injection method that F045OtaActivityBase casts its generated
 * component to and calls once.
 */
package com.mitenia.main.f045.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = F045OtaActivity.class
)
@GeneratedEntryPoint
@InstallIn({
    ActivityComponent.class
})
public interface OtaActivityEntryPoint {
  void injectF045OtaActivity(F045OtaActivity activity);
}
