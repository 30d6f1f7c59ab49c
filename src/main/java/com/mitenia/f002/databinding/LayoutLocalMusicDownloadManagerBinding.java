/*
 * Binds a download-manager row: a RelativeLayout root holding a RelativeLayout and two text views,
 * all exposed as final fields. Both inflate overloads finish in bind, which looks the three ids up
 * in declaration order. It throws a NullPointerException naming the first one it cannot find, so a
 * returned binding has no null fields.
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

import com.mitenia.f002.R;

public final class LayoutLocalMusicDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMusicDownManager;

  @NonNull
  public final TextView tvDownloadManagerName;

  @NonNull
  public final TextView tvDownloadManagerNumber;

  private LayoutLocalMusicDownloadManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMusicDownManager, @NonNull TextView tvDownloadManagerName,
      @NonNull TextView tvDownloadManagerNumber) {
    this.rootView = rootView;
    this.rlMusicDownManager = rlMusicDownManager;
    this.tvDownloadManagerName = tvDownloadManagerName;
    this.tvDownloadManagerNumber = tvDownloadManagerNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalMusicDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalMusicDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_local_music_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalMusicDownloadManagerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // findViewById checks the root's own id before searching its children, so this lookup
      // succeeds whether rl_music_down_manager is the root itself or a view nested inside it.
      id = R.id.rl_music_down_manager;
      RelativeLayout rlMusicDownManager = rootView.findViewById(id);
      if (rlMusicDownManager == null) {
        break missingId;
      }

      id = R.id.tv_download_manager_name;
      TextView tvDownloadManagerName = rootView.findViewById(id);
      if (tvDownloadManagerName == null) {
        break missingId;
      }

      // Reached only after both earlier lookups succeeded, so a failure here always reports
      // tv_download_manager_number, even if earlier views were wrongly typed but present.
      id = R.id.tv_download_manager_number;
      TextView tvDownloadManagerNumber = rootView.findViewById(id);
      if (tvDownloadManagerNumber == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes all three lookups and fails here with
      // ClassCastException instead of the missing-view error.
      return new LayoutLocalMusicDownloadManagerBinding((RelativeLayout) rootView,
          rlMusicDownManager, tvDownloadManagerName, tvDownloadManagerNumber);
    }
    // id holds the last value assigned before the break, which is always the lookup that returned
    // null; getResourceName formats it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
