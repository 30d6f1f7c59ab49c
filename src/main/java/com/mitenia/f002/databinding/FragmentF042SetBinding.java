/*
 * Binds the views of the fragment_f042_set layout, whose root is a FractionTranslateLayout, to
 * typed, final public fields. The two inflate overloads create the view tree and pass its root to
 * bind. bind fetches each required child by ID, in a set order, and passes them to the private
 * constructor. If a lookup comes back empty, it throws with the resource name of that ID instead
 * of returning a partial binding.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.FractionTranslateLayout;

/**
 * The private constructor makes bind the only way to get an instance. Its final fields fix the
 * binding to one view tree for its whole life.
 */
public final class FragmentF042SetBinding implements ViewBinding {
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final ImageView bluetoothMultiSwitch;

  @NonNull
  public final ImageView lowDelaySwitch;

  @NonNull
  public final ConstraintLayout bluetoothMultiLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headsetSoundLayout;

  @NonNull
  public final ConstraintLayout lowDelayLayout;

  @NonNull
  public final ConstraintLayout moreSettingLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView bluetoothMultiDetailText;

  @NonNull
  public final TextView bluetoothMultiTitleText;

  @NonNull
  public final TextView builtVoiceHintText;

  @NonNull
  public final TextView headsetSoundText;

  @NonNull
  public final TextView lowDelayDetailText;

  @NonNull
  public final TextView lowDelayTitleText;

  @NonNull
  public final TextView moreSettingText;

  @NonNull
  public final TextView moreSettingHintText;

  @NonNull
  public final TextView promptToneText;

  @NonNull
  public final View bluetoothMultiLine;

  @NonNull
  public final View headsetSoundLine;

  @NonNull
  public final View lowDelayLine;

  @NonNull
  public final View moreSettingLine;

