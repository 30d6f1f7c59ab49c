/*
 * Binds the item_earphone_series layout. The ConstraintLayout root holds an ImageView and a
 * TextView. The inflate overloads produce the tree and call bind, which finds the two children by
 * id and reuses the root itself as layoutItem. bind builds the holder or throws naming the first
 * missing id. All fields are final and refer to the same view tree.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemEarphoneSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id ivEarphone; name comes from tvName.
   */
  @NonNull
  public final ImageView earphoneImage;

  /**
   * Not looked up: bind assigns the root view, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView name;

  private ItemEarphoneSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView earphoneImage, @NonNull ConstraintLayout layoutItem,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.earphoneImage = earphoneImage;
    this.layoutItem = layoutItem;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarphoneSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarphoneSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. addView below performs the attach and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_earphone_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarphoneSeriesBinding bind(@NonNull View rootView) {
    // Looks up each required child; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.ivEarphone;
      ImageView ivEarphone = (ImageView) rootView.findViewById(id);
      if (ivEarphone == null) {
        break missingId;
      }

      // Casting the root itself means the layout's top-level element must be a ConstraintLayout,
      // or ClassCastException is thrown here.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemEarphoneSeriesBinding((ConstraintLayout) rootView, ivEarphone, layoutItem,
          tvName);
    }
    // Resolves the failed id, ivEarphone or tvName, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
