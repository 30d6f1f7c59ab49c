/*
 * Binds the left-menu layout: a FrameLayout root containing a LinearLayout of menu content and
 * four TextViews. The inflate overloads produce the root view and hand it to bind. bind looks up
 * the five children by id one after another, stops at the first absent one and throws with its
 * resource name. The binding is built only after all five are found, so no partly filled instance
 * exists.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LeftMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout menuContent;

  @NonNull
  public final TextView tvBurnHeat;

  @NonNull
  public final TextView tvEarType;

  @NonNull
  public final TextView tvHeat;

  @NonNull
  public final TextView tvMe;

  private LeftMenuBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout menuContent,
      @NonNull TextView tvBurnHeat, @NonNull TextView tvEarType, @NonNull TextView tvHeat,
      @NonNull TextView tvMe) {
    this.rootView = rootView;
    this.menuContent = menuContent;
    this.tvBurnHeat = tvBurnHeat;
    this.tvEarType = tvEarType;
    this.tvHeat = tvHeat;
    this.tvMe = tvMe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the new root; when attachToParent is
    // true the code adds it itself, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.menu_content;
      LinearLayout menuContent = rootView.findViewById(id);
      if (menuContent == null) {
        break missingId;
      }

      id = R.id.tv_burn_heat;
      TextView tvBurnHeat = rootView.findViewById(id);
      if (tvBurnHeat == null) {
        break missingId;
      }

      id = R.id.tv_ear_type;
      TextView tvEarType = rootView.findViewById(id);
      if (tvEarType == null) {
        break missingId;
      }

      id = R.id.tv_heat;
      TextView tvHeat = rootView.findViewById(id);
      if (tvHeat == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type raises
      // ClassCastException here rather than the missing-view exception.
      return new LeftMenuBinding((FrameLayout) rootView, menuContent, tvBurnHeat, tvEarType, tvHeat,
          tvMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
