/*
 * Binds the record_activity layout, whose RelativeLayout root contains a ToggleButton, a nested
 * RelativeLayout, a LinearLayout and two TextViews. bind resolves these five children by ID in a
 * fixed order and builds the holder only if every one is found. Both inflate overloads end there,
 * so a binding never exists with a missing view.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class RecordActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton locationbtn;

  /**
   * Found by R.id.title and has the same type as rootView. If the root itself carried that ID,
   * findViewById would return the root.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final LinearLayout titleLlyRight;

  @NonNull
  public final TextView titleTvOption;

  private RecordActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton locationbtn, @NonNull RelativeLayout title,
      @NonNull TextView titleCenter, @NonNull LinearLayout titleLlyRight,
      @NonNull TextView titleTvOption) {
    this.rootView = rootView;
    this.locationbtn = locationbtn;
    this.title = title;
    this.titleCenter = titleCenter;
    this.titleLlyRight = titleLlyRight;
    this.titleTvOption = titleTvOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the layout root itself because attachment is left false. addView then
   * runs only when asked, and it needs a non-null parent.
   */
  @NonNull
  public static RecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. locationbtn is checked first, so if it
      // and title_center are both absent, the exception names locationbtn.
      id = R.id.locationbtn;
      ToggleButton locationbtn = rootView.findViewById(id);
      if (locationbtn == null) {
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

      // The root is cast to RelativeLayout only after all five lookups pass. Another root type
      // throws ClassCastException.
      return new RecordActivityBinding((RelativeLayout) rootView, locationbtn, title, titleCenter,
          titleLlyRight, titleTvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
