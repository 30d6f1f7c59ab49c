/*
 * Wraps the root of the activity_item_list layout and nothing more, because it resolves no child
 * views, so any View type is accepted as the root.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityItemListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityItemListBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemListBinding bind(@NonNull View rootView) {
    // The one check bind makes: a null root fails at once with a NullPointerException whose
    // message is rootView, instead of later when getRoot() is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityItemListBinding(rootView);
  }
}
