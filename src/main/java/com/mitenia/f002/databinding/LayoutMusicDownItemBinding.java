/*
 * Binds the six child views of the layout_music_down_item row, whose root is a LinearLayout. The
 * inflate overloads inflate the row resource and pass its root to bind. bind checks each child by
 * id and then builds the binding through the private constructor, so every public field is
 * non-null once an instance exists. A row inflated elsewhere can go straight to bind.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutMusicDownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMusicDownItem;

  @NonNull
  public final TextView downCount;

  /**
   * Plain ProgressBar; bind only checks that down_progress exists and sets no range or value.
   */
  @NonNull
  public final ProgressBar downProgress;

  @NonNull
  public final LinearLayout downSingleClear;

  @NonNull
  public final TextView downTopText;

  @NonNull
  public final FrameLayout flMusicDownItem;

  private LayoutMusicDownItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbMusicDownItem, @NonNull TextView downCount,
      @NonNull ProgressBar downProgress, @NonNull LinearLayout downSingleClear,
      @NonNull TextView downTopText, @NonNull FrameLayout flMusicDownItem) {
    this.rootView = rootView;
    this.cbMusicDownItem = cbMusicDownItem;
    this.downCount = downCount;
    this.downProgress = downProgress;
    this.downSingleClear = downSingleClear;
    this.downTopText = downTopText;
    this.flMusicDownItem = flMusicDownItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row comes back detached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand keeps the parent's layout params on the
    // root; a true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_music_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicDownItemBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id still set for the error message.
    int id;
    missingId: {
      // Checks run in field order, and the first absent id ends the scan: with the checkbox and
      // count present but down_progress missing, down_progress is the id named in the exception.
      id = R.id.cb_music_down_item;
      CheckBox cbMusicDownItem = rootView.findViewById(id);
      if (cbMusicDownItem == null) {
        break missingId;
      }

      id = R.id.down_count;
      TextView downCount = rootView.findViewById(id);
      if (downCount == null) {
        break missingId;
      }

      id = R.id.down_progress;
      ProgressBar downProgress = rootView.findViewById(id);
      if (downProgress == null) {
        break missingId;
      }

      id = R.id.down_single_clear;
      LinearLayout downSingleClear = rootView.findViewById(id);
      if (downSingleClear == null) {
        break missingId;
      }

      id = R.id.down_top_text;
      TextView downTopText = rootView.findViewById(id);
      if (downTopText == null) {
        break missingId;
      }

      id = R.id.fl_music_down_item;
      FrameLayout flMusicDownItem = rootView.findViewById(id);
      if (flMusicDownItem == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed; a root of any other type gives
      // a ClassCastException.
      return new LayoutMusicDownItemBinding((LinearLayout) rootView, cbMusicDownItem, downCount,
          downProgress, downSingleClear, downTopText, flMusicDownItem);
    }
    // Only reached via a break, so id is the last one assigned, which is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
