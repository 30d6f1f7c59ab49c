/*
 * Gives typed access to the content_base layout, whose root FrameLayout is also exposed as
 * baseContent. bind needs no child lookup because the container is the root view itself.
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

public final class ContentBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout baseContent;

  private ContentBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBaseContent) {
    this.rootView = rootView;
    this.baseContent = flBaseContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field is the root itself, not a descendant, so no findViewById call or
    // missing-view error can occur. Only a null root or a root that is not a FrameLayout makes
    // bind fail.
    FrameLayout baseContent = (FrameLayout) rootView;

    return new ContentBaseBinding((FrameLayout) rootView, baseContent);
  }
}
