/*
 * Inflates the fragment_f51_set layout and keeps typed references to its child views, so callers
 * reach them through fields instead of repeated lookups. Control enters through either inflate
 * overload, which inflates the layout and passes the root to bind. Callers may also call bind
 * directly on a root they inflated themselves, as long as that root is a FractionTranslateLayout
 * containing every required ID. bind looks up each child ID in a fixed order and then calls the
 * private constructor, which only stores the results. If any lookup returns null, bind throws a
 * NullPointerException naming that ID, so no partly filled object is ever built.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot.
 * The class is final, so its set of view fields is fixed here and cannot be extended by
 * subclassing.
 */
public final class FragmentF51SetBinding implements ViewBinding {
  /**
   * Private and typed as FractionTranslateLayout. getRoot returns it with that narrower type,
   * which is why bind casts the root before construction.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Every public view field is final and non-null: bind reaches the constructor only after each
   * lookup has returned a view, so callers need no null checks. The fields point into the view
   * tree under rootView.
   */
  @NonNull
  public final ImageView ivAccessDenial;

  @NonNull
  public final ImageView ivBluetoothMultiSwitch;

  @NonNull
  public final ImageView ivClickOne;

  @NonNull
  public final ImageView ivClickThree;

  @NonNull
  public final ImageView ivClickTowFun1;

  @NonNull
  public final ImageView ivClickTowFun2;

  @NonNull
  public final ImageView ivClickTwo;

  @NonNull
  public final ImageView ivFun;

  @NonNull
  public final ImageView ivLowDelaySwitch;

  @NonNull
  public final ImageView ivOne1;

  @NonNull
  public final ImageView ivOne2;

  @NonNull
  public final ImageView ivOneCustom;

  @NonNull
  public final ImageView ivPressCustom;

  @NonNull
  public final ImageView ivPressFun;

  @NonNull
  public final ImageView ivPressTelHangUp;

  @NonNull
  public final ImageView ivPressTelHangUp2;

  @NonNull
  public final ImageView ivPressTwo;

  @NonNull
  public final ImageView ivTelAnswer;

  @NonNull
  public final ImageView ivTelHangUp;

  @NonNull
  public final ImageView ivThree1;

  @NonNull
  public final ImageView ivThree2;

  @NonNull
  public final ImageView ivThreeCustom;

  @NonNull
  public final ImageView ivTwoCustom;

  @NonNull
  public final ImageView ivWearSwitch;

  /**
   * The ConstraintLayout types of these fields are enforced by the casts in bind. If the layout
   * puts one of these IDs on another view class, bind fails with ClassCastException rather than
   * reaching its null check.
   */
  @NonNull
  public final ConstraintLayout layoutBluetoothMulti;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutCustomeKeys;

  @NonNull
  public final ConstraintLayout layoutLowDelay;

  @NonNull
  public final ConstraintLayout layoutMoreSetting;

  @NonNull
  public final ConstraintLayout layoutVoiceAssistant;

  @NonNull
  public final ConstraintLayout layoutWear;

  /**
   * Typed as LinearLayout by the cast at its lookup in bind.
   */
  @NonNull
  public final LinearLayout llEar;

  /**
   * Typed as NestedScrollView by the cast in bind. A platform ScrollView under this ID would fail
   * that cast, because it is not a NestedScrollView subclass.
   */
  @NonNull
  public final NestedScrollView nvContent;

  /**
   * The TextView fields follow the same alphabetical grouping as the lookups in bind, which makes
   * it easier to keep the field list, the constructor parameters and the constructor call aligned
   * when one is added or removed.
   */
  @NonNull
  public final TextView tvAccessDenial;

  @NonNull
  public final TextView tvBluetoothMultiDetail;

  @NonNull
  public final TextView tvBluetoothMultiTitle;

  @NonNull
  public final TextView tvCLickOne;

  @NonNull
  public final TextView tvCLickThree;

  @NonNull
  public final TextView tvCLickTwo;

  @NonNull
  public final TextView tvClickTowFun;

  @NonNull
  public final TextView tvCustomeKeysDetail;

  @NonNull
  public final TextView tvCustomeKeysTitle;

