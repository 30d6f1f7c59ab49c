/*
 * Binds the activity_all_musiclist layout, whose root is a MusicFrameLayout that must contain a
 * RelativeLayout with id rl_musiclist. inflate passes the inflated root to bind. bind reuses the
 * root as one field and looks up the other, throwing a NullPointerException naming rl_musiclist's
 * resource if it is absent.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.MusicFrameLayout;

public final class ActivityAllMusiclistBinding implements ViewBinding {
  /**
   * getRoot returns the MusicFrameLayout type, so callers get the custom layout type without
   * casting.
   */
  @NonNull
  private final MusicFrameLayout rootView;

  @NonNull
  public final MusicFrameLayout allSfl;

  @NonNull
  public final RelativeLayout rlMusiclist;

  private ActivityAllMusiclistBinding(@NonNull MusicFrameLayout rootView,
      @NonNull MusicFrameLayout allSfl, @NonNull RelativeLayout rlMusiclist) {
    this.rootView = rootView;
    this.allSfl = allSfl;
    this.rlMusiclist = rlMusiclist;
  }

  @Override
  @NonNull
  public MusicFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllMusiclistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllMusiclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_musiclist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllMusiclistBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id.
    int id;
    missingId: {
      // allSfl is the root itself, cast without a lookup, so it duplicates rootView. A root that
      // is not a MusicFrameLayout throws a ClassCastException here.
      MusicFrameLayout allSfl = (MusicFrameLayout) rootView;

      id = R.id.rl_musiclist;
      RelativeLayout rlMusiclist = rootView.findViewById(id);
      if (rlMusiclist == null) {
        break missingId;
      }

      return new ActivityAllMusiclistBinding((MusicFrameLayout) rootView, allSfl,
          rlMusiclist);
    }
    // Only rl_musiclist is ever looked up, so the message always names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
