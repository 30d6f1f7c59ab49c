/*
 * Maps the two views of the activity_cc2_more_setting layout, ll_moreset and rl_moreset_reset, to
 * final fields under a FrameLayout root. inflate builds the tree and hands its root to bind. bind
 * checks ll_moreset first and returns a binding only when both ids are found; otherwise it throws
 * a NullPointerException naming the first missing one.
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

public final class ActivityCc2MoreSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMoreset;

  @NonNull
  public final RelativeLayout rlMoresetReset;

  private ActivityCc2MoreSettingBinding(@NonNull FrameLayout rootView,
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
  public static ActivityCc2MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCc2MoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the FrameLayout itself. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_cc2_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCc2MoreSettingBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ll_moreset;
      LinearLayout llMoreset = rootView.findViewById(id);
      if (llMoreset == null) {
        break missingId;
      }

      id = R.id.rl_moreset_reset;
      RelativeLayout rlMoresetReset = rootView.findViewById(id);
      if (rlMoresetReset == null) {
        break missingId;
      }

      // Both lookups have passed by here; the cast throws ClassCastException if the layout root is
      // not a FrameLayout.
      return new ActivityCc2MoreSettingBinding((FrameLayout) rootView, llMoreset, rlMoresetReset);
    }
    // The message carries the id's package:type/entry resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
