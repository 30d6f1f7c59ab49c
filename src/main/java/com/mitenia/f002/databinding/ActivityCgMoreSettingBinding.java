/*
 * Binds a settings layout rooted in a FrameLayout to two typed fields, a LinearLayout and a
 * RelativeLayout. Instances come only from bind, reached directly or through either inflate
 * method. bind searches the root's subtree for each ID and fails fast when one is absent, so a
 * binding never holds a null view.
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

public final class ActivityCgMoreSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMoreset;

  @NonNull
  public final RelativeLayout rlMoresetReset;

  private ActivityCgMoreSettingBinding(@NonNull FrameLayout rootView,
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
  public static ActivityCgMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCgMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cg_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCgMoreSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The checks run in field order and stop at the first null. So even if both views are absent,
    // only ll_moreset is reported.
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

      return new ActivityCgMoreSettingBinding((FrameLayout) rootView, llMoreset, rlMoresetReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
