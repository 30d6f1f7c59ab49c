/*
 * Binds duer_music_player to its LinearLayout root and single image view; bind throws if the image
 * view is absent, so ivMusicPic is set on every instance.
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

import com.mitenia.f002.R;

public final class DuerMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMusicPic;

  /**
   * Private; instances come only from bind after the lookup succeeds.
   */
  private DuerMusicPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMusicPic) {
    this.rootView = rootView;
    this.ivMusicPic = ivMusicPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static DuerMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuerMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind searches.
    View root = inflater.inflate(R.layout.duer_music_player, parent, false);
    // addView runs only on request, and throws if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuerMusicPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One lookup; a miss jumps past the constructor to the error below.
    missingId: {
      id = R.id.iv_music_pic;
      ImageView ivMusicPic = rootView.findViewById(id);
      if (ivMusicPic == null) {
        break missingId;
      }

      return new DuerMusicPlayerBinding((LinearLayout) rootView, ivMusicPic);
    }
    // Names iv_music_pic in the message, since it is the only id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
