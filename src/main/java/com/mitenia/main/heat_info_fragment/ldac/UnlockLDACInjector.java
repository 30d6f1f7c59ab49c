/*
 * Hilt entry point for the activity component, through which the base activity injects
 * UnlockLDACActivity.
 */
package com.mitenia.main.heat_info_fragment.ldac;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/*
* LDAC功能依赖注入
*/
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = UnlockLDACActivity.class)
@GeneratedEntryPoint
public interface UnlockLDACInjector {
    void injectUnlockLDACActivity(UnlockLDACActivity UnlockLDACActivity);
}
