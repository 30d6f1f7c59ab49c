/*
 * Wraps a settings layout with a FrameLayout root and exposes its two required child views as
 * final fields. The one-argument inflate delegates with no parent and no attachment. The
 * three-argument inflate creates the tree and then calls bind, which resolves the views in field
 * order and either returns the binding or throws. getRoot returns the same FrameLayout that bind
 * received.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityCcproMoreSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMoreset;

  @NonNull
  public final RelativeLayout rlMoresetReset;

  private ActivityCcproMoreSettingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llMoreset, @NonNull RelativeLayout rlMoresetReset) {
    this.rootView = rootView;
    this.llMoreset = llMoreset;
    this.rlMoresetReset = rlMoresetReset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcproMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcproMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, and attachment is done separately below
    // with addView, so either way bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_ccpro_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcproMoreSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.ll_moreset;
      LinearLayout llMoreset = (LinearLayout) rootView.findViewById(id);
      if (llMoreset == null) {
        break missingId;
      }

      id = R.id.rl_moreset_reset;
      RelativeLayout rlMoresetReset = (RelativeLayout) rootView.findViewById(id);
      if (rlMoresetReset == null) {
        break missingId;
      }

      return new ActivityCcproMoreSettingBinding((FrameLayout) rootView, llMoreset, rlMoresetReset);
    }
    // If ll_moreset is found but rl_moreset_reset is not, id still holds R.id.rl_moreset_reset
    // when the block is left. The message then carries that view's full resource name, in the
    // package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
