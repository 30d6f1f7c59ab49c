/*
 * Binds the feed_back_show layout, whose root is a LinearLayout, to its two text views so callers
 * reach them as fields instead of repeating lookups. inflate builds the view tree and hands it to
 * bind. bind checks tv_music_show_set, then tv_music_show_start, and fails on the first one
 * absent.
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

public final class FeedBackShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMusicShowSet;

  @NonNull
  public final TextView tvMusicShowStart;

  private FeedBackShowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMusicShowSet,
      @NonNull TextView tvMusicShowStart) {
    this.rootView = rootView;
    this.tvMusicShowSet = tvMusicShowSet;
    this.tvMusicShowStart = tvMusicShowStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBackShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_back_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackShowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_music_show_set;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth
      // in the layout.
      TextView tvMusicShowSet = rootView.findViewById(id);
      if (tvMusicShowSet == null) {
        break missingId;
      }

      id = R.id.tv_music_show_start;
      TextView tvMusicShowStart = rootView.findViewById(id);
      if (tvMusicShowStart == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FeedBackShowBinding((LinearLayout) rootView, tvMusicShowSet, tvMusicShowStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
