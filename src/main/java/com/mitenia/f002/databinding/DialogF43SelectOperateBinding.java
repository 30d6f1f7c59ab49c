/*
 * Binds the dialog_f43_select_operate layout: a RecyclerView rvLIst, the texts tvTip and tvTitle,
 * and a plain View vLine under a ConstraintLayout root. The inflate overloads create the tree and
 * pass it to bind. bind looks up the four children in order and builds the binding only once each
 * is found. Nothing here sets an adapter or layout manager on the list.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class DialogF43SelectOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLIst;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogF43SelectOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLIst, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.rvLIst = rvLIst;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogF43SelectOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF43SelectOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the ConstraintLayout root. Adding the root to the
    // parent happens below, when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_f43_select_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF43SelectOperateBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookup order is rvLIst, tvTip, tvTitle, vLine. For example, if tvTip is missing, id
    // holds R.id.tvTip on exit and the later ids are never tried.
    missingId: {
      id = R.id.rvLIst;
      RecyclerView rvLIst = (RecyclerView) rootView.findViewById(id);
      if (rvLIst == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // No cast is applied, so a view of any class with id vLine is accepted. The three lookups
      // above throw ClassCastException if their view is not of the cast type.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different top element fails here
      // even when all four children exist.
      return new DialogF43SelectOperateBinding((ConstraintLayout) rootView, rvLIst, tvTip, tvTitle,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
