package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * View binding for the burn_creat_dialog layout. The binding object inflates
 * the layout and provides access to its views.
 */
public final class BurnCreatDialogBinding implements ViewBinding {

  // The root view of the layout.
  @NonNull
  private final LinearLayout rootView;

  // The views that are owned by this binding.
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText createEditText;

  /**
   * Shares burn_creat_cancel and burn_creat_ok with BurnBurnDialogBinding and adds et_create,
   * which is stored in createEditText.
   */
  private BurnCreatDialogBinding(@NonNull LinearLayout rootView, @NonNull Button burnCreatCancel,
      @NonNull Button burnCreatOk, @NonNull EditText etCreate) {
    this.rootView = rootView;
    this.cancelButton = burnCreatCancel;
    this.okButton = burnCreatOk;
    this.createEditText = etCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and returns a binding object.
   *
   * @param inflater the layout inflater.
   * @return the binding object.
   */
  @NonNull
  public static BurnCreatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and returns a binding object.
   *
   * @param inflater    the layout inflater.
   * @param parent      the parent view group.
   * @param attachToParent whether or not to attach the root view to the parent view group.
   * @return the binding object.
   */
  @NonNull
  public static BurnCreatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root. With a null parent, the root's own
    // layout params are not applied.
    View root = inflater.inflate(R.layout.burn_creat_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout and returns a binding object.
   *
   * @param rootView the root view of the layout.
   * @return the binding object.
   */
  @NonNull
  public static BurnCreatDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      // et_create is checked last, so a layout missing one of the buttons reports that button
      // rather than et_create.
      EditText etCreate = (EditText) rootView.findViewById(R.id.et_create);
      if (etCreate == null) {
        id = R.id.et_create;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BurnCreatDialogBinding((LinearLayout) rootView, burnCreatCancel, burnCreatOk,
          etCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
