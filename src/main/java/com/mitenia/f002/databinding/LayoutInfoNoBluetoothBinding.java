/*
 * Wraps layout_info_no_bluetooth, a LinearLayout root with one Button, in typed fields. Either
 * inflate overload inflates the layout and calls bind. bind finds the button by id and returns the
 * binding, or throws naming the id if the button is absent.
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

/**
 * 开启蓝牙
 */
public final class LayoutInfoNoBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEnableBluetooth;

  private LayoutInfoNoBluetoothBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonEnableBluetooth) {
    this.rootView = rootView;
    this.buttonEnableBluetooth = buttonEnableBluetooth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoNoBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and has to be added to a view hierarchy
    // before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoNoBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_info_no_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoNoBluetoothBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_enable_bluetooth;
      Button buttonEnableBluetooth = rootView.findViewById(id);
      if (buttonEnableBluetooth == null) {
        break missingId;
      }

      // bind checks only the button's id. The root is cast to LinearLayout, which throws
      // ClassCastException for any other type.
      return new LayoutInfoNoBluetoothBinding((LinearLayout) rootView, buttonEnableBluetooth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
