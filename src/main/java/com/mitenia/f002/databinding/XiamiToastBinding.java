/*
 * Binds its layout, exposing the root LinearLayout and one ImageView. Every inflation path ends in
 * bind, which throws when that image view is absent.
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

public final class XiamiToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView xiamiImage;

  private XiamiToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView xiamiImage) {
    this.rootView = rootView;
    this.xiamiImage = xiamiImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiamiToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiamiToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent shape the LayoutParams while leaving the add to the next
    // branch.
    View root = inflater.inflate(R.layout.xiami_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiamiToastBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.xiami;
      // A null result means neither the root nor any descendant carries this id.
      ImageView xiamiImage = rootView.findViewById(id);
      if (xiamiImage == null) {
        break missingId;
      }

      // Reached only when the image view was found; the root must be a LinearLayout for this cast.
      return new XiamiToastBinding((LinearLayout) rootView, xiamiImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the resource name of the absent id, in package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
