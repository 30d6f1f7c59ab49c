/*
 * Holds direct references to the views of the layout R.layout.activity_f48_recording_tel, so
 * screen code can reach them without searching the view tree again. inflate builds that layout and
 * passes its root to bind, and bind can also be called on an existing tree. bind looks up each
 * required ID, stops at the first one not found and throws, and otherwise builds the object
 * through the private constructor together with a nested ActivityHeadBlackBinding for the header.
 * All fields are final and set once.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Objects exist only through bind, so every public field is non-null and the root is always the
 * LinearLayout given to bind.
 */
public final class ActivityF48RecordingTelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView ear;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final TextView recordingText;

  @NonNull
  public final TextView rename;

  /**
   * Bound from R.id.slContent; the field name differs from the ID.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView stop;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView translate;

  /**
   * Wraps the view with R.id.navigation in its own binding instead of holding the view directly.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  /**
   * Bound from R.id.vLine and typed as plain View, so any view class is accepted there.
   */
  @NonNull
  public final View line;

  /**
   * bind passes arguments by position, and most parameters are TextView, so changing their order
   * here without matching the call would silently swap views.
   */
  private ActivityF48RecordingTelBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView duration, @NonNull TextView ear, @NonNull TextView originalText,
      @NonNull TextView recordingText, @NonNull TextView rename, @NonNull ScrollView contentScroll,
      @NonNull TextView stop, @NonNull TextView text, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView translate,
      @NonNull ActivityHeadBlackBinding navigation, @NonNull View line) {
    this.rootView = rootView;
    this.address = address;
    this.duration = duration;
    this.ear = ear;
    this.originalText = originalText;
    this.recordingText = recordingText;
    this.rename = rename;
    this.contentScroll = contentScroll;
    this.stop = stop;
    this.text = text;
    this.time = time;
    this.title = title;
    this.translate = translate;
    this.navigation = navigation;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF48RecordingTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48RecordingTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned, while a non-null parent still
    // provides its layout parameters.
    View root = inflater.inflate(R.layout.activity_f48_recording_tel, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF48RecordingTelBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing one is reported by name.
    int id;
    // A break leaves this block with id set to the ID that was not found; success returns from
    // inside it, so the lines after it run only on failure.
    missingId: {
      id = R.id.navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // The header is bound before any other view, so its lookups run ahead of the checks for
      // R.id.slContent onward.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.slContent;
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tvEar;
      TextView ear = rootView.findViewById(id);
      if (ear == null) {
        break missingId;
      }

      id = R.id.tvOriginalText;
      TextView originalText = rootView.findViewById(id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.tvRecordingText;
      TextView recordingText = rootView.findViewById(id);
      if (recordingText == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView rename = rootView.findViewById(id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.tvStop;
      TextView stop = rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView text = rootView.findViewById(id);
      if (text == null) {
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

      id = R.id.tvTranslate;
      TextView translate = rootView.findViewById(id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.vLine;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other class throws ClassCastException here
      // even after every ID was found.
      return new ActivityF48RecordingTelBinding((LinearLayout) rootView, address, duration, ear,
          originalText, recordingText, rename, contentScroll, stop, text, time, title, translate,
          binding_navigation, line);
    }
    // Turns the failing numeric ID into its full resource name for the message, for example
    // com.mitenia.f002:id/tvStop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
