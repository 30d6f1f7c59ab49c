/*
 * Holds typed references to the views of the fragment_f47_style layout so that callers reach them
 * as fields instead of repeated findViewById calls. The inflate overloads inflate that layout,
 * optionally add it to a parent, and hand the root to bind. bind looks up every required view by
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. When all are present, bind wraps the include_customize view in its own
 * LayoutF43CustomizeEqBinding and passes everything to the private constructor. The finished
 * object is immutable and shares nothing beyond the views it points to.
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
 * Every instance comes from bind, because the constructor is private. So every field is set
 * exactly once to a view that passed a null check, and none can be reassigned afterwards.
 */
public final class FragmentF47StyleBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, narrowed from View by a cast in bind. It is kept
   * private and exposed only through getRoot.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final LineChartView chart01;

  @NonNull
  public final LineChartView chart02;

  @NonNull
  public final LineChartView chart03;

  @NonNull
  public final ConstraintLayout clOfficial;

  /**
   * Unlike the other fields, this is a nested binding rather than a View. Its own fields give
   * access to the views inside the included layout, and it is built from the view found under
   * include_customize.
   */
  @NonNull
  public final LayoutF43CustomizeEqBinding includeCustomize;

  @NonNull
  public final ImageView ivLampModeSelect;

  @NonNull
  public final ImageView ivNextSong;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPreSong;

  @NonNull
  public final ImageView ivVolumeAdd;

  @NonNull
  public final ImageView ivVolumeMinus;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutCustomizeEq;

  @NonNull
  public final ConstraintLayout layoutHeadsetSound;

  @NonNull
  public final FrameLayout layoutLineChart;

  @NonNull
  public final ConstraintLayout layoutPlayControl;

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
  public final TextView tvBuiltVoiceHint;

  @NonNull
  public final TextView tvCustomizeEq;

  @NonNull
  public final TextView tvHeadsetSound;

  @NonNull
  public final TextView tvHighSound;

  @NonNull
  public final TextView tvOfficialSound;

  @NonNull
  public final TextView tvOriginalSound;

  @NonNull
  public final TextView tvPlayTitle;

  @NonNull
  public final TextView tvPresetSound;

  @NonNull
  public final TextView tvPromptTone;

  @NonNull
  public final TextView tvTitleEq;

  @NonNull
  public final TextView tvTitleEqHint;

  /**
   * These fields are typed only as View, so bind needs nothing from the XML element beyond the id.
   * Any view class at these ids binds without a cast error.
   */
  @NonNull
  public final View vChartSwitchBg;

  @NonNull
  public final View vHeadsetSound;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLinePlay;

  @NonNull
  public final View vSoundTabBg;

  @NonNull
  public final View vTabBg;

  /**
   * All arguments are stored unchanged, with no checks or copies. The null and type guarantees
   * come entirely from bind, so a new field needs a matching lookup there, a parameter here and an
   * argument in bind's final call.
   */
  private FragmentF47StyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LineChartView chart01, @NonNull LineChartView chart02,
      @NonNull LineChartView chart03, @NonNull ConstraintLayout clOfficial,
      @NonNull LayoutF43CustomizeEqBinding includeCustomize, @NonNull ImageView ivLampModeSelect,
      @NonNull ImageView ivNextSong, @NonNull ImageView ivPlay, @NonNull ImageView ivPreSong,
      @NonNull ImageView ivVolumeAdd, @NonNull ImageView ivVolumeMinus,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutCustomizeEq,
      @NonNull ConstraintLayout layoutHeadsetSound, @NonNull FrameLayout layoutLineChart,
      @NonNull ConstraintLayout layoutPlayControl, @NonNull NestedScrollView nvContent,
      @NonNull RecyclerView rvList, @NonNull ShapeableImageView spBassSound,
      @NonNull ShapeableImageView spHighSound, @NonNull ShapeableImageView spOriginalSound,
      @NonNull TextView tvBassSound, @NonNull TextView tvBuiltVoiceHint,
      @NonNull TextView tvCustomizeEq, @NonNull TextView tvHeadsetSound,
      @NonNull TextView tvHighSound, @NonNull TextView tvOfficialSound,
      @NonNull TextView tvOriginalSound, @NonNull TextView tvPlayTitle,
      @NonNull TextView tvPresetSound, @NonNull TextView tvPromptTone, @NonNull TextView tvTitleEq,
      @NonNull TextView tvTitleEqHint, @NonNull View vChartSwitchBg, @NonNull View vHeadsetSound,
      @NonNull View vLine, @NonNull View vLinePlay, @NonNull View vSoundTabBg,
      @NonNull View vTabBg) {
    this.rootView = rootView;
    this.chart01 = chart01;
    this.chart02 = chart02;
    this.chart03 = chart03;
    this.clOfficial = clOfficial;
    this.includeCustomize = includeCustomize;
    this.ivLampModeSelect = ivLampModeSelect;
    this.ivNextSong = ivNextSong;
    this.ivPlay = ivPlay;
    this.ivPreSong = ivPreSong;
    this.ivVolumeAdd = ivVolumeAdd;
    this.ivVolumeMinus = ivVolumeMinus;
    this.layoutContent = layoutContent;
    this.layoutCustomizeEq = layoutCustomizeEq;
    this.layoutHeadsetSound = layoutHeadsetSound;
    this.layoutLineChart = layoutLineChart;
    this.layoutPlayControl = layoutPlayControl;
    this.nvContent = nvContent;
    this.rvList = rvList;
    this.spBassSound = spBassSound;
    this.spHighSound = spHighSound;
    this.spOriginalSound = spOriginalSound;
    this.tvBassSound = tvBassSound;
    this.tvBuiltVoiceHint = tvBuiltVoiceHint;
    this.tvCustomizeEq = tvCustomizeEq;
    this.tvHeadsetSound = tvHeadsetSound;
    this.tvHighSound = tvHighSound;
    this.tvOfficialSound = tvOfficialSound;
    this.tvOriginalSound = tvOriginalSound;
    this.tvPlayTitle = tvPlayTitle;
    this.tvPresetSound = tvPresetSound;
    this.tvPromptTone = tvPromptTone;
    this.tvTitleEq = tvTitleEq;
    this.tvTitleEqHint = tvTitleEqHint;
    this.vChartSwitchBg = vChartSwitchBg;
    this.vHeadsetSound = vHeadsetSound;
    this.vLine = vLine;
    this.vLinePlay = vLinePlay;
    this.vSoundTabBg = vSoundTabBg;
    this.vTabBg = vTabBg;
  }

  /**
   * This overrides ViewBinding.getRoot with a narrower return type. Callers get the
   * FractionTranslateLayout without casting, and generic ViewBinding code still sees it as a View.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false. Because no parent generates LayoutParams, layout_*
   * attributes on the root element are not applied, and the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static FragmentF47StyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF47StyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so that it can build LayoutParams from the root's layout_* attributes.
    // Attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.fragment_f47_style, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException despite the @Nullable annotation. When it is false, a null parent is
    // fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing required view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a FractionTranslateLayout; otherwise the
   * cast at construction throws a ClassCastException. findViewById searches the whole subtree, so
   * each id may be matched at any depth, and the first match wins if an id repeats.
   */
  @NonNull
  public static FragmentF47StyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and lands at the error path with
    // id still holding the lookup that failed. For example, if chart_01 and chart_02 are found but
    // chart_03 is not, id equals R.id.chart_03 at the break, and the message names that resource.
    missingId: {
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
      // The include is looked up as a plain View, because only its presence matters here; its
      // inner views are resolved by the nested binding.
      View includeCustomize = rootView.findViewById(id);
      if (includeCustomize == null) {
        break missingId;
      }
      // The nested bind runs before the remaining top-level lookups. A view missing inside the
      // include therefore throws from that call first, even if a later top-level view such as
      // iv_play is also missing.
      LayoutF43CustomizeEqBinding binding_includeCustomize = LayoutF43CustomizeEqBinding.bind(includeCustomize);

      id = R.id.iv_lamp_mode_select;
      ImageView ivLampModeSelect = rootView.findViewById(id);
      if (ivLampModeSelect == null) {
        break missingId;
      }

      id = R.id.iv_next_song;
      ImageView ivNextSong = rootView.findViewById(id);
      if (ivNextSong == null) {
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

      id = R.id.layout_headset_sound;
      ConstraintLayout layoutHeadsetSound = rootView.findViewById(id);
      if (layoutHeadsetSound == null) {
        break missingId;
      }

      id = R.id.layout_line_chart;
      FrameLayout layoutLineChart = rootView.findViewById(id);
      if (layoutLineChart == null) {
        break missingId;
      }

      id = R.id.layout_play_control;
      ConstraintLayout layoutPlayControl = rootView.findViewById(id);
      if (layoutPlayControl == null) {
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

      id = R.id.tv_built_voice_hint;
      TextView tvBuiltVoiceHint = rootView.findViewById(id);
      if (tvBuiltVoiceHint == null) {
        break missingId;
      }

      id = R.id.tv_customize_eq;
      TextView tvCustomizeEq = rootView.findViewById(id);
      if (tvCustomizeEq == null) {
        break missingId;
      }

      id = R.id.tv_headset_sound;
      TextView tvHeadsetSound = rootView.findViewById(id);
      if (tvHeadsetSound == null) {
        break missingId;
      }

      id = R.id.tv_high_sound;
      TextView tvHighSound = rootView.findViewById(id);
      if (tvHighSound == null) {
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

      id = R.id.tv_prompt_tone;
      TextView tvPromptTone = rootView.findViewById(id);
      if (tvPromptTone == null) {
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

      id = R.id.v_headset_sound;
      View vHeadsetSound = rootView.findViewById(id);
      if (vHeadsetSound == null) {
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

      // This cast runs only after every lookup has succeeded. A root of the wrong type is
      // therefore reported as a ClassCastException, not as a missing view.
      return new FragmentF47StyleBinding((FractionTranslateLayout) rootView, chart01, chart02,
          chart03, clOfficial, binding_includeCustomize, ivLampModeSelect, ivNextSong, ivPlay,
          ivPreSong, ivVolumeAdd, ivVolumeMinus, layoutContent, layoutCustomizeEq,
          layoutHeadsetSound, layoutLineChart, layoutPlayControl, nvContent, rvList, spBassSound,
          spHighSound, spOriginalSound, tvBassSound, tvBuiltVoiceHint, tvCustomizeEq,
          tvHeadsetSound, tvHighSound, tvOfficialSound, tvOriginalSound, tvPlayTitle,
          tvPresetSound, tvPromptTone, tvTitleEq, tvTitleEqHint, vChartSwitchBg, vHeadsetSound,
          vLine, vLinePlay, vSoundTabBg, vTabBg);
    }
    // This is reached only through a break, so id is always the last id assigned before the failed
    // lookup. getResourceName turns it into the package:type/entry form for the message, and it
    // would throw Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a layout that lacks a required view. Only the first missing id
    // is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
