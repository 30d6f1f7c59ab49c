/*
 * Binds one inflated list-item layout to typed references for its image, its relative-layout
 * container and its name text. The two inflate overloads inflate the layout resource and pass its
 * root to bind, and bind can also be called on a view that already exists. bind finds each child
 * by ID once and stores it, so later code reads the public fields instead of searching the view
 * tree again.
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

public final class ItemMyHeatsetInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout, so a layout whose top
   * element is another view type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView pagermePic;

  @NonNull
  public final RelativeLayout pagermeLayout;

  @NonNull
  public final TextView pagermeHeatName;

  private ItemMyHeatsetInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPagermePic,
      @NonNull RelativeLayout rlPagerme, @NonNull TextView tvPagermeHeatName) {
    rootLayout = rootView;
    pagermePic = ivPagermePic;
    pagermeLayout = rlPagerme;
    pagermeHeatName = tvPagermeHeatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMyHeatsetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHeatsetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it, and attaching
    // is left to the explicit addView below; passing true for attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_heatset_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHeatsetInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // that was not found, checked in this fixed order.
    missingId: {
      id = R.id.iv_pagerme_pic;
      ImageView ivPagermePic = (ImageView) rootView.findViewById(id);
      if (ivPagermePic == null) {
        break missingId;
      }

      id = R.id.rl_pagerme;
      RelativeLayout rlPagerme = (RelativeLayout) rootView.findViewById(id);
      if (rlPagerme == null) {
        break missingId;
      }

      id = R.id.tv_pagerme_heat_name;
      TextView tvPagermeHeatName = (TextView) rootView.findViewById(id);
      if (tvPagermeHeatName == null) {
        break missingId;
      }

      return new ItemMyHeatsetInfoBinding((LinearLayout) rootView, ivPagermePic, rlPagerme,
          tvPagermeHeatName);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
