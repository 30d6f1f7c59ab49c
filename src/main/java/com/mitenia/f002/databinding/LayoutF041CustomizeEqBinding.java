/*
 * Gives typed access to the layout_f041_customize_eq tree: its ConstraintLayout root, a
 * RecyclerView and four text views. The inflate overloads create the tree and pass it to bind.
 * bind casts the root, looks up the five children in a fixed order and either returns the binding
 * or throws, naming the first missing id. getRoot and layoutCustomizeEqList hold the same object,
 * so callers should treat them as one view.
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

public final class LayoutF041CustomizeEqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same reference as rootView. bind takes it straight from the root rather than finding it by id,
   * so it is never reported missing.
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

  private LayoutF041CustomizeEqBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutF041CustomizeEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutF041CustomizeEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Adding happens below on request, and a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_f041_customize_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutF041CustomizeEqBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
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

      // The root is cast a second time for the rootView slot, so the first two constructor
      // arguments are the same object.
      return new LayoutF041CustomizeEqBinding((ConstraintLayout) rootView, layoutCustomizeEqList,
          rvEqList, tv010db, tv0db, tv10db, tvHz);
    }
    // id keeps the last value assigned before the break, e.g. R.id.tv_0db when rv_eq_list and
    // tv_010db were found but tv_0db was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
