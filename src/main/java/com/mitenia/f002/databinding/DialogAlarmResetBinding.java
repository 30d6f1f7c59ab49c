/*
 * Binds the dialog_alarm_reset layout, exposing cancel and confirm buttons plus info and warning
 * texts under a LinearLayout root. The inflate overloads create the view tree and pass it to bind.
 * bind looks up the four children in field order and constructs the binding only when all are
 * found. A failed lookup ends in a NullPointerException whose message carries the resource name of
 * the first missing id.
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

public final class DialogAlarmResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetCancel;

  @NonNull
  public final Button btnResetOk;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvWarning;

  private DialogAlarmResetBinding(@NonNull LinearLayout rootView, @NonNull Button btnResetCancel,
      @NonNull Button btnResetOk, @NonNull TextView tvInfo, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnResetCancel = btnResetCancel;
    this.btnResetOk = btnResetOk;
    this.tvInfo = tvInfo;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alarm_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmResetBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order is cancel, ok, info, warning. If btn_reset_ok and tv_warning are both missing,
    // only btn_reset_ok is reported.
    missingId: {
      id = R.id.btn_reset_cancel;
      Button btnResetCancel = (Button) rootView.findViewById(id);
      if (btnResetCancel == null) {
        break missingId;
      }

      id = R.id.btn_reset_ok;
      Button btnResetOk = (Button) rootView.findViewById(id);
      if (btnResetOk == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = (TextView) rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // Each argument here was checked non-null above, which keeps the @NonNull fields true.
      return new DialogAlarmResetBinding((LinearLayout) rootView, btnResetCancel, btnResetOk,
          tvInfo, tvWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
