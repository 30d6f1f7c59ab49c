/*
 * Inflates R.layout.layout_sport_line_chart and binds its one LineCharView to sportLineChart, with
 * the FrameLayout root returned by getRoot. Both inflate overloads hand the new tree to bind. bind
 * either returns a full binding or throws NullPointerException that names the missing ID.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.seldato.skin.manager.view.LineCharView;

import com.mitenia.f002.R;

public final class LayoutSportLineChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineCharView sportLineChart;

  private LayoutSportLineChartBinding(@NonNull FrameLayout rootView,
      @NonNull LineCharView sportLineChart) {
    this.rootView = rootView;
    this.sportLineChart = sportLineChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and gets no layout parameters built
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_sport_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportLineChartBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.sport_line_chart;
      LineCharView sportLineChart = rootView.findViewById(id);
      if (sportLineChart == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is not a FrameLayout.
      return new LayoutSportLineChartBinding((FrameLayout) rootView, sportLineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