  @NonNull
  public final TextView tvKeyReset;

  @NonNull
  public final TextView tvLeftEarKey;

  @NonNull
  public final TextView tvLowDelayTip;

  @NonNull
  public final TextView tvLowDelayTitle;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvMoreSettingHint;

  @NonNull
  public final TextView tvOneNo;

  @NonNull
  public final TextView tvPressFun;

  @NonNull
  public final TextView tvPressTwo;

  @NonNull
  public final TextView tvRightEarKey;

  @NonNull
  public final TextView tvTelHangUp;

  @NonNull
  public final TextView tvThreeNo;

  @NonNull
  public final TextView tvVoiceAssistantDetail;

  @NonNull
  public final TextView tvVoiceAssistantTitle;

  @NonNull
  public final TextView tvVoiceHintSet;

  @NonNull
  public final TextView tvVoiceSize;

  @NonNull
  public final TextView tvWearTip;

  @NonNull
  public final TextView tvWearTitle;

  /**
   * These View-typed fields are looked up without a cast, so the layout may declare any view class
   * for their IDs and bind still accepts it.
   */
  @NonNull
  public final View vBluetoothMultiLine;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLowDelay;

  @NonNull
  public final View vMoreSetting;

  @NonNull
  public final View vOneLine;

  @NonNull
  public final View vPressLine;

  @NonNull
  public final View vTwoLine;

  @NonNull
  public final View vVoiceAssistantLine;

