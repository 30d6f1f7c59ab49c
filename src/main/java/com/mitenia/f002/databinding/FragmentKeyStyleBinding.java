/*
 * Binds the views of the fragment_key_style layout to typed final fields, so callers reach each
 * child without repeated lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind looks up each required child by id, stops at the first one that is missing and
 * throws an exception naming it, and otherwise passes every reference to the private constructor.
 * The root must be a FractionTranslateLayout, and getRoot returns it. The layout holds three line
 * charts, twelve eq rows, a SeekBar with image buttons, and three groups of views whose ids begin
 * with t1pro_.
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

public final class FragmentKeyStyleBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached only through getRoot; bind casts the view it is
   * given to this type, so a layout whose root is of another class fails there.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final LinearLayout advancedEq;

  /**
   * chart01 to chart03 are hellocharts LineChartViews bound from ids chart_01 to chart_03; this
   * class only holds the references and puts no data into them.
   */
  @NonNull
  public final LineChartView chart01;

  @NonNull
  public final LineChartView chart02;

  @NonNull
  public final LineChartView chart03;

  /**
   * First of twelve LinearLayout rows, eq1 to eq12. Fields and lookups follow the string order of
   * the names, so bind checks eq1, eq10, eq11 and eq12 before eq2 to eq9. If eq2 and eq10 were
   * both absent, the exception would name eq10.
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

  /**
   * increaseVolume, nextTrack, perviousPiece and volumeDowm are ImageButtons, while playPasue is
   * an ImageView. The assignments in bind cast each found view to these types, so changing a
   * view's class in the layout without changing its field type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageButton increaseVolume;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageButton nextTrack;

  @NonNull
  public final LinearLayout officialEq;

  @NonNull
  public final ImageButton perviousPiece;

  @NonNull
  public final ImageView playPasue;

  @NonNull
  public final RelativeLayout rlMoreEq;

  @NonNull
  public final LinearLayout styleBack1;

  /**
   * Start of three parallel groups, Bass, High and Original. Each group has an ImageView, a
   * LinearLayout and two TextViews ending in TextV1 and TextV2, bound from ids that begin with
   * t1pro_.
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
   * Bound from id voice_seekbar; this class sets no listener, range or progress on it, so those
   * come from the layout or from callers.
   */
  @NonNull
  public final SeekBar voiceSeekbar;

  @NonNull
  public final TextView voiceTextView2;

  @NonNull
  public final ImageButton volumeDowm;

  /**
   * Private, so instances come only from bind. Nineteen of the parameters are LinearLayouts and
   * several more are TextViews or ImageViews. Swapping two arguments of the same type in bind
   * would still compile but would wire the wrong view to a field, so the argument order in bind
   * must match this list.
   */
  private FragmentKeyStyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LinearLayout advancedEq, @NonNull LineChartView chart01,
      @NonNull LineChartView chart02, @NonNull LineChartView chart03, @NonNull LinearLayout eq1,
      @NonNull LinearLayout eq10, @NonNull LinearLayout eq11, @NonNull LinearLayout eq12,
      @NonNull LinearLayout eq2, @NonNull LinearLayout eq3, @NonNull LinearLayout eq4,
      @NonNull LinearLayout eq5, @NonNull LinearLayout eq6, @NonNull LinearLayout eq7,
      @NonNull LinearLayout eq8, @NonNull LinearLayout eq9, @NonNull TextView eqLeftTextView,
      @NonNull TextView eqMiddleTextView, @NonNull ImageButton increaseVolume,
      @NonNull ImageView ivMoresetFive, @NonNull ImageButton nextTrack,
      @NonNull LinearLayout officialEq, @NonNull ImageButton perviousPiece,
      @NonNull ImageView playPasue, @NonNull RelativeLayout rlMoreEq,
      @NonNull LinearLayout styleBack1, @NonNull ImageView t1proBassImageV,
      @NonNull LinearLayout t1proBassLinearlt, @NonNull TextView t1proBassTextV1,
      @NonNull TextView t1proBassTextV2, @NonNull ImageView t1proHighImageV,
      @NonNull LinearLayout t1proHighLinearlt, @NonNull TextView t1proHighTextV1,
      @NonNull TextView t1proHighTextV2, @NonNull ImageView t1proOriginalImageV,
      @NonNull LinearLayout t1proOriginalLinearlt, @NonNull TextView t1proOriginalTextV1,
      @NonNull TextView t1proOriginalTextV2, @NonNull LinearLayout voiceLinearLayout,
      @NonNull SeekBar voiceSeekbar, @NonNull TextView voiceTextView2,
      @NonNull ImageButton volumeDowm) {
    // Only stores references; no view is read, changed or given a listener here.
    this.rootView = rootView;
    this.advancedEq = advancedEq;
    this.chart01 = chart01;
    this.chart02 = chart02;
    this.chart03 = chart03;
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
    this.increaseVolume = increaseVolume;
    this.ivMoresetFive = ivMoresetFive;
    this.nextTrack = nextTrack;
    this.officialEq = officialEq;
    this.perviousPiece = perviousPiece;
    this.playPasue = playPasue;
    this.rlMoreEq = rlMoreEq;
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

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    // Returns the same FractionTranslateLayout that bind received, narrowing ViewBinding's View
    // return type so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentKeyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The inflater then has no container to build the
    // root's layout parameters from, and the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root rather than parent, and bind needs that root. parent is still passed so
    // the inflater can build layout parameters for the root from it.
    View root = inflater.inflate(R.layout.fragment_key_style, parent, false);
    // Attaching is done by hand after inflation. A null parent with attachToParent true makes
    // addView throw NullPointerException, so parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throw below. The return at its end
    // is the only exit when every view is found, so the throw runs only when a view is missing.
    missingId: {
      // Lookups run in field order and stop at the first null, so a call reports only one missing
      // id even if several are absent; findViewById searches rootView and its descendants.
      id = R.id.advanced_eq;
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

      id = R.id.play_pasue;
      ImageView playPasue = rootView.findViewById(id);
      if (playPasue == null) {
        break missingId;
      }

      id = R.id.rl_more_eq;
      RelativeLayout rlMoreEq = rootView.findViewById(id);
      if (rlMoreEq == null) {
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

      id = R.id.volume_dowm;
      ImageButton volumeDowm = rootView.findViewById(id);
      if (volumeDowm == null) {
        break missingId;
      }

      // The cast to FractionTranslateLayout is first checked here, so a root of another class
      // passes every lookup and then fails with ClassCastException rather than the missing-view
      // exception.
      return new FragmentKeyStyleBinding((FractionTranslateLayout) rootView, advancedEq, chart01,
          chart02, chart03, eq1, eq10, eq11, eq12, eq2, eq3, eq4, eq5, eq6, eq7, eq8, eq9,
          eqLeftTextView, eqMiddleTextView, increaseVolume, ivMoresetFive, nextTrack, officialEq,
          perviousPiece, playPasue, rlMoreEq, styleBack1, t1proBassImageV, t1proBassLinearlt,
          t1proBassTextV1, t1proBassTextV2, t1proHighImageV, t1proHighLinearlt, t1proHighTextV1,
          t1proHighTextV2, t1proOriginalImageV, t1proOriginalLinearlt, t1proOriginalTextV1,
          t1proOriginalTextV2, voiceLinearLayout, voiceSeekbar, voiceTextView2, volumeDowm);
    }
    // Turns the numeric id of the failed lookup into its resource name, such as
    // com.mitenia.f002:id/chart_02, so the message names the view in the layout rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; for a missing chart_02 the message reads
    // Missing required view with ID: com.mitenia.f002:id/chart_02.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
