/*
 * Gives typed access to a layout made of a FrameLayout root with one button and one text view.
 * inflate creates the tree and passes it to bind. bind resolves the button and then textView2,
 * throwing a NullPointerException that names the first of them not found.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentBindBaiduBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bindBaidu;

  @NonNull
  public final TextView textView2;

  private FragmentBindBaiduBinding(@NonNull FrameLayout rootView, @NonNull Button bindBaidu,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.bindBaidu = bindBaidu;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root may get layout params from parent, but attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bind_baidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindBaiduBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bind_baidu;
      // Checked first, so if both views are missing only the button's id appears in the exception.
      Button bindBaidu = rootView.findViewById(id);
      if (bindBaidu == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentBindBaiduBinding((FrameLayout) rootView, bindBaidu, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
