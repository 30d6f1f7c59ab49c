/*
 * Holds the views of the activity_duer_music_list layout, which is rooted in a RelativeLayout: an
 * included top section wrapped in its own MainTopBinding, an ImageView, a RecyclerView and a plain
 * View. inflate builds the tree and calls bind. bind finds each ID in turn, nests a MainTopBinding
 * around the include, and throws with the name of the first ID it cannot find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityDuerMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View, so the included layout's children are reached through it
   * instead of by separate lookups here.
   */
  @NonNull
  public final MainTopBinding musicDetailBinding;

  @NonNull
  public final ImageView musicDetailedImage;

  @NonNull
  public final RecyclerView musicDetailedRecycler;

  /**
   * Typed as a plain View because bind looks it up without a cast, so only View methods are
   * available on it.
   */
  @NonNull
  public final View musicDetailView;

  private ActivityDuerMusicListBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTopBinding includeMusicDetail, @NonNull ImageView ivMusicDetailed,
      @NonNull RecyclerView rvMusicDetailed, @NonNull View viewMusicDetail) {
    this.rootView = rootView;
    this.musicDetailBinding = includeMusicDetail;
    this.musicDetailedImage = ivMusicDetailed;
    this.musicDetailedRecycler = rvMusicDetailed;
    this.musicDetailView = viewMusicDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuerMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuerMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_duer_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuerMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_music_detail;
      // Looked up as an untyped View because it is the root of the included layout. A null here
      // breaks out before MainTopBinding.bind is ever called.
      View includeMusicDetail = rootView.findViewById(id);
      if (includeMusicDetail == null) {
        break missingId;
      }
      // Built before the remaining lookups, so an exception thrown by MainTopBinding.bind leaves
      // this method before the missing-ID message below.
      MainTopBinding binding__musicDetail = MainTopBinding.bind(includeMusicDetail);

      id = R.id.iv_music_detailed;
      ImageView ivMusicDetailed = (ImageView) rootView.findViewById(id);
      if (ivMusicDetailed == null) {
        break missingId;
      }

      id = R.id.rv_music_detailed;
      RecyclerView rvMusicDetailed = (RecyclerView) rootView.findViewById(id);
      if (rvMusicDetailed == null) {
        break missingId;
      }

      id = R.id.view_music_detail;
      View viewMusicDetail = rootView.findViewById(id);
      if (viewMusicDetail == null) {
        break missingId;
      }

      return new ActivityDuerMusicListBinding((RelativeLayout) rootView, binding__musicDetail,
          ivMusicDetailed, rvMusicDetailed, viewMusicDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
