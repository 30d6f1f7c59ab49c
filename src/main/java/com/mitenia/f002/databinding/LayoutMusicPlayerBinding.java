/*
 * Binds the layout_music_player layout, a LinearLayout root with one required ImageView. inflate
 * creates the tree and hands it to bind, which succeeds only if iv_music_pic is found.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMusicPic;

  private LayoutMusicPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMusicPic) {
    this.rootView = rootView;
    this.ivMusicPic = ivMusicPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. When attachToParent is true, parent must be
    // non-null so it can be added here.
    View root = inflater.inflate(R.layout.layout_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPlayerBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      // findViewById searches the whole subtree under the root, so iv_music_pic may sit at any
      // depth.
      id = R.id.iv_music_pic;
      ImageView ivMusicPic = rootView.findViewById(id);
      if (ivMusicPic == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new LayoutMusicPlayerBinding((LinearLayout) rootView, ivMusicPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
