/*
 * Gives typed access to the views of the activity_f48_scene_recording_detail layout, which has a
 * translate section, play and text views, and two divider views. Callers get an instance from
 * either inflate method, which inflates and then calls bind, or from bind on an existing tree.
 * bind checks nineteen IDs one after another and stops at the first one that is missing. The
 * navigation header is kept as a nested ActivityHeadBlackBinding, so the header's own views are
 * reached through that field.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityF48SceneRecordingDetailBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The view at R.id.layoutTranslate, typed as ConstraintLayout because bind assigns the lookup
   * directly to that type.
   */
  @NonNull
  public final ConstraintLayout layoutTranslate;

  /**
   * Header view wrapped by ActivityHeadBlackBinding.bind.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView digest;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView originalText;

  /**
   * Looked up under R.id.tvPlay; like the other TextViews, the field name drops the tv prefix of
   * its ID.
   */
  @NonNull
  public final TextView play;

  @NonNull
  public final TextView recordingText;

  @NonNull
  public final TextView recordingTranslateText;

  @NonNull
  public final TextView rename;

  /**
   * Bound to R.id.tvText, which is a different ID from tvTranslateText and tvRecordingText.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView translate;

  @NonNull
  public final TextView translateText;

  @NonNull
  public final View line;

  /**
   * Comes from R.id.vLine1, while line comes from R.id.vLine.
   */
  @NonNull
  public final View secondLine;

  private ActivityF48SceneRecordingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutTranslate, @NonNull ActivityHeadBlackBinding navigation,
      @NonNull TextView address, @NonNull TextView digest, @NonNull TextView duration,
      @NonNull TextView more, @NonNull TextView originalText, @NonNull TextView play,
      @NonNull TextView recordingText, @NonNull TextView recordingTranslateText,
      @NonNull TextView rename, @NonNull TextView text, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView translate, @NonNull TextView translateText,
      @NonNull View line, @NonNull View secondLine) {
    this.root = rootView;
    this.layoutTranslate = layoutTranslate;
    this.navigation = navigation;
    this.address = address;
    this.digest = digest;
    this.duration = duration;
    this.more = more;
    this.originalText = originalText;
    this.play = play;
    this.recordingText = recordingText;
    this.recordingTranslateText = recordingTranslateText;
    this.rename = rename;
    this.text = text;
    this.time = time;
    this.title = title;
    this.translate = translate;
    this.translateText = translateText;
    this.line = line;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityF48SceneRecordingDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48SceneRecordingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams because attachToRoot is false; the
    // returned view is always the layout root, which is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_f48_scene_recording_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF48SceneRecordingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are checked in this order, and each null result jumps past the block with id set to
    // the ID that failed.
    missingId: {
      id = R.id.layoutTranslate;
      // findViewById casts to the assigned type, so a view of another class under this ID throws
      // ClassCastException rather than reaching the null check.
      ConstraintLayout layoutTranslate = rootView.findViewById(R.id.layoutTranslate);
      if (layoutTranslate == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the header's lookups run before any later
      // view in this layout is checked.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.tvAddress;
      TextView address = rootView.findViewById(R.id.tvAddress);
      if (address == null) {
        break missingId;
      }

      id = R.id.tvDigest;
      TextView digest = rootView.findViewById(R.id.tvDigest);
      if (digest == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView duration = rootView.findViewById(R.id.tvDuration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView more = rootView.findViewById(R.id.tvMore);
      if (more == null) {
        break missingId;
      }

      id = R.id.tvOriginalText;
      TextView originalText = rootView.findViewById(R.id.tvOriginalText);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView play = rootView.findViewById(R.id.tvPlay);
      if (play == null) {
        break missingId;
      }

      id = R.id.tvRecordingText;
      TextView recordingText = rootView.findViewById(R.id.tvRecordingText);
      if (recordingText == null) {
        break missingId;
      }

      id = R.id.tvRecordingTranslateText;
      TextView recordingTranslateText = rootView.findViewById(R.id.tvRecordingTranslateText);
      if (recordingTranslateText == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView rename = rootView.findViewById(R.id.tvRename);
      if (rename == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView text = rootView.findViewById(R.id.tvText);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = rootView.findViewById(R.id.tvTime);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(R.id.tvTitle);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView translate = rootView.findViewById(R.id.tvTranslate);
      if (translate == null) {
        break missingId;
      }

      id = R.id.tvTranslateText;
      TextView translateText = rootView.findViewById(R.id.tvTranslateText);
      if (translateText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View line = rootView.findViewById(R.id.vLine);
      if (line == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View secondLine = rootView.findViewById(R.id.vLine1);
      if (secondLine == null) {
        break missingId;
      }

      // Only reached when none of the lookups returned null.
      return new ActivityF48SceneRecordingDetailBinding((LinearLayout) rootView, layoutTranslate,
          binding_navigation, address, digest, duration, more, originalText, play, recordingText,
          recordingTranslateText, rename, text, time, title, translate, translateText, line,
          secondLine);
    }
    // Example: with tvPlay absent, id equals R.id.tvPlay here, and the message ends with its
    // resolved resource name, such as package:id/tvPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
