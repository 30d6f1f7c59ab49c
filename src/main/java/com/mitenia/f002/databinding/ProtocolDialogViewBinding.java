/*
 * Exposes the protocol_dialog_view layout as a ConstraintLayout root plus ten typed child views
 * and one extra alias of the root. bind walks the IDs in a fixed order, and each lookup searches
 * the whole tree under the root. It either returns a holder with every field set or throws, naming
 * the first ID it could not resolve. The inflate overloads only create the tree and delegate to
 * bind, so every instance passes through that single check.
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

public final class ProtocolDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView dismissView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  /**
   * Unlike linearLayout4, this is a view found by R.id.linearLayout5.
   */
  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final ImageView protocolImageView;

  @NonNull
  public final TextView protocolTextView;

  @NonNull
  public final TextView scanTextView;

  @NonNull
  public final TextView selectHeadsetListTextView;

  @NonNull
  public final TextView textV;

  @NonNull
  public final TextView toastTextView;

  private ProtocolDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailView, @NonNull TextView dismissView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout linearLayout4, @NonNull ConstraintLayout linearLayout5,
      @NonNull ImageView protocolImageView, @NonNull TextView protocolTextView,
      @NonNull TextView scanTextView, @NonNull TextView selectHeadsetListTextView,
      @NonNull TextView textV, @NonNull TextView toastTextView) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.dismissView = dismissView;
    this.ivClose = ivClose;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.protocolImageView = protocolImageView;
    this.protocolTextView = protocolTextView;
    this.scanTextView = scanTextView;
    this.selectHeadsetListTextView = selectHeadsetListTextView;
    this.textV = textV;
    this.toastTextView = toastTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after inflation rather than by the inflater. A non-null parent
   * is therefore needed whenever attachToParent is true.
   */
  @NonNull
  public static ProtocolDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.protocol_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Field names do not always match the IDs: detailView comes from detailV and dismissView
      // from dismiss. A rename in the layout must be matched by the ID used in the lookup, not by
      // the field name.
      id = R.id.detailV;
      TextView detailView = rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.dismiss;
      TextView dismissView = rootView.findViewById(id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // There is no lookup for the root alias, so it cannot cause a break. A root that is not a
      // ConstraintLayout throws ClassCastException here, before linearLayout5 is searched.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.linearLayout5;
      ConstraintLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.protocol_imageView;
      ImageView protocolImageView = rootView.findViewById(id);
      if (protocolImageView == null) {
        break missingId;
      }

      id = R.id.protocol_textView;
      TextView protocolTextView = rootView.findViewById(id);
      if (protocolTextView == null) {
        break missingId;
      }

      id = R.id.scan_textView;
      TextView scanTextView = rootView.findViewById(id);
      if (scanTextView == null) {
        break missingId;
      }

      id = R.id.select_headset_list_textView;
      TextView selectHeadsetListTextView = rootView.findViewById(id);
      if (selectHeadsetListTextView == null) {
        break missingId;
      }

      id = R.id.textV;
      TextView textV = rootView.findViewById(id);
      if (textV == null) {
        break missingId;
      }

      id = R.id.toast_textView;
      TextView toastTextView = rootView.findViewById(id);
      if (toastTextView == null) {
        break missingId;
      }

      return new ProtocolDialogViewBinding((ConstraintLayout) rootView, detailView, dismissView,
          ivClose, linearLayout4, linearLayout5, protocolImageView, protocolTextView, scanTextView,
          selectHeadsetListTextView, textV, toastTextView);
    }
    // For example, a layout lacking only scan_textView gets past detailV through
    // protocol_textView. It then breaks with id set to scan_textView, and the message names that
    // entry; the IDs after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
