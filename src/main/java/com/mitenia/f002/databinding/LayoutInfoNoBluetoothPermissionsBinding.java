/*
 * Wraps a permission-prompt layout whose LinearLayout root holds two buttons, and exposes those
 * buttons as final fields. Both inflate overloads end in bind, which looks each button up by id
 * once. If either button is absent, bind throws with that id's resource name, so a binding never
 * holds a null field. getRoot returns the same LinearLayout that bind received, for the caller to
 * place on screen.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutInfoNoBluetoothPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionGrantBluetoothPermission;

  @NonNull
  public final Button actionPermissionSettings;

  private LayoutInfoNoBluetoothPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionGrantBluetoothPermission, @NonNull Button actionPermissionSettings) {
    this.rootView = rootView;
    this.actionGrantBluetoothPermission = actionGrantBluetoothPermission;
    this.actionPermissionSettings = actionPermissionSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoNoBluetoothPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoNoBluetoothPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // addView below does the attaching; passing attachToParent true with a null parent therefore
    // throws at parent.addView.
    View root = inflater.inflate(R.layout.layout_info_no_bluetooth_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoNoBluetoothPermissionsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path below, and
    // only a pass where every lookup succeeds reaches the return.
    missingId: {
      id = R.id.action_grant_bluetooth_permission;
      Button actionGrantBluetoothPermission = rootView.findViewById(id);
      if (actionGrantBluetoothPermission == null) {
        break missingId;
      }

      id = R.id.action_permission_settings;
      Button actionPermissionSettings = rootView.findViewById(id);
      if (actionPermissionSettings == null) {
        break missingId;
      }

      return new LayoutInfoNoBluetoothPermissionsBinding((LinearLayout) rootView,
          actionGrantBluetoothPermission, actionPermissionSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
