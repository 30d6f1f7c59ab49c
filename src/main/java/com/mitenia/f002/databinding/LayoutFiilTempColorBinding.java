/*
 * Wraps the layout_fiil_temp_color layout, a RelativeLayout root holding two ImageViews, in typed
 * fields. Both inflate overloads inflate the layout and pass its root to bind, which can also be
 * called on a tree inflated elsewhere. bind resolves each child by id and throws if one is absent.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutFiilTempColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fiilTempColor;

  @NonNull
  public final ImageView fiilTempColorTag;

  private LayoutFiilTempColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fiilTempColor, @NonNull ImageView fiilTempColorTag) {
    this.rootView = rootView;
    this.fiilTempColor = fiilTempColor;
    this.fiilTempColorTag = fiilTempColorTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFiilTempColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFiilTempColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's own root rather than the parent.
    // Attaching is done by hand below, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_fiil_temp_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFiilTempColorBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched, so a break lands below with the missing view's id and
    // the error names that view.
    missingId: {
      id = R.id.fiil_temp_color;
      ImageView fiilTempColor = rootView.findViewById(id);
      if (fiilTempColor == null) {
        break missingId;
      }

      id = R.id.fiil_temp_color_tag;
      ImageView fiilTempColorTag = rootView.findViewById(id);
      if (fiilTempColorTag == null) {
        break missingId;
      }

      return new LayoutFiilTempColorBinding((RelativeLayout) rootView, fiilTempColor,
          fiilTempColorTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
