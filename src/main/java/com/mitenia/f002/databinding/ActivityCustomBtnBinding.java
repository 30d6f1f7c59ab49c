/*
 * Wraps the inflated activity_custom_btn layout and holds direct references to its child views, so
 * callers don't have to look each one up with findViewById. Data flows one way: one of the inflate
 * methods builds the view tree from the layout resource, then hands its root to bind. bind looks
 * up each required child by ID and passes all of them, with the root, to the private constructor.
 * The resulting object keeps no state beyond these final references, so one instance belongs to
 * exactly one inflated tree. A layout that lacks any required ID fails at bind time with a
 * NullPointerException instead of returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Exposes 36 public view fields plus the root. They form two mirrored sides, left and right. Each
 * side has four name groups (click one, click two, click three, press two seconds) of one
 * LinearLayout, one TextView and two ImageViews, plus one headset ImageView. Two TextViews,
 * exchange and save, sit outside the sides.
 */
public final class ActivityCustomBtnBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. Its type is FrameLayout because bind casts the
   * root to that class, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and non-null once construction finishes, because bind refuses to
   * build the object if any lookup returns null.
   */
  @NonNull
  public final TextView exchangeTextView;

  /**
   * The four fields sharing the leftClickOne prefix make up one group. The other seven groups
   * follow the same LinearLayout, TextView, ImageView1, ImageView2 pattern.
   */
  @NonNull
  public final ImageView leftClickOneImageView1;

  @NonNull
  public final ImageView leftClickOneImageView2;

  @NonNull
  public final LinearLayout leftClickOneLinearLayout;

  @NonNull
  public final TextView leftClickOneTextView;

  @NonNull
  public final ImageView leftClickThreeImageView1;

  @NonNull
  public final ImageView leftClickThreeImageView2;

  @NonNull
  public final LinearLayout leftClickThreeLinearLayout;

  @NonNull
  public final TextView leftClickThreeTextView;

  @NonNull
  public final ImageView leftClickTwoImageView1;

  @NonNull
  public final ImageView leftClickTwoImageView2;

  @NonNull
  public final LinearLayout leftClickTwoLinearLayout;

  @NonNull
  public final TextView leftClickTwoTextView;

  /**
   * Unlike the grouped views, the headset image has no matching LinearLayout or TextView. It is
   * looked up on its own.
   */
  @NonNull
  public final ImageView leftHeadset;

  @NonNull
  public final ImageView leftPressTwoSecondsImageView1;

  @NonNull
  public final ImageView leftPressTwoSecondsImageView2;

  @NonNull
  public final LinearLayout leftPressTwoSecondsLinearLayout;

  @NonNull
  public final TextView leftPressTwoSecondsTextView;

  @NonNull
  public final ImageView rightClickOneImageView1;

  @NonNull
  public final ImageView rightClickOneImageView2;

  @NonNull
  public final LinearLayout rightClickOneLinearLayout;

  @NonNull
  public final TextView rightClickOneTextView;

  @NonNull
  public final ImageView rightClickThreeImageView1;

  @NonNull
  public final ImageView rightClickThreeImageView2;

  @NonNull
  public final LinearLayout rightClickThreeLinearLayout;

  @NonNull
  public final TextView rightClickThreeTextView;

  @NonNull
  public final ImageView rightClickTwoImageView1;

  @NonNull
  public final ImageView rightClickTwoImageView2;

  @NonNull
  public final LinearLayout rightClickTwoLinearLayout;

  @NonNull
  public final TextView rightClickTwoTextView;

  /**
   * Mirrors leftHeadset for the right side and is looked up under its own ID, right_headset.
   */
  @NonNull
  public final ImageView rightHeadset;

  @NonNull
  public final ImageView rightPressTwoSecondsImageView1;

  @NonNull
  public final ImageView rightPressTwoSecondsImageView2;

  @NonNull
  public final LinearLayout rightPressTwoSecondsLinearLayout;

  @NonNull
  public final TextView rightPressTwoSecondsTextView;

  /**
   * Sits after every right-side field, matching the order of the constructor parameters and of the
   * lookups in bind.
   */
  @NonNull
  public final TextView saveTextView;

  /**
   * Private, so bind is the only path that creates an instance. Parameter order must match the
   * argument order in bind's final call exactly. Because many parameters share a type, a swapped
   * pair of ImageViews or TextViews would still compile but would store the wrong view in a field.
   */
  private ActivityCustomBtnBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exchangeTextView, @NonNull ImageView leftClickOneImageView1,
      @NonNull ImageView leftClickOneImageView2, @NonNull LinearLayout leftClickOneLinearLayout,
      @NonNull TextView leftClickOneTextView, @NonNull ImageView leftClickThreeImageView1,
      @NonNull ImageView leftClickThreeImageView2, @NonNull LinearLayout leftClickThreeLinearLayout,
      @NonNull TextView leftClickThreeTextView, @NonNull ImageView leftClickTwoImageView1,
      @NonNull ImageView leftClickTwoImageView2, @NonNull LinearLayout leftClickTwoLinearLayout,
      @NonNull TextView leftClickTwoTextView, @NonNull ImageView leftHeadset,
      @NonNull ImageView leftPressTwoSecondsImageView1,
      @NonNull ImageView leftPressTwoSecondsImageView2,
      @NonNull LinearLayout leftPressTwoSecondsLinearLayout,
      @NonNull TextView leftPressTwoSecondsTextView, @NonNull ImageView rightClickOneImageView1,
      @NonNull ImageView rightClickOneImageView2, @NonNull LinearLayout rightClickOneLinearLayout,
      @NonNull TextView rightClickOneTextView, @NonNull ImageView rightClickThreeImageView1,
      @NonNull ImageView rightClickThreeImageView2,
      @NonNull LinearLayout rightClickThreeLinearLayout, @NonNull TextView rightClickThreeTextView,
      @NonNull ImageView rightClickTwoImageView1, @NonNull ImageView rightClickTwoImageView2,
      @NonNull LinearLayout rightClickTwoLinearLayout, @NonNull TextView rightClickTwoTextView,
      @NonNull ImageView rightHeadset, @NonNull ImageView rightPressTwoSecondsImageView1,
      @NonNull ImageView rightPressTwoSecondsImageView2,
      @NonNull LinearLayout rightPressTwoSecondsLinearLayout,
      @NonNull TextView rightPressTwoSecondsTextView, @NonNull TextView saveTextView) {
    // Stores references only. The constructor does no lookups and no checks of its own; the
    // non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.exchangeTextView = exchangeTextView;
    this.leftClickOneImageView1 = leftClickOneImageView1;
    this.leftClickOneImageView2 = leftClickOneImageView2;
    this.leftClickOneLinearLayout = leftClickOneLinearLayout;
    this.leftClickOneTextView = leftClickOneTextView;
    this.leftClickThreeImageView1 = leftClickThreeImageView1;
    this.leftClickThreeImageView2 = leftClickThreeImageView2;
    this.leftClickThreeLinearLayout = leftClickThreeLinearLayout;
    this.leftClickThreeTextView = leftClickThreeTextView;
    this.leftClickTwoImageView1 = leftClickTwoImageView1;
    this.leftClickTwoImageView2 = leftClickTwoImageView2;
    this.leftClickTwoLinearLayout = leftClickTwoLinearLayout;
    this.leftClickTwoTextView = leftClickTwoTextView;
    this.leftHeadset = leftHeadset;
    this.leftPressTwoSecondsImageView1 = leftPressTwoSecondsImageView1;
    this.leftPressTwoSecondsImageView2 = leftPressTwoSecondsImageView2;
    this.leftPressTwoSecondsLinearLayout = leftPressTwoSecondsLinearLayout;
    this.leftPressTwoSecondsTextView = leftPressTwoSecondsTextView;
    this.rightClickOneImageView1 = rightClickOneImageView1;
    this.rightClickOneImageView2 = rightClickOneImageView2;
    this.rightClickOneLinearLayout = rightClickOneLinearLayout;
    this.rightClickOneTextView = rightClickOneTextView;
    this.rightClickThreeImageView1 = rightClickThreeImageView1;
    this.rightClickThreeImageView2 = rightClickThreeImageView2;
    this.rightClickThreeLinearLayout = rightClickThreeLinearLayout;
    this.rightClickThreeTextView = rightClickThreeTextView;
    this.rightClickTwoImageView1 = rightClickTwoImageView1;
    this.rightClickTwoImageView2 = rightClickTwoImageView2;
    this.rightClickTwoLinearLayout = rightClickTwoLinearLayout;
    this.rightClickTwoTextView = rightClickTwoTextView;
    this.rightHeadset = rightHeadset;
    this.rightPressTwoSecondsImageView1 = rightPressTwoSecondsImageView1;
    this.rightPressTwoSecondsImageView2 = rightPressTwoSecondsImageView2;
    this.rightPressTwoSecondsLinearLayout = rightPressTwoSecondsLinearLayout;
    this.rightPressTwoSecondsTextView = rightPressTwoSecondsTextView;
    this.saveTextView = saveTextView;
  }

  /**
   * Satisfies the ViewBinding contract, returning the same FrameLayout instance that bind received
   * as rootView. An activity can pass it to setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent yet, for example before calling setContentView
   * with getRoot().
   */
  @NonNull
  public static ActivityCustomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent together with false means the root view is neither given parent-based
    // layout parameters nor attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView
   * without checking it. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityCustomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. LayoutInflater then returns the layout's own
    // root instead of the parent. The parent, when given, is still used to build matching layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.activity_custom_btn, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own FrameLayout. If
    // the inflater attached the view itself, it would return the parent, and bind would then
    // search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as the exception thrown by bind. If attachToParent was true,
    // the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Also usable on its own for a view tree that was inflated elsewhere. The view passed in must be
   * a FrameLayout containing every required ID somewhere in its subtree, since findViewById
   * searches descendants.
   */
  @NonNull
  public static ActivityCustomBtnBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing leaves the block
    // with its ID, which is then reported.
    int id;
    // The labelled block lets every failed check jump to the same error path with a single break.
    // Code after the block runs only when a lookup has failed, because the successful path returns
    // from inside it.
    missingId: {
      // The id variable is reassigned before every lookup so that, on a break, it still holds the
      // ID that failed. For example, if left_headset were absent, the thirteen earlier lookups
      // succeed, id becomes R.id.left_headset, the lookup returns null, and the break exits with
      // that value.
      id = R.id.exchange_textView;
      TextView exchangeTextView = rootView.findViewById(id);
      if (exchangeTextView == null) {
        break missingId;
      }

      id = R.id.left_click_one_imageView1;
      ImageView leftClickOneImageView1 = rootView.findViewById(id);
      if (leftClickOneImageView1 == null) {
        break missingId;
      }

      id = R.id.left_click_one_imageView2;
      ImageView leftClickOneImageView2 = rootView.findViewById(id);
      if (leftClickOneImageView2 == null) {
        break missingId;
      }

      id = R.id.left_click_one_linearLayout;
      LinearLayout leftClickOneLinearLayout = rootView.findViewById(id);
      if (leftClickOneLinearLayout == null) {
        break missingId;
      }

      id = R.id.left_click_one_textView;
      TextView leftClickOneTextView = rootView.findViewById(id);
      if (leftClickOneTextView == null) {
        break missingId;
      }

      id = R.id.left_click_three_imageView1;
      ImageView leftClickThreeImageView1 = rootView.findViewById(id);
      if (leftClickThreeImageView1 == null) {
        break missingId;
      }

      id = R.id.left_click_three_imageView2;
      ImageView leftClickThreeImageView2 = rootView.findViewById(id);
      if (leftClickThreeImageView2 == null) {
        break missingId;
      }

      id = R.id.left_click_three_linearLayout;
      LinearLayout leftClickThreeLinearLayout = rootView.findViewById(id);
      if (leftClickThreeLinearLayout == null) {
        break missingId;
      }

      id = R.id.left_click_three_textView;
      TextView leftClickThreeTextView = rootView.findViewById(id);
      if (leftClickThreeTextView == null) {
        break missingId;
      }

      id = R.id.left_click_two_imageView1;
      ImageView leftClickTwoImageView1 = rootView.findViewById(id);
      if (leftClickTwoImageView1 == null) {
        break missingId;
      }

      id = R.id.left_click_two_imageView2;
      ImageView leftClickTwoImageView2 = rootView.findViewById(id);
      if (leftClickTwoImageView2 == null) {
        break missingId;
      }

      id = R.id.left_click_two_linearLayout;
      LinearLayout leftClickTwoLinearLayout = rootView.findViewById(id);
      if (leftClickTwoLinearLayout == null) {
        break missingId;
      }

      id = R.id.left_click_two_textView;
      TextView leftClickTwoTextView = rootView.findViewById(id);
      if (leftClickTwoTextView == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor parameters: exchange first, then the
      // left-side groups, the left headset, the right-side groups, and finally save.
      id = R.id.left_headset;
      ImageView leftHeadset = rootView.findViewById(id);
      if (leftHeadset == null) {
        break missingId;
      }

      id = R.id.left_press_two_seconds_imageView1;
      ImageView leftPressTwoSecondsImageView1 = rootView.findViewById(id);
      if (leftPressTwoSecondsImageView1 == null) {
        break missingId;
      }

      id = R.id.left_press_two_seconds_imageView2;
      ImageView leftPressTwoSecondsImageView2 = rootView.findViewById(id);
      if (leftPressTwoSecondsImageView2 == null) {
        break missingId;
      }

      id = R.id.left_press_two_seconds_linearLayout;
      LinearLayout leftPressTwoSecondsLinearLayout = rootView.findViewById(id);
      if (leftPressTwoSecondsLinearLayout == null) {
        break missingId;
      }

      id = R.id.left_press_two_seconds_textView;
      TextView leftPressTwoSecondsTextView = rootView.findViewById(id);
      if (leftPressTwoSecondsTextView == null) {
        break missingId;
      }

      // The right side is checked only after every left-side view has been found. A layout missing
      // views on both sides therefore reports the left one, since only the first missing ID is
      // ever reported.
      id = R.id.right_click_one_imageView1;
      ImageView rightClickOneImageView1 = rootView.findViewById(id);
      if (rightClickOneImageView1 == null) {
        break missingId;
      }

      id = R.id.right_click_one_imageView2;
      ImageView rightClickOneImageView2 = rootView.findViewById(id);
      if (rightClickOneImageView2 == null) {
        break missingId;
      }

      id = R.id.right_click_one_linearLayout;
      LinearLayout rightClickOneLinearLayout = rootView.findViewById(id);
      if (rightClickOneLinearLayout == null) {
        break missingId;
      }

      id = R.id.right_click_one_textView;
      TextView rightClickOneTextView = rootView.findViewById(id);
      if (rightClickOneTextView == null) {
        break missingId;
      }

      id = R.id.right_click_three_imageView1;
      ImageView rightClickThreeImageView1 = rootView.findViewById(id);
      if (rightClickThreeImageView1 == null) {
        break missingId;
      }

      id = R.id.right_click_three_imageView2;
      ImageView rightClickThreeImageView2 = rootView.findViewById(id);
      if (rightClickThreeImageView2 == null) {
        break missingId;
      }

      id = R.id.right_click_three_linearLayout;
      LinearLayout rightClickThreeLinearLayout = rootView.findViewById(id);
      if (rightClickThreeLinearLayout == null) {
        break missingId;
      }

      id = R.id.right_click_three_textView;
      TextView rightClickThreeTextView = rootView.findViewById(id);
      if (rightClickThreeTextView == null) {
        break missingId;
      }

      id = R.id.right_click_two_imageView1;
      ImageView rightClickTwoImageView1 = rootView.findViewById(id);
      if (rightClickTwoImageView1 == null) {
        break missingId;
      }

      id = R.id.right_click_two_imageView2;
      ImageView rightClickTwoImageView2 = rootView.findViewById(id);
      if (rightClickTwoImageView2 == null) {
        break missingId;
      }

      id = R.id.right_click_two_linearLayout;
      LinearLayout rightClickTwoLinearLayout = rootView.findViewById(id);
      if (rightClickTwoLinearLayout == null) {
        break missingId;
      }

      id = R.id.right_click_two_textView;
      TextView rightClickTwoTextView = rootView.findViewById(id);
      if (rightClickTwoTextView == null) {
        break missingId;
      }

      id = R.id.right_headset;
      ImageView rightHeadset = rootView.findViewById(id);
      if (rightHeadset == null) {
        break missingId;
      }

      id = R.id.right_press_two_seconds_imageView1;
      ImageView rightPressTwoSecondsImageView1 = rootView.findViewById(id);
      if (rightPressTwoSecondsImageView1 == null) {
        break missingId;
      }

      id = R.id.right_press_two_seconds_imageView2;
      ImageView rightPressTwoSecondsImageView2 = rootView.findViewById(id);
      if (rightPressTwoSecondsImageView2 == null) {
        break missingId;
      }

      id = R.id.right_press_two_seconds_linearLayout;
      LinearLayout rightPressTwoSecondsLinearLayout = rootView.findViewById(id);
      if (rightPressTwoSecondsLinearLayout == null) {
        break missingId;
      }

      id = R.id.right_press_two_seconds_textView;
      TextView rightPressTwoSecondsTextView = rootView.findViewById(id);
      if (rightPressTwoSecondsTextView == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every one of the 36
      // checks passed.
      id = R.id.save_textView;
      TextView saveTextView = rootView.findViewById(id);
      if (saveTextView == null) {
        break missingId;
      }

      // The cast to FrameLayout is not checked beforehand. A root of another ViewGroup type that
      // still contains all IDs would fail here with a ClassCastException rather than with the
      // missing-view message.
      return new ActivityCustomBtnBinding((FrameLayout) rootView, exchangeTextView,
          leftClickOneImageView1, leftClickOneImageView2, leftClickOneLinearLayout,
          leftClickOneTextView, leftClickThreeImageView1, leftClickThreeImageView2,
          leftClickThreeLinearLayout, leftClickThreeTextView, leftClickTwoImageView1,
          leftClickTwoImageView2, leftClickTwoLinearLayout, leftClickTwoTextView, leftHeadset,
          leftPressTwoSecondsImageView1, leftPressTwoSecondsImageView2,
          leftPressTwoSecondsLinearLayout, leftPressTwoSecondsTextView, rightClickOneImageView1,
          rightClickOneImageView2, rightClickOneLinearLayout, rightClickOneTextView,
          rightClickThreeImageView1, rightClickThreeImageView2, rightClickThreeLinearLayout,
          rightClickThreeTextView, rightClickTwoImageView1, rightClickTwoImageView2,
          rightClickTwoLinearLayout, rightClickTwoTextView, rightHeadset,
          rightPressTwoSecondsImageView1, rightPressTwoSecondsImageView2,
          rightPressTwoSecondsLinearLayout, rightPressTwoSecondsTextView, saveTextView);
    }
    // getResourceName gives the ID in package:type/entry form, such as a value ending in
    // id/left_headset, which is easier to trace in logs than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that callers see the same kind of failure a null view
    // reference would cause, but with the missing view named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
