/*
 * Ties the dialog_f48_list_sort layout to typed fields, so callers reach its close icon, two sort
 * rows (an image and a text each), tip, title and divider without repeated lookups. Both inflate
 * overloads end in bind, which finds every required child under the root, throws on the first
 * absent one, and otherwise passes all of them to the private constructor. getRoot returns the
 * outer ConstraintLayout that the fields were searched under, so that view is the one to show or
 * attach.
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

public final class DialogF48ListSortBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView durationSortImage;

  @NonNull
  public final ImageView timeSortImage;

  @NonNull
  public final TextView durationSortText;

  @NonNull
  public final TextView timeSortText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View lineView;

  /**
   * Only bind calls this, and only after every argument passed its null check, so all fields hold
   * views from one inflated tree.
   */
  private DialogF48ListSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull ImageView ivDurationSort, @NonNull ImageView ivTimeSort,
      @NonNull TextView tvDurationSort, @NonNull TextView tvTimeSort, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.contentLayout = clContent;
    this.closeImage = ivClose;
    this.durationSortImage = ivDurationSort;
    this.timeSortImage = ivTimeSort;
    this.durationSortText = tvDurationSort;
    this.timeSortText = tvTimeSort;
    this.tipText = tvTip;
    this.titleText = tvTitle;
    this.lineView = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogF48ListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF48ListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only to build layout params and returns
    // the layout's own root; addView below then attaches it, and bind gets that root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_f48_list_sort, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF48ListSortBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks straight past the return with id still holding the ID not found;
    // falling through to the return means all nine children exist.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDurationSort;
      ImageView ivDurationSort = rootView.findViewById(id);
      if (ivDurationSort == null) {
        break missingId;
      }

      id = R.id.ivTimeSort;
      ImageView ivTimeSort = rootView.findViewById(id);
      if (ivTimeSort == null) {
        break missingId;
      }

      id = R.id.tvDurationSort;
      TextView tvDurationSort = rootView.findViewById(id);
      if (tvDurationSort == null) {
        break missingId;
      }

      id = R.id.tvTimeSort;
      TextView tvTimeSort = rootView.findViewById(id);
      if (tvTimeSort == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The layout's root must itself be a ConstraintLayout, otherwise this cast throws
      // ClassCastException even though every child was found.
      return new DialogF48ListSortBinding((ConstraintLayout) rootView, clContent, ivClose,
          ivDurationSort, ivTimeSort, tvDurationSort, tvTimeSort, tvTip, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
