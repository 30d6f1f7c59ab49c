/*
 * Wraps a layout whose root is itself a progress bar, with no child views to look up. inflate
 * builds the layout and passes the root to bind, which only checks the view for null and casts it.
 * getRoot is the only handle callers get to the view.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class JsbridgeProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private JsbridgeProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static JsbridgeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsbridgeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jsbridge_progress, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since attaching is done here rather than by
      // the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsbridgeProgressBinding bind(@NonNull View rootView) {
    // The only check bind makes, as there are no child IDs to resolve; a null view fails here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new JsbridgeProgressBinding((ProgressBar) rootView);
  }
}
