/*
 * Binds the views of the layout fragment_cc_pro2_style to typed final fields, so callers reach
 * them without repeated lookups. Control enters through either inflate overload, which builds the
 * hierarchy with LayoutInflater and hands its root to bind, or directly through bind for a
 * hierarchy that already exists. bind finds each required child by its R.id and stops with a
 * NullPointerException that names the first absent ID. Otherwise it passes every view to the
 * private constructor in one fixed order. The resulting object only holds references, and getRoot
 * returns the root, which must be a FractionTranslateLayout.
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

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once there, so a binding never changes which views it points to. It keeps a Java reference to
 * every bound view, so as long as the binding is reachable, the whole inflated hierarchy stays
 * reachable too.
 */
public final class FragmentCcPro2StyleBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy, kept private and exposed through getRoot. bind casts the view
   * it was given to this type only after all child lookups have succeeded.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final LinearLayout advancedEq;

  /**
   * chart01 to chart03 are LineChartView, from com.mitenia.styleview.view; each must be present
   * under its own ID.
   */
  @NonNull
  public final LineChartView chart01;

  /**
   * The three chart fields use the LineChartView type imported from lecho.lib.hellocharts.view,
   * and bind looks them up under chart_01, chart_02 and chart_03 in that order.
   */
  @NonNull
  public final LineChartView chart02;

  @NonNull
  public final LineChartView chart03;

  @NonNull
  public final LinearLayout customEq;

  /**
   * earImageV and earTextView follow the same ImageV plus TextView naming as the
   * environmentNoiseOptimization pair and the windNoiseImageV and windTextView pair. Each of these
   * views is a separate required lookup in bind.
   */
  @NonNull
  public final ImageView earImageV;

  @NonNull
  public final TextView earTextView;

  @NonNull
  public final ImageView environmentNoiseOptimizationImageV;

  @NonNull
  public final TextView environmentNoiseOptimizationTextView;

  /**
   * eq1 to eq12 are twelve LinearLayouts bound to the IDs eq1 through eq12. The field number
   * matches the ID number, but bind checks them in string order: eq1, eq10, eq11, eq12, then eq2
   * to eq9.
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
   * flEarOperation, flEnvironmentNoiseOptimizationOperation, flMafOperation and flWindOperation
   * are FrameLayouts. Each shares its name stem with an ImageView field named iv...Operation
   * further down, and bind requires both members of each such pair.
   */
  @NonNull
  public final FrameLayout flEarOperation;

  @NonNull
  public final FrameLayout flEnvironmentNoiseOptimizationOperation;

  @NonNull
  public final FrameLayout flMafOperation;

  @NonNull
  public final FrameLayout flWindOperation;

  /**
   * increaseVolume, nextTrack, perviousPiece and volumeDowm are ImageButtons, while playPasue is
   * declared as an ImageView. Field names are the IDs in camelCase, for example increase_volume
   * becomes increaseVolume, so the spelling follows the layout IDs.
   */
  @NonNull
  public final ImageButton increaseVolume;

  @NonNull
  public final ImageView ivEarOperation;

  @NonNull
  public final ImageView ivEnvironmentNoiseOptimizationOperation;

  @NonNull
  public final ImageView ivMafOperation;

  @NonNull
  public final ImageView ivMafTitleImageV;

  /**
   * ivMoresetFive and ivMoresetFiveArrow are two distinct ImageViews under two IDs, and bind
   * checks iv_moreset_five first.
   */
  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivWindOperation;

  /**
   * listener1 to listener10 are ten TickSeekBar fields. Each pairs by name with a TextView field
   * listenerNText bound to listenerN_text, but the pairing is by name only: nothing in this class
   * links a bar to its text.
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

  /**
   * mafBack2 and styleBack1 are both LinearLayouts, and their trailing digits come from their IDs
   * maf_back2 and style_back1.
   */
  @NonNull
  public final LinearLayout mafBack2;

  @NonNull
  public final ImageButton nextTrack;

  @NonNull
  public final RelativeLayout noiseOptimizationRelativeLayout;

  /**
   * officialEq, customEq and advancedEq are three LinearLayouts under their own IDs. They are
   * separate from the numbered eq1 to eq12.
   */
  @NonNull
  public final LinearLayout officialEq;

  @NonNull
  public final ImageButton perviousPiece;

  /**
   * Typed as ImageView. Because ImageButton extends ImageView, the layout may declare play_pasue
   * as either, but a view of any class outside that line makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView playPasue;

  @NonNull
  public final TextView resetTextView;

  @NonNull
  public final RelativeLayout rlMoreEq;

  @NonNull
  public final TextView saveTextView;

  /**
   * sizeBeepSelect and touchBeepSelect are LinearLayouts, each matched by name with a TextView
   * (sizeBeepTextView, touchBeepTextView) that is looked up under its own ID.
   */
  @NonNull
  public final LinearLayout sizeBeepSelect;

  @NonNull
  public final TextView sizeBeepTextView;

  @NonNull
  public final LinearLayout styleBack1;

  /**
   * The t1pro fields form seven groups by stem: Bass, Colse, High, Listen, Noise, Original and
   * Wind. Each group has an ImageView, a LinearLayout and a TextV2 TextView, and Bass, High and
   * Original also carry a TextV1.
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

  /**
   * tvMaf and tvMaf2 are two separate required TextViews under tv_maf and tv_maf2. They share the
   * Maf stem with mafBack2, flMafOperation, ivMafOperation and ivMafTitleImageV.
   */
  @NonNull
  public final TextView tvMaf;

  @NonNull
  public final TextView tvMaf2;

  @NonNull
  public final LinearLayout voiceLinearLayout;

  @NonNull
  public final TextView voiceTextView2;

  @NonNull
  public final ImageButton volumeDowm;

  @NonNull
  public final ImageView windNoiseImageV;

  @NonNull
  public final TextView windTextView;

  /**
   * Stores each argument in the field of the same name and does nothing else: no null checks,
   * lookups or listeners. Many parameters share a type, with many TextViews and ImageViews among
   * them, so the compiler cannot catch two swapped arguments. The call in bind must keep exactly
   * this parameter order, or fields silently point at the wrong views.
   */
  private FragmentCcPro2StyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LinearLayout advancedEq, @NonNull LineChartView chart01,
      @NonNull LineChartView chart02, @NonNull LineChartView chart03,
      @NonNull LinearLayout customEq, @NonNull ImageView earImageV, @NonNull TextView earTextView,
      @NonNull ImageView environmentNoiseOptimizationImageV,
      @NonNull TextView environmentNoiseOptimizationTextView, @NonNull LinearLayout eq1,
      @NonNull LinearLayout eq10, @NonNull LinearLayout eq11, @NonNull LinearLayout eq12,
      @NonNull LinearLayout eq2, @NonNull LinearLayout eq3, @NonNull LinearLayout eq4,
      @NonNull LinearLayout eq5, @NonNull LinearLayout eq6, @NonNull LinearLayout eq7,
      @NonNull LinearLayout eq8, @NonNull LinearLayout eq9, @NonNull TextView eqLeftTextView,
      @NonNull TextView eqMiddleTextView, @NonNull TextView eqRightTextView,
      @NonNull FrameLayout flEarOperation,
      @NonNull FrameLayout flEnvironmentNoiseOptimizationOperation,
      @NonNull FrameLayout flMafOperation, @NonNull FrameLayout flWindOperation,
      @NonNull ImageButton increaseVolume, @NonNull ImageView ivEarOperation,
      @NonNull ImageView ivEnvironmentNoiseOptimizationOperation,
      @NonNull ImageView ivMafOperation, @NonNull ImageView ivMafTitleImageV,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
      @NonNull ImageView ivWindOperation, @NonNull TickSeekBar listener1,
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
      @NonNull ImageButton nextTrack,
      @NonNull RelativeLayout noiseOptimizationRelativeLayout, @NonNull LinearLayout officialEq,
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
      @NonNull TextView voiceTextView2, @NonNull ImageButton volumeDowm,
      @NonNull ImageView windNoiseImageV, @NonNull TextView windTextView) {
    // The order of these assignments has no effect, since each one only copies a reference and
    // none reads another field.
    this.rootView = rootView;
    this.advancedEq = advancedEq;
    this.chart01 = chart01;
    this.chart02 = chart02;
    this.chart03 = chart03;
    this.customEq = customEq;
    this.earImageV = earImageV;
    this.earTextView = earTextView;
    this.environmentNoiseOptimizationImageV = environmentNoiseOptimizationImageV;
    this.environmentNoiseOptimizationTextView = environmentNoiseOptimizationTextView;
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
    this.flEarOperation = flEarOperation;
    this.flEnvironmentNoiseOptimizationOperation = flEnvironmentNoiseOptimizationOperation;
    this.flMafOperation = flMafOperation;
    this.flWindOperation = flWindOperation;
    this.increaseVolume = increaseVolume;
    this.ivEarOperation = ivEarOperation;
    this.ivEnvironmentNoiseOptimizationOperation = ivEnvironmentNoiseOptimizationOperation;
    this.ivMafOperation = ivMafOperation;
    this.ivMafTitleImageV = ivMafTitleImageV;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivWindOperation = ivWindOperation;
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
    this.noiseOptimizationRelativeLayout = noiseOptimizationRelativeLayout;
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
    this.windNoiseImageV = windNoiseImageV;
    this.windTextView = windTextView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to FractionTranslateLayout, so
   * callers can use the root's own methods without a cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    // Returns the same instance on every call: the view bind received, after its cast.
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching. With a null parent,
   * LayoutInflater does not turn the root's own layout_width and layout_height attributes into
   * LayoutParams, so the container the caller later adds the root to supplies its defaults.
   */
  @NonNull
  public static FragmentCcPro2StyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentCcPro2StyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot while still passing parent. parent is then used only to
    // build LayoutParams for the root, and inflate returns the inflated root itself, which bind
    // needs. With true, LayoutInflater would return parent instead, and bind would search and cast
    // the parent.
    View root = inflater.inflate(R.layout.fragment_cc_pro2_style, parent, false);
    // Attaching is done by hand after inflation, and addView keeps the LayoutParams that inflate
    // generated from parent.
    if (attachToParent) {
      // With attachToParent true and a null parent, this call fails with a NullPointerException
      // before any lookup runs.
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so if bind throws, the inflated view stays
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any hierarchy already inflated from this layout, for example a view a Fragment
   * created itself. rootView must be a FractionTranslateLayout and must contain every ID below.
   * findViewById checks rootView itself as well as its descendants and returns the first match it
   * reaches, so a duplicated ID resolves to one view only.
   */
  @NonNull
  public static FragmentCcPro2StyleBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the single throw after the block.
    // A run in which every view is found never reaches that throw, because the block ends in
    // return.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that came back
      // null, and the throw below reads that value.
      id = R.id.advanced_eq;
      // findViewById is generic, so assigning its result to a LinearLayout casts it. A view found
      // under this ID but of an unrelated class raises ClassCastException here, not the
      // missing-view NullPointerException.
      LinearLayout advancedEq = rootView.findViewById(id);
      if (advancedEq == null) {
        break missingId;
      }

      // Lookups run in string order of the ID names, which is why chart_01 follows advanced_eq.
      // Only the first absent view in this order is reported: with advanced_eq present and both
      // chart_01 and custom_eq absent, the message names chart_01.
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

      id = R.id.ear_ImageV;
      ImageView earImageV = rootView.findViewById(id);
      if (earImageV == null) {
        break missingId;
      }

      id = R.id.ear_textView;
      TextView earTextView = rootView.findViewById(id);
      if (earTextView == null) {
        break missingId;
      }

      id = R.id.environment_noise_optimization_imageV;
      ImageView environmentNoiseOptimizationImageV = rootView.findViewById(id);
      if (environmentNoiseOptimizationImageV == null) {
        break missingId;
      }

      id = R.id.environment_noise_optimization_textView;
      TextView environmentNoiseOptimizationTextView = rootView.findViewById(id);
      if (environmentNoiseOptimizationTextView == null) {
        break missingId;
      }

      // eq10, eq11 and eq12 come right after eq1 and before eq2, following string order. If eq2
      // and eq10 were both absent, the exception would name eq10, because it is checked earlier.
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

      id = R.id.fl_ear_operation;
      FrameLayout flEarOperation = rootView.findViewById(id);
      if (flEarOperation == null) {
        break missingId;
      }

      id = R.id.fl_environment_noise_optimization_operation;
      FrameLayout flEnvironmentNoiseOptimizationOperation = rootView.findViewById(id);
      if (flEnvironmentNoiseOptimizationOperation == null) {
        break missingId;
      }

      id = R.id.fl_maf_operation;
      FrameLayout flMafOperation = rootView.findViewById(id);
      if (flMafOperation == null) {
        break missingId;
      }

      id = R.id.fl_wind_operation;
      FrameLayout flWindOperation = rootView.findViewById(id);
      if (flWindOperation == null) {
        break missingId;
      }

      id = R.id.increase_volume;
      ImageButton increaseVolume = rootView.findViewById(id);
      if (increaseVolume == null) {
        break missingId;
      }

      id = R.id.iv_ear_operation;
      ImageView ivEarOperation = rootView.findViewById(id);
      if (ivEarOperation == null) {
        break missingId;
      }

      id = R.id.iv_environment_noise_optimization_operation;
      ImageView ivEnvironmentNoiseOptimizationOperation = rootView.findViewById(id);
      if (ivEnvironmentNoiseOptimizationOperation == null) {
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

      id = R.id.iv_wind_operation;
      ImageView ivWindOperation = rootView.findViewById(id);
      if (ivWindOperation == null) {
        break missingId;
      }

      // The same string order applies here: listener1, listener10, listener10_text, then
      // listener1_text. An absent listener1_text is therefore found only after both listener10
      // lookups have succeeded.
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

      // Requires a RelativeLayout or a subclass of it under noise_optimization_relativeLayout, and
      // rl_more_eq below has the same requirement.
      id = R.id.noise_optimization_relativeLayout;
      RelativeLayout noiseOptimizationRelativeLayout = rootView.findViewById(id);
      if (noiseOptimizationRelativeLayout == null) {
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

      // This lookup accepts an ImageButton as well, since the assignment only needs an ImageView.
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

      // The t1pro lookups go group by group, from bass to wind. Within each group they run in the
      // string order imageV, linearlt, textV1, textV2, and a group without a textV1 simply skips
      // that step.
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

      // tv_maf is checked before tv_maf2 by string order. They are distinct views, and both are
      // required.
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

      id = R.id.volume_dowm;
      ImageButton volumeDowm = rootView.findViewById(id);
      if (volumeDowm == null) {
        break missingId;
      }

      id = R.id.wind_noise_imageV;
      ImageView windNoiseImageV = rootView.findViewById(id);
      if (windNoiseImageV == null) {
        break missingId;
      }

      // wind_textView is the last lookup. Once it succeeds, only the root cast in the return can
      // still fail.
      id = R.id.wind_textView;
      TextView windTextView = rootView.findViewById(id);
      if (windTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null. The cast of
      // rootView happens here, last, so a root of another class fails with ClassCastException even
      // though all its children were found. The arguments follow the constructor's parameter order
      // one for one.
      return new FragmentCcPro2StyleBinding((FractionTranslateLayout) rootView, advancedEq, chart01,
          chart02, chart03, customEq, earImageV, earTextView, environmentNoiseOptimizationImageV,
          environmentNoiseOptimizationTextView, eq1, eq10, eq11, eq12, eq2, eq3, eq4, eq5, eq6, eq7,
          eq8, eq9, eqLeftTextView, eqMiddleTextView, eqRightTextView, flEarOperation,
          flEnvironmentNoiseOptimizationOperation, flMafOperation, flWindOperation, increaseVolume,
          ivEarOperation, ivEnvironmentNoiseOptimizationOperation, ivMafOperation, ivMafTitleImageV,
          ivMoresetFive, ivMoresetFiveArrow, ivWindOperation, listener1, listener10, listener10Text,
          listener1Text, listener2, listener2Text, listener3, listener3Text, listener4,
          listener4Text, listener5, listener5Text, listener6, listener6Text, listener7,
          listener7Text, listener8, listener8Text, listener9, listener9Text, mafBack2, nextTrack,
          noiseOptimizationRelativeLayout, officialEq, perviousPiece, playPasue, resetTextView,
          rlMoreEq, saveTextView, sizeBeepSelect, sizeBeepTextView, styleBack1, t1proBassImageV,
          t1proBassLinearlt, t1proBassTextV1, t1proBassTextV2, t1proColseImageV, t1proColseLinearlt,
          t1proColseTextV2, t1proHighImageV, t1proHighLinearlt, t1proHighTextV1, t1proHighTextV2,
          t1proListenImageV, t1proListenLinearlt, t1proListenTextV2, t1proNoiseImageV,
          t1proNoiseLinearlt, t1proNoiseTextV2, t1proOriginalImageV, t1proOriginalLinearlt,
          t1proOriginalTextV1, t1proOriginalTextV2, t1proWindImageV, t1proWindLinearlt,
          t1proWindTextV2, touchBeepSelect, touchBeepTextView, tvMaf, tvMaf2, voiceLinearLayout,
          voiceTextView2, volumeDowm, windNoiseImageV, windTextView);
    }
    // Runs only after a break. getResourceName turns the numeric id into the resource's full name
    // in the package:type/entry form, so the message shows a readable name such as one ending in
    // id/chart_01 instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partial binding. The message is the fixed prefix joined to the resource name from
    // the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
