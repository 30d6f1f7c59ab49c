/*
 * Maps the activity_cc_nano_more_setting layout to a binding with the same two fields as
 * ActivityCc2MoreSettingBinding, ll_moreset and rl_moreset_reset, under a FrameLayout root. The
 * two classes are not interchangeable, because each inflates a different layout resource. bind
 * checks ll_moreset first and throws a NullPointerException naming the first id not found;
 * otherwise it returns a binding with both fields set.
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

public final class ActivityCcNanoMoreSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMoreset;

  @NonNull
  public final RelativeLayout rlMoresetReset;

  private ActivityCcNanoMoreSettingBinding(@NonNull FrameLayout rootView,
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
  public static ActivityCcNanoMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcNanoMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is this layout's FrameLayout, which bind's cast needs.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_cc_nano_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcNanoMoreSettingBinding bind(@NonNull View rootView) {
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

      // Reached only when both views were found. The cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityCcNanoMoreSettingBinding((FrameLayout) rootView, llMoreset,
          rlMoresetReset);
    }
    // getResourceName yields the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
