/*
 * Holds direct references to the views of the layout_music_botton layout, so callers do not repeat
 * id lookups. Either inflate overload builds the view tree from the layout resource and hands its
 * root to bind. bind looks up each required child by id and passes them all to the private
 * constructor, and it can also wrap a tree that was inflated elsewhere. The root itself doubles as
 * llBottomContain, so getRoot and that field return the same LinearLayout. Once an instance exists
 * every field is final and non-null, because a missing child stops construction with an exception.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.doorstore.AlwaysMarqueeTextView;
import com.mitenia.f002.R;

public final class LayoutMusicBottonBinding implements ViewBinding {
  /**
   * Same object as llBottomContain; kept here so getRoot can satisfy the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMusicDownload;

  @NonNull
  public final CheckBox cbMusicFavor;

  @NonNull
  public final FrameLayout flCbMusicFavor;

  @NonNull
  public final LinearLayout llBottomContain;

  @NonNull
  public final ImageView ivMusicNext;

  @NonNull
  public final ImageView ivMusicPlayMode;

  @NonNull
  public final ImageView ivMusicPlayOrPause;

  @NonNull
  public final ImageView ivMusicPrevious;

  @NonNull
  public final ImageView ivMusicRate;

  @NonNull
  public final RelativeLayout rlMusicProgress;

  @NonNull
  public final SeekBar sbMusicProgress;

  @NonNull
  public final TextView tvMusicArtist;

  /**
   * Typed as the project's marquee view, so the view carrying tv_music_song must be that class or
   * a subclass, or the implicit cast in bind throws a ClassCastException.
   */
  @NonNull
  public final AlwaysMarqueeTextView tvMusicSong;

  @NonNull
  public final TextView tvMusicTime;

  @NonNull
  public final TextView tvMusicTotalTime;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * once as llBottomContain.
   */
  private LayoutMusicBottonBinding(@NonNull LinearLayout rootView, @NonNull Button btnMusicDownload,
      @NonNull CheckBox cbMusicFavor, @NonNull FrameLayout flCbMusicFavor,
      @NonNull ImageView ivMusicNext, @NonNull ImageView ivMusicPlayMode,
      @NonNull ImageView ivMusicPlayOrPause, @NonNull ImageView ivMusicPrevious,
      @NonNull ImageView ivMusicRate, @NonNull LinearLayout llBottomContain,
      @NonNull RelativeLayout rlMusicProgress, @NonNull SeekBar sbMusicProgress,
      @NonNull TextView tvMusicArtist, @NonNull AlwaysMarqueeTextView tvMusicSong,
      @NonNull TextView tvMusicTime, @NonNull TextView tvMusicTotalTime) {
    this.rootView = rootView;
    this.btnMusicDownload = btnMusicDownload;
    this.cbMusicFavor = cbMusicFavor;
    this.flCbMusicFavor = flCbMusicFavor;
    this.ivMusicNext = ivMusicNext;
    this.ivMusicPlayMode = ivMusicPlayMode;
    this.ivMusicPlayOrPause = ivMusicPlayOrPause;
    this.ivMusicPrevious = ivMusicPrevious;
    this.ivMusicRate = ivMusicRate;
    this.llBottomContain = llBottomContain;
    this.rlMusicProgress = rlMusicProgress;
    this.sbMusicProgress = sbMusicProgress;
    this.tvMusicArtist = tvMusicArtist;
    this.tvMusicSong = tvMusicSong;
    this.tvMusicTime = tvMusicTime;
    this.tvMusicTotalTime = tvMusicTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicBottonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params generated from a
    // container; the caller adds it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicBottonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is requested, so the parent only supplies the
    // root's layout params and the attach is done by hand below; a true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_music_botton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutMusicBottonBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id still set for the error message.
    int id;
    missingId: {
      // The first missing id in this fixed order ends the scan; for example, if only
      // sb_music_progress were absent, the nine lookups before it would succeed and the message
      // would name sb_music_progress.
      id = R.id.btn_music_download;
      Button btnMusicDownload = rootView.findViewById(id);
      if (btnMusicDownload == null) {
        break missingId;
      }

      id = R.id.cb_music_favor;
      CheckBox cbMusicFavor = rootView.findViewById(id);
      if (cbMusicFavor == null) {
        break missingId;
      }

      id = R.id.fl_cb_music_favor;
      FrameLayout flCbMusicFavor = rootView.findViewById(id);
      if (flCbMusicFavor == null) {
        break missingId;
      }

      id = R.id.iv_music_next;
      ImageView ivMusicNext = rootView.findViewById(id);
      if (ivMusicNext == null) {
        break missingId;
      }

      id = R.id.iv_music_play_mode;
      ImageView ivMusicPlayMode = rootView.findViewById(id);
      if (ivMusicPlayMode == null) {
        break missingId;
      }

      id = R.id.iv_music_play_or_pause;
      ImageView ivMusicPlayOrPause = rootView.findViewById(id);
      if (ivMusicPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_music_previous;
      ImageView ivMusicPrevious = rootView.findViewById(id);
      if (ivMusicPrevious == null) {
        break missingId;
      }

      id = R.id.iv_music_rate;
      ImageView ivMusicRate = rootView.findViewById(id);
      if (ivMusicRate == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is llBottomContain, so a root that is not a
      // LinearLayout throws a ClassCastException rather than the missing-view exception; any
      // missing view checked earlier is reported first.
      LinearLayout llBottomContain = (LinearLayout) rootView;

      id = R.id.rl_music_progress;
      RelativeLayout rlMusicProgress = rootView.findViewById(id);
      if (rlMusicProgress == null) {
        break missingId;
      }

      id = R.id.sb_music_progress;
      SeekBar sbMusicProgress = rootView.findViewById(id);
      if (sbMusicProgress == null) {
        break missingId;
      }

      id = R.id.tv_music_artist;
      TextView tvMusicArtist = rootView.findViewById(id);
      if (tvMusicArtist == null) {
        break missingId;
      }

      id = R.id.tv_music_song;
      AlwaysMarqueeTextView tvMusicSong = rootView.findViewById(id);
      if (tvMusicSong == null) {
        break missingId;
      }

      id = R.id.tv_music_time;
      TextView tvMusicTime = rootView.findViewById(id);
      if (tvMusicTime == null) {
        break missingId;
      }

      id = R.id.tv_music_total_time;
      TextView tvMusicTotalTime = rootView.findViewById(id);
      if (tvMusicTotalTime == null) {
        break missingId;
      }

      return new LayoutMusicBottonBinding(llBottomContain, btnMusicDownload, cbMusicFavor,
          flCbMusicFavor, ivMusicNext, ivMusicPlayMode, ivMusicPlayOrPause, ivMusicPrevious,
          ivMusicRate, llBottomContain, rlMusicProgress, sbMusicProgress, tvMusicArtist,
          tvMusicSong, tvMusicTime, tvMusicTotalTime);
    }
    // Only reached through a break, with id still holding the absent resource; getResourceName
    // gives its full package:type/entry name, ending for example in id/tv_music_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
