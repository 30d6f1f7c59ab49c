/*
 * Gives typed access to the views of the activity_f47_more_setting layout, with the same view set
 * as the other more-setting bindings. Each inflate overload builds the tree and calls bind on its
 * root. bind finds each id in a fixed order, wraps the navigation view in an
 * ActivityHeadBlackBinding, and builds the instance through the private constructor. If a view is
 * absent, bind throws a NullPointerException naming it, so no binding with a null field is ever
 * returned.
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

public final class ActivityF47MoreSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutFirmware;

  @NonNull
  public final ConstraintLayout layoutMoreSetting;

  /**
   * The nested header binding built from the view with id navigation; the raw view itself is not
   * kept.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final TextView tvFirmwareDetail;

  @NonNull
  public final TextView tvFirmwareTitle;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvMoreSettingHint;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final View vFirmwareLine;

  @NonNull
  public final View vMoreSetting;

  /**
   * Private, so instances come only from bind; the fields are assigned once and stay fixed for the
   * life of the binding.
   */
  private ActivityF47MoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutFirmware, @NonNull ConstraintLayout layoutMoreSetting,
      @NonNull ActivityHeadBlackBinding navigation, @NonNull TextView tvFirmwareDetail,
      @NonNull TextView tvFirmwareTitle, @NonNull TextView tvMoreSetting,
      @NonNull TextView tvMoreSettingHint, @NonNull TextView tvRound, @NonNull View vFirmwareLine,
      @NonNull View vMoreSetting) {
    this.rootView = rootView;
    this.layoutFirmware = layoutFirmware;
    this.layoutMoreSetting = layoutMoreSetting;
    this.navigation = navigation;
    this.tvFirmwareDetail = tvFirmwareDetail;
    this.tvFirmwareTitle = tvFirmwareTitle;
    this.tvMoreSetting = tvMoreSetting;
    this.tvMoreSettingHint = tvMoreSettingHint;
    this.tvRound = tvRound;
    this.vFirmwareLine = vFirmwareLine;
    this.vMoreSetting = vMoreSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Any tree that holds these ids can be bound; the search covers rootView and all of its
   * descendants.
   */
  @NonNull
  public static ActivityF47MoreSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the exception
    // code after the block.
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
      // Kept as a View only long enough to be wrapped on the next line; that wrapping runs before
      // the later lookups.
      View navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.tv_firmware_detail;
      TextView tvFirmwareDetail = rootView.findViewById(R.id.tv_firmware_detail);
      if (tvFirmwareDetail == null) {
        break missingId;
      }

      id = R.id.tv_firmware_title;
      TextView tvFirmwareTitle = rootView.findViewById(R.id.tv_firmware_title);
      if (tvFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView tvMoreSetting = rootView.findViewById(R.id.tv_more_setting);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView tvMoreSettingHint = rootView.findViewById(R.id.tv_more_setting_hint);
      if (tvMoreSettingHint == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView tvRound = rootView.findViewById(R.id.tv_round);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.v_firmware_line;
      View vFirmwareLine = rootView.findViewById(R.id.v_firmware_line);
      if (vFirmwareLine == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View vMoreSetting = rootView.findViewById(R.id.v_more_setting);
      if (vMoreSetting == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root of any type other than LinearLayout
      // throws ClassCastException at the cast.
      return new ActivityF47MoreSettingBinding((LinearLayout) rootView, layoutFirmware,
          layoutMoreSetting, binding_navigation, tvFirmwareDetail, tvFirmwareTitle, tvMoreSetting,
          tvMoreSettingHint, tvRound, vFirmwareLine, vMoreSetting);
    }
    // id was last set just before the lookup that failed; for example, a missing
    // layout_more_setting leaves id equal to R.id.layout_more_setting, and the message carries
    // that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityF47MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's declared layout parameters are discarded and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF47MoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the new root rather than parent, and attaching
    // is handled just below.
    View root = inflater.inflate(R.layout.activity_f47_more_setting, parent, false);
    // A null parent with attachToParent true fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
