/*
 * Binds the layout_blue_lrc layout. inflate builds the view tree without attaching it during
 * inflation. bind then finds the single LrcView with id lv_lrc and wraps it together with the root
 * LinearLayout. If lv_lrc is missing, bind throws a NullPointerException naming that id, so lvLrc
 * is never null on a returned binding.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.music.view.impl.LrcView;

public final class LayoutBlueLrcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LrcView lvLrc;

  private LayoutBlueLrcBinding(@NonNull LinearLayout rootView, @NonNull LrcView lvLrc) {
    this.rootView = rootView;
    this.lvLrc = lvLrc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlueLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlueLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, happens on the next line and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_blue_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlueLrcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_lrc;
      LrcView lvLrc = rootView.findViewById(id);
      if (lvLrc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutBlueLrcBinding((LinearLayout) rootView, lvLrc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
