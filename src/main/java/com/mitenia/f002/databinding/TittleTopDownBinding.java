/*
 * Binds the tittle_top_down layout, exposing its root LinearLayout, two ImageViews, a
 * RelativeLayout and a TabLayout. bind looks the children up one by one in a fixed order and stops
 * at the first absent one. It builds the holder only when all four are present, so every public
 * field is non-null afterwards.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.google.android.material.tabs.TabLayout;

public final class TittleTopDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downTopImage;

  @NonNull
  public final ImageView mainMenuImage;

  @NonNull
  public final LinearLayout mainTopLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TabLayout topTittleTabs;

  private TittleTopDownBinding(@NonNull LinearLayout rootView, @NonNull ImageView downTopImage,
      @NonNull ImageView mainMenuImage, @NonNull LinearLayout mainTopLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TabLayout topTittleTabs) {
    this.rootView = rootView;
    this.downTopImage = downTopImage;
    this.mainMenuImage = mainMenuImage;
    this.mainTopLayout = mainTopLayout;
    this.titleLayout = titleLayout;
    this.topTittleTabs = topTittleTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TittleTopDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TittleTopDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; adding to it is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.tittle_top_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TittleTopDownBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if both iv_down_top and rl_title were absent, the error
      // would name only iv_down_top.
      id = R.id.iv_down_top;
      ImageView downTopImage = rootView.findViewById(id);
      if (downTopImage == null) {
        break missingId;
      }

      id = R.id.iv_main_menu;
      ImageView mainMenuImage = rootView.findViewById(id);
      if (mainMenuImage == null) {
        break missingId;
      }

      // No lookup here: mainTopLayout is the root itself, so it and getRoot() refer to the same
      // object.
      LinearLayout mainTopLayout = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tab_top_tittle;
      TabLayout topTittleTabs = rootView.findViewById(id);
      if (topTittleTabs == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded; the root cast still requires a
      // LinearLayout root.
      return new TittleTopDownBinding((LinearLayout) rootView, downTopImage, mainMenuImage,
          mainTopLayout, titleLayout, topTittleTabs);
    }
    // id still holds the value set just before the failing lookup, because each break happens
    // before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
