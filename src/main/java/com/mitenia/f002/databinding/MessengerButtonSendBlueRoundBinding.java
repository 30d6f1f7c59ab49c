/*
 * Binds a layout whose root view is itself the send Button, so getRoot and the public field return
 * the same object. Both inflate overloads end in bind, which checks for null and casts without any
 * child lookup.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class MessengerButtonSendBlueRoundBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button messengerSendButton;

  private MessengerButtonSendBlueRoundBinding(@NonNull Button rootView,
      @NonNull Button messengerSendButton) {
    this.rootView = rootView;
    this.messengerSendButton = messengerSendButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerButtonSendBlueRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerButtonSendBlueRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messenger_button_send_blue_round, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflating with attachToRoot false. A true flag with a
      // null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerButtonSendBlueRoundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails this cast with ClassCastException.
    Button messengerSendButton = (Button) rootView;

    return new MessengerButtonSendBlueRoundBinding((Button) rootView, messengerSendButton);
  }
}
