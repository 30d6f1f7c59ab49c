/*
 * Gives typed access to the layout_f43_customize_eq tree: a ConstraintLayout root, a RecyclerView
 * and eight text views, with the root exposed again as layoutCustomizeEqList. Both inflate
 * overloads build the tree and pass it to bind. bind casts the root, then looks up nine children
 * in a fixed order, ending the search at the first absent one. It returns a binding only when
 * every lookup succeeds. The last two ids, tvQ and tvSaveEq, are camel-case, unlike the tv_q and
 * tv_save that LayoutF042CustomizeEqBinding expects.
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

public final class LayoutF43CustomizeEqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, so it equals what getRoot returns and bind never looks it up by id.
   */
  @NonNull
  public final ConstraintLayout layoutCustomizeEqList;

  @NonNull
  public final RecyclerView rvEqList;

  @NonNull
  public final TextView tv010db;

  @NonNull
  public final TextView tv05db;

  @NonNull
  public final TextView tv0db;

  @NonNull
  public final TextView tv10db;

  @NonNull
  public final TextView tv5db;

  @NonNull
  public final TextView tvHz;

  @NonNull
  public final TextView tvQ;

  @NonNull
  public final TextView tvSaveEq;

  private LayoutF43CustomizeEqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCustomizeEqList, @NonNull RecyclerView rvEqList,
      @NonNull TextView tv010db, @NonNull TextView tv05db, @NonNull TextView tv0db,
      @NonNull TextView tv10db, @NonNull TextView tv5db, @NonNull TextView tvHz,
      @NonNull TextView tvQ, @NonNull TextView tvSaveEq) {
    this.rootView = rootView;
    this.layoutCustomizeEqList = layoutCustomizeEqList;
    this.rvEqList = rvEqList;
    this.tv010db = tv010db;
    this.tv05db = tv05db;
    this.tv0db = tv0db;
    this.tv10db = tv10db;
    this.tv5db = tv5db;
    this.tvHz = tvHz;
    this.tvQ = tvQ;
    this.tvSaveEq = tvSaveEq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutF43CustomizeEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutF43CustomizeEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params while attach stays false. The add below happens on
    // request; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_f43_customize_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutF43CustomizeEqBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Done before any lookup, so a root of another type fails with ClassCastException instead of
      // the missing-view message.
      ConstraintLayout layoutCustomizeEqList = (ConstraintLayout) rootView;

      id = R.id.rv_eq_list;
      RecyclerView rvEqList = rootView.findViewById(id);
      if (rvEqList == null) {
        break missingId;
      }

      id = R.id.tv_010db;
      TextView tv010db = rootView.findViewById(id);
      if (tv010db == null) {
        break missingId;
      }

      id = R.id.tv_05db;
      TextView tv05db = rootView.findViewById(id);
      if (tv05db == null) {
        break missingId;
      }

      id = R.id.tv_0db;
      TextView tv0db = rootView.findViewById(id);
      if (tv0db == null) {
        break missingId;
      }

      id = R.id.tv_10db;
      TextView tv10db = rootView.findViewById(id);
      if (tv10db == null) {
        break missingId;
      }

      id = R.id.tv_5db;
      TextView tv5db = rootView.findViewById(id);
      if (tv5db == null) {
        break missingId;
      }

      id = R.id.tv_hz;
      TextView tvHz = rootView.findViewById(id);
      if (tvHz == null) {
        break missingId;
      }

      // The layout must declare exactly tvQ; a view with id tv_q does not match here.
      id = R.id.tvQ;
      TextView tvQ = rootView.findViewById(id);
      if (tvQ == null) {
        break missingId;
      }

      id = R.id.tvSaveEq;
      TextView tvSaveEq = rootView.findViewById(id);
      if (tvSaveEq == null) {
        break missingId;
      }

      // The constructor takes eight TextViews in a row, so these arguments must keep the parameter
      // order; a swap compiles but binds the wrong widgets.
      return new LayoutF43CustomizeEqBinding((ConstraintLayout) rootView, layoutCustomizeEqList,
          rvEqList, tv010db, tv05db, tv0db, tv10db, tv5db, tvHz, tvQ, tvSaveEq);
    }
    // Only breaks reach here, so id is the failed lookup, e.g. R.id.tvSaveEq when every earlier
    // child was found; later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
