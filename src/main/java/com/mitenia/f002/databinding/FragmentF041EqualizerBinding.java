/*
 * Binds the views of the fragment_f041_equalizer layout to typed final fields, so callers reach
 * each widget without their own findViewById calls. Callers either use one of the two inflate
 * overloads, which inflate the layout and end in bind, or hand an already inflated root straight
 * to bind. bind looks up every required id in a fixed order and wraps the include_customize
 * subtree in its own LayoutF041CustomizeEqBinding. Only after every lookup succeeds does it call
 * the private constructor, so no instance exists with a null field. The first absent id ends the
 * lookup and raises a NullPointerException that names that resource.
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
 * Holds one reference per looked-up view plus the root; every field is final and set once in the
 * constructor, so a binding instance never changes which views it points at.
 */
public final class FragmentF041EqualizerBinding implements ViewBinding {
  /**
   * Typed as FractionTranslateLayout rather than View because bind casts the root to that type,
   * which means the layout's top element must be one.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * chart01, chart02 and chart03 come from the ids chart_01, chart_02 and chart_03 and share the
   * LineChartView type, so only the field name tells them apart.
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
   * Holds the binding built over the view with id include_customize rather than the view itself,
   * so views inside that included layout are reached through this object and not through fields of
   * this class.
   */
  @NonNull
  public final LayoutF041CustomizeEqBinding includeCustomize;

  /**
   * Each ImageView field from here down matches the id of the same words in snake case, for
   * example ivPlay to iv_play.
   */
  @NonNull
  public final ImageView ivHalfInEarSwitch;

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
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPreSong;

  @NonNull
  public final ImageView ivVolumeAdd;

  @NonNull
  public final ImageView ivVolumeMinus;

  /**
   * The ConstraintLayout and FrameLayout container fields are typed to their layout classes, so
   * callers can use those classes' methods without a cast.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutCustomizeEq;

  @NonNull
  public final ConstraintLayout layoutHeadsetSound;

  @NonNull
  public final FrameLayout layoutLineChart;

  @NonNull
  public final ConstraintLayout layoutMaf;

  @NonNull
  public final ConstraintLayout layoutPlayControl;

  @NonNull
  public final ConstraintLayout layoutVoiceAssistant;

  /**
   * Typed as NestedScrollView, so scrolling calls can be made on it directly.
   */
  @NonNull
  public final NestedScrollView nvContent;

  /**
   * The list view; its adapter and layout manager are not set here, so any code that fills it must
   * attach them itself.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * spBassSound, spHighSound and spOriginalSound are ShapeableImageView, unlike the plain
   * ImageView fields above.
   */
  @NonNull
  public final ShapeableImageView spBassSound;

  @NonNull
  public final ShapeableImageView spHighSound;

  @NonNull
  public final ShapeableImageView spOriginalSound;

  /**
   * The TextView fields follow the same naming rule, with a trailing digit kept as it stands, so
   * tvHeadsetSound2 comes from tv_headset_sound2.
   */
  @NonNull
  public final TextView tvBassSound;

  @NonNull
  public final TextView tvBuiltVoiceHint;

  @NonNull
  public final TextView tvCustomizeEq;

  @NonNull
  public final TextView tvHalfInEar;

  @NonNull
  public final TextView tvHalfInEarDetail;

  @NonNull
  public final TextView tvHeadsetSound;

  @NonNull
  public final TextView tvHeadsetSound2;

  @NonNull
  public final TextView tvHighSound;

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
   * These fields are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View vChartSwitchBg;

  @NonNull
  public final View vHalfInEarLine;

  @NonNull
  public final View vHeadsetSound;

  @NonNull
  public final View vHeadsetSound2;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLinePlay;

  @NonNull
  public final View vSoundTabBg;

  @NonNull
  public final View vTabBg;

