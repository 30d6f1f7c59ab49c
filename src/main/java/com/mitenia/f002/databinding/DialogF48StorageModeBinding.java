/*
 * Ties the dialog_f48_storage_mode layout to typed fields for two storage choices, ear and phone,
 * each a group view, an image, a text and a tip text, plus a close icon, title and divider.
 * Callers inflate through either inflate overload or call bind on a view they already have; bind
 * looks up all twelve children by ID under the root and constructs the binding only when none is
 * absent, otherwise it throws naming the missing one. getRoot exposes the outer ConstraintLayout
 * for showing or attaching the dialog content.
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

public final class DialogF48StorageModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Declared as a plain View, so bind accepts any view class under R.id.groupEar; callers that
   * need a narrower type must cast it themselves.
   */
  @NonNull
  public final View earGroup;

  /**
   * Like earGroup, held as a plain View found under R.id.groupPhone.
   */
  @NonNull
  public final View phoneGroup;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView earStorageImage;

  @NonNull
  public final ImageView phoneStorageImage;

  @NonNull
  public final TextView earStorageText;

  @NonNull
  public final TextView earStorageTipText;

  @NonNull
  public final TextView phoneStorageText;

  @NonNull
  public final TextView phoneStorageTipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View lineView;

  /**
   * The fields copy these arguments one to one; the renamed field names are the public API, while
   * the parameter names match the layout IDs.
   */
  private DialogF48StorageModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View groupEar, @NonNull View groupPhone,
      @NonNull ImageView ivClose, @NonNull ImageView ivEarStorage,
      @NonNull ImageView ivPhoneStorage, @NonNull TextView tvEarStorage,
      @NonNull TextView tvEarStorageTip, @NonNull TextView tvPhoneStorage,
      @NonNull TextView tvPhoneStorageTip, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.contentLayout = clContent;
    this.earGroup = groupEar;
    this.phoneGroup = groupPhone;
    this.closeImage = ivClose;
    this.earStorageImage = ivEarStorage;
    this.phoneStorageImage = ivPhoneStorage;
    this.earStorageText = tvEarStorage;
    this.earStorageTipText = tvEarStorageTip;
    this.phoneStorageText = tvPhoneStorage;
    this.phoneStorageTipText = tvPhoneStorageTip;
    this.titleText = tvTitle;
    this.lineView = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogF48StorageModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so no container's layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF48StorageModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachParent false the inflater still reads parent for layout params but does not add
    // the view, leaving the attach decision to the check below.
    View root = inflater.inflate(R.layout.dialog_f48_storage_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the inflated root, so its lookups search only this dialog's tree.
    return bind(root);
  }

  @NonNull
  public static DialogF48StorageModeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Twelve lookups run in the order of the constructor parameters; any null result exits the
    // block to the error path with id unchanged.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.groupEar;
      // findViewById here only requires that some view carries this ID; its class is not checked
      // because the variable is typed View.
      View groupEar = rootView.findViewById(id);
      if (groupEar == null) {
        break missingId;
      }

      id = R.id.groupPhone;
      View groupPhone = rootView.findViewById(id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEarStorage;
      ImageView ivEarStorage = rootView.findViewById(id);
      if (ivEarStorage == null) {
        break missingId;
      }

      id = R.id.ivPhoneStorage;
      ImageView ivPhoneStorage = rootView.findViewById(id);
      if (ivPhoneStorage == null) {
        break missingId;
      }

      id = R.id.tvEarStorage;
      TextView tvEarStorage = rootView.findViewById(id);
      if (tvEarStorage == null) {
        break missingId;
      }

      id = R.id.tvEarStorageTip;
      TextView tvEarStorageTip = rootView.findViewById(id);
      if (tvEarStorageTip == null) {
        break missingId;
      }

      id = R.id.tvPhoneStorage;
      TextView tvPhoneStorage = rootView.findViewById(id);
      if (tvPhoneStorage == null) {
        break missingId;
      }

      id = R.id.tvPhoneStorageTip;
      TextView tvPhoneStorageTip = rootView.findViewById(id);
      if (tvPhoneStorageTip == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise this throws
      // ClassCastException after every lookup has succeeded.
      return new DialogF48StorageModeBinding((ConstraintLayout) rootView, clContent, groupEar,
          groupPhone, ivClose, ivEarStorage, ivPhoneStorage, tvEarStorage, tvEarStorageTip,
          tvPhoneStorage, tvPhoneStorageTip, tvTitle, vLine);
    }
    // Example: if the layout lacks R.id.tvPhoneStorageTip, the ninth lookup breaks with id at that
    // value, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
