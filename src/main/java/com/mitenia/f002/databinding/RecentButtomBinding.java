/*
 * Binds the recent_buttom layout: a CardView root holding a header LinearLayout, two TextViews and
 * a plain View. Both inflate overloads end in bind, which resolves the four children by ID in
 * order and throws at the first one missing. The holder is built only once all four are found.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class RecentButtomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout recentHeader;

  @NonNull
  public final TextView recentsLook;

  @NonNull
  public final TextView recentsNoear;

  /**
   * Typed only as View, so recents_view needs no particular subclass, and any view with that ID
   * passes the lookup.
   */
  @NonNull
  public final View recentsView;

  private RecentButtomBinding(@NonNull CardView rootView, @NonNull LinearLayout recentHeader,
      @NonNull TextView recentsLook, @NonNull TextView recentsNoear, @NonNull View recentsView) {
    this.rootView = rootView;
    this.recentHeader = recentHeader;
    this.recentsLook = recentsLook;
    this.recentsNoear = recentsNoear;
    this.recentsView = recentsView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentButtomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false and parent null, the root comes back detached. Passing true with a
   * null parent fails at addView.
   */
  @NonNull
  public static RecentButtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_buttom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentButtomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The header field is bound from materialrecents_recentHeader and must be a LinearLayout in
      // this layout, or the assignment throws ClassCastException.
      id = R.id.materialrecents_recentHeader;
      LinearLayout recentHeader = rootView.findViewById(id);
      if (recentHeader == null) {
        break missingId;
      }

      id = R.id.recents_look;
      TextView recentsLook = rootView.findViewById(id);
      if (recentsLook == null) {
        break missingId;
      }

      id = R.id.recents_noear;
      TextView recentsNoear = rootView.findViewById(id);
      if (recentsNoear == null) {
        break missingId;
      }

      id = R.id.recents_view;
      View recentsView = rootView.findViewById(id);
      if (recentsView == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after every lookup succeeds.
      return new RecentButtomBinding((CardView) rootView, recentHeader, recentsLook, recentsNoear,
          recentsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
