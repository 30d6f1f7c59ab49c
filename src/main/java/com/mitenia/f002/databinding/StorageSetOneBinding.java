/*
 * Binds the storage_set_one layout: a LinearLayout root with a CheckBox, a RelativeLayout and two
 * TextViews. bind looks up four ids in turn and creates the binding only when all are present. The
 * same ids recur in StorageSetTwoBinding, which adds a second set of them, so renaming one here
 * affects both bindings.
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

public final class StorageSetOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view under checkbox_storage_one1 that is not a CheckBox makes bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox checkboxStorageOne1;

  @NonNull
  public final RelativeLayout llStorageOne1;

  @NonNull
  public final TextView tvStorageOne1;

  @NonNull
  public final TextView tvStorageOne2;

  /**
   * Private, so the only way in is through bind, after all four views are found.
   */
  private StorageSetOneBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxStorageOne1, @NonNull RelativeLayout llStorageOne1,
      @NonNull TextView tvStorageOne1, @NonNull TextView tvStorageOne2) {
    this.rootView = rootView;
    this.checkboxStorageOne1 = checkboxStorageOne1;
    this.llStorageOne1 = llStorageOne1;
    this.tvStorageOne1 = tvStorageOne1;
    this.tvStorageOne2 = tvStorageOne2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageSetOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageSetOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root. A request to attach needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.storage_set_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageSetOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first. If the checkbox and both TextViews are missing, the error names
      // checkbox_storage_one1.
      id = R.id.checkbox_storage_one1;
      CheckBox checkboxStorageOne1 = rootView.findViewById(id);
      if (checkboxStorageOne1 == null) {
        break missingId;
      }

      id = R.id.ll_storage_one1;
      RelativeLayout llStorageOne1 = rootView.findViewById(id);
      if (llStorageOne1 == null) {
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

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new StorageSetOneBinding((LinearLayout) rootView, checkboxStorageOne1, llStorageOne1,
          tvStorageOne1, tvStorageOne2);
    }
    // The failing id is turned into its resource name before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
