/*
 * Hilt entry point installed in FragmentComponent; F40ElectricityFragmentBase casts its component
 * to this type to inject the page.
 */
package com.mitenia.main.f040.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = F40ElectricityFragment.class
)
@GeneratedEntryPoint
public interface F40ElectricityFragmentInjector {
  // Called at most once per instance, guarded by the injected flag.
  void injectF40ElectricityFragment(F40ElectricityFragment f40ElectricityFragment);
}
