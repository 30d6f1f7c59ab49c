package com.mitenia.main.f039new.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for member injection of CcPro2NewStyleFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CcPro2NewStyleFragment.class
)
@GeneratedEntryPoint
public interface CcPro2NewStyleFragmentInjector {
  void injectCcPro2NewStyleFragment(CcPro2NewStyleFragment fragment);
}
