/*
 * Maps the layout_f40_customize_eq tree onto typed fields: a ConstraintLayout root, a RecyclerView
 * and four text views. The root also appears as layoutCustomizeEqList. Each inflate overload
 * creates the tree and passes it to bind. bind casts the root and then looks up the five children
 * in order, returning a binding only when all are found and otherwise throwing with the resource
 * name of the first gap.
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

public final class LayoutF40CustomizeEqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root rather than a child view, so it and rootView are one object and this field
   * cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout layoutCustomizeEqList;

  @NonNull
  public final RecyclerView rvEqList;

  @NonNull
  public final TextView tv010db;

  @NonNull
  public final TextView tv0db;

  @NonNull
  public final TextView tv10db;

  @NonNull
  public final TextView tvHz;

  private LayoutF40CustomizeEqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCustomizeEqList, @NonNull RecyclerView rvEqList,
      @NonNull TextView tv010db, @NonNull TextView tv0db, @NonNull TextView tv10db,
      @NonNull TextView tvHz) {
    this.rootView = rootView;
    this.layoutCustomizeEqList = layoutCustomizeEqList;
    this.rvEqList = rvEqList;
    this.tv010db = tv010db;
    this.tv0db = tv0db;
    this.tv10db = tv10db;
    this.tvHz = tvHz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutF40CustomizeEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutF40CustomizeEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, since attach is forced false. Attaching is done
    // below when requested, and a null parent with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_f40_customize_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutF40CustomizeEqBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Cast first, so a non-ConstraintLayout root fails with ClassCastException before the
      // missing-view check can run.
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

      id = R.id.tv_hz;
      TextView tvHz = rootView.findViewById(id);
      if (tvHz == null) {
        break missingId;
      }

      // rootView and layoutCustomizeEqList receive the same view, cast twice.
      return new LayoutF40CustomizeEqBinding((ConstraintLayout) rootView, layoutCustomizeEqList,
          rvEqList, tv010db, tv0db, tv10db, tvHz);
    }
    // id holds the value set just before the break, e.g. R.id.tv_hz when the RecyclerView and all
    // three other text views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
