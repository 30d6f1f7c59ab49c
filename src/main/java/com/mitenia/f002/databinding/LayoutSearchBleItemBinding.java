/*
 * Binds layout_search_ble_item, a RelativeLayout holding two text views. Both inflate overloads
 * inflate that layout and pass its root to bind, which finds the two views by ID and stores them
 * with the root in final fields.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutSearchBleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView1;

  private LayoutSearchBleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textView2, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.textView2 = textView2;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the result is the item root that
    // bind expects. addView attaches it only when asked, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_ble_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBleItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The field textView1 is filled from R.id.textview1, whose name differs in case from the
      // field and from R.id.textView2 above.
      id = R.id.textview1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new LayoutSearchBleItemBinding((RelativeLayout) rootView, textView2, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
