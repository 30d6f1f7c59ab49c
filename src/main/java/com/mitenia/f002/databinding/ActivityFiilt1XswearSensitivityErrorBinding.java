/*
 * Gives typed access to the four views of the wear sensitivity error layout: the back row, the
 * go-adjust text view, a nested header binding and a plain view. Either inflate overload builds
 * the tree and hands its root to bind, which builds the holder only when all four ids are found.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityFiilt1XswearSensitivityErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLinearLayoutXs;

  @NonNull
  public final TextView goAdjustTextview;

  @NonNull
  public final ActivityHeadBlackBinding include2;

  @NonNull
  public final View view;

  private ActivityFiilt1XswearSensitivityErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backLinearLayoutXs, @NonNull TextView goAdjustTextview,
      @NonNull ActivityHeadBlackBinding include2, @NonNull View view) {
    this.rootView = rootView;
    this.backLinearLayoutXs = backLinearLayoutXs;
    this.goAdjustTextview = goAdjustTextview;
    this.include2 = include2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiilt1XswearSensitivityErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiilt1XswearSensitivityErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root rather than parent; the next step attaches
    // it instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fiilt1_xswear_sensitivity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiilt1XswearSensitivityErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // A break leaves id holding the failed id; if go_adjust_textview is absent, id is
    // R.id.go_adjust_textview on exit and include2 and view are never looked up.
    missingId: {
      id = R.id.back_linearLayout_xs;
      LinearLayout backLinearLayoutXs = rootView.findViewById(id);
      if (backLinearLayoutXs == null) {
        break missingId;
      }

      id = R.id.go_adjust_textview;
      TextView goAdjustTextview = rootView.findViewById(id);
      if (goAdjustTextview == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // Built as soon as include2 is found, even if view then proves missing.
      ActivityHeadBlackBinding binding_include2 = ActivityHeadBlackBinding.bind(include2);

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a ConstraintLayout.
      return new ActivityFiilt1XswearSensitivityErrorBinding((ConstraintLayout) rootView,
          backLinearLayoutXs, goAdjustTextview, binding_include2, view);
    }
    // getResourceName gives the id's full resource name, so the message names the view instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
