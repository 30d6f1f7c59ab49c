/*
 * Turns the view tree inflated from the fragment_f46_style layout into one object whose final
 * public fields point straight at its child views, so callers need no lookups or casts of their
 * own. Both inflate overloads end in bind, and bind can also be called on a root that was already
 * inflated. bind looks up every required id in a fixed order and returns a new instance only when
 * all of them are found; otherwise it throws, naming the first id that is absent. The view with id
 * include_customize is wrapped in a LayoutF43CustomizeEqBinding, so the included layout's views
 * are reached through that nested object. An instance keeps nothing but the references handed to
 * its constructor, so binding the same root twice gives two objects over the same views.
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
 * Implements ViewBinding, so generic code can take any binding and reach its root through getRoot;
 * every other field is filled once by bind and never changes.
 */
public final class FragmentF46StyleBinding implements ViewBinding {
    /**
     * The root is kept as FractionTranslateLayout rather than as a plain View, because bind casts
     * the view it receives to that type before constructing.
     */
    @NonNull
    private final FractionTranslateLayout rootView;

    /**
     * The three chart fields share one type but come from three separate ids, chart_01 to
     * chart_03, so each one is looked up and checked on its own.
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
    public final ConstraintLayout clSpatialAudio;

    /**
     * Holds the binding object made from the include_customize view rather than that view itself,
     * so the included layout's children are reached through this field's own members.
     */
    @NonNull
    public final LayoutF43CustomizeEqBinding includeCustomize;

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
    public final ImageView ivSpatialAudioSwitch;

    @NonNull
    public final ImageView ivVolumeAdd;

    @NonNull
    public final ImageView ivVolumeMinus;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ConstraintLayout layoutCustomizeEq;

    @NonNull
    public final FrameLayout layoutLineChart;

    @NonNull
    public final ConstraintLayout layoutMaf;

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
    public final TextView tvCustomizeEq;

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
    public final TextView tvSpatialAudioDetail;

    @NonNull
    public final TextView tvSpatialAudioTitle;

    @NonNull
    public final TextView tvTitleEq;

    @NonNull
    public final TextView tvTitleEqHint;

    @NonNull
    public final View vChartSwitchBg;

    @NonNull
    public final View vHeadsetSound2;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vLinePlay;

    @NonNull
    public final View vSoundTabBg;

    @NonNull
    public final View vSpatialAudioLine;

    @NonNull
    public final View vTabBg;

