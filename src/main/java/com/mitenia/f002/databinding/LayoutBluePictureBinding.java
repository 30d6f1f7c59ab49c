/*
 * Holds references to the layout_blue_picture root LinearLayout and its ImageView iv_blue_picture.
 * A binding comes either from inflate or from calling bind on an existing view. bind performs one
 * findViewById; if it returns null, the id is turned into its resource name and thrown as a
 * NullPointerException. ivBluePicture is therefore non-null in any instance.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutBluePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBluePicture;

  private LayoutBluePictureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBluePicture) {
    this.rootView = rootView;
    this.ivBluePicture = ivBluePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToRoot false, passing parent lets the root's layout_ attributes resolve into
    // parent's LayoutParams type.
    View root = inflater.inflate(R.layout.layout_blue_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_blue_picture;
      ImageView ivBluePicture = rootView.findViewById(id);
      if (ivBluePicture == null) {
        break missingId;
      }

      // Reached only after ivBluePicture was found, but the LinearLayout cast still fails if the
      // root element is of another type.
      return new LayoutBluePictureBinding((LinearLayout) rootView, ivBluePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
