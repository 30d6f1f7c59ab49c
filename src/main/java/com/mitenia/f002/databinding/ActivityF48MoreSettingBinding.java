/*
 * Gives typed access to the views of the activity_f48_more_setting layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and passes its root to bind. bind finds
 * each required id in turn, wraps the navigation view in an ActivityHeadBlackBinding, and stores
 * every reference in final fields through the private constructor. A missing id makes bind throw
 * rather than return a partial binding.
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

public final class ActivityF48MoreSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout because bind casts the root it receives to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBluetoothMulti;

  @NonNull
  public final ConstraintLayout layoutFirmware;

  @NonNull
  public final ConstraintLayout layoutMoreSetting;

  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final TextView tvCleanMemory;

  @NonNull
  public final TextView tvFirmwareDetail;

  @NonNull
  public final TextView tvFirmwareTitle;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvMoreSettingHint;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvRound;

  /**
   * These three are held as plain View and looked up without a cast, so their class in the layout
   * can change without affecting bind, but callers get only View methods unless they cast.
   */
  @NonNull
  public final View vFirmwareLine;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMoreSetting;

  private ActivityF48MoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutBluetoothMulti, @NonNull ConstraintLayout layoutFirmware,
      @NonNull ConstraintLayout layoutMoreSetting, @NonNull ActivityHeadBlackBinding navigation,
      @NonNull TextView tvCleanMemory, @NonNull TextView tvFirmwareDetail,
      @NonNull TextView tvFirmwareTitle, @NonNull TextView tvMoreSetting,
      @NonNull TextView tvMoreSettingHint, @NonNull TextView tvReset, @NonNull TextView tvRound,
      @NonNull View vFirmwareLine, @NonNull View vLine, @NonNull View vMoreSetting) {
    this.rootView = rootView;
    this.layoutBluetoothMulti = layoutBluetoothMulti;
    this.layoutFirmware = layoutFirmware;
    this.layoutMoreSetting = layoutMoreSetting;
    this.navigation = navigation;
    this.tvCleanMemory = tvCleanMemory;
    this.tvFirmwareDetail = tvFirmwareDetail;
    this.tvFirmwareTitle = tvFirmwareTitle;
    this.tvMoreSetting = tvMoreSetting;
    this.tvMoreSettingHint = tvMoreSettingHint;
    this.tvReset = tvReset;
    this.tvRound = tvRound;
    this.vFirmwareLine = vFirmwareLine;
    this.vLine = vLine;
    this.vMoreSetting = vMoreSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF48MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller is responsible for
    // attaching getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48MoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind casts to
    // LinearLayout. Attaching, if asked for, is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_f48_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF48MoreSettingBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the first absent view. With
      // layout_firmware missing, the first lookup succeeds, the second breaks, and the message
      // names layout_firmware.
      id = R.id.layout_bluetooth_multi;
      ConstraintLayout layoutBluetoothMulti = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBluetoothMulti == null) {
        break missingId;
      }

      id = R.id.layout_firmware;
      ConstraintLayout layoutFirmware = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFirmware == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout layoutMoreSetting = (ConstraintLayout) rootView.findViewById(id);
      if (layoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // Built before the later views are checked, and dropped if any of them is missing.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      // Id names mix styles, such as tvCleanMemory and tv_firmware_detail, and each must match its
      // R.id name exactly; renaming one in the layout makes this reference fail at compile time.
      id = R.id.tvCleanMemory;
      TextView tvCleanMemory = (TextView) rootView.findViewById(id);
      if (tvCleanMemory == null) {
        break missingId;
      }

      id = R.id.tv_firmware_detail;
      TextView tvFirmwareDetail = (TextView) rootView.findViewById(id);
      if (tvFirmwareDetail == null) {
        break missingId;
      }

      id = R.id.tv_firmware_title;
      TextView tvFirmwareTitle = (TextView) rootView.findViewById(id);
      if (tvFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView tvMoreSetting = (TextView) rootView.findViewById(id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView tvMoreSettingHint = (TextView) rootView.findViewById(id);
      if (tvMoreSettingHint == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = (TextView) rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView tvRound = (TextView) rootView.findViewById(id);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.v_firmware_line;
      View vFirmwareLine = rootView.findViewById(id);
      if (vFirmwareLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View vMoreSetting = rootView.findViewById(id);
      if (vMoreSetting == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order; several parameters share the types
      // TextView and View, so a swapped pair would still compile.
      return new ActivityF48MoreSettingBinding((LinearLayout) rootView, layoutBluetoothMulti,
          layoutFirmware, layoutMoreSetting, binding_navigation, tvCleanMemory, tvFirmwareDetail,
          tvFirmwareTitle, tvMoreSetting, tvMoreSettingHint, tvReset, tvRound, vFirmwareLine, vLine,
          vMoreSetting);
    }
    // getResourceName gives the full package:type/entry name for the id left by the break, and
    // that name is thrown as a NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
