/*
 * Binds a chat item layout with a RelativeLayout root, an avatar image, a content image and a text
 * view. inflate builds the view without attaching it to the parent during inflation, adds it
 * itself when asked, and passes it to bind. bind resolves the three children in a fixed order and
 * stops at the first one missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * 对话-左侧 carat 图片
 *
 */
public final class ItemLeftCaratImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarLeftIv;

  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final TextView chatTv;

  private ItemLeftCaratImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarLeftIv, @NonNull ImageView chatImg, @NonNull TextView chatTv) {
    this.rootView = rootView;
    this.avatarLeftIv = avatarLeftIv;
    this.chatImg = chatImg;
    this.chatTv = chatTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftCaratImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftCaratImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item view rather than the parent, which is
    // what bind must receive; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_left_carat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftCaratImageBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a missing chat_img, for example, leaves id
    // equal to R.id.chat_img when the block is left.
    int id;
    missingId: {
      id = R.id.avatar_left_iv;
      ImageView avatarLeftIv = (ImageView) rootView.findViewById(id);
      if (avatarLeftIv == null) {
        break missingId;
      }

      id = R.id.chat_img;
      ImageView chatImg = (ImageView) rootView.findViewById(id);
      if (chatImg == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = (TextView) rootView.findViewById(id);
      if (chatTv == null) {
        break missingId;
      }

      return new ItemLeftCaratImageBinding((RelativeLayout) rootView, avatarLeftIv, chatImg,
          chatTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
