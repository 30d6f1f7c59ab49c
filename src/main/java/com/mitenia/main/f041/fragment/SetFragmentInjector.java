package com.mitenia.main.f041.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for member injection of F041SetFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = F041SetFragment.class
)
@GeneratedEntryPoint
public interface SetFragmentInjector {
  void injectF041SetFragment(F041SetFragment fragment);
}
