/*
 * Gives typed access to two views of a settings layout whose root is a FrameLayout. A caller
 * either inflates the layout through one of the inflate methods, which build the view tree and
 * hand its root to bind, or passes an existing root straight to bind. bind looks up each required
 * view by ID and builds an instance only when every one is found; otherwise it throws. So the
 * public fields are never null once an object exists.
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

public final class ActivityCcNanoMoreSettingNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMoreset;

  @NonNull
  public final RelativeLayout rlMoresetReset;

  private ActivityCcNanoMoreSettingNewBinding(@NonNull FrameLayout rootView,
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
  public static ActivityCcNanoMoreSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root can take layout parameters from it. The
   * inflater never attaches the root; it is added to parent here only when attachToParent is true,
   * so that case needs a non-null parent.
   */
  @NonNull
  public static ActivityCcNanoMoreSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cc_nano_more_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcNanoMoreSettingNewBinding bind(@NonNull View rootView) {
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

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new ActivityCcNanoMoreSettingNewBinding((FrameLayout) rootView, llMoreset,
          rlMoresetReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
