/*
 * Holds typed references to the views of the fragment_style layout, so callers reach them without
 * repeated lookups. inflate loads the layout, attaches it to a parent if asked, and hands the root
 * to bind. bind looks up each of twenty-six views by id in a fixed order and throws at the first
 * one it cannot find; otherwise it builds an instance through the private constructor. Every field
 * is final and set once, so a binding keeps pointing at the views it was bound to, even if the
 * layout is inflated again elsewhere.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.seldato.skin.manager.view.TranslationBallView;

import com.mitenia.f002.R;
import lecho.lib.hellocharts.view.LineChartView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Implements ViewBinding, but getRoot is narrowed to FractionTranslateLayout, so callers get the
 * root's real type without a cast.
 */
public final class FragmentStyleBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FractionTranslateLayout; every public field below was found
   * inside its subtree.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Like every public field, these buttons are non-null once bind returns, so callers need no null
   * checks.
   */
  @NonNull
  public final Button btnHigh;

  @NonNull
  public final Button btnLow;

  @NonNull
  public final Button btnMedium;

  /**
   * Three chart views with ids chart_01 to chart_03, looked up by bind in that order.
   */
  @NonNull
  public final LineChartView chart01;

  @NonNull
  public final LineChartView chart02;

  @NonNull
  public final LineChartView chart03;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final FrameLayout flDspMode;

  @NonNull
  public final FrameLayout flSds;

  @NonNull
  public final TranslationBallView fragmentStyleTbv;

  @NonNull
  public final ImageView ivDspMode;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivSds;

  @NonNull
  public final ImageView ivSimpleModeOutside;

  @NonNull
  public final RelativeLayout rlDspMode;

  @NonNull
  public final RelativeLayout rlMoreEq;

  @NonNull
  public final LinearLayout styleBackLinearLayout;

  @NonNull
  public final ListView styleListView;

  @NonNull
  public final TextView styleTextView;

  @NonNull
  public final TextView tvSds;

  @NonNull
  public final TextView tvSdsMean;

  @NonNull
  public final LinearLayout voiceLinearLayout;

  @NonNull
  public final SeekBar voiceSeekbar;

  @NonNull
  public final TextView voiceTextView;

  @NonNull
  public final TextView voiceTextView1;

  private FragmentStyleBinding(@NonNull FractionTranslateLayout rootView, @NonNull Button btnHigh,
      @NonNull Button btnLow, @NonNull Button btnMedium, @NonNull LineChartView chart01,
      @NonNull LineChartView chart02, @NonNull LineChartView chart03, @NonNull TextView detailText1,
      @NonNull FrameLayout flDspMode, @NonNull FrameLayout flSds,
      @NonNull TranslationBallView fragmentStyleTbv, @NonNull ImageView ivDspMode,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
      @NonNull ImageView ivSds, @NonNull ImageView ivSimpleModeOutside,
      @NonNull RelativeLayout rlDspMode, @NonNull RelativeLayout rlMoreEq,
      @NonNull LinearLayout styleBackLinearLayout, @NonNull ListView styleListView,
      @NonNull TextView styleTextView, @NonNull TextView tvSds, @NonNull TextView tvSdsMean,
      @NonNull LinearLayout voiceLinearLayout, @NonNull SeekBar voiceSeekbar,
      @NonNull TextView voiceTextView, @NonNull TextView voiceTextView1) {
    this.rootView = rootView;
    this.btnHigh = btnHigh;
    this.btnLow = btnLow;
    this.btnMedium = btnMedium;
    this.chart01 = chart01;
    this.chart02 = chart02;
    this.chart03 = chart03;
    this.detailText1 = detailText1;
    this.flDspMode = flDspMode;
    this.flSds = flSds;
    this.fragmentStyleTbv = fragmentStyleTbv;
    this.ivDspMode = ivDspMode;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivSds = ivSds;
    this.ivSimpleModeOutside = ivSimpleModeOutside;
    this.rlDspMode = rlDspMode;
    this.rlMoreEq = rlMoreEq;
    this.styleBackLinearLayout = styleBackLinearLayout;
    this.styleListView = styleListView;
    this.styleTextView = styleTextView;
    this.tvSds = tvSds;
    this.tvSdsMean = tvSdsMean;
    this.voiceLinearLayout = voiceLinearLayout;
    this.voiceSeekbar = voiceSeekbar;
    this.voiceTextView = voiceTextView;
    this.voiceTextView1 = voiceTextView1;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FragmentStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, even when attachToParent is true; the parent,
   * if given, only supplies layout params for the root. Attaching is done afterwards with addView,
   * so that bind receives the layout's own root rather than the parent that LayoutInflater returns
   * when it attaches.
   */
  @NonNull
  public static FragmentStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_style, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-six ids, not only one made by inflate. The
   * view itself must be a FractionTranslateLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in a fixed order, so only the first absent view is reported, even when several
      // are missing. For example, if btn_high and btn_low exist but btn_medium does not, the third
      // check breaks out with id equal to R.id.btn_medium.
      id = R.id.btn_high;
      Button btnHigh = rootView.findViewById(id);
      if (btnHigh == null) {
        break missingId;
      }

      id = R.id.btn_low;
      Button btnLow = rootView.findViewById(id);
      if (btnLow == null) {
        break missingId;
      }

      id = R.id.btn_medium;
      Button btnMedium = rootView.findViewById(id);
      if (btnMedium == null) {
        break missingId;
      }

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

      id = R.id.fl_sds;
      FrameLayout flSds = rootView.findViewById(id);
      if (flSds == null) {
        break missingId;
      }

      id = R.id.fragment_style_tbv;
      TranslationBallView fragmentStyleTbv = rootView.findViewById(id);
      if (fragmentStyleTbv == null) {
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

      id = R.id.iv_moreset_five_arrow;
      ImageView ivMoresetFiveArrow = rootView.findViewById(id);
      if (ivMoresetFiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_sds;
      ImageView ivSds = rootView.findViewById(id);
      if (ivSds == null) {
        break missingId;
      }

      id = R.id.iv_simple_mode_outside;
      ImageView ivSimpleModeOutside = rootView.findViewById(id);
      if (ivSimpleModeOutside == null) {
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

      id = R.id.style_back_linearLayout;
      LinearLayout styleBackLinearLayout = rootView.findViewById(id);
      if (styleBackLinearLayout == null) {
        break missingId;
      }

      id = R.id.style_listView;
      ListView styleListView = rootView.findViewById(id);
      if (styleListView == null) {
        break missingId;
      }

      id = R.id.style_textView;
      TextView styleTextView = rootView.findViewById(id);
      if (styleTextView == null) {
        break missingId;
      }

      id = R.id.tv_sds;
      TextView tvSds = rootView.findViewById(id);
      if (tvSds == null) {
        break missingId;
      }

      id = R.id.tv_sds_mean;
      TextView tvSdsMean = rootView.findViewById(id);
      if (tvSdsMean == null) {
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

      // Reached only when all twenty-six lookups found a view. Arguments must follow the
      // constructor's parameter order, because many parameters share a type and a swap would still
      // compile.
      return new FragmentStyleBinding((FractionTranslateLayout) rootView, btnHigh, btnLow,
          btnMedium, chart01, chart02, chart03, detailText1, flDspMode, flSds, fragmentStyleTbv,
          ivDspMode, ivMoresetFive, ivMoresetFiveArrow, ivSds, ivSimpleModeOutside, rlDspMode,
          rlMoreEq, styleBackLinearLayout, styleListView, styleTextView, tvSds, tvSdsMean,
          voiceLinearLayout, voiceSeekbar, voiceTextView, voiceTextView1);
    }
    // Runs only after a break, with id holding the first absent view. getResourceName returns the
    // full name in package:type/entry form, so the message ends with, for example, id/btn_medium.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
