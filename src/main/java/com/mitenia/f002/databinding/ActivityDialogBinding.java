/*
 * Gives typed access to the two buttons and the message TextView of the activity_dialog layout,
 * whose root is a CardView. inflate builds the tree and defers to bind. bind checks the IDs in the
 * order left button, right button, message, and throws on the first absent one. Otherwise it
 * returns a binding whose fields are all non-null.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView messageTextView;

  private ActivityDialogBinding(@NonNull CardView rootView, @NonNull Button btnDialogActivityLeft,
      @NonNull Button btnDialogActivityRight, @NonNull TextView tvDialogActivityMessage) {
    this.rootView = rootView;
    this.leftButton = btnDialogActivityLeft;
    this.rightButton = btnDialogActivityRight;
    this.messageTextView = tvDialogActivityMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params here. With attachToParent true, the view
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dialog_activity_left;
      Button btnDialogActivityLeft = (Button) rootView.findViewById(id);
      if (btnDialogActivityLeft == null) {
        break missingId;
      }

      id = R.id.btn_dialog_activity_right;
      Button btnDialogActivityRight = (Button) rootView.findViewById(id);
      if (btnDialogActivityRight == null) {
        break missingId;
      }

      id = R.id.tv_dialog_activity_message;
      TextView tvDialogActivityMessage = (TextView) rootView.findViewById(id);
      if (tvDialogActivityMessage == null) {
        break missingId;
      }

      // The root must really be a CardView, or the cast throws ClassCastException. getRoot later
      // returns this same CardView.
      return new ActivityDialogBinding((CardView) rootView, btnDialogActivityLeft,
          btnDialogActivityRight, tvDialogActivityMessage);
    }
    // Converts the last attempted ID to its resource name, so the exception says which of the
    // three views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
