/*
 * Gathers the required views of the activity_fiilccpro_touch_sensitivity layout, among them two
 * SeekBars, their TextViews and an included header, into final typed fields under a
 * ConstraintLayout root. Both inflate methods finish in bind, and bind can also be called directly
 * on a root that is already inflated. bind checks the ten ids in a set order, wraps the header in
 * an ActivityHeadBlackBinding, and throws on the first id that is absent, so no incomplete binding
 * is ever returned.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Only bind creates instances, through the private constructor, so callers can rely on each field
 * being non-null and never reassigned.
 */
public final class ActivityFiilccproTouchSensitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLinearLayoutXs;

  @NonNull
  public final TextView determineTextview;

  /**
   * Nested binding over the view with id include2, built by ActivityHeadBlackBinding.bind with
   * that view as its root.
   */
  @NonNull
  public final ActivityHeadBlackBinding include2;

  @NonNull
  public final SeekBar leftSeekbar;

  @NonNull
  public final TextView leftSeekbarText;

  @NonNull
  public final SeekBar rightSeekbar;

  @NonNull
  public final TextView rightSeekbarText;

  @NonNull
  public final TextView temp1;

  @NonNull
  public final TextView temp2;

  @NonNull
  public final View view;

  private ActivityFiilccproTouchSensitivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backLinearLayoutXs, @NonNull TextView determineTextview,
      @NonNull ActivityHeadBlackBinding include2, @NonNull SeekBar leftSeekbar,
      @NonNull TextView leftSeekbarText, @NonNull SeekBar rightSeekbar,
      @NonNull TextView rightSeekbarText, @NonNull TextView temp1, @NonNull TextView temp2,
      @NonNull View view) {
    this.rootView = rootView;
    this.backLinearLayoutXs = backLinearLayoutXs;
    this.determineTextview = determineTextview;
    this.include2 = include2;
    this.leftSeekbar = leftSeekbar;
    this.leftSeekbarText = leftSeekbarText;
    this.rightSeekbar = rightSeekbar;
    this.rightSeekbarText = rightSeekbarText;
    this.temp1 = temp1;
    this.temp2 = temp2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiilccproTouchSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiilccproTouchSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because attachToRoot is false. Attaching is done below
    // on request, which needs a non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.activity_fiilccpro_touch_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A required id missing from the inflated layout makes this call throw instead of returning a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityFiilccproTouchSensitivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.back_linearLayout_xs;
      LinearLayout backLinearLayoutXs = rootView.findViewById(R.id.back_linearLayout_xs);
      if (backLinearLayoutXs == null) {
        break missingId;
      }

      id = R.id.determine_textview;
      TextView determineTextview = rootView.findViewById(R.id.determine_textview);
      if (determineTextview == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = rootView.findViewById(R.id.include2);
      if (include2 == null) {
        break missingId;
      }
      // Reached only after the include2 view was found, so a missing header is reported by its own
      // id before the nested bind runs.
      ActivityHeadBlackBinding binding_include2 = ActivityHeadBlackBinding.bind(include2);

      id = R.id.left_seekbar;
      SeekBar leftSeekbar = rootView.findViewById(R.id.left_seekbar);
      if (leftSeekbar == null) {
        break missingId;
      }

      id = R.id.left_seekbar_text;
      TextView leftSeekbarText = rootView.findViewById(R.id.left_seekbar_text);
      if (leftSeekbarText == null) {
        break missingId;
      }

      id = R.id.right_seekbar;
      SeekBar rightSeekbar = rootView.findViewById(R.id.right_seekbar);
      if (rightSeekbar == null) {
        break missingId;
      }

      id = R.id.right_seekbar_text;
      TextView rightSeekbarText = rootView.findViewById(R.id.right_seekbar_text);
      if (rightSeekbarText == null) {
        break missingId;
      }

      id = R.id.temp1;
      TextView temp1 = rootView.findViewById(R.id.temp1);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.temp2;
      TextView temp2 = rootView.findViewById(R.id.temp2);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other root type throws ClassCastException here after
      // every lookup has passed.
      return new ActivityFiilccproTouchSensitivityBinding((ConstraintLayout) rootView,
          backLinearLayoutXs, determineTextview, binding_include2, leftSeekbar, leftSeekbarText,
          rightSeekbar, rightSeekbarText, temp1, temp2, view);
    }
    // Example: if back_linearLayout_xs is found but determine_textview is not, id is
    // R.id.determine_textview, the later ids are never searched, and the message carries its full
    // name in the form package:id/determine_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
