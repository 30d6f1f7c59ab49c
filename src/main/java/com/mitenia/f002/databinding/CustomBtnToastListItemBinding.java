/*
 * Binds one row of the custom_btn_toast_list_item layout: two icon images, a selection image, a
 * title text and an inner LinearLayout named tt, all under a LinearLayout root. Each inflate
 * overload creates the row and passes it to bind. bind finds the five children in a fixed order
 * and constructs the binding only after all are present. Code that already holds an inflated row
 * can call bind on it directly.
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

public final class CustomBtnToastListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon1ImageView;

  @NonNull
  public final ImageView icon2ImageView;

  @NonNull
  public final ImageView isSelectImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout tt;

  private CustomBtnToastListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon1ImageView, @NonNull ImageView icon2ImageView,
      @NonNull ImageView isSelectImageView, @NonNull TextView titleTextView,
      @NonNull LinearLayout tt) {
    this.rootView = rootView;
    this.icon1ImageView = icon1ImageView;
    this.icon2ImageView = icon2ImageView;
    this.isSelectImageView = isSelectImageView;
    this.titleTextView = titleTextView;
    this.tt = tt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBtnToastListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBtnToastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take the row's layout params from
    // the parent, while the caller's flag decides whether it is added.
    View root = inflater.inflate(R.layout.custom_btn_toast_list_item, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before any binding
      // exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBtnToastListItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The five lookups run in the order icon1, icon2, isSelect, title, tt. For example, if
    // isSelect_imageView and tt are both missing, the block is left at the third step and the
    // message reports isSelect_imageView.
    missingId: {
      id = R.id.icon1_imageView;
      ImageView icon1ImageView = (ImageView) rootView.findViewById(id);
      if (icon1ImageView == null) {
        break missingId;
      }

      id = R.id.icon2_imageView;
      ImageView icon2ImageView = (ImageView) rootView.findViewById(id);
      if (icon2ImageView == null) {
        break missingId;
      }

      id = R.id.isSelect_imageView;
      ImageView isSelectImageView = (ImageView) rootView.findViewById(id);
      if (isSelectImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tt;
      LinearLayout tt = (LinearLayout) rootView.findViewById(id);
      if (tt == null) {
        break missingId;
      }

      return new CustomBtnToastListItemBinding((LinearLayout) rootView, icon1ImageView,
          icon2ImageView, isSelectImageView, titleTextView, tt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
