/*
 * Binds the activity_web layout, a LinearLayout root that holds one WebView. Both inflate
 * overloads inflate the layout and pass the result to bind. bind builds the binding only if
 * wv_info is found and throws a NullPointerException naming that id if it is not.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wvInfo;

  /**
   * Private, so instances come only from bind after the WebView has been found.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull WebView wvInfo) {
    this.rootView = rootView;
    this.wvInfo = wvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without being attached so that attachment is decided solely by
    // attachToParent through addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup, the only id this block can report is wv_info.
    missingId: {
      id = R.id.wv_info;
      WebView wvInfo = rootView.findViewById(id);
      if (wvInfo == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root is some other view
      // type.
      return new ActivityWebBinding((LinearLayout) rootView, wvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
