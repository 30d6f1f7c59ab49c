/*
 * Holds typed references to the views of the activity_f39_custom_btn layout, so callers can reach
 * them without their own lookups. A caller gets an instance from one of the two inflate methods,
 * which build the layout from R.layout.activity_f39_custom_btn, or from bind when the view tree
 * already exists; both inflate paths end in bind. bind looks up each of the 36 required views by
 * ID under the given root and passes them, with the root cast to FrameLayout, to the private
 * constructor, so every public field is non-null once an instance exists. The tree is read only at
 * bind time; views swapped into the tree later are not reflected in the fields.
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
 * Implements ViewBinding so generic code can reach the layout root through getRoot; the fields
 * below are public and final and are set once, in the constructor.
 */
public final class ActivityF39CustomBtnBinding implements ViewBinding {
  /**
   * The view bind was given, kept private and exposed only through getRoot as a FrameLayout, which
   * relies on the cast in bind having succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Standalone text view with ID exchange_textView, not part of any left or right group.
   */
  @NonNull
  public final TextView exchangeTextView;

  /**
   * Start of the left_click_one group: two image views, a LinearLayout and a text view, the
   * four-view pattern that every left and right click and press-two-seconds group repeats.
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
   * Single image view with ID left_headset, outside the four-view groups; rightHeadset below
   * mirrors it.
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

  /**
   * Right-side groups mirror the left ones field for field, with right_ IDs in place of left_
   * ones.
   */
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
   * Last field and last lookup in bind, with ID save_textView.
   */
  @NonNull
  public final TextView saveTextView;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   * The parameter order follows the field order and must match the argument list at the end of
   * bind; many parameters share a type, so a swapped pair would still compile and silently bind
   * the wrong views.
   */
  private ActivityF39CustomBtnBinding(@NonNull FrameLayout rootView,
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
      @NonNull LinearLayout rightClickThreeLinearLayout,
      @NonNull TextView rightClickThreeTextView, @NonNull ImageView rightClickTwoImageView1,
      @NonNull ImageView rightClickTwoImageView2, @NonNull LinearLayout rightClickTwoLinearLayout,
      @NonNull TextView rightClickTwoTextView, @NonNull ImageView rightHeadset,
      @NonNull ImageView rightPressTwoSecondsImageView1,
      @NonNull ImageView rightPressTwoSecondsImageView2,
      @NonNull LinearLayout rightPressTwoSecondsLinearLayout,
      @NonNull TextView rightPressTwoSecondsTextView, @NonNull TextView saveTextView) {
    // Plain reference copies: the binding holds the same view objects that live in the tree, so
    // changes made through these fields show on screen.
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the very object bind received, so when the binding came from inflate it is the top
    // of the freshly inflated tree.
    return rootView;
  }

  /**
   * Form with no parent: the layout root gets no layout params from a container and nothing is
   * attached, so the caller must place getRoot() into a window or view group itself.
   */
  @NonNull
  public static ActivityF39CustomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is then called
   * directly.
   */
  @NonNull
  public static ActivityF39CustomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout's own root rather
    // than parent; passing parent still lets the inflater build layout params suited to it, and
    // attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_f39_custom_btn, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root as the layout root, which bind needs for its FrameLayout
      // cast and its ID lookups.
      parent.addView(root);
    }
    // If bind throws here while attachToParent was true, root has already been added to parent and
    // stays there.
    return bind(root);
  }

  /**
   * rootView must be the top of an activity_f39_custom_btn tree, or any view whose subtree holds
   * all 36 IDs; findViewById also matches the root itself. Throws NullPointerException when a
   * lookup fails, and ClassCastException when every lookup succeeds but rootView is not a
   * FrameLayout.
   */
  @NonNull
  public static ActivityF39CustomBtnBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID just tried,
    // skipping the return and falling through to the throw below. Reaching the end of the block
    // always returns, so the code after it runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order, so with several views absent only the first is named; if
      // left_headset and save_textView were both missing, the message names left_headset, because
      // it is checked earlier.
      id = R.id.exchange_textView;
      // findViewById returns the first match in traversal order, so if the layout reused an ID,
      // the view found first is the one bound.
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

      // A null here reports left_headset, the only left-side lookup outside the four-view groups.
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

      // Right-side lookups follow in the same order as the left ones.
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

      // Passing this check means all 36 views were found and the block returns.
      id = R.id.save_textView;
      TextView saveTextView = rootView.findViewById(id);
      if (saveTextView == null) {
        break missingId;
      }

      // The cast is the only check on the root's type; it runs after every lookup, so a missing
      // view is reported before a wrong root type.
      return new ActivityF39CustomBtnBinding((FrameLayout) rootView, exchangeTextView,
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
    // getResourceName gives the full name in package:type/entry form, ending in id/left_headset
    // for the example above, which makes the message readable; it throws
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is the only way a missing view reaches the caller; no binding is returned and
    // no partially filled instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
