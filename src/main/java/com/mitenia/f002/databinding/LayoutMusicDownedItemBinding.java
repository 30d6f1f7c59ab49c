/*
 * Binds the eight child views of the layout_music_downed_item row, whose root is a LinearLayout.
 * It reuses the ids cb_music_down_item, down_single_clear, down_top_text and fl_music_down_item
 * from the down-item row and iv_music_rate from the bottom bar. It adds down_artist,
 * ll_music_downed_bg and tv_music_downed. Inflation always goes through bind, which requires every
 * listed id before the private constructor runs, so all fields are non-null on any instance.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutMusicDownedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMusicDownItem;

  @NonNull
  public final TextView downArtist;

  @NonNull
  public final LinearLayout downSingleClear;

  @NonNull
  public final TextView downTopText;

  @NonNull
  public final FrameLayout flMusicDownItem;

  /**
   * Same id as the bottom bar's ivMusicRate; bind searches only this row's own tree, so the other
   * layout's view is never returned here.
   */
  @NonNull
  public final ImageView ivMusicRate;

  /**
   * Must be a LinearLayout or a subclass; otherwise the implicit cast in bind throws a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout llMusicDownedBg;

  @NonNull
  public final TextView tvMusicDowned;

  private LayoutMusicDownedItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbMusicDownItem, @NonNull TextView downArtist,
      @NonNull LinearLayout downSingleClear, @NonNull TextView downTopText,
      @NonNull FrameLayout flMusicDownItem, @NonNull ImageView ivMusicRate,
      @NonNull LinearLayout llMusicDownedBg, @NonNull TextView tvMusicDowned) {
    this.rootView = rootView;
    this.cbMusicDownItem = cbMusicDownItem;
    this.downArtist = downArtist;
    this.downSingleClear = downSingleClear;
    this.downTopText = downTopText;
    this.flMusicDownItem = flMusicDownItem;
    this.ivMusicRate = ivMusicRate;
    this.llMusicDownedBg = llMusicDownedBg;
    this.tvMusicDowned = tvMusicDowned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicDownedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicDownedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the attach happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_music_downed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicDownedItemBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id still set for the error message.
    int id;
    missingId: {
      // Same fixed-order scan as the other bindings: with cb_music_down_item present and
      // down_artist absent, the second check breaks and down_artist is the id reported.
      id = R.id.cb_music_down_item;
      CheckBox cbMusicDownItem = rootView.findViewById(id);
      if (cbMusicDownItem == null) {
        break missingId;
      }

      id = R.id.down_artist;
      TextView downArtist = rootView.findViewById(id);
      if (downArtist == null) {
        break missingId;
      }

      id = R.id.down_single_clear;
      LinearLayout downSingleClear = rootView.findViewById(id);
      if (downSingleClear == null) {
        break missingId;
      }

      id = R.id.down_top_text;
      TextView downTopText = rootView.findViewById(id);
      if (downTopText == null) {
        break missingId;
      }

      id = R.id.fl_music_down_item;
      FrameLayout flMusicDownItem = rootView.findViewById(id);
      if (flMusicDownItem == null) {
        break missingId;
      }

      id = R.id.iv_music_rate;
      ImageView ivMusicRate = rootView.findViewById(id);
      if (ivMusicRate == null) {
        break missingId;
      }

      id = R.id.ll_music_downed_bg;
      LinearLayout llMusicDownedBg = rootView.findViewById(id);
      if (llMusicDownedBg == null) {
        break missingId;
      }

      id = R.id.tv_music_downed;
      TextView tvMusicDowned = rootView.findViewById(id);
      if (tvMusicDowned == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a root of the wrong type surfaces
      // as a ClassCastException, not a missing-view error.
      return new LayoutMusicDownedItemBinding((LinearLayout) rootView, cbMusicDownItem,
          downArtist, downSingleClear, downTopText, flMusicDownItem, ivMusicRate, llMusicDownedBg,
          tvMusicDowned);
    }
    // Reached only through a break, so id names the absent view; getResourceName supplies its
    // package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
