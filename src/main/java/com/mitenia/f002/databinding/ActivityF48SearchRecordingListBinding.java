/*
 * Binds the search screen for recordings: a search field, a RecyclerView list and a cancel text,
 * under a ConstraintLayout root. Either inflate method inflates the layout and then calls bind,
 * which finds the three views in order and throws NullPointerException naming the first ID it
 * cannot find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityF48SearchRecordingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText search;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView cancel;

  private ActivityF48SearchRecordingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText search, @NonNull RecyclerView list, @NonNull TextView cancel) {
    this.root = rootView;
    this.search = search;
    this.list = list;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityF48SearchRecordingListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48SearchRecordingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root itself and only addView attaches it
    // to the parent.
    View root = inflater.inflate(R.layout.activity_f48_search_recording_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF48SearchRecordingListBinding bind(@NonNull View rootView) {
    int id;
    // A missing ID breaks out of this block with id still set to it; for example, a missing rvList
    // leaves id at R.id.rvList, and tvCancel is then never looked up.
    missingId: {
      id = R.id.etSearch;
      EditText search = rootView.findViewById(R.id.etSearch);
      if (search == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView list = rootView.findViewById(R.id.rvList);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancel = rootView.findViewById(R.id.tvCancel);
      if (cancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityF48SearchRecordingListBinding((ConstraintLayout) rootView, search, list,
          cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
