/*
 * Binds the activity_hsmusic layout, whose root is a MusicFrameLayout, and five child views
 * beneath it: two ImageViews, a LinearLayout, a TabLayout and a ViewPager. inflate builds the tree
 * and passes the root to bind, which resolves the children in field order and stores them, with
 * the root, through the private constructor.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.f002.R;
import com.mitenia.view.MusicFrameLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHsmusicBinding implements ViewBinding {
  @NonNull
  private final MusicFrameLayout rootView;

  /**
   * Not found by a lookup: bind sets this to the root itself, so allSfl and getRoot() return the
   * same object.
   */
  @NonNull
  public final MusicFrameLayout allSfl;

  @NonNull
  public final ImageView ivHeatSetMusicBack;

  @NonNull
  public final ImageView ivHeatSetSetting;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout tabLayoutHeatsetMusic;

  @NonNull
  public final ViewPager vpHeatSetMusic;

  private ActivityHsmusicBinding(@NonNull MusicFrameLayout rootView,
      @NonNull MusicFrameLayout allSfl, @NonNull ImageView ivHeatSetMusicBack,
      @NonNull ImageView ivHeatSetSetting, @NonNull LinearLayout llTop,
      @NonNull TabLayout tabLayoutHeatsetMusic, @NonNull ViewPager vpHeatSetMusic) {
    this.rootView = rootView;
    this.allSfl = allSfl;
    this.ivHeatSetMusicBack = ivHeatSetMusicBack;
    this.ivHeatSetSetting = ivHeatSetSetting;
    this.llTop = llTop;
    this.tabLayoutHeatsetMusic = tabLayoutHeatsetMusic;
    this.vpHeatSetMusic = vpHeatSetMusic;
  }

  @Override
  @NonNull
  public MusicFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHsmusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the root is added before bind runs, so it stays
   * attached even if bind then throws.
   */
  @NonNull
  public static ActivityHsmusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hsmusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHsmusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MusicFrameLayout throws
      // ClassCastException at once and never reaches the missing-view error.
      MusicFrameLayout allSfl = (MusicFrameLayout) rootView;

      id = R.id.iv_heat_set_music_back;
      ImageView ivHeatSetMusicBack = rootView.findViewById(id);
      if (ivHeatSetMusicBack == null) {
        break missingId;
      }

      id = R.id.iv_heat_set_setting;
      ImageView ivHeatSetSetting = rootView.findViewById(id);
      if (ivHeatSetSetting == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tab_layout_heatset_music;
      TabLayout tabLayoutHeatsetMusic = rootView.findViewById(id);
      if (tabLayoutHeatsetMusic == null) {
        break missingId;
      }

      id = R.id.vp_heat_set_music;
      ViewPager vpHeatSetMusic = rootView.findViewById(id);
      if (vpHeatSetMusic == null) {
        break missingId;
      }

      return new ActivityHsmusicBinding((MusicFrameLayout) rootView, allSfl, ivHeatSetMusicBack,
          ivHeatSetSetting, llTop, tabLayoutHeatsetMusic, vpHeatSetMusic);
    }
    // Example: if vp_heat_set_music is absent while the four ids before it exist, id still holds
    // R.id.vp_heat_set_music here and the message ends with its full name in the form
    // package:id/vp_heat_set_music.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
