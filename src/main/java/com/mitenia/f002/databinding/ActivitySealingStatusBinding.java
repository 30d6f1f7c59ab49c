/*
 * Binds the activity_sealing_status layout: a FrameLayout root with left and right headset image
 * pairs, a frequency image, a progress bar, two status texts, and a voice LinearLayout with a
 * further text. Both inflate overloads build the tree through LayoutInflater and delegate to bind.
 * bind resolves ten children by ID, breaks out on the first null, and otherwise passes them to the
 * private constructor. Callers then reach the views through the final public fields and the root
 * through getRoot.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivitySealingStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView, so the element with ID frequency_gif must be an ImageView or a subclass
   * for the cast in bind to pass.
   */
  @NonNull
  public final ImageView frequencyGif;

  /**
   * leftHeadset and leftHeadsetImage come from two distinct IDs, left_headset and
   * left_headset_imageView. The right side follows the same pairing.
   */
  @NonNull
  public final ImageView leftHeadset;

  @NonNull
  public final ImageView leftHeadsetImage;

  /**
   * Bound from pb_wait_regist, which must be a ProgressBar in the layout.
   */
  @NonNull
  public final ProgressBar waitRegistProgress;

  @NonNull
  public final ImageView rightHeadset;

  @NonNull
  public final ImageView rightHeadsetImage;

  @NonNull
  public final TextView sealingStatusText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final TextView voiceText2;

  /**
   * Private, so only bind creates instances, once every argument has passed its null check.
   */
  private ActivitySealingStatusBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView frequencyGif, @NonNull ImageView leftHeadset,
      @NonNull ImageView leftHeadsetImage, @NonNull ProgressBar waitRegistProgress,
      @NonNull ImageView rightHeadset, @NonNull ImageView rightHeadsetImage,
      @NonNull TextView sealingStatusText, @NonNull TextView startText,
      @NonNull LinearLayout voiceLayout, @NonNull TextView voiceText2) {
    this.rootView = rootView;
    this.frequencyGif = frequencyGif;
    this.leftHeadset = leftHeadset;
    this.leftHeadsetImage = leftHeadsetImage;
    this.waitRegistProgress = waitRegistProgress;
    this.rightHeadset = rightHeadset;
    this.rightHeadsetImage = rightHeadsetImage;
    this.sealingStatusText = sealingStatusText;
    this.startText = startText;
    this.voiceLayout = voiceLayout;
    this.voiceText2 = voiceText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySealingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySealingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params without attaching the root. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sealing_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySealingStatusBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the error raised after the block can name it.
    int id;
    missingId: {
      id = R.id.frequency_gif;
      ImageView frequencyGif = (ImageView) rootView.findViewById(id);
      if (frequencyGif == null) {
        break missingId;
      }

      id = R.id.left_headset;
      ImageView leftHeadset = (ImageView) rootView.findViewById(id);
      if (leftHeadset == null) {
        break missingId;
      }

      id = R.id.left_headset_imageView;
      ImageView leftHeadsetImage = (ImageView) rootView.findViewById(id);
      if (leftHeadsetImage == null) {
        break missingId;
      }

      id = R.id.pb_wait_regist;
      ProgressBar waitRegistProgress = (ProgressBar) rootView.findViewById(id);
      if (waitRegistProgress == null) {
        break missingId;
      }

      id = R.id.right_headset;
      ImageView rightHeadset = (ImageView) rootView.findViewById(id);
      if (rightHeadset == null) {
        break missingId;
      }

      id = R.id.right_headset_imageView;
      ImageView rightHeadsetImage = (ImageView) rootView.findViewById(id);
      if (rightHeadsetImage == null) {
        break missingId;
      }

      id = R.id.sealing_status_textView;
      TextView sealingStatusText = (TextView) rootView.findViewById(id);
      if (sealingStatusText == null) {
        break missingId;
      }

      id = R.id.start_textView;
      TextView startText = (TextView) rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.voice_linearLayout;
      LinearLayout voiceLayout = (LinearLayout) rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_textView2;
      TextView voiceText2 = (TextView) rootView.findViewById(id);
      if (voiceText2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here. A different root type throws ClassCastException even
      // when all ten views exist.
      return new ActivitySealingStatusBinding((FrameLayout) rootView, frequencyGif, leftHeadset,
          leftHeadsetImage, waitRegistProgress, rightHeadset, rightHeadsetImage, sealingStatusText,
          startText, voiceLayout, voiceText2);
    }
    // For example, with voice_linearLayout absent, eight lookups pass and id is
    // R.id.voice_linearLayout at the break. voice_textView2 is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
