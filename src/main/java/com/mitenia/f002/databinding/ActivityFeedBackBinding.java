/*
 * Binds the activity_feed_back layout, whose root is a RelativeLayout, to typed fields for a
 * FrameLayout container, a Button and an included header held as an ActivityHeadBlackBinding. Both
 * inflate methods finish in bind, which checks the three ids in order and throws on the first one
 * missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button feedbackButton;

  /**
   * Nested binding made by ActivityHeadBlackBinding.bind from the view with id tittle.
   */
  @NonNull
  public final ActivityHeadBlackBinding tittle;

  private ActivityFeedBackBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull Button feedbackButton,
      @NonNull ActivityHeadBlackBinding tittle) {
    this.rootView = rootView;
    this.container = container;
    this.feedbackButton = feedbackButton;
    this.tittle = tittle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching waits for the check below, which calls
    // addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      Button feedbackButton = rootView.findViewById(R.id.feedback_button);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.tittle;
      View tittle = rootView.findViewById(R.id.tittle);
      if (tittle == null) {
        break missingId;
      }
      ActivityHeadBlackBinding binding_tittle = ActivityHeadBlackBinding.bind(tittle);

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ActivityFeedBackBinding((RelativeLayout) rootView, container, feedbackButton,
          binding_tittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
