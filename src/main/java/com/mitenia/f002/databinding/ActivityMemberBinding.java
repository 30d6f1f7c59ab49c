/*
 * Wraps the activity_member layout, whose root must be a ConstraintLayout holding a WebView with
 * id wv_shop. Both inflate overloads inflate the layout and pass the root to bind. bind looks the
 * WebView up once and stores it in shopWebView, or throws a NullPointerException naming the id if
 * it is absent.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView shopWebView;

  private ActivityMemberBinding(@NonNull ConstraintLayout rootView, @NonNull WebView shopWebView) {
    this.rootView = rootView;
    this.shopWebView = shopWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens in the explicit addView,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.wv_shop;
      WebView shopWebView = rootView.findViewById(R.id.wv_shop);
      if (shopWebView == null) {
        break missingId;
      }

      // The cast means a root that is not a ConstraintLayout throws ClassCastException even though
      // the WebView was found.
      return new ActivityMemberBinding((ConstraintLayout) rootView, shopWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
