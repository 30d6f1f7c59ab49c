/*
 * Collects typed references to the views of the dialog_f48_export_file layout: a content
 * container, a close image, a line view, tip and title text views, and text views for audio, audio
 * document, document and export. inflate turns the layout resource into views and hands the root
 * to bind, while bind also accepts a root inflated elsewhere. bind looks up the nine children in a
 * fixed order and builds the instance through the private constructor only when every one is
 * found. The first child that cannot be found ends the lookup with a NullPointerException naming
 * its id, so callers can use the fields without null checks.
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

public final class DialogF48ExportFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioDocument;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Only bind creates instances, so every field set here refers to a view that was found.
   */
  private DialogF48ExportFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull TextView tvAudio,
      @NonNull TextView tvAudioDocument, @NonNull TextView tvDocument, @NonNull TextView tvExport,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.tvAudio = tvAudio;
    this.tvAudioDocument = tvAudioDocument;
    this.tvDocument = tvDocument;
    this.tvExport = tvExport;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout, ready to be set as a dialog's content.
    return rootView;
  }

  @NonNull
  public static DialogF48ExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF48ExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns this layout's root rather than parent; a
    // non-null parent still provides the layout params.
    View root = inflater.inflate(R.layout.dialog_f48_export_file, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF48ExportFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // id is overwritten before each lookup, so whichever check fails leaves its own id for the
      // message below.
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

      id = R.id.tvAudio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvAudioDocument;
      TextView tvAudioDocument = rootView.findViewById(id);
      if (tvAudioDocument == null) {
        break missingId;
      }

      id = R.id.tvDocument;
      TextView tvDocument = rootView.findViewById(id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = rootView.findViewById(id);
      if (tvExport == null) {
        break missingId;
      }

      // Example: if only tvTip were missing, the first six children would already be found, the
      // block would end here with R.id.tvTip in id, and tvTitle and vLine would not be searched.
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

      // The root view itself is cast, so bind requires it to be a ConstraintLayout or throws
      // ClassCastException.
      return new DialogF48ExportFileBinding((ConstraintLayout) rootView, clContent, ivClose, tvAudio,
          tvAudioDocument, tvDocument, tvExport, tvTip, tvTitle, vLine);
    }
    // getResourceName converts the failing id into its package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
