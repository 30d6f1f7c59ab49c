/*
 * Binds the navigation_segment_view layout: a back button and two segment text views inside a
 * ConstraintLayout root. Obtain an instance from inflate or call bind on an existing tree. bind
 * resolves the three children in order and throws a NullPointerException with the resource name of
 * the first one missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class NavigationSegmentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button; the view with ID bt_back must be a Button or a subclass, or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView segment1Text;

  @NonNull
  public final TextView segment2Text;

  private NavigationSegmentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull TextView segment1Text, @NonNull TextView segment2Text) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.segment1Text = segment1Text;
    this.segment2Text = segment2Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSegmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSegmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching, when requested, happens through the explicit
    // addView call.
    View root = inflater.inflate(R.layout.navigation_segment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSegmentViewBinding bind(@NonNull View rootView) {
    int id;
    // bt_back is checked first, then tv_segme1, then tv_segme2; the first null result breaks out
    // with id set to that ID.
    missingId: {
      id = R.id.bt_back;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The IDs are spelled tv_segme1 and tv_segme2, while the fields are named segment1Text and
      // segment2Text.
      id = R.id.tv_segme1;
      TextView segment1Text = rootView.findViewById(id);
      if (segment1Text == null) {
        break missingId;
      }

      id = R.id.tv_segme2;
      TextView segment2Text = rootView.findViewById(id);
      if (segment2Text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the type that getRoot returns.
      return new NavigationSegmentViewBinding((ConstraintLayout) rootView, backButton, segment1Text,
          segment2Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
