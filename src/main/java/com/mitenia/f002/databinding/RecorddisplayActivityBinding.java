/*
 * Wraps the recorddisplay_activity layout so callers get its views as typed fields instead of
 * looking them up. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * seven required views by id and passes them, with the root, to the private constructor only when
 * all seven are found. A layout missing any of those ids fails at bind time with an exception
 * naming the first missing id, rather than failing later when the view is first used.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class RecorddisplayActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so it must be the
   * layout's top element, not a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton displaybtn;

  @NonNull
  public final RadioButton recordShowActivityGraspRadioButton;

  @NonNull
  public final RadioButton recordShowActivityOriginRadioButton;

  @NonNull
  public final RadioGroup recordShowActivityTraceGroup;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final LinearLayout titleLlyBack;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RecorddisplayActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton displaybtn, @NonNull RadioButton recordShowActivityGraspRadioButton,
      @NonNull RadioButton recordShowActivityOriginRadioButton,
      @NonNull RadioGroup recordShowActivityTraceGroup, @NonNull RelativeLayout title,
      @NonNull TextView titleCenter, @NonNull LinearLayout titleLlyBack) {
    this.rootView = rootView;
    this.displaybtn = displaybtn;
    this.recordShowActivityGraspRadioButton = recordShowActivityGraspRadioButton;
    this.recordShowActivityOriginRadioButton = recordShowActivityOriginRadioButton;
    this.recordShowActivityTraceGroup = recordShowActivityTraceGroup;
    this.title = title;
    this.titleCenter = titleCenter;
    this.titleLlyBack = titleLlyBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorddisplayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout parameters and attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecorddisplayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent applies its layout parameters but does not attach the root.
    // Attaching is done separately so that bind receives the layout's root view. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.recorddisplay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecorddisplayActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and findViewById searches the whole subtree under
      // rootView. A view found under the id but of a different type fails the assignment with
      // ClassCastException.
      id = R.id.displaybtn;
      ToggleButton displaybtn = rootView.findViewById(id);
      if (displaybtn == null) {
        break missingId;
      }

      id = R.id.record_show_activity_grasp_radio_button;
      RadioButton recordShowActivityGraspRadioButton = rootView.findViewById(id);
      if (recordShowActivityGraspRadioButton == null) {
        break missingId;
      }

      id = R.id.record_show_activity_origin_radio_button;
      RadioButton recordShowActivityOriginRadioButton = rootView.findViewById(id);
      if (recordShowActivityOriginRadioButton == null) {
        break missingId;
      }

      id = R.id.record_show_activity_trace_group;
      RadioGroup recordShowActivityTraceGroup = rootView.findViewById(id);
      if (recordShowActivityTraceGroup == null) {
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

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new RecorddisplayActivityBinding((RelativeLayout) rootView, displaybtn,
          recordShowActivityGraspRadioButton, recordShowActivityOriginRadioButton,
          recordShowActivityTraceGroup, title, titleCenter, titleLlyBack);
    }
    // For example, if displaybtn is found but record_show_activity_grasp_radio_button is not, id
    // still holds the grasp button's id, so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
