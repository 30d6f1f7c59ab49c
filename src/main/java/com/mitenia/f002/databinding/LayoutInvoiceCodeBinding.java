/*
 * Binds the invoice-code layout, whose LinearLayout root holds a single close ImageView. The
 * one-argument inflate delegates with a null parent, and the three-argument one inflates and
 * attaches only on request. Both give the root to bind, which succeeds only when
 * iv_invoice_code_close is found under it.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutInvoiceCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInvoiceCodeClose;

  private LayoutInvoiceCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInvoiceCodeClose) {
    this.rootView = rootView;
    this.ivInvoiceCodeClose = ivInvoiceCodeClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvoiceCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent here pairs with attachToParent false; calling the other overload with true
    // and a null parent would fail at parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvoiceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_invoice_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvoiceCodeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // With only one lookup, a break can come only from iv_invoice_code_close being absent, so the
    // error path always reports that id.
    missingId: {
      id = R.id.iv_invoice_code_close;
      ImageView ivInvoiceCodeClose = rootView.findViewById(id);
      if (ivInvoiceCodeClose == null) {
        break missingId;
      }

      return new LayoutInvoiceCodeBinding((LinearLayout) rootView, ivInvoiceCodeClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
