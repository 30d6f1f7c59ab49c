/*
 * Binds the fragment_bind_ear layout, a RelativeLayout root holding a single UserListView, so
 * callers get the list directly. Both inflation paths finish in bind. bind either finds
 * lv_my_heatset_info and builds the binding, or throws a NullPointerException carrying that id's
 * resource name.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.UserListView;

public final class FragmentBindEarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserListView lvMyHeatsetInfo;

  private FragmentBindEarBinding(@NonNull RelativeLayout rootView,
      @NonNull UserListView lvMyHeatsetInfo) {
    this.rootView = rootView;
    this.lvMyHeatsetInfo = lvMyHeatsetInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindEarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bind_ear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.lv_my_heatset_info;
      // The result is cast to UserListView on assignment, so a view of another class under this id
      // throws ClassCastException rather than a missing-view error.
      UserListView lvMyHeatsetInfo = rootView.findViewById(id);
      if (lvMyHeatsetInfo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new FragmentBindEarBinding((RelativeLayout) rootView, lvMyHeatsetInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
