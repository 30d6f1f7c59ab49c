/*
 * Binds fragment_music_three, a LinearLayout root with one ImageView, iv_music_fragment. That is
 * the same id FragmentMusicFourBinding uses in its own layout, but lookups search only within the
 * rootView given, so the two bindings never pick up each other's view.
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

public final class FragmentMusicThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMusicFragment;

  private FragmentMusicThreeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMusicFragment) {
    this.rootView = rootView;
    this.ivMusicFragment = ivMusicFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout's own root; with attachToParent true the root
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_music_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_music_fragment;
      ImageView ivMusicFragment = rootView.findViewById(id);
      if (ivMusicFragment == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root class throws ClassCastException here.
      return new FragmentMusicThreeBinding((LinearLayout) rootView, ivMusicFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
