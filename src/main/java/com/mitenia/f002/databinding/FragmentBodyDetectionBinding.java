/*
 * Gives typed access to the views of the fragment_body_detection layout. The inflate methods
 * inflate that layout and pass the result to bind, while callers that already hold an inflated
 * root call bind directly. bind finds ten child views by id, five ImageViews and five
 * RelativeLayouts. It builds the object only when every one of them is found, and keeps them with
 * the FrameLayout root in final fields.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentBodyDetectionBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the supplied root to that class; getRoot hands back
   * this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFatigueTest;

  @NonNull
  public final ImageView ivMaximumRate;

  @NonNull
  public final ImageView ivRestingRate;

  @NonNull
  public final ImageView ivSensorRun;

  @NonNull
  public final ImageView ivSensorWalk;

  @NonNull
  public final RelativeLayout rlFatigueTest;

  @NonNull
  public final RelativeLayout rlMaximumRate;

  @NonNull
  public final RelativeLayout rlRestingRate;

  @NonNull
  public final RelativeLayout rlSensorRun;

  @NonNull
  public final RelativeLayout rlSensorWalk;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each child
   * view.
   */
  private FragmentBodyDetectionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFatigueTest, @NonNull ImageView ivMaximumRate,
      @NonNull ImageView ivRestingRate, @NonNull ImageView ivSensorRun,
      @NonNull ImageView ivSensorWalk, @NonNull RelativeLayout rlFatigueTest,
      @NonNull RelativeLayout rlMaximumRate, @NonNull RelativeLayout rlRestingRate,
      @NonNull RelativeLayout rlSensorRun, @NonNull RelativeLayout rlSensorWalk) {
    this.rootView = rootView;
    this.ivFatigueTest = ivFatigueTest;
    this.ivMaximumRate = ivMaximumRate;
    this.ivRestingRate = ivRestingRate;
    this.ivSensorRun = ivSensorRun;
    this.ivSensorWalk = ivSensorWalk;
    this.rlFatigueTest = rlFatigueTest;
    this.rlMaximumRate = rlMaximumRate;
    this.rlRestingRate = rlRestingRate;
    this.rlSensorRun = rlSensorRun;
    this.rlSensorWalk = rlSensorWalk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params, and
    // attaching happens once through addView below. A true attachToParent therefore needs a
    // non-null parent, because addView on null throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_body_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyDetectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, which is alphabetical by name, and stop at the first missing
      // view. For example, if iv_fatigue_test is found but iv_maximum_rate is not, id still holds
      // R.id.iv_maximum_rate at the break, and the eight later views are never searched.
      id = R.id.iv_fatigue_test;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // class makes the cast throw ClassCastException instead of the missing-view error.
      ImageView ivFatigueTest = (ImageView) rootView.findViewById(id);
      if (ivFatigueTest == null) {
        break missingId;
      }

      id = R.id.iv_maximum_rate;
      ImageView ivMaximumRate = (ImageView) rootView.findViewById(id);
      if (ivMaximumRate == null) {
        break missingId;
      }

      id = R.id.iv_resting_rate;
      ImageView ivRestingRate = (ImageView) rootView.findViewById(id);
      if (ivRestingRate == null) {
        break missingId;
      }

      id = R.id.iv_sensor_run;
      ImageView ivSensorRun = (ImageView) rootView.findViewById(id);
      if (ivSensorRun == null) {
        break missingId;
      }

      id = R.id.iv_sensor_walk;
      ImageView ivSensorWalk = (ImageView) rootView.findViewById(id);
      if (ivSensorWalk == null) {
        break missingId;
      }

      id = R.id.rl_fatigue_test;
      RelativeLayout rlFatigueTest = (RelativeLayout) rootView.findViewById(id);
      if (rlFatigueTest == null) {
        break missingId;
      }

      id = R.id.rl_maximum_rate;
      RelativeLayout rlMaximumRate = (RelativeLayout) rootView.findViewById(id);
      if (rlMaximumRate == null) {
        break missingId;
      }

      id = R.id.rl_resting_rate;
      RelativeLayout rlRestingRate = (RelativeLayout) rootView.findViewById(id);
      if (rlRestingRate == null) {
        break missingId;
      }

      id = R.id.rl_sensor_run;
      RelativeLayout rlSensorRun = (RelativeLayout) rootView.findViewById(id);
      if (rlSensorRun == null) {
        break missingId;
      }

      id = R.id.rl_sensor_walk;
      RelativeLayout rlSensorWalk = (RelativeLayout) rootView.findViewById(id);
      if (rlSensorWalk == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root that is not a
      // FrameLayout shows up as a ClassCastException only when no child is missing.
      return new FragmentBodyDetectionBinding((FrameLayout) rootView, ivFatigueTest, ivMaximumRate,
          ivRestingRate, ivSensorRun, ivSensorWalk, rlFatigueTest, rlMaximumRate, rlRestingRate,
          rlSensorRun, rlSensorWalk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
