/*
 * Binds a menu item layout with a LinearLayout root and one required TextView. bind looks the text
 * view up by id and fails fast with a NullPointerException naming the id when it is absent, so
 * callers get either a complete binding or an exception.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * 发热左侧菜单
 *
 */
public final class ItemHeatLeftMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuText;

  private ItemHeatLeftMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeatLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeatLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_heat_left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeatLeftMenuBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after the break the message names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.tv_item_heat_left_menu;
      TextView menuText = (TextView) rootView.findViewById(id);
      if (menuText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemHeatLeftMenuBinding((LinearLayout) rootView, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
