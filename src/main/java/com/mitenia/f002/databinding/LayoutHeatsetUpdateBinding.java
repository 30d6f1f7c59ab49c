/*
 * Binds layout_heatset_update, a FrameLayout root holding a ProgressBar and two TextViews, to
 * typed fields. inflate inflates the layout and passes its root to bind. bind uses the root itself
 * as flUpdateBg and finds the other three views by id, throwing with the resource name of the
 * first one missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutHeatsetUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flUpdateBg;

  @NonNull
  public final ProgressBar pbUpdateProgress;

  @NonNull
  public final TextView tvMusicPro;

  @NonNull
  public final TextView tvUpdateTitle;

  private LayoutHeatsetUpdateBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flUpdateBg,
      @NonNull ProgressBar pbUpdateProgress, @NonNull TextView tvMusicPro,
      @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.flUpdateBg = flUpdateBg;
    this.pbUpdateProgress = pbUpdateProgress;
    this.tvMusicPro = tvMusicPro;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeatsetUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeatsetUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's FrameLayout instead of parent, so the casts in bind
    // see the right view. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_heatset_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeatsetUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched for, so flUpdateBg and rootView are one object. This cast
      // runs before any id is assigned, and a root of another type throws ClassCastException here.
      FrameLayout flUpdateBg = (FrameLayout) rootView;

      id = R.id.pb_update_progress;
      ProgressBar pbUpdateProgress = rootView.findViewById(id);
      if (pbUpdateProgress == null) {
        break missingId;
      }

      id = R.id.tv_music_pro;
      TextView tvMusicPro = rootView.findViewById(id);
      if (tvMusicPro == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = rootView.findViewById(id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      return new LayoutHeatsetUpdateBinding((FrameLayout) rootView, flUpdateBg, pbUpdateProgress,
          tvMusicPro, tvUpdateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
