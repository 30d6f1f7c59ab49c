/*
 * Declares the one injection method of the Hilt fragment component. HiltBasePagerFragment casts
 * its generated component to this interface and calls it once to inject
 * HeatSetPagerCCPro2Fragment.
 */
package com.mitenia.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point Hilt uses to inject {@link HeatSetPagerCCPro2Fragment}.
 */
@OriginatingElement(
    topLevelClass = HeatSetPagerCCPro2Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HeatSetPagerEntryPoint {
  void injectHeatSetPagerCCPro2Fragment(HeatSetPagerCCPro2Fragment fragment);
}
