/*
 * Holds direct references to the views of the activity_f48_recording_translate_detail layout so
 * callers avoid repeated lookups. Both inflate methods end in bind, and bind can also be called
 * alone on a view tree that is already inflated. bind looks up every required ID in a fixed order
 * and builds the instance only when all of them are found; otherwise it throws. The header found
 * under the navigation ID is wrapped in an ActivityHeadBlackBinding, and every field is final once
 * the object is built.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityF48RecordingTranslateDetailBinding implements ViewBinding {
  /**
   * Top view of the layout; bind fills it by casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the header at R.id.navigation through ActivityHeadBlackBinding.bind instead of as a raw
   * View.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  /**
   * Looked up under R.id.tvAddress; each TextView field drops the tv prefix of its ID in the same
   * way.
   */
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

  @NonNull
  public final TextView recordingText;

  @NonNull
  public final TextView recordingTranslateText;

  @NonNull
  public final TextView rename;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView translateText;

  /**
   * Bound to R.id.vLine.
   */
  @NonNull
  public final View line;

  /**
   * Bound to R.id.vLine1, so the field name does not match its ID.
   */
  @NonNull
  public final View secondLine;

  private ActivityF48RecordingTranslateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull ActivityHeadBlackBinding navigation,
      @NonNull TextView address, @NonNull TextView digest, @NonNull TextView duration,
      @NonNull TextView more, @NonNull TextView originalText, @NonNull TextView recordingText,
      @NonNull TextView recordingTranslateText, @NonNull TextView rename, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView translateText, @NonNull View line,
      @NonNull View secondLine) {
    this.root = rootView;
    this.guideline = guideline;
    this.navigation = navigation;
    this.address = address;
    this.digest = digest;
    this.duration = duration;
    this.more = more;
    this.originalText = originalText;
    this.recordingText = recordingText;
    this.recordingTranslateText = recordingTranslateText;
    this.rename = rename;
    this.time = time;
    this.title = title;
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
  public static ActivityF48RecordingTranslateDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48RecordingTranslateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the parent only supplies
    // LayoutParams and the call returns the layout root instead of the parent; addView then
    // attaches that root.
    View root = inflater.inflate(R.layout.activity_f48_recording_translate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF48RecordingTranslateDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried,
    // and the code after the block reports that ID.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }
      // Runs only after the navigation view is found, so the header's own lookups never see null.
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

      // Reached only when every lookup has succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityF48RecordingTranslateDetailBinding((LinearLayout) rootView, guideline,
          binding_navigation, address, digest, duration, more, originalText, recordingText,
          recordingTranslateText, rename, time, title, translateText, line, secondLine);
    }
    // Example: if tvMore is absent, id equals R.id.tvMore here, getResourceName returns its full
    // package:id/tvMore name, and the thrown message names that view; lookups after the missing
    // one never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
