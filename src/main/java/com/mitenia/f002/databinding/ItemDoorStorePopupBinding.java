/*
 * Binds the item_door_store_popup layout, a LinearLayout root with one required TextView. Either
 * inflate overload inflates the layout resource and delegates to bind. bind finds the TextView by
 * id and builds the holder, or throws naming tv_door_store_popup_name if it is absent.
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

public final class ItemDoorStorePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  private ItemDoorStorePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoorStorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoorStorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and the flag is applied by addView below.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_door_store_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoorStorePopupBinding bind(@NonNull View rootView) {
    // Looks up the required child; id holds it if it is missing.
    int id;
    missingId: {
      id = R.id.tv_door_store_popup_name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Casting requires the layout's top-level element to be a LinearLayout, or
      // ClassCastException is thrown here.
      return new ItemDoorStorePopupBinding((LinearLayout) rootView, name);
    }
    // With a single lookup, id can only be tv_door_store_popup_name here; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
