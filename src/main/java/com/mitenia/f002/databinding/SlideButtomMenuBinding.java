/*
 * Binds the slide_buttom_menu layout: a RelativeLayout root with two RecyclerViews and a
 * SlideFramelayout. inflate builds the tree and bind resolves the three ids in order. A missing
 * one produces a NullPointerException naming it, so a successful binding holds no null view.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.SlideFramelayout;

public final class SlideButtomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  /**
   * A SlideFramelayout from com.mitenia.view. A view under the id sfl of any other class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final SlideFramelayout sfl;

  private SlideButtomMenuBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvLeft,
      @NonNull RecyclerView rvRight, @NonNull SlideFramelayout sfl) {
    this.rootView = rootView;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.sfl = sfl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideButtomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideButtomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only on request. A request to attach with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.slide_buttom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideButtomMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If rv_left and rv_right are both absent, the lookup stops at rv_left and the message names
      // only that id.
      id = R.id.rv_left;
      RecyclerView rvLeft = rootView.findViewById(id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_right;
      RecyclerView rvRight = rootView.findViewById(id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.sfl;
      SlideFramelayout sfl = rootView.findViewById(id);
      if (sfl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SlideButtomMenuBinding((RelativeLayout) rootView, rvLeft, rvRight, sfl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