    /**
     * Private, so bind is the only way to get an instance, and bind passes a reference here only
     * after checking that it is not null. The constructor just stores references and does no
     * checks. Its parameters must stay in the same order as the arguments in bind's return
     * statement, because many of them share a type, and a swap between two of them would still
     * compile.
     */
    private FragmentF46StyleBinding(@NonNull FractionTranslateLayout rootView,
            @NonNull LineChartView chart01, @NonNull LineChartView chart02,
            @NonNull LineChartView chart03, @NonNull ConstraintLayout clOfficial,
            @NonNull ConstraintLayout clSpatialAudio,
            @NonNull LayoutF43CustomizeEqBinding includeCustomize,
            @NonNull ImageView ivLampModeSelect, @NonNull ImageView ivMafClose,
            @NonNull ImageView ivMafListen, @NonNull ImageView ivMafNoise,
            @NonNull ImageView ivMafOpen, @NonNull ImageView ivMafWind,
            @NonNull ImageView ivNextSong, @NonNull ImageView ivPlay, @NonNull ImageView ivPreSong,
            @NonNull ImageView ivSpatialAudioSwitch, @NonNull ImageView ivVolumeAdd,
            @NonNull ImageView ivVolumeMinus, @NonNull ConstraintLayout layoutContent,
            @NonNull ConstraintLayout layoutCustomizeEq, @NonNull FrameLayout layoutLineChart,
            @NonNull ConstraintLayout layoutMaf, @NonNull ConstraintLayout layoutPlayControl,
            @NonNull NestedScrollView nvContent, @NonNull RecyclerView rvList,
            @NonNull ShapeableImageView spBassSound, @NonNull ShapeableImageView spHighSound,
            @NonNull ShapeableImageView spOriginalSound, @NonNull TextView tvBassSound,
            @NonNull TextView tvCustomizeEq, @NonNull TextView tvHeadsetSound2,
            @NonNull TextView tvHighSound, @NonNull TextView tvMafClose,
            @NonNull TextView tvMafListen, @NonNull TextView tvMafNoise,
            @NonNull TextView tvMafOpen, @NonNull TextView tvMafWind,
            @NonNull TextView tvOfficialSound, @NonNull TextView tvOriginalSound,
            @NonNull TextView tvPlayTitle, @NonNull TextView tvPresetSound,
            @NonNull TextView tvSpatialAudioDetail, @NonNull TextView tvSpatialAudioTitle,
            @NonNull TextView tvTitleEq, @NonNull TextView tvTitleEqHint,
            @NonNull View vChartSwitchBg, @NonNull View vHeadsetSound2, @NonNull View vLine,
            @NonNull View vLinePlay, @NonNull View vSoundTabBg, @NonNull View vSpatialAudioLine,
            @NonNull View vTabBg) {
        this.rootView = rootView;
        this.chart01 = chart01;
        this.chart02 = chart02;
        this.chart03 = chart03;
        this.clOfficial = clOfficial;
        this.clSpatialAudio = clSpatialAudio;
        this.includeCustomize = includeCustomize;
        this.ivLampModeSelect = ivLampModeSelect;
        this.ivMafClose = ivMafClose;
        this.ivMafListen = ivMafListen;
        this.ivMafNoise = ivMafNoise;
        this.ivMafOpen = ivMafOpen;
        this.ivMafWind = ivMafWind;
        this.ivNextSong = ivNextSong;
        this.ivPlay = ivPlay;
        this.ivPreSong = ivPreSong;
        this.ivSpatialAudioSwitch = ivSpatialAudioSwitch;
        this.ivVolumeAdd = ivVolumeAdd;
        this.ivVolumeMinus = ivVolumeMinus;
        this.layoutContent = layoutContent;
        this.layoutCustomizeEq = layoutCustomizeEq;
        this.layoutLineChart = layoutLineChart;
        this.layoutMaf = layoutMaf;
        this.layoutPlayControl = layoutPlayControl;
        this.nvContent = nvContent;
        this.rvList = rvList;
        this.spBassSound = spBassSound;
        this.spHighSound = spHighSound;
        this.spOriginalSound = spOriginalSound;
        this.tvBassSound = tvBassSound;
        this.tvCustomizeEq = tvCustomizeEq;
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
        this.tvSpatialAudioDetail = tvSpatialAudioDetail;
        this.tvSpatialAudioTitle = tvSpatialAudioTitle;
        this.tvTitleEq = tvTitleEq;
        this.tvTitleEqHint = tvTitleEqHint;
        this.vChartSwitchBg = vChartSwitchBg;
        this.vHeadsetSound2 = vHeadsetSound2;
        this.vLine = vLine;
        this.vLinePlay = vLinePlay;
        this.vSoundTabBg = vSoundTabBg;
        this.vSpatialAudioLine = vSpatialAudioLine;
        this.vTabBg = vTabBg;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to FractionTranslateLayout, so
     * callers get the concrete root without casting it.
     */
    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is not attached anywhere and the caller must
     * add it to a container. Without a parent, LayoutInflater cannot build layout params for the
     * root from its layout_ attributes.
     */
    @NonNull
    public static FragmentF46StyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used by LayoutInflater to build correct layout params for the root,
     * even when attachToParent is false. If attachToParent is true, parent must not be null,
     * because addView is called on it directly.
     */
    @NonNull
    public static FragmentF46StyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to LayoutInflater whatever the caller asked for. With true, LayoutInflater
        // returns the parent instead of the inflated root, and bind would then search from the
        // wrong view and cast the parent.
        View root = inflater.inflate(R.layout.fragment_f46_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // By this point the root is attached if the caller asked for it, but attachment does not
        // affect bind, which searches only the root's own subtree.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all the ids below, whether it came from inflate or from
     * elsewhere. The first id missing from that subtree ends the search, and no further lookups
     * run.
     */
    @NonNull
    public static FragmentF46StyleBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so that when a lookup fails, id still names that lookup's
        // id for the error message below.
        int id;
        // The labeled block gives one shared exit for every failed lookup: each break jumps past
        // the return to the throw at the end. The success path returns from inside the block, so
        // the code after it runs only on a failure.
        missingId: {
            id = R.id.chart_01;
            // findViewById checks the view itself and then its descendants, and returns the first
            // match. If an id appears more than once in the tree, the first one found is bound.
            LineChartView chart01 = rootView.findViewById(R.id.chart_01);
            if (chart01 == null) {
                break missingId;
            }
            id = R.id.chart_02;
            LineChartView chart02 = rootView.findViewById(R.id.chart_02);
            if (chart02 == null) {
                break missingId;
            }
            // Worked case: if chart_01 and chart_02 are found but chart_03 is not, id is
            // R.id.chart_03 when the break runs. The exception names chart_03, and cl_official and
            // every id after it are never looked up.
            id = R.id.chart_03;
            LineChartView chart03 = rootView.findViewById(R.id.chart_03);
            if (chart03 == null) {
                break missingId;
            }
            id = R.id.cl_official;
            ConstraintLayout clOfficial = rootView.findViewById(R.id.cl_official);
            if (clOfficial == null) {
                break missingId;
            }
            id = R.id.cl_spatial_audio;
            ConstraintLayout clSpatialAudio = rootView.findViewById(R.id.cl_spatial_audio);
            if (clSpatialAudio == null) {
                break missingId;
            }
            id = R.id.include_customize;
            // Looked up as a plain View, because only the nested binding created from it is kept,
            // not the view itself.
            View includeCustomize = rootView.findViewById(R.id.include_customize);
            if (includeCustomize == null) {
                break missingId;
            }
            // Runs before any of the remaining lookups here. If this call throws, that exception
            // reaches the caller in place of this method's own missing-id error, and id is not
            // updated for it.
            LayoutF43CustomizeEqBinding binding_includeCustomize = LayoutF43CustomizeEqBinding.bind(includeCustomize);
            id = R.id.iv_lamp_mode_select;
            ImageView ivLampModeSelect = rootView.findViewById(R.id.iv_lamp_mode_select);
            if (ivLampModeSelect == null) {
                break missingId;
            }
            id = R.id.iv_maf_close;
            ImageView ivMafClose = rootView.findViewById(R.id.iv_maf_close);
            if (ivMafClose == null) {
                break missingId;
            }
            id = R.id.iv_maf_listen;
            ImageView ivMafListen = rootView.findViewById(R.id.iv_maf_listen);
            if (ivMafListen == null) {
                break missingId;
            }
            id = R.id.iv_maf_noise;
            ImageView ivMafNoise = rootView.findViewById(R.id.iv_maf_noise);
            if (ivMafNoise == null) {
                break missingId;
            }
            id = R.id.iv_maf_open;
            ImageView ivMafOpen = rootView.findViewById(R.id.iv_maf_open);
            if (ivMafOpen == null) {
                break missingId;
            }
            id = R.id.iv_maf_wind;
            ImageView ivMafWind = rootView.findViewById(R.id.iv_maf_wind);
            if (ivMafWind == null) {
                break missingId;
            }
            id = R.id.iv_next_song;
            ImageView ivNextSong = rootView.findViewById(R.id.iv_next_song);
            if (ivNextSong == null) {
                break missingId;
            }
            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(R.id.iv_play);
            if (ivPlay == null) {
                break missingId;
            }
            id = R.id.iv_pre_song;
            ImageView ivPreSong = rootView.findViewById(R.id.iv_pre_song);
            if (ivPreSong == null) {
                break missingId;
            }
            id = R.id.iv_spatial_audio_switch;
            ImageView ivSpatialAudioSwitch = rootView.findViewById(R.id.iv_spatial_audio_switch);
            if (ivSpatialAudioSwitch == null) {
                break missingId;
            }
            id = R.id.iv_volume_add;
            ImageView ivVolumeAdd = rootView.findViewById(R.id.iv_volume_add);
            if (ivVolumeAdd == null) {
                break missingId;
            }
            id = R.id.iv_volume_minus;
            ImageView ivVolumeMinus = rootView.findViewById(R.id.iv_volume_minus);
            if (ivVolumeMinus == null) {
                break missingId;
            }
            id = R.id.layout_content;
            ConstraintLayout layoutContent = rootView.findViewById(R.id.layout_content);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layout_customize_eq;
            ConstraintLayout layoutCustomizeEq = rootView.findViewById(R.id.layout_customize_eq);
            if (layoutCustomizeEq == null) {
                break missingId;
            }
            id = R.id.layout_line_chart;
            FrameLayout layoutLineChart = rootView.findViewById(R.id.layout_line_chart);
            if (layoutLineChart == null) {
                break missingId;
            }
            id = R.id.layout_maf;
            ConstraintLayout layoutMaf = rootView.findViewById(R.id.layout_maf);
            if (layoutMaf == null) {
                break missingId;
            }
            id = R.id.layout_play_control;
            ConstraintLayout layoutPlayControl = rootView.findViewById(R.id.layout_play_control);
            if (layoutPlayControl == null) {
                break missingId;
            }
            id = R.id.nv_content;
            NestedScrollView nvContent = rootView.findViewById(R.id.nv_content);
            if (nvContent == null) {
                break missingId;
            }
            id = R.id.rv_list;
            // The list is bound only as a view; its adapter and layout manager are not touched
            // here and must be set elsewhere before it shows items.
            RecyclerView rvList = rootView.findViewById(R.id.rv_list);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.sp_bass_sound;
            ShapeableImageView spBassSound = rootView.findViewById(R.id.sp_bass_sound);
            if (spBassSound == null) {
                break missingId;
            }
            id = R.id.sp_high_sound;
            ShapeableImageView spHighSound = rootView.findViewById(R.id.sp_high_sound);
            if (spHighSound == null) {
                break missingId;
            }
            id = R.id.sp_original_sound;
            ShapeableImageView spOriginalSound = rootView.findViewById(R.id.sp_original_sound);
            if (spOriginalSound == null) {
                break missingId;
            }
            id = R.id.tv_bass_sound;
            TextView tvBassSound = rootView.findViewById(R.id.tv_bass_sound);
            if (tvBassSound == null) {
                break missingId;
            }
            id = R.id.tv_customize_eq;
            TextView tvCustomizeEq = rootView.findViewById(R.id.tv_customize_eq);
            if (tvCustomizeEq == null) {
                break missingId;
            }
            id = R.id.tv_headset_sound2;
            TextView tvHeadsetSound2 = rootView.findViewById(R.id.tv_headset_sound2);
            if (tvHeadsetSound2 == null) {
                break missingId;
            }
            id = R.id.tv_high_sound;
            TextView tvHighSound = rootView.findViewById(R.id.tv_high_sound);
            if (tvHighSound == null) {
                break missingId;
            }
            id = R.id.tv_maf_close;
            TextView tvMafClose = rootView.findViewById(R.id.tv_maf_close);
            if (tvMafClose == null) {
                break missingId;
            }
            id = R.id.tv_maf_listen;
            TextView tvMafListen = rootView.findViewById(R.id.tv_maf_listen);
            if (tvMafListen == null) {
                break missingId;
            }
            id = R.id.tv_maf_noise;
            TextView tvMafNoise = rootView.findViewById(R.id.tv_maf_noise);
            if (tvMafNoise == null) {
                break missingId;
            }
            id = R.id.tv_maf_open;
            TextView tvMafOpen = rootView.findViewById(R.id.tv_maf_open);
            if (tvMafOpen == null) {
                break missingId;
            }
            id = R.id.tv_maf_wind;
            TextView tvMafWind = rootView.findViewById(R.id.tv_maf_wind);
            if (tvMafWind == null) {
                break missingId;
            }
            id = R.id.tv_official_sound;
            TextView tvOfficialSound = rootView.findViewById(R.id.tv_official_sound);
            if (tvOfficialSound == null) {
                break missingId;
            }
            id = R.id.tv_original_sound;
            TextView tvOriginalSound = rootView.findViewById(R.id.tv_original_sound);
            if (tvOriginalSound == null) {
                break missingId;
            }
            id = R.id.tv_play_title;
            TextView tvPlayTitle = rootView.findViewById(R.id.tv_play_title);
            if (tvPlayTitle == null) {
                break missingId;
            }
            id = R.id.tv_preset_sound;
            TextView tvPresetSound = rootView.findViewById(R.id.tv_preset_sound);
            if (tvPresetSound == null) {
                break missingId;
            }
            id = R.id.tv_spatial_audio_detail;
            TextView tvSpatialAudioDetail = rootView.findViewById(R.id.tv_spatial_audio_detail);
            if (tvSpatialAudioDetail == null) {
                break missingId;
            }
            id = R.id.tv_spatial_audio_title;
            TextView tvSpatialAudioTitle = rootView.findViewById(R.id.tv_spatial_audio_title);
            if (tvSpatialAudioTitle == null) {
                break missingId;
            }
            id = R.id.tv_title_eq;
            TextView tvTitleEq = rootView.findViewById(R.id.tv_title_eq);
            if (tvTitleEq == null) {
                break missingId;
            }
            id = R.id.tv_title_eq_hint;
            TextView tvTitleEqHint = rootView.findViewById(R.id.tv_title_eq_hint);
            if (tvTitleEqHint == null) {
                break missingId;
            }
            id = R.id.v_chart_switch_bg;
            View vChartSwitchBg = rootView.findViewById(R.id.v_chart_switch_bg);
            if (vChartSwitchBg == null) {
                break missingId;
            }
            id = R.id.v_headset_sound2;
            View vHeadsetSound2 = rootView.findViewById(R.id.v_headset_sound2);
            if (vHeadsetSound2 == null) {
                break missingId;
            }
            id = R.id.v_line;
            View vLine = rootView.findViewById(R.id.v_line);
            if (vLine == null) {
                break missingId;
            }
            id = R.id.v_line_play;
            View vLinePlay = rootView.findViewById(R.id.v_line_play);
            if (vLinePlay == null) {
                break missingId;
            }
            id = R.id.v_sound_tab_bg;
            View vSoundTabBg = rootView.findViewById(R.id.v_sound_tab_bg);
            if (vSoundTabBg == null) {
                break missingId;
            }
            id = R.id.v_spatial_audio_line;
            View vSpatialAudioLine = rootView.findViewById(R.id.v_spatial_audio_line);
            if (vSpatialAudioLine == null) {
                break missingId;
            }
            id = R.id.v_tab_bg;
            View vTabBg = rootView.findViewById(R.id.v_tab_bg);
            if (vTabBg == null) {
                break missingId;
            }
            // Reached only when all lookups succeeded. The cast requires the root itself to be a
            // FractionTranslateLayout, and a root of any other type fails here with a
            // ClassCastException, not the missing-id error. The argument order must match the
            // constructor's parameter order exactly.
            return new FragmentF46StyleBinding((FractionTranslateLayout) rootView, chart01, chart02, chart03, clOfficial, clSpatialAudio, binding_includeCustomize, ivLampModeSelect, ivMafClose, ivMafListen, ivMafNoise, ivMafOpen, ivMafWind, ivNextSong, ivPlay, ivPreSong, ivSpatialAudioSwitch, ivVolumeAdd, ivVolumeMinus, layoutContent, layoutCustomizeEq, layoutLineChart, layoutMaf, layoutPlayControl, nvContent, rvList, spBassSound, spHighSound, spOriginalSound, tvBassSound, tvCustomizeEq, tvHeadsetSound2, tvHighSound, tvMafClose, tvMafListen, tvMafNoise, tvMafOpen, tvMafWind, tvOfficialSound, tvOriginalSound, tvPlayTitle, tvPresetSound, tvSpatialAudioDetail, tvSpatialAudioTitle, tvTitleEq, tvTitleEqHint, vChartSwitchBg, vHeadsetSound2, vLine, vLinePlay, vSoundTabBg, vSpatialAudioLine, vTabBg);
        }
        // Reached only through a break, so id always holds a real R.id value from this layout.
        // getResourceName gives the full name, for example "com.mitenia.f002:id/chart_01" when
        // chart_01 is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name. The exception is
        // thrown on the caller's thread at bind time, before any field can be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
