/*
 * Binds a load-more footer: a LinearLayout root with a progress bar and a hint text, plus the root
 * again under a second field. inflate hands the inflated root to bind. bind casts the root, then
 * looks up pb_progress and tv_load_hint in that order. It throws a NullPointerException naming the
 * first id not found.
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

public final class LayoutLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvLoadHint;

  private LayoutLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadMore,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvLoadHint) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.pbProgress = pbProgress;
    this.tvLoadHint = tvLoadHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // loadMore is the root itself, cast without a lookup, so it cannot be reported missing; a
      // root that is not a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout loadMore = (LinearLayout) rootView;

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_load_hint;
      TextView tvLoadHint = rootView.findViewById(id);
      if (tvLoadHint == null) {
        break missingId;
      }

      // rootView and loadMore are passed the same object, so getRoot() and the loadMore field
      // always refer to one view.
      return new LayoutLoadMoreBinding((LinearLayout) rootView, loadMore, pbProgress, tvLoadHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
