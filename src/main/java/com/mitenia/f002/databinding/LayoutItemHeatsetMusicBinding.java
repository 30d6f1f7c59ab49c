/*
 * Binds a music list item, a RelativeLayout root holding buttons, checkboxes, images, layouts and
 * text views, and exposes fourteen of them as final fields. inflate always passes the root to
 * bind. bind looks up twelve ids in a fixed order and reuses the root itself for a thirteenth
 * field. It stops at the first id that is not found and throws with that id's name, so the private
 * constructor only ever receives non-null views.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutItemHeatsetMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMusicLike;

  @NonNull
  public final CheckBox cbItemMusicOption;

  @NonNull
  public final CheckBox cbMusicLike;

  @NonNull
  public final ImageView ivMusicControlPause;

  @NonNull
  public final ImageView ivMusicControlPlay;

  @NonNull
  public final ImageView ivMusicDrag;

  @NonNull
  public final ImageView ivMusicRate;

  @NonNull
  public final RelativeLayout rlItemOption;

  /**
   * The lookup result is cast to LinearLayout on assignment, so a view of another class under
   * rl_music_content throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final LinearLayout rlMusicContent;

  /**
   * Holds the same object as rootView; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rlMusicItemParent;

  @NonNull
  public final TextView tvItemSort;

  @NonNull
  public final TextView tvMusicAuthor;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvMusicSize;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches this constructor only
   * after every lookup has returned a view.
   */
  private LayoutItemHeatsetMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMusicLike, @NonNull CheckBox cbItemMusicOption,
      @NonNull CheckBox cbMusicLike, @NonNull ImageView ivMusicControlPause,
      @NonNull ImageView ivMusicControlPlay, @NonNull ImageView ivMusicDrag,
      @NonNull ImageView ivMusicRate, @NonNull RelativeLayout rlItemOption,
      @NonNull LinearLayout rlMusicContent, @NonNull RelativeLayout rlMusicItemParent,
      @NonNull TextView tvItemSort, @NonNull TextView tvMusicAuthor, @NonNull TextView tvMusicName,
      @NonNull TextView tvMusicSize) {
    this.rootView = rootView;
    this.btnMusicLike = btnMusicLike;
    this.cbItemMusicOption = cbItemMusicOption;
    this.cbMusicLike = cbMusicLike;
    this.ivMusicControlPause = ivMusicControlPause;
    this.ivMusicControlPlay = ivMusicControlPlay;
    this.ivMusicDrag = ivMusicDrag;
    this.ivMusicRate = ivMusicRate;
    this.rlItemOption = rlItemOption;
    this.rlMusicContent = rlMusicContent;
    this.rlMusicItemParent = rlMusicItemParent;
    this.tvItemSort = tvItemSort;
    this.tvMusicAuthor = tvMusicAuthor;
    this.tvMusicName = tvMusicName;
    this.tvMusicSize = tvMusicSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHeatsetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHeatsetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout parameters come from parent when it is given; the root joins parent only
    // by the explicit addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_heatset_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHeatsetMusicBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure: if cb_music_like and tv_music_name
    // are both absent, the message names cb_music_like, because its check breaks out before
    // tv_music_name is reached.
    missingId: {
      id = R.id.btn_music_like;
      Button btnMusicLike = rootView.findViewById(id);
      if (btnMusicLike == null) {
        break missingId;
      }

      id = R.id.cb_item_music_option;
      CheckBox cbItemMusicOption = rootView.findViewById(id);
      if (cbItemMusicOption == null) {
        break missingId;
      }

      id = R.id.cb_music_like;
      CheckBox cbMusicLike = rootView.findViewById(id);
      if (cbMusicLike == null) {
        break missingId;
      }

      id = R.id.iv_music_control_pause;
      ImageView ivMusicControlPause = rootView.findViewById(id);
      if (ivMusicControlPause == null) {
        break missingId;
      }

      id = R.id.iv_music_control_play;
      ImageView ivMusicControlPlay = rootView.findViewById(id);
      if (ivMusicControlPlay == null) {
        break missingId;
      }

      id = R.id.iv_music_drag;
      ImageView ivMusicDrag = rootView.findViewById(id);
      if (ivMusicDrag == null) {
        break missingId;
      }

      id = R.id.iv_music_rate;
      ImageView ivMusicRate = rootView.findViewById(id);
      if (ivMusicRate == null) {
        break missingId;
      }

      id = R.id.rl_item_option;
      RelativeLayout rlItemOption = rootView.findViewById(id);
      if (rlItemOption == null) {
        break missingId;
      }

      id = R.id.rl_music_content;
      LinearLayout rlMusicContent = rootView.findViewById(id);
      if (rlMusicContent == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged, so this field can never be the one
      // reported missing; a root that is not a RelativeLayout throws ClassCastException here,
      // after nine lookups have succeeded.
      RelativeLayout rlMusicItemParent = (RelativeLayout) rootView;

      id = R.id.tv_item_sort;
      TextView tvItemSort = rootView.findViewById(id);
      if (tvItemSort == null) {
        break missingId;
      }

      id = R.id.tv_music_author;
      TextView tvMusicAuthor = rootView.findViewById(id);
      if (tvMusicAuthor == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_music_size;
      TextView tvMusicSize = rootView.findViewById(id);
      if (tvMusicSize == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order: the four ImageViews and the four
      // TextViews share types, so swapping two of them would still compile but would wire fields
      // to the wrong views.
      return new LayoutItemHeatsetMusicBinding((RelativeLayout) rootView, btnMusicLike,
          cbItemMusicOption, cbMusicLike, ivMusicControlPause, ivMusicControlPlay, ivMusicDrag,
          ivMusicRate, rlItemOption, rlMusicContent, rlMusicItemParent, tvItemSort, tvMusicAuthor,
          tvMusicName, tvMusicSize);
    }
    // Reached only by a break, with id set to the lookup that failed; getResourceName renders it
    // as a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
