/*
 * Binds the item_dialog_style layout, whose RelativeLayout root holds an ImageView and a TextView.
 * inflate produces the tree and calls bind, which looks up the two children by id and reuses the
 * root for itemLayout. bind then passes all three to the constructor or throws naming the first
 * missing id. The holder's fields are final and all point into one view tree.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemDialogStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogName;

  /**
   * Not found by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView selectIcon;

  /**
   * The parameter order (icon, layout, name) differs from the order the fields are declared in.
   * Calls must follow this signature, as bind does.
   */
  private ItemDialogStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectIcon,
      @NonNull RelativeLayout itemLayout, @NonNull TextView dialogName) {
    this.rootView = rootView;
    this.dialogName = dialogName;
    this.itemLayout = itemLayout;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and attaching is done by addView below.
    // parent must therefore be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogStyleBinding bind(@NonNull View rootView) {
    // Looks up each required child; id holds the first one that is missing.
    int id;
    missingId: {
      // iv_is_select is checked before tv_dialog_name, so when both are missing the exception
      // names iv_is_select.
      id = R.id.iv_is_select;
      ImageView selectIcon = (ImageView) rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv_dialog_name;
      TextView dialogName = (TextView) rootView.findViewById(id);
      if (dialogName == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout, or
      // ClassCastException is thrown here.
      return new ItemDialogStyleBinding((RelativeLayout) rootView, selectIcon, itemLayout,
          dialogName);
    }
    // Maps the failing int id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
