/*
 * Binds a layout rooted in a RelativeLayout to ten child views: two ImageViews, two LinearLayouts,
 * five TextViews and one plain View. Both inflate overloads pass the detached root to bind. bind
 * resolves every child by id before building the binding, so callers reach the views through
 * public fields instead of repeated lookups.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class MusicDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView musicRateIcon;

  @NonNull
  public final LinearLayout downRightLayout;

  @NonNull
  public final LinearLayout musicDetailItemLayout;

  @NonNull
  public final ImageView popupMenuIcon;

  @NonNull
  public final TextView songArtistText;

  @NonNull
  public final TextView songTitleText;

  @NonNull
  public final TextView trackNumberText;

  @NonNull
  public final TextView downFreeText;

  @NonNull
  public final TextView musicSizeText;

  /**
   * Typed as plain View, so bind accepts any view class under this id and no cast can fail for it.
   */
  @NonNull
  public final View separator;

  private MusicDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView musicRateIcon, @NonNull LinearLayout downRightLayout,
      @NonNull LinearLayout musicDetailItemLayout, @NonNull ImageView popupMenuIcon,
      @NonNull TextView songArtistText, @NonNull TextView songTitleText,
      @NonNull TextView trackNumberText, @NonNull TextView downFreeText,
      @NonNull TextView musicSizeText, @NonNull View separator) {
    this.rootView = rootView;
    this.musicRateIcon = musicRateIcon;
    this.downRightLayout = downRightLayout;
    this.musicDetailItemLayout = musicDetailItemLayout;
    this.popupMenuIcon = popupMenuIcon;
    this.songArtistText = songArtistText;
    this.songTitleText = songTitleText;
    this.trackNumberText = trackNumberText;
    this.downFreeText = downFreeText;
    this.musicSizeText = musicSizeText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root has no parent-derived layout parameters and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root's layout parameters be
    // generated for that container without adding the root yet.
    View root = inflater.inflate(R.layout.music_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten lookups run in a fixed order, and the first one returning null leaves this block with id
    // still set to it. With tv_music_size missing, eight lookups succeed and the ninth fails. The
    // exception names that id, and view3 is never checked.
    missingId: {
      id = R.id.iv_music_rate;
      // findViewById looks in rootView and all its descendants and casts the result to the
      // variable's type. A view with this id of the wrong class throws ClassCastException rather
      // than reaching the missing-view message.
      ImageView musicRateIcon = rootView.findViewById(id);
      if (musicRateIcon == null) {
        break missingId;
      }

      id = R.id.ll_down_right;
      LinearLayout downRightLayout = rootView.findViewById(id);
      if (downRightLayout == null) {
        break missingId;
      }

      id = R.id.ll_music_detail_item;
      LinearLayout musicDetailItemLayout = rootView.findViewById(id);
      if (musicDetailItemLayout == null) {
        break missingId;
      }

      id = R.id.popup_menu;
      ImageView popupMenuIcon = rootView.findViewById(id);
      if (popupMenuIcon == null) {
        break missingId;
      }

      id = R.id.song_artist;
      TextView songArtistText = rootView.findViewById(id);
      if (songArtistText == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitleText = rootView.findViewById(id);
      if (songTitleText == null) {
        break missingId;
      }

      id = R.id.trackNumber;
      TextView trackNumberText = rootView.findViewById(id);
      if (trackNumberText == null) {
        break missingId;
      }

      id = R.id.tv_down_free;
      TextView downFreeText = rootView.findViewById(id);
      if (downFreeText == null) {
        break missingId;
      }

      id = R.id.tv_music_size;
      TextView musicSizeText = rootView.findViewById(id);
      if (musicSizeText == null) {
        break missingId;
      }

      id = R.id.view3;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all ten children are found; the root cast to RelativeLayout happens
      // last.
      return new MusicDetailItemBinding((RelativeLayout) rootView, musicRateIcon, downRightLayout,
          musicDetailItemLayout, popupMenuIcon, songArtistText, songTitleText, trackNumberText,
          downFreeText, musicSizeText, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
