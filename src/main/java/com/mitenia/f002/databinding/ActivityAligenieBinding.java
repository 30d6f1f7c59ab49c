/*
 * Binds the activity_aligenie layout: a RelativeLayout root that must contain an ImageView, a
 * nested RelativeLayout, a ViewPager and a plain View, all found by id. inflate always inflates
 * without attaching, adds the root to the parent by hand when asked, and hands the root to bind.
 * bind checks the four ids in order and builds the binding only when all four are found. Otherwise
 * it throws a NullPointerException naming the first id that is missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.f002.R;

public final class ActivityAligenieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityAligenieBack;

  @NonNull
  public final RelativeLayout activityAligenieRl;

  @NonNull
  public final ViewPager myViewPager;

  /**
   * The type is plain View, so any view class with this id satisfies the lookup and the field
   * offers only View methods.
   */
  @NonNull
  public final View viewLine;

  private ActivityAligenieBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityAligenieBack, @NonNull RelativeLayout activityAligenieRl,
      @NonNull ViewPager myViewPager, @NonNull View viewLine) {
    this.rootView = rootView;
    this.activityAligenieBack = activityAligenieBack;
    this.activityAligenieRl = activityAligenieRl;
    this.myViewPager = myViewPager;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAligenieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAligenieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which is the view bind must
    // search.
    View root = inflater.inflate(R.layout.activity_aligenie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAligenieBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.activity_aligenie_back;
      ImageView activityAligenieBack = rootView.findViewById(id);
      if (activityAligenieBack == null) {
        break missingId;
      }

      id = R.id.activity_aligenie_rl;
      RelativeLayout activityAligenieRl = rootView.findViewById(id);
      if (activityAligenieRl == null) {
        break missingId;
      }

      // The lookup uses the id exactly as named in the layout, myViewPager, in mixed case like the
      // other fields' resource names.
      id = R.id.myViewPager;
      ViewPager myViewPager = rootView.findViewById(id);
      if (myViewPager == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A root of any other type makes this cast throw a
      // ClassCastException even when all four ids were found.
      return new ActivityAligenieBinding((RelativeLayout) rootView, activityAligenieBack,
          activityAligenieRl, myViewPager, viewLine);
    }
    // id holds the failed lookup's id. For example, if only view_line is missing, the message
    // names view_line's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
