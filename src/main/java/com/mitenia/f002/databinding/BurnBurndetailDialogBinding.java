/*
 * Binds a layout whose only reference is its LinearLayout root; bind has no child lookups, so it
 * can fail only on a null or wrongly typed root.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BurnBurndetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BurnBurndetailDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BurnBurndetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BurnBurndetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.burn_burndetail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BurnBurndetailDialogBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BurnBurndetailDialogBinding((LinearLayout) rootView);
  }
}
