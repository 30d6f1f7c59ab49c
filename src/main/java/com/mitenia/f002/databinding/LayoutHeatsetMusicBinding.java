/*
 * Binds layout_heatset_music, a FrameLayout root with a LinearLayout container and a TextView, to
 * typed fields. inflate creates the view tree and forwards its root to bind. bind looks up the
 * container, then the TextView, by id and returns a binding only when both are present; otherwise
 * it throws with the missing view's resource name.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutHeatsetMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout viewListRepoActionContainer;

  @NonNull
  public final TextView viewListRepoActionDelete;

  private LayoutHeatsetMusicBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout viewListRepoActionContainer,
      @NonNull TextView viewListRepoActionDelete) {
    this.rootView = rootView;
    this.viewListRepoActionContainer = viewListRepoActionContainer;
    this.viewListRepoActionDelete = viewListRepoActionDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeatsetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeatsetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, so root is always the FrameLayout from this
    // layout. When attaching, root is added to parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_heatset_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeatsetMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters for the error: view_list_repo_action_container is checked first, so
      // if both are absent only it is named.
      id = R.id.view_list_repo_action_container;
      LinearLayout viewListRepoActionContainer = rootView.findViewById(id);
      if (viewListRepoActionContainer == null) {
        break missingId;
      }

      id = R.id.view_list_repo_action_delete;
      TextView viewListRepoActionDelete = rootView.findViewById(id);
      if (viewListRepoActionDelete == null) {
        break missingId;
      }

      return new LayoutHeatsetMusicBinding((FrameLayout) rootView, viewListRepoActionContainer,
          viewListRepoActionDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
