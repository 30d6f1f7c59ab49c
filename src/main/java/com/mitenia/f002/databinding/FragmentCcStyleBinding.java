/*
 * Gives typed access to the views of the fragment_cc_style layout, so callers read fields instead
 * of repeating findViewById. Both inflate overloads build the view tree from that layout resource
 * and end in bind, which can also be called directly on a root that is already inflated. bind
 * looks up 36 views by id, stops with an exception naming the first id it cannot find, and
 * otherwise passes every view to the private constructor. An instance then holds only final
 * references, set once and never reassigned.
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

public final class FragmentCcStyleBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot. bind casts the passed root to
   * FractionTranslateLayout, so a layout whose top view has another type fails there with a
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching R.id, with the snake_case
   * id turned into camelCase: detailText1 comes from R.id.detailText1, flDspMode from
   * R.id.fl_dsp_mode, ivMoresetFiveArrow from R.id.iv_moreset_five_arrow. Renaming an id in the
   * layout means renaming it in bind as well.
   */
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final FrameLayout flDspMode;

  @NonNull
  public final ImageView ivDspMode;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivSimpleModeOutside;

  @NonNull
  public final LinearLayout linear;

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
   * The t1pro fields come in groups per prefix: bass, high and original each have one ImageView,
   * one LinearLayout and two TextViews, while more has two of each.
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
  public final ImageView t1proOriginalImageV;

  @NonNull
  public final LinearLayout t1proOriginalLinearlt;

  @NonNull
  public final TextView t1proOriginalTextV1;

  @NonNull
  public final TextView t1proOriginalTextV2;

  /**
   * The voice group holds one LinearLayout, two SeekBars and three TextViews.
   */
  @NonNull
  public final LinearLayout voiceLinearLayout;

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
   * Private, so bind is the only way to get an instance. It stores arguments without checking them
   * and relies on bind having rejected nulls, so any new parameter needs a matching lookup and
   * null check in bind.
   */
  private FragmentCcStyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull TextView detailText1, @NonNull FrameLayout flDspMode, @NonNull ImageView ivDspMode,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
      @NonNull ImageView ivSimpleModeOutside, @NonNull LinearLayout linear,
      @NonNull RelativeLayout rlDspMode,
      @NonNull RelativeLayout rlMoreEq, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout styleBack1, @NonNull LinearLayout styleBack2,
      @NonNull ImageView t1proBassImageV, @NonNull LinearLayout t1proBassLinearlt,
      @NonNull TextView t1proBassTextV1, @NonNull TextView t1proBassTextV2,
      @NonNull ImageView t1proHighImageV, @NonNull LinearLayout t1proHighLinearlt,
      @NonNull TextView t1proHighTextV1, @NonNull TextView t1proHighTextV2,
      @NonNull ImageView t1proMoreImageV, @NonNull ImageView t1proMoreImageV2,
      @NonNull LinearLayout t1proMoreLinearl, @NonNull LinearLayout t1proMoreLinearl2,
      @NonNull TextView t1proMoreTextV1, @NonNull TextView t1proMoreTextV2,
      @NonNull ImageView t1proOriginalImageV, @NonNull LinearLayout t1proOriginalLinearlt,
      @NonNull TextView t1proOriginalTextV1, @NonNull TextView t1proOriginalTextV2,
      @NonNull LinearLayout voiceLinearLayout, @NonNull SeekBar voiceSeekbar,
      @NonNull SeekBar voiceSeekbar2, @NonNull TextView voiceTextView,
      @NonNull TextView voiceTextView1, @NonNull TextView voiceTextView2) {
    this.rootView = rootView;
    this.detailText1 = detailText1;
    this.flDspMode = flDspMode;
    this.ivDspMode = ivDspMode;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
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
    this.t1proMoreImageV = t1proMoreImageV;
    this.t1proMoreImageV2 = t1proMoreImageV2;
    this.t1proMoreLinearl = t1proMoreLinearl;
    this.t1proMoreLinearl2 = t1proMoreLinearl2;
    this.t1proMoreTextV1 = t1proMoreTextV1;
    this.t1proMoreTextV2 = t1proMoreTextV2;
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
   * Narrows the ViewBinding return type to FractionTranslateLayout, so callers can use that type's
   * members without casting.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a root that is not attached to any parent; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentCcStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, because
    // LayoutInflater.inflate returns the parent rather than the new view when it attaches. The
    // parent is still passed so the root's layout parameters are built for that container.
    View root = inflater.inflate(R.layout.fragment_cc_style, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of an inflated fragment_cc_style tree whose top view
   * is a FractionTranslateLayout. findViewById searches rootView and its descendants, so a view
   * with a listed id anywhere in that tree satisfies the check.
   */
  @NonNull
  public static FragmentCcStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the throw after
    // it. Normal completion of the block is impossible, because it ends in a return, so the code
    // after the block runs only when a view is missing.
    missingId: {
      // The lookups run in a fixed order and stop at the first miss, so when several views are
      // absent only the earliest one in this sequence is reported. For example, if both
      // style_back2 and voice_seekbar were missing, the message would name style_back2.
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

      // The argument order must match the constructor's parameter order exactly; the parameter
      // types differ enough that many swaps would not compile, but two views of the same type,
      // such as voiceSeekbar and voiceSeekbar2, could be swapped silently.
      return new FragmentCcStyleBinding((FractionTranslateLayout) rootView, detailText1, flDspMode,
          ivDspMode, ivMoresetFive, ivMoresetFiveArrow, ivSimpleModeOutside, linear,
          rlDspMode, rlMoreEq, scrollView, styleBack1, styleBack2, t1proBassImageV,
          t1proBassLinearlt, t1proBassTextV1, t1proBassTextV2, t1proHighImageV, t1proHighLinearlt,
          t1proHighTextV1, t1proHighTextV2, t1proMoreImageV, t1proMoreImageV2, t1proMoreLinearl,
          t1proMoreLinearl2, t1proMoreTextV1, t1proMoreTextV2, t1proOriginalImageV,
          t1proOriginalLinearlt, t1proOriginalTextV1, t1proOriginalTextV2, voiceLinearLayout,
          voiceSeekbar, voiceSeekbar2, voiceTextView, voiceTextView1, voiceTextView2);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null. getResourceName turns it into the full "package:id/name" form, so a missing
    // style_back2 yields a name ending in "id/style_back2".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a wrong layout fails at bind time instead of later, when a
    // field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
