/*
 * Wraps layout_heart_share, whose root view is itself the only bound view. bind makes no child
 * lookups: it checks the root for null and stores it in both rootView and heartShare.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * 心率分享视图
 */
public final class LayoutHeartShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout heartShare;

  private LayoutHeartShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout heartShare) {
    this.rootView = rootView;
    this.heartShare = heartShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_heart_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartShareBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the missing-id handling used elsewhere, since
    // nothing here is searched by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // heartShare and rootView are the same object, so a change made through one shows through the
    // other.
    LinearLayout heartShare = (LinearLayout) rootView;

    return new LayoutHeartShareBinding((LinearLayout) rootView, heartShare);
  }
}
