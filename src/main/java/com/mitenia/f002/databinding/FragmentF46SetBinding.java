/*
 * Binds the views of the fragment_f46_set layout to typed, non-null fields for callers that
 * inflate or already hold that layout. Both inflate variants inflate the layout without attaching
 * it, attach it themselves if asked, and pass the root to bind. bind looks up each required id in
 * a fixed order, builds the instance only when every lookup succeeds, and otherwise throws with
 * the name of the first id that is absent. The fields are final and are set only by the private
 * constructor, so each instance reflects a single inflated tree.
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
 * Keeps the root and one final reference per required view; getRoot comes from the ViewBinding
 * contract.
 */
public final class FragmentF46SetBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to FractionTranslateLayout; a root of another
   * class fails at that cast.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Every public field is assigned exactly once from a lookup that bind has already null-checked,
   * which is why the NonNull annotations hold.
   */
  @NonNull
  public final ConstraintLayout clKey4click;

  @NonNull
  public final ImageView ivBluetoothMultiSwitch;

  @NonNull
  public final ImageView ivFun;

  @NonNull
  public final ImageView ivKey2clickSwitch;

  @NonNull
  public final ImageView ivLowDelaySwitch;

  @NonNull
  public final ConstraintLayout layoutBluetoothMulti;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutLowDelay;

  @NonNull
  public final ConstraintLayout layoutMoreSetting;

  @NonNull
  public final ConstraintLayout layoutVoiceAssistant;

  /**
   * Typed as the androidx NestedScrollView, so bind needs the nv_content view to be that class or
   * a subclass of it.
   */
  @NonNull
  public final NestedScrollView nvContent;

  @NonNull
  public final TextView tvBluetoothMultiDetail;

  @NonNull
  public final TextView tvBluetoothMultiTitle;

  @NonNull
  public final TextView tvKey2clickTip;

  @NonNull
  public final TextView tvKey2clickTitle;

  @NonNull
  public final TextView tvLowDelayTip;

  @NonNull
  public final TextView tvLowDelayTitle;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvMoreSettingHint;

  @NonNull
  public final TextView tvVoiceAssistantDetail;

  @NonNull
  public final TextView tvVoiceAssistantTitle;

  @NonNull
  public final TextView tvVoiceHintSet;

  @NonNull
  public final TextView tvVoiceSize;

  @NonNull
  public final View vBluetoothMultiLine;

  @NonNull
  public final View vKey2click;

  @NonNull
  public final View vLowDelay;

  @NonNull
  public final View vMoreSetting;

  @NonNull
  public final View vVoiceAssistantLine;

  /**
   * Private, so the only path to an instance is through bind; the constructor copies each argument
   * into the field with the same name and checks nothing itself.
   */
  private FragmentF46SetBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ConstraintLayout clKey4click, @NonNull ImageView ivBluetoothMultiSwitch,
      @NonNull ImageView ivFun, @NonNull ImageView ivKey2clickSwitch,
      @NonNull ImageView ivLowDelaySwitch, @NonNull ConstraintLayout layoutBluetoothMulti,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutLowDelay,
      @NonNull ConstraintLayout layoutMoreSetting,
      @NonNull ConstraintLayout layoutVoiceAssistant, @NonNull NestedScrollView nvContent,
      @NonNull TextView tvBluetoothMultiDetail, @NonNull TextView tvBluetoothMultiTitle,
      @NonNull TextView tvKey2clickTip, @NonNull TextView tvKey2clickTitle,
      @NonNull TextView tvLowDelayTip, @NonNull TextView tvLowDelayTitle,
      @NonNull TextView tvMoreSetting, @NonNull TextView tvMoreSettingHint,
      @NonNull TextView tvVoiceAssistantDetail, @NonNull TextView tvVoiceAssistantTitle,
      @NonNull TextView tvVoiceHintSet, @NonNull TextView tvVoiceSize,
      @NonNull View vBluetoothMultiLine, @NonNull View vKey2click, @NonNull View vLowDelay,
      @NonNull View vMoreSetting, @NonNull View vVoiceAssistantLine) {
    this.rootView = rootView;
    this.clKey4click = clKey4click;
    this.ivBluetoothMultiSwitch = ivBluetoothMultiSwitch;
    this.ivFun = ivFun;
    this.ivKey2clickSwitch = ivKey2clickSwitch;
    this.ivLowDelaySwitch = ivLowDelaySwitch;
    this.layoutBluetoothMulti = layoutBluetoothMulti;
    this.layoutContent = layoutContent;
    this.layoutLowDelay = layoutLowDelay;
    this.layoutMoreSetting = layoutMoreSetting;
    this.layoutVoiceAssistant = layoutVoiceAssistant;
    this.nvContent = nvContent;
    this.tvBluetoothMultiDetail = tvBluetoothMultiDetail;
    this.tvBluetoothMultiTitle = tvBluetoothMultiTitle;
    this.tvKey2clickTip = tvKey2clickTip;
    this.tvKey2clickTitle = tvKey2clickTitle;
    this.tvLowDelayTip = tvLowDelayTip;
    this.tvLowDelayTitle = tvLowDelayTitle;
    this.tvMoreSetting = tvMoreSetting;
    this.tvMoreSettingHint = tvMoreSettingHint;
    this.tvVoiceAssistantDetail = tvVoiceAssistantDetail;
    this.tvVoiceAssistantTitle = tvVoiceAssistantTitle;
    this.tvVoiceHintSet = tvVoiceHintSet;
    this.tvVoiceSize = tvVoiceSize;
    this.vBluetoothMultiLine = vBluetoothMultiLine;
    this.vKey2click = vKey2click;
    this.vLowDelay = vLowDelay;
    this.vMoreSetting = vMoreSetting;
    this.vVoiceAssistantLine = vVoiceAssistantLine;
  }

  /**
   * Gives back the root that bind received, so it is the same view the caller inflated or passed
   * in.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentF46SetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is needed, because parent.addView is called
   * directly.
   */
  @NonNull
  public static FragmentF46SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the root view itself is
    // returned and later passed to bind.
    View root = inflater.inflate(R.layout.fragment_f46_set, parent, false);
    // Attaching happens before bind, so if bind then throws, the partly bound root is already
    // inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root handed to bind is the layout's top view whether or not it was attached.
    return bind(root);
  }

  /**
   * findViewById covers the given view and its descendants, so passing a child of the layout
   * instead of its root makes the lookups of views outside that child fail.
   */
  @NonNull
  public static FragmentF46SetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed; only
    // the return at its end leaves it normally.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, the one reported is the
      // first in this sequence.
      id = R.id.cl_key_4click;
      ConstraintLayout clKey4click = rootView.findViewById(id);
      if (clKey4click == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_switch;
      ImageView ivBluetoothMultiSwitch = rootView.findViewById(id);
      if (ivBluetoothMultiSwitch == null) {
        break missingId;
      }

      id = R.id.ivFun;
      ImageView ivFun = rootView.findViewById(id);
      if (ivFun == null) {
        break missingId;
      }

      id = R.id.iv_key_2click_switch;
      ImageView ivKey2clickSwitch = rootView.findViewById(id);
      if (ivKey2clickSwitch == null) {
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

      id = R.id.layout_voice_assistant;
      ConstraintLayout layoutVoiceAssistant = rootView.findViewById(id);
      if (layoutVoiceAssistant == null) {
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

      id = R.id.tv_key_2click_tip;
      TextView tvKey2clickTip = rootView.findViewById(id);
      if (tvKey2clickTip == null) {
        break missingId;
      }

      id = R.id.tv_key_2click_title;
      TextView tvKey2clickTitle = rootView.findViewById(id);
      if (tvKey2clickTitle == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_tip;
      TextView tvLowDelayTip = rootView.findViewById(id);
      if (tvLowDelayTip == null) {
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

      id = R.id.tv_voice_assistant_detail;
      TextView tvVoiceAssistantDetail = rootView.findViewById(id);
      if (tvVoiceAssistantDetail == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_title;
      TextView tvVoiceAssistantTitle = rootView.findViewById(id);
      if (tvVoiceAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint_set;
      TextView tvVoiceHintSet = rootView.findViewById(id);
      if (tvVoiceHintSet == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = rootView.findViewById(id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      id = R.id.v_bluetooth_multi_line;
      View vBluetoothMultiLine = rootView.findViewById(id);
      if (vBluetoothMultiLine == null) {
        break missingId;
      }

      id = R.id.v_key_2click;
      View vKey2click = rootView.findViewById(id);
      if (vKey2click == null) {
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

      id = R.id.v_voice_assistant_line;
      View vVoiceAssistantLine = rootView.findViewById(id);
      if (vVoiceAssistantLine == null) {
        break missingId;
      }

      // Reached only when all required views were found; for instance, a layout without
      // tv_low_delay_tip would break out with id equal to R.id.tv_low_delay_tip, and the lookups
      // after it would not run.
      return new FragmentF46SetBinding((FractionTranslateLayout) rootView, clKey4click,
          ivBluetoothMultiSwitch, ivFun, ivKey2clickSwitch, ivLowDelaySwitch, layoutBluetoothMulti,
          layoutContent, layoutLowDelay, layoutMoreSetting, layoutVoiceAssistant, nvContent,
          tvBluetoothMultiDetail, tvBluetoothMultiTitle, tvKey2clickTip, tvKey2clickTitle,
          tvLowDelayTip, tvLowDelayTitle, tvMoreSetting, tvMoreSettingHint, tvVoiceAssistantDetail,
          tvVoiceAssistantTitle, tvVoiceHintSet, tvVoiceSize, vBluetoothMultiLine, vKey2click,
          vLowDelay, vMoreSetting, vVoiceAssistantLine);
    }
    // Turns the failing id into its full resource name so that the error identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent required view as a NullPointerException whose message ends with the
    // resource name just resolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
