/*
 * Binds a layout rooted in a FrameLayout to five child views found by id: a LinearLayout, an
 * ImageView, a RelativeLayout, a TextView and a nested FrameLayout. Inflation produces the
 * detached root, optionally adds it to the parent, and hands it to bind. bind either returns a
 * binding with every field set or throws.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class MusicDetailHeadItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout playAllContainer;

  @NonNull
  public final ImageView playAllIcon;

  @NonNull
  public final RelativeLayout playAllLayout;

  @NonNull
  public final TextView playAllText;

  @NonNull
  public final FrameLayout selectLayout;

  private MusicDetailHeadItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout playAllContainer, @NonNull ImageView playAllIcon,
      @NonNull RelativeLayout playAllLayout, @NonNull TextView playAllText,
      @NonNull FrameLayout selectLayout) {
    this.rootView = rootView;
    this.playAllContainer = playAllContainer;
    this.playAllIcon = playAllIcon;
    this.playAllLayout = playAllLayout;
    this.playAllText = playAllText;
    this.selectLayout = selectLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicDetailHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicDetailHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the value passed to bind as the layout's
    // root, not the parent that attachToRoot true would return.
    View root = inflater.inflate(R.layout.music_detail_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicDetailHeadItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below, and the first null jumps out of this block. If play_all_text
    // were absent, the three lookups before it pass, id ends as that id, and the error names it
    // without ever checking select.
    missingId: {
      id = R.id.ll_play_all;
      LinearLayout playAllContainer = rootView.findViewById(id);
      if (playAllContainer == null) {
        break missingId;
      }

      id = R.id.play_all;
      ImageView playAllIcon = rootView.findViewById(id);
      if (playAllIcon == null) {
        break missingId;
      }

      id = R.id.play_all_layout;
      RelativeLayout playAllLayout = rootView.findViewById(id);
      if (playAllLayout == null) {
        break missingId;
      }

      id = R.id.play_all_text;
      TextView playAllText = rootView.findViewById(id);
      if (playAllText == null) {
        break missingId;
      }

      id = R.id.select;
      // findViewById also tests rootView itself, so this lookup can return the root if it carries
      // this id. A match of another class throws ClassCastException.
      FrameLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup has succeeded.
      return new MusicDetailHeadItemBinding((FrameLayout) rootView, playAllContainer, playAllIcon,
          playAllLayout, playAllText, selectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
