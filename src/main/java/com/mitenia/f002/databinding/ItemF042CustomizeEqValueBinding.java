/*
 * Binds the item_f042_customize_eq_value layout. The inflate overloads build the tree, and bind
 * looks up a VerticalProgressBar and three text views by id, keeping them with the root
 * ConstraintLayout. The layout field is the root itself, so layout and getRoot() return the same
 * object. Any missing view makes bind throw instead of returning a partial binding.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;

public final class ItemF042CustomizeEqValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final VerticalProgressBar valueBar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView qLabel;

  @NonNull
  public final TextView value;

  private ItemF042CustomizeEqValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull VerticalProgressBar valueBar,
      @NonNull TextView name, @NonNull TextView qLabel, @NonNull TextView value) {
    this.rootView = rootView;
    this.layout = layout;
    this.valueBar = valueBar;
    this.name = name;
    this.qLabel = qLabel;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF042CustomizeEqValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF042CustomizeEqValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from it.
    // addView below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_f042_customize_eq_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF042CustomizeEqValueBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Lookups go pb_value, tv_name, tv_q, tv_value, and the first null breaks out with id naming
    // that view.
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with ClassCastException
      // before any id is checked.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.pb_value;
      VerticalProgressBar valueBar = rootView.findViewById(id);
      if (valueBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_q;
      TextView qLabel = rootView.findViewById(id);
      if (qLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new ItemF042CustomizeEqValueBinding((ConstraintLayout) rootView, layout, valueBar,
          name, qLabel, value);
    }
    // getResourceName turns the int id into its package:type/name form for the message, so the
    // text ends in id/tv_q when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
