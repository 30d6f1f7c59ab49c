/*
 * Binds the update_dialog_view layout, giving typed access to its root LinearLayout, cancel and ok
 * Buttons, an icon ImageView, and title and info TextViews. Both inflate overloads lead into bind,
 * which resolves the five children in order. If any is absent, bind throws NullPointerException
 * naming the first absent id instead of returning a partly filled holder.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class UpdateDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleText;

  private UpdateDialogViewBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull ImageView iconImage, @NonNull TextView infoText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.iconImage = iconImage;
    this.infoText = infoText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no LayoutParams to generate, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_dialog_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here; asking to attach without one throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.btn_update_alert_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_update_alert_ok;
      // If cancel was found but ok is missing, the break leaves id as btn_update_alert_ok and the
      // later lookups never run.
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.iv_update_alert_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_update_alert_info;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_update_alert_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // All five children were found; the cast needs the layout root to be a LinearLayout.
      return new UpdateDialogViewBinding((LinearLayout) rootView, cancelButton, okButton, iconImage,
          infoText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so no throws clause is needed and callers are not forced
    // to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
