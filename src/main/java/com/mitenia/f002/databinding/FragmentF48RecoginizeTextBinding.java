/*
 * Gives typed access to the fragment_f48_recoginize_text layout: a ConstraintLayout root, a
 * Guideline and five TextViews. inflate builds the view tree from that layout and passes its root
 * to bind. bind finds each child by id in field order, and either returns a binding with every
 * field set or throws NullPointerException naming the first id it could not find. The constructor
 * is private, so instances come only from bind or inflate, and getRoot hands the root back for a
 * fragment to return or attach.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentF48RecoginizeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvOriginalText;

  @NonNull
  public final TextView tvRecordingText;

  @NonNull
  public final TextView tvTime;

  private FragmentF48RecoginizeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tvAddress, @NonNull TextView tvDuration,
      @NonNull TextView tvOriginalText, @NonNull TextView tvRecordingText,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvAddress = tvAddress;
    this.tvDuration = tvDuration;
    this.tvOriginalText = tvOriginalText;
    this.tvRecordingText = tvRecordingText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentF48RecoginizeTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block and skips the return, so control reaches the error path with id
    // still set to the lookup that failed. For example, without tvDuration, guideline and
    // tvAddress are found and the message names tvDuration.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvOriginalText;
      TextView tvOriginalText = rootView.findViewById(id);
      if (tvOriginalText == null) {
        break missingId;
      }

      id = R.id.tvRecordingText;
      TextView tvRecordingText = rootView.findViewById(id);
      if (tvRecordingText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-id error.
      return new FragmentF48RecoginizeTextBinding((ConstraintLayout) rootView, guideline, tvAddress,
          tvDuration, tvOriginalText, tvRecordingText, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentF48RecoginizeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF48RecoginizeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind needs.
    // Attaching is done by addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_f48_recoginize_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
