/*
 * Holds typed references to the views with ids in the activity_f041_more_setting layout. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up each id in a
 * fixed order and wraps the view with id navigation in an ActivityHeadBlackBinding. It builds the
 * object through the private constructor only when every lookup succeeds; otherwise it throws,
 * naming the first absent id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityF041MoreSettingBinding implements ViewBinding {
  /**
   * The top view here is a LinearLayout, unlike the ConstraintLayout roots of the OTA screens, so
   * getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutFirmware;

  @NonNull
  public final ConstraintLayout layoutMoreSetting;

  /**
   * A nested binding over the header view, so the header's children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvFirmwareDetail;

  @NonNull
  public final TextView tvFirmwareTitle;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvMoreSettingHint;

  /**
   * Held as a plain View, so callers get only the View API for it; vMoreSetting is typed the same
   * way.
   */
  @NonNull
  public final View vFirmwareLine;

  @NonNull
  public final View vMoreSetting;

  private ActivityF041MoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutFirmware, @NonNull ConstraintLayout layoutMoreSetting,
      @NonNull ActivityHeadBlackBinding navigation, @NonNull TextView tvCircle,
      @NonNull TextView tvFirmwareDetail, @NonNull TextView tvFirmwareTitle,
      @NonNull TextView tvMoreSetting, @NonNull TextView tvMoreSettingHint,
      @NonNull View vFirmwareLine, @NonNull View vMoreSetting) {
    this.rootView = rootView;
    this.layoutFirmware = layoutFirmware;
    this.layoutMoreSetting = layoutMoreSetting;
    this.navigation = navigation;
    this.tvCircle = tvCircle;
    this.tvFirmwareDetail = tvFirmwareDetail;
    this.tvFirmwareTitle = tvFirmwareTitle;
    this.tvMoreSetting = tvMoreSetting;
    this.tvMoreSettingHint = tvMoreSettingHint;
    this.vFirmwareLine = vFirmwareLine;
    this.vMoreSetting = vMoreSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF041MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF041MoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always receives the layout's own top view
    // even when attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_f041_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF041MoreSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup. For example, if tv_more_setting were absent, the six
    // lookups before it succeed, id holds R.id.tv_more_setting at the break, and that name reaches
    // the exception.
    missingId: {
      id = R.id.layout_firmware;
      ConstraintLayout layoutFirmware = rootView.findViewById(id);
      if (layoutFirmware == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout layoutMoreSetting = rootView.findViewById(id);
      if (layoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // The header view is wrapped as soon as it is found, so the field exposes a nested binding
      // for its children rather than the raw view.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.tv_circle;
      TextView tvCircle = rootView.findViewById(id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_detail;
      TextView tvFirmwareDetail = rootView.findViewById(id);
      if (tvFirmwareDetail == null) {
        break missingId;
      }

      id = R.id.tv_firmware_title;
      TextView tvFirmwareTitle = rootView.findViewById(id);
      if (tvFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView tvMoreSetting = rootView.findViewById(id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView tvMoreSettingHint = rootView.findViewById(id);
      if (tvMoreSettingHint == null) {
        break missingId;
      }

      id = R.id.v_firmware_line;
      View vFirmwareLine = rootView.findViewById(id);
      if (vFirmwareLine == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View vMoreSetting = rootView.findViewById(id);
      if (vMoreSetting == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. The cast fails with a
      // ClassCastException if rootView is not a LinearLayout.
      return new ActivityF041MoreSettingBinding((LinearLayout) rootView, layoutFirmware,
          layoutMoreSetting, binding_navigation, tvCircle, tvFirmwareDetail, tvFirmwareTitle,
          tvMoreSetting, tvMoreSettingHint, vFirmwareLine, vMoreSetting);
    }
    // Runs only after a break; the numeric id is resolved to its resource name, so the message
    // shows a name such as id/v_more_setting rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
