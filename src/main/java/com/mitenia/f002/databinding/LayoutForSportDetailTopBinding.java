/*
 * Gives typed access to the layout_for_sport_detail_top layout, a LinearLayout root with two
 * TextViews. inflate builds the view tree and delegates to bind. bind finds both TextViews by id
 * under the root and builds the binding, or throws naming the first id it could not find.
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

public final class LayoutForSportDetailTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSportTopDis;

  @NonNull
  public final TextView tvSportTopStep;

  private LayoutForSportDetailTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSportTopDis, @NonNull TextView tvSportTopStep) {
    this.rootView = rootView;
    this.tvSportTopDis = tvSportTopDis;
    this.tvSportTopStep = tvSportTopStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForSportDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left unattached and the inflater has no
    // container to create layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForSportDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_for_sport_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForSportDetailTopBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. If tv_sport_top_dis is missing, tv_sport_top_step is never
    // searched and only the first id appears in the message.
    missingId: {
      id = R.id.tv_sport_top_dis;
      TextView tvSportTopDis = rootView.findViewById(id);
      if (tvSportTopDis == null) {
        break missingId;
      }

      id = R.id.tv_sport_top_step;
      TextView tvSportTopStep = rootView.findViewById(id);
      if (tvSportTopStep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new LayoutForSportDetailTopBinding((LinearLayout) rootView, tvSportTopDis,
          tvSportTopStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
