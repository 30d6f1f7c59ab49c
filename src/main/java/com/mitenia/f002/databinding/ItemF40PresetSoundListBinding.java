/*
 * Binds the item_f40_preset_sound_list layout. Its root ConstraintLayout, an icon image, a name
 * text and a background view are held in final fields set once by the private constructor. The
 * inflate overloads create the tree, and bind searches it by id. bind returns a complete binding
 * or throws NullPointerException for the first view it cannot find.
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

public final class ItemF40PresetSoundListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View background;

  private ItemF40PresetSoundListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull View background) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF40PresetSoundListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF40PresetSoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only. Attaching is a separate addView step, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.item_f40_preset_sound_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF40PresetSoundListBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // findViewById also checks rootView itself before its descendants. A null result jumps past
    // the constructor to the error path.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      return new ItemF40PresetSoundListBinding((ConstraintLayout) rootView, icon, name,
          background);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
