/*
 * Wraps the item_dialog_f46_select_operate layout: a ConstraintLayout root with four ImageView
 * children and one TextView child. Each inflate overload inflates the layout resource and passes
 * the root to bind. bind resolves the five children by id in a fixed sequence, stops at the first
 * one not found and throws, and otherwise constructs the holder. Because every field is final and
 * set once, the holder always mirrors the views present when bind ran.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemDialogF46SelectOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circle;

  /**
   * Comes from id ivImage1. The field names drop the iv/tv prefix of their ids, as ring does from
   * ivRing.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView ring;

  @NonNull
  public final TextView oneNo;

  private ItemDialogF46SelectOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circle, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView ring, @NonNull TextView oneNo) {
    this.rootView = rootView;
    this.circle = circle;
    this.image1 = image1;
    this.image2 = image2;
    this.ring = ring;
    this.oneNo = oneNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogF46SelectOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogF46SelectOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only supplies layout params there.
    // The flag is honored by addView below, so a true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_dialog_f46_select_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogF46SelectOperateBinding bind(@NonNull View rootView) {
    // Looks up each required child; id holds the first one that is missing.
    int id;
    // The order ivCircle, ivImage1, ivImage2, ivRing, tvOneNo decides which id is reported. For
    // example, a root lacking only ivRing passes three checks and reports ivRing.
    missingId: {
      id = R.id.ivCircle;
      ImageView ivCircle = (ImageView) rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView ivImage1 = (ImageView) rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = (ImageView) rootView.findViewById(id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = (ImageView) rootView.findViewById(id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.tvOneNo;
      TextView tvOneNo = (TextView) rootView.findViewById(id);
      if (tvOneNo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Otherwise ClassCastException
      // is thrown after all five lookups have passed.
      return new ItemDialogF46SelectOperateBinding((ConstraintLayout) rootView, ivCircle, ivImage1,
          ivImage2, ivRing, tvOneNo);
    }
    // Looks up the resource name of the failed id so the thrown message shows a readable view
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
