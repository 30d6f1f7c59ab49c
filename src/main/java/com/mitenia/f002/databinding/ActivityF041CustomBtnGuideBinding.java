/*
 * Gives typed access to the views of the activity_f041_custom_btn_guide layout, keeping its
 * FrameLayout root for getRoot. Control runs from either inflate overload, which builds the view
 * tree, into bind. bind looks up each required id under the root in a fixed order and passes the
 * views it finds to the private constructor in one call. If a lookup fails, bind stops at the
 * first missing id and throws instead of returning, so a returned binding never holds a null child
 * view. Every field is final and set once. The navigation header is held as its own
 * ActivityHeadBlackBinding rather than as a raw view.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Implements ViewBinding by exposing the layout root through getRoot and each looked-up child as a
 * public final field. The constructor is private and only bind calls it, so every instance comes
 * from a pass in which each child lookup was null-checked.
 */
public final class ActivityF041CustomBtnGuideBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to FrameLayout, so the field is typed
   * that way here and getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like each public field below, this holds the view that bind found under the matching id, here
   * R.id.cl_bg1. The reference is final, so if that view is later removed or replaced in the
   * hierarchy, this field still points at the original object.
   */
  @NonNull
  public final ConstraintLayout clBg1;

  @NonNull
  public final ConstraintLayout clBg2;

  @NonNull
  public final ConstraintLayout clBg3;

  @NonNull
  public final ConstraintLayout clBg4;

  @NonNull
  public final ConstraintLayout clClickOneBg2;

  @NonNull
  public final ConstraintLayout clClickOneBg3;

  @NonNull
  public final ConstraintLayout clClickThreeBg1;

  @NonNull
  public final ConstraintLayout clClickThreeBg2;

  @NonNull
  public final ConstraintLayout clGuideBg;

  @NonNull
  public final TextView complexModeTextView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivClickOneIcon1;

  @NonNull
  public final ImageView ivClickThreeIcon;

  @NonNull
  public final ImageView ivClickTwoIcon;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivLeftClickOneIcon;

  @NonNull
  public final ImageView ivLeftClickThreeIcon;

  @NonNull
  public final ImageView ivLeftClickTwoIcon1;

  @NonNull
  public final ImageView ivLeftClickTwoIcon2;

  @NonNull
  public final ImageView ivLeftClickTwoIcon3;

  @NonNull
  public final ImageView ivLeftClickTwoIcon4;

  @NonNull
  public final ImageView ivLeftPressTwoSecondsIcon;

  @NonNull
  public final ImageView ivLeftPressTwoSecondsIcon1;

  @NonNull
  public final ImageView ivLeftPressTwoSecondsIcon2;

  @NonNull
  public final ImageView ivLeftPressTwoSecondsJiantou;

  @NonNull
  public final ImageView ivRightClickOneIcon;

  @NonNull
  public final ImageView ivRightClickThreeIcon;

  @NonNull
  public final ImageView ivRightClickTwoIcon1;

  @NonNull
  public final ImageView ivRightClickTwoIcon2;

  @NonNull
  public final ImageView ivRightClickTwoIcon3;

  @NonNull
  public final ImageView ivRightClickTwoIcon4;

  @NonNull
  public final ImageView ivRightPressTwoSecondsIcon1;

  @NonNull
  public final ImageView ivRightPressTwoSecondsIcon2;

  @NonNull
  public final ImageView ivRightPressTwoSecondsJiantou;

  @NonNull
  public final ImageView leftHeadset;

  /**
   * Typed as LinearLayout, while linearLayout3 and linearLayout8 just below are typed as
   * ConstraintLayout. Callers should rely on the declared type, not on the id text.
   */
  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ConstraintLayout linearLayout8;

  /**
   * Holds the nested binding that bind builds from the view under R.id.navigation, not that
   * container view itself.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final ImageView rightHeadset;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView simpleModeTextView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvClickOneTitle1;

  @NonNull
  public final TextView tvClickThreeTitle;

  @NonNull
  public final TextView tvClickTwoTitle;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvLeftClickOneTitle;

  @NonNull
  public final TextView tvLeftClickThreeTitle;

  @NonNull
  public final TextView tvLeftClickTwoTitle1;

  @NonNull
  public final TextView tvLeftClickTwoTitle2;

  @NonNull
  public final TextView tvLeftPressTwoSecondsTitle1;

  @NonNull
  public final TextView tvLeftPressTwoSecondsTitle2;

  @NonNull
  public final TextView tvPressTwoSecondsTitle;

  @NonNull
  public final TextView tvRightClickOneTitle;

  @NonNull
  public final TextView tvRightClickThreeTitle;

  @NonNull
  public final TextView tvRightClickTwoTitle1;

  @NonNull
  public final TextView tvRightClickTwoTitle2;

  @NonNull
  public final TextView tvRightPressTwoSecondsTitle1;

  @NonNull
  public final TextView tvRightPressTwoSecondsTitle2;

  /**
   * Held only as View, so callers need a cast to use subtype methods. bind accepts a view of any
   * class under R.id.view10 and under R.id.view7.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view7;

  private ActivityF041CustomBtnGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBg1, @NonNull ConstraintLayout clBg2,
      @NonNull ConstraintLayout clBg3, @NonNull ConstraintLayout clBg4,
      @NonNull ConstraintLayout clClickOneBg2, @NonNull ConstraintLayout clClickOneBg3,
      @NonNull ConstraintLayout clClickThreeBg1, @NonNull ConstraintLayout clClickThreeBg2,
      @NonNull ConstraintLayout clGuideBg, @NonNull TextView complexModeTextView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14, @NonNull ImageView imageView4,
      @NonNull ImageView ivClickOneIcon1, @NonNull ImageView ivClickThreeIcon,
      @NonNull ImageView ivClickTwoIcon, @NonNull ImageView ivGuide1,
      @NonNull ImageView ivLeftClickOneIcon, @NonNull ImageView ivLeftClickThreeIcon,
      @NonNull ImageView ivLeftClickTwoIcon1, @NonNull ImageView ivLeftClickTwoIcon2,
      @NonNull ImageView ivLeftClickTwoIcon3, @NonNull ImageView ivLeftClickTwoIcon4,
      @NonNull ImageView ivLeftPressTwoSecondsIcon, @NonNull ImageView ivLeftPressTwoSecondsIcon1,
      @NonNull ImageView ivLeftPressTwoSecondsIcon2, @NonNull ImageView ivLeftPressTwoSecondsJiantou,
      @NonNull ImageView ivRightClickOneIcon, @NonNull ImageView ivRightClickThreeIcon,
      @NonNull ImageView ivRightClickTwoIcon1, @NonNull ImageView ivRightClickTwoIcon2,
      @NonNull ImageView ivRightClickTwoIcon3, @NonNull ImageView ivRightClickTwoIcon4,
      @NonNull ImageView ivRightPressTwoSecondsIcon1, @NonNull ImageView ivRightPressTwoSecondsIcon2,
      @NonNull ImageView ivRightPressTwoSecondsJiantou, @NonNull ImageView leftHeadset,
      @NonNull LinearLayout linearLayout12, @NonNull ConstraintLayout linearLayout3,
      @NonNull ConstraintLayout linearLayout8, @NonNull ActivityHeadBlackBinding navigation,
      @NonNull ImageView rightHeadset, @NonNull ScrollView scrollView2,
      @NonNull TextView simpleModeTextView, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView tvClickOneTitle1, @NonNull TextView tvClickThreeTitle,
      @NonNull TextView tvClickTwoTitle, @NonNull TextView tvGuide1,
      @NonNull TextView tvLeftClickOneTitle, @NonNull TextView tvLeftClickThreeTitle,
      @NonNull TextView tvLeftClickTwoTitle1, @NonNull TextView tvLeftClickTwoTitle2,
      @NonNull TextView tvLeftPressTwoSecondsTitle1, @NonNull TextView tvLeftPressTwoSecondsTitle2,
      @NonNull TextView tvPressTwoSecondsTitle, @NonNull TextView tvRightClickOneTitle,
      @NonNull TextView tvRightClickThreeTitle, @NonNull TextView tvRightClickTwoTitle1,
      @NonNull TextView tvRightClickTwoTitle2, @NonNull TextView tvRightPressTwoSecondsTitle1,
      @NonNull TextView tvRightPressTwoSecondsTitle2, @NonNull View view10, @NonNull View view7) {
    this.rootView = rootView;
    this.clBg1 = clBg1;
    this.clBg2 = clBg2;
    this.clBg3 = clBg3;
    this.clBg4 = clBg4;
    this.clClickOneBg2 = clClickOneBg2;
    this.clClickOneBg3 = clClickOneBg3;
    this.clClickThreeBg1 = clClickThreeBg1;
    this.clClickThreeBg2 = clClickThreeBg2;
    this.clGuideBg = clGuideBg;
    this.complexModeTextView = complexModeTextView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView4 = imageView4;
    this.ivClickOneIcon1 = ivClickOneIcon1;
    this.ivClickThreeIcon = ivClickThreeIcon;
    this.ivClickTwoIcon = ivClickTwoIcon;
    this.ivGuide1 = ivGuide1;
    this.ivLeftClickOneIcon = ivLeftClickOneIcon;
    this.ivLeftClickThreeIcon = ivLeftClickThreeIcon;
    this.ivLeftClickTwoIcon1 = ivLeftClickTwoIcon1;
    this.ivLeftClickTwoIcon2 = ivLeftClickTwoIcon2;
    this.ivLeftClickTwoIcon3 = ivLeftClickTwoIcon3;
    this.ivLeftClickTwoIcon4 = ivLeftClickTwoIcon4;
    this.ivLeftPressTwoSecondsIcon = ivLeftPressTwoSecondsIcon;
    this.ivLeftPressTwoSecondsIcon1 = ivLeftPressTwoSecondsIcon1;
    this.ivLeftPressTwoSecondsIcon2 = ivLeftPressTwoSecondsIcon2;
    this.ivLeftPressTwoSecondsJiantou = ivLeftPressTwoSecondsJiantou;
    this.ivRightClickOneIcon = ivRightClickOneIcon;
    this.ivRightClickThreeIcon = ivRightClickThreeIcon;
    this.ivRightClickTwoIcon1 = ivRightClickTwoIcon1;
    this.ivRightClickTwoIcon2 = ivRightClickTwoIcon2;
    this.ivRightClickTwoIcon3 = ivRightClickTwoIcon3;
    this.ivRightClickTwoIcon4 = ivRightClickTwoIcon4;
    this.ivRightPressTwoSecondsIcon1 = ivRightPressTwoSecondsIcon1;
    this.ivRightPressTwoSecondsIcon2 = ivRightPressTwoSecondsIcon2;
    this.ivRightPressTwoSecondsJiantou = ivRightPressTwoSecondsJiantou;
    this.leftHeadset = leftHeadset;
    this.linearLayout12 = linearLayout12;
    this.linearLayout3 = linearLayout3;
    this.linearLayout8 = linearLayout8;
    // Stores the nested binding that bind built, so this field keeps the ActivityHeadBlackBinding
    // type rather than View.
    this.navigation = navigation;
    this.rightHeadset = rightHeadset;
    this.scrollView2 = scrollView2;
    this.simpleModeTextView = simpleModeTextView;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvClickOneTitle1 = tvClickOneTitle1;
    this.tvClickThreeTitle = tvClickThreeTitle;
    this.tvClickTwoTitle = tvClickTwoTitle;
    this.tvGuide1 = tvGuide1;
    this.tvLeftClickOneTitle = tvLeftClickOneTitle;
    this.tvLeftClickThreeTitle = tvLeftClickThreeTitle;
    this.tvLeftClickTwoTitle1 = tvLeftClickTwoTitle1;
    this.tvLeftClickTwoTitle2 = tvLeftClickTwoTitle2;
    this.tvLeftPressTwoSecondsTitle1 = tvLeftPressTwoSecondsTitle1;
    this.tvLeftPressTwoSecondsTitle2 = tvLeftPressTwoSecondsTitle2;
    this.tvPressTwoSecondsTitle = tvPressTwoSecondsTitle;
    this.tvRightClickOneTitle = tvRightClickOneTitle;
    this.tvRightClickThreeTitle = tvRightClickThreeTitle;
    this.tvRightClickTwoTitle1 = tvRightClickTwoTitle1;
    this.tvRightClickTwoTitle2 = tvRightClickTwoTitle2;
    this.tvRightPressTwoSecondsTitle1 = tvRightPressTwoSecondsTitle1;
    this.tvRightPressTwoSecondsTitle2 = tvRightPressTwoSecondsTitle2;
    this.view10 = view10;
    this.view7 = view7;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * on the root without a cast. It returns the same instance on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent the inflater has
   * no container to build layout params from, so the root's layout_width and layout_height are not
   * applied until something adds it to a parent.
   */
  @NonNull
  public static ActivityF041CustomBtnGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the null parent is never dereferenced in the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. When a parent is given, the inflater uses it
   * only to give the root layout params suited to that parent. Attachment is a separate step
   * afterwards.
   */
  @NonNull
  public static ActivityF041CustomBtnGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. Attaching
    // through the inflater would return the parent instead, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_f041_custom_btn_guide, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise the addView
    // call throws NullPointerException. For example, inflate(inflater, container, true) adds the
    // new root as the last child of container and then binds it, while inflate(inflater, null,
    // false) only binds.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView with findViewById. That call searches the root and
   * its descendants and returns the first match, so if an id is duplicated, the first view in tree
   * order is bound. This also works on a view inflated elsewhere, as long as it is a FrameLayout
   * containing every id checked below.
   */
  @NonNull
  public static ActivityF041CustomBtnGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Labelled block used as a forward jump. Each failed lookup breaks out to the error code after
    // the block, and only a full pass reaches the return inside it, so the code after the block
    // runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest one is reported. For example, if cl_bg3 and view7 are both
      // absent, the message names cl_bg3 and view7 is never looked up.
      id = R.id.cl_bg1;
      // Assigning the generic findViewById result to a ConstraintLayout local inserts a checked
      // cast. A view of an unrelated class under this id therefore throws ClassCastException here,
      // instead of being reported as missing.
      ConstraintLayout clBg1 = rootView.findViewById(id);
      if (clBg1 == null) {
        break missingId;
      }

      id = R.id.cl_bg2;
      ConstraintLayout clBg2 = rootView.findViewById(id);
      if (clBg2 == null) {
        break missingId;
      }

      id = R.id.cl_bg3;
      ConstraintLayout clBg3 = rootView.findViewById(id);
      if (clBg3 == null) {
        break missingId;
      }

      id = R.id.cl_bg4;
      ConstraintLayout clBg4 = rootView.findViewById(id);
      if (clBg4 == null) {
        break missingId;
      }

      id = R.id.cl_click_one_bg2;
      ConstraintLayout clClickOneBg2 = rootView.findViewById(id);
      if (clClickOneBg2 == null) {
        break missingId;
      }

      id = R.id.cl_click_one_bg3;
      ConstraintLayout clClickOneBg3 = rootView.findViewById(id);
      if (clClickOneBg3 == null) {
        break missingId;
      }

      id = R.id.cl_click_three_bg1;
      ConstraintLayout clClickThreeBg1 = rootView.findViewById(id);
      if (clClickThreeBg1 == null) {
        break missingId;
      }

      id = R.id.cl_click_three_bg2;
      ConstraintLayout clClickThreeBg2 = rootView.findViewById(id);
      if (clClickThreeBg2 == null) {
        break missingId;
      }

      id = R.id.cl_guide_bg;
      ConstraintLayout clGuideBg = rootView.findViewById(id);
      if (clGuideBg == null) {
        break missingId;
      }

      // Each block sets id before calling findViewById. If the assignment came after the lookup, a
      // failure would report the previous view's id instead of the absent one.
      id = R.id.complex_mode_textView;
      TextView complexModeTextView = rootView.findViewById(id);
      if (complexModeTextView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_click_one_icon1;
      ImageView ivClickOneIcon1 = rootView.findViewById(id);
      if (ivClickOneIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_click_three_icon;
      ImageView ivClickThreeIcon = rootView.findViewById(id);
      if (ivClickThreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_click_two_icon;
      ImageView ivClickTwoIcon = rootView.findViewById(id);
      if (ivClickTwoIcon == null) {
        break missingId;
      }

      id = R.id.iv_guide1;
      ImageView ivGuide1 = rootView.findViewById(id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_left_click_one_icon;
      ImageView ivLeftClickOneIcon = rootView.findViewById(id);
      if (ivLeftClickOneIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_click_three_icon;
      ImageView ivLeftClickThreeIcon = rootView.findViewById(id);
      if (ivLeftClickThreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_click_two_icon1;
      ImageView ivLeftClickTwoIcon1 = rootView.findViewById(id);
      if (ivLeftClickTwoIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_left_click_two_icon2;
      ImageView ivLeftClickTwoIcon2 = rootView.findViewById(id);
      if (ivLeftClickTwoIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_left_click_two_icon3;
      ImageView ivLeftClickTwoIcon3 = rootView.findViewById(id);
      if (ivLeftClickTwoIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_left_click_two_icon4;
      ImageView ivLeftClickTwoIcon4 = rootView.findViewById(id);
      if (ivLeftClickTwoIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_left_press_two_seconds_icon;
      ImageView ivLeftPressTwoSecondsIcon = rootView.findViewById(id);
      if (ivLeftPressTwoSecondsIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_press_two_seconds_icon1;
      ImageView ivLeftPressTwoSecondsIcon1 = rootView.findViewById(id);
      if (ivLeftPressTwoSecondsIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_left_press_two_seconds_icon2;
      ImageView ivLeftPressTwoSecondsIcon2 = rootView.findViewById(id);
      if (ivLeftPressTwoSecondsIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_left_press_two_seconds_jiantou;
      ImageView ivLeftPressTwoSecondsJiantou = rootView.findViewById(id);
      if (ivLeftPressTwoSecondsJiantou == null) {
        break missingId;
      }

      id = R.id.iv_right_click_one_icon;
      ImageView ivRightClickOneIcon = rootView.findViewById(id);
      if (ivRightClickOneIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_click_three_icon;
      ImageView ivRightClickThreeIcon = rootView.findViewById(id);
      if (ivRightClickThreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_click_two_icon1;
      ImageView ivRightClickTwoIcon1 = rootView.findViewById(id);
      if (ivRightClickTwoIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_right_click_two_icon2;
      ImageView ivRightClickTwoIcon2 = rootView.findViewById(id);
      if (ivRightClickTwoIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_right_click_two_icon3;
      ImageView ivRightClickTwoIcon3 = rootView.findViewById(id);
      if (ivRightClickTwoIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_right_click_two_icon4;
      ImageView ivRightClickTwoIcon4 = rootView.findViewById(id);
      if (ivRightClickTwoIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_right_press_two_seconds_icon1;
      ImageView ivRightPressTwoSecondsIcon1 = rootView.findViewById(id);
      if (ivRightPressTwoSecondsIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_right_press_two_seconds_icon2;
      ImageView ivRightPressTwoSecondsIcon2 = rootView.findViewById(id);
      if (ivRightPressTwoSecondsIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_right_press_two_seconds_jiantou;
      ImageView ivRightPressTwoSecondsJiantou = rootView.findViewById(id);
      if (ivRightPressTwoSecondsJiantou == null) {
        break missingId;
      }

      id = R.id.left_headset;
      ImageView leftHeadset = rootView.findViewById(id);
      if (leftHeadset == null) {
        break missingId;
      }

      // The only LinearLayout lookup. This local, the constructor parameter and the public field
      // all use that type, so changing the class of this view in the layout means changing all
      // three.
      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      // The local is declared ConstraintLayout, so the view under R.id.linearLayout3 must be a
      // ConstraintLayout or a subclass of it. A LinearLayout there would fail the cast with
      // ClassCastException.
      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      ConstraintLayout linearLayout8 = rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // Typed as plain View because it is passed straight to the nested binding below rather than
      // stored.
      id = R.id.navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining ids
      // are checked. Any exception thrown inside ActivityHeadBlackBinding.bind therefore
      // propagates directly and does not become this method's missing-view message.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.right_headset;
      ImageView rightHeadset = rootView.findViewById(id);
      if (rightHeadset == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.simple_mode_textView;
      TextView simpleModeTextView = rootView.findViewById(id);
      if (simpleModeTextView == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_click_one_title1;
      TextView tvClickOneTitle1 = rootView.findViewById(id);
      if (tvClickOneTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_click_three_title;
      TextView tvClickThreeTitle = rootView.findViewById(id);
      if (tvClickThreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_click_two_title;
      TextView tvClickTwoTitle = rootView.findViewById(id);
      if (tvClickTwoTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide1;
      TextView tvGuide1 = rootView.findViewById(id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_left_click_one_title;
      TextView tvLeftClickOneTitle = rootView.findViewById(id);
      if (tvLeftClickOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_click_three_title;
      TextView tvLeftClickThreeTitle = rootView.findViewById(id);
      if (tvLeftClickThreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_click_two_title1;
      TextView tvLeftClickTwoTitle1 = rootView.findViewById(id);
      if (tvLeftClickTwoTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_left_click_two_title2;
      TextView tvLeftClickTwoTitle2 = rootView.findViewById(id);
      if (tvLeftClickTwoTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_left_press_two_seconds_title1;
      TextView tvLeftPressTwoSecondsTitle1 = rootView.findViewById(id);
      if (tvLeftPressTwoSecondsTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_left_press_two_seconds_title2;
      TextView tvLeftPressTwoSecondsTitle2 = rootView.findViewById(id);
      if (tvLeftPressTwoSecondsTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_press_two_seconds_title;
      TextView tvPressTwoSecondsTitle = rootView.findViewById(id);
      if (tvPressTwoSecondsTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_click_one_title;
      TextView tvRightClickOneTitle = rootView.findViewById(id);
      if (tvRightClickOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_click_three_title;
      TextView tvRightClickThreeTitle = rootView.findViewById(id);
      if (tvRightClickThreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_click_two_title1;
      TextView tvRightClickTwoTitle1 = rootView.findViewById(id);
      if (tvRightClickTwoTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_right_click_two_title2;
      TextView tvRightClickTwoTitle2 = rootView.findViewById(id);
      if (tvRightClickTwoTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_right_press_two_seconds_title1;
      TextView tvRightPressTwoSecondsTitle1 = rootView.findViewById(id);
      if (tvRightPressTwoSecondsTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_right_press_two_seconds_title2;
      TextView tvRightPressTwoSecondsTitle2 = rootView.findViewById(id);
      if (tvRightPressTwoSecondsTitle2 == null) {
        break missingId;
      }

      // Looked up as plain View, so a view of any class under this id passes; only its absence
      // fails.
      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      // Last required id. Passing this check means every lookup above found a view, so the return
      // below is reached.
      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only after every lookup succeeds. A root of
      // another class with all ids present throws ClassCastException here, while one with a
      // missing id gets the missing-view error first. The arguments must stay in the constructor's
      // parameter order.
      return new ActivityF041CustomBtnGuideBinding((FrameLayout) rootView, clBg1, clBg2, clBg3,
          clBg4, clClickOneBg2, clClickOneBg3, clClickThreeBg1, clClickThreeBg2, clGuideBg,
          complexModeTextView, constraintLayout, constraintLayout2, constraintLayout5,
          constraintLayout6, imageView13, imageView14, imageView4, ivClickOneIcon1,
          ivClickThreeIcon, ivClickTwoIcon, ivGuide1, ivLeftClickOneIcon, ivLeftClickThreeIcon,
          ivLeftClickTwoIcon1, ivLeftClickTwoIcon2, ivLeftClickTwoIcon3, ivLeftClickTwoIcon4,
          ivLeftPressTwoSecondsIcon, ivLeftPressTwoSecondsIcon1, ivLeftPressTwoSecondsIcon2,
          ivLeftPressTwoSecondsJiantou, ivRightClickOneIcon, ivRightClickThreeIcon,
          ivRightClickTwoIcon1, ivRightClickTwoIcon2, ivRightClickTwoIcon3, ivRightClickTwoIcon4,
          ivRightPressTwoSecondsIcon1, ivRightPressTwoSecondsIcon2, ivRightPressTwoSecondsJiantou,
          leftHeadset, linearLayout12, linearLayout3, linearLayout8, binding_navigation,
          rightHeadset, scrollView2, simpleModeTextView, textView13, textView14, textView15,
          textView16, textView17, textView7, textView8, tvClickOneTitle1, tvClickThreeTitle,
          tvClickTwoTitle, tvGuide1, tvLeftClickOneTitle, tvLeftClickThreeTitle, tvLeftClickTwoTitle1,
          tvLeftClickTwoTitle2, tvLeftPressTwoSecondsTitle1, tvLeftPressTwoSecondsTitle2,
          tvPressTwoSecondsTitle, tvRightClickOneTitle, tvRightClickThreeTitle, tvRightClickTwoTitle1,
          tvRightClickTwoTitle2, tvRightPressTwoSecondsTitle1, tvRightPressTwoSecondsTitle2, view10,
          view7);
    }
    // Reached only through a break, so id still holds the id of the failed lookup. getResourceName
    // turns it into the package:type/entry form, for example a name ending in id/cl_bg3.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause. bind therefore either returns
    // a binding with every view set or throws, and it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
