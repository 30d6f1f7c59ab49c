/*
 * Binds the storage_set_two layout: a LinearLayout root holding two CheckBoxes, two
 * RelativeLayouts and four TextViews. Its ids extend those used by StorageSetOneBinding with a
 * second CheckBox, a second RelativeLayout and two more TextViews. bind resolves all eight in a
 * fixed order and constructs the binding only when every one is found, so each public field is
 * non-null. Otherwise it throws a NullPointerException naming the first id that is absent.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class StorageSetTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound through the same id as StorageSetOneBinding's checkbox, with a matching type.
   */
  @NonNull
  public final CheckBox checkboxStorageOne1;

  @NonNull
  public final CheckBox checkboxStorageOne2;

  @NonNull
  public final RelativeLayout llStorageOne1;

  @NonNull
  public final RelativeLayout llStorageOne2;

  @NonNull
  public final TextView tvStorageOne1;

  @NonNull
  public final TextView tvStorageOne2;

  @NonNull
  public final TextView tvStorageOne3;

  @NonNull
  public final TextView tvStorageOne4;

  /**
   * Private. bind is the only caller, after all eight views are checked for null.
   */
  private StorageSetTwoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxStorageOne1, @NonNull CheckBox checkboxStorageOne2,
      @NonNull RelativeLayout llStorageOne1, @NonNull RelativeLayout llStorageOne2,
      @NonNull TextView tvStorageOne1, @NonNull TextView tvStorageOne2,
      @NonNull TextView tvStorageOne3, @NonNull TextView tvStorageOne4) {
    this.rootView = rootView;
    this.checkboxStorageOne1 = checkboxStorageOne1;
    this.checkboxStorageOne2 = checkboxStorageOne2;
    this.llStorageOne1 = llStorageOne1;
    this.llStorageOne2 = llStorageOne2;
    this.tvStorageOne1 = tvStorageOne1;
    this.tvStorageOne2 = tvStorageOne2;
    this.tvStorageOne3 = tvStorageOne3;
    this.tvStorageOne4 = tvStorageOne4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageSetTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageSetTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and attaching happens only when asked. That second step requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.storage_set_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageSetTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Both checkboxes are checked before the layouts and the TextViews. If checkbox_storage_one2
      // and tv_storage_one4 are both missing, only checkbox_storage_one2 is reported.
      id = R.id.checkbox_storage_one1;
      CheckBox checkboxStorageOne1 = rootView.findViewById(id);
      if (checkboxStorageOne1 == null) {
        break missingId;
      }

      id = R.id.checkbox_storage_one2;
      CheckBox checkboxStorageOne2 = rootView.findViewById(id);
      if (checkboxStorageOne2 == null) {
        break missingId;
      }

      id = R.id.ll_storage_one1;
      RelativeLayout llStorageOne1 = rootView.findViewById(id);
      if (llStorageOne1 == null) {
        break missingId;
      }

      id = R.id.ll_storage_one2;
      RelativeLayout llStorageOne2 = rootView.findViewById(id);
      if (llStorageOne2 == null) {
        break missingId;
      }

      id = R.id.tv_storage_one1;
      TextView tvStorageOne1 = rootView.findViewById(id);
      if (tvStorageOne1 == null) {
        break missingId;
      }

      id = R.id.tv_storage_one2;
      TextView tvStorageOne2 = rootView.findViewById(id);
      if (tvStorageOne2 == null) {
        break missingId;
      }

      id = R.id.tv_storage_one3;
      TextView tvStorageOne3 = rootView.findViewById(id);
      if (tvStorageOne3 == null) {
        break missingId;
      }

      id = R.id.tv_storage_one4;
      TextView tvStorageOne4 = rootView.findViewById(id);
      if (tvStorageOne4 == null) {
        break missingId;
      }

      // ClassCastException is thrown if the bound root is not a LinearLayout.
      return new StorageSetTwoBinding((LinearLayout) rootView, checkboxStorageOne1,
          checkboxStorageOne2, llStorageOne1, llStorageOne2, tvStorageOne1, tvStorageOne2,
          tvStorageOne3, tvStorageOne4);
    }
    // Example: if the first seven views are found and tv_storage_one4 is not, id holds that id
    // when the block is left, so the message names tv_storage_one4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
