/*
 * Binds the layout_door_store_top tree, a LinearLayout root holding two image views, a
 * RelativeLayout and an AlwaysMarqueeTextView, to typed fields. Either inflate overload builds the
 * tree and forwards it to bind. bind checks the four ids in order and stops at the first absent
 * one, turning its resource name into the exception message. A successful bind returns an instance
 * whose getRoot yields the inflated root.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.doorstore.AlwaysMarqueeTextView;
import com.mitenia.f002.R;

public final class LayoutDoorStoreTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDoorExit;

  @NonNull
  public final ImageView ivDoorMap;

  @NonNull
  public final RelativeLayout rlDoorStore;

  /**
   * Declared with the custom AlwaysMarqueeTextView type, so the layout must use that class for
   * this id.
   */
  @NonNull
  public final AlwaysMarqueeTextView tvDoorTitle;

  private LayoutDoorStoreTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDoorExit,
      @NonNull ImageView ivDoorMap, @NonNull RelativeLayout rlDoorStore,
      @NonNull AlwaysMarqueeTextView tvDoorTitle) {
    this.rootView = rootView;
    this.ivDoorExit = ivDoorExit;
    this.ivDoorMap = ivDoorMap;
    this.rlDoorStore = rlDoorStore;
    this.tvDoorTitle = tvDoorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoorStoreTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoorStoreTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. Attaching happens below only
    // when requested; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_door_store_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoorStoreTopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_door_exit;
      ImageView ivDoorExit = rootView.findViewById(id);
      if (ivDoorExit == null) {
        break missingId;
      }

      id = R.id.iv_door_map;
      ImageView ivDoorMap = rootView.findViewById(id);
      if (ivDoorMap == null) {
        break missingId;
      }

      id = R.id.rl_door_store;
      RelativeLayout rlDoorStore = rootView.findViewById(id);
      if (rlDoorStore == null) {
        break missingId;
      }

      id = R.id.tv_door_title;
      // The generic findViewById result is cast to AlwaysMarqueeTextView on assignment, so a plain
      // TextView under this id throws ClassCastException rather than the missing-view message.
      AlwaysMarqueeTextView tvDoorTitle = rootView.findViewById(id);
      if (tvDoorTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every child lookup
      // has passed.
      return new LayoutDoorStoreTopBinding((LinearLayout) rootView, ivDoorExit, ivDoorMap,
          rlDoorStore, tvDoorTitle);
    }
    // Only breaks lead here, so id names the first absent view, e.g. R.id.rl_door_store when both
    // image views exist but the RelativeLayout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
