/*
 * Binds the views of R.layout.fragment_music_top to typed final fields so callers need no repeated
 * findViewById calls. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind. Both paths end in bind, which looks up thirteen child
 * views in a fixed order and hands them to the private constructor. The result is all-or-nothing:
 * either every field is filled, or bind throws and names the first id it could not find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentMusicTopBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts whatever view it receives to LinearLayout, so a root
   * of another type fails with ClassCastException once every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivMusicFragment;

  @NonNull
  public final LinearLayout llMusicHomeDown;

  @NonNull
  public final LinearLayout llMusicHomeDownFour;

  @NonNull
  public final LinearLayout llMusicHomeList;

  @NonNull
  public final LinearLayout llMusicHomeListFour;

  @NonNull
  public final LinearLayout llMusicHomeMedia;

  @NonNull
  public final LinearLayout llMusicHomeMediaFour;

  @NonNull
  public final LinearLayout llMusicHomeStorage;

  @NonNull
  public final LinearLayout llMusicHomeStorageFour;

  @NonNull
  public final LinearLayout llMusicHomeThree;

  @NonNull
  public final RelativeLayout rlMusicTopFour;

  @NonNull
  public final View viewMusicHome;

  private FragmentMusicTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView ivMusicFragment, @NonNull LinearLayout llMusicHomeDown,
      @NonNull LinearLayout llMusicHomeDownFour, @NonNull LinearLayout llMusicHomeList,
      @NonNull LinearLayout llMusicHomeListFour, @NonNull LinearLayout llMusicHomeMedia,
      @NonNull LinearLayout llMusicHomeMediaFour, @NonNull LinearLayout llMusicHomeStorage,
      @NonNull LinearLayout llMusicHomeStorageFour, @NonNull LinearLayout llMusicHomeThree,
      @NonNull RelativeLayout rlMusicTopFour, @NonNull View viewMusicHome) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivMusicFragment = ivMusicFragment;
    this.llMusicHomeDown = llMusicHomeDown;
    this.llMusicHomeDownFour = llMusicHomeDownFour;
    this.llMusicHomeList = llMusicHomeList;
    this.llMusicHomeListFour = llMusicHomeListFour;
    this.llMusicHomeMedia = llMusicHomeMedia;
    this.llMusicHomeMediaFour = llMusicHomeMediaFour;
    this.llMusicHomeStorage = llMusicHomeStorage;
    this.llMusicHomeStorageFour = llMusicHomeStorageFour;
    this.llMusicHomeThree = llMusicHomeThree;
    this.rlMusicTopFour = rlMusicTopFour;
    this.viewMusicHome = viewMusicHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build LayoutParams for the root, so its layout_
    // attributes are dropped until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent only supplying LayoutParams; the addView below does
    // the attaching, so bind receives the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_music_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break jumps out of this block past the return and leaves id set to the missing view's
    // id; only a full pass reaches the constructor.
    missingId: {
      id = R.id.imageView2;
      // findViewById searches rootView and all its descendants. If the view under this id is not
      // an ImageView, the assignment throws ClassCastException instead of reaching the
      // missing-view report.
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_music_fragment;
      ImageView ivMusicFragment = rootView.findViewById(id);
      if (ivMusicFragment == null) {
        break missingId;
      }

      id = R.id.ll_music_home_down;
      LinearLayout llMusicHomeDown = rootView.findViewById(id);
      if (llMusicHomeDown == null) {
        break missingId;
      }

      id = R.id.ll_music_home_down_four;
      LinearLayout llMusicHomeDownFour = rootView.findViewById(id);
      if (llMusicHomeDownFour == null) {
        break missingId;
      }

      id = R.id.ll_music_home_list;
      LinearLayout llMusicHomeList = rootView.findViewById(id);
      if (llMusicHomeList == null) {
        break missingId;
      }

      id = R.id.ll_music_home_list_four;
      LinearLayout llMusicHomeListFour = rootView.findViewById(id);
      if (llMusicHomeListFour == null) {
        break missingId;
      }

      id = R.id.ll_music_home_media;
      LinearLayout llMusicHomeMedia = rootView.findViewById(id);
      if (llMusicHomeMedia == null) {
        break missingId;
      }

      id = R.id.ll_music_home_media_four;
      LinearLayout llMusicHomeMediaFour = rootView.findViewById(id);
      if (llMusicHomeMediaFour == null) {
        break missingId;
      }

      id = R.id.ll_music_home_storage;
      LinearLayout llMusicHomeStorage = rootView.findViewById(id);
      if (llMusicHomeStorage == null) {
        break missingId;
      }

      id = R.id.ll_music_home_storage_four;
      LinearLayout llMusicHomeStorageFour = rootView.findViewById(id);
      if (llMusicHomeStorageFour == null) {
        break missingId;
      }

      id = R.id.ll_music_home_three;
      LinearLayout llMusicHomeThree = rootView.findViewById(id);
      if (llMusicHomeThree == null) {
        break missingId;
      }

      id = R.id.rl_music_top_four;
      RelativeLayout rlMusicTopFour = rootView.findViewById(id);
      if (rlMusicTopFour == null) {
        break missingId;
      }

      id = R.id.view_music_home;
      View viewMusicHome = rootView.findViewById(id);
      if (viewMusicHome == null) {
        break missingId;
      }

      return new FragmentMusicTopBinding((LinearLayout) rootView, imageView2, ivMusicFragment,
          llMusicHomeDown, llMusicHomeDownFour, llMusicHomeList, llMusicHomeListFour,
          llMusicHomeMedia, llMusicHomeMediaFour, llMusicHomeStorage, llMusicHomeStorageFour,
          llMusicHomeThree, rlMusicTopFour, viewMusicHome);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if every
    // view up to ll_music_home_storage_four exists but ll_music_home_three does not, the message
    // names ll_music_home_three, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
