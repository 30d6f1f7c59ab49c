/*
 * Wraps the inflated layout_activity_musicset layout in an object that holds typed references to
 * its root LinearLayout and 32 child views. inflate turns the layout resource into a view tree and
 * passes it to bind. bind looks up each child by id and stops at the first id it cannot find,
 * throwing with that id's resource name. Otherwise bind passes every reference to the private
 * constructor. Callers therefore get either a fully populated binding or an exception, never a
 * binding with null fields.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * All fields are final and assigned only in the constructor, so a binding keeps pointing at the
 * same view objects for its whole lifetime, even if those views are later removed from the tree.
 */
public final class LayoutActivityMusicsetBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is exposed through getRoot. bind casts it to LinearLayout,
   * so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These four FrameLayout fields, like every public view field below, are non-null only because
   * bind throws before construction when any of them is missing.
   */
  @NonNull
  public final FrameLayout flMoresetEight;

  @NonNull
  public final FrameLayout flMoresetNine;

  @NonNull
  public final FrameLayout flMoresetOne;

  @NonNull
  public final FrameLayout flMoresetZero;

  /**
   * Holds eight ImageView references. bind looks these up after the FrameLayouts, so if one of
   * these and a FrameLayout are both missing, the FrameLayout's id is the one reported.
   */
  @NonNull
  public final ImageView ivMoresetEightBtn;

  @NonNull
  public final ImageView ivMoresetFourArrow;

  @NonNull
  public final ImageView ivMoresetNineBtn;

  @NonNull
  public final ImageView ivMoresetOneBtn;

  @NonNull
  public final ImageView ivMoresetSixArrow;

  @NonNull
  public final ImageView ivMoresetThreeArrow;

  @NonNull
  public final ImageView ivMoresetTwoArrow;

  @NonNull
  public final ImageView ivMoresetZeroBtn;

  /**
   * Holds twelve RelativeLayout references, including rlMoresetElevent. Its lookup in bind uses
   * R.id.rl_moreset_elevent, so renaming that id in the layout means changing bind as well.
   */
  @NonNull
  public final RelativeLayout rlMoresetEight;

  @NonNull
  public final RelativeLayout rlMoresetElevent;

  @NonNull
  public final RelativeLayout rlMoresetFive;

  @NonNull
  public final RelativeLayout rlMoresetFour;

  @NonNull
  public final RelativeLayout rlMoresetNine;

  @NonNull
  public final RelativeLayout rlMoresetOne;

  @NonNull
  public final RelativeLayout rlMoresetSeven;

  @NonNull
  public final RelativeLayout rlMoresetSix;

  @NonNull
  public final RelativeLayout rlMoresetTen;

  @NonNull
  public final RelativeLayout rlMoresetThree;

  @NonNull
  public final RelativeLayout rlMoresetTwo;

  @NonNull
  public final RelativeLayout rlMoresetZero;

  /**
   * Holds eight TextView references, looked up last in bind. A binding that gets this far has
   * already found all 24 views above.
   */
  @NonNull
  public final TextView tvMoresetElevent;

  @NonNull
  public final TextView tvMoresetFive;

  @NonNull
  public final TextView tvMoresetFour;

  @NonNull
  public final TextView tvMoresetSeven;

  @NonNull
  public final TextView tvMoresetSix;

  @NonNull
  public final TextView tvMoresetTen;

  @NonNull
  public final TextView tvMoresetThree;

  @NonNull
  public final TextView tvMoresetTwo;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null. The parameter order must match bind's argument list exactly: many parameters
   * share a type, so a swap would compile silently and wire the wrong view to a field.
   */
  private LayoutActivityMusicsetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMoresetEight, @NonNull FrameLayout flMoresetNine,
      @NonNull FrameLayout flMoresetOne, @NonNull FrameLayout flMoresetZero,
      @NonNull ImageView ivMoresetEightBtn, @NonNull ImageView ivMoresetFourArrow,
      @NonNull ImageView ivMoresetNineBtn, @NonNull ImageView ivMoresetOneBtn,
      @NonNull ImageView ivMoresetSixArrow, @NonNull ImageView ivMoresetThreeArrow,
      @NonNull ImageView ivMoresetTwoArrow, @NonNull ImageView ivMoresetZeroBtn,
      @NonNull RelativeLayout rlMoresetEight, @NonNull RelativeLayout rlMoresetElevent,
      @NonNull RelativeLayout rlMoresetFive, @NonNull RelativeLayout rlMoresetFour,
      @NonNull RelativeLayout rlMoresetNine, @NonNull RelativeLayout rlMoresetOne,
      @NonNull RelativeLayout rlMoresetSeven, @NonNull RelativeLayout rlMoresetSix,
      @NonNull RelativeLayout rlMoresetTen, @NonNull RelativeLayout rlMoresetThree,
      @NonNull RelativeLayout rlMoresetTwo, @NonNull RelativeLayout rlMoresetZero,
      @NonNull TextView tvMoresetElevent, @NonNull TextView tvMoresetFive,
      @NonNull TextView tvMoresetFour, @NonNull TextView tvMoresetSeven,
      @NonNull TextView tvMoresetSix, @NonNull TextView tvMoresetTen,
      @NonNull TextView tvMoresetThree, @NonNull TextView tvMoresetTwo) {
    // Plain field stores with no copying or checks; each field refers to the same View object that
    // lives in the inflated tree.
    this.rootView = rootView;
    this.flMoresetEight = flMoresetEight;
    this.flMoresetNine = flMoresetNine;
    this.flMoresetOne = flMoresetOne;
    this.flMoresetZero = flMoresetZero;
    this.ivMoresetEightBtn = ivMoresetEightBtn;
    this.ivMoresetFourArrow = ivMoresetFourArrow;
    this.ivMoresetNineBtn = ivMoresetNineBtn;
    this.ivMoresetOneBtn = ivMoresetOneBtn;
    this.ivMoresetSixArrow = ivMoresetSixArrow;
    this.ivMoresetThreeArrow = ivMoresetThreeArrow;
    this.ivMoresetTwoArrow = ivMoresetTwoArrow;
    this.ivMoresetZeroBtn = ivMoresetZeroBtn;
    this.rlMoresetEight = rlMoresetEight;
    this.rlMoresetElevent = rlMoresetElevent;
    this.rlMoresetFive = rlMoresetFive;
    this.rlMoresetFour = rlMoresetFour;
    this.rlMoresetNine = rlMoresetNine;
    this.rlMoresetOne = rlMoresetOne;
    this.rlMoresetSeven = rlMoresetSeven;
    this.rlMoresetSix = rlMoresetSix;
    this.rlMoresetTen = rlMoresetTen;
    this.rlMoresetThree = rlMoresetThree;
    this.rlMoresetTwo = rlMoresetTwo;
    this.rlMoresetZero = rlMoresetZero;
    this.tvMoresetElevent = tvMoresetElevent;
    this.tvMoresetFive = tvMoresetFive;
    this.tvMoresetFour = tvMoresetFour;
    this.tvMoresetSeven = tvMoresetSeven;
    this.tvMoresetSix = tvMoresetSix;
    this.tvMoresetTen = tvMoresetTen;
    this.tvMoresetThree = tvMoresetThree;
    this.tvMoresetTwo = tvMoresetTwo;
  }

  /**
   * Returns the LinearLayout that bind received. The return type is narrower than ViewBinding's
   * View, so callers can use it as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root is not attached to anything. The caller must
   * still add getRoot() to a hierarchy, for example through setContentView.
   */
  @NonNull
  public static LayoutActivityMusicsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it; a null
   * parent with true throws NullPointerException.
   */
  @NonNull
  public static LayoutActivityMusicsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself
    // rather than the parent. A non-null parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_activity_musicset, parent, false);
    // Attaching here rather than inside inflate keeps root pointing at the inflated layout, which
    // bind needs for its LinearLayout cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as an exception from bind, possibly after the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a LinearLayout containing
   * all 32 ids. findViewById searches the root and its descendants.
   */
  @NonNull
  public static LayoutActivityMusicsetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block used as a jump target. break missingId skips the constructor call and falls
    // through to the error code below, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in a fixed order: FrameLayouts, ImageViews, RelativeLayouts, then TextViews.
      // When several views are missing, only the earliest is reported; for example, if both
      // rl_moreset_two and tv_moreset_two are absent, the message names rl_moreset_two.
      id = R.id.fl_moreset_eight;
      // The result is cast to the declared type at assignment. A view with this id but of another
      // class fails with ClassCastException, not with the missing-view error.
      FrameLayout flMoresetEight = rootView.findViewById(id);
      if (flMoresetEight == null) {
        break missingId;
      }

      id = R.id.fl_moreset_nine;
      FrameLayout flMoresetNine = rootView.findViewById(id);
      if (flMoresetNine == null) {
        break missingId;
      }

      id = R.id.fl_moreset_one;
      FrameLayout flMoresetOne = rootView.findViewById(id);
      if (flMoresetOne == null) {
        break missingId;
      }

      id = R.id.fl_moreset_zero;
      FrameLayout flMoresetZero = rootView.findViewById(id);
      if (flMoresetZero == null) {
        break missingId;
      }

      id = R.id.iv_moreset_eight_btn;
      ImageView ivMoresetEightBtn = rootView.findViewById(id);
      if (ivMoresetEightBtn == null) {
        break missingId;
      }

      id = R.id.iv_moreset_four_arrow;
      ImageView ivMoresetFourArrow = rootView.findViewById(id);
      if (ivMoresetFourArrow == null) {
        break missingId;
      }

      id = R.id.iv_moreset_nine_btn;
      ImageView ivMoresetNineBtn = rootView.findViewById(id);
      if (ivMoresetNineBtn == null) {
        break missingId;
      }

      id = R.id.iv_moreset_one_btn;
      ImageView ivMoresetOneBtn = rootView.findViewById(id);
      if (ivMoresetOneBtn == null) {
        break missingId;
      }

      id = R.id.iv_moreset_six_arrow;
      ImageView ivMoresetSixArrow = rootView.findViewById(id);
      if (ivMoresetSixArrow == null) {
        break missingId;
      }

      id = R.id.iv_moreset_three_arrow;
      ImageView ivMoresetThreeArrow = rootView.findViewById(id);
      if (ivMoresetThreeArrow == null) {
        break missingId;
      }

      id = R.id.iv_moreset_two_arrow;
      ImageView ivMoresetTwoArrow = rootView.findViewById(id);
      if (ivMoresetTwoArrow == null) {
        break missingId;
      }

      id = R.id.iv_moreset_zero_btn;
      ImageView ivMoresetZeroBtn = rootView.findViewById(id);
      if (ivMoresetZeroBtn == null) {
        break missingId;
      }

      id = R.id.rl_moreset_eight;
      RelativeLayout rlMoresetEight = rootView.findViewById(id);
      if (rlMoresetEight == null) {
        break missingId;
      }

      id = R.id.rl_moreset_elevent;
      RelativeLayout rlMoresetElevent = rootView.findViewById(id);
      if (rlMoresetElevent == null) {
        break missingId;
      }

      id = R.id.rl_moreset_five;
      RelativeLayout rlMoresetFive = rootView.findViewById(id);
      if (rlMoresetFive == null) {
        break missingId;
      }

      id = R.id.rl_moreset_four;
      RelativeLayout rlMoresetFour = rootView.findViewById(id);
      if (rlMoresetFour == null) {
        break missingId;
      }

      id = R.id.rl_moreset_nine;
      RelativeLayout rlMoresetNine = rootView.findViewById(id);
      if (rlMoresetNine == null) {
        break missingId;
      }

      id = R.id.rl_moreset_one;
      RelativeLayout rlMoresetOne = rootView.findViewById(id);
      if (rlMoresetOne == null) {
        break missingId;
      }

      id = R.id.rl_moreset_seven;
      RelativeLayout rlMoresetSeven = rootView.findViewById(id);
      if (rlMoresetSeven == null) {
        break missingId;
      }

      id = R.id.rl_moreset_six;
      RelativeLayout rlMoresetSix = rootView.findViewById(id);
      if (rlMoresetSix == null) {
        break missingId;
      }

      id = R.id.rl_moreset_ten;
      RelativeLayout rlMoresetTen = rootView.findViewById(id);
      if (rlMoresetTen == null) {
        break missingId;
      }

      id = R.id.rl_moreset_three;
      RelativeLayout rlMoresetThree = rootView.findViewById(id);
      if (rlMoresetThree == null) {
        break missingId;
      }

      id = R.id.rl_moreset_two;
      RelativeLayout rlMoresetTwo = rootView.findViewById(id);
      if (rlMoresetTwo == null) {
        break missingId;
      }

      id = R.id.rl_moreset_zero;
      RelativeLayout rlMoresetZero = rootView.findViewById(id);
      if (rlMoresetZero == null) {
        break missingId;
      }

      id = R.id.tv_moreset_elevent;
      TextView tvMoresetElevent = rootView.findViewById(id);
      if (tvMoresetElevent == null) {
        break missingId;
      }

      id = R.id.tv_moreset_five;
      TextView tvMoresetFive = rootView.findViewById(id);
      if (tvMoresetFive == null) {
        break missingId;
      }

      id = R.id.tv_moreset_four;
      TextView tvMoresetFour = rootView.findViewById(id);
      if (tvMoresetFour == null) {
        break missingId;
      }

      id = R.id.tv_moreset_seven;
      TextView tvMoresetSeven = rootView.findViewById(id);
      if (tvMoresetSeven == null) {
        break missingId;
      }

      id = R.id.tv_moreset_six;
      TextView tvMoresetSix = rootView.findViewById(id);
      if (tvMoresetSix == null) {
        break missingId;
      }

      id = R.id.tv_moreset_ten;
      TextView tvMoresetTen = rootView.findViewById(id);
      if (tvMoresetTen == null) {
        break missingId;
      }

      id = R.id.tv_moreset_three;
      TextView tvMoresetThree = rootView.findViewById(id);
      if (tvMoresetThree == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every one of the 32 local references is non-null.
      id = R.id.tv_moreset_two;
      TextView tvMoresetTwo = rootView.findViewById(id);
      if (tvMoresetTwo == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The cast to LinearLayout throws
      // ClassCastException if the root is any other view type.
      return new LayoutActivityMusicsetBinding((LinearLayout) rootView, flMoresetEight,
          flMoresetNine, flMoresetOne, flMoresetZero, ivMoresetEightBtn, ivMoresetFourArrow,
          ivMoresetNineBtn, ivMoresetOneBtn, ivMoresetSixArrow, ivMoresetThreeArrow,
          ivMoresetTwoArrow, ivMoresetZeroBtn, rlMoresetEight, rlMoresetElevent, rlMoresetFive,
          rlMoresetFour, rlMoresetNine, rlMoresetOne, rlMoresetSeven, rlMoresetSix, rlMoresetTen,
          rlMoresetThree, rlMoresetTwo, rlMoresetZero, tvMoresetElevent, tvMoresetFive,
          tvMoresetFour, tvMoresetSeven, tvMoresetSix, tvMoresetTen, tvMoresetThree, tvMoresetTwo);
    }
    // getResourceName returns the full package:type/entry form. For example, if the first lookup
    // fails, the text ends in :id/fl_moreset_eight.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract on bind and on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
