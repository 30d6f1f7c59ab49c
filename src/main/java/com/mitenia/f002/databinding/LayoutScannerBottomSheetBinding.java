/*
 * Binds the views of layout_scanner_bottom_sheet: a LinearLayout with ID layout_scan_status, a
 * progress bar, a RecyclerView and four included layouts, each wrapped in its own child binding.
 * Either inflate overload builds the layout and passes the root to bind, which checks each ID in
 * order and stops at the first one not found. Included layouts are found as plain Views and handed
 * to the child class's bind. Callers reach their inner views through fields such as noDevices
 * rather than through this class.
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

public final class LayoutScannerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child binding for the view with ID bluetooth_off. The other three Layout...Binding fields work
   * the same way, each with its own ID.
   */
  @NonNull
  public final LayoutInfoNoBluetoothBinding bluetoothOff;

  @NonNull
  public final LinearLayout layoutScanStatus;

  @NonNull
  public final LayoutInfoNoBluetoothPermissionsBinding noBluetoothPermissions;

  @NonNull
  public final LayoutInfoNoDevicesBinding noDevices;

  @NonNull
  public final LayoutInfoNoLocationPermissionBinding noLocationPermission;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutScannerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutInfoNoBluetoothBinding bluetoothOff,
      @NonNull LinearLayout layoutScanStatus,
      @NonNull LayoutInfoNoBluetoothPermissionsBinding noBluetoothPermissions,
      @NonNull LayoutInfoNoDevicesBinding noDevices,
      @NonNull LayoutInfoNoLocationPermissionBinding noLocationPermission,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bluetoothOff = bluetoothOff;
    this.layoutScanStatus = layoutScanStatus;
    this.noBluetoothPermissions = noBluetoothPermissions;
    this.noDevices = noDevices;
    this.noLocationPermission = noLocationPermission;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScannerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params and returns this
    // layout's root rather than parent, which bind relies on. A true attachToParent then calls
    // addView on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.layout_scanner_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScannerBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Checks run in the order the fields are listed. The first null breaks out with id still set
    // to that view's ID, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.bluetooth_off;
      View bluetoothOff = rootView.findViewById(id);
      if (bluetoothOff == null) {
        break missingId;
      }
      // The child binding is built as soon as its view is found, before the later IDs are checked.
      // Its own bind therefore runs even if a later check here fails.
      LayoutInfoNoBluetoothBinding binding_bluetoothOff = LayoutInfoNoBluetoothBinding.bind(bluetoothOff);

      id = R.id.layout_scan_status;
      LinearLayout layoutScanStatus = rootView.findViewById(id);
      if (layoutScanStatus == null) {
        break missingId;
      }

      id = R.id.no_bluetooth_permissions;
      View noBluetoothPermissions = rootView.findViewById(id);
      if (noBluetoothPermissions == null) {
        break missingId;
      }
      LayoutInfoNoBluetoothPermissionsBinding binding_noBluetoothPermissions = LayoutInfoNoBluetoothPermissionsBinding.bind(noBluetoothPermissions);

      id = R.id.no_devices;
      View noDevices = rootView.findViewById(id);
      if (noDevices == null) {
        break missingId;
      }
      LayoutInfoNoDevicesBinding binding_noDevices = LayoutInfoNoDevicesBinding.bind(noDevices);

      id = R.id.no_location_permission;
      View noLocationPermission = rootView.findViewById(id);
      if (noLocationPermission == null) {
        break missingId;
      }
      LayoutInfoNoLocationPermissionBinding binding_noLocationPermission = LayoutInfoNoLocationPermissionBinding.bind(noLocationPermission);

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutScannerBottomSheetBinding((ConstraintLayout) rootView, binding_bluetoothOff,
          layoutScanStatus, binding_noBluetoothPermissions, binding_noDevices,
          binding_noLocationPermission, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
