/*
 * Gathers the required views of the activity_f53_more_setting layout into one object that exposes
 * a final, typed field for each of them. Inflating through either inflate method always finishes
 * in bind, and bind can also wrap a root that was inflated elsewhere. bind resolves the ids one at
 * a time in a set order and throws as soon as one is absent, so no partly filled object is ever
 * returned. The included header is exposed as an ActivityHeadBlackBinding instead of a bare view.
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

/**
 * Built only by bind through the private constructor, so callers can rely on every field being
 * non-null and never reassigned.
 */
public final class ActivityF53MoreSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout f53MoreSettingLayoutFirmware;

  @NonNull
  public final ConstraintLayout f53MoreSettingLayoutMoreSetting;

  /**
   * Nested binding over the view with id navigation, made by ActivityHeadBlackBinding.bind with
   * that view as its root.
   */
  @NonNull
  public final ActivityHeadBlackBinding f53MoreSettingNavigation;

  @NonNull
  public final TextView f53MoreSettingTvFirmwareDetail;

  @NonNull
  public final TextView f53MoreSettingTvFirmwareTitle;

  @NonNull
  public final TextView f53MoreSettingTvMoreSetting;

  @NonNull
  public final TextView f53MoreSettingTvMoreSettingHint;

  @NonNull
  public final TextView f53MoreSettingTvRound;

  @NonNull
  public final View f53MoreSettingVFirmwareLine;

  @NonNull
  public final View f53MoreSettingVMoreSetting;

  private ActivityF53MoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout f53MoreSettingLayoutFirmware,
      @NonNull ConstraintLayout f53MoreSettingLayoutMoreSetting,
      @NonNull ActivityHeadBlackBinding f53MoreSettingNavigation,
      @NonNull TextView f53MoreSettingTvFirmwareDetail,
      @NonNull TextView f53MoreSettingTvFirmwareTitle,
      @NonNull TextView f53MoreSettingTvMoreSetting,
      @NonNull TextView f53MoreSettingTvMoreSettingHint, @NonNull TextView f53MoreSettingTvRound,
      @NonNull View f53MoreSettingVFirmwareLine, @NonNull View f53MoreSettingVMoreSetting) {
    this.rootView = rootView;
    this.f53MoreSettingLayoutFirmware = f53MoreSettingLayoutFirmware;
    this.f53MoreSettingLayoutMoreSetting = f53MoreSettingLayoutMoreSetting;
    this.f53MoreSettingNavigation = f53MoreSettingNavigation;
    this.f53MoreSettingTvFirmwareDetail = f53MoreSettingTvFirmwareDetail;
    this.f53MoreSettingTvFirmwareTitle = f53MoreSettingTvFirmwareTitle;
    this.f53MoreSettingTvMoreSetting = f53MoreSettingTvMoreSetting;
    this.f53MoreSettingTvMoreSettingHint = f53MoreSettingTvMoreSettingHint;
    this.f53MoreSettingTvRound = f53MoreSettingTvRound;
    this.f53MoreSettingVFirmwareLine = f53MoreSettingVFirmwareLine;
    this.f53MoreSettingVMoreSetting = f53MoreSettingVMoreSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF53MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF53MoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can produce fitting layout params, while attaching is
    // left off. The code below attaches on request, which needs a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_f53_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A required id missing from the inflated layout makes this call throw, so inflate never
    // returns an incomplete binding.
    return bind(root);
  }

  @NonNull
  public static ActivityF53MoreSettingBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.layout_firmware;
      ConstraintLayout f53MoreSettingLayoutFirmware = rootView.findViewById(R.id.layout_firmware);
      if (f53MoreSettingLayoutFirmware == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout f53MoreSettingLayoutMoreSetting = rootView.findViewById(R.id.layout_more_setting);
      if (f53MoreSettingLayoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.navigation;
      // Fetched as a plain View and null-checked first, so a missing header is reported under
      // navigation before the nested binding is built.
      View f53MoreSettingNavigation = rootView.findViewById(R.id.navigation);
      if (f53MoreSettingNavigation == null) {
        break missingId;
      }
      ActivityHeadBlackBinding binding_f53MoreSettingNavigation = ActivityHeadBlackBinding.bind(f53MoreSettingNavigation);

      id = R.id.tv_firmware_detail;
      TextView f53MoreSettingTvFirmwareDetail = rootView.findViewById(R.id.tv_firmware_detail);
      if (f53MoreSettingTvFirmwareDetail == null) {
        break missingId;
      }

      id = R.id.tv_firmware_title;
      TextView f53MoreSettingTvFirmwareTitle = rootView.findViewById(R.id.tv_firmware_title);
      if (f53MoreSettingTvFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView f53MoreSettingTvMoreSetting = rootView.findViewById(R.id.tv_more_setting);
      if (f53MoreSettingTvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView f53MoreSettingTvMoreSettingHint = rootView.findViewById(R.id.tv_more_setting_hint);
      if (f53MoreSettingTvMoreSettingHint == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView f53MoreSettingTvRound = rootView.findViewById(R.id.tv_round);
      if (f53MoreSettingTvRound == null) {
        break missingId;
      }

      id = R.id.v_firmware_line;
      View f53MoreSettingVFirmwareLine = rootView.findViewById(R.id.v_firmware_line);
      if (f53MoreSettingVFirmwareLine == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View f53MoreSettingVMoreSetting = rootView.findViewById(R.id.v_more_setting);
      if (f53MoreSettingVMoreSetting == null) {
        break missingId;
      }

      // Assumes the outer view of the layout is a LinearLayout; any other root type fails this
      // cast with ClassCastException even though every lookup succeeded.
      return new ActivityF53MoreSettingBinding((LinearLayout) rootView,
          f53MoreSettingLayoutFirmware, f53MoreSettingLayoutMoreSetting, binding_f53MoreSettingNavigation,
          f53MoreSettingTvFirmwareDetail, f53MoreSettingTvFirmwareTitle, f53MoreSettingTvMoreSetting,
          f53MoreSettingTvMoreSettingHint, f53MoreSettingTvRound, f53MoreSettingVFirmwareLine,
          f53MoreSettingVMoreSetting);
    }
    // Example: if every lookup up to tv_round succeeds and v_firmware_line returns null, id is
    // R.id.v_firmware_line, and the message carries its full name in the form
    // package:id/v_firmware_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
