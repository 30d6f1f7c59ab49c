/*
 * Binds R.layout.layout_sport_type_one to a FrameLayout root and three children: an ImageView, a
 * LinearLayout and a RelativeLayout. inflate builds the tree and defers to bind. bind looks up
 * each child by ID and constructs the binding only when all three are present, otherwise it throws
 * with the missing ID.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutSportTypeOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSportWeek;

  @NonNull
  public final LinearLayout llSportTypeOneTitle;

  @NonNull
  public final RelativeLayout rlSportTypeOne;

  private LayoutSportTypeOneBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSportWeek, @NonNull LinearLayout llSportTypeOneTitle,
      @NonNull RelativeLayout rlSportTypeOne) {
    // Fields are final and set only here, so a binding always refers to the same views it was
    // built with.
    this.rootView = rootView;
    this.ivSportWeek = ivSportWeek;
    this.llSportTypeOneTitle = llSportTypeOneTitle;
    this.rlSportTypeOne = rlSportTypeOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is always the layout's FrameLayout.
    // The optional attach follows.
    View root = inflater.inflate(R.layout.layout_sport_type_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportTypeOneBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Order matters for the message only. If both ll_sport_type_one_title and rl_sport_type_one
    // are absent, id stops at R.id.ll_sport_type_one_title, and rl_sport_type_one is never
    // checked.
    missingId: {
      id = R.id.iv_sport_week;
      ImageView ivSportWeek = rootView.findViewById(id);
      if (ivSportWeek == null) {
        break missingId;
      }

      id = R.id.ll_sport_type_one_title;
      LinearLayout llSportTypeOneTitle = rootView.findViewById(id);
      if (llSportTypeOneTitle == null) {
        break missingId;
      }

      id = R.id.rl_sport_type_one;
      RelativeLayout rlSportTypeOne = rootView.findViewById(id);
      if (rlSportTypeOne == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null. The root cast can still throw
      // ClassCastException.
      return new LayoutSportTypeOneBinding((FrameLayout) rootView, ivSportWeek, llSportTypeOneTitle,
          rlSportTypeOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
