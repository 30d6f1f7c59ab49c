/*
 * Holds typed references to the views of one inflated layout, so callers can reach each widget
 * through a final field instead of looking it up by ID themselves. The inflate methods build the
 * tree from R.layout.fragment_f43_equalizer and pass its root to bind. bind then resolves every
 * required ID in a fixed order and hands the results to the private constructor. If any lookup
 * comes back null, bind stops at that point and throws an exception naming the missing resource.
 * Apart from these references there is no other state, and nothing changes after construction.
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

public final class FragmentF43EqualizerBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts whatever view it is given to this
     * type, so the layout's top-level element must be a FractionTranslateLayout.
     */
    @NonNull
    private final FractionTranslateLayout rootView;

    /**
     * The three chart fields come from the IDs chart_01, chart_02 and chart_03, looked up in that
     * order in bind.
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
     * Unlike the other fields, this holds a binding object rather than a view. bind finds the
     * include_customize view and then passes it to LayoutF43CustomizeEqBinding.bind, so the views
     * inside that include are reached through this object.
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

    /**
     * These fields use the material ShapeableImageView type because bind assigns the findViewById
     * result straight to them, so the view found under each ID must be an instance of that class.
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
     * These fields are typed only as View, so callers get the base View API and need a cast for
     * anything more specific.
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

    private FragmentF43EqualizerBinding(@NonNull FractionTranslateLayout rootView,
            @NonNull LineChartView chart01, @NonNull LineChartView chart02,
            @NonNull LineChartView chart03, @NonNull ConstraintLayout clOfficial,
            @NonNull LayoutF43CustomizeEqBinding includeCustomize,
            @NonNull ImageView ivLampModeSelect,
            @NonNull ImageView ivNextSong, @NonNull ImageView ivPlay,
            @NonNull ImageView ivPreSong, @NonNull ImageView ivVolumeAdd,
            @NonNull ImageView ivVolumeMinus, @NonNull ConstraintLayout layoutContent,
            @NonNull ConstraintLayout layoutCustomizeEq, @NonNull ConstraintLayout layoutHeadsetSound,
            @NonNull FrameLayout layoutLineChart, @NonNull ConstraintLayout layoutPlayControl,
            @NonNull NestedScrollView nvContent, @NonNull RecyclerView rvList,
            @NonNull ShapeableImageView spBassSound,
            @NonNull ShapeableImageView spHighSound, @NonNull ShapeableImageView spOriginalSound,
            @NonNull TextView tvBassSound, @NonNull TextView tvBuiltVoiceHint,
            @NonNull TextView tvCustomizeEq, @NonNull TextView tvHeadsetSound,
            @NonNull TextView tvHighSound,
            @NonNull TextView tvOfficialSound, @NonNull TextView tvOriginalSound,
            @NonNull TextView tvPlayTitle, @NonNull TextView tvPresetSound,
            @NonNull TextView tvPromptTone, @NonNull TextView tvTitleEq,
            @NonNull TextView tvTitleEqHint,
            @NonNull View vChartSwitchBg, @NonNull View vHeadsetSound,
            @NonNull View vLine, @NonNull View vLinePlay,
            @NonNull View vSoundTabBg, @NonNull View vTabBg) {
        // Each final field is assigned exactly once here. The order of these assignments has no
        // effect, since none of them reads another field.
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
     * Narrows the View return type of ViewBinding.getRoot to FractionTranslateLayout, so callers
     * can use that class's methods without a cast.
     */
    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned tree is detached.
     * With no parent, LayoutInflater cannot build layout params for the root, and the root
     * element's layout attributes are not turned into params until the tree is added somewhere.
     */
    @NonNull
    public static FragmentF43EqualizerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies the layout params for the root view. attachToParent decides
     * whether the root is also added to it before binding.
     */
    @NonNull
    public static FragmentF43EqualizerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater, because with true LayoutInflater returns the
        // parent rather than the inflated root, and bind needs the root itself. Attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_f43_equalizer, parent, false);
        // When attachToParent is true, the parent must be non-null, since addView is called on it
        // directly. The view is added before bind runs, so a missing required view throws after
        // the tree is already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // From here on, the inflate paths behave exactly like a direct call to bind on the same
        // root.
        return bind(root);
    }

    /**
     * Resolves every required view below rootView, or rootView itself, and returns a new binding.
     * It throws NullPointerException on the first ID that has no match. Views are checked in the
     * order written, so a failure is reported for the earliest missing ID, even if later ones are
     * missing too.
     */
    @NonNull
    public static FragmentF43EqualizerBinding bind(@NonNull View rootView) {
        // Set to each resource ID just before that ID is looked up. After a break it still holds
        // the ID whose lookup failed, which is what the error message reports.
        int id;
        // Labeled block used as a single exit for failures. Every null check breaks out of it to
        // the throw below. The success path returns from inside the block, so the code after it
        // runs only when a view is missing.
        missingId: {
            id = R.id.chart_01;
            // findViewById searches rootView and all its descendants. If two views share an ID,
            // the first one found in the traversal is used and the other stays unreachable through
            // this binding.
            LineChartView chart01 = rootView.findViewById(R.id.chart_01);
            if (chart01 == null) {
                break missingId;
            }

            id = R.id.chart_02;
            LineChartView chart02 = rootView.findViewById(R.id.chart_02);
            if (chart02 == null) {
                break missingId;
            }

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

            id = R.id.include_customize;
            // Looked up as a plain View because only the nested binding is kept. The view itself
            // is not stored in a field of this class.
            View includeCustomize = rootView.findViewById(R.id.include_customize);
            if (includeCustomize == null) {
                break missingId;
            }
            // The nested bind runs only after the null check above, so it always receives a real
            // view.
            LayoutF43CustomizeEqBinding binding_includeCustomize = LayoutF43CustomizeEqBinding.bind(includeCustomize);

            id = R.id.iv_lamp_mode_select;
            ImageView ivLampModeSelect = rootView.findViewById(R.id.iv_lamp_mode_select);
            if (ivLampModeSelect == null) {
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

            id = R.id.layout_headset_sound;
            ConstraintLayout layoutHeadsetSound = rootView.findViewById(R.id.layout_headset_sound);
            if (layoutHeadsetSound == null) {
                break missingId;
            }

            id = R.id.layout_line_chart;
            FrameLayout layoutLineChart = rootView.findViewById(R.id.layout_line_chart);
            if (layoutLineChart == null) {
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

            // Example: if the layout had no rv_list, every lookup up to nv_content succeeds. Then
            // id becomes R.id.rv_list, rvList is null, control breaks out of the block, and the
            // message names rv_list.
            id = R.id.rv_list;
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

            id = R.id.tv_built_voice_hint;
            TextView tvBuiltVoiceHint = rootView.findViewById(R.id.tv_built_voice_hint);
            if (tvBuiltVoiceHint == null) {
                break missingId;
            }

            id = R.id.tv_customize_eq;
            TextView tvCustomizeEq = rootView.findViewById(R.id.tv_customize_eq);
            if (tvCustomizeEq == null) {
                break missingId;
            }

            id = R.id.tv_headset_sound;
            TextView tvHeadsetSound = rootView.findViewById(R.id.tv_headset_sound);
            if (tvHeadsetSound == null) {
                break missingId;
            }

            id = R.id.tv_high_sound;
            TextView tvHighSound = rootView.findViewById(R.id.tv_high_sound);
            if (tvHighSound == null) {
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

            id = R.id.tv_prompt_tone;
            TextView tvPromptTone = rootView.findViewById(R.id.tv_prompt_tone);
            if (tvPromptTone == null) {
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

            id = R.id.v_headset_sound;
            View vHeadsetSound = rootView.findViewById(R.id.v_headset_sound);
            if (vHeadsetSound == null) {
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

            id = R.id.v_tab_bg;
            View vTabBg = rootView.findViewById(R.id.v_tab_bg);
            if (vTabBg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FractionTranslateLayout,
            // even when every ID was found. The arguments follow the constructor's parameter order
            // one for one.
            return new FragmentF43EqualizerBinding((FractionTranslateLayout) rootView, chart01,
                    chart02, chart03, clOfficial,
                    binding_includeCustomize, ivLampModeSelect, ivNextSong, ivPlay,
                    ivPreSong, ivVolumeAdd, ivVolumeMinus, layoutContent, layoutCustomizeEq,
                    layoutHeadsetSound, layoutLineChart, layoutPlayControl, nvContent, rvList,
                    spBassSound, spHighSound, spOriginalSound, tvBassSound, tvBuiltVoiceHint,
                    tvCustomizeEq, tvHeadsetSound, tvHighSound, tvOfficialSound,
                    tvOriginalSound, tvPlayTitle, tvPresetSound, tvPromptTone, tvTitleEq,
                    tvTitleEqHint, vChartSwitchBg, vHeadsetSound, vLine, vLinePlay,
                    vSoundTabBg, vTabBg);
        }
        // getResourceName gives the full resource name in the package:type/entry form, which is
        // more readable in a crash report than the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown rather than returning null, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
