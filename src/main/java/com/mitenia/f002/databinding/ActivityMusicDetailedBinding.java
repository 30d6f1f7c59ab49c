/*
 * Wraps the activity_music_detailed layout, whose root must be a RelativeLayout. Both inflate
 * overloads inflate it and pass the root to bind. bind finds five children by id in name order and
 * wraps the included top section in a MainTopBinding. It throws a NullPointerException naming the
 * first id it fails to find. The RecyclerView and image are exposed as typed fields, while
 * view_music_detail is kept only as a plain View.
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

public final class ActivityMusicDetailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view but a nested binding built from the include_music_detail view, so that section's
   * own children are reached through it.
   */
  @NonNull
  public final MainTopBinding includedTop;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final View detailDivider;

  private ActivityMusicDetailedBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTopBinding includedTop, @NonNull ImageView detailImage,
      @NonNull RelativeLayout detailLayout, @NonNull RecyclerView detailList,
      @NonNull View detailDivider) {
    this.rootView = rootView;
    this.includedTop = includedTop;
    this.detailImage = detailImage;
    this.detailLayout = detailLayout;
    this.detailList = detailList;
    this.detailDivider = detailDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicDetailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_music_detail;
      View includedTop = rootView.findViewById(R.id.include_music_detail);
      if (includedTop == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception from
      // MainTopBinding.bind propagates before iv_music_detailed and the later ids are checked.
      MainTopBinding binding_includedTop = MainTopBinding.bind(includedTop);

      id = R.id.iv_music_detailed;
      ImageView detailImage = rootView.findViewById(R.id.iv_music_detailed);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.rl_music_detail;
      RelativeLayout detailLayout = rootView.findViewById(R.id.rl_music_detail);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.rv_music_detailed;
      RecyclerView detailList = rootView.findViewById(R.id.rv_music_detailed);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.view_music_detail;
      // Bound as a plain View, so any widget class under view_music_detail passes the lookup.
      View detailDivider = rootView.findViewById(R.id.view_music_detail);
      if (detailDivider == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast makes a root that is not a
      // RelativeLayout fail with ClassCastException.
      return new ActivityMusicDetailedBinding((RelativeLayout) rootView, binding_includedTop,
          detailImage, detailLayout, detailList, detailDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
