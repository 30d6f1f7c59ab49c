/*
 * Ties the dialog_f48_recording_translate layout to sixteen typed fields: two language rows, each
 * a container with a language text, tip text and select image, plus a switch image between them,
 * cancel and confirm texts, close icon, title and divider. A caller inflates through either
 * inflate overload or calls bind on an existing view; bind runs one findViewById per child and
 * builds the binding only when all fifteen are present. getRoot returns the outer ConstraintLayout
 * under which the children were found.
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

public final class DialogF48RecordingTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Container for the original-language row, holding originalLanguageText, originalTipText and
   * originalSelectImage under their own IDs in the same layout.
   */
  @NonNull
  public final ConstraintLayout originalLanguageLayout;

  /**
   * Container for the translate-language row, the counterpart of originalLanguageLayout.
   */
  @NonNull
  public final ConstraintLayout translateLanguageLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView originalSelectImage;

  @NonNull
  public final ImageView switchLanguageImage;

  @NonNull
  public final ImageView translateSelectImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView originalLanguageText;

  @NonNull
  public final TextView originalTipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView translateLanguageText;

  @NonNull
  public final TextView translateTipText;

  @NonNull
  public final View lineView;

  /**
   * Parameters follow the same order as the lookups in bind, so adding a view means updating the
   * field, this list, the lookup and the call in bind together.
   */
  private DialogF48RecordingTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clOriginalLanguage,
      @NonNull ConstraintLayout clTranslateLanguage, @NonNull ImageView ivClose,
      @NonNull ImageView ivOriginalSelect, @NonNull ImageView ivSwitchLanguage,
      @NonNull ImageView ivTranslateSelect, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvOriginalLanguage, @NonNull TextView tvOriginalTip,
      @NonNull TextView tvTitle, @NonNull TextView tvTranslateLanguage,
      @NonNull TextView tvTranslateTip, @NonNull View vLine) {
    this.rootView = rootView;
    this.contentLayout = clContent;
    this.originalLanguageLayout = clOriginalLanguage;
    this.translateLanguageLayout = clTranslateLanguage;
    this.closeImage = ivClose;
    this.originalSelectImage = ivOriginalSelect;
    this.switchLanguageImage = ivSwitchLanguage;
    this.translateSelectImage = ivTranslateSelect;
    this.cancelText = tvCancel;
    this.confirmText = tvConfirm;
    this.originalLanguageText = tvOriginalLanguage;
    this.originalTipText = tvOriginalTip;
    this.titleText = tvTitle;
    this.translateLanguageText = tvTranslateLanguage;
    this.translateTipText = tvTranslateTip;
    this.lineView = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogF48RecordingTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF48RecordingTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root params sized for that parent without
    // adding it; adding happens below only on request.
    View root = inflater.inflate(R.layout.dialog_f48_recording_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF48RecordingTranslateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups stop at the first absent child, so when several are absent only the earliest in this
    // order is reported; for example, with both tvCancel and tvTip absent, the error names
    // tvCancel.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clOriginalLanguage;
      ConstraintLayout clOriginalLanguage = rootView.findViewById(id);
      if (clOriginalLanguage == null) {
        break missingId;
      }

      id = R.id.clTranslateLanguage;
      ConstraintLayout clTranslateLanguage = rootView.findViewById(id);
      if (clTranslateLanguage == null) {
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

      id = R.id.ivSwitchLanguage;
      ImageView ivSwitchLanguage = rootView.findViewById(id);
      if (ivSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.ivTranslateSelect;
      ImageView ivTranslateSelect = rootView.findViewById(id);
      if (ivTranslateSelect == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTranslateLanguage;
      TextView tvTranslateLanguage = rootView.findViewById(id);
      if (tvTranslateLanguage == null) {
        break missingId;
      }

      id = R.id.tvTranslateTip;
      TextView tvTranslateTip = rootView.findViewById(id);
      if (tvTranslateTip == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new DialogF48RecordingTranslateBinding((ConstraintLayout) rootView, clContent,
          clOriginalLanguage, clTranslateLanguage, ivClose, ivOriginalSelect, ivSwitchLanguage,
          ivTranslateSelect, tvCancel, tvConfirm, tvOriginalLanguage, tvOriginalTip, tvTitle,
          tvTranslateLanguage, tvTranslateTip, vLine);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, which is
    // easier to match against the layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
