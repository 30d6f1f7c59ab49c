package com.mitenia.main.f039new.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for member injection of CcPro2NewEleFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CcPro2NewEleFragment.class
)
@GeneratedEntryPoint
public interface CcPro2NewEleFragmentInjector {
  void injectCcPro2NewEleFragment(CcPro2NewEleFragment fragment);
}
