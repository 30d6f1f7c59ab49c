/*
 * Holds typed references to the views of the dialog_f45_select_operate layout: a ConstraintLayout
 * root, a RecyclerView list, tip and title text views and a line view. Callers either use inflate,
 * which builds the layout and hands its root to bind, or call bind on a view they already have.
 * bind finds each child by id and is the only route to the private constructor. A missing child
 * makes bind throw rather than return a partly filled object, so every public field is non-null
 * once an instance exists.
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

public final class DialogF45SelectOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so every instance comes from bind after all four children were found; the parameter
   * rvLIst fills the field rvList.
   */
  private DialogF45SelectOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLIst, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.rvList = rvLIst;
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
  public static DialogF45SelectOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF45SelectOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, so bind
    // receives the ConstraintLayout; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_f45_select_operate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF45SelectOperateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // Example: if tvTip is absent, id still holds R.id.tvTip at the break, so the message names
      // that resource and tvTitle and vLine are never searched.
      id = R.id.rvLIst;
      RecyclerView rvLIst = rootView.findViewById(id);
      if (rvLIst == null) {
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

      // The cast requires the view given to bind to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new DialogF45SelectOperateBinding((ConstraintLayout) rootView, rvLIst, tvTip, tvTitle,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
