/*
 * Binds the music_play_notification layout: four image views (cancel, content, next,
 * play-or-pause) and two text views under a LinearLayout root. inflate builds the tree and hands
 * it to bind. bind resolves all six children in a fixed order before the private constructor
 * stores them, so no partly filled binding is ever returned. A missing child raises a
 * NullPointerException naming its resource.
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

public final class MusicPlayNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView nextImage;

  /**
   * A single ImageView is bound for both play and pause; nothing in this class switches its image.
   */
  @NonNull
  public final ImageView playOrPauseImage;

  /**
   * Bound to tv_summery; the field and ID spellings are used as they stand.
   */
  @NonNull
  public final TextView summeryText;

  @NonNull
  public final TextView titleText;

  private MusicPlayNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelImage, @NonNull ImageView contentImage, @NonNull ImageView nextImage,
      @NonNull ImageView playOrPauseImage, @NonNull TextView summeryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelImage = cancelImage;
    this.contentImage = contentImage;
    this.nextImage = nextImage;
    this.playOrPauseImage = playOrPauseImage;
    this.summeryText = summeryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlayNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attachToRoot false still applies the parent's layout-param rules
    // to the root. With a null parent, the root's layout_ attributes are dropped until it is added
    // somewhere.
    View root = inflater.inflate(R.layout.music_play_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so the value left after a break is the ID that
    // failed. For example, if only iv_next is missing, the lookups of iv_cancel and iv_content
    // succeed, the iv_next lookup returns null, and the message names iv_next.
    missingId: {
      id = R.id.iv_cancel;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      ImageView playOrPauseImage = rootView.findViewById(id);
      if (playOrPauseImage == null) {
        break missingId;
      }

      id = R.id.tv_summery;
      TextView summeryText = rootView.findViewById(id);
      if (summeryText == null) {
        break missingId;
      }

      // tv_title is also looked up in another binding, but findViewById searches only under
      // rootView, so only this layout's view is found.
      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new MusicPlayNotificationBinding((LinearLayout) rootView, cancelImage, contentImage,
          nextImage, playOrPauseImage, summeryText, titleText);
    }
    // Runs only after a break; a successful path returns inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
