/*
 * Binds the loading dialog layout, a LinearLayout root with a single ProgressBar, pb_dialog.
 * inflate creates the root and passes it to bind, whose only lookup either yields the binding or
 * throws naming pb_dialog.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDialog;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbDialog) {
    this.rootView = rootView;
    this.pbDialog = pbDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached, with no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    // The manual attach happens only after inflation, so parent must be non-null when the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pb_dialog;
      ProgressBar pbDialog = rootView.findViewById(id);
      if (pbDialog == null) {
        break missingId;
      }

      return new LoadingDialogBinding((LinearLayout) rootView, pbDialog);
    }
    // Only pb_dialog can be missing, so this message can name nothing else.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
