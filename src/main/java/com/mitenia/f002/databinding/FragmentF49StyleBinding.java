/*
 * Gives typed, final references to the views of the fragment_f49_style layout, so callers need no
 * lookups of their own. Either inflate method builds the view tree from that layout and hands its
 * root to bind. bind can also be called directly on a tree that was inflated elsewhere. bind looks
 * up every required id in a fixed order below the root, stops at the first absent one and throws,
 * and only when all are found calls the private constructor, which puts each view in a public
 * final field. The root is kept privately and returned by getRoot, typed as the layout's root
 * class.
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
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot. Every instance comes from bind through the private constructor, so a live object has
 * all of its view fields set to views found under one root.
 */
public final class FragmentF49StyleBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the view it was passed and stores it here,
   * so that view must be of this layout class, or bind fails with a ClassCastException before any
   * object exists.
   */
  @NonNull
  private final FractionTranslateLayout rootLayout;

  /**
   * The three chart fields map to chart_01, chart_02 and chart_03 in that order. All three share
   * one type, so swapping them in the constructor call in bind would still compile and would put
   * each chart in the wrong field.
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
   * Unlike the other fields, this holds a nested binding rather than a view. bind finds the
   * include_customize view and wraps it with LayoutF43CustomizeEqBinding.bind, so views inside
   * that included layout are reached through this object.
   */
  @NonNull
  public final LayoutF43CustomizeEqBinding includeCustomize;

  /**
   * The fields are sorted by name, and the constructor parameters and the lookups in bind follow
   * the same order. Keeping those three orders in step is what makes each argument land in its
   * matching field.
   */
  @NonNull
  public final ImageView ivEarAdaptiveSwitch;

  @NonNull
  public final ImageView ivEqAdaptiveSwitch;

  @NonNull
  public final ImageView ivLampModeSelect;

  @NonNull
  public final ImageView ivMafClose;

  @NonNull
  public final ImageView ivMafListen;

  @NonNull
  public final ImageView ivMafNoise;

  @NonNull
  public final ImageView ivMafOpen;

  @NonNull
  public final ImageView ivMafWind;

  @NonNull
  public final ImageView ivNextSong;

  @NonNull
  public final ImageView ivNoiseAdaptiveSwitch;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPreSong;

  @NonNull
  public final ImageView ivTuningSwitch;

  @NonNull
  public final ImageView ivVolumeAdd;

  @NonNull
  public final ImageView ivVolumeMinus;

  @NonNull
  public final ImageView ivWindAdaptiveSwitch;

  /**
   * These ConstraintLayout fields, and the FrameLayout layoutLineChart, take the type that bind
   * assigns them. If a view in the layout changes class, the field, the constructor parameter and
   * the local in bind must change together, or bind throws ClassCastException at that lookup.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutCustomizeEq;

  @NonNull
  public final ConstraintLayout layoutEarAdaptive;

  @NonNull
  public final ConstraintLayout layoutEqAdaptive;

  @NonNull
  public final FrameLayout layoutLineChart;

  @NonNull
  public final ConstraintLayout layoutMaf;

  @NonNull
  public final ConstraintLayout layoutNoiseAdaptive;

  @NonNull
  public final ConstraintLayout layoutPlayControl;

  @NonNull
  public final ConstraintLayout layoutTuning;

  @NonNull
  public final ConstraintLayout layoutWindAdaptive;

  /**
   * nvContent and rvList are plain lookups like the rest. The binding only holds them and sets
   * nothing on them, so any adapter or scroll setup is left to the code that uses these fields.
   */
  @NonNull
  public final NestedScrollView nvContent;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The three sp fields are typed as the material ShapeableImageView, so that library's shape and
   * stroke calls are available on them without a cast.
   */
  @NonNull
  public final ShapeableImageView spBassSound;

  @NonNull
  public final ShapeableImageView spHighSound;

  @NonNull
  public final ShapeableImageView spOriginalSound;

  /**
   * Like all the public fields, these are final references captured once in bind. They keep
   * pointing at these instances even if code later removes or replaces a view in the tree.
   */
  @NonNull
  public final TextView tvBassSound;

  @NonNull
  public final TextView tvCustomizeEq;

  @NonNull
  public final TextView tvEarAdaptiveTip;

  @NonNull
  public final TextView tvEarAdaptiveTitle;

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
  public final TextView tvMafListen;

  @NonNull
  public final TextView tvMafNoise;

  @NonNull
  public final TextView tvMafOpen;

  @NonNull
  public final TextView tvMafWind;

  @NonNull
  public final TextView tvNoiseAdaptiveTitle;

  @NonNull
  public final TextView tvOfficialSound;

  @NonNull
  public final TextView tvOriginalSound;

  @NonNull
  public final TextView tvPlayTitle;

  @NonNull
  public final TextView tvPresetSound;

  @NonNull
  public final TextView tvTitleEq;

  @NonNull
  public final TextView tvTitleEqHint;

  @NonNull
  public final TextView tvTuningTip;

  @NonNull
  public final TextView tvTuningTitle;

  @NonNull
  public final TextView tvWindAdaptiveTip;

  @NonNull
  public final TextView tvWindAdaptiveTitle;

  /**
   * The v-prefixed fields are declared as plain View, so only the base View API is available on
   * them without a cast. Their lookups can fail only because an id is absent, never because of the
   * view's class.
   */
  @NonNull
  public final View vChartSwitchBg;

  @NonNull
  public final View vEarAdaptive;

  @NonNull
  public final View vEqAdaptive;

  @NonNull
  public final View vHeadsetSound2;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLinePlay;

  @NonNull
  public final View vLowDelay;

  @NonNull
  public final View vSoundTabBg;

  @NonNull
  public final View vTabBg;

  @NonNull
  public final View vTuning;

  @NonNull
  public final View vWindAdaptive;

  /**
   * Private, so the null checks in bind always run first. It only stores its arguments and makes
   * no lookups, so the fields refer to the same view objects bind found. Arguments are positional
   * and many share a type, so the call in bind must list them in exactly this order.
   */
  private FragmentF49StyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LineChartView chart01, @NonNull LineChartView chart02, @NonNull LineChartView chart03,
      @NonNull ConstraintLayout clOfficial, @NonNull LayoutF43CustomizeEqBinding includeCustomize,
      @NonNull ImageView ivEarAdaptiveSwitch, @NonNull ImageView ivEqAdaptiveSwitch,
      @NonNull ImageView ivLampModeSelect, @NonNull ImageView ivMafClose,
      @NonNull ImageView ivMafListen, @NonNull ImageView ivMafNoise, @NonNull ImageView ivMafOpen,
      @NonNull ImageView ivMafWind, @NonNull ImageView ivNextSong,
      @NonNull ImageView ivNoiseAdaptiveSwitch, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPreSong, @NonNull ImageView ivTuningSwitch,
      @NonNull ImageView ivVolumeAdd, @NonNull ImageView ivVolumeMinus,
      @NonNull ImageView ivWindAdaptiveSwitch, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutCustomizeEq, @NonNull ConstraintLayout layoutEarAdaptive,
      @NonNull ConstraintLayout layoutEqAdaptive, @NonNull FrameLayout layoutLineChart,
      @NonNull ConstraintLayout layoutMaf, @NonNull ConstraintLayout layoutNoiseAdaptive,
      @NonNull ConstraintLayout layoutPlayControl, @NonNull ConstraintLayout layoutTuning,
      @NonNull ConstraintLayout layoutWindAdaptive, @NonNull NestedScrollView nvContent,
      @NonNull RecyclerView rvList, @NonNull ShapeableImageView spBassSound,
      @NonNull ShapeableImageView spHighSound, @NonNull ShapeableImageView spOriginalSound,
      @NonNull TextView tvBassSound, @NonNull TextView tvCustomizeEq,
      @NonNull TextView tvEarAdaptiveTip, @NonNull TextView tvEarAdaptiveTitle,
      @NonNull TextView tvEqAdaptiveTip, @NonNull TextView tvEqAdaptiveTitle,
      @NonNull TextView tvHeadsetSound2, @NonNull TextView tvHighSound,
      @NonNull TextView tvLowDelayTip, @NonNull TextView tvMafClose, @NonNull TextView tvMafListen,
      @NonNull TextView tvMafNoise, @NonNull TextView tvMafOpen, @NonNull TextView tvMafWind,
      @NonNull TextView tvNoiseAdaptiveTitle, @NonNull TextView tvOfficialSound,
      @NonNull TextView tvOriginalSound, @NonNull TextView tvPlayTitle,
      @NonNull TextView tvPresetSound, @NonNull TextView tvTitleEq, @NonNull TextView tvTitleEqHint,
      @NonNull TextView tvTuningTip, @NonNull TextView tvTuningTitle,
      @NonNull TextView tvWindAdaptiveTip, @NonNull TextView tvWindAdaptiveTitle,
      @NonNull View vChartSwitchBg, @NonNull View vEarAdaptive, @NonNull View vEqAdaptive,
      @NonNull View vHeadsetSound2, @NonNull View vLine, @NonNull View vLinePlay,
      @NonNull View vLowDelay, @NonNull View vSoundTabBg, @NonNull View vTabBg,
      @NonNull View vTuning, @NonNull View vWindAdaptive) {
    // The parameter is named rootView but the field is rootLayout, and getRoot returns this field.
    this.rootLayout = rootView;
    this.chart01 = chart01;
    this.chart02 = chart02;
    this.chart03 = chart03;
    this.clOfficial = clOfficial;
    // Stores the wrapper built in bind, not the raw included view.
    this.includeCustomize = includeCustomize;
    this.ivEarAdaptiveSwitch = ivEarAdaptiveSwitch;
    this.ivEqAdaptiveSwitch = ivEqAdaptiveSwitch;
    this.ivLampModeSelect = ivLampModeSelect;
    this.ivMafClose = ivMafClose;
    this.ivMafListen = ivMafListen;
    this.ivMafNoise = ivMafNoise;
    this.ivMafOpen = ivMafOpen;
    this.ivMafWind = ivMafWind;
    this.ivNextSong = ivNextSong;
    this.ivNoiseAdaptiveSwitch = ivNoiseAdaptiveSwitch;
    this.ivPlay = ivPlay;
    this.ivPreSong = ivPreSong;
    this.ivTuningSwitch = ivTuningSwitch;
    this.ivVolumeAdd = ivVolumeAdd;
    this.ivVolumeMinus = ivVolumeMinus;
    this.ivWindAdaptiveSwitch = ivWindAdaptiveSwitch;
    this.layoutContent = layoutContent;
    this.layoutCustomizeEq = layoutCustomizeEq;
    this.layoutEarAdaptive = layoutEarAdaptive;
    this.layoutEqAdaptive = layoutEqAdaptive;
    this.layoutLineChart = layoutLineChart;
    this.layoutMaf = layoutMaf;
    this.layoutNoiseAdaptive = layoutNoiseAdaptive;
    this.layoutPlayControl = layoutPlayControl;
    this.layoutTuning = layoutTuning;
    this.layoutWindAdaptive = layoutWindAdaptive;
    this.nvContent = nvContent;
    this.rvList = rvList;
    this.spBassSound = spBassSound;
    this.spHighSound = spHighSound;
    this.spOriginalSound = spOriginalSound;
    this.tvBassSound = tvBassSound;
    this.tvCustomizeEq = tvCustomizeEq;
    this.tvEarAdaptiveTip = tvEarAdaptiveTip;
    this.tvEarAdaptiveTitle = tvEarAdaptiveTitle;
    this.tvEqAdaptiveTip = tvEqAdaptiveTip;
    this.tvEqAdaptiveTitle = tvEqAdaptiveTitle;
    this.tvHeadsetSound2 = tvHeadsetSound2;
    this.tvHighSound = tvHighSound;
    this.tvLowDelayTip = tvLowDelayTip;
    this.tvMafClose = tvMafClose;
    this.tvMafListen = tvMafListen;
    this.tvMafNoise = tvMafNoise;
    this.tvMafOpen = tvMafOpen;
    this.tvMafWind = tvMafWind;
    this.tvNoiseAdaptiveTitle = tvNoiseAdaptiveTitle;
    this.tvOfficialSound = tvOfficialSound;
    this.tvOriginalSound = tvOriginalSound;
    this.tvPlayTitle = tvPlayTitle;
    this.tvPresetSound = tvPresetSound;
    this.tvTitleEq = tvTitleEq;
    this.tvTitleEqHint = tvTitleEqHint;
    this.tvTuningTip = tvTuningTip;
    this.tvTuningTitle = tvTuningTitle;
    this.tvWindAdaptiveTip = tvWindAdaptiveTip;
    this.tvWindAdaptiveTitle = tvWindAdaptiveTitle;
    this.vChartSwitchBg = vChartSwitchBg;
    this.vEarAdaptive = vEarAdaptive;
    this.vEqAdaptive = vEqAdaptive;
    this.vHeadsetSound2 = vHeadsetSound2;
    this.vLine = vLine;
    this.vLinePlay = vLinePlay;
    this.vLowDelay = vLowDelay;
    this.vSoundTabBg = vSoundTabBg;
    this.vTabBg = vTabBg;
    this.vTuning = vTuning;
    this.vWindAdaptive = vWindAdaptive;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to the layout's root class, which Java
   * allows for an overriding method. Callers that need that class get it without a cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for the three-argument form with no parent. LayoutInflater then has no parent to
   * build the root's layout params from, and the tree is not attached anywhere, so the caller must
   * add getRoot to a container itself.
   */
  @NonNull
  public static FragmentF49StyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, LayoutInflater uses it to build the root's layout params even though
   * attachToRoot is false. attachToParent set to true requires a non-null parent, because that
   * parent is passed straight to addView.
   */
  @NonNull
  public static FragmentF49StyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root instead
    // of parent. bind then receives that root, and its cast to FractionTranslateLayout applies to
    // the right view.
    View root = inflater.inflate(R.layout.fragment_f49_style, parent, false);
    // Attaching by hand after inflating keeps the returned root the same whether or not
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when attachToParent is set the root is already in the parent
    // if a lookup throws.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order. The first id that findViewById
   * cannot find breaks out of the labeled block and is reported, so when two ids are absent only
   * the earlier one in this order is named. Also usable on a tree inflated elsewhere, as long as
   * its root is the layout's root class.
   */
  @NonNull
  public static FragmentF49StyleBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives a break. Each step sets it just before
    // its lookup, so after a failure it holds exactly the id that returned null.
    int id;
    // A labeled block rather than a loop: break missingId skips the return and lands on the error
    // path. Control never falls off the end of the block, because the block ends with a return.
    missingId: {
      id = R.id.chart_01;
      // findViewById searches rootView and its descendants and returns null when the id is absent.
      // Its generic result is cast to the local's type at this assignment, so a view of another
      // class under this id throws ClassCastException here rather than being reported as missing.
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
      // Looked up as a plain View because only LayoutF43CustomizeEqBinding.bind uses it. The null
      // check below runs before that call, so it is never handed null.
      View includeCustomize = rootView.findViewById(id);
      if (includeCustomize == null) {
        break missingId;
      }
      // Built as soon as its view is found, before the remaining lookups. If a later id is
      // missing, this nested binding is discarded with the other locals when the exception is
      // thrown.
      LayoutF43CustomizeEqBinding binding_includeCustomize = LayoutF43CustomizeEqBinding.bind(includeCustomize);

      id = R.id.iv_ear_adaptive_switch;
      ImageView ivEarAdaptiveSwitch = rootView.findViewById(id);
      if (ivEarAdaptiveSwitch == null) {
        break missingId;
      }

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

      id = R.id.iv_maf_listen;
      ImageView ivMafListen = rootView.findViewById(id);
      if (ivMafListen == null) {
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

      id = R.id.iv_maf_wind;
      ImageView ivMafWind = rootView.findViewById(id);
      if (ivMafWind == null) {
        break missingId;
      }

      id = R.id.iv_next_song;
      ImageView ivNextSong = rootView.findViewById(id);
      if (ivNextSong == null) {
        break missingId;
      }

      id = R.id.iv_noise_adaptive_switch;
      ImageView ivNoiseAdaptiveSwitch = rootView.findViewById(id);
      if (ivNoiseAdaptiveSwitch == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_pre_song;
      ImageView ivPreSong = rootView.findViewById(id);
      if (ivPreSong == null) {
        break missingId;
      }

      id = R.id.iv_tuning_switch;
      ImageView ivTuningSwitch = rootView.findViewById(id);
      if (ivTuningSwitch == null) {
        break missingId;
      }

      id = R.id.iv_volume_add;
      ImageView ivVolumeAdd = rootView.findViewById(id);
      if (ivVolumeAdd == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus;
      ImageView ivVolumeMinus = rootView.findViewById(id);
      if (ivVolumeMinus == null) {
        break missingId;
      }

      id = R.id.iv_wind_adaptive_switch;
      ImageView ivWindAdaptiveSwitch = rootView.findViewById(id);
      if (ivWindAdaptiveSwitch == null) {
        break missingId;
      }

      // An example of the reporting order: if layout_content and rv_list were both absent, this
      // check breaks first and only layout_content is named in the exception.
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

      id = R.id.layout_ear_adaptive;
      ConstraintLayout layoutEarAdaptive = rootView.findViewById(id);
      if (layoutEarAdaptive == null) {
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

      id = R.id.layout_play_control;
      ConstraintLayout layoutPlayControl = rootView.findViewById(id);
      if (layoutPlayControl == null) {
        break missingId;
      }

      id = R.id.layout_tuning;
      ConstraintLayout layoutTuning = rootView.findViewById(id);
      if (layoutTuning == null) {
        break missingId;
      }

      id = R.id.layout_wind_adaptive;
      ConstraintLayout layoutWindAdaptive = rootView.findViewById(id);
      if (layoutWindAdaptive == null) {
        break missingId;
      }

      id = R.id.nv_content;
      NestedScrollView nvContent = rootView.findViewById(id);
      if (nvContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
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

      id = R.id.tv_ear_adaptive_tip;
      TextView tvEarAdaptiveTip = rootView.findViewById(id);
      if (tvEarAdaptiveTip == null) {
        break missingId;
      }

      id = R.id.tv_ear_adaptive_title;
      TextView tvEarAdaptiveTitle = rootView.findViewById(id);
      if (tvEarAdaptiveTitle == null) {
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

      id = R.id.tv_maf_listen;
      TextView tvMafListen = rootView.findViewById(id);
      if (tvMafListen == null) {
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

      id = R.id.tv_maf_wind;
      TextView tvMafWind = rootView.findViewById(id);
      if (tvMafWind == null) {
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

      id = R.id.tv_play_title;
      TextView tvPlayTitle = rootView.findViewById(id);
      if (tvPlayTitle == null) {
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

      id = R.id.tv_tuning_tip;
      TextView tvTuningTip = rootView.findViewById(id);
      if (tvTuningTip == null) {
        break missingId;
      }

      id = R.id.tv_tuning_title;
      TextView tvTuningTitle = rootView.findViewById(id);
      if (tvTuningTitle == null) {
        break missingId;
      }

      id = R.id.tv_wind_adaptive_tip;
      TextView tvWindAdaptiveTip = rootView.findViewById(id);
      if (tvWindAdaptiveTip == null) {
        break missingId;
      }

      id = R.id.tv_wind_adaptive_title;
      TextView tvWindAdaptiveTitle = rootView.findViewById(id);
      if (tvWindAdaptiveTitle == null) {
        break missingId;
      }

      // A lookup into a View-typed local cannot fail on class, since any view is a View, so this
      // and the following checks can only fail because the id is absent.
      id = R.id.v_chart_switch_bg;
      View vChartSwitchBg = rootView.findViewById(id);
      if (vChartSwitchBg == null) {
        break missingId;
      }

      id = R.id.v_ear_adaptive;
      View vEarAdaptive = rootView.findViewById(id);
      if (vEarAdaptive == null) {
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

      id = R.id.v_line_play;
      View vLinePlay = rootView.findViewById(id);
      if (vLinePlay == null) {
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

      id = R.id.v_tab_bg;
      View vTabBg = rootView.findViewById(id);
      if (vTabBg == null) {
        break missingId;
      }

      id = R.id.v_tuning;
      View vTuning = rootView.findViewById(id);
      if (vTuning == null) {
        break missingId;
      }

      // The last lookup. Passing it means every required id resolved and the constructor call
      // below is reached.
      id = R.id.v_wind_adaptive;
      View vWindAdaptive = rootView.findViewById(id);
      if (vWindAdaptive == null) {
        break missingId;
      }

      // None of the lookups above checks the root's class, so a root of another class throws
      // ClassCastException here after all ids were found. The arguments mirror the constructor's
      // parameter list one to one.
      return new FragmentF49StyleBinding((FractionTranslateLayout) rootView, chart01, chart02,
          chart03, clOfficial, binding_includeCustomize, ivEarAdaptiveSwitch, ivEqAdaptiveSwitch,
          ivLampModeSelect, ivMafClose, ivMafListen, ivMafNoise, ivMafOpen, ivMafWind, ivNextSong,
          ivNoiseAdaptiveSwitch, ivPlay, ivPreSong, ivTuningSwitch, ivVolumeAdd, ivVolumeMinus,
          ivWindAdaptiveSwitch, layoutContent, layoutCustomizeEq, layoutEarAdaptive, layoutEqAdaptive,
          layoutLineChart, layoutMaf, layoutNoiseAdaptive, layoutPlayControl, layoutTuning,
          layoutWindAdaptive, nvContent, rvList, spBassSound, spHighSound, spOriginalSound,
          tvBassSound, tvCustomizeEq, tvEarAdaptiveTip, tvEarAdaptiveTitle, tvEqAdaptiveTip,
          tvEqAdaptiveTitle, tvHeadsetSound2, tvHighSound, tvLowDelayTip, tvMafClose, tvMafListen,
          tvMafNoise, tvMafOpen, tvMafWind, tvNoiseAdaptiveTitle, tvOfficialSound, tvOriginalSound,
          tvPlayTitle, tvPresetSound, tvTitleEq, tvTitleEqHint, tvTuningTip, tvTuningTitle,
          tvWindAdaptiveTip, tvWindAdaptiveTitle, vChartSwitchBg, vEarAdaptive, vEqAdaptive,
          vHeadsetSound2, vLine, vLinePlay, vLowDelay, vSoundTabBg, vTabBg, vTuning, vWindAdaptive);
    }
    // Only a break reaches this line, so id still holds the lookup that failed. getResourceName
    // turns it into "package:type/entry" form. For example, it gives
    // "com.mitenia.f002:id/chart_01" when the first chart is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind and on both inflate
    // methods. Through inflate, the root has already been created by this point, and when
    // attaching, already added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