  @NonNull
  public final View vWear;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The parameter
   * list is positional and has long runs of the same type, so reordering parameters without
   * reordering the call in bind would still compile but put views into the wrong fields, for
   * example ivOne1 receiving the view meant for ivOne2.
   */
  private FragmentF51SetBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ImageView ivAccessDenial, @NonNull ImageView ivBluetoothMultiSwitch,
      @NonNull ImageView ivClickOne, @NonNull ImageView ivClickThree,
      @NonNull ImageView ivClickTowFun1, @NonNull ImageView ivClickTowFun2,
      @NonNull ImageView ivClickTwo, @NonNull ImageView ivFun,
      @NonNull ImageView ivLowDelaySwitch, @NonNull ImageView ivOne1, @NonNull ImageView ivOne2,
      @NonNull ImageView ivOneCustom, @NonNull ImageView ivPressCustom,
      @NonNull ImageView ivPressFun, @NonNull ImageView ivPressTelHangUp,
      @NonNull ImageView ivPressTelHangUp2, @NonNull ImageView ivPressTwo,
      @NonNull ImageView ivTelAnswer, @NonNull ImageView ivTelHangUp, @NonNull ImageView ivThree1,
      @NonNull ImageView ivThree2, @NonNull ImageView ivThreeCustom,
      @NonNull ImageView ivTwoCustom, @NonNull ImageView ivWearSwitch,
      @NonNull ConstraintLayout layoutBluetoothMulti, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutCustomeKeys, @NonNull ConstraintLayout layoutLowDelay,
      @NonNull ConstraintLayout layoutMoreSetting, @NonNull ConstraintLayout layoutVoiceAssistant,
      @NonNull ConstraintLayout layoutWear, @NonNull LinearLayout llEar,
      @NonNull NestedScrollView nvContent, @NonNull TextView tvAccessDenial,
      @NonNull TextView tvBluetoothMultiDetail, @NonNull TextView tvBluetoothMultiTitle,
      @NonNull TextView tvCLickOne, @NonNull TextView tvCLickThree, @NonNull TextView tvCLickTwo,
      @NonNull TextView tvClickTowFun, @NonNull TextView tvCustomeKeysDetail,
      @NonNull TextView tvCustomeKeysTitle, @NonNull TextView tvKeyReset,
      @NonNull TextView tvLeftEarKey, @NonNull TextView tvLowDelayTip,
      @NonNull TextView tvLowDelayTitle, @NonNull TextView tvMoreSetting,
      @NonNull TextView tvMoreSettingHint, @NonNull TextView tvOneNo, @NonNull TextView tvPressFun,
      @NonNull TextView tvPressTwo, @NonNull TextView tvRightEarKey,
      @NonNull TextView tvTelHangUp, @NonNull TextView tvThreeNo,
      @NonNull TextView tvVoiceAssistantDetail, @NonNull TextView tvVoiceAssistantTitle,
      @NonNull TextView tvVoiceHintSet, @NonNull TextView tvVoiceSize,
      @NonNull TextView tvWearTip, @NonNull TextView tvWearTitle,
      @NonNull View vBluetoothMultiLine, @NonNull View vLine, @NonNull View vLowDelay,
      @NonNull View vMoreSetting, @NonNull View vOneLine, @NonNull View vPressLine,
      @NonNull View vTwoLine, @NonNull View vVoiceAssistantLine, @NonNull View vWear) {
    // Plain assignment only. No lookup or validation happens here, because bind has already done
    // both.
    this.rootView = rootView;
    this.ivAccessDenial = ivAccessDenial;
    this.ivBluetoothMultiSwitch = ivBluetoothMultiSwitch;
    this.ivClickOne = ivClickOne;
    this.ivClickThree = ivClickThree;
    this.ivClickTowFun1 = ivClickTowFun1;
    this.ivClickTowFun2 = ivClickTowFun2;
    this.ivClickTwo = ivClickTwo;
    this.ivFun = ivFun;
    this.ivLowDelaySwitch = ivLowDelaySwitch;
    this.ivOne1 = ivOne1;
    this.ivOne2 = ivOne2;
    this.ivOneCustom = ivOneCustom;
    this.ivPressCustom = ivPressCustom;
    this.ivPressFun = ivPressFun;
    this.ivPressTelHangUp = ivPressTelHangUp;
    this.ivPressTelHangUp2 = ivPressTelHangUp2;
    this.ivPressTwo = ivPressTwo;
    this.ivTelAnswer = ivTelAnswer;
    this.ivTelHangUp = ivTelHangUp;
    this.ivThree1 = ivThree1;
    this.ivThree2 = ivThree2;
    this.ivThreeCustom = ivThreeCustom;
    this.ivTwoCustom = ivTwoCustom;
    this.ivWearSwitch = ivWearSwitch;
    this.layoutBluetoothMulti = layoutBluetoothMulti;
    this.layoutContent = layoutContent;
    this.layoutCustomeKeys = layoutCustomeKeys;
    this.layoutLowDelay = layoutLowDelay;
    this.layoutMoreSetting = layoutMoreSetting;
    this.layoutVoiceAssistant = layoutVoiceAssistant;
    this.layoutWear = layoutWear;
    this.llEar = llEar;
    this.nvContent = nvContent;
    this.tvAccessDenial = tvAccessDenial;
    this.tvBluetoothMultiDetail = tvBluetoothMultiDetail;
    this.tvBluetoothMultiTitle = tvBluetoothMultiTitle;
    this.tvCLickOne = tvCLickOne;
    this.tvCLickThree = tvCLickThree;
    this.tvCLickTwo = tvCLickTwo;
    this.tvClickTowFun = tvClickTowFun;
    this.tvCustomeKeysDetail = tvCustomeKeysDetail;
    this.tvCustomeKeysTitle = tvCustomeKeysTitle;
    this.tvKeyReset = tvKeyReset;
    this.tvLeftEarKey = tvLeftEarKey;
    this.tvLowDelayTip = tvLowDelayTip;
    this.tvLowDelayTitle = tvLowDelayTitle;
    this.tvMoreSetting = tvMoreSetting;
    this.tvMoreSettingHint = tvMoreSettingHint;
    this.tvOneNo = tvOneNo;
    this.tvPressFun = tvPressFun;
    this.tvPressTwo = tvPressTwo;
    this.tvRightEarKey = tvRightEarKey;
    this.tvTelHangUp = tvTelHangUp;
    this.tvThreeNo = tvThreeNo;
    this.tvVoiceAssistantDetail = tvVoiceAssistantDetail;
    this.tvVoiceAssistantTitle = tvVoiceAssistantTitle;
    this.tvVoiceHintSet = tvVoiceHintSet;
    this.tvVoiceSize = tvVoiceSize;
    this.tvWearTip = tvWearTip;
    this.tvWearTitle = tvWearTitle;
    this.vBluetoothMultiLine = vBluetoothMultiLine;
    this.vLine = vLine;
    this.vLowDelay = vLowDelay;
    this.vMoreSetting = vMoreSetting;
    this.vOneLine = vOneLine;
    this.vPressLine = vPressLine;
    this.vTwoLine = vTwoLine;
    this.vVoiceAssistantLine = vVoiceAssistantLine;
    this.vWear = vWear;
  }

  /**
   * Covariant override of ViewBinding.getRoot: returning FractionTranslateLayout lets callers use
   * that type's own members without casting.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    // Returns the same instance on every call: the view that was passed to bind.
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater cannot turn the root element's layout_ attributes
   * into LayoutParams and the root stays detached. Use the three-argument form when the parent is
   * known.
   */
  @NonNull
  public static FragmentF51SetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch in the other
    // overload is never taken from here.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build LayoutParams for the root from the XML even though
   * inflation itself never attaches. If attachToParent is true, parent must be non-null, otherwise
   * the addView call throws NullPointerException.
   */
  @NonNull
  public static FragmentF51SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. With attach
    // true, LayoutInflater.inflate returns the parent instead of the layout root, and bind must
    // receive the layout root. Attaching is therefore done by hand just below.
    View root = inflater.inflate(R.layout.fragment_f51_set, parent, false);
    if (attachToParent) {
      // Appends the root after the parent's existing children, using the LayoutParams the inflater
      // built from parent.
      parent.addView(root);
    }
    // Binding runs after attaching. A failed lookup therefore throws with the root already added
    // to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate: findViewById searches rootView and its
   * descendants, so each ID must appear somewhere inside. Lookups run in the order written and
   * stop at the first absent ID, so the exception reports only that one; any further absent IDs
   * surface only after the first is resolved.
   */
  @NonNull
  public static FragmentF51SetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried after a break. Each
    // step sets it before its lookup, which lets the error message name the failing view.
    int id;
    // A labeled block used as a single failure exit. Any null lookup breaks out to the throw
    // below, while full success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      // Each step has the same three parts: set id, find and cast the view, then break if the
      // result is null. Adding a view here also needs a matching field, a constructor parameter
      // and an argument in the constructor call, with parameter and argument in the same position.
      id = R.id.ivAccessDenial;
      // The cast runs before the null check. A view with this ID that is not an ImageView throws
      // ClassCastException, which bypasses the labeled-block path entirely.
      ImageView ivAccessDenial = (ImageView) rootView.findViewById(id);
      if (ivAccessDenial == null) {
        break missingId;
      }

      // R.id constants use the layout's own spelling, here snake_case, while the local and the
      // field are camelCase. Renaming the ID in the XML renames this constant, and this line must
      // change with it.
      id = R.id.iv_bluetooth_multi_switch;
      ImageView ivBluetoothMultiSwitch = (ImageView) rootView.findViewById(id);
      if (ivBluetoothMultiSwitch == null) {
        break missingId;
      }

      id = R.id.ivClickOne;
      ImageView ivClickOne = (ImageView) rootView.findViewById(id);
      if (ivClickOne == null) {
        break missingId;
      }

      id = R.id.ivClickThree;
      ImageView ivClickThree = (ImageView) rootView.findViewById(id);
      if (ivClickThree == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun1;
      ImageView ivClickTowFun1 = (ImageView) rootView.findViewById(id);
      if (ivClickTowFun1 == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun2;
      ImageView ivClickTowFun2 = (ImageView) rootView.findViewById(id);
      if (ivClickTowFun2 == null) {
        break missingId;
      }

      id = R.id.ivClickTwo;
      ImageView ivClickTwo = (ImageView) rootView.findViewById(id);
      if (ivClickTwo == null) {
        break missingId;
      }

      id = R.id.ivFun;
      ImageView ivFun = (ImageView) rootView.findViewById(id);
      if (ivFun == null) {
        break missingId;
      }

      id = R.id.iv_low_delay_switch;
      ImageView ivLowDelaySwitch = (ImageView) rootView.findViewById(id);
      if (ivLowDelaySwitch == null) {
        break missingId;
      }

      id = R.id.ivOne1;
      ImageView ivOne1 = (ImageView) rootView.findViewById(id);
      if (ivOne1 == null) {
        break missingId;
      }

      id = R.id.ivOne2;
      ImageView ivOne2 = (ImageView) rootView.findViewById(id);
      if (ivOne2 == null) {
        break missingId;
      }

      id = R.id.ivOneCustom;
      ImageView ivOneCustom = (ImageView) rootView.findViewById(id);
      if (ivOneCustom == null) {
        break missingId;
      }

      id = R.id.ivPressCustom;
      ImageView ivPressCustom = (ImageView) rootView.findViewById(id);
      if (ivPressCustom == null) {
        break missingId;
      }

      id = R.id.ivPressFun;
      ImageView ivPressFun = (ImageView) rootView.findViewById(id);
      if (ivPressFun == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp;
      ImageView ivPressTelHangUp = (ImageView) rootView.findViewById(id);
      if (ivPressTelHangUp == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp2;
      ImageView ivPressTelHangUp2 = (ImageView) rootView.findViewById(id);
      if (ivPressTelHangUp2 == null) {
        break missingId;
      }

      id = R.id.ivPressTwo;
      ImageView ivPressTwo = (ImageView) rootView.findViewById(id);
      if (ivPressTwo == null) {
        break missingId;
      }

      id = R.id.ivTelAnswer;
      ImageView ivTelAnswer = (ImageView) rootView.findViewById(id);
      if (ivTelAnswer == null) {
        break missingId;
      }

      id = R.id.ivTelHangUp;
      ImageView ivTelHangUp = (ImageView) rootView.findViewById(id);
      if (ivTelHangUp == null) {
        break missingId;
      }

      id = R.id.ivThree1;
      ImageView ivThree1 = (ImageView) rootView.findViewById(id);
      if (ivThree1 == null) {
        break missingId;
      }

      id = R.id.ivThree2;
      ImageView ivThree2 = (ImageView) rootView.findViewById(id);
      if (ivThree2 == null) {
        break missingId;
      }

      id = R.id.ivThreeCustom;
      ImageView ivThreeCustom = (ImageView) rootView.findViewById(id);
      if (ivThreeCustom == null) {
        break missingId;
      }

      id = R.id.ivTwoCustom;
      ImageView ivTwoCustom = (ImageView) rootView.findViewById(id);
      if (ivTwoCustom == null) {
        break missingId;
      }

      id = R.id.iv_wear_switch;
      ImageView ivWearSwitch = (ImageView) rootView.findViewById(id);
      if (ivWearSwitch == null) {
        break missingId;
      }

      // From here the lookups target ConstraintLayout containers, and each cast requires that
      // class or a subclass.
      id = R.id.layout_bluetooth_multi;
      ConstraintLayout layoutBluetoothMulti = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBluetoothMulti == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_custome_keys;
      ConstraintLayout layoutCustomeKeys = (ConstraintLayout) rootView.findViewById(id);
      if (layoutCustomeKeys == null) {
        break missingId;
      }

      id = R.id.layout_low_delay;
      ConstraintLayout layoutLowDelay = (ConstraintLayout) rootView.findViewById(id);
      if (layoutLowDelay == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout layoutMoreSetting = (ConstraintLayout) rootView.findViewById(id);
      if (layoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.layout_voice_assistant;
      ConstraintLayout layoutVoiceAssistant = (ConstraintLayout) rootView.findViewById(id);
      if (layoutVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.layout_wear;
      ConstraintLayout layoutWear = (ConstraintLayout) rootView.findViewById(id);
      if (layoutWear == null) {
        break missingId;
      }

      // ll_ear must be a LinearLayout or a subclass, or this cast throws.
      id = R.id.ll_ear;
      LinearLayout llEar = (LinearLayout) rootView.findViewById(id);
      if (llEar == null) {
        break missingId;
      }

      // nv_content is cast to the AndroidX NestedScrollView, so the layout must use that class or
      // a subclass for this ID.
      id = R.id.nv_content;
      NestedScrollView nvContent = (NestedScrollView) rootView.findViewById(id);
      if (nvContent == null) {
        break missingId;
      }

      // The TextView lookups begin here. ID spellings are mixed (tvCLickOne keeps its capital L,
      // and tvAccessDenial sits beside the ImageView ivAccessDenial). Each constant must match the
      // layout exactly, case included.
      id = R.id.tvAccessDenial;
      TextView tvAccessDenial = (TextView) rootView.findViewById(id);
      if (tvAccessDenial == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_detail;
      TextView tvBluetoothMultiDetail = (TextView) rootView.findViewById(id);
      if (tvBluetoothMultiDetail == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_title;
      TextView tvBluetoothMultiTitle = (TextView) rootView.findViewById(id);
      if (tvBluetoothMultiTitle == null) {
        break missingId;
      }

      id = R.id.tvCLickOne;
      TextView tvCLickOne = (TextView) rootView.findViewById(id);
      if (tvCLickOne == null) {
        break missingId;
      }

      id = R.id.tvCLickThree;
      TextView tvCLickThree = (TextView) rootView.findViewById(id);
      if (tvCLickThree == null) {
        break missingId;
      }

      id = R.id.tvCLickTwo;
      TextView tvCLickTwo = (TextView) rootView.findViewById(id);
      if (tvCLickTwo == null) {
        break missingId;
      }

      id = R.id.tvClickTowFun;
      TextView tvClickTowFun = (TextView) rootView.findViewById(id);
      if (tvClickTowFun == null) {
        break missingId;
      }

      // tv_custome_keys_detail and tv_custome_keys_title share their spelling with
      // layout_custome_keys. The constant names come from the layout, so keep the spelling as it
      // stands unless the XML changes too.
      id = R.id.tv_custome_keys_detail;
      TextView tvCustomeKeysDetail = (TextView) rootView.findViewById(id);
      if (tvCustomeKeysDetail == null) {
        break missingId;
      }

      id = R.id.tv_custome_keys_title;
      TextView tvCustomeKeysTitle = (TextView) rootView.findViewById(id);
      if (tvCustomeKeysTitle == null) {
        break missingId;
      }

      id = R.id.tv_key_reset;
      TextView tvKeyReset = (TextView) rootView.findViewById(id);
      if (tvKeyReset == null) {
        break missingId;
      }

      id = R.id.tv_left_ear_key;
      TextView tvLeftEarKey = (TextView) rootView.findViewById(id);
      if (tvLeftEarKey == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_tip;
      TextView tvLowDelayTip = (TextView) rootView.findViewById(id);
      if (tvLowDelayTip == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_title;
      TextView tvLowDelayTitle = (TextView) rootView.findViewById(id);
      if (tvLowDelayTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView tvMoreSetting = (TextView) rootView.findViewById(id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView tvMoreSettingHint = (TextView) rootView.findViewById(id);
      if (tvMoreSettingHint == null) {
        break missingId;
      }

      id = R.id.tvOneNo;
      TextView tvOneNo = (TextView) rootView.findViewById(id);
      if (tvOneNo == null) {
        break missingId;
      }

      id = R.id.tvPressFun;
      TextView tvPressFun = (TextView) rootView.findViewById(id);
      if (tvPressFun == null) {
        break missingId;
      }

      id = R.id.tvPressTwo;
      TextView tvPressTwo = (TextView) rootView.findViewById(id);
      if (tvPressTwo == null) {
        break missingId;
      }

      id = R.id.tv_right_ear_key;
      TextView tvRightEarKey = (TextView) rootView.findViewById(id);
      if (tvRightEarKey == null) {
        break missingId;
      }

      id = R.id.tvTelHangUp;
      TextView tvTelHangUp = (TextView) rootView.findViewById(id);
      if (tvTelHangUp == null) {
        break missingId;
      }

      id = R.id.tvThreeNo;
      TextView tvThreeNo = (TextView) rootView.findViewById(id);
      if (tvThreeNo == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_detail;
      TextView tvVoiceAssistantDetail = (TextView) rootView.findViewById(id);
      if (tvVoiceAssistantDetail == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_title;
      TextView tvVoiceAssistantTitle = (TextView) rootView.findViewById(id);
      if (tvVoiceAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint_set;
      TextView tvVoiceHintSet = (TextView) rootView.findViewById(id);
      if (tvVoiceHintSet == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = (TextView) rootView.findViewById(id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      id = R.id.tv_wear_tip;
      TextView tvWearTip = (TextView) rootView.findViewById(id);
      if (tvWearTip == null) {
        break missingId;
      }

      id = R.id.tv_wear_title;
      TextView tvWearTitle = (TextView) rootView.findViewById(id);
      if (tvWearTitle == null) {
        break missingId;
      }

      // No cast for these plain View lookups: the result of findViewById is used as returned, so
      // absence is the only way these steps fail.
      id = R.id.v_bluetooth_multi_line;
      View vBluetoothMultiLine = rootView.findViewById(id);
      if (vBluetoothMultiLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_low_delay;
      View vLowDelay = rootView.findViewById(id);
      if (vLowDelay == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View vMoreSetting = rootView.findViewById(id);
      if (vMoreSetting == null) {
        break missingId;
      }

      id = R.id.vOneLine;
      View vOneLine = rootView.findViewById(id);
      if (vOneLine == null) {
        break missingId;
      }

      id = R.id.vPressLine;
      View vPressLine = rootView.findViewById(id);
      if (vPressLine == null) {
        break missingId;
      }

      id = R.id.vTwoLine;
      View vTwoLine = rootView.findViewById(id);
      if (vTwoLine == null) {
        break missingId;
      }

      id = R.id.v_voice_assistant_line;
      View vVoiceAssistantLine = rootView.findViewById(id);
      if (vVoiceAssistantLine == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every required child has been found and control falls through
      // to construction.
      id = R.id.v_wear;
      View vWear = rootView.findViewById(id);
      if (vWear == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast is separate from the child
      // lookups: if rootView is not a FractionTranslateLayout, this throws ClassCastException even
      // though every child was found. Arguments must follow the constructor's parameter order
      // exactly.
      return new FragmentF51SetBinding((FractionTranslateLayout) rootView, ivAccessDenial,
          ivBluetoothMultiSwitch, ivClickOne, ivClickThree, ivClickTowFun1, ivClickTowFun2,
          ivClickTwo, ivFun, ivLowDelaySwitch, ivOne1, ivOne2, ivOneCustom, ivPressCustom,
          ivPressFun, ivPressTelHangUp, ivPressTelHangUp2, ivPressTwo, ivTelAnswer, ivTelHangUp,
          ivThree1, ivThree2, ivThreeCustom, ivTwoCustom, ivWearSwitch, layoutBluetoothMulti,
          layoutContent, layoutCustomeKeys, layoutLowDelay, layoutMoreSetting,
          layoutVoiceAssistant, layoutWear, llEar, nvContent, tvAccessDenial, tvBluetoothMultiDetail,
          tvBluetoothMultiTitle, tvCLickOne, tvCLickThree, tvCLickTwo, tvClickTowFun,
          tvCustomeKeysDetail, tvCustomeKeysTitle, tvKeyReset, tvLeftEarKey, tvLowDelayTip,
          tvLowDelayTitle, tvMoreSetting, tvMoreSettingHint, tvOneNo, tvPressFun, tvPressTwo,
          tvRightEarKey, tvTelHangUp, tvThreeNo, tvVoiceAssistantDetail, tvVoiceAssistantTitle,
          tvVoiceHintSet, tvVoiceSize, tvWearTip, tvWearTitle, vBluetoothMultiLine, vLine, vLowDelay,
          vMoreSetting, vOneLine, vPressLine, vTwoLine, vVoiceAssistantLine, vWear);
    }
    // Converts the int held in id into its resource name in package:type/entry form, ending in
    // :id/v_wear when the last lookup failed. The message then names the layout entry rather than
    // a number. getResourceName throws Resources.NotFoundException if the ID is not known to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch that type around inflate or bind
    // also catch this failure. No partly bound object escapes, because construction only happens
    // inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
