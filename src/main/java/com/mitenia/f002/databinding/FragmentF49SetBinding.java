/*
 * Connects the views of the fragment_f49_set layout to typed fields, so callers can reach them
 * without their own id lookups. A caller gets an instance from one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or calls bind directly on a view tree that
 * already exists. bind looks up 69 child views one at a time, stops at the first id that yields no
 * view, and throws with that id's resource name. Otherwise it passes every view to the private
 * constructor, which only stores them. After that the instance holds fixed final references, and
 * getRoot returns the same root each time.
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
 * Holds one final reference per looked-up view. Since the constructor is private, bind is the only
 * way an instance comes into being, so whenever an instance exists every field holds a view that
 * bind actually found.
 */
public final class FragmentF49SetBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it receives to this type, so a root of any
   * other class fails with ClassCastException, and only after all child lookups have succeeded.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final ImageView accessDenialImage;

  @NonNull
  public final ImageView bluetoothMultiSwitchImage;

  @NonNull
  public final ImageView clickOneImage;

  @NonNull
  public final ImageView clickThreeImage;

  @NonNull
  public final ImageView clickTowFun1Image;

  @NonNull
  public final ImageView clickTowFun2Image;

  @NonNull
  public final ImageView clickTwoImage;

  @NonNull
  public final ImageView funImage;

  @NonNull
  public final ImageView lowDelaySwitchImage;

  @NonNull
  public final ImageView oneImage1;

  @NonNull
  public final ImageView oneImage2;

  @NonNull
  public final ImageView oneCustomImage;

  @NonNull
  public final ImageView pressCustomImage;

  @NonNull
  public final ImageView pressFunImage;

  @NonNull
  public final ImageView pressTelHangUpImage;

  @NonNull
  public final ImageView pressTelHangUp2Image;

  @NonNull
  public final ImageView pressTwoImage;

  @NonNull
  public final ImageView singleNoiseSwitchImage;

  @NonNull
  public final ImageView telAnswerImage;

  @NonNull
  public final ImageView telHangUpImage;

  @NonNull
  public final ImageView threeImage1;

  @NonNull
  public final ImageView threeImage2;

  @NonNull
  public final ImageView threeCustomImage;

  @NonNull
  public final ImageView twoCustomImage;

  /**
   * Seven ConstraintLayout containers found inside the root. They are looked up by id like the
   * leaf views, so a nested container that is missing stops bind in the same way.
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
  public final ConstraintLayout singleNoiseLayout;

  @NonNull
  public final ConstraintLayout voiceAssistantLayout;

  @NonNull
  public final LinearLayout earLinearLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * The first of 27 TextView fields. Some of their ids differ in spelling and casing from the
   * field names, so when editing the layout, search bind for the id rather than for the field
   * name.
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
  public final TextView singleNoiseTipText;

  @NonNull
  public final TextView singleNoiseTitleText;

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
   * Nine fields typed only as View. bind asks for a plain View at these ids, so any widget class
   * there satisfies the lookup. The typed fields above need their ids to hold a view of the
   * matching class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View bluetoothMultiLineView;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lowDelayView;

  @NonNull
  public final View moreSettingView;

  @NonNull
  public final View oneLineView;

  @NonNull
  public final View pressLineView;

  @NonNull
  public final View singleNoiseView;

  @NonNull
  public final View twoLineView;

  @NonNull
  public final View voiceAssistantLineView;

  /**
   * Stores each argument in the field of the same name and does nothing else. It makes no null
   * checks of its own and relies on bind to pass only views it has found. Arguments are
   * positional, so adding a view means keeping the field, this parameter list and the call in bind
   * in matching order.
   */
  private FragmentF49SetBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ImageView accessDenialImage, @NonNull ImageView bluetoothMultiSwitchImage,
      @NonNull ImageView clickOneImage, @NonNull ImageView clickThreeImage,
      @NonNull ImageView clickTowFun1Image, @NonNull ImageView clickTowFun2Image,
      @NonNull ImageView clickTwoImage, @NonNull ImageView funImage,
      @NonNull ImageView lowDelaySwitchImage, @NonNull ImageView oneImage1,
      @NonNull ImageView oneImage2, @NonNull ImageView oneCustomImage,
      @NonNull ImageView pressCustomImage, @NonNull ImageView pressFunImage,
      @NonNull ImageView pressTelHangUpImage, @NonNull ImageView pressTelHangUp2Image,
      @NonNull ImageView pressTwoImage, @NonNull ImageView singleNoiseSwitchImage,
      @NonNull ImageView telAnswerImage, @NonNull ImageView telHangUpImage,
      @NonNull ImageView threeImage1, @NonNull ImageView threeImage2,
      @NonNull ImageView threeCustomImage, @NonNull ImageView twoCustomImage,
      @NonNull ConstraintLayout bluetoothMultiLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout customeKeysLayout, @NonNull ConstraintLayout lowDelayLayout,
      @NonNull ConstraintLayout moreSettingLayout, @NonNull ConstraintLayout singleNoiseLayout,
      @NonNull ConstraintLayout voiceAssistantLayout, @NonNull LinearLayout earLinearLayout,
      @NonNull NestedScrollView contentScrollView, @NonNull TextView accessDenialText,
      @NonNull TextView bluetoothMultiDetailText, @NonNull TextView bluetoothMultiTitleText,
      @NonNull TextView clickOneText, @NonNull TextView clickThreeText,
      @NonNull TextView clickTwoText, @NonNull TextView clickTowFunText,
      @NonNull TextView customeKeysDetailText, @NonNull TextView customeKeysTitleText,
      @NonNull TextView keyResetText, @NonNull TextView leftEarKeyText,
      @NonNull TextView lowDelayTipText, @NonNull TextView lowDelayTitleText,
      @NonNull TextView moreSettingText, @NonNull TextView moreSettingHintText,
      @NonNull TextView oneNoText, @NonNull TextView pressFunText,
      @NonNull TextView pressTwoText, @NonNull TextView rightEarKeyText,
      @NonNull TextView singleNoiseTipText, @NonNull TextView singleNoiseTitleText,
      @NonNull TextView telHangUpText, @NonNull TextView threeNoText,
      @NonNull TextView voiceAssistantDetailText, @NonNull TextView voiceAssistantTitleText,
      @NonNull TextView voiceHintSetText, @NonNull TextView voiceSizeText,
      @NonNull View bluetoothMultiLineView, @NonNull View lineView, @NonNull View lowDelayView,
      @NonNull View moreSettingView, @NonNull View oneLineView, @NonNull View pressLineView,
      @NonNull View singleNoiseView, @NonNull View twoLineView,
      @NonNull View voiceAssistantLineView) {
    // Plain assignments only. Their order has no effect, because nothing reads a field during
    // construction.
    this.rootView = rootView;
    this.accessDenialImage = accessDenialImage;
    this.bluetoothMultiSwitchImage = bluetoothMultiSwitchImage;
    this.clickOneImage = clickOneImage;
    this.clickThreeImage = clickThreeImage;
    this.clickTowFun1Image = clickTowFun1Image;
    this.clickTowFun2Image = clickTowFun2Image;
    this.clickTwoImage = clickTwoImage;
    this.funImage = funImage;
    this.lowDelaySwitchImage = lowDelaySwitchImage;
    this.oneImage1 = oneImage1;
    this.oneImage2 = oneImage2;
    this.oneCustomImage = oneCustomImage;
    this.pressCustomImage = pressCustomImage;
    this.pressFunImage = pressFunImage;
    this.pressTelHangUpImage = pressTelHangUpImage;
    this.pressTelHangUp2Image = pressTelHangUp2Image;
    this.pressTwoImage = pressTwoImage;
    this.singleNoiseSwitchImage = singleNoiseSwitchImage;
    this.telAnswerImage = telAnswerImage;
    this.telHangUpImage = telHangUpImage;
    this.threeImage1 = threeImage1;
    this.threeImage2 = threeImage2;
    this.threeCustomImage = threeCustomImage;
    this.twoCustomImage = twoCustomImage;
    this.bluetoothMultiLayout = bluetoothMultiLayout;
    this.contentLayout = contentLayout;
    this.customeKeysLayout = customeKeysLayout;
    this.lowDelayLayout = lowDelayLayout;
    this.moreSettingLayout = moreSettingLayout;
    this.singleNoiseLayout = singleNoiseLayout;
    this.voiceAssistantLayout = voiceAssistantLayout;
    this.earLinearLayout = earLinearLayout;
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
    this.leftEarKeyText = leftEarKeyText;
    this.lowDelayTipText = lowDelayTipText;
    this.lowDelayTitleText = lowDelayTitleText;
    this.moreSettingText = moreSettingText;
    this.moreSettingHintText = moreSettingHintText;
    this.oneNoText = oneNoText;
    this.pressFunText = pressFunText;
    this.pressTwoText = pressTwoText;
    this.rightEarKeyText = rightEarKeyText;
    this.singleNoiseTipText = singleNoiseTipText;
    this.singleNoiseTitleText = singleNoiseTitleText;
    this.telHangUpText = telHangUpText;
    this.threeNoText = threeNoText;
    this.voiceAssistantDetailText = voiceAssistantDetailText;
    this.voiceAssistantTitleText = voiceAssistantTitleText;
    this.voiceHintSetText = voiceHintSetText;
    this.voiceSizeText = voiceSizeText;
    this.bluetoothMultiLineView = bluetoothMultiLineView;
    this.lineView = lineView;
    this.lowDelayView = lowDelayView;
    this.moreSettingView = moreSettingView;
    this.oneLineView = oneLineView;
    this.pressLineView = pressLineView;
    this.singleNoiseView = singleNoiseView;
    this.twoLineView = twoLineView;
    this.voiceAssistantLineView = voiceAssistantLineView;
  }

  /**
   * Returns the root stored at construction. It is typed as FractionTranslateLayout rather than
   * plain View, so callers can use that type's methods without a cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is created without a parent's layout
   * params. The caller must add it to a hierarchy itself if it is to be shown.
   */
  @NonNull
  public static FragmentF49SetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch of the three-argument method is
    // never taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF49SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent to the inflater but always passes false for attaching, so parent is used only
    // to build layout params for the root. Attaching is done in the next step instead. That way
    // bind receives the inflated root itself, not the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_f49_set, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all 69 ids, whether it was inflated here or
   * elsewhere. Each lookup goes through rootView.findViewById, which checks rootView itself and
   * then its descendants and returns the first match. The method throws NullPointerException when
   * an id is absent and ClassCastException when a found view or the root has the wrong class. It
   * never returns null.
   */
  @NonNull
  public static FragmentF49SetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // error code below, with id still holding the failing id. Normal flow cannot fall out of the
    // block, because the block ends in a return.
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing only the first one in this
      // order is reported. For example, if both ivAccessDenial and tv_key_reset are absent, the
      // message names ivAccessDenial and tv_key_reset is never checked.
      id = R.id.ivAccessDenial;
      ImageView accessDenialImage = rootView.findViewById(id);
      // A null here means no view in the subtree carries this id. Nothing is retried, and the
      // views found so far are simply dropped with the local variables.
      if (accessDenialImage == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_switch;
      ImageView bluetoothMultiSwitchImage = rootView.findViewById(id);
      if (bluetoothMultiSwitchImage == null) {
        break missingId;
      }

      id = R.id.ivClickOne;
      ImageView clickOneImage = rootView.findViewById(id);
      if (clickOneImage == null) {
        break missingId;
      }

      id = R.id.ivClickThree;
      ImageView clickThreeImage = rootView.findViewById(id);
      if (clickThreeImage == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun1;
      ImageView clickTowFun1Image = rootView.findViewById(id);
      if (clickTowFun1Image == null) {
        break missingId;
      }

      id = R.id.ivClickTowFun2;
      ImageView clickTowFun2Image = rootView.findViewById(id);
      if (clickTowFun2Image == null) {
        break missingId;
      }

      id = R.id.ivClickTwo;
      ImageView clickTwoImage = rootView.findViewById(id);
      if (clickTwoImage == null) {
        break missingId;
      }

      id = R.id.ivFun;
      ImageView funImage = rootView.findViewById(id);
      if (funImage == null) {
        break missingId;
      }

      id = R.id.iv_low_delay_switch;
      ImageView lowDelaySwitchImage = rootView.findViewById(id);
      if (lowDelaySwitchImage == null) {
        break missingId;
      }

      id = R.id.ivOne1;
      ImageView oneImage1 = rootView.findViewById(id);
      if (oneImage1 == null) {
        break missingId;
      }

      id = R.id.ivOne2;
      ImageView oneImage2 = rootView.findViewById(id);
      if (oneImage2 == null) {
        break missingId;
      }

      id = R.id.ivOneCustom;
      ImageView oneCustomImage = rootView.findViewById(id);
      if (oneCustomImage == null) {
        break missingId;
      }

      id = R.id.ivPressCustom;
      ImageView pressCustomImage = rootView.findViewById(id);
      if (pressCustomImage == null) {
        break missingId;
      }

      id = R.id.ivPressFun;
      ImageView pressFunImage = rootView.findViewById(id);
      if (pressFunImage == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp;
      ImageView pressTelHangUpImage = rootView.findViewById(id);
      if (pressTelHangUpImage == null) {
        break missingId;
      }

      id = R.id.ivPressTelHangUp2;
      ImageView pressTelHangUp2Image = rootView.findViewById(id);
      if (pressTelHangUp2Image == null) {
        break missingId;
      }

      id = R.id.ivPressTwo;
      ImageView pressTwoImage = rootView.findViewById(id);
      if (pressTwoImage == null) {
        break missingId;
      }

      id = R.id.iv_single_noise_switch;
      ImageView singleNoiseSwitchImage = rootView.findViewById(id);
      if (singleNoiseSwitchImage == null) {
        break missingId;
      }

      id = R.id.ivTelAnswer;
      ImageView telAnswerImage = rootView.findViewById(id);
      if (telAnswerImage == null) {
        break missingId;
      }

      id = R.id.ivTelHangUp;
      ImageView telHangUpImage = rootView.findViewById(id);
      if (telHangUpImage == null) {
        break missingId;
      }

      id = R.id.ivThree1;
      ImageView threeImage1 = rootView.findViewById(id);
      if (threeImage1 == null) {
        break missingId;
      }

      id = R.id.ivThree2;
      ImageView threeImage2 = rootView.findViewById(id);
      if (threeImage2 == null) {
        break missingId;
      }

      id = R.id.ivThreeCustom;
      ImageView threeCustomImage = rootView.findViewById(id);
      if (threeCustomImage == null) {
        break missingId;
      }

      id = R.id.ivTwoCustom;
      ImageView twoCustomImage = rootView.findViewById(id);
      if (twoCustomImage == null) {
        break missingId;
      }

      // The container lookups start here. A container is found even when it sits inside another
      // looked-up container, because each search covers the whole subtree from rootView.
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

      id = R.id.layout_single_noise;
      ConstraintLayout singleNoiseLayout = rootView.findViewById(id);
      if (singleNoiseLayout == null) {
        break missingId;
      }

      id = R.id.layout_voice_assistant;
      ConstraintLayout voiceAssistantLayout = rootView.findViewById(id);
      if (voiceAssistantLayout == null) {
        break missingId;
      }

      id = R.id.ll_ear;
      LinearLayout earLinearLayout = rootView.findViewById(id);
      if (earLinearLayout == null) {
        break missingId;
      }

      // The class is checked at assignment. A view with this id that is not a NestedScrollView
      // throws ClassCastException instead of taking the missing-view path.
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

      // The id is spelled tvCLickOne while the field is clickOneText. They are linked only by this
      // assignment, so renaming the id in the layout must be matched here.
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

      id = R.id.tv_key_reset;
      TextView keyResetText = rootView.findViewById(id);
      if (keyResetText == null) {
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

      id = R.id.tv_right_ear_key;
      TextView rightEarKeyText = rootView.findViewById(id);
      if (rightEarKeyText == null) {
        break missingId;
      }

      id = R.id.tv_single_noise_tip;
      TextView singleNoiseTipText = rootView.findViewById(id);
      if (singleNoiseTipText == null) {
        break missingId;
      }

      id = R.id.tv_single_noise_title;
      TextView singleNoiseTitleText = rootView.findViewById(id);
      if (singleNoiseTitleText == null) {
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

      // The remaining nine lookups ask for plain View, so for them only presence matters, not
      // widget class.
      id = R.id.v_bluetooth_multi_line;
      View bluetoothMultiLineView = rootView.findViewById(id);
      if (bluetoothMultiLineView == null) {
        break missingId;
      }

      id = R.id.vLine;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.v_low_delay;
      View lowDelayView = rootView.findViewById(id);
      if (lowDelayView == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View moreSettingView = rootView.findViewById(id);
      if (moreSettingView == null) {
        break missingId;
      }

      id = R.id.vOneLine;
      View oneLineView = rootView.findViewById(id);
      if (oneLineView == null) {
        break missingId;
      }

      id = R.id.vPressLine;
      View pressLineView = rootView.findViewById(id);
      if (pressLineView == null) {
        break missingId;
      }

      id = R.id.v_single_noise;
      View singleNoiseView = rootView.findViewById(id);
      if (singleNoiseView == null) {
        break missingId;
      }

      id = R.id.vTwoLine;
      View twoLineView = rootView.findViewById(id);
      if (twoLineView == null) {
        break missingId;
      }

      // The last lookup. A view added to the layout is not bound until a lookup, a field and a
      // constructor parameter are all added for it.
      id = R.id.v_voice_assistant_line;
      View voiceAssistantLineView = rootView.findViewById(id);
      if (voiceAssistantLineView == null) {
        break missingId;
      }

      // Reached only after all 69 lookups succeed. The cast of rootView happens here, last, so a
      // root of the wrong class is reported only once every child has been found.
      return new FragmentF49SetBinding((FractionTranslateLayout) rootView, accessDenialImage,
          bluetoothMultiSwitchImage, clickOneImage, clickThreeImage, clickTowFun1Image,
          clickTowFun2Image, clickTwoImage, funImage, lowDelaySwitchImage, oneImage1, oneImage2,
          oneCustomImage, pressCustomImage, pressFunImage, pressTelHangUpImage,
          pressTelHangUp2Image, pressTwoImage, singleNoiseSwitchImage, telAnswerImage,
          telHangUpImage, threeImage1, threeImage2, threeCustomImage, twoCustomImage,
          bluetoothMultiLayout, contentLayout, customeKeysLayout, lowDelayLayout, moreSettingLayout,
          singleNoiseLayout, voiceAssistantLayout, earLinearLayout, contentScrollView,
          accessDenialText, bluetoothMultiDetailText, bluetoothMultiTitleText, clickOneText,
          clickThreeText, clickTwoText, clickTowFunText, customeKeysDetailText,
          customeKeysTitleText, keyResetText, leftEarKeyText, lowDelayTipText, lowDelayTitleText,
          moreSettingText, moreSettingHintText, oneNoText, pressFunText, pressTwoText,
          rightEarKeyText, singleNoiseTipText, singleNoiseTitleText, telHangUpText, threeNoText,
          voiceAssistantDetailText, voiceAssistantTitleText, voiceHintSetText, voiceSizeText,
          bluetoothMultiLineView, lineView, lowDelayView, moreSettingView, oneLineView,
          pressLineView, singleNoiseView, twoLineView, voiceAssistantLineView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, a
    // missing ivAccessDenial is reported as "Missing required view with ID:
    // com.mitenia.f002:id/ivAccessDenial".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException. Callers therefore see either a binding
    // with every field filled or this exception, never a partial binding or a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
