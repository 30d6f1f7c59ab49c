/*
 * Binds a music player item: a RelativeLayout root with two images, two text views and three
 * buttons. inflate creates the item view detached, adds it to the parent only when asked, and
 * passes it to bind, which resolves the seven children by id in a fixed order. The first child not
 * found ends the lookup and raises a NullPointerException naming that id, so a binding is only
 * returned with every field set.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarLeftIv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView music;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button nextMusic;

  @NonNull
  public final Button stopMusic;

  @NonNull
  public final Button upMusic;

  private ItemMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarLeftIv,
      @NonNull ImageView img, @NonNull TextView music, @NonNull TextView name,
      @NonNull Button nextMusic, @NonNull Button stopMusic, @NonNull Button upMusic) {
    this.rootView = rootView;
    this.avatarLeftIv = avatarLeftIv;
    this.img = img;
    this.music = music;
    this.name = name;
    this.nextMusic = nextMusic;
    this.stopMusic = stopMusic;
    this.upMusic = upMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root instead of the parent; the parent, when
    // given, still supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // id is updated before every lookup; if, say, next_music is absent, the break leaves id at
    // R.id.next_music and the message below names it.
    int id;
    missingId: {
      id = R.id.avatar_left_iv;
      ImageView avatarLeftIv = (ImageView) rootView.findViewById(id);
      if (avatarLeftIv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.music;
      TextView music = (TextView) rootView.findViewById(id);
      if (music == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next_music;
      Button nextMusic = (Button) rootView.findViewById(id);
      if (nextMusic == null) {
        break missingId;
      }

      id = R.id.stop_music;
      Button stopMusic = (Button) rootView.findViewById(id);
      if (stopMusic == null) {
        break missingId;
      }

      id = R.id.up_music;
      Button upMusic = (Button) rootView.findViewById(id);
      if (upMusic == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the layout root is not a RelativeLayout,
      // even after all children were found.
      return new ItemMusicBinding((RelativeLayout) rootView, avatarLeftIv, img, music, name,
          nextMusic, stopMusic, upMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
