/*
 * Maps the fiil_dialog_view layout onto a binding whose root is a LinearLayout and whose four text
 * views are exposed as final fields. inflate creates the tree and defers to bind, which resolves
 * detail_textV, determine_textV, dismiss and title_textV one after another. The first lookup that
 * returns null stops the sequence and becomes a NullPointerException naming that id.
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

public final class FiilDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailTextV;

  @NonNull
  public final TextView determineTextV;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final TextView titleTextV;

  private FiilDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView detailTextV,
      @NonNull TextView determineTextV, @NonNull TextView dismiss, @NonNull TextView titleTextV) {
    this.rootView = rootView;
    this.detailTextV = detailTextV;
    this.determineTextV = determineTextV;
    this.dismiss = dismiss;
    this.titleTextV = titleTextV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiilDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiilDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does it, and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fiil_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiilDialogViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.detail_textV;
      TextView detailTextV = rootView.findViewById(id);
      if (detailTextV == null) {
        break missingId;
      }

      id = R.id.determine_textV;
      TextView determineTextV = rootView.findViewById(id);
      if (determineTextV == null) {
        break missingId;
      }

      id = R.id.dismiss;
      // This field is only the TextView with id dismiss; no click behaviour is set up here.
      TextView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.title_textV;
      TextView titleTextV = rootView.findViewById(id);
      if (titleTextV == null) {
        break missingId;
      }

      // Construction happens only after every lookup succeeded, so no field of a returned binding
      // is null; the root must be a LinearLayout for the cast.
      return new FiilDialogViewBinding((LinearLayout) rootView, detailTextV, determineTextV,
          dismiss, titleTextV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
