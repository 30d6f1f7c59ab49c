/*
 * Binds the layout_data_select layout, exposing its DatePicker and two Buttons alongside the root
 * LinearLayout. inflate produces the view tree, optionally adds it to a parent, and passes it to
 * bind. bind looks up date_picker, date_picker_clean and date_picker_ok in that order. It throws a
 * NullPointerException naming the first one it cannot find, so a returned binding always has all
 * three views set.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * With final fields, one binding always refers to one set of views. After inflating the layout
 * again, a new instance from inflate or bind is needed.
 */
public final class LayoutDataSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button datePickerClean;

  @NonNull
  public final Button datePickerOk;

  private LayoutDataSelectBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
      @NonNull Button datePickerClean, @NonNull Button datePickerOk) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.datePickerClean = datePickerClean;
    this.datePickerOk = datePickerOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned root is the layout itself. A non-null parent
    // only shapes the root's layout params, and a true attachToParent then needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_data_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for the error message: if the DatePicker and both Buttons are all
      // missing, only date_picker is named.
      id = R.id.date_picker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.date_picker_clean;
      Button datePickerClean = rootView.findViewById(id);
      if (datePickerClean == null) {
        break missingId;
      }

      id = R.id.date_picker_ok;
      Button datePickerOk = rootView.findViewById(id);
      if (datePickerOk == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. datePickerClean and datePickerOk share
      // the Button type, so swapping them would compile but attach each field to the other button.
      return new LayoutDataSelectBinding((LinearLayout) rootView, datePicker, datePickerClean,
          datePickerOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
