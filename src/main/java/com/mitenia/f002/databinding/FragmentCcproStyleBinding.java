/*
 * Binds the views of the fragment_ccpro_style layout to typed fields, so callers reach them
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up 58 views by resource ID beneath the root and stops at the first one it cannot
 * find, throwing an exception that names that ID. Otherwise it hands every view to the private
 * constructor, which stores them in final fields. The root itself is kept private and returned by
 * getRoot, typed as FractionTranslateLayout.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Every reference is fixed at construction and never reassigned, so one instance stays tied to the
 * one view tree it was bound to; a newly inflated tree needs a new binding from bind.
 */
public final class FragmentCcproStyleBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object bind received; it is private, and the only way out is
   * getRoot.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Every public field below is final and non-null once an instance exists, because bind throws
   * before the constructor runs if any of these views is not found.
   */
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final FrameLayout flDspMode;

  @NonNull
  public final FrameLayout flMafOperation;

  @NonNull
  public final ImageView ivDspMode;

  @NonNull
  public final ImageView ivMafOperation;

  @NonNull
  public final ImageView ivMafTitleImageV;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivSimpleModeOutside;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout mafBack2;

  @NonNull
  public final RelativeLayout rlDspMode;

  @NonNull
  public final RelativeLayout rlMoreEq;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout styleBack1;

  @NonNull
  public final LinearLayout styleBack2;

  /**
   * The Bass, Colse, High, Listen, Noise, Original and Wind sets each hold four views with the
   * same suffixes: ImageV, Linearlt, TextV1 and TextV2. Code that reaches them by matching names
   * must keep these suffixes in step.
   */
  @NonNull
  public final ImageView t1proBassImageV;

  @NonNull
  public final LinearLayout t1proBassLinearlt;

  @NonNull
  public final TextView t1proBassTextV1;

  @NonNull
  public final TextView t1proBassTextV2;

  @NonNull
  public final ImageView t1proColseImageV;

  @NonNull
  public final LinearLayout t1proColseLinearlt;

  @NonNull
  public final TextView t1proColseTextV1;

  @NonNull
  public final TextView t1proColseTextV2;

  @NonNull
  public final ImageView t1proHighImageV;

  @NonNull
  public final LinearLayout t1proHighLinearlt;

  @NonNull
  public final TextView t1proHighTextV1;

  @NonNull
  public final TextView t1proHighTextV2;

  @NonNull
  public final ImageView t1proListenImageV;

  @NonNull
  public final LinearLayout t1proListenLinearlt;

  @NonNull
  public final TextView t1proListenTextV1;

  @NonNull
  public final TextView t1proListenTextV2;

  /**
   * The More set breaks that pattern: it has two image views and two linear layouts, spelled
   * Linearl rather than Linearlt, next to its two text views.
   */
  @NonNull
  public final ImageView t1proMoreImageV;

  @NonNull
  public final ImageView t1proMoreImageV2;

  @NonNull
  public final LinearLayout t1proMoreLinearl;

  @NonNull
  public final LinearLayout t1proMoreLinearl2;

  @NonNull
  public final TextView t1proMoreTextV1;

  @NonNull
  public final TextView t1proMoreTextV2;

  @NonNull
  public final ImageView t1proNoiseImageV;

  @NonNull
  public final LinearLayout t1proNoiseLinearlt;

  @NonNull
  public final TextView t1proNoiseTextV1;

  @NonNull
  public final TextView t1proNoiseTextV2;

  @NonNull
  public final ImageView t1proOriginalImageV;

  @NonNull
  public final LinearLayout t1proOriginalLinearlt;

  @NonNull
  public final TextView t1proOriginalTextV1;

  @NonNull
  public final TextView t1proOriginalTextV2;

  @NonNull
  public final ImageView t1proWindImageV;

  @NonNull
  public final LinearLayout t1proWindLinearlt;

  @NonNull
  public final TextView t1proWindTextV1;

  @NonNull
  public final TextView t1proWindTextV2;

  @NonNull
  public final TextView tvMaf;

  @NonNull
  public final TextView tvMaf2;

  @NonNull
  public final LinearLayout voiceLinearLayout;

  /**
   * Only the reference is held here; range, progress and listeners for either seek bar are not set
   * anywhere in this class.
   */
  @NonNull
  public final SeekBar voiceSeekbar;

  @NonNull
  public final SeekBar voiceSeekbar2;

  @NonNull
  public final TextView voiceTextView;

  @NonNull
  public final TextView voiceTextView1;

  @NonNull
  public final TextView voiceTextView2;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked that
   * each argument was found under the root. Parameters follow the field order one for one. Adding
   * a view means adding it here, in the assignments and in bind's final call at the same position;
   * otherwise a view can land in another field of the same type and still compile.
   */
  private FragmentCcproStyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull TextView detailText1, @NonNull FrameLayout flDspMode,
      @NonNull FrameLayout flMafOperation, @NonNull ImageView ivDspMode,
      @NonNull ImageView ivMafOperation, @NonNull ImageView ivMafTitleImageV,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
      @NonNull ImageView ivSimpleModeOutside, @NonNull LinearLayout linear,
      @NonNull LinearLayout mafBack2, @NonNull RelativeLayout rlDspMode,
      @NonNull RelativeLayout rlMoreEq, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout styleBack1, @NonNull LinearLayout styleBack2,
      @NonNull ImageView t1proBassImageV, @NonNull LinearLayout t1proBassLinearlt,
      @NonNull TextView t1proBassTextV1, @NonNull TextView t1proBassTextV2,
      @NonNull ImageView t1proColseImageV, @NonNull LinearLayout t1proColseLinearlt,
      @NonNull TextView t1proColseTextV1, @NonNull TextView t1proColseTextV2,
      @NonNull ImageView t1proHighImageV, @NonNull LinearLayout t1proHighLinearlt,
      @NonNull TextView t1proHighTextV1, @NonNull TextView t1proHighTextV2,
      @NonNull ImageView t1proListenImageV, @NonNull LinearLayout t1proListenLinearlt,
      @NonNull TextView t1proListenTextV1, @NonNull TextView t1proListenTextV2,
      @NonNull ImageView t1proMoreImageV, @NonNull ImageView t1proMoreImageV2,
      @NonNull LinearLayout t1proMoreLinearl, @NonNull LinearLayout t1proMoreLinearl2,
      @NonNull TextView t1proMoreTextV1, @NonNull TextView t1proMoreTextV2,
      @NonNull ImageView t1proNoiseImageV, @NonNull LinearLayout t1proNoiseLinearlt,
      @NonNull TextView t1proNoiseTextV1, @NonNull TextView t1proNoiseTextV2,
      @NonNull ImageView t1proOriginalImageV, @NonNull LinearLayout t1proOriginalLinearlt,
      @NonNull TextView t1proOriginalTextV1, @NonNull TextView t1proOriginalTextV2,
      @NonNull ImageView t1proWindImageV, @NonNull LinearLayout t1proWindLinearlt,
      @NonNull TextView t1proWindTextV1, @NonNull TextView t1proWindTextV2, @NonNull TextView tvMaf,
      @NonNull TextView tvMaf2, @NonNull LinearLayout voiceLinearLayout,
      @NonNull SeekBar voiceSeekbar, @NonNull SeekBar voiceSeekbar2,
      @NonNull TextView voiceTextView, @NonNull TextView voiceTextView1,
      @NonNull TextView voiceTextView2) {
    // Plain reference copies: no view is cloned or changed, so anything done through a field acts
    // on the live view in the bound tree.
    this.rootView = rootView;
    this.detailText1 = detailText1;
    this.flDspMode = flDspMode;
    this.flMafOperation = flMafOperation;
    this.ivDspMode = ivDspMode;
    this.ivMafOperation = ivMafOperation;
    this.ivMafTitleImageV = ivMafTitleImageV;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivSimpleModeOutside = ivSimpleModeOutside;
    this.linear = linear;
    this.mafBack2 = mafBack2;
    this.rlDspMode = rlDspMode;
    this.rlMoreEq = rlMoreEq;
    this.scrollView = scrollView;
    this.styleBack1 = styleBack1;
    this.styleBack2 = styleBack2;
    this.t1proBassImageV = t1proBassImageV;
    this.t1proBassLinearlt = t1proBassLinearlt;
    this.t1proBassTextV1 = t1proBassTextV1;
    this.t1proBassTextV2 = t1proBassTextV2;
    this.t1proColseImageV = t1proColseImageV;
    this.t1proColseLinearlt = t1proColseLinearlt;
    this.t1proColseTextV1 = t1proColseTextV1;
    this.t1proColseTextV2 = t1proColseTextV2;
    this.t1proHighImageV = t1proHighImageV;
    this.t1proHighLinearlt = t1proHighLinearlt;
    this.t1proHighTextV1 = t1proHighTextV1;
    this.t1proHighTextV2 = t1proHighTextV2;
    this.t1proListenImageV = t1proListenImageV;
    this.t1proListenLinearlt = t1proListenLinearlt;
    this.t1proListenTextV1 = t1proListenTextV1;
    this.t1proListenTextV2 = t1proListenTextV2;
    this.t1proMoreImageV = t1proMoreImageV;
    this.t1proMoreImageV2 = t1proMoreImageV2;
    this.t1proMoreLinearl = t1proMoreLinearl;
    this.t1proMoreLinearl2 = t1proMoreLinearl2;
    this.t1proMoreTextV1 = t1proMoreTextV1;
    this.t1proMoreTextV2 = t1proMoreTextV2;
    this.t1proNoiseImageV = t1proNoiseImageV;
    this.t1proNoiseLinearlt = t1proNoiseLinearlt;
    this.t1proNoiseTextV1 = t1proNoiseTextV1;
    this.t1proNoiseTextV2 = t1proNoiseTextV2;
    this.t1proOriginalImageV = t1proOriginalImageV;
    this.t1proOriginalLinearlt = t1proOriginalLinearlt;
    this.t1proOriginalTextV1 = t1proOriginalTextV1;
    this.t1proOriginalTextV2 = t1proOriginalTextV2;
    this.t1proWindImageV = t1proWindImageV;
    this.t1proWindLinearlt = t1proWindLinearlt;
    this.t1proWindTextV1 = t1proWindTextV1;
    this.t1proWindTextV2 = t1proWindTextV2;
    this.tvMaf = tvMaf;
    this.tvMaf2 = tvMaf2;
    this.voiceLinearLayout = voiceLinearLayout;
    this.voiceSeekbar = voiceSeekbar;
    this.voiceSeekbar2 = voiceSeekbar2;
    this.voiceTextView = voiceTextView;
    this.voiceTextView1 = voiceTextView1;
    this.voiceTextView2 = voiceTextView2;
  }

  /**
   * Narrows ViewBinding's return type to FractionTranslateLayout, so callers need no cast to use
   * it as that class.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    // Returns the stored field, not a fresh lookup, so repeated calls give the identical object.
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's
   * parent-dependent layout attributes are not applied. The view is also not attached, so the
   * caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentCcproStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Full form that the one-argument inflate delegates to with a null parent and false.
   */
  @NonNull
  public static FragmentCcproStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params suited to parent for the root
    // without attaching it. Attaching is done separately below, and only when asked for.
    View root = inflater.inflate(R.layout.fragment_ccpro_style, parent, false);
    // Precondition: when attachToParent is true, parent must not be null. Otherwise addView is
    // called on null and throws NullPointerException before bind ever runs.
    if (attachToParent) {
      // addView with a single argument keeps the layout params the inflater already set on root,
      // so the sizing from the layout file is preserved.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails in bind, the root has already been added
    // to parent even though the exception means no binding is returned.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a FractionTranslateLayout holding every required ID among
   * itself and its descendants, since findViewById searches the whole subtree. Nothing is inflated
   * or attached here, which is why a root inflated elsewhere can be passed in.
   */
  @NonNull
  public static FragmentCcproStyleBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one missing is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return, and id still holds
    // the ID that was just tried. Example: if detailText1 is found but fl_dsp_mode is not, the
    // break at the second check leaves id equal to R.id.fl_dsp_mode, and the error names that
    // resource.
    missingId: {
      // Lookups run in the same order as the constructor parameters. When several views are
      // absent, the order decides which one is reported, because the first absent one ends the
      // search.
      id = R.id.detailText1;
      TextView detailText1 = rootView.findViewById(id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.fl_dsp_mode;
      FrameLayout flDspMode = rootView.findViewById(id);
      if (flDspMode == null) {
        break missingId;
      }

      id = R.id.fl_maf_operation;
      FrameLayout flMafOperation = rootView.findViewById(id);
      if (flMafOperation == null) {
        break missingId;
      }

      id = R.id.iv_dsp_mode;
      ImageView ivDspMode = rootView.findViewById(id);
      if (ivDspMode == null) {
        break missingId;
      }

      id = R.id.iv_maf_operation;
      ImageView ivMafOperation = rootView.findViewById(id);
      if (ivMafOperation == null) {
        break missingId;
      }

      id = R.id.iv_maf_title_imageV;
      ImageView ivMafTitleImageV = rootView.findViewById(id);
      if (ivMafTitleImageV == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five;
      ImageView ivMoresetFive = rootView.findViewById(id);
      if (ivMoresetFive == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five_arrow;
      ImageView ivMoresetFiveArrow = rootView.findViewById(id);
      if (ivMoresetFiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_simple_mode_outside;
      ImageView ivSimpleModeOutside = rootView.findViewById(id);
      if (ivSimpleModeOutside == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.maf_back2;
      LinearLayout mafBack2 = rootView.findViewById(id);
      if (mafBack2 == null) {
        break missingId;
      }

      id = R.id.rl_dsp_mode;
      RelativeLayout rlDspMode = rootView.findViewById(id);
      if (rlDspMode == null) {
        break missingId;
      }

      id = R.id.rl_more_eq;
      RelativeLayout rlMoreEq = rootView.findViewById(id);
      if (rlMoreEq == null) {
        break missingId;
      }

      // The result of the generic findViewById is cast to the declared type at this assignment. If
      // a view with this ID exists but is of an unrelated class, a ClassCastException is thrown
      // here instead of the missing-ID report; the same holds for every lookup in this block.
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.style_back1;
      LinearLayout styleBack1 = rootView.findViewById(id);
      if (styleBack1 == null) {
        break missingId;
      }

      id = R.id.style_back2;
      LinearLayout styleBack2 = rootView.findViewById(id);
      if (styleBack2 == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_imageV;
      ImageView t1proBassImageV = rootView.findViewById(id);
      if (t1proBassImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_linearlt;
      LinearLayout t1proBassLinearlt = rootView.findViewById(id);
      if (t1proBassLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV1;
      TextView t1proBassTextV1 = rootView.findViewById(id);
      if (t1proBassTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV2;
      TextView t1proBassTextV2 = rootView.findViewById(id);
      if (t1proBassTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_imageV;
      ImageView t1proColseImageV = rootView.findViewById(id);
      if (t1proColseImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_linearlt;
      LinearLayout t1proColseLinearlt = rootView.findViewById(id);
      if (t1proColseLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_textV1;
      TextView t1proColseTextV1 = rootView.findViewById(id);
      if (t1proColseTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_textV2;
      TextView t1proColseTextV2 = rootView.findViewById(id);
      if (t1proColseTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_imageV;
      ImageView t1proHighImageV = rootView.findViewById(id);
      if (t1proHighImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_high_linearlt;
      LinearLayout t1proHighLinearlt = rootView.findViewById(id);
      if (t1proHighLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV1;
      TextView t1proHighTextV1 = rootView.findViewById(id);
      if (t1proHighTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV2;
      TextView t1proHighTextV2 = rootView.findViewById(id);
      if (t1proHighTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_imageV;
      ImageView t1proListenImageV = rootView.findViewById(id);
      if (t1proListenImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_linearlt;
      LinearLayout t1proListenLinearlt = rootView.findViewById(id);
      if (t1proListenLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_textV1;
      TextView t1proListenTextV1 = rootView.findViewById(id);
      if (t1proListenTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_textV2;
      TextView t1proListenTextV2 = rootView.findViewById(id);
      if (t1proListenTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_imageV;
      ImageView t1proMoreImageV = rootView.findViewById(id);
      if (t1proMoreImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_more_imageV2;
      ImageView t1proMoreImageV2 = rootView.findViewById(id);
      if (t1proMoreImageV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl;
      LinearLayout t1proMoreLinearl = rootView.findViewById(id);
      if (t1proMoreLinearl == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl2;
      LinearLayout t1proMoreLinearl2 = rootView.findViewById(id);
      if (t1proMoreLinearl2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV1;
      TextView t1proMoreTextV1 = rootView.findViewById(id);
      if (t1proMoreTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV2;
      TextView t1proMoreTextV2 = rootView.findViewById(id);
      if (t1proMoreTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_imageV;
      ImageView t1proNoiseImageV = rootView.findViewById(id);
      if (t1proNoiseImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_linearlt;
      LinearLayout t1proNoiseLinearlt = rootView.findViewById(id);
      if (t1proNoiseLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_textV1;
      TextView t1proNoiseTextV1 = rootView.findViewById(id);
      if (t1proNoiseTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_textV2;
      TextView t1proNoiseTextV2 = rootView.findViewById(id);
      if (t1proNoiseTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_imageV;
      ImageView t1proOriginalImageV = rootView.findViewById(id);
      if (t1proOriginalImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_original_linearlt;
      LinearLayout t1proOriginalLinearlt = rootView.findViewById(id);
      if (t1proOriginalLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV1;
      TextView t1proOriginalTextV1 = rootView.findViewById(id);
      if (t1proOriginalTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV2;
      TextView t1proOriginalTextV2 = rootView.findViewById(id);
      if (t1proOriginalTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_wind_imageV;
      ImageView t1proWindImageV = rootView.findViewById(id);
      if (t1proWindImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_wind_linearlt;
      LinearLayout t1proWindLinearlt = rootView.findViewById(id);
      if (t1proWindLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_wind_textV1;
      TextView t1proWindTextV1 = rootView.findViewById(id);
      if (t1proWindTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_wind_textV2;
      TextView t1proWindTextV2 = rootView.findViewById(id);
      if (t1proWindTextV2 == null) {
        break missingId;
      }

      id = R.id.tv_maf;
      TextView tvMaf = rootView.findViewById(id);
      if (tvMaf == null) {
        break missingId;
      }

      id = R.id.tv_maf2;
      TextView tvMaf2 = rootView.findViewById(id);
      if (tvMaf2 == null) {
        break missingId;
      }

      id = R.id.voice_linearLayout;
      LinearLayout voiceLinearLayout = rootView.findViewById(id);
      if (voiceLinearLayout == null) {
        break missingId;
      }

      // Both seek bars are required under their own IDs. Finding one and not the other still fails
      // the whole bind, with the absent one named.
      id = R.id.voice_seekbar;
      SeekBar voiceSeekbar = rootView.findViewById(id);
      if (voiceSeekbar == null) {
        break missingId;
      }

      id = R.id.voice_seekbar2;
      SeekBar voiceSeekbar2 = rootView.findViewById(id);
      if (voiceSeekbar2 == null) {
        break missingId;
      }

      id = R.id.voice_textView;
      TextView voiceTextView = rootView.findViewById(id);
      if (voiceTextView == null) {
        break missingId;
      }

      id = R.id.voice_textView1;
      TextView voiceTextView1 = rootView.findViewById(id);
      if (voiceTextView1 == null) {
        break missingId;
      }

      id = R.id.voice_textView2;
      TextView voiceTextView2 = rootView.findViewById(id);
      if (voiceTextView2 == null) {
        break missingId;
      }

      // Reached only when all 58 lookups succeed. The cast to FractionTranslateLayout is checked
      // last, after every search, so a wrong root type throws ClassCastException even when every
      // child was found.
      return new FragmentCcproStyleBinding((FractionTranslateLayout) rootView, detailText1,
          flDspMode, flMafOperation, ivDspMode, ivMafOperation, ivMafTitleImageV, ivMoresetFive,
          ivMoresetFiveArrow, ivSimpleModeOutside, linear, mafBack2, rlDspMode, rlMoreEq,
          scrollView, styleBack1, styleBack2, t1proBassImageV, t1proBassLinearlt, t1proBassTextV1,
          t1proBassTextV2, t1proColseImageV, t1proColseLinearlt, t1proColseTextV1,
          t1proColseTextV2, t1proHighImageV, t1proHighLinearlt, t1proHighTextV1, t1proHighTextV2,
          t1proListenImageV, t1proListenLinearlt, t1proListenTextV1, t1proListenTextV2,
          t1proMoreImageV, t1proMoreImageV2, t1proMoreLinearl, t1proMoreLinearl2, t1proMoreTextV1,
          t1proMoreTextV2, t1proNoiseImageV, t1proNoiseLinearlt, t1proNoiseTextV1,
          t1proNoiseTextV2, t1proOriginalImageV, t1proOriginalLinearlt, t1proOriginalTextV1,
          t1proOriginalTextV2, t1proWindImageV, t1proWindLinearlt, t1proWindTextV1, t1proWindTextV2,
          tvMaf, tvMaf2, voiceLinearLayout, voiceSeekbar, voiceSeekbar2, voiceTextView,
          voiceTextView1, voiceTextView2);
    }
    // Only reached through a break out of the labeled block. getResourceName turns the numeric id
    // into its full resource name, so the message shows a readable ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name; no partial binding is returned, and the views found before
    // the failure are discarded with the local variables.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
