/*
 * Binds the music_notification layout, whose LinearLayout root holds two text views, an image and
 * an image button. bind finds the four children by ID and reuses the root itself as noticeLayout.
 * The result is a binding with six references but only five distinct views. inflate offers the
 * usual create-then-bind path.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class MusicNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artText;

  @NonNull
  public final ImageView srcImage;

  /**
   * Declared as ImageButton, so the view carrying music_notify_stop must be an ImageButton or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final TextView tittleText;

  /**
   * Refers to the same object that getRoot returns; there is no separate lookup, and no ID check
   * can fail for it.
   */
  @NonNull
  public final LinearLayout noticeLayout;

  private MusicNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView artText,
      @NonNull ImageView srcImage, @NonNull ImageButton stopButton, @NonNull TextView tittleText,
      @NonNull LinearLayout noticeLayout) {
    this.rootView = rootView;
    this.artText = artText;
    this.srcImage = srcImage;
    this.stopButton = stopButton;
    this.tittleText = tittleText;
    this.noticeLayout = noticeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout-param generation; attachment, if requested, is
    // done by addView on the following lines.
    View root = inflater.inflate(R.layout.music_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The order art, src, stop, tittle decides which ID is reported when several are missing; the
    // first absent one in this order wins.
    missingId: {
      id = R.id.music_notify_art;
      TextView artText = rootView.findViewById(id);
      if (artText == null) {
        break missingId;
      }

      id = R.id.music_notify_src;
      ImageView srcImage = rootView.findViewById(id);
      if (srcImage == null) {
        break missingId;
      }

      id = R.id.music_notify_stop;
      ImageButton stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.music_notify_tittle;
      TextView tittleText = rootView.findViewById(id);
      if (tittleText == null) {
        break missingId;
      }

      // The root layout itself is the "notice" view.
      LinearLayout noticeLayout = (LinearLayout) rootView;

      // rootView is cast to LinearLayout both here and for noticeLayout just above; with any other
      // root type, the earlier cast throws first.
      return new MusicNotificationBinding((LinearLayout) rootView, artText, srcImage, stopButton,
          tittleText, noticeLayout);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
