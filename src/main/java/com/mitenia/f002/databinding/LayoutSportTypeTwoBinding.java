/*
 * Binds R.layout.layout_sport_type_two to a FrameLayout root and four children: an ImageView, a
 * LinearLayout, a RelativeLayout and a TextView. inflate creates the tree and passes its root to
 * bind. bind resolves each child by ID in a fixed order, and either returns the finished binding
 * or throws NullPointerException naming the first ID it could not find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutSportTypeTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSportWeek;

  @NonNull
  public final LinearLayout llSportTypeTwoTitle;

  @NonNull
  public final RelativeLayout rlSportTypeTwo;

  @NonNull
  public final TextView tvSportDate;

  /**
   * Constructor arguments follow the lookup order in bind, and the call there must match this
   * order.
   */
  private LayoutSportTypeTwoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSportWeek,
      @NonNull LinearLayout llSportTypeTwoTitle, @NonNull RelativeLayout rlSportTypeTwo,
      @NonNull TextView tvSportDate) {
    this.rootView = rootView;
    this.ivSportWeek = ivSportWeek;
    this.llSportTypeTwoTitle = llSportTypeTwoTitle;
    this.rlSportTypeTwo = rlSportTypeTwo;
    this.tvSportDate = tvSportDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportTypeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportTypeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the layout itself. It is added to parent only when
    // asked, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_sport_type_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportTypeTwoBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // R.id.iv_sport_week is the same ID constant that LayoutSportTypeOneBinding looks up.
      // findViewById searches only under this rootView, so the two layouts do not find each
      // other's view.
      id = R.id.iv_sport_week;
      ImageView ivSportWeek = rootView.findViewById(id);
      if (ivSportWeek == null) {
        break missingId;
      }

      id = R.id.ll_sport_type_two_title;
      LinearLayout llSportTypeTwoTitle = rootView.findViewById(id);
      if (llSportTypeTwoTitle == null) {
        break missingId;
      }

      id = R.id.rl_sport_type_two;
      RelativeLayout rlSportTypeTwo = rootView.findViewById(id);
      if (rlSportTypeTwo == null) {
        break missingId;
      }

      // Checked last, so this ID is reported only when the three earlier views were all found.
      id = R.id.tv_sport_date;
      TextView tvSportDate = rootView.findViewById(id);
      if (tvSportDate == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups. A root of another type throws
      // ClassCastException here.
      return new LayoutSportTypeTwoBinding((FrameLayout) rootView, ivSportWeek, llSportTypeTwoTitle,
          rlSportTypeTwo, tvSportDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
