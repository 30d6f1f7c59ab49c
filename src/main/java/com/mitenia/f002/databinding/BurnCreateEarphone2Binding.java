/*
 * Gives typed access to one RecyclerView inside a LinearLayout root, from a fresh inflate or an
 * existing view. bind looks the list up once and either returns a binding whose field is non-null
 * or throws, so callers need no null checks on listView.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BurnCreateEarphone2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  private BurnCreateEarphone2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView burnCreateListview) {
    this.rootView = rootView;
    this.listView = burnCreateListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BurnCreateEarphone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BurnCreateEarphone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only shapes layout params, and adding
    // to it happens below, which throws if parent is null.
    View root = inflater.inflate(R.layout.burn_create_earphone2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BurnCreateEarphone2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches the root and its descendants; a view with this id but of another
      // type fails the cast with ClassCastException rather than the NullPointerException below.
      RecyclerView burnCreateListview = (RecyclerView) rootView.findViewById(R.id.burn_create_listview);
      if (burnCreateListview == null) {
        id = R.id.burn_create_listview;
        break missingId;
      }

      return new BurnCreateEarphone2Binding((LinearLayout) rootView, burnCreateListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
