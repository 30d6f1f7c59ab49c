/*
 * Binds a text-only chat item: a RelativeLayout root with an avatar image and a text view, both
 * required. bind checks the avatar first, then the text, and throws a NullPointerException naming
 * the first absent id instead of returning a partial binding.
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
 * 对话-左侧文本
 *
 */
public final class ItemLeftTxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarLeftIv;

  @NonNull
  public final TextView chatTv;

  private ItemLeftTxtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarLeftIv,
      @NonNull TextView chatTv) {
    this.rootView = rootView;
    this.avatarLeftIv = avatarLeftIv;
    this.chatTv = chatTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item root itself so bind gets the expected RelativeLayout;
    // attaching is done afterwards only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_left_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftTxtBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path
    // below, with id still set to the view that failed.
    missingId: {
      id = R.id.avatar_left_iv;
      ImageView avatarLeftIv = (ImageView) rootView.findViewById(id);
      if (avatarLeftIv == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = (TextView) rootView.findViewById(id);
      if (chatTv == null) {
        break missingId;
      }

      return new ItemLeftTxtBinding((RelativeLayout) rootView, avatarLeftIv, chatTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
