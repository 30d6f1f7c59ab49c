/*
 * Wraps the view tree of the fragment_f47_set layout, whose root must be a
 * FractionTranslateLayout, so that each child view with a listed ID is reachable as a public final
 * field. Both inflate overloads end in bind, which looks the IDs up under the root in a fixed
 * order. When all are found, bind passes the views by position to the private constructor, which
 * only stores them. The first ID that finds nothing ends the lookups with a NullPointerException
 * naming it. The binding keeps no other state, so its fields point at the same views for its whole
 * life.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Instances come only from bind, because the constructor is private and both inflate overloads
 * delegate to bind. Implementing ViewBinding lets generic code reach the root through getRoot
 * without knowing this concrete layout.
 */
public final class FragmentF47SetBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot. bind casts to this type, so a layout
   * whose root is another view class fails at that cast even when every ID is found.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * ImageView fields start here. Each is filled from the ID looked up for it in bind, and field
   * names do not always match ID names: this one comes from ivAccessDenial. Follow bind when
   * renaming either side.
   */
  @NonNull
  public final ImageView accessDenialIcon;

  @NonNull
  public final ImageView bluetoothMultiSwitchIcon;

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
   * ConstraintLayout fields come from the layout_* IDs in bind, for example layout_content for
   * contentLayout. A view under such an ID that is not a ConstraintLayout makes the assignment in
   * bind throw ClassCastException rather than the missing-view error.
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
   * Comes from the ID nv_content, not from an ID shaped like the field name.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * TextView fields. Several IDs differ from the field names in case or spelling, such as
   * tvCLickOne for clickOneText, so search bind for the ID rather than deriving it from the field.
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
  public final TextView keyResetText;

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
   * Plain View fields, taken from the v_* and v*Line IDs. Because they are declared as View, any
   * widget class under those IDs satisfies the lookup.
   */
  @NonNull
  public final View bluetoothMultiLine;

  /**
   * Bound from the ID vLine, not from an ID shaped like separatorLine.
   */
  @NonNull
  public final View separatorLine;

  /**
   * Bound from v_low_delay; the Line suffix exists only on the field name.
   */
  @NonNull
  public final View lowDelayLine;

  /**
   * Bound from v_more_setting, again without the Line suffix.
   */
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
   * Stores each argument in the field of the same name and does nothing else. Only bind calls it,
   * passing arguments by position. Many neighbouring parameters share a type, so swapping two of
   * them at either end still compiles but wires the wrong views to the fields.
   */
  private FragmentF47SetBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ImageView accessDenialIcon, @NonNull ImageView bluetoothMultiSwitchIcon,
      @NonNull ImageView clickOneIcon, @NonNull ImageView clickThreeIcon,
      @NonNull ImageView clickTowFun1Icon, @NonNull ImageView clickTowFun2Icon,
      @NonNull ImageView clickTwoIcon, @NonNull ImageView funIcon,
      @NonNull ImageView lowDelaySwitchIcon, @NonNull ImageView oneIcon1,
      @NonNull ImageView oneIcon2, @NonNull ImageView oneCustomIcon,
      @NonNull ImageView pressCustomIcon, @NonNull ImageView pressFunIcon,
      @NonNull ImageView pressTelHangUpIcon, @NonNull ImageView pressTelHangUp2Icon,
      @NonNull ImageView pressTwoIcon, @NonNull ImageView telAnswerIcon,
      @NonNull ImageView telHangUpIcon, @NonNull ImageView threeIcon1,
      @NonNull ImageView threeIcon2, @NonNull ImageView threeCustomIcon,
      @NonNull ImageView twoCustomIcon, @NonNull ConstraintLayout bluetoothMultiLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout customeKeysLayout,
      @NonNull ConstraintLayout lowDelayLayout, @NonNull ConstraintLayout moreSettingLayout,
      @NonNull ConstraintLayout voiceAssistantLayout, @NonNull NestedScrollView contentScrollView,
      @NonNull TextView accessDenialText, @NonNull TextView bluetoothMultiDetailText,
      @NonNull TextView bluetoothMultiTitleText, @NonNull TextView clickOneText,
      @NonNull TextView clickThreeText, @NonNull TextView clickTwoText,
      @NonNull TextView clickTowFunText, @NonNull TextView customeKeysDetailText,
      @NonNull TextView customeKeysTitleText, @NonNull TextView keyResetText,
      @NonNull TextView lowDelayTipText, @NonNull TextView lowDelayTitleText,
      @NonNull TextView moreSettingText, @NonNull TextView moreSettingHintText,
      @NonNull TextView oneNoText, @NonNull TextView pressFunText, @NonNull TextView pressTwoText,
      @NonNull TextView telHangUpText, @NonNull TextView threeNoText,
      @NonNull TextView voiceAssistantDetailText, @NonNull TextView voiceAssistantTitleText,
      @NonNull TextView voiceHintSetText, @NonNull TextView voiceSizeText,
      @NonNull View bluetoothMultiLine, @NonNull View separatorLine, @NonNull View lowDelayLine,
      @NonNull View moreSettingLine, @NonNull View oneLine, @NonNull View pressLine,
      @NonNull View twoLine, @NonNull View voiceAssistantLine) {
    // No null checks happen here. The non-null guarantee comes from bind, which reaches this
    // constructor only after every lookup has returned a view.
    this.rootView = rootView;
    this.accessDenialIcon = accessDenialIcon;
    this.bluetoothMultiSwitchIcon = bluetoothMultiSwitchIcon;
    this.clickOneIcon = clickOneIcon;
    this.clickThreeIcon = clickThreeIcon;
    this.clickTowFun1Icon = clickTowFun1Icon;
    this.clickTowFun2Icon = clickTowFun2Icon;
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
    this.customeKeysLayout = customeKeysLayout;
    this.lowDelayLayout = lowDelayLayout;
    this.moreSettingLayout = moreSettingLayout;
    this.voiceAssistantLayout = voiceAssistantLayout;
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
    this.keyResetText = keyResetText;
    this.lowDelayTipText = lowDelayTipText;
    this.lowDelayTitleText = lowDelayTitleText;
    this.moreSettingText = moreSettingText;
    this.moreSettingHintText = moreSettingHintText;
    this.oneNoText = oneNoText;
    this.pressFunText = pressFunText;
    this.pressTwoText = pressTwoText;
    this.telHangUpText = telHangUpText;
    this.threeNoText = threeNoText;
    this.voiceAssistantDetailText = voiceAssistantDetailText;
    this.voiceAssistantTitleText = voiceAssistantTitleText;
    this.voiceHintSetText = voiceHintSetText;
    this.voiceSizeText = voiceSizeText;
    this.bluetoothMultiLine = bluetoothMultiLine;
    this.separatorLine = separatorLine;
    this.lowDelayLine = lowDelayLine;
    this.moreSettingLine = moreSettingLine;
    this.oneLine = oneLine;
    this.pressLine = pressLine;
    this.twoLine = twoLine;
    this.voiceAssistantLine = voiceAssistantLine;
  }

  /**
   * Returns the same FractionTranslateLayout that bind received. Its type is narrower than the
   * View the ViewBinding interface declares, so callers need no cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, LayoutInflater creates no layout
   * params from the root's layout_* attributes, so code that later adds the root to a container
   * must supply suitable params.
   */
  @NonNull
  public static FragmentF47SetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView. When
   * attachToParent is false, parent may be null; a non-null parent only supplies the kind of
   * layout params the root gets.
   */
  @NonNull
  public static FragmentF47SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the layout's root, so bind would search the
    // parent's tree and cast the parent.
    View root = inflater.inflate(R.layout.fragment_f47_set, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation keeps root pointing at the layout's own root while
      // still placing it as the parent's last child.
      parent.addView(root);
    }
    // Any view missing from the freshly inflated layout surfaces here as the NullPointerException
    // thrown by bind.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FractionTranslateLayout, whether it was just inflated
   * or built earlier. findViewById searches the root and all its descendants, so a listed ID may
   * sit at any depth. With duplicate IDs, the lookup returns whichever match it meets first.
   */
  @NonNull
  public static FragmentF47SetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each break leaves this block at once and skips the remaining lookups and the constructor
    // call. The block ends in a return, so the code after it runs only after a break.
    missingId: {
      // Lookups run in a fixed order, and that order decides which ID is reported when several are
      // missing: it is always the first missing one in this sequence.
      id = R.id.ivAccessDenial;
      ImageView accessDenialIcon = rootView.findViewById(id);
      if (accessDenialIcon == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_switch;
      ImageView bluetoothMultiSwitchIcon = rootView.findViewById(id);
      if (bluetoothMultiSwitchIcon == null) {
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

      id = R.id.iv_low_delay_switch;
      ImageView lowDelaySwitchIcon = rootView.findViewById(id);
      if (lowDelaySwitchIcon == null) {
        break missingId;
      }

      id = R.id.ivOne1;
      ImageView oneIcon1 = rootView.findViewById(id);
      if (oneIcon1 == null) {
        break missingId;
      }

      id = R.id.ivOne2;
      ImageView oneIcon2 = rootView.findViewById(id);
      if (oneIcon2 == null) {
        break missingId;
      }

      id = R.id.ivOneCustom;
      ImageView oneCustomIcon = rootView.findViewById(id);
      if (oneCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivPressCustom;
      ImageView pressCustomIcon = rootView.findViewById(id);
      if (pressCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivPressFun;
      ImageView pressFunIcon = rootView.findViewById(id);
      if (pressFunIcon == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp;
      ImageView pressTelHangUpIcon = rootView.findViewById(id);
      if (pressTelHangUpIcon == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp2;
      ImageView pressTelHangUp2Icon = rootView.findViewById(id);
      if (pressTelHangUp2Icon == null) {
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
      ImageView threeIcon1 = rootView.findViewById(id);
      if (threeIcon1 == null) {
        break missingId;
      }

      id = R.id.ivThree2;
      ImageView threeIcon2 = rootView.findViewById(id);
      if (threeIcon2 == null) {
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

      // Layout containers are looked up after all the icons. If an icon and a container are both
      // missing, the icon's ID is the one reported.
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

      // Looked up as NestedScrollView. A view of another class under nv_content throws
      // ClassCastException here instead of the missing-view error.
      id = R.id.nv_content;
      NestedScrollView contentScrollView = rootView.findViewById(id);
      if (contentScrollView == null) {
        break missingId;
      }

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

      // The capital L in CLick is part of the resource name and must stay as written, or this R
      // reference no longer resolves.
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

      // This ID uses a lower-case l in Click, unlike the three TextView IDs before it.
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

      id = R.id.tv_key_reset;
      TextView keyResetText = rootView.findViewById(id);
      if (keyResetText == null) {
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

      id = R.id.tvPressFun;
      TextView pressFunText = rootView.findViewById(id);
      if (pressFunText == null) {
        break missingId;
      }

      id = R.id.tvPressTwo;
      TextView pressTwoText = rootView.findViewById(id);
      if (pressTwoText == null) {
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

      // From here on the lookups are typed as plain View, so only the view's presence matters, not
      // its widget class.
      id = R.id.v_bluetooth_multi_line;
      View bluetoothMultiLine = rootView.findViewById(id);
      if (bluetoothMultiLine == null) {
        break missingId;
      }

      // vLine feeds the field separatorLine. Renaming the ID means changing this reference, while
      // the field name can stay as it is.
      id = R.id.vLine;
      View separatorLine = rootView.findViewById(id);
      if (separatorLine == null) {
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

      // Last lookup; once it passes, every required view is known to be non-null.
      id = R.id.v_voice_assistant_line;
      View voiceAssistantLine = rootView.findViewById(id);
      if (voiceAssistantLine == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong class throws
      // ClassCastException here rather than the missing-view error. The argument order must follow
      // the constructor's parameter list exactly.
      return new FragmentF47SetBinding((FractionTranslateLayout) rootView, accessDenialIcon,
          bluetoothMultiSwitchIcon, clickOneIcon, clickThreeIcon, clickTowFun1Icon,
          clickTowFun2Icon, clickTwoIcon, funIcon, lowDelaySwitchIcon, oneIcon1, oneIcon2,
          oneCustomIcon, pressCustomIcon, pressFunIcon, pressTelHangUpIcon, pressTelHangUp2Icon,
          pressTwoIcon, telAnswerIcon, telHangUpIcon, threeIcon1, threeIcon2, threeCustomIcon,
          twoCustomIcon, bluetoothMultiLayout, contentLayout, customeKeysLayout, lowDelayLayout,
          moreSettingLayout, voiceAssistantLayout, contentScrollView, accessDenialText,
          bluetoothMultiDetailText, bluetoothMultiTitleText, clickOneText, clickThreeText,
          clickTwoText, clickTowFunText, customeKeysDetailText, customeKeysTitleText, keyResetText,
          lowDelayTipText, lowDelayTitleText, moreSettingText, moreSettingHintText, oneNoText,
          pressFunText, pressTwoText, telHangUpText, threeNoText, voiceAssistantDetailText,
          voiceAssistantTitleText, voiceHintSetText, voiceSizeText, bluetoothMultiLine,
          separatorLine, lowDelayLine, moreSettingLine, oneLine, pressLine, twoLine,
          voiceAssistantLine);
    }
    // Reached only through a break above. The name is resolved from the last ID tried and has the
    // form package:type/entry, for example com.mitenia.f002:id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order appears in the message; later IDs are never
    // checked and may also be missing. Callers see a NullPointerException rather than an inflation
    // exception, so code that handles missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
