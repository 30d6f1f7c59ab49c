/*
 * Binds the layout_music_notification layout, whose RelativeLayout root holds close, next and play
 * image buttons, a picture, and artist and song text views. inflate produces the tree and passes
 * it to bind. bind finds each child by id in turn, reuses the root as rlNotification, and builds
 * the instance only if every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutMusicNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNoticatitionClose;

  @NonNull
  public final ImageView btnNoticatitionNext;

  @NonNull
  public final ImageView btnNoticatitionPlay;

  @NonNull
  public final ImageView ivNoticationMusicPic;

  /**
   * This refers to the same RelativeLayout as rootView, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final TextView tvNoticationArtist;

  @NonNull
  public final TextView tvNoticationSong;

  /**
   * The constructor is private, so instances exist only after bind has checked the six required
   * children.
   */
  private LayoutMusicNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNoticatitionClose, @NonNull ImageView btnNoticatitionNext,
      @NonNull ImageView btnNoticatitionPlay, @NonNull ImageView ivNoticationMusicPic,
      @NonNull RelativeLayout rlNotification, @NonNull TextView tvNoticationArtist,
      @NonNull TextView tvNoticationSong) {
    this.rootView = rootView;
    this.btnNoticatitionClose = btnNoticatitionClose;
    this.btnNoticatitionNext = btnNoticatitionNext;
    this.btnNoticatitionPlay = btnNoticatitionPlay;
    this.ivNoticationMusicPic = ivNoticationMusicPic;
    this.rlNotification = rlNotification;
    this.tvNoticationArtist = tvNoticationArtist;
    this.tvNoticationSong = tvNoticationSong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.layout_music_notification, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The view is added before bind runs, so it
      // remains attached even if a child is missing.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicNotificationBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      // The lookups run in field order. If btn_noticatition_close is absent, the method breaks at
      // once and none of the other five ids are looked up.
      id = R.id.btn_noticatition_close;
      ImageView btnNoticatitionClose = rootView.findViewById(id);
      if (btnNoticatitionClose == null) {
        break missingId;
      }

      id = R.id.btn_noticatition_next;
      ImageView btnNoticatitionNext = rootView.findViewById(id);
      if (btnNoticatitionNext == null) {
        break missingId;
      }

      id = R.id.btn_noticatition_play;
      ImageView btnNoticatitionPlay = rootView.findViewById(id);
      if (btnNoticatitionPlay == null) {
        break missingId;
      }

      id = R.id.iv_notication_music_pic;
      ImageView ivNoticationMusicPic = rootView.findViewById(id);
      if (ivNoticationMusicPic == null) {
        break missingId;
      }

      // The root is taken as rlNotification without a lookup. A non-RelativeLayout root fails this
      // cast with ClassCastException before the artist and song views are checked.
      RelativeLayout rlNotification = (RelativeLayout) rootView;

      id = R.id.tv_notication_artist;
      TextView tvNoticationArtist = rootView.findViewById(id);
      if (tvNoticationArtist == null) {
        break missingId;
      }

      id = R.id.tv_notication_song;
      TextView tvNoticationSong = rootView.findViewById(id);
      if (tvNoticationSong == null) {
        break missingId;
      }

      return new LayoutMusicNotificationBinding((RelativeLayout) rootView, btnNoticatitionClose,
          btnNoticatitionNext, btnNoticatitionPlay, ivNoticationMusicPic, rlNotification,
          tvNoticationArtist, tvNoticationSong);
    }
    // For example, if only tv_notication_song is absent, the message ends in
    // "com.mitenia.f002:id/tv_notication_song".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
