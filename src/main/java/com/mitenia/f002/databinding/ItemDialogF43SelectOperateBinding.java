/*
 * Wraps the item_dialog_f43_select_operate layout, whose ConstraintLayout root holds four
 * ImageViews and one TextView. The two inflate overloads create the tree and delegate to bind.
 * bind fetches each child by id in a fixed order and builds the holder only when all five are
 * found. Otherwise it throws with the name of the first absent id. The public fields are final, so
 * a holder keeps referring to the views found at bind time.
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

public final class ItemDialogF43SelectOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id ivCircle. Each field here is its id with the iv or tv prefix
   * dropped, e.g. oneNo comes from tvOneNo.
   */
  @NonNull
  public final ImageView circle;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView ring;

  @NonNull
  public final TextView oneNo;

  private ItemDialogF43SelectOperateBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemDialogF43SelectOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach yield a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogF43SelectOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_f43_select_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogF43SelectOperateBinding bind(@NonNull View rootView) {
    // Looks up each required child; id holds the first one that is missing.
    int id;
    // Lookups go in the order ivCircle, ivImage1, ivImage2, ivRing, tvOneNo. If both ivImage2 and
    // tvOneNo are absent, the block exits at ivImage2 and only that name appears in the exception.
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

      // The cast requires the layout root to be a ConstraintLayout. Another root type raises
      // ClassCastException rather than the missing-view error.
      return new ItemDialogF43SelectOperateBinding((ConstraintLayout) rootView, ivCircle, ivImage1,
          ivImage2, ivRing, tvOneNo);
    }
    // Converts the int id of the failed lookup into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
