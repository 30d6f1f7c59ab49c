/*
 * Binds the views of layout fragment_f51_style to typed final fields so callers reach them without
 * their own lookups. A caller either inflates the layout through one of the inflate overloads,
 * which then hand the root to bind, or passes an already inflated root straight to bind. bind
 * looks up each required view by id in a fixed order and binds the included customize layout
 * through its own binding class. Only when every lookup succeeds does it build the object through
 * the private constructor, and the first missing view aborts the whole bind with a
 * NullPointerException naming that view's id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import lecho.lib.hellocharts.view.LineChartView;
import com.mitenia.view.FractionTranslateLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is final and set once in the private constructor, so bind is the only way an
 * instance is made, and every view field it holds has already passed a null check there.
 */
public final class FragmentF51StyleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type comes from the cast at the end of bind, so
   * the layout's top-level element must be a FractionTranslateLayout.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Found by R.id.chart_01; chart02 and chart03 below follow the same pattern with chart_02 and
   * chart_03, each checked on its own so a missing one is reported by its own id.
   */
  @NonNull
  public final LineChartView chart01;

  @NonNull
  public final LineChartView chart02;

  @NonNull
  public final LineChartView chart03;

  @NonNull
  public final ConstraintLayout clOfficial;

  /**
   * Unlike the other fields this is a nested binding, not a view: bind finds the view with
   * R.id.include_customize and passes it to LayoutF43CustomizeEqBinding.bind, and that layout's
   * views are then reached through this object's fields.
   */
  @NonNull
  public final LayoutF43CustomizeEqBinding includeCustomize;

  @NonNull
  public final ImageView ivEqAdaptiveSwitch;

  @NonNull
  public final ImageView ivLampModeSelect;

  @NonNull
  public final ImageView ivMafClose;

  @NonNull
  public final ImageView ivMafNoise;

  @NonNull
  public final ImageView ivMafOpen;

  @NonNull
  public final ImageView ivNoiseAdaptiveSwitch;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutCustomizeEq;

  @NonNull
  public final ConstraintLayout layoutEqAdaptive;

  @NonNull
  public final FrameLayout layoutLineChart;

  @NonNull
  public final ConstraintLayout layoutMaf;

  @NonNull
  public final ConstraintLayout layoutNoiseAdaptive;

  @NonNull
  public final NestedScrollView nvContent;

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
  public final TextView tvCustomizeEq;

  @NonNull
  public final TextView tvEqAdaptiveTip;

  @NonNull
  public final TextView tvEqAdaptiveTitle;

  @NonNull
  public final TextView tvHeadsetSound2;

  @NonNull
  public final TextView tvHighSound;

  @NonNull
  public final TextView tvLowDelayTip;

  @NonNull
  public final TextView tvMafClose;

  @NonNull
  public final TextView tvMafNoise;

  @NonNull
  public final TextView tvMafOpen;

  @NonNull
  public final TextView tvNoiseAdaptiveTitle;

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

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for the other v-prefixed fields below.
   */
  @NonNull
  public final View vChartSwitchBg;

  @NonNull
  public final View vEqAdaptive;

  @NonNull
  public final View vHeadsetSound2;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLowDelay;

  @NonNull
  public final View vSoundTabBg;

  @NonNull
  public final View vTabBg;

  /**
   * Takes the views in the same order as the fields are declared and the lookups run in bind, and
   * the call at the end of bind matches them by position. Several arguments share a type, such as
   * the many TextViews, so swapping two of them still compiles but binds each field to the wrong
   * view.
   */
  private FragmentF51StyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LineChartView chart01, @NonNull LineChartView chart02, @NonNull LineChartView chart03,
      @NonNull ConstraintLayout clOfficial, @NonNull LayoutF43CustomizeEqBinding includeCustomize,
      @NonNull ImageView ivEqAdaptiveSwitch, @NonNull ImageView ivLampModeSelect,
      @NonNull ImageView ivMafClose, @NonNull ImageView ivMafNoise, @NonNull ImageView ivMafOpen,
      @NonNull ImageView ivNoiseAdaptiveSwitch, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutCustomizeEq, @NonNull ConstraintLayout layoutEqAdaptive,
      @NonNull FrameLayout layoutLineChart, @NonNull ConstraintLayout layoutMaf,
      @NonNull ConstraintLayout layoutNoiseAdaptive, @NonNull NestedScrollView nvContent,
      @NonNull RecyclerView rvList, @NonNull ShapeableImageView spBassSound,
      @NonNull ShapeableImageView spHighSound, @NonNull ShapeableImageView spOriginalSound,
      @NonNull TextView tvBassSound, @NonNull TextView tvCustomizeEq,
      @NonNull TextView tvEqAdaptiveTip, @NonNull TextView tvEqAdaptiveTitle,
      @NonNull TextView tvHeadsetSound2, @NonNull TextView tvHighSound,
      @NonNull TextView tvLowDelayTip, @NonNull TextView tvMafClose, @NonNull TextView tvMafNoise,
      @NonNull TextView tvMafOpen, @NonNull TextView tvNoiseAdaptiveTitle,
      @NonNull TextView tvOfficialSound, @NonNull TextView tvOriginalSound,
      @NonNull TextView tvPresetSound, @NonNull TextView tvTitleEq, @NonNull TextView tvTitleEqHint,
      @NonNull View vChartSwitchBg, @NonNull View vEqAdaptive, @NonNull View vHeadsetSound2,
      @NonNull View vLine, @NonNull View vLowDelay, @NonNull View vSoundTabBg,
      @NonNull View vTabBg) {
    // Plain assignments with no checks, because the null checks have already been done in bind
    // before this constructor is reached.
    this.rootView = rootView;
    this.chart01 = chart01;
    this.chart02 = chart02;
    this.chart03 = chart03;
    this.clOfficial = clOfficial;
    this.includeCustomize = includeCustomize;
    this.ivEqAdaptiveSwitch = ivEqAdaptiveSwitch;
    this.ivLampModeSelect = ivLampModeSelect;
    this.ivMafClose = ivMafClose;
    this.ivMafNoise = ivMafNoise;
    this.ivMafOpen = ivMafOpen;
    this.ivNoiseAdaptiveSwitch = ivNoiseAdaptiveSwitch;
    this.layoutContent = layoutContent;
    this.layoutCustomizeEq = layoutCustomizeEq;
    this.layoutEqAdaptive = layoutEqAdaptive;
    this.layoutLineChart = layoutLineChart;
    this.layoutMaf = layoutMaf;
    this.layoutNoiseAdaptive = layoutNoiseAdaptive;
    this.nvContent = nvContent;
    this.rvList = rvList;
    this.spBassSound = spBassSound;
    this.spHighSound = spHighSound;
    this.spOriginalSound = spOriginalSound;
    this.tvBassSound = tvBassSound;
    this.tvCustomizeEq = tvCustomizeEq;
    this.tvEqAdaptiveTip = tvEqAdaptiveTip;
    this.tvEqAdaptiveTitle = tvEqAdaptiveTitle;
    this.tvHeadsetSound2 = tvHeadsetSound2;
    this.tvHighSound = tvHighSound;
    this.tvLowDelayTip = tvLowDelayTip;
    this.tvMafClose = tvMafClose;
    this.tvMafNoise = tvMafNoise;
    this.tvMafOpen = tvMafOpen;
    this.tvNoiseAdaptiveTitle = tvNoiseAdaptiveTitle;
    this.tvOfficialSound = tvOfficialSound;
    this.tvOriginalSound = tvOriginalSound;
    this.tvPresetSound = tvPresetSound;
    this.tvTitleEq = tvTitleEq;
    this.tvTitleEqHint = tvTitleEqHint;
    this.vChartSwitchBg = vChartSwitchBg;
    this.vEqAdaptive = vEqAdaptive;
    this.vHeadsetSound2 = vHeadsetSound2;
    this.vLine = vLine;
    this.vLowDelay = vLowDelay;
    this.vSoundTabBg = vSoundTabBg;
    this.vTabBg = vTabBg;
  }

  /**
   * Returns the narrower FractionTranslateLayout type instead of View, so callers can use that
   * class's methods on the root without a cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with a null parent LayoutInflater has
   * no container to build layout params from, so the root's layout_ attributes are not applied
   * until the view is added to a parent.
   */
  @NonNull
  public static FragmentF51StyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF51StyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to create matching
    // layout params and returns the inflated root itself rather than parent; attaching, when asked
    // for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_f51_style, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so freshly inflated and pre-inflated roots go through the same checks.
    return bind(root);
  }

  /**
   * Precondition: rootView must hold every id below somewhere in its subtree, since findViewById
   * searches rootView and its descendants. Example: if chart_01 is found but chart_02 is not, the
   * break leaves id set to R.id.chart_02, none of the later views are looked up, and the exception
   * names chart_02.
   */
  @NonNull
  public static FragmentF51StyleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and the code after
    // the block can report which lookup failed.
    int id;
    // Every break missingId jumps to the first statement after this block; the only way out of the
    // block without an exception is the return at its end.
    missingId: {
      // id is set before each lookup rather than after it, so it already holds the failing id when
      // the null check below breaks out.
      id = R.id.chart_01;
      LineChartView chart01 = rootView.findViewById(id);
      if (chart01 == null) {
        break missingId;
      }

      id = R.id.chart_02;
      LineChartView chart02 = rootView.findViewById(id);
      if (chart02 == null) {
        break missingId;
      }

      id = R.id.chart_03;
      LineChartView chart03 = rootView.findViewById(id);
      if (chart03 == null) {
        break missingId;
      }

      id = R.id.cl_official;
      ConstraintLayout clOfficial = rootView.findViewById(id);
      if (clOfficial == null) {
        break missingId;
      }

      id = R.id.include_customize;
      View includeCustomize = rootView.findViewById(id);
      if (includeCustomize == null) {
        break missingId;
      }
      // Runs as soon as the include root is found, so the nested binding's own lookups happen
      // before the remaining views of this layout are checked.
      LayoutF43CustomizeEqBinding binding_includeCustomize = LayoutF43CustomizeEqBinding.bind(includeCustomize);

      id = R.id.iv_eq_adaptive_switch;
      ImageView ivEqAdaptiveSwitch = rootView.findViewById(id);
      if (ivEqAdaptiveSwitch == null) {
        break missingId;
      }

      id = R.id.iv_lamp_mode_select;
      ImageView ivLampModeSelect = rootView.findViewById(id);
      if (ivLampModeSelect == null) {
        break missingId;
      }

      id = R.id.iv_maf_close;
      ImageView ivMafClose = rootView.findViewById(id);
      if (ivMafClose == null) {
        break missingId;
      }

      id = R.id.iv_maf_noise;
      ImageView ivMafNoise = rootView.findViewById(id);
      if (ivMafNoise == null) {
        break missingId;
      }

      id = R.id.iv_maf_open;
      ImageView ivMafOpen = rootView.findViewById(id);
      if (ivMafOpen == null) {
        break missingId;
      }

      id = R.id.iv_noise_adaptive_switch;
      ImageView ivNoiseAdaptiveSwitch = rootView.findViewById(id);
      if (ivNoiseAdaptiveSwitch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_customize_eq;
      ConstraintLayout layoutCustomizeEq = rootView.findViewById(id);
      if (layoutCustomizeEq == null) {
        break missingId;
      }

      id = R.id.layout_eq_adaptive;
      ConstraintLayout layoutEqAdaptive = rootView.findViewById(id);
      if (layoutEqAdaptive == null) {
        break missingId;
      }

      id = R.id.layout_line_chart;
      FrameLayout layoutLineChart = rootView.findViewById(id);
      if (layoutLineChart == null) {
        break missingId;
      }

      id = R.id.layout_maf;
      ConstraintLayout layoutMaf = rootView.findViewById(id);
      if (layoutMaf == null) {
        break missingId;
      }

      id = R.id.layout_noise_adaptive;
      ConstraintLayout layoutNoiseAdaptive = rootView.findViewById(id);
      if (layoutNoiseAdaptive == null) {
        break missingId;
      }

      id = R.id.nv_content;
      NestedScrollView nvContent = rootView.findViewById(id);
      if (nvContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // Only the RecyclerView reference is bound here; this class sets no adapter or layout
      // manager on it, so the caller has to supply them.
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sp_bass_sound;
      ShapeableImageView spBassSound = rootView.findViewById(id);
      if (spBassSound == null) {
        break missingId;
      }

      id = R.id.sp_high_sound;
      ShapeableImageView spHighSound = rootView.findViewById(id);
      if (spHighSound == null) {
        break missingId;
      }

      id = R.id.sp_original_sound;
      ShapeableImageView spOriginalSound = rootView.findViewById(id);
      if (spOriginalSound == null) {
        break missingId;
      }

      id = R.id.tv_bass_sound;
      TextView tvBassSound = rootView.findViewById(id);
      if (tvBassSound == null) {
        break missingId;
      }

      id = R.id.tv_customize_eq;
      TextView tvCustomizeEq = rootView.findViewById(id);
      if (tvCustomizeEq == null) {
        break missingId;
      }

      id = R.id.tv_eq_adaptive_tip;
      TextView tvEqAdaptiveTip = rootView.findViewById(id);
      if (tvEqAdaptiveTip == null) {
        break missingId;
      }

      id = R.id.tv_eq_adaptive_title;
      TextView tvEqAdaptiveTitle = rootView.findViewById(id);
      if (tvEqAdaptiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_headset_sound2;
      TextView tvHeadsetSound2 = rootView.findViewById(id);
      if (tvHeadsetSound2 == null) {
        break missingId;
      }

      id = R.id.tv_high_sound;
      TextView tvHighSound = rootView.findViewById(id);
      if (tvHighSound == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_tip;
      TextView tvLowDelayTip = rootView.findViewById(id);
      if (tvLowDelayTip == null) {
        break missingId;
      }

      id = R.id.tv_maf_close;
      TextView tvMafClose = rootView.findViewById(id);
      if (tvMafClose == null) {
        break missingId;
      }

      id = R.id.tv_maf_noise;
      TextView tvMafNoise = rootView.findViewById(id);
      if (tvMafNoise == null) {
        break missingId;
      }

      id = R.id.tv_maf_open;
      TextView tvMafOpen = rootView.findViewById(id);
      if (tvMafOpen == null) {
        break missingId;
      }

      id = R.id.tv_noise_adaptive_title;
      TextView tvNoiseAdaptiveTitle = rootView.findViewById(id);
      if (tvNoiseAdaptiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_official_sound;
      TextView tvOfficialSound = rootView.findViewById(id);
      if (tvOfficialSound == null) {
        break missingId;
      }

      id = R.id.tv_original_sound;
      TextView tvOriginalSound = rootView.findViewById(id);
      if (tvOriginalSound == null) {
        break missingId;
      }

      id = R.id.tv_preset_sound;
      TextView tvPresetSound = rootView.findViewById(id);
      if (tvPresetSound == null) {
        break missingId;
      }

      id = R.id.tv_title_eq;
      TextView tvTitleEq = rootView.findViewById(id);
      if (tvTitleEq == null) {
        break missingId;
      }

      id = R.id.tv_title_eq_hint;
      TextView tvTitleEqHint = rootView.findViewById(id);
      if (tvTitleEqHint == null) {
        break missingId;
      }

      id = R.id.v_chart_switch_bg;
      View vChartSwitchBg = rootView.findViewById(id);
      if (vChartSwitchBg == null) {
        break missingId;
      }

      id = R.id.v_eq_adaptive;
      View vEqAdaptive = rootView.findViewById(id);
      if (vEqAdaptive == null) {
        break missingId;
      }

      id = R.id.v_headset_sound2;
      View vHeadsetSound2 = rootView.findViewById(id);
      if (vHeadsetSound2 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_low_delay;
      View vLowDelay = rootView.findViewById(id);
      if (vLowDelay == null) {
        break missingId;
      }

      id = R.id.v_sound_tab_bg;
      View vSoundTabBg = rootView.findViewById(id);
      if (vSoundTabBg == null) {
        break missingId;
      }

      // Last lookup; getting past this check leads straight to the constructor call below.
      id = R.id.v_tab_bg;
      View vTabBg = rootView.findViewById(id);
      if (vTabBg == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast comes last, after all lookups
      // have run, and throws ClassCastException if rootView is not a FractionTranslateLayout.
      return new FragmentF51StyleBinding((FractionTranslateLayout) rootView, chart01, chart02,
          chart03, clOfficial, binding_includeCustomize, ivEqAdaptiveSwitch, ivLampModeSelect,
          ivMafClose, ivMafNoise, ivMafOpen, ivNoiseAdaptiveSwitch, layoutContent, layoutCustomizeEq,
          layoutEqAdaptive, layoutLineChart, layoutMaf, layoutNoiseAdaptive, nvContent, rvList,
          spBassSound, spHighSound, spOriginalSound, tvBassSound, tvCustomizeEq, tvEqAdaptiveTip,
          tvEqAdaptiveTitle, tvHeadsetSound2, tvHighSound, tvLowDelayTip, tvMafClose, tvMafNoise,
          tvMafOpen, tvNoiseAdaptiveTitle, tvOfficialSound, tvOriginalSound, tvPresetSound,
          tvTitleEq, tvTitleEqHint, vChartSwitchBg, vEqAdaptive, vHeadsetSound2, vLine, vLowDelay,
          vSoundTabBg, vTabBg);
    }
    // Turns the numeric id into its resource name, such as "com.mitenia.f002:id/v_tab_bg", so the
    // failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate get either a complete
    // binding or an exception and never need a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
