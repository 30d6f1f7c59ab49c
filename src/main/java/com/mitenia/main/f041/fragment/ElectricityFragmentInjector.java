/*
 * Declares a Hilt entry point, installed in the fragment component, whose one method injects the
 * dependencies of the F041ElectricityFragment instance passed to it.
 */
package com.mitenia.main.f041.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = F041ElectricityFragment.class
)
@GeneratedEntryPoint
public interface ElectricityFragmentInjector {
  void injectF041ElectricityFragment(F041ElectricityFragment fragment);
}
