/*
 * Wraps the share menu layout: inflate builds the view tree from R.layout.layout_share_menu and
 * passes its root to bind. bind finds thirteen child views by ID and stores them, with the
 * FrameLayout root, in final fields. Callers reach the children through the public fields and the
 * root through getRoot. A binding is either complete or never created, because bind throws as soon
 * as one lookup fails.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Every public field holds a view found under the root, so none of them is null once an instance
 * exists.
 */
public final class LayoutShareMenuBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to FrameLayout, so a root of another type fails with
   * ClassCastException before any instance is built.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final View shareBg;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvShort;

  @NonNull
  public final TextView tvWarehouseSort;

  @NonNull
  public final TextView tvWarehouseTransportNumber;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private LayoutShareMenuBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWarehouseShort, @NonNull ImageView ivMusicWarehouseSort,
      @NonNull ImageView ivScanArrow, @NonNull ImageView ivTransArrow,
      @NonNull RelativeLayout rlMenuWarehouseScan, @NonNull RelativeLayout rlMenuWarehouseShort,
      @NonNull RelativeLayout rlMenuWarehouseSort, @NonNull RelativeLayout rlMenuWarehouseTrans,
      @NonNull View shareBg, @NonNull TextView tvScan, @NonNull TextView tvShort,
      @NonNull TextView tvWarehouseSort, @NonNull TextView tvWarehouseTransportNumber) {
    this.rootView = rootView;
    this.flWarehouseShort = flWarehouseShort;
    this.ivMusicWarehouseSort = ivMusicWarehouseSort;
    this.ivScanArrow = ivScanArrow;
    this.ivTransArrow = ivTransArrow;
    this.rlMenuWarehouseScan = rlMenuWarehouseScan;
    this.rlMenuWarehouseShort = rlMenuWarehouseShort;
    this.rlMenuWarehouseSort = rlMenuWarehouseSort;
    this.rlMenuWarehouseTrans = rlMenuWarehouseTrans;
    this.shareBg = shareBg;
    this.tvScan = tvScan;
    this.tvShort = tvShort;
    this.tvWarehouseSort = tvWarehouseSort;
    this.tvWarehouseTransportNumber = tvWarehouseTransportNumber;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the inflater does not turn the root's layout_
   * attributes into layout parameters.
   */
  @NonNull
  public static LayoutShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout parameters. With true,
    // the inflater would return parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.layout_share_menu, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, root is already added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutShareMenuBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each successful lookup falls through to the return inside this block. break skips that
    // return and reaches the throw, with id still holding the ID that was not found. For example,
    // if iv_scan_arrow is absent, the first two lookups pass, id is R.id.iv_scan_arrow, and the
    // message ends with its name in the form package:id/iv_scan_arrow.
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

      id = R.id.share_bg;
      View shareBg = rootView.findViewById(id);
      if (shareBg == null) {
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

      return new LayoutShareMenuBinding((FrameLayout) rootView, flWarehouseShort,
          ivMusicWarehouseSort, ivScanArrow, ivTransArrow, rlMenuWarehouseScan, rlMenuWarehouseShort,
          rlMenuWarehouseSort, rlMenuWarehouseTrans, shareBg, tvScan, tvShort, tvWarehouseSort,
          tvWarehouseTransportNumber);
    }
    // Turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
