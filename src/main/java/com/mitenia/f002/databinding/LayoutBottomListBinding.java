/*
 * Wraps the layout_bottom_list layout, whose root view is itself the only bound view. bind does no
 * id lookup: it checks the root for null, casts it to FrameLayout and stores the same object as
 * both rootView and flListBottom.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutBottomListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flListBottom;

  private LayoutBottomListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flListBottom) {
    this.rootView = rootView;
    this.flListBottom = flListBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomListBinding bind(@NonNull View rootView) {
    // Casting null never fails in Java. Without this check, a null root would pass both casts and
    // the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // As a result, flListBottom and getRoot() return the very same FrameLayout, so any change made
    // through one is seen through the other.
    FrameLayout flListBottom = (FrameLayout) rootView;

    return new LayoutBottomListBinding((FrameLayout) rootView, flListBottom);
  }
}
