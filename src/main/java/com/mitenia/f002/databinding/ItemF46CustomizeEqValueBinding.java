/*
 * Binds the item_f46_customize_eq_value layout: a LinearLayout root holding a VerticalProgressBar
 * and name and value TextViews, stored in final fields. The inflate overloads create the views and
 * call bind. bind looks up pb_value, tv_name and tv_value in that order and builds the binding
 * only when every lookup is non-null; otherwise it throws.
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

public final class ItemF46CustomizeEqValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalProgressBar valueBar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private ItemF46CustomizeEqValueBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalProgressBar valueBar, @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.valueBar = valueBar;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF46CustomizeEqValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF46CustomizeEqValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so the root is added exactly
    // once, by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_f46_customize_eq_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF46CustomizeEqValueBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // On a break, id names the view whose lookup failed.
    missingId: {
      id = R.id.pb_value;
      // A view of another class at this id throws ClassCastException.
      VerticalProgressBar valueBar = rootView.findViewById(id);
      if (valueBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups pass, so a wrong root class surfaces
      // as ClassCastException, not as a missing-view error.
      return new ItemF46CustomizeEqValueBinding((LinearLayout) rootView, valueBar, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
