/*
 * Gives typed, non-null references to the views of the fragment_f45_set layout so callers do not
 * have to look each one up themselves. A caller either inflates the layout through one of the
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind finds each required view by its resource ID under that root. It stops at the first one that
 * is absent and throws a NullPointerException naming it; otherwise it hands all views to the
 * private constructor, which stores them in public final fields. The root itself is cast to
 * FractionTranslateLayout and returned by getRoot, and the object holds no other state.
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

public final class FragmentF45SetBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed through getRoot. bind casts the view it
   * is given to FractionTranslateLayout before storing it here, so a root of any other class never
   * reaches this field.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Icons bound from ImageView IDs in bind. Each field is set once in the constructor and, being
   * final, keeps pointing at the same view for as long as this binding lives, so keeping the
   * binding keeps these views reachable.
   */
  @NonNull
  public final ImageView accessDenialIcon;

  @NonNull
  public final ImageView bluetoothMultiSwitchIcon;

  @NonNull
  public final ImageView clickOneIcon;

  @NonNull
  public final ImageView clickThreeIcon;

  /**
   * clickTwoFun1Icon and clickTwoFun2Icon come from the IDs spelled ivClickTowFun1 and
   * ivClickTowFun2, so a text search for the field name will not find the layout ID, or the other
   * way round.
   */
  @NonNull
  public final ImageView clickTwoFun1Icon;

  @NonNull
  public final ImageView clickTwoFun2Icon;

  @NonNull
  public final ImageView clickTwoIcon;

  @NonNull
  public final ImageView funIcon;

  @NonNull
  public final ImageView lowDelaySwitchIcon;

  @NonNull
  public final ImageView oneIcon1;

  @NonNull
  public final ImageView oneIcon2;

  @NonNull
  public final ImageView oneCustomIcon;

  @NonNull
  public final ImageView pressCustomIcon;

  @NonNull
  public final ImageView pressFunIcon;

  @NonNull
  public final ImageView pressTelHangUpIcon;

  @NonNull
  public final ImageView pressTelHangUp2Icon;

  @NonNull
  public final ImageView pressTwoIcon;

  @NonNull
  public final ImageView telAnswerIcon;

  @NonNull
  public final ImageView telHangUpIcon;

  @NonNull
  public final ImageView threeIcon1;

  @NonNull
  public final ImageView threeIcon2;

  @NonNull
  public final ImageView threeCustomIcon;

  @NonNull
  public final ImageView twoCustomIcon;

  /**
   * Six ConstraintLayout sections, each found with a cast in bind, so the layout must declare a
   * ConstraintLayout or a subclass at every one of these IDs.
   */
  @NonNull
  public final ConstraintLayout bluetoothMultiLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout customKeysLayout;

  @NonNull
  public final ConstraintLayout lowDelayLayout;

  @NonNull
  public final ConstraintLayout moreSettingLayout;

  @NonNull
  public final ConstraintLayout voiceAssistantLayout;

  /**
   * ll_ear is looked up on its own. leftEarKeyText and rightEarKeyText are found separately from
   * rootView, so bind does not check that they sit inside this layout.
   */
  @NonNull
  public final LinearLayout earLayout;

  /**
   * Found under nv_content. The cast in bind requires a NestedScrollView or a subclass at that ID.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Text views whose IDs mix camelCase (tvAccessDenial) and snake_case
   * (tv_bluetooth_multi_detail). bind names each ID explicitly, so no naming rule links a field to
   * its ID, and a renamed layout ID has to be changed in bind by hand.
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
  public final TextView clickTwoFunText;

  @NonNull
  public final TextView customKeysDetailText;

  @NonNull
  public final TextView customKeysTitleText;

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
  public final TextView pressFunText;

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
   * These fields are typed as plain View. bind stores them without a cast, so a view of any class
   * at these IDs is accepted.
   */
  @NonNull
  public final View bluetoothMultiLine;

  /**
   * Named line but bound to R.id.vLine. Likewise, lowDelayLine and moreSettingLine map to
   * v_low_delay and v_more_setting.
   */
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
   * Private, so a binding exists only through bind, which has already made sure every argument is
   * non-null. The constructor checks nothing itself.
   */
  private FragmentF45SetBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ImageView accessDenialIcon, @NonNull ImageView bluetoothMultiSwitchIcon,
      @NonNull ImageView clickOneIcon, @NonNull ImageView clickThreeIcon,
      @NonNull ImageView clickTwoFun1Icon, @NonNull ImageView clickTwoFun2Icon,
      @NonNull ImageView clickTwoIcon, @NonNull ImageView funIcon,
      @NonNull ImageView lowDelaySwitchIcon, @NonNull ImageView oneIcon1,
      @NonNull ImageView oneIcon2, @NonNull ImageView oneCustomIcon,
      @NonNull ImageView pressCustomIcon, @NonNull ImageView pressFunIcon,
      @NonNull ImageView pressTelHangUpIcon, @NonNull ImageView pressTelHangUp2Icon,
      @NonNull ImageView pressTwoIcon, @NonNull ImageView telAnswerIcon,
      @NonNull ImageView telHangUpIcon, @NonNull ImageView threeIcon1,
      @NonNull ImageView threeIcon2, @NonNull ImageView threeCustomIcon,
      @NonNull ImageView twoCustomIcon, @NonNull ConstraintLayout bluetoothMultiLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout customKeysLayout,
      @NonNull ConstraintLayout lowDelayLayout, @NonNull ConstraintLayout moreSettingLayout,
      @NonNull ConstraintLayout voiceAssistantLayout, @NonNull LinearLayout earLayout,
      @NonNull NestedScrollView contentScrollView, @NonNull TextView accessDenialText,
      @NonNull TextView bluetoothMultiDetailText, @NonNull TextView bluetoothMultiTitleText,
      @NonNull TextView clickOneText, @NonNull TextView clickThreeText,
      @NonNull TextView clickTwoText, @NonNull TextView clickTwoFunText,
      @NonNull TextView customKeysDetailText, @NonNull TextView customKeysTitleText,
      @NonNull TextView leftEarKeyText, @NonNull TextView lowDelayTipText,
      @NonNull TextView lowDelayTitleText, @NonNull TextView moreSettingText,
      @NonNull TextView moreSettingHintText, @NonNull TextView oneNoText,
      @NonNull TextView pressFunText, @NonNull TextView pressTwoText,
      @NonNull TextView rightEarKeyText, @NonNull TextView telHangUpText,
      @NonNull TextView threeNoText, @NonNull TextView voiceAssistantDetailText,
      @NonNull TextView voiceAssistantTitleText, @NonNull TextView voiceHintSetText,
      @NonNull TextView voiceSizeText, @NonNull View bluetoothMultiLine, @NonNull View line,
      @NonNull View lowDelayLine, @NonNull View moreSettingLine, @NonNull View oneLine,
      @NonNull View pressLine, @NonNull View twoLine, @NonNull View voiceAssistantLine) {
    // Arguments are positional and many share a type. Adding a view means inserting it at the same
    // place in the parameter list, in these assignments and in the call at the end of bind.
    // Swapping two arguments of the same type would still compile but wire the wrong view to a
    // field.
    this.rootView = rootView;
    this.accessDenialIcon = accessDenialIcon;
    this.bluetoothMultiSwitchIcon = bluetoothMultiSwitchIcon;
    this.clickOneIcon = clickOneIcon;
    this.clickThreeIcon = clickThreeIcon;
    this.clickTwoFun1Icon = clickTwoFun1Icon;
    this.clickTwoFun2Icon = clickTwoFun2Icon;
    this.clickTwoIcon = clickTwoIcon;
    this.funIcon = funIcon;
    this.lowDelaySwitchIcon = lowDelaySwitchIcon;
    this.oneIcon1 = oneIcon1;
    this.oneIcon2 = oneIcon2;
    this.oneCustomIcon = oneCustomIcon;
    this.pressCustomIcon = pressCustomIcon;
    this.pressFunIcon = pressFunIcon;
    this.pressTelHangUpIcon = pressTelHangUpIcon;
    this.pressTelHangUp2Icon = pressTelHangUp2Icon;
    this.pressTwoIcon = pressTwoIcon;
    this.telAnswerIcon = telAnswerIcon;
    this.telHangUpIcon = telHangUpIcon;
    this.threeIcon1 = threeIcon1;
    this.threeIcon2 = threeIcon2;
    this.threeCustomIcon = threeCustomIcon;
    this.twoCustomIcon = twoCustomIcon;
    this.bluetoothMultiLayout = bluetoothMultiLayout;
    this.contentLayout = contentLayout;
    this.customKeysLayout = customKeysLayout;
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
    this.clickTwoFunText = clickTwoFunText;
    this.customKeysDetailText = customKeysDetailText;
    this.customKeysTitleText = customKeysTitleText;
    this.leftEarKeyText = leftEarKeyText;
    this.lowDelayTipText = lowDelayTipText;
    this.lowDelayTitleText = lowDelayTitleText;
    this.moreSettingText = moreSettingText;
    this.moreSettingHintText = moreSettingHintText;
    this.oneNoText = oneNoText;
    this.pressFunText = pressFunText;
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
   * Overrides ViewBinding.getRoot with the narrower return type FractionTranslateLayout, so
   * callers get the root without a cast. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater has nothing to
   * build layout params from, so the root's layout_ attributes take effect only once the caller
   * adds it to a container with suitable params.
   */
  @NonNull
  public static FragmentF45SetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static FragmentF45SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for that container type, but always
    // passes false for attaching. That way the inflater returns the layout root itself rather than
    // the parent, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_f45_set, parent, false);
    // addView runs before bind, so if bind throws for a missing view, the root has already been
    // added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, never the parent, so the lookups search only the inflated
    // tree.
    return bind(root);
  }

  /**
   * Works on any view that holds these IDs, for example a root inflated elsewhere. Each
   * findViewById checks rootView itself and then its descendants, returning the first match, so a
   * duplicated ID binds whichever occurrence the search reaches first.
   */
  @NonNull
  public static FragmentF45SetBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, jumps out and reports its ID.
    int id;
    // The labeled block keeps every found view in scope for the constructor call, while letting
    // each failed check leave with a single break. Only id, declared before the block, is still
    // visible after it.
    missingId: {
      // id is assigned before each lookup, so at a break it holds exactly the ID that failed.
      // Example: if ivAccessDenial is found but iv_bluetooth_multi_switch is not, the second check
      // breaks with id set to R.id.iv_bluetooth_multi_switch, and no later lookups run.
      id = R.id.ivAccessDenial;
      // The cast comes before the null check, so a view of the wrong class at this ID throws
      // ClassCastException instead of the missing-view exception. A null result passes the cast
      // and is caught by the check below.
      ImageView accessDenialIcon = (ImageView) rootView.findViewById(id);
      if (accessDenialIcon == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_switch;
      ImageView bluetoothMultiSwitchIcon = (ImageView) rootView.findViewById(id);
      if (bluetoothMultiSwitchIcon == null) {
        break missingId;
      }

      id = R.id.ivClickOne;
      ImageView clickOneIcon = (ImageView) rootView.findViewById(id);
      if (clickOneIcon == null) {
        break missingId;
      }

      id = R.id.ivClickThree;
      ImageView clickThreeIcon = (ImageView) rootView.findViewById(id);
      if (clickThreeIcon == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun1;
      ImageView clickTwoFun1Icon = (ImageView) rootView.findViewById(id);
      if (clickTwoFun1Icon == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun2;
      ImageView clickTwoFun2Icon = (ImageView) rootView.findViewById(id);
      if (clickTwoFun2Icon == null) {
        break missingId;
      }

      id = R.id.ivClickTwo;
      ImageView clickTwoIcon = (ImageView) rootView.findViewById(id);
      if (clickTwoIcon == null) {
        break missingId;
      }

      id = R.id.ivFun;
      ImageView funIcon = (ImageView) rootView.findViewById(id);
      if (funIcon == null) {
        break missingId;
      }

      id = R.id.iv_low_delay_switch;
      ImageView lowDelaySwitchIcon = (ImageView) rootView.findViewById(id);
      if (lowDelaySwitchIcon == null) {
        break missingId;
      }

      id = R.id.ivOne1;
      ImageView oneIcon1 = (ImageView) rootView.findViewById(id);
      if (oneIcon1 == null) {
        break missingId;
      }

      id = R.id.ivOne2;
      ImageView oneIcon2 = (ImageView) rootView.findViewById(id);
      if (oneIcon2 == null) {
        break missingId;
      }

      id = R.id.ivOneCustom;
      ImageView oneCustomIcon = (ImageView) rootView.findViewById(id);
      if (oneCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivPressCustom;
      ImageView pressCustomIcon = (ImageView) rootView.findViewById(id);
      if (pressCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivPressFun;
      ImageView pressFunIcon = (ImageView) rootView.findViewById(id);
      if (pressFunIcon == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp;
      ImageView pressTelHangUpIcon = (ImageView) rootView.findViewById(id);
      if (pressTelHangUpIcon == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp2;
      ImageView pressTelHangUp2Icon = (ImageView) rootView.findViewById(id);
      if (pressTelHangUp2Icon == null) {
        break missingId;
      }

      id = R.id.ivPressTwo;
      ImageView pressTwoIcon = (ImageView) rootView.findViewById(id);
      if (pressTwoIcon == null) {
        break missingId;
      }

      id = R.id.ivTelAnswer;
      ImageView telAnswerIcon = (ImageView) rootView.findViewById(id);
      if (telAnswerIcon == null) {
        break missingId;
      }

      id = R.id.ivTelHangUp;
      ImageView telHangUpIcon = (ImageView) rootView.findViewById(id);
      if (telHangUpIcon == null) {
        break missingId;
      }

      id = R.id.ivThree1;
      ImageView threeIcon1 = (ImageView) rootView.findViewById(id);
      if (threeIcon1 == null) {
        break missingId;
      }

      id = R.id.ivThree2;
      ImageView threeIcon2 = (ImageView) rootView.findViewById(id);
      if (threeIcon2 == null) {
        break missingId;
      }

      id = R.id.ivThreeCustom;
      ImageView threeCustomIcon = (ImageView) rootView.findViewById(id);
      if (threeCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivTwoCustom;
      ImageView twoCustomIcon = (ImageView) rootView.findViewById(id);
      if (twoCustomIcon == null) {
        break missingId;
      }

      // The lookups follow the same order as the fields and constructor parameters. That order
      // only decides which ID is reported when several are absent, since the first missing one
      // ends the search.
      id = R.id.layout_bluetooth_multi;
      ConstraintLayout bluetoothMultiLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bluetoothMultiLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Spelled layout_custome_keys, as are tv_custome_keys_detail and tv_custome_keys_title
      // further down, while the matching fields use customKeys.
      id = R.id.layout_custome_keys;
      ConstraintLayout customKeysLayout = (ConstraintLayout) rootView.findViewById(id);
      if (customKeysLayout == null) {
        break missingId;
      }

      id = R.id.layout_low_delay;
      ConstraintLayout lowDelayLayout = (ConstraintLayout) rootView.findViewById(id);
      if (lowDelayLayout == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout moreSettingLayout = (ConstraintLayout) rootView.findViewById(id);
      if (moreSettingLayout == null) {
        break missingId;
      }

      id = R.id.layout_voice_assistant;
      ConstraintLayout voiceAssistantLayout = (ConstraintLayout) rootView.findViewById(id);
      if (voiceAssistantLayout == null) {
        break missingId;
      }

      id = R.id.ll_ear;
      LinearLayout earLayout = (LinearLayout) rootView.findViewById(id);
      if (earLayout == null) {
        break missingId;
      }

      id = R.id.nv_content;
      NestedScrollView contentScrollView = (NestedScrollView) rootView.findViewById(id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.tvAccessDenial;
      TextView accessDenialText = (TextView) rootView.findViewById(id);
      if (accessDenialText == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_detail;
      TextView bluetoothMultiDetailText = (TextView) rootView.findViewById(id);
      if (bluetoothMultiDetailText == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_title;
      TextView bluetoothMultiTitleText = (TextView) rootView.findViewById(id);
      if (bluetoothMultiTitleText == null) {
        break missingId;
      }

      // The three click text IDs are written tvCLickOne, tvCLickThree and tvCLickTwo with a
      // capital L, and the fourth is tvClickTowFun. Any edit has to keep these exact spellings to
      // match the layout.
      id = R.id.tvCLickOne;
      TextView clickOneText = (TextView) rootView.findViewById(id);
      if (clickOneText == null) {
        break missingId;
      }

      id = R.id.tvCLickThree;
      TextView clickThreeText = (TextView) rootView.findViewById(id);
      if (clickThreeText == null) {
        break missingId;
      }

      id = R.id.tvCLickTwo;
      TextView clickTwoText = (TextView) rootView.findViewById(id);
      if (clickTwoText == null) {
        break missingId;
      }

      id = R.id.tvClickTowFun;
      TextView clickTwoFunText = (TextView) rootView.findViewById(id);
      if (clickTwoFunText == null) {
        break missingId;
      }

      id = R.id.tv_custome_keys_detail;
      TextView customKeysDetailText = (TextView) rootView.findViewById(id);
      if (customKeysDetailText == null) {
        break missingId;
      }

      id = R.id.tv_custome_keys_title;
      TextView customKeysTitleText = (TextView) rootView.findViewById(id);
      if (customKeysTitleText == null) {
        break missingId;
      }

      id = R.id.tv_left_ear_key;
      TextView leftEarKeyText = (TextView) rootView.findViewById(id);
      if (leftEarKeyText == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_tip;
      TextView lowDelayTipText = (TextView) rootView.findViewById(id);
      if (lowDelayTipText == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_title;
      TextView lowDelayTitleText = (TextView) rootView.findViewById(id);
      if (lowDelayTitleText == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView moreSettingText = (TextView) rootView.findViewById(id);
      if (moreSettingText == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView moreSettingHintText = (TextView) rootView.findViewById(id);
      if (moreSettingHintText == null) {
        break missingId;
      }

      id = R.id.tvOneNo;
      TextView oneNoText = (TextView) rootView.findViewById(id);
      if (oneNoText == null) {
        break missingId;
      }

      id = R.id.tvPressFun;
      TextView pressFunText = (TextView) rootView.findViewById(id);
      if (pressFunText == null) {
        break missingId;
      }

      id = R.id.tvPressTwo;
      TextView pressTwoText = (TextView) rootView.findViewById(id);
      if (pressTwoText == null) {
        break missingId;
      }

      id = R.id.tv_right_ear_key;
      TextView rightEarKeyText = (TextView) rootView.findViewById(id);
      if (rightEarKeyText == null) {
        break missingId;
      }

      id = R.id.tvTelHangUp;
      TextView telHangUpText = (TextView) rootView.findViewById(id);
      if (telHangUpText == null) {
        break missingId;
      }

      id = R.id.tvThreeNo;
      TextView threeNoText = (TextView) rootView.findViewById(id);
      if (threeNoText == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_detail;
      TextView voiceAssistantDetailText = (TextView) rootView.findViewById(id);
      if (voiceAssistantDetailText == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_title;
      TextView voiceAssistantTitleText = (TextView) rootView.findViewById(id);
      if (voiceAssistantTitleText == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint_set;
      TextView voiceHintSetText = (TextView) rootView.findViewById(id);
      if (voiceHintSetText == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView voiceSizeText = (TextView) rootView.findViewById(id);
      if (voiceSizeText == null) {
        break missingId;
      }

      id = R.id.v_bluetooth_multi_line;
      // No cast from here on, so for the remaining plain View fields only a missing view, not a
      // wrong class, can stop the binding.
      View bluetoothMultiLine = rootView.findViewById(id);
      if (bluetoothMultiLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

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

      // Reached only when every lookup succeeded. The root cast comes last, so a root of another
      // class throws ClassCastException only after all lookups have passed, and never produces the
      // missing-view message.
      return new FragmentF45SetBinding((FractionTranslateLayout) rootView, accessDenialIcon,
          bluetoothMultiSwitchIcon, clickOneIcon, clickThreeIcon, clickTwoFun1Icon,
          clickTwoFun2Icon, clickTwoIcon, funIcon, lowDelaySwitchIcon, oneIcon1, oneIcon2,
          oneCustomIcon, pressCustomIcon, pressFunIcon, pressTelHangUpIcon, pressTelHangUp2Icon,
          pressTwoIcon, telAnswerIcon, telHangUpIcon, threeIcon1, threeIcon2, threeCustomIcon,
          twoCustomIcon, bluetoothMultiLayout, contentLayout, customKeysLayout, lowDelayLayout,
          moreSettingLayout, voiceAssistantLayout, earLayout, contentScrollView, accessDenialText,
          bluetoothMultiDetailText, bluetoothMultiTitleText, clickOneText, clickThreeText,
          clickTwoText, clickTwoFunText, customKeysDetailText, customKeysTitleText, leftEarKeyText,
          lowDelayTipText, lowDelayTitleText, moreSettingText, moreSettingHintText, oneNoText,
          pressFunText, pressTwoText, rightEarKeyText, telHangUpText, threeNoText,
          voiceAssistantDetailText, voiceAssistantTitleText, voiceHintSetText, voiceSizeText,
          bluetoothMultiLine, line, lowDelayLine, moreSettingLine, oneLine, pressLine, twoLine,
          voiceAssistantLine);
    }
    // Reached only through a break. Converts the numeric ID into its resource name so the message
    // names the view, for example "Missing required view with ID: com.mitenia.f002:id/ivFun".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, which is what the
    // @NonNull annotations on the fields rely on. The message is the fixed prefix followed by the
    // resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
