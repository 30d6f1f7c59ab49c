/*
 * Declares a Hilt entry point, installed in the fragment component, whose one method injects the
 * dependencies of the F041MainFragment instance passed to it.
 */
package com.mitenia.main.f041.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = F041MainFragment.class
)
@GeneratedEntryPoint
public interface MainFragmentInjector {
  void injectF041MainFragment(F041MainFragment fragment);
}
