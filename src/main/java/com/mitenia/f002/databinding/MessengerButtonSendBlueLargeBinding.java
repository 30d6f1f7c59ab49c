/*
 * Binds the messenger send-button layout, whose only bound view is its FrameLayout root. bind does
 * no id lookups, so it can never report a missing view; it only checks for null and casts.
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

public final class MessengerButtonSendBlueLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind uses the root view for both fields.
   */
  @NonNull
  public final FrameLayout messengerSendButton;

  private MessengerButtonSendBlueLargeBinding(@NonNull FrameLayout rootView,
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
  public static MessengerButtonSendBlueLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerButtonSendBlueLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messenger_button_send_blue_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerButtonSendBlueLargeBinding bind(@NonNull View rootView) {
    // Without this guard a null view would pass the casts and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout messengerSendButton = (FrameLayout) rootView;

    return new MessengerButtonSendBlueLargeBinding((FrameLayout) rootView, messengerSendButton);
  }
}
