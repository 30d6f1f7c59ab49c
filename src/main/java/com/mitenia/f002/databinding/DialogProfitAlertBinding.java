/*
 * Binds dialog_profit_alert to three text views, a message, an OK text and a title, under a
 * LinearLayout root. Inflating and binding share one bind method, which either returns a fully
 * populated object or throws a NullPointerException naming the first absent view.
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

public final class DialogProfitAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProfitMessage;

  /**
   * A TextView rather than a Button; the binding sets no click listener on it.
   */
  @NonNull
  public final TextView tvProfitOk;

  @NonNull
  public final TextView tvProfitTitle;

  private DialogProfitAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProfitMessage, @NonNull TextView tvProfitOk,
      @NonNull TextView tvProfitTitle) {
    this.rootView = rootView;
    this.tvProfitMessage = tvProfitMessage;
    this.tvProfitOk = tvProfitOk;
    this.tvProfitTitle = tvProfitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static DialogProfitAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfitAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent and bind would search the wrong view, so
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_profit_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfitAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is message, OK, title; at the first null, id still holds that view's id for the
    // error below.
    missingId: {
      id = R.id.tv_profit_message;
      TextView tvProfitMessage = rootView.findViewById(id);
      if (tvProfitMessage == null) {
        break missingId;
      }

      id = R.id.tv_profit_ok;
      TextView tvProfitOk = rootView.findViewById(id);
      if (tvProfitOk == null) {
        break missingId;
      }

      id = R.id.tv_profit_title;
      TextView tvProfitTitle = rootView.findViewById(id);
      if (tvProfitTitle == null) {
        break missingId;
      }

      return new DialogProfitAlertBinding((LinearLayout) rootView, tvProfitMessage, tvProfitOk,
          tvProfitTitle);
    }
    // For example, a missing OK view produces a message whose resource name ends in tv_profit_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
