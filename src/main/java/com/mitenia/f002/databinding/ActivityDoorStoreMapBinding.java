/*
 * Binds the activity_door_store_map layout: a LinearLayout root with one required ImageView,
 * exposed as locationImage. inflate creates the tree and passes it to bind, which returns a
 * binding once that single ID is found.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityDoorStoreMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationImage;

  private ActivityDoorStoreMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDoorStoreMapLocation) {
    this.rootView = rootView;
    this.locationImage = ivDoorStoreMapLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching, when asked for, happens through addView next, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_door_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorStoreMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_door_store_map_location;
      ImageView ivDoorStoreMapLocation = (ImageView) rootView.findViewById(id);
      // With only one lookup, a break here always means iv_door_store_map_location was absent, and
      // the code after the block reports that ID.
      if (ivDoorStoreMapLocation == null) {
        break missingId;
      }

      return new ActivityDoorStoreMapBinding((LinearLayout) rootView, ivDoorStoreMapLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
