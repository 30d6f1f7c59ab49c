/*
 * Binds the recordlist layout: a LinearLayout root holding a ListView and a title bar made of a
 * RelativeLayout, two TextViews and two LinearLayouts. inflate builds the tree and passes the root
 * to bind. bind finds all six views by id before the private constructor runs, so every public
 * field is non-null. The title, title_center and title_lly_back ids are also looked up by
 * RecorddisplayActivityBinding, so changing them affects both layouts.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class RecordlistBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView recordlist;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final LinearLayout titleLlyBack;

  @NonNull
  public final LinearLayout titleLlyRight;

  @NonNull
  public final TextView titleTvOption;

  /**
   * Reached only from bind, after every view has passed its null check.
   */
  private RecordlistBinding(@NonNull LinearLayout rootView, @NonNull ListView recordlist,
      @NonNull RelativeLayout title, @NonNull TextView titleCenter,
      @NonNull LinearLayout titleLlyBack, @NonNull LinearLayout titleLlyRight,
      @NonNull TextView titleTvOption) {
    this.rootView = rootView;
    this.recordlist = recordlist;
    this.title = title;
    this.titleCenter = titleCenter;
    this.titleLlyBack = titleLlyBack;
    this.titleLlyRight = titleLlyRight;
    this.titleTvOption = titleTvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.recordlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first failed lookup ends the search. If recordlist is missing, no title view is looked
      // up and the error names recordlist.
      id = R.id.recordlist;
      ListView recordlist = rootView.findViewById(id);
      if (recordlist == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = rootView.findViewById(id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_lly_back;
      LinearLayout titleLlyBack = rootView.findViewById(id);
      if (titleLlyBack == null) {
        break missingId;
      }

      id = R.id.title_lly_right;
      LinearLayout titleLlyRight = rootView.findViewById(id);
      if (titleLlyRight == null) {
        break missingId;
      }

      id = R.id.title_tv_option;
      TextView titleTvOption = rootView.findViewById(id);
      if (titleTvOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RecordlistBinding((LinearLayout) rootView, recordlist, title, titleCenter,
          titleLlyBack, titleLlyRight, titleTvOption);
    }
    // getResourceName turns the last id tried into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
