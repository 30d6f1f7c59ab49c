/*
 * Maps the dialog_f48_input_language layout onto an object with a typed field for each of its
 * children: two constraint layouts for content and the original-language row, close and selection
 * images, cancel and confirm text views, original-language and tip text views, a title and a line
 * view. inflate builds the layout and passes the root to bind; bind can also wrap an existing
 * root. bind finds the ten children in the order of the fields, and the private constructor runs
 * only when all ten were found. The first missing child ends the lookup with a
 * NullPointerException carrying its resource name, so no instance has a null field.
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

public final class DialogF48InputLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clOriginalLanguage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOriginalSelect;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOriginalLanguage;

  @NonNull
  public final TextView tvOriginalTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances exist only after bind has confirmed all ten children.
   */
  private DialogF48InputLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clOriginalLanguage,
      @NonNull ImageView ivClose, @NonNull ImageView ivOriginalSelect, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvOriginalLanguage,
      @NonNull TextView tvOriginalTip, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clOriginalLanguage = clOriginalLanguage;
    this.ivClose = ivClose;
    this.ivOriginalSelect = ivOriginalSelect;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvOriginalLanguage = tvOriginalLanguage;
    this.tvOriginalTip = tvOriginalTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast, whether it came from inflate or
    // from the caller.
    return rootView;
  }

  @NonNull
  public static DialogF48InputLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the returned root without parent-derived layout
    // params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF48InputLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, so bind gets the view it
    // needs to cast and search.
    View root = inflater.inflate(R.layout.dialog_f48_input_language, parent, false);
    if (attachToParent) {
      // Attaching happens only on request, and then parent has to be non-null because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF48InputLanguageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // Each lookup first stores its id, so the value of id at a break always matches the child
      // that was not found.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // clOriginalLanguage is a ConstraintLayout nested inside the root, so this lookup searches
      // the whole tree below the root, not just its direct children.
      id = R.id.clOriginalLanguage;
      ConstraintLayout clOriginalLanguage = rootView.findViewById(id);
      if (clOriginalLanguage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOriginalSelect;
      ImageView ivOriginalSelect = rootView.findViewById(id);
      if (ivOriginalSelect == null) {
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

      id = R.id.tvOriginalLanguage;
      TextView tvOriginalLanguage = rootView.findViewById(id);
      if (tvOriginalLanguage == null) {
        break missingId;
      }

      id = R.id.tvOriginalTip;
      TextView tvOriginalTip = rootView.findViewById(id);
      if (tvOriginalTip == null) {
        break missingId;
      }

      // Example: with every child except tvTitle present, nine lookups succeed before this one
      // fails, and vLine is never searched; the message then names tvTitle.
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

      // The view given to bind must itself be a ConstraintLayout, since it is cast rather than
      // looked up.
      return new DialogF48InputLanguageBinding((ConstraintLayout) rootView, clContent,
          clOriginalLanguage, ivClose, ivOriginalSelect, tvCancel, tvConfirm, tvOriginalLanguage,
          tvOriginalTip, tvTitle, vLine);
    }
    // The failing id is resolved to its full resource name so the message identifies the missing
    // child by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
