/*
 * Gives typed access to the views of the wear sensitivity layout, arranged as mirrored left and
 * right sets that each hold a LinearLayout, an FIILElectricityView, an ImageView and two
 * TextViews. The layout also has back and go-adjust text views and a nested header binding. Either
 * inflate overload builds the tree and passes its root to bind, which checks fifteen ids in a
 * fixed order and builds the holder only when all are found. getRoot returns that root.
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
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.FIILElectricityView;

/**
 * Fields are final and assigned once by the private constructor, so a binding never switches
 * trees; the left and right field sets mirror each other one to one.
 */
public final class ActivityFiilt1XswearSensitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout backLinearLayoutXs;

  @NonNull
  public final TextView goAdjust;

  /**
   * Holds the binding made from the include2 view, not the view, so its children are reached
   * through it.
   */
  @NonNull
  public final ActivityHeadBlackBinding include2;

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
  public final View view;

  /**
   * Private so only bind creates instances, after each of the fifteen views has been found
   * non-null.
   */
  private ActivityFiilt1XswearSensitivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView back, @NonNull LinearLayout backLinearLayoutXs, @NonNull TextView goAdjust,
      @NonNull ActivityHeadBlackBinding include2, @NonNull LinearLayout leftBackViewXs,
      @NonNull TextView leftElectricityTextViewXs,
      @NonNull FIILElectricityView leftElectricityViewXs, @NonNull ImageView leftWearImageVXs,
      @NonNull TextView leftWearTextViewXs, @NonNull LinearLayout rightBackViewXs,
      @NonNull TextView rightElectricityTextViewXs,
      @NonNull FIILElectricityView rightElectricityViewXs, @NonNull ImageView rightWearImageVXs,
      @NonNull TextView rightWearTextViewXs, @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.backLinearLayoutXs = backLinearLayoutXs;
    this.goAdjust = goAdjust;
    this.include2 = include2;
    this.leftBackViewXs = leftBackViewXs;
    this.leftElectricityTextViewXs = leftElectricityTextViewXs;
    this.leftElectricityViewXs = leftElectricityViewXs;
    this.leftWearImageVXs = leftWearImageVXs;
    this.leftWearTextViewXs = leftWearTextViewXs;
    this.rightBackViewXs = rightBackViewXs;
    this.rightElectricityTextViewXs = rightElectricityTextViewXs;
    this.rightElectricityViewXs = rightElectricityViewXs;
    this.rightWearImageVXs = rightWearImageVXs;
    this.rightWearTextViewXs = rightWearTextViewXs;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiilt1XswearSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiilt1XswearSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, since attaching would make it return parent instead
    // of the new root; parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.activity_fiilt1_xswear_sensitivity, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing all fifteen ids. The first missing one ends in
   * a NullPointerException naming it, and a root of another type fails the cast with a
   * ClassCastException.
   */
  @NonNull
  public static ActivityFiilt1XswearSensitivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // A break leaves id holding the id that just failed; for example, when back exists but
    // go_adjust does not, id is R.id.go_adjust on exit and no later lookup runs.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_linearLayout_xs;
      LinearLayout backLinearLayoutXs = rootView.findViewById(id);
      if (backLinearLayoutXs == null) {
        break missingId;
      }

      id = R.id.go_adjust;
      TextView goAdjust = rootView.findViewById(id);
      if (goAdjust == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // Built right after include2 is found, so the nested bind runs even if a later view is
      // missing.
      ActivityHeadBlackBinding binding_include2 = ActivityHeadBlackBinding.bind(include2);

      id = R.id.left_back_view_xs;
      LinearLayout leftBackViewXs = rootView.findViewById(id);
      if (leftBackViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_textView_xs;
      TextView leftElectricityTextViewXs = rootView.findViewById(id);
      if (leftElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_view_xs;
      // findViewById is generic, so its result is cast to FIILElectricityView on assignment. A
      // view of another class under this id throws a ClassCastException here rather than breaking
      // out.
      FIILElectricityView leftElectricityViewXs = rootView.findViewById(id);
      if (leftElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.left_wear_imageV_xs;
      ImageView leftWearImageVXs = rootView.findViewById(id);
      if (leftWearImageVXs == null) {
        break missingId;
      }

      id = R.id.left_wear_textView_xs;
      TextView leftWearTextViewXs = rootView.findViewById(id);
      if (leftWearTextViewXs == null) {
        break missingId;
      }

      id = R.id.right_back_view_xs;
      LinearLayout rightBackViewXs = rootView.findViewById(id);
      if (rightBackViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_textView_xs;
      TextView rightElectricityTextViewXs = rootView.findViewById(id);
      if (rightElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_view_xs;
      FIILElectricityView rightElectricityViewXs = rootView.findViewById(id);
      if (rightElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.right_wear_imageV_xs;
      ImageView rightWearImageVXs = rootView.findViewById(id);
      if (rightWearImageVXs == null) {
        break missingId;
      }

      id = R.id.right_wear_textView_xs;
      TextView rightWearTextViewXs = rootView.findViewById(id);
      if (rightWearTextViewXs == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so no argument is null.
      return new ActivityFiilt1XswearSensitivityBinding((ConstraintLayout) rootView, back,
          backLinearLayoutXs, goAdjust, binding_include2, leftBackViewXs, leftElectricityTextViewXs,
          leftElectricityViewXs, leftWearImageVXs, leftWearTextViewXs, rightBackViewXs,
          rightElectricityTextViewXs, rightElectricityViewXs, rightWearImageVXs,
          rightWearTextViewXs, view);
    }
    // getResourceName maps the numeric id to its full resource name, so the message ends like
    // "id/go_adjust" instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
