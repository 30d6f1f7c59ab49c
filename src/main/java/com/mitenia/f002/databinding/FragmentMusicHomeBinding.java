/*
 * Binds the fragment_music_home layout, a LinearLayout root holding a RecyclerView with id
 * rv_music_home. inflate builds the tree, optionally attaching it to parent, and bind finds the
 * RecyclerView or throws an exception naming its id. This class sets no adapter or layout manager
 * on the RecyclerView.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentMusicHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMusicHome;

  private FragmentMusicHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMusicHome) {
    this.rootView = rootView;
    this.rvMusicHome = rvMusicHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root, not parent; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_music_home;
      RecyclerView rvMusicHome = rootView.findViewById(id);
      if (rvMusicHome == null) {
        break missingId;
      }

      return new FragmentMusicHomeBinding((LinearLayout) rootView, rvMusicHome);
    }
    // Reached only when rv_music_home is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
