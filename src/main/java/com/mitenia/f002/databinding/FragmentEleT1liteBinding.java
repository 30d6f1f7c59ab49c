/*
 * Gives typed access to the views of the fragment_ele_t1lite layout, so callers use fields instead
 * of repeated lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated tree to bind. Both paths end in bind, which looks up every view by
 * ID and hands them all to the private constructor. Every field is final and set once there, so
 * the binding reflects the tree exactly as it was when bound. A missing view makes bind throw a
 * NullPointerException that names the first absent ID.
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
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILElectricityView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Instances come only from bind, because the constructor is private, so a caller holding a binding
 * can rely on every field being non-null.
 */
public final class FragmentEleT1liteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is FractionTranslateLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Each public field holds the view found under the matching R.id when the binding was created,
   * and none is ever reassigned.
   */
  @NonNull
  public final ElcArcView avElc;

  @NonNull
  public final FrameLayout backFrameLayout;

  @NonNull
  public final LinearLayout backLinearLayoutXs;

  @NonNull
  public final TextView boxElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView boxElectricityViewXs;

  @NonNull
  public final LinearLayout boxViewXs;

  @NonNull
  public final LinearLayout leftBackViewXs;

  @NonNull
  public final TextView leftElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView leftElectricityViewXs;

  @NonNull
  public final ImageView leftWearImageVXs;

  @NonNull
  public final TextView leftWearTextViewXs;

  @NonNull
  public final LinearLayout llTwoFive;

  @NonNull
  public final LinearLayout rightBackViewXs;

  @NonNull
  public final TextView rightElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView rightElectricityViewXs;

  @NonNull
  public final ImageView rightWearImageVXs;

  @NonNull
  public final TextView rightWearTextViewXs;

  @NonNull
  public final TextView tvNoElc;

  /**
   * Only bind calls this, after every lookup has succeeded. Argument order must match that call,
   * because many parameters share a type and swapping two of them would still compile.
   */
  private FragmentEleT1liteBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
      @NonNull LinearLayout backLinearLayoutXs, @NonNull TextView boxElectricityTextViewXs,
      @NonNull FIILElectricityView boxElectricityViewXs, @NonNull LinearLayout boxViewXs,
      @NonNull LinearLayout leftBackViewXs, @NonNull TextView leftElectricityTextViewXs,
      @NonNull FIILElectricityView leftElectricityViewXs, @NonNull ImageView leftWearImageVXs,
      @NonNull TextView leftWearTextViewXs, @NonNull LinearLayout llTwoFive,
      @NonNull LinearLayout rightBackViewXs, @NonNull TextView rightElectricityTextViewXs,
      @NonNull FIILElectricityView rightElectricityViewXs, @NonNull ImageView rightWearImageVXs,
      @NonNull TextView rightWearTextViewXs, @NonNull TextView tvNoElc) {
    this.rootView = rootView;
    this.avElc = avElc;
    this.backFrameLayout = backFrameLayout;
    this.backLinearLayoutXs = backLinearLayoutXs;
    this.boxElectricityTextViewXs = boxElectricityTextViewXs;
    this.boxElectricityViewXs = boxElectricityViewXs;
    this.boxViewXs = boxViewXs;
    this.leftBackViewXs = leftBackViewXs;
    this.leftElectricityTextViewXs = leftElectricityTextViewXs;
    this.leftElectricityViewXs = leftElectricityViewXs;
    this.leftWearImageVXs = leftWearImageVXs;
    this.leftWearTextViewXs = leftWearTextViewXs;
    this.llTwoFive = llTwoFive;
    this.rightBackViewXs = rightBackViewXs;
    this.rightElectricityTextViewXs = rightElectricityTextViewXs;
    this.rightElectricityViewXs = rightElectricityViewXs;
    this.rightWearImageVXs = rightWearImageVXs;
    this.rightWearTextViewXs = rightWearTextViewXs;
    this.tvNoElc = tvNoElc;
  }

  /**
   * Returns the exact view bind received, already narrowed to FractionTranslateLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container; this is the same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentEleT1liteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEleT1liteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent,
    // which is what bind needs; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_ele_t1lite, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEleT1liteBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it names the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return; only when all
    // lookups succeed does control reach the constructor call.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if av_elc and
      // back_frameLayout are found but back_linearLayout_xs is not, id is left as
      // R.id.back_linearLayout_xs and the later views are never searched.
      id = R.id.av_elc;
      ElcArcView avElc = (ElcArcView) rootView.findViewById(id);
      if (avElc == null) {
        break missingId;
      }

      id = R.id.back_frameLayout;
      FrameLayout backFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (backFrameLayout == null) {
        break missingId;
      }

      id = R.id.back_linearLayout_xs;
      LinearLayout backLinearLayoutXs = (LinearLayout) rootView.findViewById(id);
      if (backLinearLayoutXs == null) {
        break missingId;
      }

      id = R.id.box_electricity_textView_xs;
      TextView boxElectricityTextViewXs = (TextView) rootView.findViewById(id);
      if (boxElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.box_electricity_view_xs;
      FIILElectricityView boxElectricityViewXs = (FIILElectricityView) rootView.findViewById(id);
      if (boxElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.box_view_xs;
      LinearLayout boxViewXs = (LinearLayout) rootView.findViewById(id);
      if (boxViewXs == null) {
        break missingId;
      }

      id = R.id.left_back_view_xs;
      LinearLayout leftBackViewXs = (LinearLayout) rootView.findViewById(id);
      if (leftBackViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_textView_xs;
      TextView leftElectricityTextViewXs = (TextView) rootView.findViewById(id);
      if (leftElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_view_xs;
      FIILElectricityView leftElectricityViewXs = (FIILElectricityView) rootView.findViewById(id);
      if (leftElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.left_wear_imageV_xs;
      ImageView leftWearImageVXs = (ImageView) rootView.findViewById(id);
      if (leftWearImageVXs == null) {
        break missingId;
      }

      id = R.id.left_wear_textView_xs;
      TextView leftWearTextViewXs = (TextView) rootView.findViewById(id);
      if (leftWearTextViewXs == null) {
        break missingId;
      }

      id = R.id.ll_two_five;
      LinearLayout llTwoFive = (LinearLayout) rootView.findViewById(id);
      if (llTwoFive == null) {
        break missingId;
      }

      id = R.id.right_back_view_xs;
      LinearLayout rightBackViewXs = (LinearLayout) rootView.findViewById(id);
      if (rightBackViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_textView_xs;
      TextView rightElectricityTextViewXs = (TextView) rootView.findViewById(id);
      if (rightElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_view_xs;
      FIILElectricityView rightElectricityViewXs = (FIILElectricityView) rootView.findViewById(id);
      if (rightElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.right_wear_imageV_xs;
      ImageView rightWearImageVXs = (ImageView) rootView.findViewById(id);
      if (rightWearImageVXs == null) {
        break missingId;
      }

      id = R.id.right_wear_textView_xs;
      TextView rightWearTextViewXs = (TextView) rootView.findViewById(id);
      if (rightWearTextViewXs == null) {
        break missingId;
      }

      id = R.id.tv_no_elc;
      TextView tvNoElc = (TextView) rootView.findViewById(id);
      if (tvNoElc == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FractionTranslateLayout, so bind
      // must receive this layout's root view, not one of its children.
      return new FragmentEleT1liteBinding((FractionTranslateLayout) rootView, avElc,
          backFrameLayout, backLinearLayoutXs, boxElectricityTextViewXs, boxElectricityViewXs,
          boxViewXs, leftBackViewXs, leftElectricityTextViewXs, leftElectricityViewXs,
          leftWearImageVXs, leftWearTextViewXs, llTwoFive, rightBackViewXs,
          rightElectricityTextViewXs, rightElectricityViewXs, rightWearImageVXs,
          rightWearTextViewXs, tvNoElc);
    }
    // Reached only after a break. getResourceName turns the int ID into its full name, in the form
    // package:id/entry, so the message ends in something like id/tv_no_elc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
