/*
 * Binds a layout whose root is the send Button itself, holding that one view in both the private
 * root field and the public messengerSendButton field. Either inflate overload funnels into bind.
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

public final class MessengerButtonSendWhiteRoundBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button messengerSendButton;

  private MessengerButtonSendWhiteRoundBinding(@NonNull Button rootView,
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
  public static MessengerButtonSendWhiteRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerButtonSendWhiteRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messenger_button_send_white_round, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerButtonSendWhiteRoundBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below without error and yield a binding
    // holding null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button messengerSendButton = (Button) rootView;

    return new MessengerButtonSendWhiteRoundBinding((Button) rootView, messengerSendButton);
  }
}
