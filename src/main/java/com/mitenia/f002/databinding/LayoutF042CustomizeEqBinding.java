/*
 * Gives typed access to the layout_f042_customize_eq tree: a ConstraintLayout root, one
 * RecyclerView and eight text views, with the root exposed a second time as layoutCustomizeEqList.
 * Both inflate overloads build the tree and forward it to bind. bind casts the root first, then
 * finds the nine children in a fixed order, stopping at the first one absent. Only when all nine
 * are present does it construct the binding. It uses the same id names as
 * LayoutF041CustomizeEqBinding for the shared views, plus tv_05db, tv_5db, tv_q and tv_save.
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

public final class LayoutF042CustomizeEqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root itself, not at a child, so it is identical to what getRoot returns.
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
  public final TextView tvSave;

  private LayoutF042CustomizeEqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCustomizeEqList, @NonNull RecyclerView rvEqList,
      @NonNull TextView tv010db, @NonNull TextView tv05db, @NonNull TextView tv0db,
      @NonNull TextView tv10db, @NonNull TextView tv5db, @NonNull TextView tvHz,
      @NonNull TextView tvQ, @NonNull TextView tvSave) {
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
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutF042CustomizeEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutF042CustomizeEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is held false so the parent contributes only layout params. The manual addView then
    // attaches on request; with attachToParent true and a null parent it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_f042_customize_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutF042CustomizeEqBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Cast up front, so a root of the wrong type throws ClassCastException before any id is
      // checked.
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

      // Only the first gap is reported: if both tv_q and tv_save are missing, the message names
      // tv_q and tv_save is never looked up.
      id = R.id.tv_q;
      TextView tvQ = rootView.findViewById(id);
      if (tvQ == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Eight of them are TextViews, so
      // swapping two still compiles but binds the wrong widgets to the fields.
      return new LayoutF042CustomizeEqBinding((ConstraintLayout) rootView, layoutCustomizeEqList,
          rvEqList, tv010db, tv05db, tv0db, tv10db, tv5db, tvHz, tvQ, tvSave);
    }
    // Reached only through a break, so id equals the failed lookup, e.g. R.id.tv_5db when every
    // earlier child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
