/*
 * Builds typed, non-null references to the views of the fragment_f43_set layout, so callers can
 * use them without their own lookups. There are two ways in. The inflate overloads create the view
 * tree from the layout resource and pass its root to bind. bind can also take a tree built
 * elsewhere. bind looks up every required child by resource id in a fixed order and stops at the
 * first one it cannot find. If all are present, it casts the root to FractionTranslateLayout and
 * passes everything to the private constructor, which stores each reference in a final field. The
 * finished object holds 66 child views plus the root and never changes after that.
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
 * Each instance belongs to exactly one inflated or bound view tree. Its fields are final and are
 * assigned once in the constructor, so a new tree needs a new call to inflate or bind. Objects are
 * created only through the static factories, because the constructor is private and takes every
 * view as an argument.
 */
public final class FragmentF43SetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract. Its static
   * type is FractionTranslateLayout because bind casts the root to that class before it builds the
   * object.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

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
  public final ImageView ivVoiceAssistantSwitch;

  /**
   * These container fields are looked up by id like every other field. bind does not check how
   * they nest inside one another, only that each id resolves to a view of the declared type
   * somewhere under the root.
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

  /**
   * Typed as LinearLayout because the generic findViewById in bind infers the variable's type. A
   * view with this id but a different class would fail with a ClassCastException when bind assigns
   * it.
   */
  @NonNull
  public final LinearLayout llEar;

  /**
   * Typed as NestedScrollView. It is bound the same way as the other fields, and the same type
   * requirement applies to the view found for its id.
   */
  @NonNull
  public final NestedScrollView nvContent;

  /**
   * The text views from here down follow the same rule. Each is required, so removing one of these
   * ids from the layout makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final TextView tvAccessDenial;

  @NonNull
  public final TextView tvBluetoothMultiDetail;

  @NonNull
  public final TextView tvBluetoothMultiDetailTip;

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
  public final TextView tvLeftEarKey;

  @NonNull
  public final TextView tvLowDelayDetailTip;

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

  /**
   * These are typed as plain View, so any view class at these ids is accepted. Only the presence
   * of the id is checked, not the view's kind.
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

  /**
   * Does nothing but assign fields, with no checks. Its parameter order matches the order of the
   * lookups in bind and the argument list bind passes. Adding a view means changing the field,
   * this parameter list and that call together.
   */
  private FragmentF43SetBinding(@NonNull FractionTranslateLayout rootView,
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
      @NonNull ImageView ivTwoCustom, @NonNull ImageView ivVoiceAssistantSwitch,
      @NonNull ConstraintLayout layoutBluetoothMulti, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutCustomeKeys, @NonNull ConstraintLayout layoutLowDelay,
      @NonNull ConstraintLayout layoutMoreSetting, @NonNull ConstraintLayout layoutVoiceAssistant,
      @NonNull LinearLayout llEar, @NonNull NestedScrollView nvContent,
      @NonNull TextView tvAccessDenial, @NonNull TextView tvBluetoothMultiDetail,
      @NonNull TextView tvBluetoothMultiDetailTip, @NonNull TextView tvBluetoothMultiTitle,
      @NonNull TextView tvCLickOne, @NonNull TextView tvCLickThree, @NonNull TextView tvCLickTwo,
      @NonNull TextView tvClickTowFun, @NonNull TextView tvCustomeKeysDetail,
      @NonNull TextView tvCustomeKeysTitle, @NonNull TextView tvLeftEarKey,
      @NonNull TextView tvLowDelayDetailTip, @NonNull TextView tvLowDelayTip,
      @NonNull TextView tvLowDelayTitle, @NonNull TextView tvMoreSetting,
      @NonNull TextView tvMoreSettingHint, @NonNull TextView tvOneNo, @NonNull TextView tvPressFun,
      @NonNull TextView tvPressTwo, @NonNull TextView tvRightEarKey, @NonNull TextView tvTelHangUp,
      @NonNull TextView tvThreeNo, @NonNull TextView tvVoiceAssistantDetail,
      @NonNull TextView tvVoiceAssistantTitle, @NonNull TextView tvVoiceHintSet,
      @NonNull TextView tvVoiceSize, @NonNull View vBluetoothMultiLine, @NonNull View vLine,
      @NonNull View vLowDelay, @NonNull View vMoreSetting, @NonNull View vOneLine,
      @NonNull View vPressLine, @NonNull View vTwoLine, @NonNull View vVoiceAssistantLine) {
    // The root comes first, and then each child reference is stored under the name bind gave it.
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
    this.ivVoiceAssistantSwitch = ivVoiceAssistantSwitch;
    this.layoutBluetoothMulti = layoutBluetoothMulti;
    this.layoutContent = layoutContent;
    this.layoutCustomeKeys = layoutCustomeKeys;
    this.layoutLowDelay = layoutLowDelay;
    this.layoutMoreSetting = layoutMoreSetting;
    this.layoutVoiceAssistant = layoutVoiceAssistant;
    this.llEar = llEar;
    this.nvContent = nvContent;
    this.tvAccessDenial = tvAccessDenial;
    this.tvBluetoothMultiDetail = tvBluetoothMultiDetail;
    this.tvBluetoothMultiDetailTip = tvBluetoothMultiDetailTip;
    this.tvBluetoothMultiTitle = tvBluetoothMultiTitle;
    this.tvCLickOne = tvCLickOne;
    this.tvCLickThree = tvCLickThree;
    this.tvCLickTwo = tvCLickTwo;
    this.tvClickTowFun = tvClickTowFun;
    this.tvCustomeKeysDetail = tvCustomeKeysDetail;
    this.tvCustomeKeysTitle = tvCustomeKeysTitle;
    this.tvLeftEarKey = tvLeftEarKey;
    this.tvLowDelayDetailTip = tvLowDelayDetailTip;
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
    this.vBluetoothMultiLine = vBluetoothMultiLine;
    this.vLine = vLine;
    this.vLowDelay = vLowDelay;
    this.vMoreSetting = vMoreSetting;
    this.vOneLine = vOneLine;
    this.vPressLine = vPressLine;
    this.vTwoLine = vTwoLine;
    this.vVoiceAssistantLine = vVoiceAssistantLine;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for the three-argument overload with no parent and no attaching. Because no parent
   * is given, the inflater cannot generate layout params for the root. Use this form when the
   * caller attaches the view itself, for example by returning it from a fragment.
   */
  @NonNull
  public static FragmentF43SetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the new tree is detached. The attachToParent branch in the
    // other overload is skipped, so a null parent is acceptable here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it to parent if asked to, and binds the result. If
   * attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentF43SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks for attaching. Passing parent
    // still lets the inflater build layout params from it, and the inflater returns the layout's
    // own root rather than parent. That returned root is the view bind needs, so attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_f43_set, parent, false);
    // Only when attaching is requested is the root added to parent. It goes at the end of parent's
    // children, using the layout params set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root may
    // already be in parent.
    return bind(root);
  }

  /**
   * Checks each required child of rootView in turn and builds the binding only if all are found.
   * The lookups use findViewById on rootView, which searches rootView and its descendants. If two
   * views share an id, the first match found is bound.
   */
  @NonNull
  public static FragmentF43SetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null. The error message below is built from it.
    int id;
    // Each failed lookup leaves this block through the break, which skips the return at its end.
    // Control can reach the code after the block only through a missing view, so the throw below
    // never runs on success.
    missingId: {
      // The id is written into the shared variable before each lookup. That order matters: the
      // variable must name the view being looked for when a break happens. For example, if
      // ivAccessDenial and iv_bluetooth_multi_switch are found but ivClickOne is not, id still
      // holds R.id.ivClickOne when control leaves the block.
      id = R.id.ivAccessDenial;
      ImageView ivAccessDenial = rootView.findViewById(id);
      // A null result means no view under rootView has this id. Stopping at the first missing view
      // means later ids are never checked, so only one missing id is reported per call.
      if (ivAccessDenial == null) {
        break missingId;
      }

      // The resource ids mix snake_case and camelCase, while the local variable and field names
      // are camelCase throughout. The R.id constant has to match the name in the layout exactly;
      // the field name does not.
      id = R.id.iv_bluetooth_multi_switch;
      ImageView ivBluetoothMultiSwitch = rootView.findViewById(id);
      if (ivBluetoothMultiSwitch == null) {
        break missingId;
      }

      id = R.id.ivClickOne;
      ImageView ivClickOne = rootView.findViewById(id);
      if (ivClickOne == null) {
        break missingId;
      }

      id = R.id.ivClickThree;
      ImageView ivClickThree = rootView.findViewById(id);
      if (ivClickThree == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun1;
      ImageView ivClickTowFun1 = rootView.findViewById(id);
      if (ivClickTowFun1 == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun2;
      ImageView ivClickTowFun2 = rootView.findViewById(id);
      if (ivClickTowFun2 == null) {
        break missingId;
      }

      id = R.id.ivClickTwo;
      ImageView ivClickTwo = rootView.findViewById(id);
      if (ivClickTwo == null) {
        break missingId;
      }

      id = R.id.ivFun;
      ImageView ivFun = rootView.findViewById(id);
      if (ivFun == null) {
        break missingId;
      }

      id = R.id.iv_low_delay_switch;
      ImageView ivLowDelaySwitch = rootView.findViewById(id);
      if (ivLowDelaySwitch == null) {
        break missingId;
      }

      id = R.id.ivOne1;
      ImageView ivOne1 = rootView.findViewById(id);
      if (ivOne1 == null) {
        break missingId;
      }

      id = R.id.ivOne2;
      ImageView ivOne2 = rootView.findViewById(id);
      if (ivOne2 == null) {
        break missingId;
      }

      id = R.id.ivOneCustom;
      ImageView ivOneCustom = rootView.findViewById(id);
      if (ivOneCustom == null) {
        break missingId;
      }

      id = R.id.ivPressCustom;
      ImageView ivPressCustom = rootView.findViewById(id);
      if (ivPressCustom == null) {
        break missingId;
      }

      id = R.id.ivPressFun;
      ImageView ivPressFun = rootView.findViewById(id);
      if (ivPressFun == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp;
      ImageView ivPressTelHangUp = rootView.findViewById(id);
      if (ivPressTelHangUp == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp2;
      ImageView ivPressTelHangUp2 = rootView.findViewById(id);
      if (ivPressTelHangUp2 == null) {
        break missingId;
      }

      id = R.id.ivPressTwo;
      ImageView ivPressTwo = rootView.findViewById(id);
      if (ivPressTwo == null) {
        break missingId;
      }

      id = R.id.ivTelAnswer;
      ImageView ivTelAnswer = rootView.findViewById(id);
      if (ivTelAnswer == null) {
        break missingId;
      }

      id = R.id.ivTelHangUp;
      ImageView ivTelHangUp = rootView.findViewById(id);
      if (ivTelHangUp == null) {
        break missingId;
      }

      id = R.id.ivThree1;
      ImageView ivThree1 = rootView.findViewById(id);
      if (ivThree1 == null) {
        break missingId;
      }

      id = R.id.ivThree2;
      ImageView ivThree2 = rootView.findViewById(id);
      if (ivThree2 == null) {
        break missingId;
      }

      id = R.id.ivThreeCustom;
      ImageView ivThreeCustom = rootView.findViewById(id);
      if (ivThreeCustom == null) {
        break missingId;
      }

      id = R.id.ivTwoCustom;
      ImageView ivTwoCustom = rootView.findViewById(id);
      if (ivTwoCustom == null) {
        break missingId;
      }

      id = R.id.iv_voice_assistant_switch;
      ImageView ivVoiceAssistantSwitch = rootView.findViewById(id);
      if (ivVoiceAssistantSwitch == null) {
        break missingId;
      }

      // Each generic findViewById call infers its type from the variable it is assigned to. A view
      // with this id that is not a ConstraintLayout makes the assignment throw a
      // ClassCastException, not the missing-view NullPointerException.
      id = R.id.layout_bluetooth_multi;
      ConstraintLayout layoutBluetoothMulti = rootView.findViewById(id);
      if (layoutBluetoothMulti == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_custome_keys;
      ConstraintLayout layoutCustomeKeys = rootView.findViewById(id);
      if (layoutCustomeKeys == null) {
        break missingId;
      }

      id = R.id.layout_low_delay;
      ConstraintLayout layoutLowDelay = rootView.findViewById(id);
      if (layoutLowDelay == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout layoutMoreSetting = rootView.findViewById(id);
      if (layoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.layout_voice_assistant;
      ConstraintLayout layoutVoiceAssistant = rootView.findViewById(id);
      if (layoutVoiceAssistant == null) {
        break missingId;
      }

      // Looked up with a LinearLayout target type, so the view found at ll_ear must be that class
      // or a subclass for bind to continue.
      id = R.id.ll_ear;
      LinearLayout llEar = rootView.findViewById(id);
      if (llEar == null) {
        break missingId;
      }

      // The view at nv_content must likewise be a NestedScrollView or a subclass. The null check
      // only covers whether the id is present.
      id = R.id.nv_content;
      NestedScrollView nvContent = rootView.findViewById(id);
      if (nvContent == null) {
        break missingId;
      }

      // A TextView and the ImageView looked up first have ids that differ only in their prefix, so
      // the two are distinct resource ids and each must exist separately.
      id = R.id.tvAccessDenial;
      TextView tvAccessDenial = rootView.findViewById(id);
      if (tvAccessDenial == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_detail;
      TextView tvBluetoothMultiDetail = rootView.findViewById(id);
      if (tvBluetoothMultiDetail == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_detail_tip;
      TextView tvBluetoothMultiDetailTip = rootView.findViewById(id);
      if (tvBluetoothMultiDetailTip == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_title;
      TextView tvBluetoothMultiTitle = rootView.findViewById(id);
      if (tvBluetoothMultiTitle == null) {
        break missingId;
      }

      id = R.id.tvCLickOne;
      TextView tvCLickOne = rootView.findViewById(id);
      if (tvCLickOne == null) {
        break missingId;
      }

      id = R.id.tvCLickThree;
      TextView tvCLickThree = rootView.findViewById(id);
      if (tvCLickThree == null) {
        break missingId;
      }

      id = R.id.tvCLickTwo;
      TextView tvCLickTwo = rootView.findViewById(id);
      if (tvCLickTwo == null) {
        break missingId;
      }

      id = R.id.tvClickTowFun;
      TextView tvClickTowFun = rootView.findViewById(id);
      if (tvClickTowFun == null) {
        break missingId;
      }

      id = R.id.tv_custome_keys_detail;
      TextView tvCustomeKeysDetail = rootView.findViewById(id);
      if (tvCustomeKeysDetail == null) {
        break missingId;
      }

      id = R.id.tv_custome_keys_title;
      TextView tvCustomeKeysTitle = rootView.findViewById(id);
      if (tvCustomeKeysTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_ear_key;
      TextView tvLeftEarKey = rootView.findViewById(id);
      if (tvLeftEarKey == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_detail_tip;
      TextView tvLowDelayDetailTip = rootView.findViewById(id);
      if (tvLowDelayDetailTip == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_tip;
      TextView tvLowDelayTip = rootView.findViewById(id);
      if (tvLowDelayTip == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_title;
      TextView tvLowDelayTitle = rootView.findViewById(id);
      if (tvLowDelayTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView tvMoreSetting = rootView.findViewById(id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView tvMoreSettingHint = rootView.findViewById(id);
      if (tvMoreSettingHint == null) {
        break missingId;
      }

      id = R.id.tvOneNo;
      TextView tvOneNo = rootView.findViewById(id);
      if (tvOneNo == null) {
        break missingId;
      }

      id = R.id.tvPressFun;
      TextView tvPressFun = rootView.findViewById(id);
      if (tvPressFun == null) {
        break missingId;
      }

      id = R.id.tvPressTwo;
      TextView tvPressTwo = rootView.findViewById(id);
      if (tvPressTwo == null) {
        break missingId;
      }

      id = R.id.tv_right_ear_key;
      TextView tvRightEarKey = rootView.findViewById(id);
      if (tvRightEarKey == null) {
        break missingId;
      }

      id = R.id.tvTelHangUp;
      TextView tvTelHangUp = rootView.findViewById(id);
      if (tvTelHangUp == null) {
        break missingId;
      }

      id = R.id.tvThreeNo;
      TextView tvThreeNo = rootView.findViewById(id);
      if (tvThreeNo == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_detail;
      TextView tvVoiceAssistantDetail = rootView.findViewById(id);
      if (tvVoiceAssistantDetail == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_title;
      TextView tvVoiceAssistantTitle = rootView.findViewById(id);
      if (tvVoiceAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint_set;
      TextView tvVoiceHintSet = rootView.findViewById(id);
      if (tvVoiceHintSet == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = rootView.findViewById(id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      // The last group is assigned to plain View variables, so none of these lookups can fail on
      // type. Only a missing id stops bind here.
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

      // This is the final required lookup. Passing it means every lookup above returned a non-null
      // view and control falls through to the construction below.
      id = R.id.v_voice_assistant_line;
      View vVoiceAssistantLine = rootView.findViewById(id);
      if (vVoiceAssistantLine == null) {
        break missingId;
      }

      // The root is cast only after all children are found. If rootView is not a
      // FractionTranslateLayout, bind throws a ClassCastException at this point even though every
      // child is present. The arguments follow the constructor's parameter order exactly.
      return new FragmentF43SetBinding((FractionTranslateLayout) rootView, ivAccessDenial,
          ivBluetoothMultiSwitch, ivClickOne, ivClickThree, ivClickTowFun1, ivClickTowFun2,
          ivClickTwo, ivFun, ivLowDelaySwitch, ivOne1, ivOne2, ivOneCustom, ivPressCustom, ivPressFun,
          ivPressTelHangUp, ivPressTelHangUp2, ivPressTwo, ivTelAnswer, ivTelHangUp, ivThree1,
          ivThree2, ivThreeCustom, ivTwoCustom, ivVoiceAssistantSwitch, layoutBluetoothMulti,
          layoutContent, layoutCustomeKeys, layoutLowDelay, layoutMoreSetting, layoutVoiceAssistant,
          llEar, nvContent, tvAccessDenial, tvBluetoothMultiDetail, tvBluetoothMultiDetailTip,
          tvBluetoothMultiTitle, tvCLickOne, tvCLickThree, tvCLickTwo, tvClickTowFun,
          tvCustomeKeysDetail, tvCustomeKeysTitle, tvLeftEarKey, tvLowDelayDetailTip, tvLowDelayTip,
          tvLowDelayTitle, tvMoreSetting, tvMoreSettingHint, tvOneNo, tvPressFun, tvPressTwo,
          tvRightEarKey, tvTelHangUp, tvThreeNo, tvVoiceAssistantDetail, tvVoiceAssistantTitle,
          tvVoiceHintSet, tvVoiceSize, vBluetoothMultiLine, vLine, vLowDelay, vMoreSetting, vOneLine,
          vPressLine, vTwoLine, vVoiceAssistantLine);
    }
    // Reached only through a break, with id holding the id that failed. getResourceName turns the
    // numeric id into its name in package:type/entry form, so the message names the view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with the resource
    // name. No binding object is returned, so callers get either a fully populated instance or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
