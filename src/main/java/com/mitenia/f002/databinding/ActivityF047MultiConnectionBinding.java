/*
 * Holds typed references to the views of the activity_f047_multi_connection layout, created either
 * by inflating that layout or by wrapping an existing tree through bind. bind resolves each
 * required view by id in a fixed order and wraps the included navigation header in an
 * ActivityHeadBlackBinding. It builds the instance only when no view is missing, and otherwise
 * throws with the first absent id. The recycler view is exposed as it is, and nothing here sets
 * its adapter or layout manager.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityF047MultiConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared and looked up as a TextView, not an ImageView, so code that uses this field gets
   * TextView methods. The layout must declare a TextView or a subclass for this id, or bind throws
   * a ClassCastException.
   */
  @NonNull
  public final TextView ivBluetoothManagementSwitch;

  @NonNull
  public final ImageView ivBluetoothMultiSwitch;

  @NonNull
  public final ConstraintLayout layoutBluetoothManagement;

  @NonNull
  public final ConstraintLayout layoutBluetoothMulti;

  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBluetoothManagementDetail;

  @NonNull
  public final TextView tvBluetoothManagementTitle;

  @NonNull
  public final TextView tvBluetoothMultiDetail;

  @NonNull
  public final TextView tvBluetoothMultiTitle;

  /**
   * Typed no narrower than View, so any widget class under these two ids will bind.
   */
  @NonNull
  public final View vBluetoothManagementLine;

  @NonNull
  public final View vBluetoothMultiLine;

  /**
   * Only bind calls this, and every argument is null-checked first. The many parameters of the
   * same type must stay in the order bind passes them.
   */
  private ActivityF047MultiConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivBluetoothManagementSwitch, @NonNull ImageView ivBluetoothMultiSwitch,
      @NonNull ConstraintLayout layoutBluetoothManagement,
      @NonNull ConstraintLayout layoutBluetoothMulti, @NonNull ActivityHeadBlackBinding navigation,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBluetoothManagementDetail,
      @NonNull TextView tvBluetoothManagementTitle, @NonNull TextView tvBluetoothMultiDetail,
      @NonNull TextView tvBluetoothMultiTitle, @NonNull View vBluetoothManagementLine,
      @NonNull View vBluetoothMultiLine) {
    this.rootView = rootView;
    this.ivBluetoothManagementSwitch = ivBluetoothManagementSwitch;
    this.ivBluetoothMultiSwitch = ivBluetoothMultiSwitch;
    this.layoutBluetoothManagement = layoutBluetoothManagement;
    this.layoutBluetoothMulti = layoutBluetoothMulti;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.tvBluetoothManagementDetail = tvBluetoothManagementDetail;
    this.tvBluetoothManagementTitle = tvBluetoothManagementTitle;
    this.tvBluetoothMultiDetail = tvBluetoothMultiDetail;
    this.tvBluetoothMultiTitle = tvBluetoothMultiTitle;
    this.vBluetoothManagementLine = vBluetoothManagementLine;
    this.vBluetoothMultiLine = vBluetoothMultiLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF047MultiConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF047MultiConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done by hand so that bind gets the
    // layout's root rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_f047_multi_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF047MultiConnectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // A null from any lookup jumps past the return to the throw while id still holds that lookup's
    // id, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.iv_bluetooth_management_switch;
      TextView ivBluetoothManagementSwitch = rootView.findViewById(id);
      if (ivBluetoothManagementSwitch == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_switch;
      ImageView ivBluetoothMultiSwitch = rootView.findViewById(id);
      if (ivBluetoothMultiSwitch == null) {
        break missingId;
      }

      id = R.id.layout_bluetooth_management;
      ConstraintLayout layoutBluetoothManagement = rootView.findViewById(id);
      if (layoutBluetoothManagement == null) {
        break missingId;
      }

      id = R.id.layout_bluetooth_multi;
      ConstraintLayout layoutBluetoothMulti = rootView.findViewById(id);
      if (layoutBluetoothMulti == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before the remaining lookups, so
      // that work is done even if a later view turns out to be missing.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_management_detail;
      TextView tvBluetoothManagementDetail = rootView.findViewById(id);
      if (tvBluetoothManagementDetail == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_management_title;
      TextView tvBluetoothManagementTitle = rootView.findViewById(id);
      if (tvBluetoothManagementTitle == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_detail;
      TextView tvBluetoothMultiDetail = rootView.findViewById(id);
      if (tvBluetoothMultiDetail == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_title;
      TextView tvBluetoothMultiTitle = rootView.findViewById(id);
      if (tvBluetoothMultiTitle == null) {
        break missingId;
      }

      id = R.id.v_bluetooth_management_line;
      View vBluetoothManagementLine = rootView.findViewById(id);
      if (vBluetoothManagementLine == null) {
        break missingId;
      }

      id = R.id.v_bluetooth_multi_line;
      View vBluetoothMultiLine = rootView.findViewById(id);
      if (vBluetoothMultiLine == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout.
      return new ActivityF047MultiConnectionBinding((ConstraintLayout) rootView,
          ivBluetoothManagementSwitch, ivBluetoothMultiSwitch, layoutBluetoothManagement,
          layoutBluetoothMulti, binding_navigation, recyclerView, tvBluetoothManagementDetail,
          tvBluetoothManagementTitle, tvBluetoothMultiDetail, tvBluetoothMultiTitle,
          vBluetoothManagementLine, vBluetoothMultiLine);
    }
    // Turns the int id into its resource name for the message, for example a name ending in
    // id/recyclerView when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
