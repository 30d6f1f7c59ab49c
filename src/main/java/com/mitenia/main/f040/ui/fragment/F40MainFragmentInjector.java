/*
 * Hilt entry point installed in FragmentComponent whose single method injects an F40MainFragment
 * instance.
 */
package com.mitenia.main.f040.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = F40MainFragment.class
)
@GeneratedEntryPoint
public interface F40MainFragmentInjector {
  void injectF40MainFragment(F40MainFragment f40MainFragment);
}
