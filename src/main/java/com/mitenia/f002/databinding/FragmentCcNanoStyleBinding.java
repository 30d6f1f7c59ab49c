/*
 * Binds the views of the fragment_cc_nano_style layout to typed final fields so that callers can
 * reach each view without looking it up again. Control flows from either inflate overload into
 * bind, and bind calls the private constructor. The constructor only stores references, so every
 * instance comes from bind. bind looks up each required id in a fixed sequence. If one is absent
 * it throws, naming the first missing id, and no partial binding is returned. The layout root must
 * be a FractionTranslateLayout, because bind casts the passed view to that type before
 * construction.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import lecho.lib.hellocharts.view.LineChartView;
import com.mitenia.view.FractionTranslateLayout;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Holds one reference per required view in the layout, plus the root. All fields are final and set
 * once, so a binding stays tied to the view tree it was built from. Inflating the layout again
 * needs a new binding from inflate or bind.
 */
public final class FragmentCcNanoStyleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as FractionTranslateLayout because
   * bind casts the incoming view to that class. A layout whose root is any other class fails with
   * ClassCastException, even after every child lookup has succeeded.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * advancedEq, customEq and officialEq are the three plain LinearLayout containers with eq in
   * their names. This class only stores them and gives them no behaviour of their own.
   */
  @NonNull
  public final LinearLayout advancedEq;

  /**
   * The three chart fields use LineChartView from the hellocharts library rather than a platform
   * view. Code that feeds them data works through that library's chart API.
   */
  @NonNull
  public final LineChartView chart01;

  @NonNull
  public final LineChartView chart02;

  @NonNull
  public final LineChartView chart03;

  @NonNull
  public final LinearLayout customEq;

  /**
   * Twelve LinearLayout fields, eq1 through eq12, are declared in string order: eq1, eq10, eq11,
   * eq12, eq2 and so on. Both the constructor and the call in bind follow that same order.
   */
  @NonNull
  public final LinearLayout eq1;

  @NonNull
  public final LinearLayout eq10;

  @NonNull
  public final LinearLayout eq11;

  @NonNull
  public final LinearLayout eq12;

  @NonNull
  public final LinearLayout eq2;

  @NonNull
  public final LinearLayout eq3;

  @NonNull
  public final LinearLayout eq4;

  @NonNull
  public final LinearLayout eq5;

  @NonNull
  public final LinearLayout eq6;

  @NonNull
  public final LinearLayout eq7;

  @NonNull
  public final LinearLayout eq8;

  @NonNull
  public final LinearLayout eq9;

  @NonNull
  public final TextView eqLeftTextView;

  @NonNull
  public final TextView eqMiddleTextView;

  @NonNull
  public final TextView eqRightTextView;

  /**
   * increaseVolume, nextTrack, perviousPiece and volumeDowm are ImageButtons. playPasue is
   * declared as an ImageView, so code that handles these controls together must treat it as the
   * wider type.
   */
  @NonNull
  public final ImageButton increaseVolume;

  @NonNull
  public final ImageView ivMoresetFive;

  /**
   * Ten TickSeekBar fields, listener1 through listener10, each have a TextView with the same
   * number and a Text suffix. This class stores both but never links them, so any syncing of a bar
   * with its label happens in calling code.
   */
  @NonNull
  public final TickSeekBar listener1;

  @NonNull
  public final TickSeekBar listener10;

  @NonNull
  public final TextView listener10Text;

  @NonNull
  public final TextView listener1Text;

  @NonNull
  public final TickSeekBar listener2;

  @NonNull
  public final TextView listener2Text;

  @NonNull
  public final TickSeekBar listener3;

  @NonNull
  public final TextView listener3Text;

  @NonNull
  public final TickSeekBar listener4;

  @NonNull
  public final TextView listener4Text;

  @NonNull
  public final TickSeekBar listener5;

  @NonNull
  public final TextView listener5Text;

  @NonNull
  public final TickSeekBar listener6;

  @NonNull
  public final TextView listener6Text;

  @NonNull
  public final TickSeekBar listener7;

  @NonNull
  public final TextView listener7Text;

  @NonNull
  public final TickSeekBar listener8;

  @NonNull
  public final TextView listener8Text;

  @NonNull
  public final TickSeekBar listener9;

  @NonNull
  public final TextView listener9Text;

  @NonNull
  public final ImageButton nextTrack;

  @NonNull
  public final LinearLayout officialEq;

  @NonNull
  public final ImageButton perviousPiece;

  @NonNull
  public final ImageView playPasue;

  @NonNull
  public final TextView resetTextView;

  /**
   * The only RelativeLayout among the fields. Changing its tag in the layout to another class
   * breaks the typed lookup in bind.
   */
  @NonNull
  public final RelativeLayout rlMoreEq;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final LinearLayout styleBack1;

  /**
   * The t1pro fields form three groups: Bass, High and Original. Each group has an ImageView, a
   * LinearLayout and two TextViews, with suffixes 1 and 2.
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
   * voiceSeekbar is the platform SeekBar, not a TickSeekBar like the listener fields. Its change
   * listener uses the platform interface, so it cannot share a listener written for the
   * TickSeekBar fields.
   */
  @NonNull
  public final SeekBar voiceSeekbar;

  @NonNull
  public final TextView voiceTextView2;

  @NonNull
  public final ImageButton volumeDowm;

  /**
   * Parameters must be supplied in exactly this order, which matches the field order. Many
   * adjacent parameters share a type, such as LinearLayout and TextView. A swapped pair in the
   * call from bind would still compile but would store the wrong view in each field.
   */
  private FragmentCcNanoStyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LinearLayout advancedEq, @NonNull LineChartView chart01,
      @NonNull LineChartView chart02, @NonNull LineChartView chart03,
      @NonNull LinearLayout customEq, @NonNull LinearLayout eq1, @NonNull LinearLayout eq10,
      @NonNull LinearLayout eq11, @NonNull LinearLayout eq12, @NonNull LinearLayout eq2,
      @NonNull LinearLayout eq3, @NonNull LinearLayout eq4, @NonNull LinearLayout eq5,
      @NonNull LinearLayout eq6, @NonNull LinearLayout eq7, @NonNull LinearLayout eq8,
      @NonNull LinearLayout eq9, @NonNull TextView eqLeftTextView,
      @NonNull TextView eqMiddleTextView, @NonNull TextView eqRightTextView,
      @NonNull ImageButton increaseVolume, @NonNull ImageView ivMoresetFive,
      @NonNull TickSeekBar listener1, @NonNull TickSeekBar listener10,
      @NonNull TextView listener10Text, @NonNull TextView listener1Text,
      @NonNull TickSeekBar listener2, @NonNull TextView listener2Text,
      @NonNull TickSeekBar listener3, @NonNull TextView listener3Text,
      @NonNull TickSeekBar listener4, @NonNull TextView listener4Text,
      @NonNull TickSeekBar listener5, @NonNull TextView listener5Text,
      @NonNull TickSeekBar listener6, @NonNull TextView listener6Text,
      @NonNull TickSeekBar listener7, @NonNull TextView listener7Text,
      @NonNull TickSeekBar listener8, @NonNull TextView listener8Text,
      @NonNull TickSeekBar listener9, @NonNull TextView listener9Text,
      @NonNull ImageButton nextTrack, @NonNull LinearLayout officialEq,
      @NonNull ImageButton perviousPiece, @NonNull ImageView playPasue,
      @NonNull TextView resetTextView, @NonNull RelativeLayout rlMoreEq,
      @NonNull TextView saveTextView, @NonNull LinearLayout styleBack1,
      @NonNull ImageView t1proBassImageV, @NonNull LinearLayout t1proBassLinearlt,
      @NonNull TextView t1proBassTextV1, @NonNull TextView t1proBassTextV2,
      @NonNull ImageView t1proHighImageV, @NonNull LinearLayout t1proHighLinearlt,
      @NonNull TextView t1proHighTextV1, @NonNull TextView t1proHighTextV2,
      @NonNull ImageView t1proOriginalImageV, @NonNull LinearLayout t1proOriginalLinearlt,
      @NonNull TextView t1proOriginalTextV1, @NonNull TextView t1proOriginalTextV2,
      @NonNull LinearLayout voiceLinearLayout, @NonNull SeekBar voiceSeekbar,
      @NonNull TextView voiceTextView2, @NonNull ImageButton volumeDowm) {
    // Plain assignments with no null checks. Non-null values rest entirely on bind having verified
    // every lookup before calling.
    this.rootView = rootView;
    this.advancedEq = advancedEq;
    this.chart01 = chart01;
    this.chart02 = chart02;
    this.chart03 = chart03;
    this.customEq = customEq;
    this.eq1 = eq1;
    this.eq10 = eq10;
    this.eq11 = eq11;
    this.eq12 = eq12;
    this.eq2 = eq2;
    this.eq3 = eq3;
    this.eq4 = eq4;
    this.eq5 = eq5;
    this.eq6 = eq6;
    this.eq7 = eq7;
    this.eq8 = eq8;
    this.eq9 = eq9;
    this.eqLeftTextView = eqLeftTextView;
    this.eqMiddleTextView = eqMiddleTextView;
    this.eqRightTextView = eqRightTextView;
    this.increaseVolume = increaseVolume;
    this.ivMoresetFive = ivMoresetFive;
    this.listener1 = listener1;
    this.listener10 = listener10;
    this.listener10Text = listener10Text;
    this.listener1Text = listener1Text;
    this.listener2 = listener2;
    this.listener2Text = listener2Text;
    this.listener3 = listener3;
    this.listener3Text = listener3Text;
    this.listener4 = listener4;
    this.listener4Text = listener4Text;
    this.listener5 = listener5;
    this.listener5Text = listener5Text;
    this.listener6 = listener6;
    this.listener6Text = listener6Text;
    this.listener7 = listener7;
    this.listener7Text = listener7Text;
    this.listener8 = listener8;
    this.listener8Text = listener8Text;
    this.listener9 = listener9;
    this.listener9Text = listener9Text;
    this.nextTrack = nextTrack;
    this.officialEq = officialEq;
    this.perviousPiece = perviousPiece;
    this.playPasue = playPasue;
    this.resetTextView = resetTextView;
    this.rlMoreEq = rlMoreEq;
    this.saveTextView = saveTextView;
    this.styleBack1 = styleBack1;
    this.t1proBassImageV = t1proBassImageV;
    this.t1proBassLinearlt = t1proBassLinearlt;
    this.t1proBassTextV1 = t1proBassTextV1;
    this.t1proBassTextV2 = t1proBassTextV2;
    this.t1proHighImageV = t1proHighImageV;
    this.t1proHighLinearlt = t1proHighLinearlt;
    this.t1proHighTextV1 = t1proHighTextV1;
    this.t1proHighTextV2 = t1proHighTextV2;
    this.t1proOriginalImageV = t1proOriginalImageV;
    this.t1proOriginalLinearlt = t1proOriginalLinearlt;
    this.t1proOriginalTextV1 = t1proOriginalTextV1;
    this.t1proOriginalTextV2 = t1proOriginalTextV2;
    this.voiceLinearLayout = voiceLinearLayout;
    this.voiceSeekbar = voiceSeekbar;
    this.voiceTextView2 = voiceTextView2;
    this.volumeDowm = volumeDowm;
  }

  /**
   * Returns the same root view that was passed to bind, with the narrower FractionTranslateLayout
   * type rather than the plain View the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The LayoutInflater then has no parent to build
   * layout params for the root, so the root's layout attributes are not applied until some caller
   * adds it to a container.
   */
  @NonNull
  public static FragmentCcNanoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null, or
   * addView throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentCcNanoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot and attaches by hand below. With true, LayoutInflater
    // returns the parent instead of the inflated root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_cc_nano_style, parent, false);
    if (attachToParent) {
      // Adding the view before binding means the lookups below run against a tree that is already
      // in the parent. The binding result is the same either way, since bind only searches this
      // root's subtree.
      parent.addView(root);
    }
    // bind can throw for a missing view. In that case, with attachToParent true, the inflated view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids, not only one returned by inflate,
   * as long as the view itself is a FractionTranslateLayout. findViewById checks the view itself
   * and all its descendants.
   */
  @NonNull
  public static FragmentCcNanoStyleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and the error message relies on that.
    int id;
    // A labeled block stands in for a chain of nested ifs. Any failed lookup breaks out past the
    // return and falls through to the throw after the block, so that code runs only on failure.
    missingId: {
      // Lookups run in this fixed sequence and stop at the first null. If both advanced_eq and
      // volume_dowm were missing, only advanced_eq would be reported.
      id = R.id.advanced_eq;
      // The generic findViewById returns whatever view carries the id. If that view is not a
      // LinearLayout, the assignment throws ClassCastException rather than the missing-view error.
      LinearLayout advancedEq = rootView.findViewById(id);
      if (advancedEq == null) {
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

      id = R.id.custom_eq;
      LinearLayout customEq = rootView.findViewById(id);
      if (customEq == null) {
        break missingId;
      }

      id = R.id.eq1;
      LinearLayout eq1 = rootView.findViewById(id);
      if (eq1 == null) {
        break missingId;
      }

      id = R.id.eq10;
      LinearLayout eq10 = rootView.findViewById(id);
      if (eq10 == null) {
        break missingId;
      }

      id = R.id.eq11;
      LinearLayout eq11 = rootView.findViewById(id);
      if (eq11 == null) {
        break missingId;
      }

      id = R.id.eq12;
      LinearLayout eq12 = rootView.findViewById(id);
      if (eq12 == null) {
        break missingId;
      }

      id = R.id.eq2;
      LinearLayout eq2 = rootView.findViewById(id);
      if (eq2 == null) {
        break missingId;
      }

      id = R.id.eq3;
      LinearLayout eq3 = rootView.findViewById(id);
      if (eq3 == null) {
        break missingId;
      }

      id = R.id.eq4;
      LinearLayout eq4 = rootView.findViewById(id);
      if (eq4 == null) {
        break missingId;
      }

      id = R.id.eq5;
      LinearLayout eq5 = rootView.findViewById(id);
      if (eq5 == null) {
        break missingId;
      }

      id = R.id.eq6;
      LinearLayout eq6 = rootView.findViewById(id);
      if (eq6 == null) {
        break missingId;
      }

      id = R.id.eq7;
      LinearLayout eq7 = rootView.findViewById(id);
      if (eq7 == null) {
        break missingId;
      }

      id = R.id.eq8;
      LinearLayout eq8 = rootView.findViewById(id);
      if (eq8 == null) {
        break missingId;
      }

      id = R.id.eq9;
      LinearLayout eq9 = rootView.findViewById(id);
      if (eq9 == null) {
        break missingId;
      }

      id = R.id.eq_left_textView;
      TextView eqLeftTextView = rootView.findViewById(id);
      if (eqLeftTextView == null) {
        break missingId;
      }

      id = R.id.eq_middle_textView;
      TextView eqMiddleTextView = rootView.findViewById(id);
      if (eqMiddleTextView == null) {
        break missingId;
      }

      id = R.id.eq_right_textView;
      TextView eqRightTextView = rootView.findViewById(id);
      if (eqRightTextView == null) {
        break missingId;
      }

      id = R.id.increase_volume;
      ImageButton increaseVolume = rootView.findViewById(id);
      if (increaseVolume == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five;
      ImageView ivMoresetFive = rootView.findViewById(id);
      if (ivMoresetFive == null) {
        break missingId;
      }

      // The listener ids are checked in string order, so listener10 is looked up right after
      // listener1 and before listener2. This changes which id is reported first when several are
      // missing.
      id = R.id.listener1;
      TickSeekBar listener1 = rootView.findViewById(id);
      if (listener1 == null) {
        break missingId;
      }

      id = R.id.listener10;
      TickSeekBar listener10 = rootView.findViewById(id);
      if (listener10 == null) {
        break missingId;
      }

      // Each label lookup uses a separate id from its seek bar. A bar can be present while its
      // label is missing, and that fails the whole bind.
      id = R.id.listener10_text;
      TextView listener10Text = rootView.findViewById(id);
      if (listener10Text == null) {
        break missingId;
      }

      id = R.id.listener1_text;
      TextView listener1Text = rootView.findViewById(id);
      if (listener1Text == null) {
        break missingId;
      }

      id = R.id.listener2;
      TickSeekBar listener2 = rootView.findViewById(id);
      if (listener2 == null) {
        break missingId;
      }

      id = R.id.listener2_text;
      TextView listener2Text = rootView.findViewById(id);
      if (listener2Text == null) {
        break missingId;
      }

      id = R.id.listener3;
      TickSeekBar listener3 = rootView.findViewById(id);
      if (listener3 == null) {
        break missingId;
      }

      id = R.id.listener3_text;
      TextView listener3Text = rootView.findViewById(id);
      if (listener3Text == null) {
        break missingId;
      }

      id = R.id.listener4;
      TickSeekBar listener4 = rootView.findViewById(id);
      if (listener4 == null) {
        break missingId;
      }

      id = R.id.listener4_text;
      TextView listener4Text = rootView.findViewById(id);
      if (listener4Text == null) {
        break missingId;
      }

      id = R.id.listener5;
      TickSeekBar listener5 = rootView.findViewById(id);
      if (listener5 == null) {
        break missingId;
      }

      id = R.id.listener5_text;
      TextView listener5Text = rootView.findViewById(id);
      if (listener5Text == null) {
        break missingId;
      }

      id = R.id.listener6;
      TickSeekBar listener6 = rootView.findViewById(id);
      if (listener6 == null) {
        break missingId;
      }

      id = R.id.listener6_text;
      TextView listener6Text = rootView.findViewById(id);
      if (listener6Text == null) {
        break missingId;
      }

      id = R.id.listener7;
      TickSeekBar listener7 = rootView.findViewById(id);
      if (listener7 == null) {
        break missingId;
      }

      id = R.id.listener7_text;
      TextView listener7Text = rootView.findViewById(id);
      if (listener7Text == null) {
        break missingId;
      }

      id = R.id.listener8;
      TickSeekBar listener8 = rootView.findViewById(id);
      if (listener8 == null) {
        break missingId;
      }

      id = R.id.listener8_text;
      TextView listener8Text = rootView.findViewById(id);
      if (listener8Text == null) {
        break missingId;
      }

      id = R.id.listener9;
      TickSeekBar listener9 = rootView.findViewById(id);
      if (listener9 == null) {
        break missingId;
      }

      id = R.id.listener9_text;
      TextView listener9Text = rootView.findViewById(id);
      if (listener9Text == null) {
        break missingId;
      }

      id = R.id.next_track;
      ImageButton nextTrack = rootView.findViewById(id);
      if (nextTrack == null) {
        break missingId;
      }

      id = R.id.official_eq;
      LinearLayout officialEq = rootView.findViewById(id);
      if (officialEq == null) {
        break missingId;
      }

      id = R.id.pervious_piece;
      ImageButton perviousPiece = rootView.findViewById(id);
      if (perviousPiece == null) {
        break missingId;
      }

      // Typed as ImageView here and in the field. A layout that declares this id as an ImageButton
      // still binds, because ImageButton extends ImageView.
      id = R.id.play_pasue;
      ImageView playPasue = rootView.findViewById(id);
      if (playPasue == null) {
        break missingId;
      }

      id = R.id.reset_textView;
      TextView resetTextView = rootView.findViewById(id);
      if (resetTextView == null) {
        break missingId;
      }

      id = R.id.rl_more_eq;
      RelativeLayout rlMoreEq = rootView.findViewById(id);
      if (rlMoreEq == null) {
        break missingId;
      }

      id = R.id.save_textView;
      TextView saveTextView = rootView.findViewById(id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.style_back1;
      LinearLayout styleBack1 = rootView.findViewById(id);
      if (styleBack1 == null) {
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

      // Found as the platform SeekBar type. A TickSeekBar placed under this id binds only if that
      // class extends SeekBar, and this code does not show whether it does.
      id = R.id.voice_seekbar;
      SeekBar voiceSeekbar = rootView.findViewById(id);
      if (voiceSeekbar == null) {
        break missingId;
      }

      id = R.id.voice_textView2;
      TextView voiceTextView2 = rootView.findViewById(id);
      if (voiceTextView2 == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means every id in the sequence was
      // found under this root.
      id = R.id.volume_dowm;
      ImageButton volumeDowm = rootView.findViewById(id);
      if (volumeDowm == null) {
        break missingId;
      }

      // The cast to FractionTranslateLayout happens only after all lookups succeed. A wrong root
      // class therefore surfaces as ClassCastException here, not as the missing-view error.
      return new FragmentCcNanoStyleBinding((FractionTranslateLayout) rootView, advancedEq, chart01,
          chart02, chart03, customEq, eq1, eq10, eq11, eq12, eq2, eq3, eq4, eq5, eq6, eq7, eq8,
          eq9, eqLeftTextView, eqMiddleTextView, eqRightTextView, increaseVolume, ivMoresetFive,
          listener1, listener10, listener10Text, listener1Text, listener2, listener2Text, listener3,
          listener3Text, listener4, listener4Text, listener5, listener5Text, listener6, listener6Text,
          listener7, listener7Text, listener8, listener8Text, listener9, listener9Text, nextTrack,
          officialEq, perviousPiece, playPasue, resetTextView, rlMoreEq, saveTextView, styleBack1,
          t1proBassImageV, t1proBassLinearlt, t1proBassTextV1, t1proBassTextV2, t1proHighImageV,
          t1proHighLinearlt, t1proHighTextV1, t1proHighTextV2, t1proOriginalImageV,
          t1proOriginalLinearlt, t1proOriginalTextV1, t1proOriginalTextV2, voiceLinearLayout,
          voiceSeekbar, voiceTextView2, volumeDowm);
    }
    // Reached only through a break. getResources().getResourceName returns the full name in
    // package:type/entry form, so the message names the layout id rather than printing its raw
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a descriptive message is thrown instead of returning null,
    // matching the NonNull contract on bind. Callers that catch it get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
