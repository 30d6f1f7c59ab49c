/*
 * Turns the view tree of the activity_f041_custom_btn layout into one object whose final fields
 * hold typed references to its views, so callers reach each view without their own lookups.
 * Control runs from either inflate overload through LayoutInflater into bind, which looks up every
 * required ID under the root and then hands all the results to the private constructor. bind
 * returns a binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first absent ID, so no half-filled binding is returned. The view with ID navigation
 * is not stored directly but wrapped by ActivityHeadBlackBinding.bind, and the root itself must be
 * a FrameLayout.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityF041CustomBtnBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reachable only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The clBg, clClickOneBg and clClickThreeBg fields are ConstraintLayouts found under IDs such as
   * cl_bg1 and cl_click_one_bg2; each of these field names is the camel-case form of its ID.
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

  /**
   * The field order here follows the alphabetical order of the IDs, which is also the order in
   * which bind checks them, so the position of a field tells where its lookup sits in bind.
   */
  @NonNull
  public final TextView complexModeTextView;

  /**
   * constraintLayout, constraintLayout2, constraintLayout5 and constraintLayout6 are the only
   * bound constraintLayout IDs; other numbers have no field in this class.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * imageView13 and imageView14, like textView8 and textView13 to textView17 below, are bound by
   * plain numbered IDs, and each field name matches its ID exactly.
   */
  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  /**
   * Icons come in unsided ivClick fields and in paired ivLeft and ivRight fields; the suffix
   * digits are part of the IDs, so for example iv_left_click_two_icon3 binds ivLeftClickTwoIcon3.
   */
  @NonNull
  public final ImageView ivClickOneIcon1;

  @NonNull
  public final ImageView ivClickThreeIcon;

  @NonNull
  public final ImageView ivClickTwoIcon;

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

  /**
   * The left press-two-seconds group has both an unnumbered icon and numbered 1 and 2 icons,
   * whereas the right group only has the numbered ones, so code that treats both sides alike has
   * no ivRightPressTwoSecondsIcon field to use.
   */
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

  /**
   * leftHeadset and rightHeadset come from left_headset and right_headset; bind checks them at
   * separate points in the ID order, with linearLayout12, linearLayout8 and navigation between
   * them.
   */
  @NonNull
  public final ImageView leftHeadset;

  /**
   * linearLayout12 is the only LinearLayout field; its type must match the layout entry, because
   * bind assigns the findViewById result to a LinearLayout variable and a different class there
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout12;

  /**
   * linearLayout8 is typed ConstraintLayout because bind assigns the view with ID linearLayout8 to
   * a ConstraintLayout variable; changing this type without changing the layout would break that
   * assignment.
   */
  @NonNull
  public final ConstraintLayout linearLayout8;

  /**
   * headBlackBinding wraps the view with ID navigation instead of holding it directly; its own
   * fields are filled by ActivityHeadBlackBinding.bind while this class's bind runs.
   */
  @NonNull
  public final ActivityHeadBlackBinding headBlackBinding;

  @NonNull
  public final ImageView rightHeadset;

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
  public final TextView textView8;

  /**
   * The title fields follow the same unsided, left and right naming as the icon fields above;
   * tvPressTwoSecondsTitle is the only unsided press-two-seconds field, and there is no unsided
   * press-two-seconds icon.
   */
  @NonNull
  public final TextView tvClickOneTitle1;

  @NonNull
  public final TextView tvClickThreeTitle;

  @NonNull
  public final TextView tvClickTwoTitle;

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
   * separatorView6 and separatorView8 are bound from IDs view6 and view8, so unlike most other
   * fields their names do not match their IDs; search the layout for view6 or view8 when tracing
   * them.
   */
  @NonNull
  public final View separatorView6;

  @NonNull
  public final View separatorView8;

  /**
   * Only stores the references it is given and does no lookup or check itself, so it relies on
   * bind having already rejected every null.
   */
  private ActivityF041CustomBtnBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBg1, @NonNull ConstraintLayout clBg2,
      @NonNull ConstraintLayout clBg3, @NonNull ConstraintLayout clBg4,
      @NonNull ConstraintLayout clClickOneBg2, @NonNull ConstraintLayout clClickOneBg3,
      @NonNull ConstraintLayout clClickThreeBg1, @NonNull ConstraintLayout clClickThreeBg2,
      @NonNull TextView complexModeTextView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView ivClickOneIcon1,
      @NonNull ImageView ivClickThreeIcon, @NonNull ImageView ivClickTwoIcon,
      @NonNull ImageView ivLeftClickOneIcon, @NonNull ImageView ivLeftClickThreeIcon,
      @NonNull ImageView ivLeftClickTwoIcon1, @NonNull ImageView ivLeftClickTwoIcon2,
      @NonNull ImageView ivLeftClickTwoIcon3, @NonNull ImageView ivLeftClickTwoIcon4,
      @NonNull ImageView ivLeftPressTwoSecondsIcon, @NonNull ImageView ivLeftPressTwoSecondsIcon1,
      @NonNull ImageView ivLeftPressTwoSecondsIcon2, @NonNull ImageView ivLeftPressTwoSecondsJiantou,
      @NonNull ImageView ivRightClickOneIcon, @NonNull ImageView ivRightClickThreeIcon,
      @NonNull ImageView ivRightClickTwoIcon1, @NonNull ImageView ivRightClickTwoIcon2,
      @NonNull ImageView ivRightClickTwoIcon3, @NonNull ImageView ivRightClickTwoIcon4,
      @NonNull ImageView ivRightPressTwoSecondsIcon1,
      @NonNull ImageView ivRightPressTwoSecondsIcon2,
      @NonNull ImageView ivRightPressTwoSecondsJiantou, @NonNull ImageView leftHeadset,
      @NonNull LinearLayout linearLayout12, @NonNull ConstraintLayout linearLayout8,
      @NonNull ActivityHeadBlackBinding headBlackBinding, @NonNull ImageView rightHeadset,
      @NonNull TextView simpleModeTextView, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView8, @NonNull TextView tvClickOneTitle1,
      @NonNull TextView tvClickThreeTitle, @NonNull TextView tvClickTwoTitle,
      @NonNull TextView tvLeftClickOneTitle, @NonNull TextView tvLeftClickThreeTitle,
      @NonNull TextView tvLeftClickTwoTitle1, @NonNull TextView tvLeftClickTwoTitle2,
      @NonNull TextView tvLeftPressTwoSecondsTitle1,
      @NonNull TextView tvLeftPressTwoSecondsTitle2, @NonNull TextView tvPressTwoSecondsTitle,
      @NonNull TextView tvRightClickOneTitle, @NonNull TextView tvRightClickThreeTitle,
      @NonNull TextView tvRightClickTwoTitle1, @NonNull TextView tvRightClickTwoTitle2,
      @NonNull TextView tvRightPressTwoSecondsTitle1,
      @NonNull TextView tvRightPressTwoSecondsTitle2, @NonNull View separatorView6,
      @NonNull View separatorView8) {
    // rootView arrives already cast to FrameLayout by bind.
    this.rootLayout = rootView;
    this.clBg1 = clBg1;
    this.clBg2 = clBg2;
    this.clBg3 = clBg3;
    this.clBg4 = clBg4;
    this.clClickOneBg2 = clClickOneBg2;
    this.clClickOneBg3 = clClickOneBg3;
    this.clClickThreeBg1 = clClickThreeBg1;
    this.clClickThreeBg2 = clClickThreeBg2;
    this.complexModeTextView = complexModeTextView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.ivClickOneIcon1 = ivClickOneIcon1;
    this.ivClickThreeIcon = ivClickThreeIcon;
    this.ivClickTwoIcon = ivClickTwoIcon;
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
    this.linearLayout8 = linearLayout8;
    this.headBlackBinding = headBlackBinding;
    this.rightHeadset = rightHeadset;
    this.simpleModeTextView = simpleModeTextView;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView8 = textView8;
    this.tvClickOneTitle1 = tvClickOneTitle1;
    this.tvClickThreeTitle = tvClickThreeTitle;
    this.tvClickTwoTitle = tvClickTwoTitle;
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
    this.separatorView6 = separatorView6;
    this.separatorView8 = separatorView8;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root class
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the root's own layout attributes are not turned into LayoutParams by a
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityF041CustomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * then called on it.
   */
  @NonNull
  public static ActivityF041CustomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from the
    // layout's attributes; attachToRoot is false here so that attaching, when asked for, goes
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_f041_custom_btn, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root has already been added to
      // parent.
      parent.addView(root);
    }
    // bind does every lookup; inflate itself never touches individual views.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one just inflated here, as long as it holds every required ID
   * and its root is a FrameLayout; otherwise it throws instead of returning null.
   */
  @NonNull
  public static ActivityF041CustomBtnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is the single exit for all failures: each check writes its ID into id
    // before the lookup, so when a null breaks out of missingId the variable still names the view
    // that failed. With cl_bg1 present and both cl_bg2 and cl_bg3 absent, id ends as R.id.cl_bg2
    // and cl_bg3 is never searched.
    missingId: {
      id = R.id.cl_bg1;
      // findViewById checks rootView itself and then its descendants, returning the first match,
      // so an ID used twice in the tree binds whichever view the search reaches first.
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

      // Each result is assigned to its declared type, so a view with the right ID but an
      // incompatible class fails with a ClassCastException here, not with the missing-view
      // exception at the end.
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

      // The iv_ lookups run unsided first, then left, then right, following the alphabetical ID
      // order, so a missing right icon is reported only when every left icon exists.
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

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      ConstraintLayout linearLayout8 = rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // navigation is fetched as a plain View because it is handed on whole to
      // ActivityHeadBlackBinding.bind instead of being stored.
      id = R.id.navigation;
      View headBlackView = rootView.findViewById(id);
      if (headBlackView == null) {
        break missingId;
      }
      // The nested bind runs only after navigation is known to be non-null; how views missing
      // inside navigation are reported is decided by ActivityHeadBlackBinding, not by the
      // missingId block here.
      ActivityHeadBlackBinding headBlackBinding = ActivityHeadBlackBinding.bind(headBlackView);

      // If a later lookup such as right_headset fails, the nested binding just created is dropped
      // along with every other view found so far.
      id = R.id.right_headset;
      ImageView rightHeadset = rootView.findViewById(id);
      if (rightHeadset == null) {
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

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // The tv_ lookups follow the same pattern as the iv_ ones: unsided click titles, then left
      // titles, the single unsided press title, then right titles.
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

      // view6 and view8 are the last IDs checked, so a missing separator is reported only after
      // every earlier view has been found.
      id = R.id.view6;
      View separatorView6 = rootView.findViewById(id);
      if (separatorView6 == null) {
        break missingId;
      }

      id = R.id.view8;
      View separatorView8 = rootView.findViewById(id);
      if (separatorView8 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root class
      // throws a ClassCastException here, after all lookups have succeeded. Arguments must follow
      // the constructor's parameter order exactly, and many neighbours share a type, so swapping
      // two ImageViews or TextViews would still compile but fill the wrong fields.
      return new ActivityF041CustomBtnBinding((FrameLayout) rootView, clBg1, clBg2, clBg3, clBg4,
          clClickOneBg2, clClickOneBg3, clClickThreeBg1, clClickThreeBg2, complexModeTextView,
          constraintLayout, constraintLayout2, constraintLayout5, constraintLayout6, imageView13,
          imageView14, ivClickOneIcon1, ivClickThreeIcon, ivClickTwoIcon, ivLeftClickOneIcon,
          ivLeftClickThreeIcon, ivLeftClickTwoIcon1, ivLeftClickTwoIcon2, ivLeftClickTwoIcon3,
          ivLeftClickTwoIcon4, ivLeftPressTwoSecondsIcon, ivLeftPressTwoSecondsIcon1,
          ivLeftPressTwoSecondsIcon2, ivLeftPressTwoSecondsJiantou, ivRightClickOneIcon,
          ivRightClickThreeIcon, ivRightClickTwoIcon1, ivRightClickTwoIcon2, ivRightClickTwoIcon3,
          ivRightClickTwoIcon4, ivRightPressTwoSecondsIcon1, ivRightPressTwoSecondsIcon2,
          ivRightPressTwoSecondsJiantou, leftHeadset, linearLayout12, linearLayout8, headBlackBinding,
          rightHeadset, simpleModeTextView, textView13, textView14, textView15, textView16, textView17,
          textView8, tvClickOneTitle1, tvClickThreeTitle, tvClickTwoTitle, tvLeftClickOneTitle,
          tvLeftClickThreeTitle, tvLeftClickTwoTitle1, tvLeftClickTwoTitle2,
          tvLeftPressTwoSecondsTitle1, tvLeftPressTwoSecondsTitle2, tvPressTwoSecondsTitle,
          tvRightClickOneTitle, tvRightClickThreeTitle, tvRightClickTwoTitle1, tvRightClickTwoTitle2,
          tvRightPressTwoSecondsTitle1, tvRightPressTwoSecondsTitle2, separatorView6, separatorView8);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into the full package:type/entry name, ending in id/cl_bg2 for the earlier example.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly bound object; the message carries the resource name, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
