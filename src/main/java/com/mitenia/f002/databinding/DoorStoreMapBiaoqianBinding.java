/*
 * Binds door_store_map_biaoqian, a LinearLayout that must contain one text view, returned through
 * inflate or bind.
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

public final class DoorStoreMapBiaoqianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding looks up and exposes.
   */
  @NonNull
  public final TextView tvDoorStoreMapBiaoqian;

  private DoorStoreMapBiaoqianBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDoorStoreMapBiaoqian) {
    this.rootView = rootView;
    this.tvDoorStoreMapBiaoqian = tvDoorStoreMapBiaoqian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static DoorStoreMapBiaoqianBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorStoreMapBiaoqianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.door_store_map_biaoqian, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorStoreMapBiaoqianBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only id the error can report is tv_door_store_map_biaoqian.
    missingId: {
      id = R.id.tv_door_store_map_biaoqian;
      TextView tvDoorStoreMapBiaoqian = rootView.findViewById(id);
      if (tvDoorStoreMapBiaoqian == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DoorStoreMapBiaoqianBinding((LinearLayout) rootView, tvDoorStoreMapBiaoqian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
