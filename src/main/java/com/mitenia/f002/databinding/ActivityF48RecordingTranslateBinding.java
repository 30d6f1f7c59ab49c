/*
 * Holds direct references to the views of the layout R.layout.activity_f48_recording_translate, so
 * screen code can reach them without searching the view tree again. inflate builds that layout and
 * hands its root to bind, or bind is called directly on an existing tree. bind checks each
 * required ID in turn, throws naming the first one missing, and otherwise passes every view plus a
 * nested ActivityHeadBlackBinding for the header to the private constructor. It binds the same
 * kinds of views as the recording-tel binding plus a second scroll view, two more text views, a
 * guideline and a second divider.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Built only by bind, so every public field is non-null and the root is always the LinearLayout
 * that bind received.
 */
public final class ActivityF48RecordingTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView ear;

  /**
   * Bound from R.id.guideline; the view found must be a Guideline, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final TextView recordingText;

  @NonNull
  public final TextView rename;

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

  @NonNull
  public final TextView translateText;

  /**
   * Bound from R.id.slTranslate, a second scroll view alongside contentScroll from R.id.slContent.
   */
  @NonNull
  public final ScrollView translateScroll;

  @NonNull
  public final ActivityHeadBlackBinding navigation;

  /**
   * Bound from R.id.tvRecordingTranslateText, distinct from translateText, which comes from
   * R.id.tvTranslateText.
   */
  @NonNull
  public final TextView recordingTranslateText;

  @NonNull
  public final View line;

  /**
   * Bound from R.id.vLine1, while line comes from R.id.vLine.
   */
  @NonNull
  public final View secondLine;

  /**
   * Arguments arrive by position from bind, and most parameters share a type, so reordering them
   * here without changing that call would swap views silently.
   */
  private ActivityF48RecordingTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull ScrollView contentScroll, @NonNull TextView duration,
      @NonNull TextView ear, @NonNull Guideline guideline, @NonNull TextView originalText,
      @NonNull TextView recordingText, @NonNull TextView rename, @NonNull TextView stop,
      @NonNull TextView text, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView translate, @NonNull TextView translateText,
      @NonNull ScrollView translateScroll, @NonNull ActivityHeadBlackBinding navigation,
      @NonNull TextView recordingTranslateText, @NonNull View line, @NonNull View secondLine) {
    this.rootView = rootView;
    this.address = address;
    this.contentScroll = contentScroll;
    this.duration = duration;
    this.ear = ear;
    this.guideline = guideline;
    this.originalText = originalText;
    this.recordingText = recordingText;
    this.rename = rename;
    this.stop = stop;
    this.text = text;
    this.time = time;
    this.title = title;
    this.translate = translate;
    this.translateText = translateText;
    this.translateScroll = translateScroll;
    this.navigation = navigation;
    this.recordingTranslateText = recordingTranslateText;
    this.line = line;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF48RecordingTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48RecordingTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root, while a non-null parent
    // still supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_f48_recording_translate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF48RecordingTranslateBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing one is reported by name.
    int id;
    // A break exits this block with id holding the ID that was not found; success returns from
    // within, so code after the block handles only failure.
    missingId: {
      // The guideline is checked first, so when several views are absent, including this one, the
      // error names R.id.guideline.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // The header's own lookups run here, before the scroll views and text views below are
      // checked.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.slContent;
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.slTranslate;
      ScrollView translateScroll = rootView.findViewById(id);
      if (translateScroll == null) {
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

      id = R.id.tvRecordingTranslateText;
      TextView recordingTranslateText = rootView.findViewById(id);
      if (recordingTranslateText == null) {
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

      id = R.id.tvTranslateText;
      TextView translateText = rootView.findViewById(id);
      if (translateText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException here despite every lookup succeeding.
      return new ActivityF48RecordingTranslateBinding((LinearLayout) rootView, address,
          contentScroll, duration, ear, guideline, originalText, recordingText, rename, stop, text,
          time, title, translate, translateText, translateScroll, binding_navigation,
          recordingTranslateText, line, secondLine);
    }
    // Converts the failing numeric ID into a full name such as com.mitenia.f002:id/vLine1, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
