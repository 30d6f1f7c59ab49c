/*
 * Binds the activity_qa layout, a LinearLayout root with one required text view, tv_fqa_content.
 * Inflating goes through LayoutInflater and can add the root to a parent; bind then resolves the
 * text view and builds the instance.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fqaContentText;

  private ActivityQaBinding(@NonNull LinearLayout rootView, @NonNull TextView fqaContentText) {
    this.rootView = rootView;
    this.fqaContentText = fqaContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting layout params without attaching the
    // root. When attachToParent is true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_fqa_content;
      TextView fqaContentText = (TextView) rootView.findViewById(id);
      if (fqaContentText == null) {
        break missingId;
      }

      return new ActivityQaBinding((LinearLayout) rootView, fqaContentText);
    }
    // Reached only when tv_fqa_content is missing, since it is the sole lookup; id still holds
    // that ID, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
