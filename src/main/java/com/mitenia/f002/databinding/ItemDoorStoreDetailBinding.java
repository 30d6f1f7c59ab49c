/*
 * Binds the item_door_store_detail layout. The RelativeLayout root contains an
 * AlwaysMarqueeTextView and two TextViews. inflate builds the tree and calls bind, which finds the
 * three children by id in a fixed order. bind either builds the final-field holder or throws with
 * the resource name of the first view it could not find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.doorstore.AlwaysMarqueeTextView;
import com.mitenia.f002.R;

public final class ItemDoorStoreDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AlwaysMarqueeTextView. bind casts the view with id tv_door_addr to that class, so the
   * layout must declare that type or a subclass of it.
   */
  @NonNull
  public final AlwaysMarqueeTextView addr;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  private ItemDoorStoreDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AlwaysMarqueeTextView addr, @NonNull TextView location, @NonNull TextView name) {
    this.rootView = rootView;
    this.addr = addr;
    this.location = location;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoorStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoorStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent reaches the inflater only for layout params, and attaching happens through addView
    // below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_door_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoorStoreDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.tv_door_addr;
      // If the view with this id exists but is not an AlwaysMarqueeTextView, the cast throws
      // ClassCastException instead of the missing-view error.
      AlwaysMarqueeTextView addr = (AlwaysMarqueeTextView) rootView.findViewById(id);
      if (addr == null) {
        break missingId;
      }

      // Checked second, after tv_door_addr. If both tv_door_location and tv_door_name are missing,
      // only tv_door_location is reported.
      id = R.id.tv_door_location;
      TextView location = (TextView) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.tv_door_name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemDoorStoreDetailBinding((RelativeLayout) rootView, addr, location, name);
    }
    // Converts the failed id into its resource name so the thrown message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
