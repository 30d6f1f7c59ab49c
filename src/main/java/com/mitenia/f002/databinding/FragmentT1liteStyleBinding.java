/*
 * Gives typed access to the thirty views of the fragment_t1lite_style layout. inflate loads that
 * layout, attaches it to a parent if asked, and passes the root to bind. bind finds each view by
 * id in a set order, throws at the first one missing, and otherwise builds an instance through the
 * private constructor. Several ids, such as fl_dsp_mode, rl_more_eq, voice_seekbar and
 * detailText1, are also looked up by FragmentStyleBinding. The two classes share no type beyond
 * ViewBinding, so code that handles both layouts must hold each binding separately.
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
 * getRoot is narrowed to FractionTranslateLayout, so this layout's root must be of that type, as
 * in FragmentStyleBinding.
 */
public final class FragmentT1liteStyleBinding implements ViewBinding {
  /**
   * The view passed to bind; the public fields below are views located within its subtree, and
   * none of them is null after bind succeeds.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final FrameLayout flDspMode;

  @NonNull
  public final ImageView ivDspMode;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivSimpleModeOutside;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout rlDspMode;

  @NonNull
  public final RelativeLayout rlMoreEq;

  /**
   * The only scrolling container here; its HorizontalScrollView type lets callers scroll it
   * directly without a cast.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout styleBack1;

  @NonNull
  public final LinearLayout styleBack2;

  /**
   * The bass, high and original groups each have an image, a container and two text views. The
   * more group has only a container, t1proMoreLinearl.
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
  public final ImageView t1proHighImageV;

  @NonNull
  public final LinearLayout t1proHighLinearlt;

  @NonNull
  public final TextView t1proHighTextV1;

  @NonNull
  public final TextView t1proHighTextV2;

  @NonNull
  public final LinearLayout t1proMoreLinearl;

  @NonNull
  public final ImageView t1proOriginalImageV;

  @NonNull
  public final LinearLayout t1proOriginalLinearlt;

  @NonNull
  public final TextView t1proOriginalTextV1;

  @NonNull
  public final TextView t1proOriginalTextV2;

  @NonNull
  public final LinearLayout voiceLinearLayout;

  /**
   * This layout has two seek bars and three voice text views. voiceSeekbar2 and voiceTextView2 are
   * the ones FragmentStyleBinding lacks.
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

  private FragmentT1liteStyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull TextView detailText1, @NonNull FrameLayout flDspMode, @NonNull ImageView ivDspMode,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivSimpleModeOutside,
      @NonNull LinearLayout linear, @NonNull RelativeLayout rlDspMode,
      @NonNull RelativeLayout rlMoreEq, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout styleBack1, @NonNull LinearLayout styleBack2,
      @NonNull ImageView t1proBassImageV, @NonNull LinearLayout t1proBassLinearlt,
      @NonNull TextView t1proBassTextV1, @NonNull TextView t1proBassTextV2,
      @NonNull ImageView t1proHighImageV, @NonNull LinearLayout t1proHighLinearlt,
      @NonNull TextView t1proHighTextV1, @NonNull TextView t1proHighTextV2,
      @NonNull LinearLayout t1proMoreLinearl, @NonNull ImageView t1proOriginalImageV,
      @NonNull LinearLayout t1proOriginalLinearlt, @NonNull TextView t1proOriginalTextV1,
      @NonNull TextView t1proOriginalTextV2, @NonNull LinearLayout voiceLinearLayout,
      @NonNull SeekBar voiceSeekbar, @NonNull SeekBar voiceSeekbar2,
      @NonNull TextView voiceTextView, @NonNull TextView voiceTextView1,
      @NonNull TextView voiceTextView2) {
    this.rootView = rootView;
    this.detailText1 = detailText1;
    this.flDspMode = flDspMode;
    this.ivDspMode = ivDspMode;
    this.ivMoresetFive = ivMoresetFive;
    this.ivSimpleModeOutside = ivSimpleModeOutside;
    this.linear = linear;
    this.rlDspMode = rlDspMode;
    this.rlMoreEq = rlMoreEq;
    this.scrollView = scrollView;
    this.styleBack1 = styleBack1;
    this.styleBack2 = styleBack2;
    this.t1proBassImageV = t1proBassImageV;
    this.t1proBassLinearlt = t1proBassLinearlt;
    this.t1proBassTextV1 = t1proBassTextV1;
    this.t1proBassTextV2 = t1proBassTextV2;
    this.t1proHighImageV = t1proHighImageV;
    this.t1proHighLinearlt = t1proHighLinearlt;
    this.t1proHighTextV1 = t1proHighTextV1;
    this.t1proHighTextV2 = t1proHighTextV2;
    this.t1proMoreLinearl = t1proMoreLinearl;
    this.t1proOriginalImageV = t1proOriginalImageV;
    this.t1proOriginalLinearlt = t1proOriginalLinearlt;
    this.t1proOriginalTextV1 = t1proOriginalTextV1;
    this.t1proOriginalTextV2 = t1proOriginalTextV2;
    this.voiceLinearLayout = voiceLinearLayout;
    this.voiceSeekbar = voiceSeekbar;
    this.voiceSeekbar2 = voiceSeekbar2;
    this.voiceTextView = voiceTextView;
    this.voiceTextView1 = voiceTextView1;
    this.voiceTextView2 = voiceTextView2;
  }

  /**
   * Returns the same root object on every call, the one given to bind.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays unattached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentT1liteStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT1liteStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true, so inflate returns the
    // layout's own root for bind. Had it attached, LayoutInflater would return the parent instead,
    // and bind would then search the parent and cast it.
    View root = inflater.inflate(R.layout.fragment_t1lite_style, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // and no binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all thirty ids. The view itself must be a
   * FractionTranslateLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentT1liteStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Order matters only for the error: the first absent id wins. For example, if detailText1
      // through t1pro_bass_textV1 are found but t1pro_bass_textV2 is missing, the loop stops there
      // with id set to R.id.t1pro_bass_textV2, and later views are never checked.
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

      id = R.id.iv_dsp_mode;
      ImageView ivDspMode = rootView.findViewById(id);
      if (ivDspMode == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five;
      ImageView ivMoresetFive = rootView.findViewById(id);
      if (ivMoresetFive == null) {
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

      id = R.id.t1pro_more_linearl;
      LinearLayout t1proMoreLinearl = rootView.findViewById(id);
      if (t1proMoreLinearl == null) {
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

      id = R.id.voice_linearLayout;
      LinearLayout voiceLinearLayout = rootView.findViewById(id);
      if (voiceLinearLayout == null) {
        break missingId;
      }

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

      // Reached only when all thirty lookups returned views. The argument list must match the
      // constructor order exactly, since most parameters share a type with a neighbour and a swap
      // would compile unnoticed.
      return new FragmentT1liteStyleBinding((FractionTranslateLayout) rootView, detailText1,
          flDspMode, ivDspMode, ivMoresetFive, ivSimpleModeOutside, linear, rlDspMode, rlMoreEq,
          scrollView, styleBack1, styleBack2, t1proBassImageV, t1proBassLinearlt, t1proBassTextV1,
          t1proBassTextV2, t1proHighImageV, t1proHighLinearlt, t1proHighTextV1, t1proHighTextV2,
          t1proMoreLinearl, t1proOriginalImageV, t1proOriginalLinearlt, t1proOriginalTextV1,
          t1proOriginalTextV2, voiceLinearLayout, voiceSeekbar, voiceSeekbar2, voiceTextView,
          voiceTextView1, voiceTextView2);
    }
    // Runs only after a break; getResourceName turns the failing id into its full
    // package:type/entry name, so the message ends with, for example, id/t1pro_bass_textV2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
