/*
 * Binds a message-list row whose layout holds a receiver part and a sender part, each with an
 * avatar image, a container and a message text. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up all six children by ID in a fixed order and throws on the first
 * one that is absent, so every bound row has both parts. The binding itself neither shows nor
 * hides either part; it only exposes them through the public fields.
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
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemWechatMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView receiverAvatar;

  @NonNull
  public final ImageView senderAvatar;

  /**
   * The receiver container is a LinearLayout and the sender container a RelativeLayout, matching
   * the casts in bind; changing either element type in the layout means changing its field and its
   * cast together.
   */
  @NonNull
  public final LinearLayout receiverLayout;

  @NonNull
  public final RelativeLayout senderLayout;

  @NonNull
  public final TextView receiverMsgText;

  @NonNull
  public final TextView senderMsgText;

  private ItemWechatMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemWechatMsgIvReceiverProfile,
      @NonNull ImageView itemWechatMsgIvSenderProfile,
      @NonNull LinearLayout itemWechatMsgLayoutReceiver,
      @NonNull RelativeLayout itemWechatMsgLayoutSender,
      @NonNull TextView itemWechatMsgTvReceiverMsg,
      @NonNull TextView itemWechatMsgTvSenderMsg) {
    rootLayout = rootView;
    receiverAvatar = itemWechatMsgIvReceiverProfile;
    senderAvatar = itemWechatMsgIvSenderProfile;
    receiverLayout = itemWechatMsgLayoutReceiver;
    senderLayout = itemWechatMsgLayoutSender;
    receiverMsgText = itemWechatMsgTvReceiverMsg;
    senderMsgText = itemWechatMsgTvSenderMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemWechatMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWechatMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens in addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wechat_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWechatMsgListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id at the first
    // missing view in this order: receiver avatar, sender avatar, both containers, then both
    // texts.
    missingId: {
      id = R.id.item_wechat_msg_iv_receiver_profile;
      ImageView itemWechatMsgIvReceiverProfile = (ImageView) rootView.findViewById(id);
      if (itemWechatMsgIvReceiverProfile == null) {
        break missingId;
      }

      id = R.id.item_wechat_msg_iv_sender_profile;
      ImageView itemWechatMsgIvSenderProfile = (ImageView) rootView.findViewById(id);
      if (itemWechatMsgIvSenderProfile == null) {
        break missingId;
      }

      id = R.id.item_wechat_msg_layout_receiver;
      // A cast to the wrong view type throws ClassCastException here instead of breaking out as
      // missing.
      LinearLayout itemWechatMsgLayoutReceiver = (LinearLayout) rootView.findViewById(id);
      if (itemWechatMsgLayoutReceiver == null) {
        break missingId;
      }

      id = R.id.item_wechat_msg_layout_sender;
      RelativeLayout itemWechatMsgLayoutSender = (RelativeLayout) rootView.findViewById(id);
      if (itemWechatMsgLayoutSender == null) {
        break missingId;
      }

      id = R.id.item_wechat_msg_tv_receiver_msg;
      TextView itemWechatMsgTvReceiverMsg = (TextView) rootView.findViewById(id);
      if (itemWechatMsgTvReceiverMsg == null) {
        break missingId;
      }

      id = R.id.item_wechat_msg_tv_sender_msg;
      TextView itemWechatMsgTvSenderMsg = (TextView) rootView.findViewById(id);
      if (itemWechatMsgTvSenderMsg == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root itself must be a LinearLayout or this
      // cast fails.
      return new ItemWechatMsgListBinding((LinearLayout) rootView, itemWechatMsgIvReceiverProfile,
          itemWechatMsgIvSenderProfile, itemWechatMsgLayoutReceiver, itemWechatMsgLayoutSender,
          itemWechatMsgTvReceiverMsg, itemWechatMsgTvSenderMsg);
    }
    // getResourceName maps the failing ID to its resource name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
