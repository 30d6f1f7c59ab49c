/*
 * Holds typed references to the views of the fragment_f53_style layout, so callers use fields
 * instead of repeated id lookups. inflate turns the layout resource into a view tree, optionally
 * adds it to a parent, and passes the root to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind looks up every required id under the root and wraps the included
 * customize section in its own LayoutF43CustomizeEqBinding. Only then does it call the private
 * constructor, so an instance exists only when every view was found; a missing id ends bind with a
 * NullPointerException that names that id, and getRoot returns the top view.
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
 * Implements ViewBinding, whose contract is getRoot. All other state is in final fields that the
 * constructor fills once, so after bind returns a binding never changes which views it points at.
 */
public final class FragmentF53StyleBinding implements ViewBinding {
   /**
    * Top of the inflated tree, kept private and exposed through getRoot. bind casts the root it
    * receives to FractionTranslateLayout, so the outermost element of the layout must be of that
    * type.
    */
   @NonNull
   private final FractionTranslateLayout rootView;

   /**
    * Each public field below is final. Because bind reaches the constructor only after every
    * lookup returned a view, no field is null on a built instance. The three chart fields are
    * separate LineChartView objects found under the ids chart_01, chart_02 and chart_03.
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
    * Holds a binding object rather than a view: bind finds the view with id include_customize and
    * passes it to LayoutF43CustomizeEqBinding.bind, so the views of the included layout are
    * reached through this field's own members.
    */
   @NonNull
   public final LayoutF43CustomizeEqBinding includeCustomize;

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
   public final ImageView ivNoiseAdaptiveSwitch;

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
   public final TextView tvPresetSound;

   @NonNull
   public final TextView tvTitleEq;

   @NonNull
   public final TextView tvTitleEqHint;

   /**
    * Fields typed as plain View are found without a cast, so any widget class may carry these ids
    * in the layout.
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
   public final View vLowDelay;

   @NonNull
   public final View vSoundTabBg;

   @NonNull
   public final View vTabBg;

   /**
    * Reached only from bind. The parameters mirror the field list one for one, and many neighbours
    * share a type, such as the long run of TextView parameters. Swapping two arguments in the call
    * from bind would still compile but would wire a field to the wrong view.
    */
   private FragmentF53StyleBinding(@NonNull FractionTranslateLayout rootView,
       @NonNull LineChartView chart01, @NonNull LineChartView chart02,
       @NonNull LineChartView chart03, @NonNull ConstraintLayout clOfficial,
       @NonNull LayoutF43CustomizeEqBinding includeCustomize,
       @NonNull ImageView ivEarAdaptiveSwitch, @NonNull ImageView ivEqAdaptiveSwitch,
       @NonNull ImageView ivLampModeSelect, @NonNull ImageView ivMafClose,
       @NonNull ImageView ivMafListen, @NonNull ImageView ivMafNoise, @NonNull ImageView ivMafOpen,
       @NonNull ImageView ivMafWind, @NonNull ImageView ivNoiseAdaptiveSwitch,
       @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutCustomizeEq,
       @NonNull ConstraintLayout layoutEarAdaptive, @NonNull ConstraintLayout layoutEqAdaptive,
       @NonNull FrameLayout layoutLineChart, @NonNull ConstraintLayout layoutMaf,
       @NonNull ConstraintLayout layoutNoiseAdaptive, @NonNull NestedScrollView nvContent,
       @NonNull RecyclerView rvList, @NonNull ShapeableImageView spBassSound,
       @NonNull ShapeableImageView spHighSound, @NonNull ShapeableImageView spOriginalSound,
       @NonNull TextView tvBassSound, @NonNull TextView tvCustomizeEq,
       @NonNull TextView tvEarAdaptiveTip, @NonNull TextView tvEarAdaptiveTitle,
       @NonNull TextView tvEqAdaptiveTip, @NonNull TextView tvEqAdaptiveTitle,
       @NonNull TextView tvHeadsetSound2, @NonNull TextView tvHighSound,
       @NonNull TextView tvLowDelayTip, @NonNull TextView tvMafClose, @NonNull TextView tvMafListen,
       @NonNull TextView tvMafNoise, @NonNull TextView tvMafOpen, @NonNull TextView tvMafWind,
       @NonNull TextView tvNoiseAdaptiveTitle, @NonNull TextView tvOfficialSound,
       @NonNull TextView tvOriginalSound, @NonNull TextView tvPresetSound,
       @NonNull TextView tvTitleEq, @NonNull TextView tvTitleEqHint, @NonNull View vChartSwitchBg,
       @NonNull View vEarAdaptive, @NonNull View vEqAdaptive, @NonNull View vHeadsetSound2,
       @NonNull View vLine, @NonNull View vLowDelay, @NonNull View vSoundTabBg,
       @NonNull View vTabBg) {
     // Stores each argument unchanged in the field of the same name. Nothing is checked here,
     // because bind has already rejected any lookup that came back null.
     this.rootView = rootView;
     this.chart01 = chart01;
     this.chart02 = chart02;
     this.chart03 = chart03;
     this.clOfficial = clOfficial;
     this.includeCustomize = includeCustomize;
     this.ivEarAdaptiveSwitch = ivEarAdaptiveSwitch;
     this.ivEqAdaptiveSwitch = ivEqAdaptiveSwitch;
     this.ivLampModeSelect = ivLampModeSelect;
     this.ivMafClose = ivMafClose;
     this.ivMafListen = ivMafListen;
     this.ivMafNoise = ivMafNoise;
     this.ivMafOpen = ivMafOpen;
     this.ivMafWind = ivMafWind;
     this.ivNoiseAdaptiveSwitch = ivNoiseAdaptiveSwitch;
     this.layoutContent = layoutContent;
     this.layoutCustomizeEq = layoutCustomizeEq;
     this.layoutEarAdaptive = layoutEarAdaptive;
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
     this.tvPresetSound = tvPresetSound;
     this.tvTitleEq = tvTitleEq;
     this.tvTitleEqHint = tvTitleEqHint;
     this.vChartSwitchBg = vChartSwitchBg;
     this.vEarAdaptive = vEarAdaptive;
     this.vEqAdaptive = vEqAdaptive;
     this.vHeadsetSound2 = vHeadsetSound2;
     this.vLine = vLine;
     this.vLowDelay = vLowDelay;
     this.vSoundTabBg = vSoundTabBg;
     this.vTabBg = vTabBg;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
     return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The tree is built without a parent's layout params and
   * left detached, so the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentF53StyleBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
  }

