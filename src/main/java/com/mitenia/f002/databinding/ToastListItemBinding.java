/*
 * Binds the toast_list_item layout: a root LinearLayout holding two TextViews, an ImageView and an
 * inner LinearLayout found by id tt. bind checks the four children in declaration order and throws
 * on the first one absent, so a built holder never has a null field.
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

public final class ToastListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  private ToastListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView detailText,
      @NonNull ImageView selectImage, @NonNull TextView titleText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.selectImage = selectImage;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_list_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastListItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.detail_textView;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      // Setting id before each lookup keeps it in step with the view being checked, which is the
      // id the error path reports.
      id = R.id.isSelect_imageView;
      ImageView selectImage = rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tt;
      // container is a view inside the root, not the root itself, and must carry the id tt.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ToastListItemBinding((LinearLayout) rootView, detailText, selectImage, titleText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
