/*
 * Binds layout_heatset_no_empty, a LinearLayout root holding a CheckBox, a FrameLayout, several
 * LinearLayouts, two ImageViews, a RecyclerView, a ThreeSaveStyleView and two TextViews. The
 * inflate methods inflate the layout and pass its root to bind. bind resolves twelve children by
 * id in a fixed order and casts the root for llMusicList. The first lookup that returns null stops
 * the search and throws an exception carrying that view's resource name, so every field of a
 * returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.seldato.skin.manager.view.ThreeSaveStyleView;

import com.mitenia.f002.R;

public final class LayoutHeatsetNoEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMusicWholeSelect;

  @NonNull
  public final FrameLayout flMusicList;

  @NonNull
  public final ImageView listManager;

  /**
   * The layout root itself, the same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout llMusicList;

  @NonNull
  public final LinearLayout llMusicListTop;

  @NonNull
  public final LinearLayout llMusiclistOption;

  @NonNull
  public final LinearLayout llMusiclistOption1;

  @NonNull
  public final LinearLayout llMusiclistOption2;

  @NonNull
  public final ImageView musicListPlayAll;

  @NonNull
  public final RecyclerView rvMusicHouse;

  @NonNull
  public final ThreeSaveStyleView tstvMusicProgress;

  @NonNull
  public final TextView tvAlreadSelectMusic;

  @NonNull
  public final TextView tvListCancel;

  private LayoutHeatsetNoEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbMusicWholeSelect, @NonNull FrameLayout flMusicList,
      @NonNull ImageView listManager, @NonNull LinearLayout llMusicList,
      @NonNull LinearLayout llMusicListTop, @NonNull LinearLayout llMusiclistOption,
      @NonNull LinearLayout llMusiclistOption1, @NonNull LinearLayout llMusiclistOption2,
      @NonNull ImageView musicListPlayAll, @NonNull RecyclerView rvMusicHouse,
      @NonNull ThreeSaveStyleView tstvMusicProgress, @NonNull TextView tvAlreadSelectMusic,
      @NonNull TextView tvListCancel) {
    this.rootView = rootView;
    this.cbMusicWholeSelect = cbMusicWholeSelect;
    this.flMusicList = flMusicList;
    this.listManager = listManager;
    this.llMusicList = llMusicList;
    this.llMusicListTop = llMusicListTop;
    this.llMusiclistOption = llMusiclistOption;
    this.llMusiclistOption1 = llMusiclistOption1;
    this.llMusiclistOption2 = llMusiclistOption2;
    this.musicListPlayAll = musicListPlayAll;
    this.rvMusicHouse = rvMusicHouse;
    this.tstvMusicProgress = tstvMusicProgress;
    this.tvAlreadSelectMusic = tvAlreadSelectMusic;
    this.tvListCancel = tvListCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeatsetNoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeatsetNoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as this layout's LinearLayout, which bind needs for its
    // casts. Attaching happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_heatset_no_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeatsetNoEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the constructor's parameter order, and each one records its id before
    // searching. After any break, the code below reports the first view found missing, even if
    // later ones are also absent.
    missingId: {
      id = R.id.cb_music_whole_select;
      CheckBox cbMusicWholeSelect = rootView.findViewById(id);
      if (cbMusicWholeSelect == null) {
        break missingId;
      }

      id = R.id.fl_music_list;
      FrameLayout flMusicList = rootView.findViewById(id);
      if (flMusicList == null) {
        break missingId;
      }

      id = R.id.list_manager;
      ImageView listManager = rootView.findViewById(id);
      if (listManager == null) {
        break missingId;
      }

      // No lookup is made here because the root is cast directly. llMusicList can never be the
      // missing view, and a root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout llMusicList = (LinearLayout) rootView;

      id = R.id.ll_music_list_top;
      LinearLayout llMusicListTop = rootView.findViewById(id);
      if (llMusicListTop == null) {
        break missingId;
      }

      id = R.id.ll_musiclist_option;
      LinearLayout llMusiclistOption = rootView.findViewById(id);
      if (llMusiclistOption == null) {
        break missingId;
      }

      id = R.id.ll_musiclist_option1;
      LinearLayout llMusiclistOption1 = rootView.findViewById(id);
      if (llMusiclistOption1 == null) {
        break missingId;
      }

      id = R.id.ll_musiclist_option2;
      LinearLayout llMusiclistOption2 = rootView.findViewById(id);
      if (llMusiclistOption2 == null) {
        break missingId;
      }

      id = R.id.music_list_play_all;
      ImageView musicListPlayAll = rootView.findViewById(id);
      if (musicListPlayAll == null) {
        break missingId;
      }

      id = R.id.rv_music_house;
      // The RecyclerView is only located here; bind sets no adapter or layout manager on it.
      RecyclerView rvMusicHouse = rootView.findViewById(id);
      if (rvMusicHouse == null) {
        break missingId;
      }

      id = R.id.tstv_music_progress;
      ThreeSaveStyleView tstvMusicProgress = rootView.findViewById(id);
      if (tstvMusicProgress == null) {
        break missingId;
      }

      id = R.id.tv_alread_select_music;
      TextView tvAlreadSelectMusic = rootView.findViewById(id);
      if (tvAlreadSelectMusic == null) {
        break missingId;
      }

      id = R.id.tv_list_cancel;
      TextView tvListCancel = rootView.findViewById(id);
      if (tvListCancel == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as llMusicList, so both fields refer
      // to one view.
      return new LayoutHeatsetNoEmptyBinding((LinearLayout) rootView, cbMusicWholeSelect,
          flMusicList, listManager, llMusicList, llMusicListTop, llMusiclistOption,
          llMusiclistOption1, llMusiclistOption2, musicListPlayAll, rvMusicHouse, tstvMusicProgress,
          tvAlreadSelectMusic, tvListCancel);
    }
    // getResourceName gives the package-qualified name of the failing id. For example, when only
    // tv_list_cancel is absent, every earlier lookup succeeds, id ends as R.id.tv_list_cancel, and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
