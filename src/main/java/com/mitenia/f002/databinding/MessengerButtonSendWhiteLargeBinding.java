/*
 * Binds a layout whose single FrameLayout root acts as the send button, so getRoot and
 * messengerSendButton hold the same reference. Inflation always goes through bind, which only
 * rejects null and casts.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class MessengerButtonSendWhiteLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout messengerSendButton;

  private MessengerButtonSendWhiteLargeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout messengerSendButton) {
    this.rootView = rootView;
    this.messengerSendButton = messengerSendButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerButtonSendWhiteLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerButtonSendWhiteLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding below means bind always receives the layout's
    // own root. If inflate attached the view itself, it would return the parent instead.
    View root = inflater.inflate(R.layout.messenger_button_send_white_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerButtonSendWhiteLargeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout messengerSendButton = (FrameLayout) rootView;

    return new MessengerButtonSendWhiteLargeBinding((FrameLayout) rootView, messengerSendButton);
  }
}
