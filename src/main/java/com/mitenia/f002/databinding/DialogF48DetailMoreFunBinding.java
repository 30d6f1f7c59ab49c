/*
 * Binds the dialog_f48_detail_more_fun layout to an object whose fields point at its content
 * container, close image, line view, title and four action text views for copy, delete, export
 * file and text size. inflate creates the view tree from the layout resource and delegates to
 * bind; bind can also wrap a view that already exists. bind searches the root for each of the
 * eight children in the order of the fields and hands them to the private constructor only when
 * all are found. If any is missing it throws with that child's resource name, so a created
 * instance never holds a null field.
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

public final class DialogF48DetailMoreFunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExportFile;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so the eight child arguments always come from successful lookups in bind.
   */
  private DialogF48DetailMoreFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull TextView tvCopy,
      @NonNull TextView tvDelete, @NonNull TextView tvExportFile, @NonNull TextView tvTextSize,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvExportFile = tvExportFile;
    this.tvTextSize = tvTextSize;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogF48DetailMoreFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF48DetailMoreFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate yields the layout root itself, which is what bind expects
    // to cast.
    View root = inflater.inflate(R.layout.dialog_f48_detail_more_fun, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent, so attachToParent true must come with a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF48DetailMoreFunBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // The checks stop at the first failure; for example, a layout lacking tvDelete fails after
      // clContent, ivClose and tvCopy were found, and the later four are not searched.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvExportFile;
      TextView tvExportFile = rootView.findViewById(id);
      if (tvExportFile == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = rootView.findViewById(id);
      if (tvTextSize == null) {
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

      // Casting the root requires the view passed to bind to be a ConstraintLayout; a different
      // root type throws ClassCastException.
      return new DialogF48DetailMoreFunBinding((ConstraintLayout) rootView, clContent, ivClose,
          tvCopy, tvDelete, tvExportFile, tvTextSize, tvTitle, vLine);
    }
    // Resolves the id of the failed lookup to its full resource name, which makes the exception
    // show which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
