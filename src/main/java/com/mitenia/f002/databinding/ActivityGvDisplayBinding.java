/*
 * Wraps the activity_gv_display layout, exposing its image, its text and its top LinearLayout as
 * typed fields. The inflate overloads build the tree and pass it to bind, which checks each
 * looked-up child and throws naming the first missing id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityGvDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDisplayItem;

  /**
   * Same object as the root returned by getRoot, since bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout llDisplayItem;

  @NonNull
  public final TextView tvDisplayItem;

  private ActivityGvDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDisplayItem, @NonNull LinearLayout llDisplayItem,
      @NonNull TextView tvDisplayItem) {
    this.rootView = rootView;
    this.ivDisplayItem = ivDisplayItem;
    this.llDisplayItem = llDisplayItem;
    this.tvDisplayItem = tvDisplayItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGvDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGvDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off lets the method return the layout's own root, not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gv_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGvDisplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_display_item;
      ImageView ivDisplayItem = rootView.findViewById(id);
      if (ivDisplayItem == null) {
        break missingId;
      }

      // The root is reused here, so this field can never be the missing view, and the cast fails
      // with ClassCastException if the root is not a LinearLayout.
      LinearLayout llDisplayItem = (LinearLayout) rootView;

      id = R.id.tv_display_item;
      TextView tvDisplayItem = rootView.findViewById(id);
      if (tvDisplayItem == null) {
        break missingId;
      }

      return new ActivityGvDisplayBinding((LinearLayout) rootView, ivDisplayItem, llDisplayItem,
          tvDisplayItem);
    }
    // Only iv_display_item or tv_display_item can reach here, whichever findViewById missed first;
    // with both absent the message names iv_display_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
