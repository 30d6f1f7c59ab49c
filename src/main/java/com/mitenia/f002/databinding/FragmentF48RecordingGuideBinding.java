/*
 * Binds the fragment_f48_recording_guide layout to final fields: its ConstraintLayout root, one
 * ImageView and four TextViews. Callers get an instance from inflate, which builds the views from
 * the layout, or from bind on an existing tree. bind looks each child up by id and throws
 * NullPointerException with the resource name of the first one absent, so a returned binding never
 * has a null field.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentF48RecordingGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainTip;

  @NonNull
  public final TextView tvFun;

  @NonNull
  public final TextView tvTitle;

  private FragmentF48RecordingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull TextView tvExplain, @NonNull TextView tvExplainTip,
      @NonNull TextView tvFun, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvExplain = tvExplain;
    this.tvExplainTip = tvExplainTip;
    this.tvFun = tvFun;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentF48RecordingGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so a layout lacking both tvFun and tvTitle reports only
    // tvFun.
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExplainTip;
      TextView tvExplainTip = rootView.findViewById(id);
      if (tvExplainTip == null) {
        break missingId;
      }

      id = R.id.tvFun;
      TextView tvFun = rootView.findViewById(id);
      if (tvFun == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentF48RecordingGuideBinding((ConstraintLayout) rootView, ivGuide, tvExplain,
          tvExplainTip, tvFun, tvTitle);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentF48RecordingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no LayoutParams during inflation, so
    // pass the future parent through the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF48RecordingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_f48_recording_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root has already been attached to
    // parent when the exception is thrown.
    return bind(root);
  }
}
