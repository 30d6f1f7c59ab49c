/*
 * Holds typed references to the views of the item_bluetooth_device layout so callers skip repeated
 * id lookups. Either inflate overload builds the view tree from the layout resource and hands its
 * root to bind. bind finds each child by id and passes the results to the private constructor.
 * bind can also be called directly on a root that is already inflated. Every public field is final
 * and points into the same tree that getRoot returns.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final RelativeLayout deviceContainer;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView deviceRssi;

  private ItemBluetoothDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceAddress, @NonNull RelativeLayout deviceContainer,
      @NonNull TextView deviceName, @NonNull ImageView deviceRssi) {
    this.rootView = rootView;
    this.deviceAddress = deviceAddress;
    this.deviceContainer = deviceContainer;
    this.deviceName = deviceName;
    this.deviceRssi = deviceRssi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the returned root is detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root, and
    // attaching is done by addView below. So parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.device_address;
      TextView deviceAddress = (TextView) rootView.findViewById(id);
      if (deviceAddress == null) {
        break missingId;
      }

      RelativeLayout deviceContainer = (RelativeLayout) rootView;

      id = R.id.device_name;
      TextView deviceName = (TextView) rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_rssi;
      ImageView deviceRssi = (ImageView) rootView.findViewById(id);
      if (deviceRssi == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout. Any other root
      // type throws ClassCastException here instead of the missing-view error.
      return new ItemBluetoothDeviceBinding((RelativeLayout) rootView, deviceAddress,
          deviceContainer, deviceName, deviceRssi);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message. For
    // example, a root that has device_address but lacks device_name passes the first check, stops
    // at the second, and reports the name of device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
