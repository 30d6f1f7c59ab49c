/*
 * Wraps the views of the activity_unlock_ldac_f046 layout. It uses the same child ids and view
 * types as the plain unlock binding: a FrameLayout root with two TextViews and an EditText. Either
 * inflate overload inflates that layout and passes the tree to bind. bind resolves the three
 * children in a fixed order and builds the binding only when all are present; otherwise it throws.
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

public final class ActivityUnlockLdacF046Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final TextView goToWeChatTextView;

  @NonNull
  public final EditText orderTextView;

  private ActivityUnlockLdacF046Binding(@NonNull FrameLayout rootView,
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
  public static ActivityUnlockLdacF046Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockLdacF046Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout params; the explicit addView then attaches
    // when asked, and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_unlock_ldac_f046, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockLdacF046Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. For example, if both
    // goToWeChat_textView and order_textView are absent, only goToWeChat_textView is named in the
    // exception.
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

      return new ActivityUnlockLdacF046Binding((FrameLayout) rootView, fullOperationDetailText1,
          goToWeChatTextView, orderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
