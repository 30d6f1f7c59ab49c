/*
 * Gives typed access to four views of an order layout with a FrameLayout root: three TextViews and
 * one EditText. inflate builds the tree from activity_create_order and passes its root to bind.
 * bind searches the root's subtree for each ID in field order. It returns the binding only when
 * all four are present, and otherwise throws with the name of the first absent view.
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

public final class ActivityCreateOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView copyTextView;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final TextView goToWeChatTextView;

  /**
   * Although named like a text view, this field is typed and cast as an EditText, so the layout's
   * view with this ID must be an EditText or a subclass.
   */
  @NonNull
  public final EditText orderTextView;

  private ActivityCreateOrderBinding(@NonNull FrameLayout rootView,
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
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout parameters only. The root joins parent
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The order of checks decides which view is reported. If both copy_textView and order_textView
    // are absent, only copy_textView is named, because it is checked first.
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

      // The root must be a FrameLayout for this cast to pass.
      return new ActivityCreateOrderBinding((FrameLayout) rootView, copyTextView,
          fullOperationDetailText1, goToWeChatTextView, orderTextView);
    }
    // The thrown exception is a NullPointerException carrying the resource name of the first view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
