/*
 * Binds the layout_music_menu layout: a LinearLayout root with one FrameLayout, three ImageViews,
 * four RelativeLayout rows and four TextViews. inflate builds the view tree and passes it to bind.
 * bind runs twelve id lookups in a fixed order and stops at the first one that returns null. Only
 * when all twelve succeed does it call the private constructor. None of the child fields aliases
 * the root, so the LinearLayout itself is reachable only through getRoot.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutMusicMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWarehouseShort;

  @NonNull
  public final ImageView ivMusicWarehouseSort;

  @NonNull
  public final ImageView ivScanArrow;

  @NonNull
  public final ImageView ivTransArrow;

  @NonNull
  public final RelativeLayout rlMenuWarehouseScan;

  @NonNull
  public final RelativeLayout rlMenuWarehouseShort;

  @NonNull
  public final RelativeLayout rlMenuWarehouseSort;

  @NonNull
  public final RelativeLayout rlMenuWarehouseTrans;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvShort;

  @NonNull
  public final TextView tvWarehouseSort;

  @NonNull
  public final TextView tvWarehouseTransportNumber;

  /**
   * Each argument is stored as-is. Because bind is the only caller, every field is non-null once
   * construction finishes.
   */
  private LayoutMusicMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWarehouseShort, @NonNull ImageView ivMusicWarehouseSort,
      @NonNull ImageView ivScanArrow, @NonNull ImageView ivTransArrow,
      @NonNull RelativeLayout rlMenuWarehouseScan, @NonNull RelativeLayout rlMenuWarehouseShort,
      @NonNull RelativeLayout rlMenuWarehouseSort, @NonNull RelativeLayout rlMenuWarehouseTrans,
      @NonNull TextView tvScan, @NonNull TextView tvShort, @NonNull TextView tvWarehouseSort,
      @NonNull TextView tvWarehouseTransportNumber) {
    this.rootView = rootView;
    this.flWarehouseShort = flWarehouseShort;
    this.ivMusicWarehouseSort = ivMusicWarehouseSort;
    this.ivScanArrow = ivScanArrow;
    this.ivTransArrow = ivTransArrow;
    this.rlMenuWarehouseScan = rlMenuWarehouseScan;
    this.rlMenuWarehouseShort = rlMenuWarehouseShort;
    this.rlMenuWarehouseSort = rlMenuWarehouseSort;
    this.rlMenuWarehouseTrans = rlMenuWarehouseTrans;
    this.tvScan = tvScan;
    this.tvShort = tvShort;
    this.tvWarehouseSort = tvWarehouseSort;
    this.tvWarehouseTransportNumber = tvWarehouseTransportNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to apply to until the caller
    // adds the view to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. The parent only supplies layout params, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout_music_menu, parent, false);
    if (attachToParent) {
      // When the flag is true, parent must be non-null. The view joins the parent before bind
      // checks it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicMenuBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    // findViewById searches the root's subtree and returns the first match. A missing view stops
    // the sequence at once. For example, if iv_scan_arrow is absent, id is left at iv_scan_arrow
    // and the eight lookups after it never run.
    missingId: {
      id = R.id.fl_warehouse_short;
      FrameLayout flWarehouseShort = rootView.findViewById(id);
      if (flWarehouseShort == null) {
        break missingId;
      }

      id = R.id.iv_music_warehouse_sort;
      ImageView ivMusicWarehouseSort = rootView.findViewById(id);
      if (ivMusicWarehouseSort == null) {
        break missingId;
      }

      id = R.id.iv_scan_arrow;
      ImageView ivScanArrow = rootView.findViewById(id);
      if (ivScanArrow == null) {
        break missingId;
      }

      id = R.id.iv_trans_arrow;
      ImageView ivTransArrow = rootView.findViewById(id);
      if (ivTransArrow == null) {
        break missingId;
      }

      id = R.id.rl_menu_warehouse_scan;
      RelativeLayout rlMenuWarehouseScan = rootView.findViewById(id);
      if (rlMenuWarehouseScan == null) {
        break missingId;
      }

      id = R.id.rl_menu_warehouse_short;
      RelativeLayout rlMenuWarehouseShort = rootView.findViewById(id);
      if (rlMenuWarehouseShort == null) {
        break missingId;
      }

      id = R.id.rl_menu_warehouse_sort;
      RelativeLayout rlMenuWarehouseSort = rootView.findViewById(id);
      if (rlMenuWarehouseSort == null) {
        break missingId;
      }

      id = R.id.rl_menu_warehouse_trans;
      RelativeLayout rlMenuWarehouseTrans = rootView.findViewById(id);
      if (rlMenuWarehouseTrans == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_short;
      TextView tvShort = rootView.findViewById(id);
      if (tvShort == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_sort;
      TextView tvWarehouseSort = rootView.findViewById(id);
      if (tvWarehouseSort == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_transport_number;
      TextView tvWarehouseTransportNumber = rootView.findViewById(id);
      if (tvWarehouseTransportNumber == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have passed, so a root of the wrong type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new LayoutMusicMenuBinding((LinearLayout) rootView, flWarehouseShort,
          ivMusicWarehouseSort, ivScanArrow, ivTransArrow, rlMenuWarehouseScan, rlMenuWarehouseShort,
          rlMenuWarehouseSort, rlMenuWarehouseTrans, tvScan, tvShort, tvWarehouseSort,
          tvWarehouseTransportNumber);
    }
    // getResourceName gives the "package:type/entry" form. For example, a missing tv_scan is
    // reported as "com.mitenia.f002:id/tv_scan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
