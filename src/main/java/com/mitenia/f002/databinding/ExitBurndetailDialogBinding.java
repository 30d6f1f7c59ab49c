/*
 * Binds exit_burndetail_dialog, a LinearLayout with two buttons whose ids are cancel and
 * set_delete, and exposes them once bind has found both. The inflate methods funnel into bind,
 * which throws rather than build an object with a missing button.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ExitBurndetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  /**
   * Camel-case form of the set_delete id.
   */
  @NonNull
  public final Button setDelete;

  private ExitBurndetailDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button setDelete) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.setDelete = setDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ExitBurndetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitBurndetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent allows fitting layout params, while false keeps the return value the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.exit_burndetail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitBurndetailDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cancel is searched first, so when both are missing the error names cancel.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.set_delete;
      Button setDelete = rootView.findViewById(id);
      if (setDelete == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ExitBurndetailDialogBinding((LinearLayout) rootView, cancel, setDelete);
    }
    // Reached only through a break, with id holding the missing button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