  /**
   * Private so that bind is the only way to build an instance; it takes arguments by position, and
   * since many share a type, swapping two TextView arguments here or in the call from bind would
   * still compile but bind the wrong views.
   */
  private FragmentF041EqualizerBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LineChartView chart01, @NonNull LineChartView chart02,
      @NonNull LineChartView chart03, @NonNull ConstraintLayout clOfficial,
      @NonNull LayoutF041CustomizeEqBinding includeCustomize, @NonNull ImageView ivHalfInEarSwitch,
      @NonNull ImageView ivLampModeSelect, @NonNull ImageView ivMafClose,
      @NonNull ImageView ivMafListen, @NonNull ImageView ivMafNoise, @NonNull ImageView ivMafOpen,
      @NonNull ImageView ivMafWind, @NonNull ImageView ivNextSong, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPreSong, @NonNull ImageView ivVolumeAdd,
      @NonNull ImageView ivVolumeMinus, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutCustomizeEq, @NonNull ConstraintLayout layoutHeadsetSound,
      @NonNull FrameLayout layoutLineChart, @NonNull ConstraintLayout layoutMaf,
      @NonNull ConstraintLayout layoutPlayControl,
      @NonNull ConstraintLayout layoutVoiceAssistant, @NonNull NestedScrollView nvContent,
      @NonNull RecyclerView rvList, @NonNull ShapeableImageView spBassSound,
      @NonNull ShapeableImageView spHighSound, @NonNull ShapeableImageView spOriginalSound,
      @NonNull TextView tvBassSound, @NonNull TextView tvBuiltVoiceHint,
      @NonNull TextView tvCustomizeEq, @NonNull TextView tvHalfInEar,
      @NonNull TextView tvHalfInEarDetail, @NonNull TextView tvHeadsetSound,
      @NonNull TextView tvHeadsetSound2, @NonNull TextView tvHighSound, @NonNull TextView tvMafClose,
      @NonNull TextView tvMafListen, @NonNull TextView tvMafNoise, @NonNull TextView tvMafOpen,
      @NonNull TextView tvMafWind, @NonNull TextView tvOfficialSound,
      @NonNull TextView tvOriginalSound, @NonNull TextView tvPlayTitle,
      @NonNull TextView tvPresetSound, @NonNull TextView tvPromptTone, @NonNull TextView tvTitleEq,
      @NonNull TextView tvTitleEqHint, @NonNull View vChartSwitchBg,
      @NonNull View vHalfInEarLine, @NonNull View vHeadsetSound, @NonNull View vHeadsetSound2,
      @NonNull View vLine, @NonNull View vLinePlay, @NonNull View vSoundTabBg,
      @NonNull View vTabBg) {
    // Plain stores with no checks; the non-null guarantee rests on bind having tested each value
    // before calling this.
    this.rootView = rootView;
    this.chart01 = chart01;
    this.chart02 = chart02;
    this.chart03 = chart03;
    this.clOfficial = clOfficial;
    this.includeCustomize = includeCustomize;
    this.ivHalfInEarSwitch = ivHalfInEarSwitch;
    this.ivLampModeSelect = ivLampModeSelect;
    this.ivMafClose = ivMafClose;
    this.ivMafListen = ivMafListen;
    this.ivMafNoise = ivMafNoise;
    this.ivMafOpen = ivMafOpen;
    this.ivMafWind = ivMafWind;
    this.ivNextSong = ivNextSong;
    this.ivPlay = ivPlay;
    this.ivPreSong = ivPreSong;
    this.ivVolumeAdd = ivVolumeAdd;
    this.ivVolumeMinus = ivVolumeMinus;
    this.layoutContent = layoutContent;
    this.layoutCustomizeEq = layoutCustomizeEq;
    this.layoutHeadsetSound = layoutHeadsetSound;
    this.layoutLineChart = layoutLineChart;
    this.layoutMaf = layoutMaf;
    this.layoutPlayControl = layoutPlayControl;
    this.layoutVoiceAssistant = layoutVoiceAssistant;
    this.nvContent = nvContent;
    this.rvList = rvList;
    this.spBassSound = spBassSound;
    this.spHighSound = spHighSound;
    this.spOriginalSound = spOriginalSound;
    this.tvBassSound = tvBassSound;
    this.tvBuiltVoiceHint = tvBuiltVoiceHint;
    this.tvCustomizeEq = tvCustomizeEq;
    this.tvHalfInEar = tvHalfInEar;
    this.tvHalfInEarDetail = tvHalfInEarDetail;
    this.tvHeadsetSound = tvHeadsetSound;
    this.tvHeadsetSound2 = tvHeadsetSound2;
    this.tvHighSound = tvHighSound;
    this.tvMafClose = tvMafClose;
    this.tvMafListen = tvMafListen;
    this.tvMafNoise = tvMafNoise;
    this.tvMafOpen = tvMafOpen;
    this.tvMafWind = tvMafWind;
    this.tvOfficialSound = tvOfficialSound;
    this.tvOriginalSound = tvOriginalSound;
    this.tvPlayTitle = tvPlayTitle;
    this.tvPresetSound = tvPresetSound;
    this.tvPromptTone = tvPromptTone;
    this.tvTitleEq = tvTitleEq;
    this.tvTitleEqHint = tvTitleEqHint;
    this.vChartSwitchBg = vChartSwitchBg;
    this.vHalfInEarLine = vHalfInEarLine;
    this.vHeadsetSound = vHeadsetSound;
    this.vHeadsetSound2 = vHeadsetSound2;
    this.vLine = vLine;
    this.vLinePlay = vLinePlay;
    this.vSoundTabBg = vSoundTabBg;
    this.vTabBg = vTabBg;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    // Returns the same root passed to bind, so getRoot().findViewById would find the same views
    // stored in the fields.
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's own layout parameters are not resolved against
   * any parent and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentF041EqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because with null the call to parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentF041EqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the root by hand below; the parent argument is
    // still given so the root's layout parameters are built for that parent type.
    View root = inflater.inflate(R.layout.fragment_f041_equalizer, parent, false);
    // Attaching happens before bind, so when bind throws for a missing id the root has already
    // been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are looked up only after inflation and any attaching have finished.
    return bind(root);
  }

  @NonNull
  public static FragmentF041EqualizerBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which is why each id is assigned before its
    // findViewById: after a break it names the view that was missing.
    int id;
    // A labeled block rather than early returns: any break skips the constructor call and falls
    // through to the single throw at the end.
    missingId: {
      id = R.id.chart_01;
      // findViewById is generic, so the result is cast to the declared type on assignment; a view
      // found under this id but of another class fails here with a ClassCastException instead of
      // reaching the null check.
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

      // The included layout is looked up under the include tag's id and typed only as View,
      // because it is handed on to another binding class rather than stored here.
      id = R.id.include_customize;
      View includeCustomize = rootView.findViewById(id);
      if (includeCustomize == null) {
        break missingId;
      }
      // Resolving the inner views is left to LayoutF041CustomizeEqBinding.bind; this call runs
      // before the remaining lookups, so it finishes before any later id is checked.
      LayoutF041CustomizeEqBinding binding_includeCustomize = LayoutF041CustomizeEqBinding.bind(includeCustomize);

      // From here on each lookup follows the same three steps: record the id, look it up, break on
      // null.
      id = R.id.iv_half_in_ear_switch;
      ImageView ivHalfInEarSwitch = rootView.findViewById(id);
      if (ivHalfInEarSwitch == null) {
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

      // The container layouts are looked up by id like any other view, so a container that exists
      // but is missing its id still ends the lookup with an exception.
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

      id = R.id.layout_maf;
      ConstraintLayout layoutMaf = rootView.findViewById(id);
      if (layoutMaf == null) {
        break missingId;
      }

      id = R.id.layout_play_control;
      ConstraintLayout layoutPlayControl = rootView.findViewById(id);
      if (layoutPlayControl == null) {
        break missingId;
      }

      id = R.id.layout_voice_assistant;
      ConstraintLayout layoutVoiceAssistant = rootView.findViewById(id);
      if (layoutVoiceAssistant == null) {
        break missingId;
      }

      // Looked up under nv_content; the cast on assignment needs that view to be a
      // NestedScrollView.
      id = R.id.nv_content;
      NestedScrollView nvContent = rootView.findViewById(id);
      if (nvContent == null) {
        break missingId;
      }

      // A view under rv_list that is not a RecyclerView fails on the cast here rather than through
      // the missing-id path.
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // These three lookups expect ShapeableImageView; a plain ImageView under the same id would
      // fail on the cast.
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

      // The TextView lookups keep the same order as the fields, so when several ids are missing
      // only the first of them in this order is reported.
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

      id = R.id.tv_half_in_ear;
      TextView tvHalfInEar = rootView.findViewById(id);
      if (tvHalfInEar == null) {
        break missingId;
      }

      id = R.id.tv_half_in_ear_detail;
      TextView tvHalfInEarDetail = rootView.findViewById(id);
      if (tvHalfInEarDetail == null) {
        break missingId;
      }

      id = R.id.tv_headset_sound;
      TextView tvHeadsetSound = rootView.findViewById(id);
      if (tvHeadsetSound == null) {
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

      // The final group needs only a View, so any view class under these ids passes the cast.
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

      id = R.id.v_headset_sound;
      View vHeadsetSound = rootView.findViewById(id);
      if (vHeadsetSound == null) {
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

      id = R.id.v_sound_tab_bg;
      View vSoundTabBg = rootView.findViewById(id);
      if (vSoundTabBg == null) {
        break missingId;
      }

      // Last lookup; reaching past this check means every required view was found.
      id = R.id.v_tab_bg;
      View vTabBg = rootView.findViewById(id);
      if (vTabBg == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a layout whose root has the
      // wrong type but is also missing an id reports the missing id first; the argument order must
      // stay the same as the constructor's parameter order.
      return new FragmentF041EqualizerBinding((FractionTranslateLayout) rootView, chart01, chart02,
          chart03, clOfficial, binding_includeCustomize, ivHalfInEarSwitch, ivLampModeSelect,
          ivMafClose, ivMafListen, ivMafNoise, ivMafOpen, ivMafWind, ivNextSong, ivPlay, ivPreSong,
          ivVolumeAdd, ivVolumeMinus, layoutContent, layoutCustomizeEq, layoutHeadsetSound,
          layoutLineChart, layoutMaf, layoutPlayControl, layoutVoiceAssistant, nvContent, rvList,
          spBassSound, spHighSound, spOriginalSound, tvBassSound, tvBuiltVoiceHint, tvCustomizeEq,
          tvHalfInEar, tvHalfInEarDetail, tvHeadsetSound, tvHeadsetSound2, tvHighSound, tvMafClose,
          tvMafListen, tvMafNoise, tvMafOpen, tvMafWind, tvOfficialSound, tvOriginalSound,
          tvPlayTitle, tvPresetSound, tvPromptTone, tvTitleEq, tvTitleEqHint, vChartSwitchBg,
          vHalfInEarLine, vHeadsetSound, vHeadsetSound2, vLine, vLinePlay, vSoundTabBg, vTabBg);
    }
    // Reached only by a break, so id holds the missing view's id; getResourceName gives the full
    // name in package:type/entry form, for example com.mitenia.f002:id/tv_play_title when
    // tv_play_title is absent, and itself throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that full resource name, which tells which layout
    // id to look for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
