/*
 * Binds the delect_music_profit layout, exposing its tv_delete_progress text under a LinearLayout
 * root. The inflate overloads build the tree and hand it to bind, which does the one child lookup.
 * If that view is absent, bind fails with a NullPointerException naming tv_delete_progress.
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

public final class DelectMusicProfitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after construction, since bind returns a binding only once the lookup has succeeded.
   */
  @NonNull
  public final TextView tvDeleteProgress;

  private DelectMusicProfitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeleteProgress) {
    this.rootView = rootView;
    this.tvDeleteProgress = tvDeleteProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelectMusicProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelectMusicProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delect_music_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelectMusicProfitBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_delete_progress;
      TextView tvDeleteProgress = (TextView) rootView.findViewById(id);
      if (tvDeleteProgress == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout gives
      // ClassCastException.
      return new DelectMusicProfitBinding((LinearLayout) rootView, tvDeleteProgress);
    }
    // Reached only when tv_delete_progress was not found, since it is the only id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
