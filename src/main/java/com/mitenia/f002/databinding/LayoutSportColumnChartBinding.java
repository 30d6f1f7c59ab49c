/*
 * Inflates R.layout.layout_sport_column_chart and binds its single ColumnCharView. Callers get the
 * chart through sportColumnChart and the FrameLayout root through getRoot. inflate always ends in
 * bind, which throws instead of returning a binding without the chart.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.seldato.skin.manager.view.ColumnCharView;

import com.mitenia.f002.R;

public final class LayoutSportColumnChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColumnCharView sportColumnChart;

  private LayoutSportColumnChartBinding(@NonNull FrameLayout rootView,
      @NonNull ColumnCharView sportColumnChart) {
    this.rootView = rootView;
    this.sportColumnChart = sportColumnChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportColumnChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportColumnChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when asked. This way the view
    // passed to bind is the layout's own root, not parent.
    View root = inflater.inflate(R.layout.layout_sport_column_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportColumnChartBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, it is reported by its ID.
    int id;
    // break skips the return, leaving id at R.id.sport_column_chart so the exception can name it.
    missingId: {
      id = R.id.sport_column_chart;
      ColumnCharView sportColumnChart = rootView.findViewById(id);
      if (sportColumnChart == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even when the
      // chart was found.
      return new LayoutSportColumnChartBinding((FrameLayout) rootView, sportColumnChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
