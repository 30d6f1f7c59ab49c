/*
 * Gives typed access to the views of the pro touch sensitivity layout, among them two seek bars
 * with matching text views and a nested header binding. Each inflate overload builds the tree and
 * hands its root to bind. bind finds the children by id in a fixed order and creates the holder
 * only when all of them exist. getRoot returns that same root.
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
 * Fields are final and assigned once, so an instance stays bound to a single tree; a different
 * tree needs its own bind call.
 */
public final class ActivityFiilt1proTouchSensitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLinearLayoutXs;

  @NonNull
  public final TextView determineTextview;

  /**
   * Holds the binding made from the include2 view, through which that included layout's children
   * are reached.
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

  private ActivityFiilt1proTouchSensitivityBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFiilt1proTouchSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiilt1proTouchSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false because true would return parent instead of the new root bind
    // expects; parent still provides layout params for the root.
    View root = inflater.inflate(R.layout.activity_fiilt1pro_touch_sensitivity, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout holding every listed id. A missing id ends in a
   * NullPointerException naming it, and another root type ends in a ClassCastException.
   */
  @NonNull
  public static ActivityFiilt1proTouchSensitivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each failed lookup breaks out with id still holding that id; if temp1 is absent, id equals
    // R.id.temp1 after the block and temp2 and view are never looked up.
    missingId: {
      id = R.id.back_linearLayout_xs;
      LinearLayout backLinearLayoutXs = rootView.findViewById(id);
      if (backLinearLayoutXs == null) {
        break missingId;
      }

      id = R.id.determine_textview;
      TextView determineTextview = rootView.findViewById(id);
      if (determineTextview == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // Built as soon as include2 is found, so the nested binding exists even when a later view
      // turns out missing.
      ActivityHeadBlackBinding binding_include2 = ActivityHeadBlackBinding.bind(include2);

      id = R.id.left_seekbar;
      SeekBar leftSeekbar = rootView.findViewById(id);
      if (leftSeekbar == null) {
        break missingId;
      }

      id = R.id.left_seekbar_text;
      TextView leftSeekbarText = rootView.findViewById(id);
      if (leftSeekbarText == null) {
        break missingId;
      }

      id = R.id.right_seekbar;
      SeekBar rightSeekbar = rootView.findViewById(id);
      if (rightSeekbar == null) {
        break missingId;
      }

      id = R.id.right_seekbar_text;
      TextView rightSeekbarText = rootView.findViewById(id);
      if (rightSeekbarText == null) {
        break missingId;
      }

      id = R.id.temp1;
      TextView temp1 = rootView.findViewById(id);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.temp2;
      TextView temp2 = rootView.findViewById(id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new ActivityFiilt1proTouchSensitivityBinding((ConstraintLayout) rootView,
          backLinearLayoutXs, determineTextview, binding_include2, leftSeekbar, leftSeekbarText,
          rightSeekbar, rightSeekbarText, temp1, temp2, view);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends like
    // "id/temp1" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
