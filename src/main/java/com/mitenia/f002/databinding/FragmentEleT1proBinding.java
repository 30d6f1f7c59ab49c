/*
 * Gives typed access to the views of the fragment_ele_t1pro layout, using the same IDs and field
 * set as the lite binding. Callers either inflate the layout through an inflate method or pass an
 * existing tree to bind, and both routes finish in bind. bind looks up each view by ID, then
 * passes them all to the private constructor, which sets each final field once. If any view is
 * absent, bind throws a NullPointerException naming that ID instead of returning a partly filled
 * binding.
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
 * The private constructor means bind is the only way to get an instance, so every field seen by a
 * caller is non-null.
 */
public final class FragmentEleT1proBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed FractionTranslateLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Every public field is set once from the lookup of the R.id with the matching name and stays
   * fixed for the life of the binding.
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
   * Called only from bind, after all lookups have succeeded. Its parameter order has to match that
   * call, because several parameters share a type and a swap would still compile.
   */
  private FragmentEleT1proBinding(@NonNull FractionTranslateLayout rootView,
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
   * Hands back the same view given to bind, typed as FractionTranslateLayout.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's layout params are not resolved against a parent;
   * delegates with null and false.
   */
  @NonNull
  public static FragmentEleT1proBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEleT1proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs, while parent still
    // supplies layout params. Attaching is done below, only if asked.
    View root = inflater.inflate(R.layout.fragment_ele_t1pro, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEleT1proBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds that view's ID for the
    // error message.
    int id;
    // A null result breaks out of this labeled block and skips the return, so the code after the
    // block runs only on failure.
    missingId: {
      // Views are searched in field order, and the first miss ends the search. For example, if
      // tv_no_elc is the only missing view, all eighteen earlier lookups pass and id is left as
      // R.id.tv_no_elc.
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

      // The cast throws ClassCastException unless rootView is a FractionTranslateLayout, so the
      // caller must pass this layout's root, not a nested view.
      return new FragmentEleT1proBinding((FractionTranslateLayout) rootView, avElc, backFrameLayout,
          backLinearLayoutXs, boxElectricityTextViewXs, boxElectricityViewXs, boxViewXs,
          leftBackViewXs, leftElectricityTextViewXs, leftElectricityViewXs, leftWearImageVXs,
          leftWearTextViewXs, llTwoFive, rightBackViewXs, rightElectricityTextViewXs,
          rightElectricityViewXs, rightWearImageVXs, rightWearTextViewXs, tvNoElc);
    }
    // getResourceName expands the int ID to package:id/entry form, so the message ends in text
    // such as id/right_wear_textView_xs rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
