/*
 * Wraps the force_update_dialog layout, a LinearLayout root with two text views for an update log
 * and a version. Both inflate overloads end in bind, which looks up force_update_updateLog before
 * force_update_version. It returns a binding holding both, or throws a NullPointerException naming
 * the first missing id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ForceUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forceUpdateUpdateLog;

  @NonNull
  public final TextView forceUpdateVersion;

  private ForceUpdateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forceUpdateUpdateLog, @NonNull TextView forceUpdateVersion) {
    this.rootView = rootView;
    this.forceUpdateUpdateLog = forceUpdateUpdateLog;
    this.forceUpdateVersion = forceUpdateVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no layout params and stays unattached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.force_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateDialogBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // If both ids are missing, only this one is reported, since the block is left on the first
      // null.
      id = R.id.force_update_updateLog;
      TextView forceUpdateUpdateLog = rootView.findViewById(id);
      if (forceUpdateUpdateLog == null) {
        break missingId;
      }

      id = R.id.force_update_version;
      TextView forceUpdateVersion = rootView.findViewById(id);
      if (forceUpdateVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ForceUpdateDialogBinding((LinearLayout) rootView, forceUpdateUpdateLog,
          forceUpdateVersion);
    }
    // getResourceName turns the int id into its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
