/*
 * Binds the content_main layout, exposing a fragment container and a music view under a
 * MyLinearLayout root. The inflate overloads build the tree and pass it to bind. bind looks up
 * both children by id and builds the binding only when both are found. A missing child ends in a
 * NullPointerException naming its resource id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.MyFrameLayout;
import com.mitenia.view.MyLinearLayout;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final MyFrameLayout containFragment;

  @NonNull
  public final LinearLayout vmMusicView;

  private ContentMainBinding(@NonNull MyLinearLayout rootView,
      @NonNull MyFrameLayout containFragment, @NonNull LinearLayout vmMusicView) {
    this.rootView = rootView;
    this.containFragment = containFragment;
    this.vmMusicView = vmMusicView;
  }

  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // contain_fragment is checked before vm_music_view, so when both are absent the message names
    // contain_fragment.
    missingId: {
      id = R.id.contain_fragment;
      // The cast expects MyFrameLayout. A view with this id of any other class throws
      // ClassCastException rather than the missing-view error.
      MyFrameLayout containFragment = (MyFrameLayout) rootView.findViewById(id);
      if (containFragment == null) {
        break missingId;
      }

      id = R.id.vm_music_view;
      LinearLayout vmMusicView = (LinearLayout) rootView.findViewById(id);
      if (vmMusicView == null) {
        break missingId;
      }

      // The root itself must be a MyLinearLayout for this cast to succeed.
      return new ContentMainBinding((MyLinearLayout) rootView, containFragment, vmMusicView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
