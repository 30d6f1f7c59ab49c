/*
 * Gives typed, final access to the views of the activity_f041_custom_btn_guide1 layout, so callers
 * need not call findViewById themselves. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up the required views under that root in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Otherwise it hands the found views to
 * the private constructor. The view with ID navigation is wrapped in an ActivityHeadBlackBinding
 * instead of being kept as a raw view, bind casts the root to FrameLayout, and no field is
 * reassigned after construction.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityF041CustomBtnGuide1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it holds the same view that bind received,
   * after bind has cast it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Filled by bind from R.id.cl_bg1; bg2Layout to bg4Layout follow the same pattern with
   * R.id.cl_bg2 to R.id.cl_bg4.
   */
  @NonNull
  public final ConstraintLayout bg1Layout;

  @NonNull
  public final ConstraintLayout bg2Layout;

  @NonNull
  public final ConstraintLayout bg3Layout;

  @NonNull
  public final ConstraintLayout bg4Layout;

  /**
   * Filled from R.id.cl_click_one_bg2; the other clickOne and clickThree layout fields map to the
   * matching cl_click_ IDs in the same way.
   */
  @NonNull
  public final ConstraintLayout clickOneBg2Layout;

  @NonNull
  public final ConstraintLayout clickOneBg3Layout;

  @NonNull
  public final ConstraintLayout clickThreeBg1Layout;

  @NonNull
  public final ConstraintLayout clickThreeBg2Layout;

  /**
   * Filled from R.id.complex_mode_textView; simpleModeText further down comes from
   * R.id.simple_mode_textView.
   */
  @NonNull
  public final TextView complexModeText;

  /**
   * Field names here differ from the IDs: contentLayout comes from R.id.constraintLayout, and
   * contentLayout2, 5 and 6 come from constraintLayout2, 5 and 6, so search the layout by ID
   * rather than by field name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout contentLayout2;

  @NonNull
  public final ConstraintLayout contentLayout5;

  @NonNull
  public final ConstraintLayout contentLayout6;

  /**
   * Filled from R.id.imageView13; image14 likewise comes from R.id.imageView14.
   */
  @NonNull
  public final ImageView image13;

  @NonNull
  public final ImageView image14;

  /**
   * Icon fields come from IDs with an iv_ prefix, and title fields further down come from IDs with
   * a tv_ prefix, written in snake case; for example, clickOneIcon1 maps to
   * R.id.iv_click_one_icon1.
   */
  @NonNull
  public final ImageView clickOneIcon1;

  @NonNull
  public final ImageView clickThreeIcon;

  @NonNull
  public final ImageView clickTwoIcon;

  @NonNull
  public final ImageView leftClickOneIcon;

  @NonNull
  public final ImageView leftClickThreeIcon;

  @NonNull
  public final ImageView leftClickTwoIcon1;

  @NonNull
  public final ImageView leftClickTwoIcon2;

  @NonNull
  public final ImageView leftClickTwoIcon3;

  @NonNull
  public final ImageView leftClickTwoIcon4;

  @NonNull
  public final ImageView leftPressTwoSecondsIcon;

  @NonNull
  public final ImageView leftPressTwoSecondsIcon1;

  @NonNull
  public final ImageView leftPressTwoSecondsIcon2;

  /**
   * Filled from R.id.iv_left_press_two_seconds_jiantou; rightPressTwoSecondsArrow maps to
   * R.id.iv_right_press_two_seconds_jiantou in the same way.
   */
  @NonNull
  public final ImageView leftPressTwoSecondsArrow;

  @NonNull
  public final ImageView rightClickOneIcon;

  @NonNull
  public final ImageView rightClickThreeIcon;

  @NonNull
  public final ImageView rightClickTwoIcon1;

  @NonNull
  public final ImageView rightClickTwoIcon2;

  @NonNull
  public final ImageView rightClickTwoIcon3;

  @NonNull
  public final ImageView rightClickTwoIcon4;

  @NonNull
  public final ImageView rightPressTwoSecondsIcon1;

  @NonNull
  public final ImageView rightPressTwoSecondsIcon2;

  @NonNull
  public final ImageView rightPressTwoSecondsArrow;

  /**
   * Filled from R.id.left_headset, while rightHeadsetIcon is taken from R.id.right_headset.
   */
  @NonNull
  public final ImageView leftHeadsetIcon;

  @NonNull
  public final LinearLayout linearLayout12;

  /**
   * Typed ConstraintLayout, while linearLayout12 above is a LinearLayout. The type must match the
   * class used for R.id.linearLayout8 in the layout, because bind casts the generic findViewById
   * result on assignment, and a mismatch throws ClassCastException there instead of yielding null.
   */
  @NonNull
  public final ConstraintLayout linearLayout8;

  /**
   * Holds a nested binding rather than a view: bind finds the view with ID navigation, passes it
   * to ActivityHeadBlackBinding.bind and stores the result here.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigationBar;

  @NonNull
  public final ImageView rightHeadsetIcon;

  @NonNull
  public final TextView simpleModeText;

  /**
   * The textN fields come from R.id.textView13 to R.id.textView17 and from R.id.textView8.
   */
  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView clickOneTitle1;

  @NonNull
  public final TextView clickThreeTitle;

  @NonNull
  public final TextView clickTwoTitle;

  @NonNull
  public final TextView leftClickOneTitle;

  @NonNull
  public final TextView leftClickThreeTitle;

  @NonNull
  public final TextView leftClickTwoTitle1;

  @NonNull
  public final TextView leftClickTwoTitle2;

  @NonNull
  public final TextView leftPressTwoSecondsTitle1;

  @NonNull
  public final TextView leftPressTwoSecondsTitle2;

  @NonNull
  public final TextView pressTwoSecondsTitle;

  @NonNull
  public final TextView rightClickOneTitle;

  @NonNull
  public final TextView rightClickThreeTitle;

  @NonNull
  public final TextView rightClickTwoTitle1;

  @NonNull
  public final TextView rightClickTwoTitle2;

  @NonNull
  public final TextView rightPressTwoSecondsTitle1;

  @NonNull
  public final TextView rightPressTwoSecondsTitle2;

  /**
   * A plain View reference taken from R.id.view6, as divider8 is from R.id.view8; because the type
   * is View, no narrower cast can fail for these two.
   */
  @NonNull
  public final View divider6;

  @NonNull
  public final View divider8;

  /**
   * Only bind calls this, after checking every lookup for null, so the constructor does no checks
   * of its own. Parameters are positional and many share a type. Adding or removing a view means
   * changing the field, this parameter list, the assignment and the argument list in bind at the
   * same position. Swapping two arguments of the same type still compiles and silently binds the
   * wrong view.
   */
  private ActivityF041CustomBtnGuide1Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bg1Layout, @NonNull ConstraintLayout bg2Layout,
      @NonNull ConstraintLayout bg3Layout, @NonNull ConstraintLayout bg4Layout,
      @NonNull ConstraintLayout clickOneBg2Layout, @NonNull ConstraintLayout clickOneBg3Layout,
      @NonNull ConstraintLayout clickThreeBg1Layout, @NonNull ConstraintLayout clickThreeBg2Layout,
      @NonNull TextView complexModeText, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout contentLayout2, @NonNull ConstraintLayout contentLayout5,
      @NonNull ConstraintLayout contentLayout6, @NonNull ImageView image13,
      @NonNull ImageView image14, @NonNull ImageView clickOneIcon1,
      @NonNull ImageView clickThreeIcon, @NonNull ImageView clickTwoIcon,
      @NonNull ImageView leftClickOneIcon, @NonNull ImageView leftClickThreeIcon,
      @NonNull ImageView leftClickTwoIcon1, @NonNull ImageView leftClickTwoIcon2,
      @NonNull ImageView leftClickTwoIcon3, @NonNull ImageView leftClickTwoIcon4,
      @NonNull ImageView leftPressTwoSecondsIcon, @NonNull ImageView leftPressTwoSecondsIcon1,
      @NonNull ImageView leftPressTwoSecondsIcon2, @NonNull ImageView leftPressTwoSecondsArrow,
      @NonNull ImageView rightClickOneIcon, @NonNull ImageView rightClickThreeIcon,
      @NonNull ImageView rightClickTwoIcon1, @NonNull ImageView rightClickTwoIcon2,
      @NonNull ImageView rightClickTwoIcon3, @NonNull ImageView rightClickTwoIcon4,
      @NonNull ImageView rightPressTwoSecondsIcon1, @NonNull ImageView rightPressTwoSecondsIcon2,
      @NonNull ImageView rightPressTwoSecondsArrow, @NonNull ImageView leftHeadsetIcon,
      @NonNull LinearLayout linearLayout12, @NonNull ConstraintLayout linearLayout8,
      @NonNull ActivityHeadBlackBinding navigationBar, @NonNull ImageView rightHeadsetIcon,
      @NonNull TextView simpleModeText, @NonNull TextView text13, @NonNull TextView text14,
      @NonNull TextView text15, @NonNull TextView text16, @NonNull TextView text17,
      @NonNull TextView text8, @NonNull TextView clickOneTitle1, @NonNull TextView clickThreeTitle,
      @NonNull TextView clickTwoTitle, @NonNull TextView leftClickOneTitle,
      @NonNull TextView leftClickThreeTitle, @NonNull TextView leftClickTwoTitle1,
      @NonNull TextView leftClickTwoTitle2, @NonNull TextView leftPressTwoSecondsTitle1,
      @NonNull TextView leftPressTwoSecondsTitle2, @NonNull TextView pressTwoSecondsTitle,
      @NonNull TextView rightClickOneTitle, @NonNull TextView rightClickThreeTitle,
      @NonNull TextView rightClickTwoTitle1, @NonNull TextView rightClickTwoTitle2,
      @NonNull TextView rightPressTwoSecondsTitle1, @NonNull TextView rightPressTwoSecondsTitle2,
      @NonNull View divider6, @NonNull View divider8) {
    // rootView arrives already cast to FrameLayout by bind, so this stores the layout root
    // unchanged.
    this.rootLayout = rootView;
    this.bg1Layout = bg1Layout;
    this.bg2Layout = bg2Layout;
    this.bg3Layout = bg3Layout;
    this.bg4Layout = bg4Layout;
    this.clickOneBg2Layout = clickOneBg2Layout;
    this.clickOneBg3Layout = clickOneBg3Layout;
    this.clickThreeBg1Layout = clickThreeBg1Layout;
    this.clickThreeBg2Layout = clickThreeBg2Layout;
    this.complexModeText = complexModeText;
    this.contentLayout = contentLayout;
    this.contentLayout2 = contentLayout2;
    this.contentLayout5 = contentLayout5;
    this.contentLayout6 = contentLayout6;
    this.image13 = image13;
    this.image14 = image14;
    this.clickOneIcon1 = clickOneIcon1;
    this.clickThreeIcon = clickThreeIcon;
    this.clickTwoIcon = clickTwoIcon;
    this.leftClickOneIcon = leftClickOneIcon;
    this.leftClickThreeIcon = leftClickThreeIcon;
    this.leftClickTwoIcon1 = leftClickTwoIcon1;
    this.leftClickTwoIcon2 = leftClickTwoIcon2;
    this.leftClickTwoIcon3 = leftClickTwoIcon3;
    this.leftClickTwoIcon4 = leftClickTwoIcon4;
    this.leftPressTwoSecondsIcon = leftPressTwoSecondsIcon;
    this.leftPressTwoSecondsIcon1 = leftPressTwoSecondsIcon1;
    this.leftPressTwoSecondsIcon2 = leftPressTwoSecondsIcon2;
    this.leftPressTwoSecondsArrow = leftPressTwoSecondsArrow;
    this.rightClickOneIcon = rightClickOneIcon;
    this.rightClickThreeIcon = rightClickThreeIcon;
    this.rightClickTwoIcon1 = rightClickTwoIcon1;
    this.rightClickTwoIcon2 = rightClickTwoIcon2;
    this.rightClickTwoIcon3 = rightClickTwoIcon3;
    this.rightClickTwoIcon4 = rightClickTwoIcon4;
    this.rightPressTwoSecondsIcon1 = rightPressTwoSecondsIcon1;
    this.rightPressTwoSecondsIcon2 = rightPressTwoSecondsIcon2;
    this.rightPressTwoSecondsArrow = rightPressTwoSecondsArrow;
    this.leftHeadsetIcon = leftHeadsetIcon;
    this.linearLayout12 = linearLayout12;
    this.linearLayout8 = linearLayout8;
    this.navigationBar = navigationBar;
    this.rightHeadsetIcon = rightHeadsetIcon;
    this.simpleModeText = simpleModeText;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text8 = text8;
    this.clickOneTitle1 = clickOneTitle1;
    this.clickThreeTitle = clickThreeTitle;
    this.clickTwoTitle = clickTwoTitle;
    this.leftClickOneTitle = leftClickOneTitle;
    this.leftClickThreeTitle = leftClickThreeTitle;
    this.leftClickTwoTitle1 = leftClickTwoTitle1;
    this.leftClickTwoTitle2 = leftClickTwoTitle2;
    this.leftPressTwoSecondsTitle1 = leftPressTwoSecondsTitle1;
    this.leftPressTwoSecondsTitle2 = leftPressTwoSecondsTitle2;
    this.pressTwoSecondsTitle = pressTwoSecondsTitle;
    this.rightClickOneTitle = rightClickOneTitle;
    this.rightClickThreeTitle = rightClickThreeTitle;
    this.rightClickTwoTitle1 = rightClickTwoTitle1;
    this.rightClickTwoTitle2 = rightClickTwoTitle2;
    this.rightPressTwoSecondsTitle1 = rightPressTwoSecondsTitle1;
    this.rightPressTwoSecondsTitle2 = rightPressTwoSecondsTitle2;
    this.divider6 = divider6;
    this.divider8 = divider8;
  }

  /**
   * The FrameLayout return type lets callers use FrameLayout methods on the root without a cast
   * while still satisfying ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent, the root gets no
   * layout parameters from one, so whatever later adds it to a container must supply them.
   */
  @NonNull
  public static ActivityF041CustomBtnGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is used
   * directly in parent.addView; with a null parent and true, this throws a NullPointerException
   * before bind runs.
   */
  @NonNull
  public static ActivityF041CustomBtnGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned View is the layout root
    // itself rather than parent. If parent is given, it still supplies the layout parameters for
    // that root. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_f041_custom_btn_guide1, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so the parent already holds the view even if bind then
      // throws for a missing ID.
      parent.addView(root);
    }
    // inflate does nothing beyond inflating and optionally attaching, so passing a view inflated
    // elsewhere to bind gives the same result.
    return bind(root);
  }

  /**
   * Lookups go through rootView.findViewById, which searches rootView and its descendants, so the
   * views may sit at any depth under the root. On success this returns a new binding; on the first
   * ID not found, it throws a NullPointerException naming that ID.
   */
  @NonNull
  public static ActivityF041CustomBtnGuide1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit: each break jumps past the return
    // to the code that builds the error message. Reaching the return inside the block means every
    // lookup succeeded, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so each call reports only one
      // missing ID. For example, if both cl_bg2 and view8 are absent, the message names cl_bg2 and
      // view8 is never checked. id is assigned before each lookup so it still holds the failing ID
      // at the break.
      id = R.id.cl_bg1;
      // findViewById is generic, so its result is cast to ConstraintLayout on assignment; a view
      // of another class under this ID throws ClassCastException here, which the null check below
      // cannot catch.
      ConstraintLayout bg1Layout = rootView.findViewById(id);
      if (bg1Layout == null) {
        break missingId;
      }

      id = R.id.cl_bg2;
      ConstraintLayout bg2Layout = rootView.findViewById(id);
      if (bg2Layout == null) {
        break missingId;
      }

      id = R.id.cl_bg3;
      ConstraintLayout bg3Layout = rootView.findViewById(id);
      if (bg3Layout == null) {
        break missingId;
      }

      id = R.id.cl_bg4;
      ConstraintLayout bg4Layout = rootView.findViewById(id);
      if (bg4Layout == null) {
        break missingId;
      }

      id = R.id.cl_click_one_bg2;
      ConstraintLayout clickOneBg2Layout = rootView.findViewById(id);
      if (clickOneBg2Layout == null) {
        break missingId;
      }

      id = R.id.cl_click_one_bg3;
      ConstraintLayout clickOneBg3Layout = rootView.findViewById(id);
      if (clickOneBg3Layout == null) {
        break missingId;
      }

      id = R.id.cl_click_three_bg1;
      ConstraintLayout clickThreeBg1Layout = rootView.findViewById(id);
      if (clickThreeBg1Layout == null) {
        break missingId;
      }

      id = R.id.cl_click_three_bg2;
      ConstraintLayout clickThreeBg2Layout = rootView.findViewById(id);
      if (clickThreeBg2Layout == null) {
        break missingId;
      }

      id = R.id.complex_mode_textView;
      TextView complexModeText = rootView.findViewById(id);
      if (complexModeText == null) {
        break missingId;
      }

      // From here the local names follow the field names rather than the IDs: constraintLayout
      // becomes contentLayout, and constraintLayout2, 5 and 6 become contentLayout2, 5 and 6.
      id = R.id.constraintLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout contentLayout2 = rootView.findViewById(id);
      if (contentLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout contentLayout5 = rootView.findViewById(id);
      if (contentLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout contentLayout6 = rootView.findViewById(id);
      if (contentLayout6 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView image13 = rootView.findViewById(id);
      if (image13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView image14 = rootView.findViewById(id);
      if (image14 == null) {
        break missingId;
      }

      id = R.id.iv_click_one_icon1;
      ImageView clickOneIcon1 = rootView.findViewById(id);
      if (clickOneIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_click_three_icon;
      ImageView clickThreeIcon = rootView.findViewById(id);
      if (clickThreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_click_two_icon;
      ImageView clickTwoIcon = rootView.findViewById(id);
      if (clickTwoIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_click_one_icon;
      ImageView leftClickOneIcon = rootView.findViewById(id);
      if (leftClickOneIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_click_three_icon;
      ImageView leftClickThreeIcon = rootView.findViewById(id);
      if (leftClickThreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_click_two_icon1;
      ImageView leftClickTwoIcon1 = rootView.findViewById(id);
      if (leftClickTwoIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_left_click_two_icon2;
      ImageView leftClickTwoIcon2 = rootView.findViewById(id);
      if (leftClickTwoIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_left_click_two_icon3;
      ImageView leftClickTwoIcon3 = rootView.findViewById(id);
      if (leftClickTwoIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_left_click_two_icon4;
      ImageView leftClickTwoIcon4 = rootView.findViewById(id);
      if (leftClickTwoIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_left_press_two_seconds_icon;
      ImageView leftPressTwoSecondsIcon = rootView.findViewById(id);
      if (leftPressTwoSecondsIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_press_two_seconds_icon1;
      ImageView leftPressTwoSecondsIcon1 = rootView.findViewById(id);
      if (leftPressTwoSecondsIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_left_press_two_seconds_icon2;
      ImageView leftPressTwoSecondsIcon2 = rootView.findViewById(id);
      if (leftPressTwoSecondsIcon2 == null) {
        break missingId;
      }

      // This image is stored as leftPressTwoSecondsArrow; the view at
      // R.id.iv_right_press_two_seconds_jiantou follows the same mapping further down.
      id = R.id.iv_left_press_two_seconds_jiantou;
      ImageView leftPressTwoSecondsArrow = rootView.findViewById(id);
      if (leftPressTwoSecondsArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_click_one_icon;
      ImageView rightClickOneIcon = rootView.findViewById(id);
      if (rightClickOneIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_click_three_icon;
      ImageView rightClickThreeIcon = rootView.findViewById(id);
      if (rightClickThreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_click_two_icon1;
      ImageView rightClickTwoIcon1 = rootView.findViewById(id);
      if (rightClickTwoIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_right_click_two_icon2;
      ImageView rightClickTwoIcon2 = rootView.findViewById(id);
      if (rightClickTwoIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_right_click_two_icon3;
      ImageView rightClickTwoIcon3 = rootView.findViewById(id);
      if (rightClickTwoIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_right_click_two_icon4;
      ImageView rightClickTwoIcon4 = rootView.findViewById(id);
      if (rightClickTwoIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_right_press_two_seconds_icon1;
      ImageView rightPressTwoSecondsIcon1 = rootView.findViewById(id);
      if (rightPressTwoSecondsIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_right_press_two_seconds_icon2;
      ImageView rightPressTwoSecondsIcon2 = rootView.findViewById(id);
      if (rightPressTwoSecondsIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_right_press_two_seconds_jiantou;
      ImageView rightPressTwoSecondsArrow = rootView.findViewById(id);
      if (rightPressTwoSecondsArrow == null) {
        break missingId;
      }

      id = R.id.left_headset;
      ImageView leftHeadsetIcon = rootView.findViewById(id);
      if (leftHeadsetIcon == null) {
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

      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built next.
      id = R.id.navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so this method never passes null to
      // ActivityHeadBlackBinding.bind. An exception thrown inside that call propagates directly
      // and does not go through the missingId message code below.
      ActivityHeadBlackBinding navigationBar = ActivityHeadBlackBinding.bind(navigation);

      // id is reassigned before this lookup, so a miss here reports right_headset rather than
      // navigation.
      id = R.id.right_headset;
      ImageView rightHeadsetIcon = rootView.findViewById(id);
      if (rightHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.simple_mode_textView;
      TextView simpleModeText = rootView.findViewById(id);
      if (simpleModeText == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView text13 = rootView.findViewById(id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView text14 = rootView.findViewById(id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView text15 = rootView.findViewById(id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView text16 = rootView.findViewById(id);
      if (text16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView text17 = rootView.findViewById(id);
      if (text17 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.tv_click_one_title1;
      TextView clickOneTitle1 = rootView.findViewById(id);
      if (clickOneTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_click_three_title;
      TextView clickThreeTitle = rootView.findViewById(id);
      if (clickThreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_click_two_title;
      TextView clickTwoTitle = rootView.findViewById(id);
      if (clickTwoTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_click_one_title;
      TextView leftClickOneTitle = rootView.findViewById(id);
      if (leftClickOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_click_three_title;
      TextView leftClickThreeTitle = rootView.findViewById(id);
      if (leftClickThreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_click_two_title1;
      TextView leftClickTwoTitle1 = rootView.findViewById(id);
      if (leftClickTwoTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_left_click_two_title2;
      TextView leftClickTwoTitle2 = rootView.findViewById(id);
      if (leftClickTwoTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_left_press_two_seconds_title1;
      TextView leftPressTwoSecondsTitle1 = rootView.findViewById(id);
      if (leftPressTwoSecondsTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_left_press_two_seconds_title2;
      TextView leftPressTwoSecondsTitle2 = rootView.findViewById(id);
      if (leftPressTwoSecondsTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_press_two_seconds_title;
      TextView pressTwoSecondsTitle = rootView.findViewById(id);
      if (pressTwoSecondsTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_click_one_title;
      TextView rightClickOneTitle = rootView.findViewById(id);
      if (rightClickOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_click_three_title;
      TextView rightClickThreeTitle = rootView.findViewById(id);
      if (rightClickThreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_click_two_title1;
      TextView rightClickTwoTitle1 = rootView.findViewById(id);
      if (rightClickTwoTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_right_click_two_title2;
      TextView rightClickTwoTitle2 = rootView.findViewById(id);
      if (rightClickTwoTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_right_press_two_seconds_title1;
      TextView rightPressTwoSecondsTitle1 = rootView.findViewById(id);
      if (rightPressTwoSecondsTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_right_press_two_seconds_title2;
      TextView rightPressTwoSecondsTitle2 = rootView.findViewById(id);
      if (rightPressTwoSecondsTitle2 == null) {
        break missingId;
      }

      // view6 and view8 are stored as divider6 and divider8; as plain View lookups they cannot
      // fail a cast, only the null check.
      id = R.id.view6;
      View divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.view8;
      View divider8 = rootView.findViewById(id);
      if (divider8 == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after every lookup, so a root of another class throws
      // ClassCastException only once all views have been found. The arguments must match the
      // constructor's parameter order exactly.
      return new ActivityF041CustomBtnGuide1Binding((FrameLayout) rootView, bg1Layout, bg2Layout,
          bg3Layout, bg4Layout, clickOneBg2Layout, clickOneBg3Layout, clickThreeBg1Layout,
          clickThreeBg2Layout, complexModeText, contentLayout, contentLayout2, contentLayout5,
          contentLayout6, image13, image14, clickOneIcon1, clickThreeIcon, clickTwoIcon,
          leftClickOneIcon, leftClickThreeIcon, leftClickTwoIcon1, leftClickTwoIcon2,
          leftClickTwoIcon3, leftClickTwoIcon4, leftPressTwoSecondsIcon, leftPressTwoSecondsIcon1,
          leftPressTwoSecondsIcon2, leftPressTwoSecondsArrow, rightClickOneIcon,
          rightClickThreeIcon, rightClickTwoIcon1, rightClickTwoIcon2, rightClickTwoIcon3,
          rightClickTwoIcon4, rightPressTwoSecondsIcon1, rightPressTwoSecondsIcon2,
          rightPressTwoSecondsArrow, leftHeadsetIcon, linearLayout12, linearLayout8, navigationBar,
          rightHeadsetIcon, simpleModeText, text13, text14, text15, text16, text17, text8,
          clickOneTitle1, clickThreeTitle, clickTwoTitle, leftClickOneTitle, leftClickThreeTitle,
          leftClickTwoTitle1, leftClickTwoTitle2, leftPressTwoSecondsTitle1, leftPressTwoSecondsTitle2,
          pressTwoSecondsTitle, rightClickOneTitle, rightClickThreeTitle, rightClickTwoTitle1,
          rightClickTwoTitle2, rightPressTwoSecondsTitle1, rightPressTwoSecondsTitle2, divider6,
          divider8);
    }
    // Reached only through a break, so id holds the last ID assigned, which is the one whose
    // lookup returned null. getResourceName turns that integer into its full resource name so the
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding, only this exception; if the first lookup fails, for
    // example, the message names cl_bg1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
