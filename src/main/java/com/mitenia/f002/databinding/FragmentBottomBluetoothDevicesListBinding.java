/*
 * Gives typed access to the three child views of the fragment_bottom_bluetooth_devices_list
 * layout, a LinearLayout, a ProgressBar and a RecyclerView, under a ConstraintLayout root. inflate
 * inflates the layout and hands the root to bind, which looks each view up by id and returns a
 * binding only if all three exist.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentBottomBluetoothDevicesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutScanStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBottomBluetoothDevicesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutScanStatus, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutScanStatus = layoutScanStatus;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomBluetoothDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomBluetoothDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below is called on null and throws
    // NullPointerException; with false, the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_bottom_bluetooth_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomBluetoothDevicesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The search stops at the first missing id, so if layout_scan_status is absent the message
      // names it, and progress_bar and recycler_view are not looked up.
      id = R.id.layout_scan_status;
      LinearLayout layoutScanStatus = (LinearLayout) rootView.findViewById(id);
      if (layoutScanStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentBottomBluetoothDevicesListBinding((ConstraintLayout) rootView,
          layoutScanStatus, progressBar, recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
