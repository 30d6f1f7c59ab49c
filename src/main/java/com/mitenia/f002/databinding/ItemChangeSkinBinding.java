/*
 * Binds the item_change_skin layout. inflate builds the tree from the layout resource, and bind
 * looks up two ImageView children and one TextView by id. bind throws if any of them is absent,
 * and otherwise wraps them with the RelativeLayout root in a holder whose fields never change.
 * Callers read the public fields instead of calling findViewById themselves.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemChangeSkinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView colorBg;

  @NonNull
  public final ImageView colorClick;

  @NonNull
  public final TextView colorName;

  private ItemChangeSkinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView colorBg,
      @NonNull ImageView colorClick, @NonNull TextView colorName) {
    this.rootView = rootView;
    this.colorBg = colorBg;
    this.colorClick = colorClick;
    this.colorName = colorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and attachToParent is handled by addView
    // below. A true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_change_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeSkinBinding bind(@NonNull View rootView) {
    // Looks up each required child; id holds the first one that is missing.
    int id;
    // Checks run in the order iv_color_bg, iv_color_click, tv_color_name. When several views are
    // missing, only the first of these in that order is reported.
    missingId: {
      id = R.id.iv_color_bg;
      ImageView colorBg = (ImageView) rootView.findViewById(id);
      if (colorBg == null) {
        break missingId;
      }

      id = R.id.iv_color_click;
      ImageView colorClick = (ImageView) rootView.findViewById(id);
      if (colorClick == null) {
        break missingId;
      }

      id = R.id.tv_color_name;
      TextView colorName = (TextView) rootView.findViewById(id);
      if (colorName == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level element to be a RelativeLayout, or a
      // ClassCastException is thrown here.
      return new ItemChangeSkinBinding((RelativeLayout) rootView, colorBg, colorClick, colorName);
    }
    // Resolves the failing id to its resource name, so the exception names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
