/*
 * Gives typed access to the activity_unlock_success_toast layout, which has a FrameLayout root
 * with two TextViews. Each inflate overload inflates the layout and hands it to bind. bind finds
 * full_operation_detailText1 and then know_textView, and builds the binding only if both exist.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityUnlockSuccessToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final TextView knowTextView;

  /**
   * Kept private so that instances only come from bind, where both views have been checked.
   */
  private ActivityUnlockSuccessToastBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fullOperationDetailText1, @NonNull TextView knowTextView) {
    this.rootView = rootView;
    this.fullOperationDetailText1 = fullOperationDetailText1;
    this.knowTextView = knowTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockSuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockSuccessToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params but not attached during inflation; addView attaches it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unlock_success_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockSuccessToastBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block jumps past the return to the throw, with id still naming
    // the lookup that failed.
    missingId: {
      id = R.id.full_operation_detailText1;
      TextView fullOperationDetailText1 = rootView.findViewById(id);
      if (fullOperationDetailText1 == null) {
        break missingId;
      }

      id = R.id.know_textView;
      TextView knowTextView = rootView.findViewById(id);
      if (knowTextView == null) {
        break missingId;
      }

      return new ActivityUnlockSuccessToastBinding((FrameLayout) rootView,
          fullOperationDetailText1, knowTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: " followed by a name ending in id/know_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
