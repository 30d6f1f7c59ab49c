/*
 * Declares a Hilt entry point, installed in the fragment component, whose one method injects the
 * dependencies of the F041EqualizerFragment instance passed to it.
 */
package com.mitenia.main.f041.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = F041EqualizerFragment.class
)
@GeneratedEntryPoint
public interface EqualizerFragmentInjector {
  void injectF041EqualizerFragment(F041EqualizerFragment fragment);
}
