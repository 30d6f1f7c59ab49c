/*
 * Wraps the layout_music_tab layout, whose root is a single Button with no child views to look up.
 * inflate builds it and passes it to bind, which only checks for null and casts.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutMusicTabBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private LayoutMusicTabBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent requires a non-null parent for
    // the add that follows.
    View root = inflater.inflate(R.layout.layout_music_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicTabBinding bind(@NonNull View rootView) {
    // This explicit check means a null argument fails here with the message "rootView" instead of
    // at a later dereference.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than Button throws ClassCastException here.
    return new LayoutMusicTabBinding((Button) rootView);
  }
}
