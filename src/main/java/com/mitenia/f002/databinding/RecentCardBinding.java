/*
 * Binds the recent_card layout: a CardView root with an ImageView, two RelativeLayouts and two
 * TextViews, all found by ID. Inflation hands the tree to bind, which resolves the five children
 * in the order the fields are declared. It throws on the first absent one, so callers can use each
 * field without null checks.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class RecentCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView materialrecentsRecentcontent;

  /**
   * Resolved from materialrecents_recentHeader as a RelativeLayout. The view under that ID in
   * recent_card must therefore be a RelativeLayout, or binding throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout materialrecentsRecentheader;

  @NonNull
  public final TextView materialrecentsRecenttitle;

  @NonNull
  public final TextView materialrecentsRecentmessage;

  @NonNull
  public final RelativeLayout materialrecentsRelativelayout;

  private RecentCardBinding(@NonNull CardView rootView,
      @NonNull ImageView materialrecentsRecentcontent,
      @NonNull RelativeLayout materialrecentsRecentheader,
      @NonNull TextView materialrecentsRecenttitle,
      @NonNull TextView materialrecentsRecentmessage,
      @NonNull RelativeLayout materialrecentsRelativelayout) {
    this.rootView = rootView;
    this.materialrecentsRecentcontent = materialrecentsRecentcontent;
    this.materialrecentsRecentheader = materialrecentsRecentheader;
    this.materialrecentsRecenttitle = materialrecentsRecenttitle;
    this.materialrecentsRecentmessage = materialrecentsRecentmessage;
    this.materialrecentsRelativelayout = materialrecentsRelativelayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the same create-then-bind path as the one-argument form. parent supplies layout
   * parameters for the root and must be non-null if attachToParent is true.
   */
  @NonNull
  public static RecentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Field names lower-case the part after the prefix, but the lookups use the IDs as declared:
      // mixed case for the first three and lower case for the last two. Renaming a field does not
      // change which ID is searched.
      id = R.id.materialrecents_recentContent;
      ImageView materialrecentsRecentcontent = rootView.findViewById(id);
      if (materialrecentsRecentcontent == null) {
        break missingId;
      }

      id = R.id.materialrecents_recentHeader;
      RelativeLayout materialrecentsRecentheader = rootView.findViewById(id);
      if (materialrecentsRecentheader == null) {
        break missingId;
      }

      id = R.id.materialrecents_recentTitle;
      TextView materialrecentsRecenttitle = rootView.findViewById(id);
      if (materialrecentsRecenttitle == null) {
        break missingId;
      }

      id = R.id.materialrecents_recentmessage;
      TextView materialrecentsRecentmessage = rootView.findViewById(id);
      if (materialrecentsRecentmessage == null) {
        break missingId;
      }

      id = R.id.materialrecents_relativelayout;
      RelativeLayout materialrecentsRelativelayout = rootView.findViewById(id);
      if (materialrecentsRelativelayout == null) {
        break missingId;
      }

      return new RecentCardBinding((CardView) rootView, materialrecentsRecentcontent,
          materialrecentsRecentheader, materialrecentsRecenttitle, materialrecentsRecentmessage,
          materialrecentsRelativelayout);
    }
    // For example, if only materialrecents_relativelayout is missing, the four earlier lookups
    // succeed and the last one breaks with id holding that ID. getResourceName then returns its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
