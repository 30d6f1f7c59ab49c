/*
 * Binds the inflated update-download layout to typed fields: a LinearLayout root holding one
 * ProgressBar and two TextViews. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order. It returns a binding only when all three are found, and otherwise throws
 * naming the first id that was not found. The fields are final, so a binding always refers to the
 * views found at bind time.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutUpdateDownloadBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind fills it by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvDownloadPresent;

  @NonNull
  public final TextView tvDownloadSize;

  private LayoutUpdateDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbDownloadProgress, @NonNull TextView tvDownloadPresent,
      @NonNull TextView tvDownloadSize) {
    this.rootView = rootView;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvDownloadPresent = tvDownloadPresent;
    this.tvDownloadSize = tvDownloadSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the inflated view, not parent, is returned and reaches bind.
    View root = inflater.inflate(R.layout.layout_update_download, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDownloadBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pb_download_progress;
      ProgressBar pbDownloadProgress = rootView.findViewById(id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_download_present;
      TextView tvDownloadPresent = rootView.findViewById(id);
      if (tvDownloadPresent == null) {
        break missingId;
      }

      id = R.id.tv_download_size;
      TextView tvDownloadSize = rootView.findViewById(id);
      if (tvDownloadSize == null) {
        break missingId;
      }

      return new LayoutUpdateDownloadBinding((LinearLayout) rootView, pbDownloadProgress,
          tvDownloadPresent, tvDownloadSize);
    }
    // Reached only through a break, with id holding the lookup that failed; for example, if only
    // tv_download_size is absent, the message names that id and not the two found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
