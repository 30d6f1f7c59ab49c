/*
 * Holds typed references to the three views of the fragment_earphone_list layout: a
 * RoundLinesIndicator, a RecyclerView and a BannerViewPager2. inflate builds the tree, and bind
 * looks each view up by id in that order. bind then builds the binding with the ConstraintLayout
 * root, or throws naming the first id it could not find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.RoundLinesIndicator;
import com.mitenia.view.gallery.BannerViewPager2;

public final class FragmentEarphoneListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundLinesIndicator indicator;

  @NonNull
  public final RecyclerView seriesList;

  /**
   * Looked up from R.id.viewpager, so the field name differs from the id it is bound to.
   */
  @NonNull
  public final BannerViewPager2 bannerPager;

  /**
   * The parameters rvSeries and viewpager are stored in seriesList and bannerPager, matching the
   * ids and not the field names.
   */
  private FragmentEarphoneListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinesIndicator indicator, @NonNull RecyclerView rvSeries,
      @NonNull BannerViewPager2 viewpager) {
    this.root = rootView;
    this.indicator = indicator;
    this.seriesList = rvSeries;
    this.bannerPager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEarphoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarphoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so it returns the layout root for bind. Attaching
    // happens only through the addView below, and only if attachToParent is true; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_earphone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarphoneListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.indicator;
      RoundLinesIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rvSeries;
      // Found by the id rvSeries. If this lookup fails, id still holds rvSeries when the error is
      // built.
      RecyclerView seriesList = rootView.findViewById(id);
      if (seriesList == null) {
        break missingId;
      }

      id = R.id.viewpager;
      BannerViewPager2 bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The root is cast to ConstraintLayout here, so a
      // root of another type throws ClassCastException at this point.
      return new FragmentEarphoneListBinding((ConstraintLayout) rootView, indicator, seriesList,
          bannerPager);
    }
    // Only reached by a break from the block above, with id naming the first missing view, such as
    // indicator if it is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
