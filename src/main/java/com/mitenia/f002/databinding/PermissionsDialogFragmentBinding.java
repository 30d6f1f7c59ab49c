/*
 * Wraps the inflated permissions_dialog_fragment layout so callers reach its ConstraintLayout root
 * and four TextViews through final fields instead of repeated lookups. Both inflate overloads
 * funnel into bind, which resolves each child by ID once in a fixed order and fails at the first
 * absent one. The holder keeps no other state, and its fields never change after construction.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class PermissionsDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView quedingTv;

  @NonNull
  public final TextView titleTv;

  private PermissionsDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView messageTv, @NonNull TextView quedingTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.messageTv = messageTv;
    this.quedingTv = quedingTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent only supplies layout parameters to the inflater, and attaching is done afterwards
   * by hand. When attachToParent is true, parent must be non-null, or addView is called on null.
   */
  @NonNull
  public static PermissionsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permissions_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because a full set of lookups ends in a cast that
   * otherwise throws ClassCastException. findViewById also matches the root itself as well as any
   * descendant.
   */
  @NonNull
  public static PermissionsDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView quedingTv = rootView.findViewById(id);
      if (quedingTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new PermissionsDialogFragmentBinding((ConstraintLayout) rootView, cancelTv, messageTv,
          quedingTv, titleTv);
    }
    // For example, if tv_cancel and tv_message resolve but tv_queding does not, id still holds
    // R.id.tv_queding here. The message then names that view, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
