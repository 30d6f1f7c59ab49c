/*
 * Wraps the views of the activity_unlock_ldac layout: a FrameLayout root that holds two TextViews
 * and one EditText. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id and calls the private constructor only when all of them are found, so
 * any instance has every field set. bind can also be called on its own for a tree that was
 * inflated somewhere else.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityUnlockLdacBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final TextView goToWeChatTextView;

  @NonNull
  public final EditText orderTextView;

  /**
   * Private, so bind is the only way to get an instance and its null checks cannot be skipped.
   */
  private ActivityUnlockLdacBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fullOperationDetailText1, @NonNull TextView goToWeChatTextView,
      @NonNull EditText orderTextView) {
    this.rootView = rootView;
    this.fullOperationDetailText1 = fullOperationDetailText1;
    this.goToWeChatTextView = goToWeChatTextView;
    this.orderTextView = orderTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockLdacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockLdacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so parent only supplies layout params here; attaching is done
    // by addView, which means passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unlock_ldac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockLdacBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block, which skips the later lookups
    // and the constructor. The cast below throws ClassCastException if the root is not a
    // FrameLayout.
    missingId: {
      id = R.id.full_operation_detailText1;
      TextView fullOperationDetailText1 = rootView.findViewById(id);
      if (fullOperationDetailText1 == null) {
        break missingId;
      }

      id = R.id.goToWeChat_textView;
      TextView goToWeChatTextView = rootView.findViewById(id);
      if (goToWeChatTextView == null) {
        break missingId;
      }

      id = R.id.order_textView;
      EditText orderTextView = rootView.findViewById(id);
      if (orderTextView == null) {
        break missingId;
      }

      return new ActivityUnlockLdacBinding((FrameLayout) rootView, fullOperationDetailText1,
          goToWeChatTextView, orderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
