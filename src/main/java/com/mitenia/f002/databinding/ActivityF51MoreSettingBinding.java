/*
 * Collects the required views of the activity_f51_more_setting layout into one object, with a
 * final typed field per view, so callers reach them without repeated lookups. Both inflate methods
 * build the layout and then hand its root to bind, which can also be called directly on a root
 * that is already inflated. bind looks up every id in a fixed order and either builds the object
 * or throws on the first absent view. The header is held as its own ActivityHeadBlackBinding
 * rather than as a raw view.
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
 * Instances come only from bind through the private constructor, so every field is non-null and
 * assigned exactly once.
 */
public final class ActivityF51MoreSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout f51MoreSettingLayoutFirmware;

  @NonNull
  public final ConstraintLayout f51MoreSettingLayoutMoreSetting;

  /**
   * Holds a nested binding, not a view: bind finds the view with id navigation and passes it to
   * ActivityHeadBlackBinding.bind as that binding's root.
   */
  @NonNull
  public final ActivityHeadBlackBinding f51MoreSettingNavigation;

  @NonNull
  public final TextView f51MoreSettingTvFirmwareDetail;

  @NonNull
  public final TextView f51MoreSettingTvFirmwareTitle;

  @NonNull
  public final TextView f51MoreSettingTvMoreSetting;

  @NonNull
  public final TextView f51MoreSettingTvMoreSettingHint;

  @NonNull
  public final TextView f51MoreSettingTvRound;

  @NonNull
  public final View f51MoreSettingVFirmwareLine;

  @NonNull
  public final View f51MoreSettingVMoreSetting;

  private ActivityF51MoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout f51MoreSettingLayoutFirmware,
      @NonNull ConstraintLayout f51MoreSettingLayoutMoreSetting,
      @NonNull ActivityHeadBlackBinding f51MoreSettingNavigation,
      @NonNull TextView f51MoreSettingTvFirmwareDetail,
      @NonNull TextView f51MoreSettingTvFirmwareTitle,
      @NonNull TextView f51MoreSettingTvMoreSetting,
      @NonNull TextView f51MoreSettingTvMoreSettingHint, @NonNull TextView f51MoreSettingTvRound,
      @NonNull View f51MoreSettingVFirmwareLine, @NonNull View f51MoreSettingVMoreSetting) {
    this.rootView = rootView;
    this.f51MoreSettingLayoutFirmware = f51MoreSettingLayoutFirmware;
    this.f51MoreSettingLayoutMoreSetting = f51MoreSettingLayoutMoreSetting;
    this.f51MoreSettingNavigation = f51MoreSettingNavigation;
    this.f51MoreSettingTvFirmwareDetail = f51MoreSettingTvFirmwareDetail;
    this.f51MoreSettingTvFirmwareTitle = f51MoreSettingTvFirmwareTitle;
    this.f51MoreSettingTvMoreSetting = f51MoreSettingTvMoreSetting;
    this.f51MoreSettingTvMoreSettingHint = f51MoreSettingTvMoreSettingHint;
    this.f51MoreSettingTvRound = f51MoreSettingTvRound;
    this.f51MoreSettingVFirmwareLine = f51MoreSettingVFirmwareLine;
    this.f51MoreSettingVMoreSetting = f51MoreSettingVMoreSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF51MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF51MoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params from
    // it without attaching. Attaching happens below only when asked for, and then parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_f51_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id throws rather than returning
    // a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static ActivityF51MoreSettingBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.layout_firmware;
      ConstraintLayout f51MoreSettingLayoutFirmware = rootView.findViewById(R.id.layout_firmware);
      if (f51MoreSettingLayoutFirmware == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout f51MoreSettingLayoutMoreSetting = rootView.findViewById(R.id.layout_more_setting);
      if (f51MoreSettingLayoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.navigation;
      // Found as a plain View and checked for null before it is wrapped, so a missing header is
      // reported under the id navigation.
      View f51MoreSettingNavigation = rootView.findViewById(R.id.navigation);
      if (f51MoreSettingNavigation == null) {
        break missingId;
      }
      ActivityHeadBlackBinding binding_f51MoreSettingNavigation = ActivityHeadBlackBinding.bind(f51MoreSettingNavigation);

      id = R.id.tv_firmware_detail;
      TextView f51MoreSettingTvFirmwareDetail = rootView.findViewById(R.id.tv_firmware_detail);
      if (f51MoreSettingTvFirmwareDetail == null) {
        break missingId;
      }

      id = R.id.tv_firmware_title;
      TextView f51MoreSettingTvFirmwareTitle = rootView.findViewById(R.id.tv_firmware_title);
      if (f51MoreSettingTvFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView f51MoreSettingTvMoreSetting = rootView.findViewById(R.id.tv_more_setting);
      if (f51MoreSettingTvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView f51MoreSettingTvMoreSettingHint = rootView.findViewById(R.id.tv_more_setting_hint);
      if (f51MoreSettingTvMoreSettingHint == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView f51MoreSettingTvRound = rootView.findViewById(R.id.tv_round);
      if (f51MoreSettingTvRound == null) {
        break missingId;
      }

      id = R.id.v_firmware_line;
      View f51MoreSettingVFirmwareLine = rootView.findViewById(R.id.v_firmware_line);
      if (f51MoreSettingVFirmwareLine == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View f51MoreSettingVMoreSetting = rootView.findViewById(R.id.v_more_setting);
      if (f51MoreSettingVMoreSetting == null) {
        break missingId;
      }

      // The cast requires the layout's outer view to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityF51MoreSettingBinding((LinearLayout) rootView,
          f51MoreSettingLayoutFirmware, f51MoreSettingLayoutMoreSetting, binding_f51MoreSettingNavigation,
          f51MoreSettingTvFirmwareDetail, f51MoreSettingTvFirmwareTitle, f51MoreSettingTvMoreSetting,
          f51MoreSettingTvMoreSettingHint, f51MoreSettingTvRound, f51MoreSettingVFirmwareLine,
          f51MoreSettingVMoreSetting);
    }
    // Example: if layout_firmware and layout_more_setting are found but navigation is not, id
    // equals R.id.navigation, and the message ends with that id's full name in the form
    // package:id/navigation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
