/*
 * Binds R.layout.layout_updata_heatset, exposing its ProgressBar as pbUpdateProgress and its
 * RelativeLayout root through getRoot. inflate creates the tree and delegates to bind. bind throws
 * NullPointerException with the resource name if the progress bar is not under the root.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutUpdataHeatsetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbUpdateProgress;

  /**
   * Reached only from bind, after the progress bar lookup has succeeded.
   */
  private LayoutUpdataHeatsetBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbUpdateProgress) {
    this.rootView = rootView;
    this.pbUpdateProgress = pbUpdateProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdataHeatsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdataHeatsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's RelativeLayout.
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_updata_heatset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdataHeatsetBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, it is reported by its ID.
    int id;
    // break skips construction, leaving id at R.id.pb_update_progress for the message.
    missingId: {
      id = R.id.pb_update_progress;
      ProgressBar pbUpdateProgress = rootView.findViewById(id);
      if (pbUpdateProgress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LayoutUpdataHeatsetBinding((RelativeLayout) rootView, pbUpdateProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
