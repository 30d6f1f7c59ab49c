/*
 * Gives typed, direct access to the views of the fragment_cc_pro2_style_new layout, so callers use
 * fields instead of repeated id lookups. Each instance comes from bind, which both inflate methods
 * end in: inflate builds the view tree, bind looks up a fixed list of ids with findViewById and
 * hands every result to the private constructor, which stores them in final fields. If any listed
 * id is absent, bind stops at that id and throws a NullPointerException naming it, so an instance
 * is never built with a null field. The tree's root must be a FractionTranslateLayout, and getRoot
 * returns it.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import lecho.lib.hellocharts.view.LineChartView;
import com.mitenia.view.FractionTranslateLayout;
import com.warkiz.tickseekbar.TickSeekBar;

public final class FragmentCcPro2StyleNewBinding implements ViewBinding {
  /**
   * The root is the view handed to bind, cast rather than looked up by id. It is kept private and
   * reached only through getRoot, while every child view is a public field.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final LinearLayout advancedEq;

  /**
   * The three chart fields are hellocharts LineChartView instances bound from chart_01, chart_02
   * and chart_03; by the naming rule above the underscore before each number is dropped.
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
   * The twelve eq fields are declared in plain string order, not numeric order, so eq10, eq11 and
   * eq12 sit between eq1 and eq2. The constructor parameters, the assignments and the lookups in
   * bind all follow this same order.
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

  /**
   * The id eq_left_textView already has a capital V, so the naming rule gives eqLeftTextView with
   * the existing capital kept as it is.
   */
  @NonNull
  public final TextView eqLeftTextView;

  @NonNull
  public final TextView eqMiddleTextView;

  @NonNull
  public final TextView eqRightTextView;

  /**
   * flMafOperation is the only FrameLayout held here; its id is fl_maf_operation.
   */
  @NonNull
  public final FrameLayout flMafOperation;

  @NonNull
  public final ImageButton increaseVolume;

  @NonNull
  public final ImageView ivMafOperation;

  @NonNull
  public final ImageView ivMafTitleImageV;

  @NonNull
  public final ImageView ivMoresetFive;

  /**
   * The listenerN fields hold TickSeekBar views from the warkiz tickseekbar library, not callback
   * objects. Each of the ten has a TextView field with the same number, but this class does not
   * connect a bar to its text; it only holds both references.
   */
  @NonNull
  public final TickSeekBar listener1;

  @NonNull
  public final TickSeekBar listener10;

  /**
   * listener10Text is declared before listener1Text because the strings are compared character by
   * character: at the tenth character '0' sorts before 'T'. For the same reason listener10 comes
   * straight after listener1.
   */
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
  public final LinearLayout mafBack2;

  /**
   * nextTrack, perviousPiece, increaseVolume and volumeDowm are typed ImageButton, while playPasue
   * is a plain ImageView. If a view's type changes in the layout, the field type here must change
   * with it, or bind fails with a ClassCastException.
   */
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
   * rlMoreEq is the only RelativeLayout among the fields; its id is rl_more_eq.
   */
  @NonNull
  public final RelativeLayout rlMoreEq;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final LinearLayout sizeBeepSelect;

  @NonNull
  public final TextView sizeBeepTextView;

  @NonNull
  public final LinearLayout styleBack1;

  /**
   * The t1pro fields come in groups, each made of an ImageView, a LinearLayout and its TextViews.
   * The Bass, High and Original groups have both TextV1 and TextV2, while the Colse, Listen, Noise
   * and Wind groups have TextV2 only.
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
  public final TextView t1proListenTextV2;

  @NonNull
  public final ImageView t1proNoiseImageV;

  @NonNull
  public final LinearLayout t1proNoiseLinearlt;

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
  public final TextView t1proWindTextV2;

  @NonNull
  public final LinearLayout touchBeepSelect;

  @NonNull
  public final TextView touchBeepTextView;

  @NonNull
  public final TextView tvMaf;

  @NonNull
  public final TextView tvMaf2;

  @NonNull
  public final LinearLayout voiceLinearLayout;

  @NonNull
  public final TextView voiceTextView2;

  /**
   * volumeDowm is the last field in the ordering and the last parameter of the constructor.
   */
  @NonNull
  public final ImageButton volumeDowm;

  /**
   * The constructor is private, so bind is the only way to create an instance. Many parameters
   * share a type, so swapping two LinearLayout or TextView arguments would still compile but would
   * bind the wrong views. The parameter order must therefore match the argument list passed by
   * bind exactly.
   */
  private FragmentCcPro2StyleNewBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LinearLayout advancedEq, @NonNull LineChartView chart01,
      @NonNull LineChartView chart02, @NonNull LineChartView chart03,
      @NonNull LinearLayout customEq, @NonNull LinearLayout eq1, @NonNull LinearLayout eq10,
      @NonNull LinearLayout eq11, @NonNull LinearLayout eq12, @NonNull LinearLayout eq2,
      @NonNull LinearLayout eq3, @NonNull LinearLayout eq4, @NonNull LinearLayout eq5,
      @NonNull LinearLayout eq6, @NonNull LinearLayout eq7, @NonNull LinearLayout eq8,
      @NonNull LinearLayout eq9, @NonNull TextView eqLeftTextView,
      @NonNull TextView eqMiddleTextView, @NonNull TextView eqRightTextView,
      @NonNull FrameLayout flMafOperation, @NonNull ImageButton increaseVolume,
      @NonNull ImageView ivMafOperation, @NonNull ImageView ivMafTitleImageV,
      @NonNull ImageView ivMoresetFive, @NonNull TickSeekBar listener1,
      @NonNull TickSeekBar listener10, @NonNull TextView listener10Text,
      @NonNull TextView listener1Text, @NonNull TickSeekBar listener2,
      @NonNull TextView listener2Text, @NonNull TickSeekBar listener3,
      @NonNull TextView listener3Text, @NonNull TickSeekBar listener4,
      @NonNull TextView listener4Text, @NonNull TickSeekBar listener5,
      @NonNull TextView listener5Text, @NonNull TickSeekBar listener6,
      @NonNull TextView listener6Text, @NonNull TickSeekBar listener7,
      @NonNull TextView listener7Text, @NonNull TickSeekBar listener8,
      @NonNull TextView listener8Text, @NonNull TickSeekBar listener9,
      @NonNull TextView listener9Text, @NonNull LinearLayout mafBack2,
      @NonNull ImageButton nextTrack, @NonNull LinearLayout officialEq,
      @NonNull ImageButton perviousPiece, @NonNull ImageView playPasue,
      @NonNull TextView resetTextView, @NonNull RelativeLayout rlMoreEq,
      @NonNull TextView saveTextView, @NonNull LinearLayout sizeBeepSelect,
      @NonNull TextView sizeBeepTextView, @NonNull LinearLayout styleBack1,
      @NonNull ImageView t1proBassImageV, @NonNull LinearLayout t1proBassLinearlt,
      @NonNull TextView t1proBassTextV1, @NonNull TextView t1proBassTextV2,
      @NonNull ImageView t1proColseImageV, @NonNull LinearLayout t1proColseLinearlt,
      @NonNull TextView t1proColseTextV2, @NonNull ImageView t1proHighImageV,
      @NonNull LinearLayout t1proHighLinearlt, @NonNull TextView t1proHighTextV1,
      @NonNull TextView t1proHighTextV2, @NonNull ImageView t1proListenImageV,
      @NonNull LinearLayout t1proListenLinearlt, @NonNull TextView t1proListenTextV2,
      @NonNull ImageView t1proNoiseImageV, @NonNull LinearLayout t1proNoiseLinearlt,
      @NonNull TextView t1proNoiseTextV2, @NonNull ImageView t1proOriginalImageV,
      @NonNull LinearLayout t1proOriginalLinearlt, @NonNull TextView t1proOriginalTextV1,
      @NonNull TextView t1proOriginalTextV2, @NonNull ImageView t1proWindImageV,
      @NonNull LinearLayout t1proWindLinearlt, @NonNull TextView t1proWindTextV2,
      @NonNull LinearLayout touchBeepSelect, @NonNull TextView touchBeepTextView,
      @NonNull TextView tvMaf, @NonNull TextView tvMaf2, @NonNull LinearLayout voiceLinearLayout,
      @NonNull TextView voiceTextView2, @NonNull ImageButton volumeDowm) {
    // These are plain assignments that read no view state and change nothing in the tree, so
    // building the object has no effect on the layout.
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
    this.flMafOperation = flMafOperation;
    this.increaseVolume = increaseVolume;
    this.ivMafOperation = ivMafOperation;
    this.ivMafTitleImageV = ivMafTitleImageV;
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
    this.mafBack2 = mafBack2;
    this.nextTrack = nextTrack;
    this.officialEq = officialEq;
    this.perviousPiece = perviousPiece;
    this.playPasue = playPasue;
    this.resetTextView = resetTextView;
    this.rlMoreEq = rlMoreEq;
    this.saveTextView = saveTextView;
    this.sizeBeepSelect = sizeBeepSelect;
    this.sizeBeepTextView = sizeBeepTextView;
    this.styleBack1 = styleBack1;
    this.t1proBassImageV = t1proBassImageV;
    this.t1proBassLinearlt = t1proBassLinearlt;
    this.t1proBassTextV1 = t1proBassTextV1;
    this.t1proBassTextV2 = t1proBassTextV2;
    this.t1proColseImageV = t1proColseImageV;
    this.t1proColseLinearlt = t1proColseLinearlt;
    this.t1proColseTextV2 = t1proColseTextV2;
    this.t1proHighImageV = t1proHighImageV;
    this.t1proHighLinearlt = t1proHighLinearlt;
    this.t1proHighTextV1 = t1proHighTextV1;
    this.t1proHighTextV2 = t1proHighTextV2;
    this.t1proListenImageV = t1proListenImageV;
    this.t1proListenLinearlt = t1proListenLinearlt;
    this.t1proListenTextV2 = t1proListenTextV2;
    this.t1proNoiseImageV = t1proNoiseImageV;
    this.t1proNoiseLinearlt = t1proNoiseLinearlt;
    this.t1proNoiseTextV2 = t1proNoiseTextV2;
    this.t1proOriginalImageV = t1proOriginalImageV;
    this.t1proOriginalLinearlt = t1proOriginalLinearlt;
    this.t1proOriginalTextV1 = t1proOriginalTextV1;
    this.t1proOriginalTextV2 = t1proOriginalTextV2;
    this.t1proWindImageV = t1proWindImageV;
    this.t1proWindLinearlt = t1proWindLinearlt;
    this.t1proWindTextV2 = t1proWindTextV2;
    this.touchBeepSelect = touchBeepSelect;
    this.touchBeepTextView = touchBeepTextView;
    this.tvMaf = tvMaf;
    this.tvMaf2 = tvMaf2;
    this.voiceLinearLayout = voiceLinearLayout;
    this.voiceTextView2 = voiceTextView2;
    this.volumeDowm = volumeDowm;
  }

  /**
   * This overrides ViewBinding.getRoot with the narrower return type FractionTranslateLayout, so
   * callers get that type without a cast. It returns the same object passed to bind, not a copy.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * This passes no parent and asks for no attachment, so the returned root is detached. Because no
   * parent is given, LayoutInflater cannot resolve layout params on the root tag against one; the
   * caller adds the view to a container later.
   */
  @NonNull
  public static FragmentCcPro2StyleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws a NullPointerException after inflation has already run.
   */
  @NonNull
  public static FragmentCcPro2StyleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false at this call. With attachToRoot true, LayoutInflater.inflate
    // returns the parent instead of the new root, and then bind would search the parent and cast
    // it to FractionTranslateLayout. Passing parent still lets the root's layout params be built
    // for that parent type.
    View root = inflater.inflate(R.layout.fragment_cc_pro2_style_new, parent, false);
    // This step attaches the view by hand, so the result matches an attaching inflate while root
    // stays the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw a NullPointerException for an id the layout lacks, or a ClassCastException
    // when a view or the root has an unexpected type. If attachToParent was true, the view is
    // already in parent when either of these is thrown.
    return bind(root);
  }

  /**
   * bind also works on a tree that was inflated elsewhere. rootView must be a
   * FractionTranslateLayout whose subtree, including rootView itself, holds every listed id. If an
   * id appears more than once, findViewById returns the first match it reaches, and the field is
   * bound to that view.
   */
  @NonNull
  public static FragmentCcPro2StyleNewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The message at the end of the method needs that value.
    int id;
    // A break leaves this labeled block and skips the constructor call. Falling out of the block
    // is the only way to reach the throw at the end, because the block's normal exit is the return
    // statement.
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if chart_02 is
      // missing, advanced_eq and chart_01 are found, id is left as chart_02, and the ids after it
      // are never looked up.
      id = R.id.advanced_eq;
      // The assignment casts the result to LinearLayout. A view that has this id but a different
      // type throws a ClassCastException here before the null check, so the missing-id message
      // covers only ids that are absent.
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

      // This shows the string order from the fields: if the layout holds eq1 through eq9 but
      // neither eq10 nor eq11, the lookup of eq10 runs right after eq1 succeeds. The error then
      // names eq10, and eq11 is never looked up.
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

      id = R.id.fl_maf_operation;
      FrameLayout flMafOperation = rootView.findViewById(id);
      if (flMafOperation == null) {
        break missingId;
      }

      id = R.id.increase_volume;
      ImageButton increaseVolume = rootView.findViewById(id);
      if (increaseVolume == null) {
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

      // The TickSeekBar lookups alternate with their TextView lookups in field order, with
      // listener10 and listener10_text coming right after listener1.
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

      id = R.id.maf_back2;
      LinearLayout mafBack2 = rootView.findViewById(id);
      if (mafBack2 == null) {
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

      // ImageButton is a subclass of ImageView, so an ImageButton under play_pasue would still
      // pass this cast. The reverse case, a plain ImageView under one of the ImageButton ids,
      // throws a ClassCastException.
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

      // This is the only lookup cast to RelativeLayout; any other ViewGroup type under rl_more_eq
      // fails the cast.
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

      id = R.id.size_beep_select;
      LinearLayout sizeBeepSelect = rootView.findViewById(id);
      if (sizeBeepSelect == null) {
        break missingId;
      }

      id = R.id.size_beep_textView;
      TextView sizeBeepTextView = rootView.findViewById(id);
      if (sizeBeepTextView == null) {
        break missingId;
      }

      id = R.id.style_back1;
      LinearLayout styleBack1 = rootView.findViewById(id);
      if (styleBack1 == null) {
        break missingId;
      }

      // The t1pro lookups take each group in order: image, layout, then its text views. A group
      // missing one member stops bind at that member.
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

      id = R.id.t1pro_listen_textV2;
      TextView t1proListenTextV2 = rootView.findViewById(id);
      if (t1proListenTextV2 == null) {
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

      id = R.id.t1pro_wind_textV2;
      TextView t1proWindTextV2 = rootView.findViewById(id);
      if (t1proWindTextV2 == null) {
        break missingId;
      }

      id = R.id.touch_beep_select;
      LinearLayout touchBeepSelect = rootView.findViewById(id);
      if (touchBeepSelect == null) {
        break missingId;
      }

      id = R.id.touch_beep_textView;
      TextView touchBeepTextView = rootView.findViewById(id);
      if (touchBeepTextView == null) {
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

      id = R.id.voice_textView2;
      TextView voiceTextView2 = rootView.findViewById(id);
      if (voiceTextView2 == null) {
        break missingId;
      }

      // This is the last lookup. Getting past its check means every listed id resolved to a
      // non-null view of the right type.
      id = R.id.volume_dowm;
      ImageButton volumeDowm = rootView.findViewById(id);
      if (volumeDowm == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed, so a tree with the wrong root
      // type still runs every findViewById before it throws a ClassCastException. The arguments
      // follow the constructor's parameter order one for one.
      return new FragmentCcPro2StyleNewBinding((FractionTranslateLayout) rootView, advancedEq,
          chart01, chart02, chart03, customEq, eq1, eq10, eq11, eq12, eq2, eq3, eq4, eq5, eq6, eq7,
          eq8, eq9, eqLeftTextView, eqMiddleTextView, eqRightTextView, flMafOperation, increaseVolume,
          ivMafOperation, ivMafTitleImageV, ivMoresetFive, listener1, listener10, listener10Text,
          listener1Text, listener2, listener2Text, listener3, listener3Text, listener4, listener4Text,
          listener5, listener5Text, listener6, listener6Text, listener7, listener7Text, listener8,
          listener8Text, listener9, listener9Text, mafBack2, nextTrack, officialEq, perviousPiece,
          playPasue, resetTextView, rlMoreEq, saveTextView, sizeBeepSelect, sizeBeepTextView,
          styleBack1, t1proBassImageV, t1proBassLinearlt, t1proBassTextV1, t1proBassTextV2,
          t1proColseImageV, t1proColseLinearlt, t1proColseTextV2, t1proHighImageV, t1proHighLinearlt,
          t1proHighTextV1, t1proHighTextV2, t1proListenImageV, t1proListenLinearlt, t1proListenTextV2,
          t1proNoiseImageV, t1proNoiseLinearlt, t1proNoiseTextV2, t1proOriginalImageV, t1proOriginalLinearlt,
          t1proOriginalTextV1, t1proOriginalTextV2, t1proWindImageV, t1proWindLinearlt, t1proWindTextV2,
          touchBeepSelect, touchBeepTextView, tvMaf, tvMaf2, voiceLinearLayout, voiceTextView2, volumeDowm);
    }
    // This line runs only after a break, with id holding the failed id. getResourceName turns that
    // integer into a package:type/entry string, for example a name ending in :id/chart_02, so the
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever gets a binding with a missing
    // field. The exception carries the name of the first absent id only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
