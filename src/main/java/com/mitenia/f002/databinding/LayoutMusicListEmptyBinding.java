/*
 * Binds the layout_music_list_empty layout, in which a LinearLayout root holds a scan button and
 * two text views. inflate creates the view tree and hands it to bind. bind checks the three
 * children in order, reuses the root as llMusicEmpty, and throws with the resource name of the
 * first child it cannot find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutMusicListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScanWhole;

  @NonNull
  public final LinearLayout llMusicEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvScanTry;

  /**
   * The constructor is private, so every instance comes from bind with all four views already
   * checked.
   */
  private LayoutMusicListEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btnScanWhole,
      @NonNull LinearLayout llMusicEmpty, @NonNull TextView tvEmpty, @NonNull TextView tvScanTry) {
    this.rootView = rootView;
    this.btnScanWhole = btnScanWhole;
    this.llMusicEmpty = llMusicEmpty;
    this.tvEmpty = tvEmpty;
    this.tvScanTry = tvScanTry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_music_list_empty, parent, false);
    // When attachToParent is true, parent must be non-null. The view is attached before bind
    // checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicListEmptyBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_scan_whole;
      Button btnScanWhole = rootView.findViewById(id);
      if (btnScanWhole == null) {
        break missingId;
      }

      // The root stands in for llMusicEmpty, so the field and getRoot return the same object. A
      // root that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout llMusicEmpty = (LinearLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_scan_try;
      TextView tvScanTry = rootView.findViewById(id);
      if (tvScanTry == null) {
        break missingId;
      }

      // This line runs only if btn_scan_whole, tv_empty and tv_scan_try were all found.
      return new LayoutMusicListEmptyBinding((LinearLayout) rootView, btnScanWhole, llMusicEmpty,
          tvEmpty, tvScanTry);
    }
    // This is reached only by a break. For example, if only tv_scan_try is missing, the message
    // ends in "com.mitenia.f002:id/tv_scan_try".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
