/*
 * Collects the required views of the activity_fiilcc2_touch_sensitivity layout, including two
 * SeekBars, several TextViews and an included header, into final typed fields under a
 * ConstraintLayout root. Either inflate method builds the layout and passes its root to bind,
 * which can also be called on a root inflated elsewhere. bind resolves the ten ids in a fixed
 * order, wraps the header view in an ActivityHeadBlackBinding, and throws on the first id it
 * cannot find, so a returned object always has every field set.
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
 * Created only through bind, so every field is non-null and assigned once by the private
 * constructor.
 */
public final class ActivityFiilcc2TouchSensitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLinearLayoutXs;

  @NonNull
  public final TextView determineTextview;

  /**
   * Holds a nested binding that ActivityHeadBlackBinding.bind built from the view with id
   * include2, not the view itself.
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

  private ActivityFiilcc2TouchSensitivityBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFiilcc2TouchSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiilcc2TouchSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params without
    // attaching; attaching below calls addView on parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_fiilcc2_touch_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a missing id throws rather than producing a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityFiilcc2TouchSensitivityBinding bind(@NonNull View rootView) {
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
      // Runs only after include2 passed its null check, so a missing header is reported under that
      // id rather than inside the nested bind.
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

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException once all lookups succeed.
      return new ActivityFiilcc2TouchSensitivityBinding((ConstraintLayout) rootView,
          backLinearLayoutXs, determineTextview, binding_include2, leftSeekbar, leftSeekbarText,
          rightSeekbar, rightSeekbarText, temp1, temp2, view);
    }
    // Example: if everything through temp1 is found but temp2 is not, id is R.id.temp2, view is
    // never looked up, and the message ends with temp2's full name in the form package:id/temp2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
