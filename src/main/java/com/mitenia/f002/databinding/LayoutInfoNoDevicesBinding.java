/*
 * Binds a layout whose LinearLayout root holds a location button and a nested LinearLayout, and
 * exposes both as final fields. inflate always ends in bind, which resolves the button first and
 * the nested layout second. If a view is not found, bind throws a NullPointerException that names
 * the first missing id.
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

public final class LayoutInfoNoDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEnableLocation;

  @NonNull
  public final LinearLayout noLocation;

  private LayoutInfoNoDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonEnableLocation, @NonNull LinearLayout noLocation) {
    this.rootView = rootView;
    this.buttonEnableLocation = buttonEnableLocation;
    this.noLocation = noLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoNoDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoNoDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_info_no_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoNoDevicesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookup order decides the error: if both ids are absent, the message names
      // button_enable_location, because its failed check breaks out before no_location is tried.
      id = R.id.button_enable_location;
      Button buttonEnableLocation = rootView.findViewById(id);
      if (buttonEnableLocation == null) {
        break missingId;
      }

      id = R.id.no_location;
      LinearLayout noLocation = rootView.findViewById(id);
      if (noLocation == null) {
        break missingId;
      }

      return new LayoutInfoNoDevicesBinding((LinearLayout) rootView, buttonEnableLocation,
          noLocation);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
