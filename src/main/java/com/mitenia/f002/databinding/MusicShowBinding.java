/*
 * Binds the music_show layout, giving typed access to three text views (pause, set, start) under a
 * LinearLayout root. inflate creates the tree and defers to bind. bind checks each ID in turn and
 * either returns a complete binding or throws naming the first missing view.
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

public final class MusicShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pauseText;

  /**
   * This field sits on the binding, not on a TextView, so it does not clash with the TextView
   * setText method; writing binding.setText.setText(...) sets the view's text.
   */
  @NonNull
  public final TextView setText;

  @NonNull
  public final TextView startText;

  private MusicShowBinding(@NonNull LinearLayout rootView, @NonNull TextView pauseText,
      @NonNull TextView setText, @NonNull TextView startText) {
    this.rootView = rootView;
    this.pauseText = pauseText;
    this.setText = setText;
    this.startText = startText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToParent as true with a null parent would reach addView on null, so callers
    // that attach must supply the parent.
    View root = inflater.inflate(R.layout.music_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicShowBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is pause, set, start; if tv_music_show_set is the only absent view, the message
    // names it after the pause lookup has succeeded.
    missingId: {
      id = R.id.tv_music_show_pause;
      TextView pauseText = rootView.findViewById(id);
      if (pauseText == null) {
        break missingId;
      }

      id = R.id.tv_music_show_set;
      TextView setText = rootView.findViewById(id);
      if (setText == null) {
        break missingId;
      }

      id = R.id.tv_music_show_start;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be that type for
      // getRoot's declared return to hold.
      return new MusicShowBinding((LinearLayout) rootView, pauseText, setText, startText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
