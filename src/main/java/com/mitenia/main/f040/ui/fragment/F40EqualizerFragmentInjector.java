/*
 * Hilt entry point installed in FragmentComponent through which F40EqualizerFragmentBase injects
 * the equalizer page.
 */
package com.mitenia.main.f040.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = F40EqualizerFragment.class
)
@GeneratedEntryPoint
public interface F40EqualizerFragmentInjector {
  // Invoked from injectIfNeeded only, at most once per fragment.
  void injectF40EqualizerFragment(F40EqualizerFragment f40EqualizerFragment);
}
