/*
 * Binds the item_f48_recording_list layout: a root ConstraintLayout with a Barrier, a Guideline,
 * play and select icons, a download ProgressBar and six TextViews for address, content, duration,
 * play, time and title. The inflate overloads build the tree and pass its root to bind. bind
 * resolves all eleven ids in declaration order and only then constructs the binding. If any lookup
 * returns null, bind throws NullPointerException naming that id, and no binding is made.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemF48RecordingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView play;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemF48RecordingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Guideline guideline, @NonNull ImageView playIcon,
      @NonNull ImageView selectIcon, @NonNull ProgressBar downloadProgress,
      @NonNull TextView address, @NonNull TextView content, @NonNull TextView duration,
      @NonNull TextView play, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.playIcon = playIcon;
    this.selectIcon = selectIcon;
    this.downloadProgress = downloadProgress;
    this.address = address;
    this.content = content;
    this.duration = duration;
    this.play = play;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF48RecordingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF48RecordingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching waits for addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_f48_recording_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF48RecordingListBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Lookups run barrier, guideline, ivPlay, ivSelect, pbDownload, then the six text views. The
    // first null breaks out with id set to it, and the ids after it are never checked.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      // Each typed assignment casts the found view, so a view of another class at an id throws
      // ClassCastException rather than reaching the null check.
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root is the last check, and it throws ClassCastException
      // if the root is some other class.
      return new ItemF48RecordingListBinding((ConstraintLayout) rootView, barrier, guideline,
          playIcon, selectIcon, downloadProgress, address, content, duration, play, time, title);
    }
    // For example, a layout lacking pbDownload gets past the first four lookups and reports
    // pbDownload's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
