/*
 * Binds the view-pager banner layout, which has no root of its own: inflate merges its children
 * straight into the given parent. bind then finds the indicator LinearLayout and the ViewPager2
 * under whatever view it is handed. The binding's root is that handed view, not an inflated one.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mitenia.f002.R;

public final class LayoutViewpage2BannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ViewPager2 bannerPager;

  private LayoutViewpage2BannerBinding(@NonNull View rootView,
      @NonNull LinearLayout indicatorLayout, @NonNull ViewPager2 bannerPager) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewpage2BannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard, so a null parent fails here with the message parent rather than inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_viewpage2_banner, parent);
    // bind receives parent, so getRoot returns the container the children were added to.
    return bind(parent);
  }

  @NonNull
  public static LayoutViewpage2BannerBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layoutIndicator;
      LinearLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.view_page_banner;
      ViewPager2 bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      return new LayoutViewpage2BannerBinding(rootView, indicatorLayout, bannerPager);
    }
    // id still holds the failed lookup: layoutIndicator if the first search failed,
    // view_page_banner if only the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
