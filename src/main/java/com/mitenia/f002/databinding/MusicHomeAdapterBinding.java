/*
 * Wraps the music_home_adapter layout so callers reach its image, two layouts, nested RecyclerView
 * and text view through typed fields. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by ID and then calls the private constructor, and it can also be
 * called on a tree that was inflated elsewhere. All fields are final, so a binding stays tied to
 * the one tree it was built from.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * @Description 音乐首页item
 */
public final class MusicHomeAdapterBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemMusicLayout;

  @NonNull
  public final RelativeLayout musicHomeTopLayout;

  @NonNull
  public final RecyclerView recyclerMusicHome;

  @NonNull
  public final TextView itemTopText;

  private MusicHomeAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull LinearLayout itemMusicLayout, @NonNull RelativeLayout musicHomeTopLayout,
      @NonNull RecyclerView recyclerMusicHome, @NonNull TextView itemTopText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemMusicLayout = itemMusicLayout;
    this.musicHomeTopLayout = musicHomeTopLayout;
    this.recyclerMusicHome = recyclerMusicHome;
    this.itemTopText = itemTopText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicHomeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicHomeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view. The addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.music_home_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicHomeAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // that was not found. For example, if iv_item_image exists but ll_item_music does not, the
    // message names ll_item_music and the later lookups never run.
    missingId: {
      id = R.id.iv_item_image;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.ll_item_music;
      LinearLayout itemMusicLayout = rootView.findViewById(id);
      if (itemMusicLayout == null) {
        break missingId;
      }

      id = R.id.ll_music_home_top;
      RelativeLayout musicHomeTopLayout = rootView.findViewById(id);
      if (musicHomeTopLayout == null) {
        break missingId;
      }

      id = R.id.recycler_music_home;
      RecyclerView recyclerMusicHome = rootView.findViewById(id);
      if (recyclerMusicHome == null) {
        break missingId;
      }

      id = R.id.tv_item_top;
      TextView itemTopText = rootView.findViewById(id);
      if (itemTopText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException, even though every child was found.
      return new MusicHomeAdapterBinding((RelativeLayout) rootView, itemImage, itemMusicLayout,
          musicHomeTopLayout, recyclerMusicHome, itemTopText);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
