/*
 * Binds the set_q layout, whose ConstraintLayout root contains two Buttons, an EditText, three
 * TextViews and one untyped View. bind checks seven ids in turn and builds the binding only after
 * all of them resolve. Callers reach the views through the public final fields and the root
 * through getRoot.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class SetQBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etQ;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View view5;

  /**
   * All eight references are set once and never change for the life of the binding.
   */
  private SetQBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull EditText etQ, @NonNull TextView textView10,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle, @NonNull View view5) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etQ = etQ;
    this.textView10 = textView10;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetQBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetQBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent lends layout parameters but is not attached to here. Attaching happens below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.set_q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetQBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error message only: a layout missing both bt_cancel and et_q reports
      // bt_cancel.
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.et_q;
      EditText etQ = rootView.findViewById(id);
      if (etQ == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view5;
      // A plain View lookup, so no ClassCastException is possible here, only a null result.
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new SetQBinding((ConstraintLayout) rootView, btCancel, btOk, etQ, textView10, tvDetail,
          tvTitle, view5);
    }
    // The message carries the name of the id that failed, taken from the layout's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
