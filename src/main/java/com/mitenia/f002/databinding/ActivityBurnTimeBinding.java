/*
 * Maps the views of the activity_burn_time layout to typed final fields under a LinearLayout root:
 * seven day buttons, an ll_time container, two PickerView fields and a save text view. inflate
 * builds the tree and passes its root to bind. bind looks up each id beneath that root and either
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find. Lookups run in field order, which sorts the day buttons alphabetically by day name
 * rather than by weekday.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.PickerView;

public final class ActivityBurnTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBurntimeFri;

  @NonNull
  public final Button btnBurntimeMon;

  @NonNull
  public final Button btnBurntimeSat;

  @NonNull
  public final Button btnBurntimeSun;

  @NonNull
  public final Button btnBurntimeThu;

  @NonNull
  public final Button btnBurntimeTue;

  @NonNull
  public final Button btnBurntimeWed;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Both picker fields are typed PickerView, so the views found for pv_hour and pv_minute must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PickerView pvHour;

  @NonNull
  public final PickerView pvMinute;

  @NonNull
  public final TextView tvBurntimeSave;

  private ActivityBurnTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnBurntimeFri,
      @NonNull Button btnBurntimeMon, @NonNull Button btnBurntimeSat, @NonNull Button btnBurntimeSun,
      @NonNull Button btnBurntimeThu, @NonNull Button btnBurntimeTue, @NonNull Button btnBurntimeWed,
      @NonNull LinearLayout llTime, @NonNull PickerView pvHour, @NonNull PickerView pvMinute,
      @NonNull TextView tvBurntimeSave) {
    this.rootView = rootView;
    this.btnBurntimeFri = btnBurntimeFri;
    this.btnBurntimeMon = btnBurntimeMon;
    this.btnBurntimeSat = btnBurntimeSat;
    this.btnBurntimeSun = btnBurntimeSun;
    this.btnBurntimeThu = btnBurntimeThu;
    this.btnBurntimeTue = btnBurntimeTue;
    this.btnBurntimeWed = btnBurntimeWed;
    this.llTime = llTime;
    this.pvHour = pvHour;
    this.pvMinute = pvMinute;
    this.tvBurntimeSave = tvBurntimeSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind; every named field was found among its descendants
    // at bind time.
    return rootView;
  }

  @NonNull
  public static ActivityBurnTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBurnTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is always the inflated LinearLayout and never
    // the parent. Attachment happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_burn_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBurnTimeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    // Checks follow field order. If the Monday and Saturday buttons are both missing, the break at
    // btn_burntime_mon fires first and the error names only that id.
    missingId: {
      id = R.id.btn_burntime_fri;
      Button btnBurntimeFri = rootView.findViewById(id);
      if (btnBurntimeFri == null) {
        break missingId;
      }

      id = R.id.btn_burntime_mon;
      Button btnBurntimeMon = rootView.findViewById(id);
      if (btnBurntimeMon == null) {
        break missingId;
      }

      id = R.id.btn_burntime_sat;
      Button btnBurntimeSat = rootView.findViewById(id);
      if (btnBurntimeSat == null) {
        break missingId;
      }

      id = R.id.btn_burntime_sun;
      Button btnBurntimeSun = rootView.findViewById(id);
      if (btnBurntimeSun == null) {
        break missingId;
      }

      id = R.id.btn_burntime_thu;
      Button btnBurntimeThu = rootView.findViewById(id);
      if (btnBurntimeThu == null) {
        break missingId;
      }

      id = R.id.btn_burntime_tue;
      Button btnBurntimeTue = rootView.findViewById(id);
      if (btnBurntimeTue == null) {
        break missingId;
      }

      id = R.id.btn_burntime_wed;
      Button btnBurntimeWed = rootView.findViewById(id);
      if (btnBurntimeWed == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.pv_hour;
      PickerView pvHour = rootView.findViewById(id);
      if (pvHour == null) {
        break missingId;
      }

      id = R.id.pv_minute;
      PickerView pvMinute = rootView.findViewById(id);
      if (pvMinute == null) {
        break missingId;
      }

      id = R.id.tv_burntime_save;
      TextView tvBurntimeSave = rootView.findViewById(id);
      if (tvBurntimeSave == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast requires the root to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new ActivityBurnTimeBinding((LinearLayout) rootView, btnBurntimeFri, btnBurntimeMon,
          btnBurntimeSat, btnBurntimeSun, btnBurntimeThu, btnBurntimeTue, btnBurntimeWed, llTime,
          pvHour, pvMinute, tvBurntimeSave);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
