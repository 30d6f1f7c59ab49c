package com.mitenia.main.f039new.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for member injection of CcPro2NewSetFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CcPro2NewSetFragment.class
)
@GeneratedEntryPoint
public interface CcPro2NewSetFragmentInjector {
  void injectCcPro2NewSetFragment(CcPro2NewSetFragment fragment);
}
