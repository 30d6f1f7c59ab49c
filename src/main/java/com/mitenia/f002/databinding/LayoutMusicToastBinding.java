/*
 * Binds the layout_music_toast layout, a FrameLayout root that holds one TextView. inflate creates
 * the view and passes it to bind, which builds the instance only when tv_music_toast_show is
 * found. Otherwise bind throws with that id's resource name.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutMusicToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMusicToastShow;

  private LayoutMusicToastBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMusicToastShow) {
    this.rootView = rootView;
    this.tvMusicToastShow = tvMusicToastShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, parent must be
    // non-null, and the view is added before bind checks it.
    View root = inflater.inflate(R.layout.layout_music_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicToastBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_music_toast_show;
      TextView tvMusicToastShow = rootView.findViewById(id);
      if (tvMusicToastShow == null) {
        break missingId;
      }

      // Reached only after the TextView is found. The FrameLayout cast throws ClassCastException
      // if the root is of another type.
      return new LayoutMusicToastBinding((FrameLayout) rootView, tvMusicToastShow);
    }
    // For example, a layout without tv_music_toast_show produces a message ending in
    // "com.mitenia.f002:id/tv_music_toast_show".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
