/*
 * Binds the layout_no_net views. Either inflate overload builds the layout and hands its root to
 * bind, which looks up two buttons and a text view by ID and returns them in final fields beside
 * the LinearLayout root. The constructor is private, so every instance comes from bind with all
 * three views found.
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

public final class LayoutNoNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button setLineNet;

  @NonNull
  public final Button setTousor;

  @NonNull
  public final TextView tvProfit;

  private LayoutNoNetBinding(@NonNull LinearLayout rootView, @NonNull Button setLineNet,
      @NonNull Button setTousor, @NonNull TextView tvProfit) {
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
  public static LayoutNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params but still
    // returns the inflated root, which bind needs. addView then attaches it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNetBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found.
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

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new LayoutNoNetBinding((LinearLayout) rootView, setLineNet, setTousor, tvProfit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name of the first missing ID, not the raw
    // int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
