package com.mitenia.main.f039new.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for member injection of F39BottomSheetScannerDialogFragment.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = F39BottomSheetScannerDialogFragment.class
)
@GeneratedEntryPoint
public interface ScannerFragmentComponent {
  void injectF39BottomSheetScannerDialogFragment(F39BottomSheetScannerDialogFragment fragment);
}
