/*
 * Binds the fragment_main layout, whose root is a RelativeLayout, to four Button fields. inflate
 * builds the views and calls bind, which looks up each button by id in field order and throws an
 * exception naming the first one missing. Otherwise bind passes all four buttons to the private
 * constructor, and getRoot returns the root.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fbFragmentActivityBtn;

  @NonNull
  public final Button fbHelpActivityBtn;

  @NonNull
  public final Button multiConversationBtn;

  @NonNull
  public final Button sdkFbActivityBtn;

  /**
   * All four parameters are Buttons, so bind must pass them in this order or the fields would hold
   * the wrong buttons.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fbFragmentActivityBtn, @NonNull Button fbHelpActivityBtn,
      @NonNull Button multiConversationBtn, @NonNull Button sdkFbActivityBtn) {
    this.rootView = rootView;
    this.fbFragmentActivityBtn = fbFragmentActivityBtn;
    this.fbHelpActivityBtn = fbHelpActivityBtn;
    this.multiConversationBtn = multiConversationBtn;
    this.sdkFbActivityBtn = sdkFbActivityBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches by hand;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fb_fragment_activity_btn;
      Button fbFragmentActivityBtn = rootView.findViewById(id);
      if (fbFragmentActivityBtn == null) {
        break missingId;
      }

      id = R.id.fb_help_activity_btn;
      Button fbHelpActivityBtn = rootView.findViewById(id);
      if (fbHelpActivityBtn == null) {
        break missingId;
      }

      id = R.id.multi_conversation_btn;
      Button multiConversationBtn = rootView.findViewById(id);
      if (multiConversationBtn == null) {
        break missingId;
      }

      id = R.id.sdk_fb_activity_btn;
      Button sdkFbActivityBtn = rootView.findViewById(id);
      if (sdkFbActivityBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and only after all
      // four lookups have succeeded.
      return new FragmentMainBinding((RelativeLayout) rootView, fbFragmentActivityBtn,
          fbHelpActivityBtn, multiConversationBtn, sdkFbActivityBtn);
    }
    // Reached only through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
