/*
 * Binds the same four view IDs as the order binding above, but to the activity_create_order_f046
 * layout, whose root is also a FrameLayout. Objects come only from bind, either directly or after
 * inflate creates the tree. bind checks copy_textView, full_operation_detailText1,
 * goToWeChat_textView and order_textView in that order. It stops at the first one not found, so
 * the fields of a returned binding are never null.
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

public final class ActivityCreateOrderF046Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView copyTextView;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final TextView goToWeChatTextView;

  /**
   * This ID must resolve to an EditText in this layout too, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText orderTextView;

  private ActivityCreateOrderF046Binding(@NonNull FrameLayout rootView,
      @NonNull TextView copyTextView, @NonNull TextView fullOperationDetailText1,
      @NonNull TextView goToWeChatTextView, @NonNull EditText orderTextView) {
    this.rootView = rootView;
    this.copyTextView = copyTextView;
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
  public static ActivityCreateOrderF046Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrderF046Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added here with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_order_f046, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrderF046Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Leaving this labeled block by break skips the constructor and goes on to the error path,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.copy_textView;
      TextView copyTextView = (TextView) rootView.findViewById(id);
      if (copyTextView == null) {
        break missingId;
      }

      id = R.id.full_operation_detailText1;
      TextView fullOperationDetailText1 = (TextView) rootView.findViewById(id);
      if (fullOperationDetailText1 == null) {
        break missingId;
      }

      id = R.id.goToWeChat_textView;
      TextView goToWeChatTextView = (TextView) rootView.findViewById(id);
      if (goToWeChatTextView == null) {
        break missingId;
      }

      id = R.id.order_textView;
      EditText orderTextView = (EditText) rootView.findViewById(id);
      if (orderTextView == null) {
        break missingId;
      }

      // This point is reached only after all four lookups return non-null views.
      return new ActivityCreateOrderF046Binding((FrameLayout) rootView, copyTextView,
          fullOperationDetailText1, goToWeChatTextView, orderTextView);
    }
    // For example, if only goToWeChat_textView is absent, the first two checks pass and id holds
    // R.id.goToWeChat_textView at the break. The message then ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
