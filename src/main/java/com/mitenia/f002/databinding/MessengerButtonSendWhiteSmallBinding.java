/*
 * Binds a layout whose FrameLayout root is the send button, so the binding carries one view under
 * two names. Inflation creates the view detached, optionally adds it to the given parent, and
 * hands it to bind for a null check and cast.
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

public final class MessengerButtonSendWhiteSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout messengerSendButton;

  private MessengerButtonSendWhiteSmallBinding(@NonNull FrameLayout rootView,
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
  public static MessengerButtonSendWhiteSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerButtonSendWhiteSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messenger_button_send_white_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerButtonSendWhiteSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing guards this cast beyond Java's own check, so a root of another type throws
    // ClassCastException.
    FrameLayout messengerSendButton = (FrameLayout) rootView;

    return new MessengerButtonSendWhiteSmallBinding((FrameLayout) rootView, messengerSendButton);
  }
}
