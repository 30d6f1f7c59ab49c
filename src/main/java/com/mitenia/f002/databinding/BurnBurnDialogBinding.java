package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * View binding class for the "burn_burn_dialog.xml" layout.
 * This class holds a reference to the root view and two Button instances.
 */
public final class BurnBurnDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  /**
   * Private constructor to enforce the use of the static {@code inflate} and {@code bind} methods.
   * @param rootView The root view of the layout.
   * @param burnCreatCancel The cancel Button instance.
   * @param burnCreatOk The ok Button instance.
   */
  private BurnBurnDialogBinding(@NonNull LinearLayout rootView, @NonNull Button burnCreatCancel,
      @NonNull Button burnCreatOk) {
    // Parameter names follow the layout IDs while the fields do not: burn_creat_cancel becomes
    // cancelButton and burn_creat_ok becomes okButton.
    this.rootView = rootView;
    this.cancelButton = burnCreatCancel;
    this.okButton = burnCreatOk;
  }

  /**
   * Provides access to the root view.
   * @return The root view of the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into a view binding.
   * @param inflater The layout inflater.
   * @return A new instance of this class with the inflated layout.
   */
  @NonNull
  public static BurnBurnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout into a view binding, optionally attaching the root view
   * to the provided parent.
   * @param inflater The layout inflater.
   * @param parent The parent view to attach the root view to, if attachToParent is true.
   * @param attachToParent Whether to attach the root view to the parent.
   * @return A new instance of this class with the inflated layout.
   */
  @NonNull
  public static BurnBurnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own root, not the parent, which bind
    // needs as its LinearLayout.
    View root = inflater.inflate(R.layout.burn_burn_dialog, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root view to this view binding.
   * @param rootView The root view to bind.
   * @return A new instance of this class with the root view and its child views.
   * @throws NullPointerException If any of the required views are missing.
   */
  @NonNull
  public static BurnBurnDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // BurnCreatDialogBinding looks up these same two IDs, and both bindings cast them to Button,
      // so each layout must keep them on Button views.
      Button burnCreatCancel = (Button) rootView.findViewById(R.id.burn_creat_cancel);
      if (burnCreatCancel == null) {
        id = R.id.burn_creat_cancel;
        break missingId;
      }

      Button burnCreatOk = (Button) rootView.findViewById(R.id.burn_creat_ok);
      if (burnCreatOk == null) {
        id = R.id.burn_creat_ok;
        break missingId;
      }

      // This is reached only when both buttons were found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new BurnBurnDialogBinding((LinearLayout) rootView, burnCreatCancel, burnCreatOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
