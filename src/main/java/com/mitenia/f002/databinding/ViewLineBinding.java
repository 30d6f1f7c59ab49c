/*
 * Wraps the view_line layout, whose root RelativeLayout is the only view this holder exposes; no
 * child ids are looked up.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ViewLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewLineBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; the branch below adds it to parent only on request, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.view_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, so this check keeps a null
    // root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLineBinding((RelativeLayout) rootView);
  }
}
