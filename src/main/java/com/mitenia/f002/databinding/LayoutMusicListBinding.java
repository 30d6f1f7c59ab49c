/*
 * Gives typed access to the views of the layout_music_list layout, so callers do not have to
 * search for them again. Both inflate overloads inflate the layout and pass the new view to bind.
 * bind looks up every required child by id in a fixed order and wraps an included sub-layout in
 * its own binding. It builds the instance only when every lookup succeeds, and otherwise throws
 * and names the first missing id. All fields are final and set once, so a finished instance never
 * holds a null view. The top LinearLayout is exposed both through getRoot and as llMusicList.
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
import com.mitenia.view.QuickLookForView;

public final class LayoutMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMusicWholeSelect;

  @NonNull
  public final FrameLayout flMusicList;

  @NonNull
  public final ImageView listManager;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than
   * finding a child.
   */
  @NonNull
  public final LinearLayout llMusicList;

  @NonNull
  public final LinearLayout llMusicListTop;

  @NonNull
  public final LinearLayout llMusiclistOption;

  @NonNull
  public final LinearLayout llMusiclistOption1;

  /**
   * This holds a binding, not a view. Its own fields reach the children of the included layout.
   */
  @NonNull
  public final LayoutLocalMusicDownloadManagerBinding musicHouseDownlaodManager;

  @NonNull
  public final ImageView musicListPlayAll;

  @NonNull
  public final QuickLookForView qlf;

  @NonNull
  public final RecyclerView rvMusicHouse;

  @NonNull
  public final ThreeSaveStyleView tstvMusicProgress;

  @NonNull
  public final TextView tvAlreadSelectMusic;

  @NonNull
  public final TextView tvListAllStart;

  @NonNull
  public final TextView tvListCancel;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already passed its null check there.
   */
  private LayoutMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbMusicWholeSelect, @NonNull FrameLayout flMusicList,
      @NonNull ImageView listManager, @NonNull LinearLayout llMusicList,
      @NonNull LinearLayout llMusicListTop, @NonNull LinearLayout llMusiclistOption,
      @NonNull LinearLayout llMusiclistOption1,
      @NonNull LayoutLocalMusicDownloadManagerBinding musicHouseDownlaodManager,
      @NonNull ImageView musicListPlayAll, @NonNull QuickLookForView qlf,
      @NonNull RecyclerView rvMusicHouse, @NonNull ThreeSaveStyleView tstvMusicProgress,
      @NonNull TextView tvAlreadSelectMusic, @NonNull TextView tvListAllStart,
      @NonNull TextView tvListCancel) {
    this.rootView = rootView;
    this.cbMusicWholeSelect = cbMusicWholeSelect;
    this.flMusicList = flMusicList;
    this.listManager = listManager;
    this.llMusicList = llMusicList;
    this.llMusicListTop = llMusicListTop;
    this.llMusiclistOption = llMusiclistOption;
    this.llMusiclistOption1 = llMusiclistOption1;
    this.musicHouseDownlaodManager = musicHouseDownlaodManager;
    this.musicListPlayAll = musicListPlayAll;
    this.qlf = qlf;
    this.rvMusicHouse = rvMusicHouse;
    this.tstvMusicProgress = tstvMusicProgress;
    this.tvAlreadSelectMusic = tvAlreadSelectMusic;
    this.tvListAllStart = tvListAllStart;
    this.tvListCancel = tvListCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without parent-derived layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed here so the inflater can build layout params that match it, while
    // the false flag leaves the attaching to the next step.
    View root = inflater.inflate(R.layout.layout_music_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The view is added before bind runs,
      // so it stays in the parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicListBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    // A successful pass returns from inside this block. Every break skips to the code after it.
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

      // The root is cast without a lookup. A root that is not a LinearLayout fails here with
      // ClassCastException, before the remaining ids are checked.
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

      id = R.id.music_house_downlaod_manager;
      // The include is fetched as a plain View because its binding, not the view, becomes the
      // field.
      View musicHouseDownlaodManager = rootView.findViewById(id);
      if (musicHouseDownlaodManager == null) {
        break missingId;
      }
      // The nested bind runs right after the null check. Any exception it throws propagates before
      // music_list_play_all or any later id is looked up.
      LayoutLocalMusicDownloadManagerBinding binding_musicHouseDownlaodManager = LayoutLocalMusicDownloadManagerBinding.bind(musicHouseDownlaodManager);

      id = R.id.music_list_play_all;
      ImageView musicListPlayAll = rootView.findViewById(id);
      if (musicListPlayAll == null) {
        break missingId;
      }

      id = R.id.qlf;
      QuickLookForView qlf = rootView.findViewById(id);
      if (qlf == null) {
        break missingId;
      }

      id = R.id.rv_music_house;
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

      id = R.id.tv_list_all_start;
      TextView tvListAllStart = rootView.findViewById(id);
      if (tvListAllStart == null) {
        break missingId;
      }

      id = R.id.tv_list_cancel;
      TextView tvListCancel = rootView.findViewById(id);
      if (tvListCancel == null) {
        break missingId;
      }

      return new LayoutMusicListBinding((LinearLayout) rootView, cbMusicWholeSelect, flMusicList,
          listManager, llMusicList, llMusicListTop, llMusiclistOption, llMusiclistOption1,
          binding_musicHouseDownlaodManager, musicListPlayAll, qlf, rvMusicHouse, tstvMusicProgress,
          tvAlreadSelectMusic, tvListAllStart, tvListCancel);
    }
    // For example, if cb_music_whole_select and tv_list_cancel are both absent, only the first is
    // reported, as "com.mitenia.f002:id/cb_music_whole_select", because the checks stop at the
    // first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