  /**
   * Inflates with an optional parent and attaches only on request; the one-argument overload calls
   * this with a null parent and false.
   */
  @NonNull
  public static FragmentF53StyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is always false here. A non-null parent still supplies layout params for the
     // root, and attaching, if wanted, is done by the explicit addView below.
     View root = inflater.inflate(R.layout.fragment_f53_style, parent, false);
     // When attachToParent is true, parent.addView is called directly, so a caller passing true
     // must also pass a non-null parent.
     if (attachToParent) {
        parent.addView(root);
     }
     // bind runs after any attach, so with attachToParent true the returned binding refers to
     // views that are already inside parent.
     return bind(root);
  }

  /**
   * Binds an existing tree, whether it came from inflate or from elsewhere. The subtree of
   * rootView must hold every required id, and rootView itself must be a FractionTranslateLayout
   * for the final cast.
   */
  @NonNull
  public static FragmentF53StyleBinding bind(@NonNull View rootView) {
     // Each lookup records its id so a missing view can be reported by name.
     int id;
     // The labeled block has only two exits: the return, or a break. Each failed lookup executes
     // break missingId, which skips every later lookup and the return and continues at the error
     // code after the block, with id still holding the id that failed.
     missingId: {
       // findViewById checks rootView itself and then its descendants. If a view of another type
       // carries this id, the cast to LineChartView throws ClassCastException instead of returning
       // null.
       id = R.id.chart_01;
       LineChartView chart01 = (LineChartView) rootView.findViewById(id);
       if (chart01 == null) {
         break missingId;
       }

       // Lookups run in a fixed order, so when several ids are missing only the first one in this
       // sequence is reported. For example, with both chart_02 and chart_03 absent, the message
       // names chart_02.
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

       // The include is looked up as a plain View because only its root is needed here; typing its
       // inner views is left to LayoutF43CustomizeEqBinding.bind.
       id = R.id.include_customize;
       View includeCustomize = rootView.findViewById(id);
       if (includeCustomize == null) {
         break missingId;
       }
       // The nested binding is built before the remaining lookups. If a later id turns out to be
       // missing, this object is discarded when the exception is thrown.
       LayoutF43CustomizeEqBinding binding_includeCustomize = LayoutF43CustomizeEqBinding.bind(includeCustomize);

       id = R.id.iv_ear_adaptive_switch;
       ImageView ivEarAdaptiveSwitch = (ImageView) rootView.findViewById(id);
       if (ivEarAdaptiveSwitch == null) {
         break missingId;
       }

       id = R.id.iv_eq_adaptive_switch;
       ImageView ivEqAdaptiveSwitch = (ImageView) rootView.findViewById(id);
       if (ivEqAdaptiveSwitch == null) {
         break missingId;
       }

       id = R.id.iv_lamp_mode_select;
       ImageView ivLampModeSelect = (ImageView) rootView.findViewById(id);
       if (ivLampModeSelect == null) {
         break missingId;
       }

       id = R.id.iv_maf_close;
       ImageView ivMafClose = (ImageView) rootView.findViewById(id);
       if (ivMafClose == null) {
         break missingId;
       }

       id = R.id.iv_maf_listen;
       ImageView ivMafListen = (ImageView) rootView.findViewById(id);
       if (ivMafListen == null) {
         break missingId;
       }

       id = R.id.iv_maf_noise;
       ImageView ivMafNoise = (ImageView) rootView.findViewById(id);
       if (ivMafNoise == null) {
         break missingId;
       }

       id = R.id.iv_maf_open;
       ImageView ivMafOpen = (ImageView) rootView.findViewById(id);
       if (ivMafOpen == null) {
         break missingId;
       }

       id = R.id.iv_maf_wind;
       ImageView ivMafWind = (ImageView) rootView.findViewById(id);
       if (ivMafWind == null) {
         break missingId;
       }

       id = R.id.iv_noise_adaptive_switch;
       ImageView ivNoiseAdaptiveSwitch = (ImageView) rootView.findViewById(id);
       if (ivNoiseAdaptiveSwitch == null) {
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

       id = R.id.layout_ear_adaptive;
       ConstraintLayout layoutEarAdaptive = (ConstraintLayout) rootView.findViewById(id);
       if (layoutEarAdaptive == null) {
         break missingId;
       }

       id = R.id.layout_eq_adaptive;
       ConstraintLayout layoutEqAdaptive = (ConstraintLayout) rootView.findViewById(id);
       if (layoutEqAdaptive == null) {
         break missingId;
       }

       id = R.id.layout_line_chart;
       FrameLayout layoutLineChart = (FrameLayout) rootView.findViewById(id);
       if (layoutLineChart == null) {
         break missingId;
       }

       id = R.id.layout_maf;
       ConstraintLayout layoutMaf = (ConstraintLayout) rootView.findViewById(id);
       if (layoutMaf == null) {
         break missingId;
       }

       id = R.id.layout_noise_adaptive;
       ConstraintLayout layoutNoiseAdaptive = (ConstraintLayout) rootView.findViewById(id);
       if (layoutNoiseAdaptive == null) {
         break missingId;
       }

       id = R.id.nv_content;
       NestedScrollView nvContent = (NestedScrollView) rootView.findViewById(id);
       if (nvContent == null) {
         break missingId;
       }

       id = R.id.rv_list;
       RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
       if (rvList == null) {
         break missingId;
       }

       // ShapeableImageView comes from the Material components library. The cast requires these
       // three ids to be declared in the layout with that class or a subclass of it.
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

       id = R.id.tv_customize_eq;
       TextView tvCustomizeEq = (TextView) rootView.findViewById(id);
       if (tvCustomizeEq == null) {
         break missingId;
       }

       id = R.id.tv_ear_adaptive_tip;
       TextView tvEarAdaptiveTip = (TextView) rootView.findViewById(id);
       if (tvEarAdaptiveTip == null) {
         break missingId;
       }

       id = R.id.tv_ear_adaptive_title;
       TextView tvEarAdaptiveTitle = (TextView) rootView.findViewById(id);
       if (tvEarAdaptiveTitle == null) {
         break missingId;
       }

       id = R.id.tv_eq_adaptive_tip;
       TextView tvEqAdaptiveTip = (TextView) rootView.findViewById(id);
       if (tvEqAdaptiveTip == null) {
         break missingId;
       }

       id = R.id.tv_eq_adaptive_title;
       TextView tvEqAdaptiveTitle = (TextView) rootView.findViewById(id);
       if (tvEqAdaptiveTitle == null) {
         break missingId;
       }

       id = R.id.tv_headset_sound2;
       TextView tvHeadsetSound2 = (TextView) rootView.findViewById(id);
       if (tvHeadsetSound2 == null) {
         break missingId;
       }

       id = R.id.tv_high_sound;
       TextView tvHighSound = (TextView) rootView.findViewById(id);
       if (tvHighSound == null) {
         break missingId;
       }

       id = R.id.tv_low_delay_tip;
       TextView tvLowDelayTip = (TextView) rootView.findViewById(id);
       if (tvLowDelayTip == null) {
         break missingId;
       }

       id = R.id.tv_maf_close;
       TextView tvMafClose = (TextView) rootView.findViewById(id);
       if (tvMafClose == null) {
         break missingId;
       }

       id = R.id.tv_maf_listen;
       TextView tvMafListen = (TextView) rootView.findViewById(id);
       if (tvMafListen == null) {
         break missingId;
       }

       id = R.id.tv_maf_noise;
       TextView tvMafNoise = (TextView) rootView.findViewById(id);
       if (tvMafNoise == null) {
         break missingId;
       }

       id = R.id.tv_maf_open;
       TextView tvMafOpen = (TextView) rootView.findViewById(id);
       if (tvMafOpen == null) {
         break missingId;
       }

       id = R.id.tv_maf_wind;
       TextView tvMafWind = (TextView) rootView.findViewById(id);
       if (tvMafWind == null) {
         break missingId;
       }

       id = R.id.tv_noise_adaptive_title;
       TextView tvNoiseAdaptiveTitle = (TextView) rootView.findViewById(id);
       if (tvNoiseAdaptiveTitle == null) {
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

       // From here on the fields are plain View, so the result of findViewById is used without a
       // cast and only the null check can fail.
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

       // Last required lookup. Getting past its check means every lookup succeeded, which is the
       // only path to the constructor.
       id = R.id.v_tab_bg;
       View vTabBg = rootView.findViewById(id);
       if (vTabBg == null) {
         break missingId;
       }

       // The root is cast only now, after all children were found. A root of the wrong type
       // therefore fails with ClassCastException rather than with the missing-id message.
       return new FragmentF53StyleBinding((FractionTranslateLayout) rootView, chart01, chart02,
           chart03, clOfficial, binding_includeCustomize, ivEarAdaptiveSwitch, ivEqAdaptiveSwitch,
           ivLampModeSelect, ivMafClose, ivMafListen, ivMafNoise, ivMafOpen, ivMafWind,
           ivNoiseAdaptiveSwitch, layoutContent, layoutCustomizeEq, layoutEarAdaptive,
           layoutEqAdaptive, layoutLineChart, layoutMaf, layoutNoiseAdaptive, nvContent, rvList,
           spBassSound, spHighSound, spOriginalSound, tvBassSound, tvCustomizeEq, tvEarAdaptiveTip,
           tvEarAdaptiveTitle, tvEqAdaptiveTip, tvEqAdaptiveTitle, tvHeadsetSound2, tvHighSound,
           tvLowDelayTip, tvMafClose, tvMafListen, tvMafNoise, tvMafOpen, tvMafWind,
           tvNoiseAdaptiveTitle, tvOfficialSound, tvOriginalSound, tvPresetSound, tvTitleEq,
           tvTitleEqHint, vChartSwitchBg, vEarAdaptive, vEqAdaptive, vHeadsetSound2, vLine, vLowDelay,
           vSoundTabBg, vTabBg);
     }
     // Turns the failing id back into its resource name, in Android's package:type/entry form; for
     // a missing tv_title_eq, the name ends in id/tv_title_eq.
     String missingId = rootView.getResources().getResourceName(id);
     // The resource name is appended to a fixed prefix, so the message reads "Missing required
     // view with ID:" followed by the full name. For example, it ends in id/v_tab_bg when only
     // v_tab_bg is absent.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
