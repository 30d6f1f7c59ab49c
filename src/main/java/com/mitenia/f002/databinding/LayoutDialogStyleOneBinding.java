/*
 * Holds typed references to the two buttons and one text view in the layout_dialog_style_one tree,
 * whose root is a LinearLayout. Both inflate overloads build that tree and hand it to bind. bind
 * looks up each child by id and either constructs the binding or throws. getRoot returns the root
 * so it can be placed in a dialog or parent.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutDialogStyleOneBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button setLineNet;

  @NonNull
  public final Button setTousor;

  @NonNull
  public final TextView tvProfit;

  private LayoutDialogStyleOneBinding(@NonNull LinearLayout rootView,
      @NonNull Button setLineNet, @NonNull Button setTousor, @NonNull TextView tvProfit) {
    this.rootView = rootView;
    this.setLineNet = setLineNet;
    this.setTousor = setTousor;
    this.tvProfit = tvProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params. The add below runs only
    // when asked, and if attachToParent is true with a null parent it fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogStyleOneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.set_line_net;
      Button setLineNet = rootView.findViewById(id);
      if (setLineNet == null) {
        break missingId;
      }

      id = R.id.set_tousor;
      Button setTousor = rootView.findViewById(id);
      if (setTousor == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three children
      // were found.
      return new LayoutDialogStyleOneBinding((LinearLayout) rootView, setLineNet, setTousor,
          tvProfit);
    }
    // Reached only through a break, so id still holds the lookup that failed, e.g. R.id.set_tousor
    // when set_line_net exists but set_tousor does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
