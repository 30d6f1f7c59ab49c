/*
 * Gives typed, non-null access to the children of the dialog_f48_ldac_open_warn layout: a content
 * container, a selection image, text views for the repeat-warning option, cancel, confirm, tip and
 * title, and a line view. inflate creates the view tree from the layout resource and passes its
 * root to bind, which also works on an existing root. bind looks up the eight children in the
 * order of the fields and calls the private constructor only when all of them are present. When
 * one is missing it throws a NullPointerException with that child's resource name instead of
 * returning an instance.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class DialogF48LdacOpenWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAgainWarn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after each of the eight lookups returned a view.
   */
  private DialogF48LdacOpenWarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivSelect,
      @NonNull TextView tvAgainWarn, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivSelect = ivSelect;
    this.tvAgainWarn = tvAgainWarn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which is the root to show in the dialog.
    return rootView;
  }

  @NonNull
  public static DialogF48LdacOpenWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; adding the returned root to a container is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF48LdacOpenWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root and not parent; any attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.dialog_f48_ldac_open_warn, parent, false);
    if (attachToParent) {
      // parent must be non-null here, so callers passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF48LdacOpenWarnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // Lookups stop at the first absent child; for example, if ivSelect is absent, the block ends
      // after clContent and the later six ids are never searched.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvAgainWarn;
      TextView tvAgainWarn = rootView.findViewById(id);
      if (tvAgainWarn == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so bind throws ClassCastException if the view
      // it receives is not a ConstraintLayout.
      return new DialogF48LdacOpenWarnBinding((ConstraintLayout) rootView, clContent, ivSelect,
          tvAgainWarn, tvCancel, tvConfirm, tvTip, tvTitle, vLine);
    }
    // getResourceName turns the id left by the failed check into its package:type/name form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
