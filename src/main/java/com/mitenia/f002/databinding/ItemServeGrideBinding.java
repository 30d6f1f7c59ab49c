/*
 * Binds a grid-cell layout that holds an image and a text. The inflate overloads inflate the
 * layout and hand its root to bind, which finds both children by ID, image first and then text,
 * and throws on the first one missing. Callers then use serveImage and serveText instead of
 * searching the view tree.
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

public final class ItemServeGrideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView serveImage;

  @NonNull
  public final TextView serveText;

  private ItemServeGrideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemGideImgServe, @NonNull TextView itemGideTvServe) {
    rootLayout = rootView;
    serveImage = itemGideImgServe;
    serveText = itemGideTvServe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemServeGrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServeGrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching is done by the
    // explicit addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_serve_gride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServeGrideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the failing ID; if both children
    // were missing, only the image's ID would be reported.
    missingId: {
      id = R.id.item_gide_img_serve;
      ImageView itemGideImgServe = (ImageView) rootView.findViewById(id);
      if (itemGideImgServe == null) {
        break missingId;
      }

      id = R.id.item_gide_tv_serve;
      TextView itemGideTvServe = (TextView) rootView.findViewById(id);
      if (itemGideTvServe == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException rather than the
      // missing-view exception.
      return new ItemServeGrideBinding((LinearLayout) rootView, itemGideImgServe, itemGideTvServe);
    }
    // getResourceName turns the numeric ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
