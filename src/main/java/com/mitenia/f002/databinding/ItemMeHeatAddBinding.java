/*
 * Binds an item layout with a LinearLayout root holding a picture, a RelativeLayout container and
 * a name text view. inflate produces the view and bind resolves the three children by id, in that
 * order; the first one absent stops the search and is reported by name in a NullPointerException.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemMeHeatAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView heatName;

  private ItemMeHeatAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView picture,
      @NonNull RelativeLayout container, @NonNull TextView heatName) {
    this.rootView = rootView;
    this.picture = picture;
    this.container = container;
    this.heatName = heatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeHeatAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeHeatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; the optional parent only sets
    // layout params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_me_heat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeHeatAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pagerme_pic;
      ImageView picture = (ImageView) rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      // container is a descendant found by id, not the root; the root itself must be a
      // LinearLayout for the cast in the final return.
      id = R.id.rl_pagerme;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_pagerme_heat_name;
      TextView heatName = (TextView) rootView.findViewById(id);
      if (heatName == null) {
        break missingId;
      }

      return new ItemMeHeatAddBinding((LinearLayout) rootView, picture, container, heatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
