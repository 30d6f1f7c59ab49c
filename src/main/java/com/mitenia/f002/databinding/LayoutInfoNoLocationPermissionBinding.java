/*
 * Binds a location-permission layout: a LinearLayout root with a grant button and a settings
 * button, both exposed as final fields. The one-argument inflate passes a null parent to the
 * three-argument one. Both hand the inflated root to bind, which needs both ids present under that
 * root. It throws a NullPointerException naming the first absent id.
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

public final class LayoutInfoNoLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGrantLocationPermission;

  @NonNull
  public final Button buttonPermissionSettings;

  private LayoutInfoNoLocationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGrantLocationPermission, @NonNull Button buttonPermissionSettings) {
    this.rootView = rootView;
    this.buttonGrantLocationPermission = buttonGrantLocationPermission;
    this.buttonPermissionSettings = buttonPermissionSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoNoLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoNoLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always saying false to attach means the root's layout parameters come
    // from parent's type, yet the root joins parent only through addView, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.layout_info_no_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoNoLocationPermissionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button_grant_location_permission;
      Button buttonGrantLocationPermission = rootView.findViewById(id);
      if (buttonGrantLocationPermission == null) {
        break missingId;
      }

      id = R.id.button_permission_settings;
      Button buttonPermissionSettings = rootView.findViewById(id);
      if (buttonPermissionSettings == null) {
        break missingId;
      }

      // A root that is not a LinearLayout still passes both lookups and then fails at this cast
      // with ClassCastException, not with the missing-view error.
      return new LayoutInfoNoLocationPermissionBinding((LinearLayout) rootView,
          buttonGrantLocationPermission, buttonPermissionSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
