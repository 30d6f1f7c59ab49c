/*
 * Binds a layout whose root is a FrameLayout acting as the send button, exposing that one view
 * through both getRoot and the public field. The one-argument inflate delegates with no parent,
 * the three-argument form inflates and optionally attaches, and both finish in bind.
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

public final class MessengerButtonSendBlueSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout messengerSendButton;

  private MessengerButtonSendBlueSmallBinding(@NonNull FrameLayout rootView,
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
  public static MessengerButtonSendBlueSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerButtonSendBlueSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for that container,
    // while attachToRoot false keeps the root unattached until the check below.
    View root = inflater.inflate(R.layout.messenger_button_send_blue_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerButtonSendBlueSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the field is the root itself. A root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout messengerSendButton = (FrameLayout) rootView;

    return new MessengerButtonSendBlueSmallBinding((FrameLayout) rootView, messengerSendButton);
  }
}
