/*
 * Binds R.layout.fragment_sport to eight typed fields under a LinearLayout root, two of them
 * custom hexagon views. Creation runs inflate and then bind, or bind alone on an existing root.
 * bind checks the eight ids in the order listed and stops at the first absent one, throwing with
 * its resource name; otherwise it passes them all to the private constructor. Nothing here changes
 * after construction, so each instance stays tied to one inflated tree.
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

import cn.seldato.skin.manager.view.HexagonPointView;
import cn.seldato.skin.manager.view.HexagonView;

import com.mitenia.f002.R;

/**
 * Holds typed references into R.layout.fragment_sport, which has a LinearLayout root. The two
 * hexagon views are classes from cn.seldato.skin.manager.view, so they must match the types declared
 * in the layout.
 */
public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HexagonPointView hexagonPointView;

  @NonNull
  public final HexagonView hexagonView;

  @NonNull
  public final ImageView ivSportOneWayLogo;

  @NonNull
  public final LinearLayout llRunningSport;

  @NonNull
  public final RelativeLayout rlHexagon;

  @NonNull
  public final TextView tvSportDis;

  @NonNull
  public final TextView tvSportOneWayText;

  @NonNull
  public final TextView tvStepForTotal;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the stored references is null.
   */
  private FragmentSportBinding(@NonNull LinearLayout rootView,
      @NonNull HexagonPointView hexagonPointView, @NonNull HexagonView hexagonView,
      @NonNull ImageView ivSportOneWayLogo, @NonNull LinearLayout llRunningSport,
      @NonNull RelativeLayout rlHexagon, @NonNull TextView tvSportDis,
      @NonNull TextView tvSportOneWayText, @NonNull TextView tvStepForTotal) {
    this.rootView = rootView;
    this.hexagonPointView = hexagonPointView;
    this.hexagonView = hexagonView;
    this.ivSportOneWayLogo = ivSportOneWayLogo;
    this.llRunningSport = llRunningSport;
    this.rlHexagon = rlHexagon;
    this.tvSportDis = tvSportDis;
    this.tvSportOneWayText = tvSportOneWayText;
    this.tvStepForTotal = tvStepForTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so root is the layout's own root and not
    // parent; attachment happens through addView. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hexagon_point_view;
      // Looked up as HexagonPointView; if the layout declares a different class under this id, the
      // assignment throws ClassCastException instead of the missing-view exception.
      HexagonPointView hexagonPointView = rootView.findViewById(id);
      if (hexagonPointView == null) {
        break missingId;
      }

      id = R.id.hexagon_view;
      HexagonView hexagonView = rootView.findViewById(id);
      if (hexagonView == null) {
        break missingId;
      }

      id = R.id.iv_sport_one_way_logo;
      ImageView ivSportOneWayLogo = rootView.findViewById(id);
      if (ivSportOneWayLogo == null) {
        break missingId;
      }

      id = R.id.ll_running_sport;
      LinearLayout llRunningSport = rootView.findViewById(id);
      if (llRunningSport == null) {
        break missingId;
      }

      id = R.id.rl_hexagon;
      RelativeLayout rlHexagon = rootView.findViewById(id);
      if (rlHexagon == null) {
        break missingId;
      }

      id = R.id.tv_sport_dis;
      TextView tvSportDis = rootView.findViewById(id);
      if (tvSportDis == null) {
        break missingId;
      }

      id = R.id.tv_sport_one_way_text;
      TextView tvSportOneWayText = rootView.findViewById(id);
      if (tvSportOneWayText == null) {
        break missingId;
      }

      id = R.id.tv_step_for_total;
      TextView tvStepForTotal = rootView.findViewById(id);
      if (tvStepForTotal == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type fails here with
      // ClassCastException even though all children were found.
      return new FragmentSportBinding((LinearLayout) rootView, hexagonPointView, hexagonView,
          ivSportOneWayLogo, llRunningSport, rlHexagon, tvSportDis, tvSportOneWayText,
          tvStepForTotal);
    }
    // Reached only through break. When several views are absent, the message names the earliest in
    // lookup order, for example hexagon_view when both it and tv_sport_dis are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
