/*
 * Binds the views of the activity_f48_audio_digest layout to typed fields: a translate container,
 * three texts, a line view, and the navigation header. Each inflate overload builds the tree and
 * passes its root to bind. bind resolves each camel-case id in turn, wraps the navigation view in
 * an ActivityHeadBlackBinding, and builds the instance through the private constructor. It throws
 * a NullPointerException naming the first missing view.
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

public final class ActivityF48AudioDigestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTranslate;

  /**
   * The header's child binding, built from the view with id navigation.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final TextView tvRecordingText;

  @NonNull
  public final TextView tvRecordingTranslateText;

  @NonNull
  public final TextView tvTranslateText;

  @NonNull
  public final View vLine1;

  /**
   * Private, so bind is the only path to an instance; every reference is stored as given.
   */
  private ActivityF48AudioDigestBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutTranslate, @NonNull ActivityHeadBlackBinding navigation,
      @NonNull TextView tvRecordingText, @NonNull TextView tvRecordingTranslateText,
      @NonNull TextView tvTranslateText, @NonNull View vLine1) {
    this.rootView = rootView;
    this.layoutTranslate = layoutTranslate;
    this.navigation = navigation;
    this.tvRecordingText = tvRecordingText;
    this.tvRecordingTranslateText = tvRecordingTranslateText;
    this.tvTranslateText = tvTranslateText;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF48AudioDigestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out here, past the return, into the shared exception code.
    missingId: {
      id = R.id.layoutTranslate;
      ConstraintLayout layoutTranslate = rootView.findViewById(R.id.layoutTranslate);
      if (layoutTranslate == null) {
        break missingId;
      }

      id = R.id.navigation;
      // Found as a plain View and wrapped on the next line, before the text views are looked up.
      View navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.tvRecordingText;
      TextView tvRecordingText = rootView.findViewById(R.id.tvRecordingText);
      if (tvRecordingText == null) {
        break missingId;
      }

      id = R.id.tvRecordingTranslateText;
      TextView tvRecordingTranslateText = rootView.findViewById(R.id.tvRecordingTranslateText);
      if (tvRecordingTranslateText == null) {
        break missingId;
      }

      id = R.id.tvTranslateText;
      TextView tvTranslateText = rootView.findViewById(R.id.tvTranslateText);
      if (tvTranslateText == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = rootView.findViewById(R.id.vLine1);
      if (vLine1 == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityF48AudioDigestBinding((LinearLayout) rootView, layoutTranslate,
          binding_navigation, tvRecordingText, tvRecordingTranslateText, tvTranslateText, vLine1);
    }
    // If vLine1 is missing, for example, id equals R.id.vLine1 and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityF48AudioDigestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48AudioDigestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_f48_audio_digest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
