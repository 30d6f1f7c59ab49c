/*
 * Binds the more-settings screen: a firmware row and a more-setting row, each with a title, detail
 * or hint text and a divider, plus the navigation header. Callers get an instance from either
 * inflate method or from bind on an existing view. bind resolves each snake_case ID in a fixed
 * order into a camelCase field and throws at the first one it cannot find. The header is handed to
 * ActivityHeadBlackBinding.bind and kept as that nested binding.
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

public final class ActivityF49MoreSettingBinding implements ViewBinding {
  /**
   * Top view, filled by casting bind's argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The row container at R.id.layout_firmware.
   */
  @NonNull
  public final ConstraintLayout layoutFirmware;

  @NonNull
  public final ConstraintLayout layoutMoreSetting;

  /**
   * Header at R.id.navigation, held as its own binding so that its child views are reached through
   * it.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final TextView firmwareDetail;

  @NonNull
  public final TextView firmwareTitle;

  @NonNull
  public final TextView moreSetting;

  @NonNull
  public final TextView moreSettingHint;

  /**
   * Bound to R.id.tv_round.
   */
  @NonNull
  public final TextView round;

  @NonNull
  public final View firmwareLine;

  /**
   * Bound to R.id.v_more_setting; the ID has no line suffix, unlike v_firmware_line.
   */
  @NonNull
  public final View moreSettingLine;

  private ActivityF49MoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutFirmware, @NonNull ConstraintLayout layoutMoreSetting,
      @NonNull ActivityHeadBlackBinding navigation, @NonNull TextView firmwareDetail,
      @NonNull TextView firmwareTitle, @NonNull TextView moreSetting,
      @NonNull TextView moreSettingHint, @NonNull TextView round, @NonNull View firmwareLine,
      @NonNull View moreSettingLine) {
    this.root = rootView;
    this.layoutFirmware = layoutFirmware;
    this.layoutMoreSetting = layoutMoreSetting;
    this.navigation = navigation;
    this.firmwareDetail = firmwareDetail;
    this.firmwareTitle = firmwareTitle;
    this.moreSetting = moreSetting;
    this.moreSettingHint = moreSettingHint;
    this.round = round;
    this.firmwareLine = firmwareLine;
    this.moreSettingLine = moreSettingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityF49MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF49MoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here; attaching is done separately by addView
    // so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_f49_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF49MoreSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before it runs, so a break from this block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.layout_firmware;
      ConstraintLayout layoutFirmware = rootView.findViewById(R.id.layout_firmware);
      if (layoutFirmware == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout layoutMoreSetting = rootView.findViewById(R.id.layout_more_setting);
      if (layoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }
      // Runs only after the navigation view is known to exist.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.tv_firmware_detail;
      TextView firmwareDetail = rootView.findViewById(R.id.tv_firmware_detail);
      if (firmwareDetail == null) {
        break missingId;
      }

      id = R.id.tv_firmware_title;
      TextView firmwareTitle = rootView.findViewById(R.id.tv_firmware_title);
      if (firmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView moreSetting = rootView.findViewById(R.id.tv_more_setting);
      if (moreSetting == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView moreSettingHint = rootView.findViewById(R.id.tv_more_setting_hint);
      if (moreSettingHint == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView round = rootView.findViewById(R.id.tv_round);
      if (round == null) {
        break missingId;
      }

      id = R.id.v_firmware_line;
      View firmwareLine = rootView.findViewById(R.id.v_firmware_line);
      if (firmwareLine == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View moreSettingLine = rootView.findViewById(R.id.v_more_setting);
      if (moreSettingLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityF49MoreSettingBinding((LinearLayout) rootView, layoutFirmware,
          layoutMoreSetting, binding_navigation, firmwareDetail, firmwareTitle, moreSetting,
          moreSettingHint, round, firmwareLine, moreSettingLine);
    }
    // Example: if tv_round is missing, id equals R.id.tv_round, the message ends with its
    // package:id/tv_round name, and the two divider lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
