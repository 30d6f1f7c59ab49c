/*
 * Binds the activity_heart_history layout, whose root must be a RelativeLayout, to three typed
 * fields: a ProgressBar, a RecyclerView and a SwipeRefreshLayout. inflate produces the tree, and
 * bind looks up pb_load, rv_heart_history and srl_data in that order. It builds the binding only
 * when all three are found.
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

public final class ActivityHeartHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView rvHeartHistory;

  @NonNull
  public final SwipeRefreshLayout srlData;

  private ActivityHeartHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoad,
      @NonNull RecyclerView rvHeartHistory, @NonNull SwipeRefreshLayout srlData) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.rvHeartHistory = rvHeartHistory;
    this.srlData = srlData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself. Attaching, if
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_heart_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RelativeLayout cast happens only in the return, after all three lookups. So a missing
   * child is reported first, and a wrong root type shows up only when every child exists.
   */
  @NonNull
  public static ActivityHeartHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      return new ActivityHeartHistoryBinding((RelativeLayout) rootView, pbLoad, rvHeartHistory,
          srlData);
    }
    // Names the first absent id in lookup order. For example, if both rv_heart_history and
    // srl_data are missing, only rv_heart_history is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
