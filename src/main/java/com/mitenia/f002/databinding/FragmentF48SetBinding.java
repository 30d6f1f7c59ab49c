/*
 * Gives typed access to the views of the fragment_f48_set layout, so callers reach them through
 * fields instead of repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind looks up each required id under that root in a fixed
 * order. Once all are found, it hands them to the private constructor, which stores them. The
 * first id that yields no view stops the lookups, and bind throws a NullPointerException naming
 * that id rather than returning a partially filled object. Once built, a binding holds only its
 * root and 59 child references and does no further work.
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
 * Instances come only from bind, through the private constructor, so a binding exists only when
 * every looked-up view was found. Implementing ViewBinding lets code written against any binding
 * reach the root through getRoot.
 */
public final class FragmentF48SetBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as
   * FractionTranslateLayout rather than as a plain View.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * The ImageView fields from here through twoCustomIcon are each filled from the id looked up for
   * them in bind. If the view at one of those ids is not an ImageView, the assignment in bind
   * throws ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final ImageView accessDenialIcon;

  @NonNull
  public final ImageView bluetoothMultiSwitch;

  @NonNull
  public final ImageView clickOneIcon;

  @NonNull
  public final ImageView clickThreeIcon;

  @NonNull
  public final ImageView clickTowFun1Icon;

  @NonNull
  public final ImageView clickTowFun2Icon;

  @NonNull
  public final ImageView clickTwoIcon;

  @NonNull
  public final ImageView funIcon;

  @NonNull
  public final ImageView lowDelaySwitch;

  @NonNull
  public final ImageView one1Icon;

  @NonNull
  public final ImageView one2Icon;

  @NonNull
  public final ImageView oneCustomIcon;

  @NonNull
  public final ImageView pressTelHangUpIcon;

  @NonNull
  public final ImageView pressTwoIcon;

  @NonNull
  public final ImageView telAnswerIcon;

  @NonNull
  public final ImageView telHangUpIcon;

  @NonNull
  public final ImageView three1Icon;

  @NonNull
  public final ImageView three2Icon;

  @NonNull
  public final ImageView threeCustomIcon;

  @NonNull
  public final ImageView twoCustomIcon;

  /**
   * These six fields are typed as ConstraintLayout, so the layout must use ConstraintLayout or a
   * subclass at their ids. A different container there fails with ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout bluetoothMultiLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout customeKeysLayout;

  @NonNull
  public final ConstraintLayout lowDelayLayout;

  @NonNull
  public final ConstraintLayout moreSettingLayout;

  @NonNull
  public final ConstraintLayout voiceAssistantLayout;

  /**
   * Filled from R.id.ll_ear, which must be a LinearLayout or a subclass for the lookup in bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout earLayout;

  /**
   * Filled from R.id.nv_content. The NestedScrollView type lets callers use its scrolling methods
   * without casting.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * The TextView fields from here through voiceSizeText follow the same rule as the ImageViews
   * above. A missing id gives a NullPointerException in bind, and a view of another class at that
   * id gives a ClassCastException.
   */
  @NonNull
  public final TextView accessDenialText;

  @NonNull
  public final TextView bluetoothMultiDetailText;

  @NonNull
  public final TextView bluetoothMultiTitleText;

  @NonNull
  public final TextView clickOneText;

  @NonNull
  public final TextView clickThreeText;

  @NonNull
  public final TextView clickTwoText;

  @NonNull
  public final TextView clickTowFunText;

  @NonNull
  public final TextView customeKeysDetailText;

  @NonNull
  public final TextView customeKeysTitleText;

  @NonNull
  public final TextView leftEarKeyText;

  @NonNull
  public final TextView lowDelayTipText;

  @NonNull
  public final TextView lowDelayTitleText;

  @NonNull
  public final TextView moreSettingText;

  @NonNull
  public final TextView moreSettingHintText;

  @NonNull
  public final TextView oneNoText;

  @NonNull
  public final TextView pressTwoText;

  @NonNull
  public final TextView rightEarKeyText;

  @NonNull
  public final TextView telHangUpText;

  @NonNull
  public final TextView threeNoText;

  @NonNull
  public final TextView voiceAssistantDetailText;

  @NonNull
  public final TextView voiceAssistantTitleText;

  @NonNull
  public final TextView voiceHintSetText;

  @NonNull
  public final TextView voiceSizeText;

  /**
   * These eight fields are typed as plain View, so any widget class at their ids is accepted. bind
   * checks only that each view exists.
   */
  @NonNull
  public final View bluetoothMultiLine;

  @NonNull
  public final View line;

  @NonNull
  public final View lowDelayLine;

  @NonNull
  public final View moreSettingLine;

  @NonNull
  public final View oneLine;

  @NonNull
  public final View pressLine;

  @NonNull
  public final View twoLine;

  @NonNull
  public final View voiceAssistantLine;

  /**
   * Parameters arrive in the same order as the arguments in the return statement of bind. Many
   * parameters share a type, so swapping two of the same type would still compile but would store
   * each view in the other's field.
   */
  private FragmentF48SetBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ImageView accessDenialIcon, @NonNull ImageView bluetoothMultiSwitch,
      @NonNull ImageView clickOneIcon, @NonNull ImageView clickThreeIcon,
      @NonNull ImageView clickTowFun1Icon, @NonNull ImageView clickTowFun2Icon,
      @NonNull ImageView clickTwoIcon, @NonNull ImageView funIcon,
      @NonNull ImageView lowDelaySwitch, @NonNull ImageView one1Icon, @NonNull ImageView one2Icon,
      @NonNull ImageView oneCustomIcon, @NonNull ImageView pressTelHangUpIcon,
      @NonNull ImageView pressTwoIcon, @NonNull ImageView telAnswerIcon,
      @NonNull ImageView telHangUpIcon, @NonNull ImageView three1Icon,
      @NonNull ImageView three2Icon, @NonNull ImageView threeCustomIcon,
      @NonNull ImageView twoCustomIcon, @NonNull ConstraintLayout bluetoothMultiLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout customeKeysLayout,
      @NonNull ConstraintLayout lowDelayLayout, @NonNull ConstraintLayout moreSettingLayout,
      @NonNull ConstraintLayout voiceAssistantLayout, @NonNull LinearLayout earLayout,
      @NonNull NestedScrollView contentScrollView, @NonNull TextView accessDenialText,
      @NonNull TextView bluetoothMultiDetailText, @NonNull TextView bluetoothMultiTitleText,
      @NonNull TextView clickOneText, @NonNull TextView clickThreeText,
      @NonNull TextView clickTwoText, @NonNull TextView clickTowFunText,
      @NonNull TextView customeKeysDetailText, @NonNull TextView customeKeysTitleText,
      @NonNull TextView leftEarKeyText, @NonNull TextView lowDelayTipText,
      @NonNull TextView lowDelayTitleText, @NonNull TextView moreSettingText,
      @NonNull TextView moreSettingHintText, @NonNull TextView oneNoText,
      @NonNull TextView pressTwoText, @NonNull TextView rightEarKeyText,
      @NonNull TextView telHangUpText, @NonNull TextView threeNoText,
      @NonNull TextView voiceAssistantDetailText, @NonNull TextView voiceAssistantTitleText,
      @NonNull TextView voiceHintSetText, @NonNull TextView voiceSizeText,
      @NonNull View bluetoothMultiLine, @NonNull View line, @NonNull View lowDelayLine,
      @NonNull View moreSettingLine, @NonNull View oneLine, @NonNull View pressLine,
      @NonNull View twoLine, @NonNull View voiceAssistantLine) {
    // Assignments store the references without checks. Non-null values are guaranteed because bind
    // is the only caller and returns early with an exception on any missing view.
    this.rootView = rootView;
    this.accessDenialIcon = accessDenialIcon;
    this.bluetoothMultiSwitch = bluetoothMultiSwitch;
    this.clickOneIcon = clickOneIcon;
    this.clickThreeIcon = clickThreeIcon;
    this.clickTowFun1Icon = clickTowFun1Icon;
    this.clickTowFun2Icon = clickTowFun2Icon;
    this.clickTwoIcon = clickTwoIcon;
    this.funIcon = funIcon;
    this.lowDelaySwitch = lowDelaySwitch;
    this.one1Icon = one1Icon;
    this.one2Icon = one2Icon;
    this.oneCustomIcon = oneCustomIcon;
    this.pressTelHangUpIcon = pressTelHangUpIcon;
    this.pressTwoIcon = pressTwoIcon;
    this.telAnswerIcon = telAnswerIcon;
    this.telHangUpIcon = telHangUpIcon;
    this.three1Icon = three1Icon;
    this.three2Icon = three2Icon;
    this.threeCustomIcon = threeCustomIcon;
    this.twoCustomIcon = twoCustomIcon;
    this.bluetoothMultiLayout = bluetoothMultiLayout;
    this.contentLayout = contentLayout;
    this.customeKeysLayout = customeKeysLayout;
    this.lowDelayLayout = lowDelayLayout;
    this.moreSettingLayout = moreSettingLayout;
    this.voiceAssistantLayout = voiceAssistantLayout;
    this.earLayout = earLayout;
    this.contentScrollView = contentScrollView;
    this.accessDenialText = accessDenialText;
    this.bluetoothMultiDetailText = bluetoothMultiDetailText;
    this.bluetoothMultiTitleText = bluetoothMultiTitleText;
    this.clickOneText = clickOneText;
    this.clickThreeText = clickThreeText;
    this.clickTwoText = clickTwoText;
    this.clickTowFunText = clickTowFunText;
    this.customeKeysDetailText = customeKeysDetailText;
    this.customeKeysTitleText = customeKeysTitleText;
    this.leftEarKeyText = leftEarKeyText;
    this.lowDelayTipText = lowDelayTipText;
    this.lowDelayTitleText = lowDelayTitleText;
    this.moreSettingText = moreSettingText;
    this.moreSettingHintText = moreSettingHintText;
    this.oneNoText = oneNoText;
    this.pressTwoText = pressTwoText;
    this.rightEarKeyText = rightEarKeyText;
    this.telHangUpText = telHangUpText;
    this.threeNoText = threeNoText;
    this.voiceAssistantDetailText = voiceAssistantDetailText;
    this.voiceAssistantTitleText = voiceAssistantTitleText;
    this.voiceHintSetText = voiceHintSetText;
    this.voiceSizeText = voiceSizeText;
    this.bluetoothMultiLine = bluetoothMultiLine;
    this.line = line;
    this.lowDelayLine = lowDelayLine;
    this.moreSettingLine = moreSettingLine;
    this.oneLine = oneLine;
    this.pressLine = pressLine;
    this.twoLine = twoLine;
    this.voiceAssistantLine = voiceAssistantLine;
  }

  /**
   * Returns the same object that was passed to bind. The override narrows the return type from
   * View to FractionTranslateLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment. The inflated root gets no layout params from a container and
   * is not added to one, so the caller must attach it later.
   */
  @NonNull
  public static FragmentF48SetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. A null parent with true throws NullPointerException.
   */
  @NonNull
  public static FragmentF48SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build layout params for the
    // root while still returning the inflated root. Passing true would return the parent instead,
    // and bind would then search from the parent and try to cast it to FractionTranslateLayout.
    View root = inflater.inflate(com.mitenia.f002.R.layout.fragment_f48_set, parent, false);
    // Adding the view by hand after inflation attaches it just as inflating with true would, but
    // keeps root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a view is missing, a root added to parent in the line above stays
    // attached. The exception still reaches the caller.
    return bind(root);
  }

  /**
   * Can also wrap a view that was inflated elsewhere. findViewById checks rootView itself and then
   * its descendants, so each id may sit at any depth. If two views share an id, only one of them
   * is returned and the other is never bound.
   */
  @NonNull
  public static FragmentF48SetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the value from the last lookup survives the
    // break and is used by getResourceName below.
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      // Lookups run in the same order as the fields. For example, if ivAccessDenial and
      // iv_bluetooth_multi_switch are found but ivClickOne is not, the third check breaks with id
      // equal to R.id.ivClickOne. The later ids are never tried, so the error names only the first
      // gap.
      id = R.id.ivAccessDenial;
      ImageView accessDenialIcon = rootView.findViewById(id);
      if (accessDenialIcon == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_switch;
      ImageView bluetoothMultiSwitch = rootView.findViewById(id);
      if (bluetoothMultiSwitch == null) {
        break missingId;
      }

      id = R.id.ivClickOne;
      ImageView clickOneIcon = rootView.findViewById(id);
      if (clickOneIcon == null) {
        break missingId;
      }

      id = R.id.ivClickThree;
      ImageView clickThreeIcon = rootView.findViewById(id);
      if (clickThreeIcon == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun1;
      ImageView clickTowFun1Icon = rootView.findViewById(id);
      if (clickTowFun1Icon == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun2;
      ImageView clickTowFun2Icon = rootView.findViewById(id);
      if (clickTowFun2Icon == null) {
        break missingId;
      }

      id = R.id.ivClickTwo;
      ImageView clickTwoIcon = rootView.findViewById(id);
      if (clickTwoIcon == null) {
        break missingId;
      }

      id = R.id.ivFun;
      ImageView funIcon = rootView.findViewById(id);
      if (funIcon == null) {
        break missingId;
      }

      // This switch image and iv_bluetooth_multi_switch use underscore-style ids, while most of
      // their neighbours use camel case. Each constant is matched exactly as written.
      id = R.id.iv_low_delay_switch;
      ImageView lowDelaySwitch = rootView.findViewById(id);
      if (lowDelaySwitch == null) {
        break missingId;
      }

      id = R.id.ivOne1;
      ImageView one1Icon = rootView.findViewById(id);
      if (one1Icon == null) {
        break missingId;
      }

      id = R.id.ivOne2;
      ImageView one2Icon = rootView.findViewById(id);
      if (one2Icon == null) {
        break missingId;
      }

      id = R.id.ivOneCustom;
      ImageView oneCustomIcon = rootView.findViewById(id);
      if (oneCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp;
      ImageView pressTelHangUpIcon = rootView.findViewById(id);
      if (pressTelHangUpIcon == null) {
        break missingId;
      }

      id = R.id.ivPressTwo;
      ImageView pressTwoIcon = rootView.findViewById(id);
      if (pressTwoIcon == null) {
        break missingId;
      }

      id = R.id.ivTelAnswer;
      ImageView telAnswerIcon = rootView.findViewById(id);
      if (telAnswerIcon == null) {
        break missingId;
      }

      id = R.id.ivTelHangUp;
      ImageView telHangUpIcon = rootView.findViewById(id);
      if (telHangUpIcon == null) {
        break missingId;
      }

      id = R.id.ivThree1;
      ImageView three1Icon = rootView.findViewById(id);
      if (three1Icon == null) {
        break missingId;
      }

      id = R.id.ivThree2;
      ImageView three2Icon = rootView.findViewById(id);
      if (three2Icon == null) {
        break missingId;
      }

      id = R.id.ivThreeCustom;
      ImageView threeCustomIcon = rootView.findViewById(id);
      if (threeCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivTwoCustom;
      ImageView twoCustomIcon = rootView.findViewById(id);
      if (twoCustomIcon == null) {
        break missingId;
      }

      // From here the lookups move from ImageViews to ConstraintLayouts. The declared type of each
      // local decides the cast that findViewById applies.
      id = R.id.layout_bluetooth_multi;
      ConstraintLayout bluetoothMultiLayout = rootView.findViewById(id);
      if (bluetoothMultiLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_custome_keys;
      ConstraintLayout customeKeysLayout = rootView.findViewById(id);
      if (customeKeysLayout == null) {
        break missingId;
      }

      id = R.id.layout_low_delay;
      ConstraintLayout lowDelayLayout = rootView.findViewById(id);
      if (lowDelayLayout == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout moreSettingLayout = rootView.findViewById(id);
      if (moreSettingLayout == null) {
        break missingId;
      }

      id = R.id.layout_voice_assistant;
      ConstraintLayout voiceAssistantLayout = rootView.findViewById(id);
      if (voiceAssistantLayout == null) {
        break missingId;
      }

      id = R.id.ll_ear;
      LinearLayout earLayout = rootView.findViewById(id);
      if (earLayout == null) {
        break missingId;
      }

      // A match here must be a NestedScrollView. A plain ScrollView at this id would fail the
      // assignment with ClassCastException, not hit the null check.
      id = R.id.nv_content;
      NestedScrollView contentScrollView = rootView.findViewById(id);
      if (contentScrollView == null) {
        break missingId;
      }

      // From here through tv_voice_size, each lookup binds a TextView. Every id is checked before
      // the next is tried.
      id = R.id.tvAccessDenial;
      TextView accessDenialText = rootView.findViewById(id);
      if (accessDenialText == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_detail;
      TextView bluetoothMultiDetailText = rootView.findViewById(id);
      if (bluetoothMultiDetailText == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_title;
      TextView bluetoothMultiTitleText = rootView.findViewById(id);
      if (bluetoothMultiTitleText == null) {
        break missingId;
      }

      // These ids are R constants, so an id removed from every layout makes this line fail to
      // compile. An id that still exists in another layout but is absent from fragment_f48_set
      // compiles, and fails at run time with the exception at the end of this method. The tvCLick
      // spelling must match the layout exactly.
      id = R.id.tvCLickOne;
      TextView clickOneText = rootView.findViewById(id);
      if (clickOneText == null) {
        break missingId;
      }

      id = R.id.tvCLickThree;
      TextView clickThreeText = rootView.findViewById(id);
      if (clickThreeText == null) {
        break missingId;
      }

      id = R.id.tvCLickTwo;
      TextView clickTwoText = rootView.findViewById(id);
      if (clickTwoText == null) {
        break missingId;
      }

      id = R.id.tvClickTowFun;
      TextView clickTowFunText = rootView.findViewById(id);
      if (clickTowFunText == null) {
        break missingId;
      }

      id = R.id.tv_custome_keys_detail;
      TextView customeKeysDetailText = rootView.findViewById(id);
      if (customeKeysDetailText == null) {
        break missingId;
      }

      id = R.id.tv_custome_keys_title;
      TextView customeKeysTitleText = rootView.findViewById(id);
      if (customeKeysTitleText == null) {
        break missingId;
      }

      id = R.id.tv_left_ear_key;
      TextView leftEarKeyText = rootView.findViewById(id);
      if (leftEarKeyText == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_tip;
      TextView lowDelayTipText = rootView.findViewById(id);
      if (lowDelayTipText == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_title;
      TextView lowDelayTitleText = rootView.findViewById(id);
      if (lowDelayTitleText == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView moreSettingText = rootView.findViewById(id);
      if (moreSettingText == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView moreSettingHintText = rootView.findViewById(id);
      if (moreSettingHintText == null) {
        break missingId;
      }

      id = R.id.tvOneNo;
      TextView oneNoText = rootView.findViewById(id);
      if (oneNoText == null) {
        break missingId;
      }

      id = R.id.tvPressTwo;
      TextView pressTwoText = rootView.findViewById(id);
      if (pressTwoText == null) {
        break missingId;
      }

      id = R.id.tv_right_ear_key;
      TextView rightEarKeyText = rootView.findViewById(id);
      if (rightEarKeyText == null) {
        break missingId;
      }

      id = R.id.tvTelHangUp;
      TextView telHangUpText = rootView.findViewById(id);
      if (telHangUpText == null) {
        break missingId;
      }

      id = R.id.tvThreeNo;
      TextView threeNoText = rootView.findViewById(id);
      if (threeNoText == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_detail;
      TextView voiceAssistantDetailText = rootView.findViewById(id);
      if (voiceAssistantDetailText == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_title;
      TextView voiceAssistantTitleText = rootView.findViewById(id);
      if (voiceAssistantTitleText == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint_set;
      TextView voiceHintSetText = rootView.findViewById(id);
      if (voiceHintSetText == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView voiceSizeText = rootView.findViewById(id);
      if (voiceSizeText == null) {
        break missingId;
      }

      // From here the lookups bind plain View fields. No cast can fail for these, so only a
      // missing id can stop the method.
      id = R.id.v_bluetooth_multi_line;
      View bluetoothMultiLine = rootView.findViewById(id);
      if (bluetoothMultiLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Field names need not follow id names. Here v_low_delay fills lowDelayLine, and vLine above
      // fills line.
      id = R.id.v_low_delay;
      View lowDelayLine = rootView.findViewById(id);
      if (lowDelayLine == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View moreSettingLine = rootView.findViewById(id);
      if (moreSettingLine == null) {
        break missingId;
      }

      id = R.id.vOneLine;
      View oneLine = rootView.findViewById(id);
      if (oneLine == null) {
        break missingId;
      }

      id = R.id.vPressLine;
      View pressLine = rootView.findViewById(id);
      if (pressLine == null) {
        break missingId;
      }

      id = R.id.vTwoLine;
      View twoLine = rootView.findViewById(id);
      if (twoLine == null) {
        break missingId;
      }

      id = R.id.v_voice_assistant_line;
      View voiceAssistantLine = rootView.findViewById(id);
      if (voiceAssistantLine == null) {
        break missingId;
      }

      // Reached only when all 59 lookups returned views. The cast of rootView is the last check: a
      // root that is not a FractionTranslateLayout throws ClassCastException here even though
      // every child was found.
      return new FragmentF48SetBinding((FractionTranslateLayout) rootView, accessDenialIcon,
          bluetoothMultiSwitch, clickOneIcon, clickThreeIcon, clickTowFun1Icon, clickTowFun2Icon,
          clickTwoIcon, funIcon, lowDelaySwitch, one1Icon, one2Icon, oneCustomIcon,
          pressTelHangUpIcon, pressTwoIcon, telAnswerIcon, telHangUpIcon, three1Icon, three2Icon,
          threeCustomIcon, twoCustomIcon, bluetoothMultiLayout, contentLayout, customeKeysLayout,
          lowDelayLayout, moreSettingLayout, voiceAssistantLayout, earLayout, contentScrollView,
          accessDenialText, bluetoothMultiDetailText, bluetoothMultiTitleText, clickOneText,
          clickThreeText, clickTwoText, clickTowFunText, customeKeysDetailText,
          customeKeysTitleText, leftEarKeyText, lowDelayTipText, lowDelayTitleText,
          moreSettingText, moreSettingHintText, oneNoText, pressTwoText, rightEarKeyText,
          telHangUpText, threeNoText, voiceAssistantDetailText, voiceAssistantTitleText,
          voiceHintSetText, voiceSizeText, bluetoothMultiLine, line, lowDelayLine, moreSettingLine,
          oneLine, pressLine, twoLine, voiceAssistantLine);
    }
    // Reached only through a break, so id holds the constant whose lookup returned null.
    // getResourceName turns that int into the readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name. For example, a missing ivAccessDenial reads
    // "Missing required view with ID: com.mitenia.f002:id/ivAccessDenial". Callers see a
    // NullPointerException, not a null field, so no field of a constructed binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
