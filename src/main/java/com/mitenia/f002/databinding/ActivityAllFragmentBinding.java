/*
 * Binds the activity_all_fragment layout. Its LinearLayout root is itself one of the bound views,
 * and it must contain a FrameLayout with id fl_all_fragment. inflate hands the inflated root to
 * bind, which returns the binding or throws a NullPointerException naming fl_all_fragment's
 * resource when that view is missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityAllFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the private rootView both refer to the same object, the layout root.
   */
  @NonNull
  public final LinearLayout activityAllFragment;

  @NonNull
  public final FrameLayout flAllFragment;

  private ActivityAllFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAllFragment, @NonNull FrameLayout flAllFragment) {
    this.rootView = rootView;
    this.activityAllFragment = activityAllFragment;
    this.flAllFragment = flAllFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllFragmentBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id.
    int id;
    missingId: {
      // The root itself serves as this view, so no lookup is done and it cannot be reported
      // missing. A root of another type throws a ClassCastException here instead.
      LinearLayout activityAllFragment = (LinearLayout) rootView;

      // fl_all_fragment is the only id that can be missing, so it is the only name the exception
      // below can carry.
      id = R.id.fl_all_fragment;
      FrameLayout flAllFragment = rootView.findViewById(id);
      if (flAllFragment == null) {
        break missingId;
      }

      return new ActivityAllFragmentBinding((LinearLayout) rootView, activityAllFragment,
          flAllFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
