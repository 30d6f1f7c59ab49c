/*
 * Binds the music_home_item_adapter layout, exposing one image and two text views under a
 * LinearLayout root. Callers get an instance either from inflate, which creates the tree and
 * delegates to bind, or from bind on an existing tree. bind fails fast with a NullPointerException
 * naming the first missing child.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * @Description 音乐首页音乐选项
 */
public final class MusicHomeItemAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView musicHomeItemImage;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView songText;

  private MusicHomeItemAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView musicHomeItemImage, @NonNull TextView artistText,
      @NonNull TextView songText) {
    this.rootView = rootView;
    this.musicHomeItemImage = musicHomeItemImage;
    this.artistText = artistText;
    this.songText = songText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the XML root produce no layout params until some
   * parent adds the view.
   */
  @NonNull
  public static MusicHomeItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicHomeItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_home_item_adapter, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicHomeItemAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: image, then artist, then song. If both text views are absent,
    // only tv_music_home_artist is reported, because the break happens before the song lookup.
    missingId: {
      id = R.id.iv_music_home_item;
      ImageView musicHomeItemImage = rootView.findViewById(id);
      if (musicHomeItemImage == null) {
        break missingId;
      }

      id = R.id.tv_music_home_artist;
      TextView artistText = rootView.findViewById(id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.tv_music_home_song;
      TextView songText = rootView.findViewById(id);
      if (songText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout, matching the type that
      // getRoot declares.
      return new MusicHomeItemAdapterBinding((LinearLayout) rootView, musicHomeItemImage,
          artistText, songText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
