/*
 * Wraps the activity_guide layout so callers reach its two images and its ViewPager through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which finds each child once, fails on the first one absent, and stores them all in an
 * immutable instance.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.f002.R;

/**
 * Every field is final and set only by the private constructor, so an instance can exist only
 * after bind has found all three views.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuideLeft;

  @NonNull
  public final ImageView ivGuideRight;

  @NonNull
  public final ViewPager vpActivityGuide;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuideLeft,
      @NonNull ImageView ivGuideRight, @NonNull ViewPager vpActivityGuide) {
    this.rootView = rootView;
    this.ivGuideLeft = ivGuideLeft;
    this.ivGuideRight = ivGuideRight;
    this.vpActivityGuide = vpActivityGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated layout itself rather than the parent,
    // while the parent still supplies layout parameters; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_guide_left;
      ImageView ivGuideLeft = rootView.findViewById(id);
      if (ivGuideLeft == null) {
        break missingId;
      }

      id = R.id.iv_guide_right;
      ImageView ivGuideRight = rootView.findViewById(id);
      if (ivGuideRight == null) {
        break missingId;
      }

      id = R.id.vp_activity_guide;
      ViewPager vpActivityGuide = rootView.findViewById(id);
      if (vpActivityGuide == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityGuideBinding((RelativeLayout) rootView, ivGuideLeft, ivGuideRight,
          vpActivityGuide);
    }
    // If, say, iv_guide_right is absent, id still holds R.id.iv_guide_right and the message ends
    // with a name of the form package:id/iv_guide_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
