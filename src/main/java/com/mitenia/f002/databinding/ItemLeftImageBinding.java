/*
 * Binds a chat item layout with a RelativeLayout root holding an avatar image, a content image and
 * a text view, looked up by id in that order. inflate and bind form one path: the view is inflated
 * detached, optionally added to the parent, and then bound, so a missing child surfaces as an
 * exception at inflate time.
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
 * 对话-左侧图片
 *
 */
public final class ItemLeftImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarLeftIv;

  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final TextView chatTv;

  private ItemLeftImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarLeftIv,
      @NonNull ImageView chatImg, @NonNull TextView chatTv) {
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
  public static ItemLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; with attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_left_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftImageBinding bind(@NonNull View rootView) {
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

      // A child found under the right id but of a different class throws ClassCastException at its
      // cast instead of reaching this return.
      return new ItemLeftImageBinding((RelativeLayout) rootView, avatarLeftIv, chatImg, chatTv);
    }
    // getResourceName turns the recorded id into its full package:type/entry name for the message;
    // only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
