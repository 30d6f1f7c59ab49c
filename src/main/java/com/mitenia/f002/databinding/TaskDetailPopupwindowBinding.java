/*
 * Gives typed access to the root LinearLayout and the one Button of the task_detail_popupwindow
 * layout. Inflation always goes through bind, so a tree that lacks the button fails when the
 * holder is created rather than when the field is first used.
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

public final class TaskDetailPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button popupExplainButton;

  private TaskDetailPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button popupExplainButton) {
    this.rootView = rootView;
    this.popupExplainButton = popupExplainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent-supplied layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_detail_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailPopupwindowBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.btn_popup_explain;
      // findViewById searches rootView and its descendants; a null result means the layout has no
      // view with this id.
      Button popupExplainButton = rootView.findViewById(id);
      if (popupExplainButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TaskDetailPopupwindowBinding((LinearLayout) rootView, popupExplainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
