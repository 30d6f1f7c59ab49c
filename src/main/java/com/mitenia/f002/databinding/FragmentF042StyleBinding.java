/*
 * Binds the views of the fragment_f042_style layout to typed, final fields so callers can reach
 * them without repeated lookups. Control runs from either inflate overload into bind, which looks
 * up each required ID under the root, casts it to its declared type, and only then calls the
 * private constructor. The included customize-EQ section is bound through
 * LayoutF042CustomizeEqBinding.bind rather than kept as a raw view. A missing ID ends binding with
 * a NullPointerException naming that resource. A view of the wrong type ends it with a
 * ClassCastException.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;
import lecho.lib.hellocharts.view.LineChartView;
import com.mitenia.view.FractionTranslateLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is final and set once by the private constructor, so an instance is a fixed snapshot
 * of one inflated tree. Inflating again gives a new instance with new views.
 */
public final class FragmentF042StyleBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts the view it receives to this type,
   * so the layout's root element must be a FractionTranslateLayout.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * The three chart views are looked up separately in bind. Any one of them missing aborts the
   * whole binding, not just the chart area.
   */
  @NonNull
  public final LineChartView chart01;

  @NonNull
  public final LineChartView chart02;

  @NonNull
  public final LineChartView chart03;

  @NonNull
  public final ConstraintLayout clOfficial;

  @NonNull
  public final ImageView imageView8;

  /**
   * Held as a nested binding rather than a View, so the include's own children are reached through
   * this object instead of through findViewById here.
   */
  @NonNull
  public final LayoutF042CustomizeEqBinding includeCustomize;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivLaber;

  @NonNull
  public final ImageView ivLampModeSelect;

  @NonNull
  public final ImageView ivLampSwitch;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutCustomizeEq;

  @NonNull
  public final FrameLayout layoutLineChart;

  @NonNull
  public final ConstraintLayout layoutVoiceAssistant;

  @NonNull
  public final NestedScrollView nvContent;

  /**
   * Typed as plain Button, and bind casts to that type. Whatever element carries this ID in the
   * layout must be a Button or a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final Button rbLamp1;

  @NonNull
  public final Button rbLamp2;

  @NonNull
  public final Button rbLamp3;

  @NonNull
  public final Button rbLamp4;

  /**
   * Typed as LinearLayout, so the element with this ID must be a LinearLayout or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final LinearLayout rgLampMode;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeableImageView spBassSound;

  @NonNull
  public final ShapeableImageView spHighSound;

  @NonNull
  public final ShapeableImageView spOriginalSound;

  @NonNull
  public final TextView tvBassSound;

  @NonNull
  public final TextView tvCodec;

  @NonNull
  public final TextView tvCustomizeEq;

  @NonNull
  public final TextView tvHalfInEar;

  @NonNull
  public final TextView tvHalfInEarDetail;

  @NonNull
  public final TextView tvHalfInEarDetail2;

  @NonNull
  public final TextView tvHighSound;

  @NonNull
  public final TextView tvOfficialSound;

  @NonNull
  public final TextView tvOriginalSound;

  @NonNull
  public final TextView tvPresetSound;

  @NonNull
  public final TextView tvTitleEq;

  @NonNull
  public final TextView tvTitleEqHint;

  @NonNull
  public final TextView tvTitleEqHint2;

  /**
   * Plain View fields like this one are not cast in bind, so the layout may use any view type for
   * them without breaking the binding.
   */
  @NonNull
  public final View vChartSwitchBg;

  @NonNull
  public final View vHalfInEarLine;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSoundTabBg;

  @NonNull
  public final View vTabBg;

  @NonNull
  public final VerticalProgressBar vpbBrightness;

  private FragmentF042StyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LineChartView chart01, @NonNull LineChartView chart02, @NonNull LineChartView chart03,
      @NonNull ConstraintLayout clOfficial, @NonNull ImageView imageView8,
      @NonNull LayoutF042CustomizeEqBinding includeCustomize, @NonNull ImageView ivCircle,
      @NonNull ImageView ivLaber, @NonNull ImageView ivLampModeSelect,
      @NonNull ImageView ivLampSwitch, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutCustomizeEq, @NonNull FrameLayout layoutLineChart,
      @NonNull ConstraintLayout layoutVoiceAssistant, @NonNull NestedScrollView nvContent,
      @NonNull Button rbLamp1, @NonNull Button rbLamp2, @NonNull Button rbLamp3,
      @NonNull Button rbLamp4, @NonNull LinearLayout rgLampMode, @NonNull RecyclerView rvList,
      @NonNull ShapeableImageView spBassSound, @NonNull ShapeableImageView spHighSound,
      @NonNull ShapeableImageView spOriginalSound, @NonNull TextView tvBassSound,
      @NonNull TextView tvCodec, @NonNull TextView tvCustomizeEq, @NonNull TextView tvHalfInEar,
      @NonNull TextView tvHalfInEarDetail, @NonNull TextView tvHalfInEarDetail2,
      @NonNull TextView tvHighSound, @NonNull TextView tvOfficialSound,
      @NonNull TextView tvOriginalSound, @NonNull TextView tvPresetSound,
      @NonNull TextView tvTitleEq, @NonNull TextView tvTitleEqHint,
      @NonNull TextView tvTitleEqHint2, @NonNull View vChartSwitchBg,
      @NonNull View vHalfInEarLine, @NonNull View vLine, @NonNull View vSoundTabBg,
      @NonNull View vTabBg, @NonNull VerticalProgressBar vpbBrightness) {
    // Plain assignments with no cross-dependencies, so their order has no effect on the result.
    this.rootView = rootView;
    this.chart01 = chart01;
    this.chart02 = chart02;
    this.chart03 = chart03;
    this.clOfficial = clOfficial;
    this.imageView8 = imageView8;
    this.includeCustomize = includeCustomize;
    this.ivCircle = ivCircle;
    this.ivLaber = ivLaber;
    this.ivLampModeSelect = ivLampModeSelect;
    this.ivLampSwitch = ivLampSwitch;
    this.layoutContent = layoutContent;
    this.layoutCustomizeEq = layoutCustomizeEq;
    this.layoutLineChart = layoutLineChart;
    this.layoutVoiceAssistant = layoutVoiceAssistant;
    this.nvContent = nvContent;
    this.rbLamp1 = rbLamp1;
    this.rbLamp2 = rbLamp2;
    this.rbLamp3 = rbLamp3;
    this.rbLamp4 = rbLamp4;
    this.rgLampMode = rgLampMode;
    this.rvList = rvList;
    this.spBassSound = spBassSound;
    this.spHighSound = spHighSound;
    this.spOriginalSound = spOriginalSound;
    this.tvBassSound = tvBassSound;
    this.tvCodec = tvCodec;
    this.tvCustomizeEq = tvCustomizeEq;
    this.tvHalfInEar = tvHalfInEar;
    this.tvHalfInEarDetail = tvHalfInEarDetail;
    this.tvHalfInEarDetail2 = tvHalfInEarDetail2;
    this.tvHighSound = tvHighSound;
    this.tvOfficialSound = tvOfficialSound;
    this.tvOriginalSound = tvOriginalSound;
    this.tvPresetSound = tvPresetSound;
    this.tvTitleEq = tvTitleEq;
    this.tvTitleEqHint = tvTitleEqHint;
    this.tvTitleEqHint2 = tvTitleEqHint2;
    this.vChartSwitchBg = vChartSwitchBg;
    this.vHalfInEarLine = vHalfInEarLine;
    this.vLine = vLine;
    this.vSoundTabBg = vSoundTabBg;
    this.vTabBg = vTabBg;
    this.vpbBrightness = vpbBrightness;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentF042StyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ parameters from XML are not resolved against a container.
    // The caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters in every case. It becomes the actual parent only when
   * attachToParent is true, and then it must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentF042StyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root. With true it would return
    // the parent, and bind would then search and cast the wrong view. Attaching is done by hand on
    // the next lines instead.
    View root = inflater.inflate(R.layout.fragment_f042_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached at this point when requested, which does not change what bind
    // finds, since it searches from root downward.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, for example one inflated from fragment_f042_style.
   * Lookups search rootView and its descendants, so passing a parent further up can still find the
   * IDs but fails the final cast of rootView.
   */
  @NonNull
  public static FragmentF042StyleBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and falls through to the error path below.
    // id still holds the last ID tried, so the message names exactly the view that was missing.
    // For example, if chart_01 and chart_02 are found but chart_03 is not, id equals R.id.chart_03
    // when the break happens.
    missingId: {
      id = R.id.chart_01;
      // The cast runs before the null check. A view with this ID but another type throws
      // ClassCastException here and never reaches the missing-ID message.
      LineChartView chart01 = (LineChartView) rootView.findViewById(id);
      if (chart01 == null) {
        break missingId;
      }

      id = R.id.chart_02;
      LineChartView chart02 = (LineChartView) rootView.findViewById(id);
      if (chart02 == null) {
        break missingId;
      }

      id = R.id.chart_03;
      LineChartView chart03 = (LineChartView) rootView.findViewById(id);
      if (chart03 == null) {
        break missingId;
      }

      id = R.id.cl_official;
      ConstraintLayout clOfficial = (ConstraintLayout) rootView.findViewById(id);
      if (clOfficial == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = (ImageView) rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.include_customize;
      // The include is first looked up as a plain View, then handed to the nested binding. Its
      // children are checked by that call, not by this method.
      View includeCustomize = rootView.findViewById(id);
      if (includeCustomize == null) {
        break missingId;
      }
      // This runs in sequence between the other lookups, so any failure from the nested bind
      // surfaces before the IDs after iv_circle are checked.
      LayoutF042CustomizeEqBinding binding_includeCustomize = LayoutF042CustomizeEqBinding.bind(includeCustomize);

      id = R.id.iv_circle;
      ImageView ivCircle = (ImageView) rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_laber;
      ImageView ivLaber = (ImageView) rootView.findViewById(id);
      if (ivLaber == null) {
        break missingId;
      }

      id = R.id.iv_lamp_mode_select;
      ImageView ivLampModeSelect = (ImageView) rootView.findViewById(id);
      if (ivLampModeSelect == null) {
        break missingId;
      }

      id = R.id.iv_lamp_switch;
      ImageView ivLampSwitch = (ImageView) rootView.findViewById(id);
      if (ivLampSwitch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_customize_eq;
      ConstraintLayout layoutCustomizeEq = (ConstraintLayout) rootView.findViewById(id);
      if (layoutCustomizeEq == null) {
        break missingId;
      }

      id = R.id.layout_line_chart;
      FrameLayout layoutLineChart = (FrameLayout) rootView.findViewById(id);
      if (layoutLineChart == null) {
        break missingId;
      }

      id = R.id.layout_voice_assistant;
      ConstraintLayout layoutVoiceAssistant = (ConstraintLayout) rootView.findViewById(id);
      if (layoutVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.nv_content;
      NestedScrollView nvContent = (NestedScrollView) rootView.findViewById(id);
      if (nvContent == null) {
        break missingId;
      }

      // The four lamp buttons are checked in numeric order. The first missing one decides which ID
      // the exception reports.
      id = R.id.rb_lamp1;
      Button rbLamp1 = (Button) rootView.findViewById(id);
      if (rbLamp1 == null) {
        break missingId;
      }

      id = R.id.rb_lamp2;
      Button rbLamp2 = (Button) rootView.findViewById(id);
      if (rbLamp2 == null) {
        break missingId;
      }

      id = R.id.rb_lamp3;
      Button rbLamp3 = (Button) rootView.findViewById(id);
      if (rbLamp3 == null) {
        break missingId;
      }

      id = R.id.rb_lamp4;
      Button rbLamp4 = (Button) rootView.findViewById(id);
      if (rbLamp4 == null) {
        break missingId;
      }

      id = R.id.rg_lamp_mode;
      LinearLayout rgLampMode = (LinearLayout) rootView.findViewById(id);
      if (rgLampMode == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sp_bass_sound;
      ShapeableImageView spBassSound = (ShapeableImageView) rootView.findViewById(id);
      if (spBassSound == null) {
        break missingId;
      }

      id = R.id.sp_high_sound;
      ShapeableImageView spHighSound = (ShapeableImageView) rootView.findViewById(id);
      if (spHighSound == null) {
        break missingId;
      }

      id = R.id.sp_original_sound;
      ShapeableImageView spOriginalSound = (ShapeableImageView) rootView.findViewById(id);
      if (spOriginalSound == null) {
        break missingId;
      }

      id = R.id.tv_bass_sound;
      TextView tvBassSound = (TextView) rootView.findViewById(id);
      if (tvBassSound == null) {
        break missingId;
      }

      id = R.id.tv_codec;
      TextView tvCodec = (TextView) rootView.findViewById(id);
      if (tvCodec == null) {
        break missingId;
      }

      id = R.id.tv_customize_eq;
      TextView tvCustomizeEq = (TextView) rootView.findViewById(id);
      if (tvCustomizeEq == null) {
        break missingId;
      }

      id = R.id.tv_half_in_ear;
      TextView tvHalfInEar = (TextView) rootView.findViewById(id);
      if (tvHalfInEar == null) {
        break missingId;
      }

      id = R.id.tv_half_in_ear_detail;
      TextView tvHalfInEarDetail = (TextView) rootView.findViewById(id);
      if (tvHalfInEarDetail == null) {
        break missingId;
      }

      id = R.id.tv_half_in_ear_detail2;
      TextView tvHalfInEarDetail2 = (TextView) rootView.findViewById(id);
      if (tvHalfInEarDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_high_sound;
      TextView tvHighSound = (TextView) rootView.findViewById(id);
      if (tvHighSound == null) {
        break missingId;
      }

      id = R.id.tv_official_sound;
      TextView tvOfficialSound = (TextView) rootView.findViewById(id);
      if (tvOfficialSound == null) {
        break missingId;
      }

      id = R.id.tv_original_sound;
      TextView tvOriginalSound = (TextView) rootView.findViewById(id);
      if (tvOriginalSound == null) {
        break missingId;
      }

      id = R.id.tv_preset_sound;
      TextView tvPresetSound = (TextView) rootView.findViewById(id);
      if (tvPresetSound == null) {
        break missingId;
      }

      id = R.id.tv_title_eq;
      TextView tvTitleEq = (TextView) rootView.findViewById(id);
      if (tvTitleEq == null) {
        break missingId;
      }

      id = R.id.tv_title_eq_hint;
      TextView tvTitleEqHint = (TextView) rootView.findViewById(id);
      if (tvTitleEqHint == null) {
        break missingId;
      }

      id = R.id.tv_title_eq_hint2;
      TextView tvTitleEqHint2 = (TextView) rootView.findViewById(id);
      if (tvTitleEqHint2 == null) {
        break missingId;
      }

      // No cast here, so only absence of this ID can stop binding at this step, never a type
      // mismatch.
      id = R.id.v_chart_switch_bg;
      View vChartSwitchBg = rootView.findViewById(id);
      if (vChartSwitchBg == null) {
        break missingId;
      }

      id = R.id.v_half_in_ear_line;
      View vHalfInEarLine = rootView.findViewById(id);
      if (vHalfInEarLine == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_sound_tab_bg;
      View vSoundTabBg = rootView.findViewById(id);
      if (vSoundTabBg == null) {
        break missingId;
      }

      id = R.id.v_tab_bg;
      View vTabBg = rootView.findViewById(id);
      if (vTabBg == null) {
        break missingId;
      }

      // Last lookup. Reaching past this check means every required view exists with a compatible
      // type.
      id = R.id.vpb_brightness;
      VerticalProgressBar vpbBrightness = (VerticalProgressBar) rootView.findViewById(id);
      if (vpbBrightness == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups have passed. A root of another type
      // therefore throws ClassCastException here, even though every child view was found.
      return new FragmentF042StyleBinding((FractionTranslateLayout) rootView, chart01, chart02,
          chart03, clOfficial, imageView8, binding_includeCustomize, ivCircle, ivLaber,
          ivLampModeSelect, ivLampSwitch, layoutContent, layoutCustomizeEq, layoutLineChart,
          layoutVoiceAssistant, nvContent, rbLamp1, rbLamp2, rbLamp3, rbLamp4, rgLampMode, rvList,
          spBassSound, spHighSound, spOriginalSound, tvBassSound, tvCodec, tvCustomizeEq,
          tvHalfInEar, tvHalfInEarDetail, tvHalfInEarDetail2, tvHighSound, tvOfficialSound,
          tvOriginalSound, tvPresetSound, tvTitleEq, tvTitleEqHint, tvTitleEqHint2, vChartSwitchBg,
          vHalfInEarLine, vLine, vSoundTabBg, vTabBg, vpbBrightness);
    }
    // getResourceName turns the int ID into its full resource name in the form package:id/entry.
    // With the chart_03 example above, the entry part is chart_03, which is easier to match
    // against the layout than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown, rather than returning null, so a caller always receives
    // either a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
