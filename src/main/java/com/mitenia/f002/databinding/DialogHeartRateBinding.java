/*
 * Binds the dialog_heart_rate layout: two buttons, an editable text field and two text views under
 * a LinearLayout root. The inflate methods create the view tree and pass it to bind, which looks
 * up each child by id and builds the object only once all five are found, so every public field is
 * non-null for the object's lifetime. getRoot returns that LinearLayout for use as dialog content.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class DialogHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button burnDialogHeartCancel;

  @NonNull
  public final Button burnDialogHeartOk;

  /**
   * Only the view is exposed; the binding does not read or check the entered text.
   */
  @NonNull
  public final EditText etDialogRate;

  @NonNull
  public final TextView tvDialogHeartMessage;

  @NonNull
  public final TextView tvDialogHeartTittle;

  /**
   * Argument order must match the order bind passes the found views; swapping the two Button
   * arguments would compile but wire each button to the other's field.
   */
  private DialogHeartRateBinding(@NonNull LinearLayout rootView,
      @NonNull Button burnDialogHeartCancel, @NonNull Button burnDialogHeartOk,
      @NonNull EditText etDialogRate, @NonNull TextView tvDialogHeartMessage,
      @NonNull TextView tvDialogHeartTittle) {
    this.rootView = rootView;
    this.burnDialogHeartCancel = burnDialogHeartCancel;
    this.burnDialogHeartOk = burnDialogHeartOk;
    this.etDialogRate = etDialogRate;
    this.tvDialogHeartMessage = tvDialogHeartMessage;
    this.tvDialogHeartTittle = tvDialogHeartTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static DialogHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.dialog_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeartRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids here are underscore names while fields are camel case; on the first miss the break
    // leaves id set to that id, e.g. R.id.et_dialog_rate if the text field is absent.
    missingId: {
      id = R.id.burn_dialog_heart_cancel;
      Button burnDialogHeartCancel = rootView.findViewById(id);
      if (burnDialogHeartCancel == null) {
        break missingId;
      }

      id = R.id.burn_dialog_heart_ok;
      Button burnDialogHeartOk = rootView.findViewById(id);
      if (burnDialogHeartOk == null) {
        break missingId;
      }

      id = R.id.et_dialog_rate;
      EditText etDialogRate = rootView.findViewById(id);
      if (etDialogRate == null) {
        break missingId;
      }

      id = R.id.tv_dialog_heart_message;
      TextView tvDialogHeartMessage = rootView.findViewById(id);
      if (tvDialogHeartMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_heart_tittle;
      TextView tvDialogHeartTittle = rootView.findViewById(id);
      if (tvDialogHeartTittle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogHeartRateBinding((LinearLayout) rootView, burnDialogHeartCancel,
          burnDialogHeartOk, etDialogRate, tvDialogHeartMessage, tvDialogHeartTittle);
    }
    // The exception message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
