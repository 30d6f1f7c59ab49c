/*
 * Binds the dialog_connected_ele layout, exposing a cancel button, an OK button and a text view
 * under a LinearLayout root. Each inflate overload builds the tree and passes it to bind. bind
 * finds the three children by id in order and returns a binding only when none is null. getRoot
 * hands back the same root bind received.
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

public final class DialogConnectedEleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnectedEleCancel;

  @NonNull
  public final Button btnConnectedEleOk;

  @NonNull
  public final TextView tvConnectedEle;

  private DialogConnectedEleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConnectedEleCancel, @NonNull Button btnConnectedEleOk,
      @NonNull TextView tvConnectedEle) {
    this.rootView = rootView;
    this.btnConnectedEleCancel = btnConnectedEleCancel;
    this.btnConnectedEleOk = btnConnectedEleOk;
    this.tvConnectedEle = tvConnectedEle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectedEleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectedEleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connected_ele, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null, since addView is called on it.
      // The view is attached before bind runs, so if bind then throws, the view stays in the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectedEleBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // If btn_connected_ele_cancel is present but both later ids are absent, the block exits at
    // btn_connected_ele_ok and that name is reported.
    missingId: {
      id = R.id.btn_connected_ele_cancel;
      Button btnConnectedEleCancel = (Button) rootView.findViewById(id);
      if (btnConnectedEleCancel == null) {
        break missingId;
      }

      id = R.id.btn_connected_ele_ok;
      Button btnConnectedEleOk = (Button) rootView.findViewById(id);
      if (btnConnectedEleOk == null) {
        break missingId;
      }

      id = R.id.tv_connected_ele;
      TextView tvConnectedEle = (TextView) rootView.findViewById(id);
      if (tvConnectedEle == null) {
        break missingId;
      }

      return new DialogConnectedEleBinding((LinearLayout) rootView, btnConnectedEleCancel,
          btnConnectedEleOk, tvConnectedEle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
