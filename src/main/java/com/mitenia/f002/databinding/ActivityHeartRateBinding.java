/*
 * Binds the activity_heart_rate layout. Its bind looks up the same three ids as the history
 * binding (pb_load, rv_heart_history and srl_data), but within activity_heart_rate, and stores
 * them under different field names. The root is held twice: privately as rootView for getRoot and
 * publicly as heartRateLayout. A missing child ends bind with a NullPointerException that names
 * its resource.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityHeartRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot. bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout heartRateLayout;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final RecyclerView heartHistoryList;

  @NonNull
  public final SwipeRefreshLayout dataRefresh;

  /**
   * Parameter names follow the layout ids, but the fields do not: pb_load goes to loadProgress,
   * rv_heart_history to heartHistoryList, srl_data to dataRefresh, and the root to
   * heartRateLayout.
   */
  private ActivityHeartRateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityHeartRate, @NonNull ProgressBar pbLoad,
      @NonNull RecyclerView rvHeartHistory, @NonNull SwipeRefreshLayout srlData) {
    this.rootView = rootView;
    this.heartRateLayout = activityHeartRate;
    this.loadProgress = pbLoad;
    this.heartHistoryList = rvHeartHistory;
    this.dataRefresh = srlData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout activityHeartRate = (RelativeLayout) rootView;
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.rv_heart_history;
      RecyclerView rvHeartHistory = rootView.findViewById(id);
      if (rvHeartHistory == null) {
        break missingId;
      }

      id = R.id.srl_data;
      SwipeRefreshLayout srlData = rootView.findViewById(id);
      if (srlData == null) {
        break missingId;
      }

      return new ActivityHeartRateBinding((RelativeLayout) rootView, activityHeartRate, pbLoad,
          rvHeartHistory, srlData);
    }
    // id holds the first id in lookup order that was not found. For example, if pb_load is
    // missing, pb_load is named regardless of the other two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
