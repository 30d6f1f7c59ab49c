/*
 * Hilt entry point installed in FragmentComponent whose single method injects an F40ModelFragment
 * instance.
 */
package com.mitenia.main.f040.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = F40ModelFragment.class
)
@GeneratedEntryPoint
public interface F40ModelFragmentInjector {
  void injectF40ModelFragment(F40ModelFragment f40ModelFragment);
}
