/*
 * Binds the item_f041_customize_eq_value layout: a LinearLayout root with a VerticalProgressBar
 * and two TextViews. inflate builds the tree and delegates to bind. bind looks up each child by id
 * in a fixed order and either constructs the final-field holder or throws with the name of the
 * first missing id.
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
import com.mitenia.main.f040.ui.view.VerticalProgressBar;

public final class ItemF041CustomizeEqValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id pb_value. name and value come from tv_name and tv_value.
   */
  @NonNull
  public final VerticalProgressBar progressBar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private ItemF041CustomizeEqValueBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalProgressBar progressBar, @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF041CustomizeEqValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF041CustomizeEqValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves the inflater only for layout params, and attachToParent is applied by addView
    // below. A null parent with the flag set fails at that call.
    View root = inflater.inflate(R.layout.item_f041_customize_eq_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF041CustomizeEqValueBinding bind(@NonNull View rootView) {
    // Looks up each required child; id holds the first one that is missing.
    int id;
    // Lookups run pb_value, tv_name, tv_value. If, for example, tv_name and tv_value are both
    // absent, only tv_name is reported.
    missingId: {
      id = R.id.pb_value;
      // If a view with this id exists but is not a VerticalProgressBar, the cast throws
      // ClassCastException rather than the missing-view error.
      VerticalProgressBar pbValue = (VerticalProgressBar) rootView.findViewById(id);
      if (pbValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemF041CustomizeEqValueBinding((LinearLayout) rootView, pbValue, tvName, tvValue);
    }
    // Maps the failed id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
