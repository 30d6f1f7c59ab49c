/*
 * Gives typed access to the 36 child views of the fragment_cc2_style layout, whose root is a
 * FractionTranslateLayout. Both inflate methods inflate that layout and end in bind, and callers
 * holding an inflated root call bind directly. bind fetches each view by id in alphabetical order
 * of name and returns a binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent id. The views are kept in public final fields, so
 * after binding callers read them directly without further lookups.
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

public final class FragmentCc2StyleBinding implements ViewBinding {
  /**
   * Typed as FractionTranslateLayout because bind casts the supplied root to that class; getRoot
   * returns this exact instance.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Each public field is final and set once by the private constructor, so a caller cannot replace
   * a view reference, only change the state of the view it points to.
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
   * Among the t1pro fields, the bass, high and original groups each hold one ImageView, one
   * LinearLayout and two TextViews, while the more group holds two of each, six fields in all.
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
   * The voice fields are one LinearLayout, two SeekBars and three TextViews; each is looked up
   * separately, so a layout missing any one of them fails the whole bind.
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
   * The 37 parameters follow field order, and many share a type. Passing voiceSeekbar and
   * voiceSeekbar2, or two of the TextViews, in swapped positions therefore still compiles and
   * silently binds each field to the other's view.
   */
  private FragmentCc2StyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull TextView detailText1, @NonNull FrameLayout flDspMode, @NonNull ImageView ivDspMode,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
      @NonNull ImageView ivSimpleModeOutside, @NonNull LinearLayout linear,
      @NonNull RelativeLayout rlDspMode, @NonNull RelativeLayout rlMoreEq,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout styleBack1,
      @NonNull LinearLayout styleBack2, @NonNull ImageView t1proBassImageV,
      @NonNull LinearLayout t1proBassLinearlt, @NonNull TextView t1proBassTextV1,
      @NonNull TextView t1proBassTextV2, @NonNull ImageView t1proHighImageV,
      @NonNull LinearLayout t1proHighLinearlt, @NonNull TextView t1proHighTextV1,
      @NonNull TextView t1proHighTextV2, @NonNull ImageView t1proMoreImageV,
      @NonNull ImageView t1proMoreImageV2, @NonNull LinearLayout t1proMoreLinearl,
      @NonNull LinearLayout t1proMoreLinearl2, @NonNull TextView t1proMoreTextV1,
      @NonNull TextView t1proMoreTextV2, @NonNull ImageView t1proOriginalImageV,
      @NonNull LinearLayout t1proOriginalLinearlt, @NonNull TextView t1proOriginalTextV1,
      @NonNull TextView t1proOriginalTextV2, @NonNull LinearLayout voiceLinearLayout,
      @NonNull SeekBar voiceSeekbar, @NonNull SeekBar voiceSeekbar2,
      @NonNull TextView voiceTextView, @NonNull TextView voiceTextView1,
      @NonNull TextView voiceTextView2) {
    // These assignments store references only; no view is copied or looked up again, so the
    // binding sees any later change made to these view objects.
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

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCc2StyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent to build layout
    // params from and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCc2StyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only supplies layout params, and
    // the single attach is the addView below. A true attachToParent with a null parent makes
    // addView run on null and throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cc2_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCc2StyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If detailText1 is present but fl_dsp_mode is not, id holds R.id.fl_dsp_mode at the break,
      // the message names it, and none of the 34 later views are searched.
      id = R.id.detailText1;
      // findViewById searches rootView and its descendants. If several views share this id, only
      // the first one found is bound, and a view of another class makes the cast throw
      // ClassCastException rather than the missing-view error.
      TextView detailText1 = (TextView) rootView.findViewById(id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.fl_dsp_mode;
      FrameLayout flDspMode = (FrameLayout) rootView.findViewById(id);
      if (flDspMode == null) {
        break missingId;
      }

      id = R.id.iv_dsp_mode;
      ImageView ivDspMode = (ImageView) rootView.findViewById(id);
      if (ivDspMode == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five;
      ImageView ivMoresetFive = (ImageView) rootView.findViewById(id);
      if (ivMoresetFive == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five_arrow;
      ImageView ivMoresetFiveArrow = (ImageView) rootView.findViewById(id);
      if (ivMoresetFiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_simple_mode_outside;
      ImageView ivSimpleModeOutside = (ImageView) rootView.findViewById(id);
      if (ivSimpleModeOutside == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = (LinearLayout) rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.rl_dsp_mode;
      RelativeLayout rlDspMode = (RelativeLayout) rootView.findViewById(id);
      if (rlDspMode == null) {
        break missingId;
      }

      id = R.id.rl_more_eq;
      RelativeLayout rlMoreEq = (RelativeLayout) rootView.findViewById(id);
      if (rlMoreEq == null) {
        break missingId;
      }

      // The cast needs a HorizontalScrollView or a subclass at this id; a vertical ScrollView here
      // would fail the cast, since neither class extends the other.
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.style_back1;
      LinearLayout styleBack1 = (LinearLayout) rootView.findViewById(id);
      if (styleBack1 == null) {
        break missingId;
      }

      id = R.id.style_back2;
      LinearLayout styleBack2 = (LinearLayout) rootView.findViewById(id);
      if (styleBack2 == null) {
        break missingId;
      }

      // Each t1pro group is searched image first, then layout, then text views, following
      // alphabetical names, so a layout lacking a whole group reports its ImageView id.
      id = R.id.t1pro_bass_imageV;
      ImageView t1proBassImageV = (ImageView) rootView.findViewById(id);
      if (t1proBassImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_linearlt;
      LinearLayout t1proBassLinearlt = (LinearLayout) rootView.findViewById(id);
      if (t1proBassLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV1;
      TextView t1proBassTextV1 = (TextView) rootView.findViewById(id);
      if (t1proBassTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV2;
      TextView t1proBassTextV2 = (TextView) rootView.findViewById(id);
      if (t1proBassTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_imageV;
      ImageView t1proHighImageV = (ImageView) rootView.findViewById(id);
      if (t1proHighImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_high_linearlt;
      LinearLayout t1proHighLinearlt = (LinearLayout) rootView.findViewById(id);
      if (t1proHighLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV1;
      TextView t1proHighTextV1 = (TextView) rootView.findViewById(id);
      if (t1proHighTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV2;
      TextView t1proHighTextV2 = (TextView) rootView.findViewById(id);
      if (t1proHighTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_imageV;
      ImageView t1proMoreImageV = (ImageView) rootView.findViewById(id);
      if (t1proMoreImageV == null) {
        break missingId;
      }

      // The more group has a second ImageView and a second LinearLayout, each checked on its own,
      // so a layout that has t1pro_more_imageV but lacks t1pro_more_imageV2 still fails here.
      id = R.id.t1pro_more_imageV2;
      ImageView t1proMoreImageV2 = (ImageView) rootView.findViewById(id);
      if (t1proMoreImageV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl;
      LinearLayout t1proMoreLinearl = (LinearLayout) rootView.findViewById(id);
      if (t1proMoreLinearl == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl2;
      LinearLayout t1proMoreLinearl2 = (LinearLayout) rootView.findViewById(id);
      if (t1proMoreLinearl2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV1;
      TextView t1proMoreTextV1 = (TextView) rootView.findViewById(id);
      if (t1proMoreTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV2;
      TextView t1proMoreTextV2 = (TextView) rootView.findViewById(id);
      if (t1proMoreTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_imageV;
      ImageView t1proOriginalImageV = (ImageView) rootView.findViewById(id);
      if (t1proOriginalImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_original_linearlt;
      LinearLayout t1proOriginalLinearlt = (LinearLayout) rootView.findViewById(id);
      if (t1proOriginalLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV1;
      TextView t1proOriginalTextV1 = (TextView) rootView.findViewById(id);
      if (t1proOriginalTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV2;
      TextView t1proOriginalTextV2 = (TextView) rootView.findViewById(id);
      if (t1proOriginalTextV2 == null) {
        break missingId;
      }

      // The voice group comes last, so its ids are reported only after every earlier view has been
      // found.
      id = R.id.voice_linearLayout;
      LinearLayout voiceLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (voiceLinearLayout == null) {
        break missingId;
      }

      // SeekBar is a subclass of ProgressBar, not the reverse, so a plain ProgressBar at either
      // seek bar id would fail this cast.
      id = R.id.voice_seekbar;
      SeekBar voiceSeekbar = (SeekBar) rootView.findViewById(id);
      if (voiceSeekbar == null) {
        break missingId;
      }

      id = R.id.voice_seekbar2;
      SeekBar voiceSeekbar2 = (SeekBar) rootView.findViewById(id);
      if (voiceSeekbar2 == null) {
        break missingId;
      }

      id = R.id.voice_textView;
      TextView voiceTextView = (TextView) rootView.findViewById(id);
      if (voiceTextView == null) {
        break missingId;
      }

      id = R.id.voice_textView1;
      TextView voiceTextView1 = (TextView) rootView.findViewById(id);
      if (voiceTextView1 == null) {
        break missingId;
      }

      id = R.id.voice_textView2;
      // This is the last of the 36 lookups; passing its null check means every required view is
      // present.
      TextView voiceTextView2 = (TextView) rootView.findViewById(id);
      if (voiceTextView2 == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The root is cast here, after the
      // children, so a wrong root class shows up as a ClassCastException only when no child is
      // missing. The argument order must match the constructor's parameter order.
      return new FragmentCc2StyleBinding((FractionTranslateLayout) rootView, detailText1, flDspMode,
          ivDspMode, ivMoresetFive, ivMoresetFiveArrow, ivSimpleModeOutside, linear, rlDspMode,
          rlMoreEq, scrollView, styleBack1, styleBack2, t1proBassImageV, t1proBassLinearlt,
          t1proBassTextV1, t1proBassTextV2, t1proHighImageV, t1proHighLinearlt, t1proHighTextV1,
          t1proHighTextV2, t1proMoreImageV, t1proMoreImageV2, t1proMoreLinearl, t1proMoreLinearl2,
          t1proMoreTextV1, t1proMoreTextV2, t1proOriginalImageV, t1proOriginalLinearlt,
          t1proOriginalTextV1, t1proOriginalTextV2, voiceLinearLayout, voiceSeekbar, voiceSeekbar2,
          voiceTextView, voiceTextView1, voiceTextView2);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than printing an integer. The exception is unchecked, so callers are not
    // forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