  /**
   * The arguments are positional, and several run in same-typed groups: ConstraintLayout, TextView
   * and View. Reordering them at the call in bind would compile but attach fields to the wrong
   * views.
   */
  private FragmentF042SetBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ImageView ivBluetoothMultiSwitch, @NonNull ImageView ivLowDelaySwitch,
      @NonNull ConstraintLayout layoutBluetoothMulti, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutHeadsetSound, @NonNull ConstraintLayout layoutLowDelay,
      @NonNull ConstraintLayout layoutMoreSetting, @NonNull NestedScrollView nvContent,
      @NonNull TextView tvBluetoothMultiDetail, @NonNull TextView tvBluetoothMultiTitle,
      @NonNull TextView tvBuiltVoiceHint, @NonNull TextView tvHeadsetSound,
      @NonNull TextView tvLowDelayDetail, @NonNull TextView tvLowDelayTitle,
      @NonNull TextView tvMoreSetting, @NonNull TextView tvMoreSettingHint,
      @NonNull TextView tvPromptTone, @NonNull View vBluetoothMultiLine,
      @NonNull View vHeadsetSound, @NonNull View vLowDelay, @NonNull View vMoreSetting) {
    this.rootView = rootView;
    this.bluetoothMultiSwitch = ivBluetoothMultiSwitch;
    this.lowDelaySwitch = ivLowDelaySwitch;
    this.bluetoothMultiLayout = layoutBluetoothMulti;
    this.contentLayout = layoutContent;
    this.headsetSoundLayout = layoutHeadsetSound;
    this.lowDelayLayout = layoutLowDelay;
    this.moreSettingLayout = layoutMoreSetting;
    this.contentScrollView = nvContent;
    this.bluetoothMultiDetailText = tvBluetoothMultiDetail;
    this.bluetoothMultiTitleText = tvBluetoothMultiTitle;
    this.builtVoiceHintText = tvBuiltVoiceHint;
    this.headsetSoundText = tvHeadsetSound;
    this.lowDelayDetailText = tvLowDelayDetail;
    this.lowDelayTitleText = tvLowDelayTitle;
    this.moreSettingText = tvMoreSetting;
    this.moreSettingHintText = tvMoreSettingHint;
    this.promptToneText = tvPromptTone;
    this.bluetoothMultiLine = vBluetoothMultiLine;
    this.headsetSoundLine = vHeadsetSound;
    this.lowDelayLine = vLowDelay;
    this.moreSettingLine = vMoreSetting;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentF042SetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment. The root is created detached, and no parent-based layout
    // parameters are generated for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF042SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but the inflater is told not to attach.
    // The next step attaches it, so inflate keeps returning the layout's root.
    View root = inflater.inflate(R.layout.fragment_f042_set, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view still causes a throw at this
    // point.
    return bind(root);
  }

  @NonNull
  public static FragmentF042SetBinding bind(@NonNull View rootView) {
    // Updated before each lookup. After a failed lookup it keeps that ID, which is later turned
    // into a name for the error.
    int id;
    // The labeled block lets each null check jump straight to the error path. Only a run in which
    // every view is found reaches the return.
    missingId: {
      id = R.id.iv_bluetooth_multi_switch;
      // findViewById searches the root and its subtree and returns the first match. The result is
      // assigned to the declared type, so a view of another class with this ID raises a
      // ClassCastException.
      ImageView ivBluetoothMultiSwitch = rootView.findViewById(id);
      if (ivBluetoothMultiSwitch == null) {
        // The first missing view ends the search. For example, if layout_content is absent but the
        // two switches and layout_bluetooth_multi are present, id holds R.id.layout_content, and
        // later gaps go unreported.
        break missingId;
      }

      id = R.id.iv_low_delay_switch;
      ImageView ivLowDelaySwitch = rootView.findViewById(id);
      if (ivLowDelaySwitch == null) {
        break missingId;
      }

      id = R.id.layout_bluetooth_multi;
      ConstraintLayout layoutBluetoothMulti = rootView.findViewById(id);
      if (layoutBluetoothMulti == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_headset_sound;
      ConstraintLayout layoutHeadsetSound = rootView.findViewById(id);
      if (layoutHeadsetSound == null) {
        break missingId;
      }

      id = R.id.layout_low_delay;
      ConstraintLayout layoutLowDelay = rootView.findViewById(id);
      if (layoutLowDelay == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout layoutMoreSetting = rootView.findViewById(id);
      if (layoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.nv_content;
      NestedScrollView nvContent = rootView.findViewById(id);
      if (nvContent == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_detail;
      TextView tvBluetoothMultiDetail = rootView.findViewById(id);
      if (tvBluetoothMultiDetail == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_title;
      TextView tvBluetoothMultiTitle = rootView.findViewById(id);
      if (tvBluetoothMultiTitle == null) {
        break missingId;
      }

      id = R.id.tv_built_voice_hint;
      TextView tvBuiltVoiceHint = rootView.findViewById(id);
      if (tvBuiltVoiceHint == null) {
        break missingId;
      }

      id = R.id.tv_headset_sound;
      TextView tvHeadsetSound = rootView.findViewById(id);
      if (tvHeadsetSound == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_detail;
      TextView tvLowDelayDetail = rootView.findViewById(id);
      if (tvLowDelayDetail == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_title;
      TextView tvLowDelayTitle = rootView.findViewById(id);
      if (tvLowDelayTitle == null) {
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

      id = R.id.tv_prompt_tone;
      TextView tvPromptTone = rootView.findViewById(id);
      if (tvPromptTone == null) {
        break missingId;
      }

      id = R.id.v_bluetooth_multi_line;
      // These plain View fields accept any view type, so this lookup and the three after it cannot
      // fail on class, only on absence.
      View vBluetoothMultiLine = rootView.findViewById(id);
      if (vBluetoothMultiLine == null) {
        break missingId;
      }

      id = R.id.v_headset_sound;
      View vHeadsetSound = rootView.findViewById(id);
      if (vHeadsetSound == null) {
        break missingId;
      }

      id = R.id.v_low_delay;
      View vLowDelay = rootView.findViewById(id);
      if (vLowDelay == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View vMoreSetting = rootView.findViewById(id);
      if (vMoreSetting == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a FractionTranslateLayout. Otherwise a
      // ClassCastException is thrown here, after every lookup has passed.
      return new FragmentF042SetBinding((FractionTranslateLayout) rootView, ivBluetoothMultiSwitch,
          ivLowDelaySwitch, layoutBluetoothMulti, layoutContent, layoutHeadsetSound, layoutLowDelay,
          layoutMoreSetting, nvContent, tvBluetoothMultiDetail, tvBluetoothMultiTitle,
          tvBuiltVoiceHint, tvHeadsetSound, tvLowDelayDetail, tvLowDelayTitle, tvMoreSetting,
          tvMoreSettingHint, tvPromptTone, vBluetoothMultiLine, vHeadsetSound, vLowDelay,
          vMoreSetting);
    }
    // The reported name is the full "package:type/entry" form. For example, a missing scroll view
    // yields "com.mitenia.f002:id/nv_content".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws a NullPointerException that carries the resource name, so no field of
    // a returned binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
