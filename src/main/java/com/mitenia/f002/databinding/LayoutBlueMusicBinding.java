/*
 * Binds the layout_blue_music layout. inflate creates the view tree, optionally adds it to parent,
 * and passes it to bind, which fetches the ViewPager with id vp_blue_music. If that id is absent,
 * bind throws a NullPointerException carrying the id's resource name. Otherwise it returns a
 * binding whose getRoot is the root LinearLayout.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.f002.R;

public final class LayoutBlueMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vpBlueMusic;

  private LayoutBlueMusicBinding(@NonNull LinearLayout rootView, @NonNull ViewPager vpBlueMusic) {
    this.rootView = rootView;
    this.vpBlueMusic = vpBlueMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlueMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the caller must add getRoot() to a hierarchy
    // before the ViewPager can appear on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlueMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_blue_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlueMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_blue_music;
      // The found view must actually be a ViewPager. A different class under this id fails here
      // with ClassCastException instead of the missing-view error.
      ViewPager vpBlueMusic = rootView.findViewById(id);
      if (vpBlueMusic == null) {
        break missingId;
      }

      return new LayoutBlueMusicBinding((LinearLayout) rootView, vpBlueMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
