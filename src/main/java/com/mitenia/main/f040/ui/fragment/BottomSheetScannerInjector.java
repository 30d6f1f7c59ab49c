/*
 * Hilt entry point, installed in FragmentComponent, that BottomSheetScannerDialogFragmentBase uses
 * to inject the scanner dialog.
 */
package com.mitenia.main.f040.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = BottomSheetScannerDialogFragment.class
)
@GeneratedEntryPoint
public interface BottomSheetScannerInjector {
  // Reached only through injectIfNeeded, after generatedComponent() has been cast to this
  // interface.
  void injectBottomSheetScannerDialogFragment(
      BottomSheetScannerDialogFragment bottomSheetScannerDialogFragment);
}
