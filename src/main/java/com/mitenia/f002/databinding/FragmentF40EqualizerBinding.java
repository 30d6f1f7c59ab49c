/*
 * Gives typed, final access to the views of the fragment_f40_equalizer layout, so callers avoid
 * repeated lookups and casts. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which finds every
 * required child by resource id, stops at the first one that is absent, and otherwise hands all of
 * them to the private constructor. The root must be a FractionTranslateLayout, and the included
 * customize section is wrapped in its own LayoutF40CustomizeEqBinding. Once built, a binding never
 * changes which views it refers to.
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
 * Instances come only from bind, so every public field holds a view that bind actually found under
 * the root it was given.
 */
public final class FragmentF40EqualizerBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot with its concrete
   * FractionTranslateLayout type.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * The three charts are looked up and checked separately, each under its own id, so each must be
   * present on its own.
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
   * Holds a nested binding rather than a View, so the included section's views are reached through
   * this object and not as fields of this class.
   */
  @NonNull
  public final LayoutF40CustomizeEqBinding includeCustomize;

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

  /**
   * Typed as ShapeableImageView rather than ImageView, so callers can use that subclass's API
   * without casting.
   */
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
   * Plain View fields are only checked for presence in bind; no cast is applied to them.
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
   * Private, so the only way to build a binding is through bind, after every argument has been
   * checked for null there.
   */
  private FragmentF40EqualizerBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LineChartView chart01, @NonNull LineChartView chart02, @NonNull LineChartView chart03,
      @NonNull ConstraintLayout clOfficial, @NonNull LayoutF40CustomizeEqBinding includeCustomize,
      @NonNull ImageView ivLampModeSelect, @NonNull ImageView ivNextSong,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPreSong, @NonNull ImageView ivVolumeAdd,
      @NonNull ImageView ivVolumeMinus, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutCustomizeEq, @NonNull ConstraintLayout layoutHeadsetSound,
      @NonNull FrameLayout layoutLineChart, @NonNull ConstraintLayout layoutPlayControl,
      @NonNull NestedScrollView nvContent, @NonNull RecyclerView rvList,
      @NonNull ShapeableImageView spBassSound, @NonNull ShapeableImageView spHighSound,
      @NonNull ShapeableImageView spOriginalSound, @NonNull TextView tvBassSound,
      @NonNull TextView tvBuiltVoiceHint, @NonNull TextView tvCustomizeEq,
      @NonNull TextView tvHeadsetSound, @NonNull TextView tvHighSound,
      @NonNull TextView tvOfficialSound, @NonNull TextView tvOriginalSound,
      @NonNull TextView tvPlayTitle, @NonNull TextView tvPresetSound,
      @NonNull TextView tvPromptTone, @NonNull TextView tvTitleEq, @NonNull TextView tvTitleEqHint,
      @NonNull View vChartSwitchBg, @NonNull View vHeadsetSound, @NonNull View vLine,
      @NonNull View vLinePlay, @NonNull View vSoundTabBg, @NonNull View vTabBg) {
    // Stores the arguments as given and does no checks of its own; the non-null guarantee comes
    // entirely from bind.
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

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    // Returns the same root object that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentF40EqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to resolve the root's layout attributes against,
    // and the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF40EqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the root; the parent is still passed so it can
    // supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_f40_equalizer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception is thrown
    // while the inflated tree is already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentF40EqualizerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every lookup that finds null breaks out of this labeled block to the throw below; the return
    // at its end is the only way to leave the method normally.
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if tv_prompt_tone were
      // absent, all earlier lookups would succeed, the break would leave id equal to
      // R.id.tv_prompt_tone, and no later ids would be checked.
      id = R.id.chart_01;
      // findViewById returns a View, so a view of another type under this id fails with a
      // ClassCastException here rather than taking the missing-id path.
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

      id = R.id.include_customize;
      // The include's root is first found as a plain View, so only its presence is checked before
      // it is handed to the nested binding.
      View includeCustomize = rootView.findViewById(id);
      if (includeCustomize == null) {
        break missingId;
      }
      // The included view, not this layout's root, is passed as the root for the nested binding.
      LayoutF40CustomizeEqBinding binding_includeCustomize = LayoutF40CustomizeEqBinding.bind(includeCustomize);

      id = R.id.iv_lamp_mode_select;
      ImageView ivLampModeSelect = (ImageView) rootView.findViewById(id);
      if (ivLampModeSelect == null) {
        break missingId;
      }

      id = R.id.iv_next_song;
      ImageView ivNextSong = (ImageView) rootView.findViewById(id);
      if (ivNextSong == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_pre_song;
      ImageView ivPreSong = (ImageView) rootView.findViewById(id);
      if (ivPreSong == null) {
        break missingId;
      }

      id = R.id.iv_volume_add;
      ImageView ivVolumeAdd = (ImageView) rootView.findViewById(id);
      if (ivVolumeAdd == null) {
        break missingId;
      }

      id = R.id.iv_volume_minus;
      ImageView ivVolumeMinus = (ImageView) rootView.findViewById(id);
      if (ivVolumeMinus == null) {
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

      id = R.id.layout_headset_sound;
      ConstraintLayout layoutHeadsetSound = (ConstraintLayout) rootView.findViewById(id);
      if (layoutHeadsetSound == null) {
        break missingId;
      }

      id = R.id.layout_line_chart;
      FrameLayout layoutLineChart = (FrameLayout) rootView.findViewById(id);
      if (layoutLineChart == null) {
        break missingId;
      }

      id = R.id.layout_play_control;
      ConstraintLayout layoutPlayControl = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPlayControl == null) {
        break missingId;
      }

      id = R.id.nv_content;
      NestedScrollView nvContent = (NestedScrollView) rootView.findViewById(id);
      if (nvContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The list is only found and typed here; its adapter and layout manager are not set by this
      // class.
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

      id = R.id.tv_built_voice_hint;
      TextView tvBuiltVoiceHint = (TextView) rootView.findViewById(id);
      if (tvBuiltVoiceHint == null) {
        break missingId;
      }

      id = R.id.tv_customize_eq;
      TextView tvCustomizeEq = (TextView) rootView.findViewById(id);
      if (tvCustomizeEq == null) {
        break missingId;
      }

      id = R.id.tv_headset_sound;
      TextView tvHeadsetSound = (TextView) rootView.findViewById(id);
      if (tvHeadsetSound == null) {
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

      id = R.id.tv_play_title;
      TextView tvPlayTitle = (TextView) rootView.findViewById(id);
      if (tvPlayTitle == null) {
        break missingId;
      }

      id = R.id.tv_preset_sound;
      TextView tvPresetSound = (TextView) rootView.findViewById(id);
      if (tvPresetSound == null) {
        break missingId;
      }

      id = R.id.tv_prompt_tone;
      TextView tvPromptTone = (TextView) rootView.findViewById(id);
      if (tvPromptTone == null) {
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

      id = R.id.v_chart_switch_bg;
      // No cast is needed for plain View fields, so for these views only presence can fail.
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

      // The root cast happens only after all child lookups have succeeded; a root that is not a
      // FractionTranslateLayout fails here with a ClassCastException.
      return new FragmentF40EqualizerBinding((FractionTranslateLayout) rootView, chart01, chart02,
          chart03, clOfficial, binding_includeCustomize, ivLampModeSelect, ivNextSong, ivPlay,
          ivPreSong, ivVolumeAdd, ivVolumeMinus, layoutContent, layoutCustomizeEq,
          layoutHeadsetSound, layoutLineChart, layoutPlayControl, nvContent, rvList, spBassSound,
          spHighSound, spOriginalSound, tvBassSound, tvBuiltVoiceHint, tvCustomizeEq,
          tvHeadsetSound, tvHighSound, tvOfficialSound, tvOriginalSound, tvPlayTitle,
          tvPresetSound, tvPromptTone, tvTitleEq, tvTitleEqHint, vChartSwitchBg, vHeadsetSound,
          vLine, vLinePlay, vSoundTabBg, vTabBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the missing view instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the NonNull contract on bind and on both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
