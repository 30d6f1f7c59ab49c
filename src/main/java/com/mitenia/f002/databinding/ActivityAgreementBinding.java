/*
 * Binds the activity_agreement layout, whose LinearLayout root must contain a TextView with id
 * tv_agreement_show. inflate passes the inflated root to bind. bind returns a binding holding both
 * views, or throws a NullPointerException naming the id's resource when the TextView is not found.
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

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreementShow;

  private ActivityAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreementShow) {
    this.rootView = rootView;
    this.tvAgreementShow = tvAgreementShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout root, not the parent, is what reaches bind. A
    // parent is added to only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_agreement_show;
      TextView tvAgreementShow = rootView.findViewById(id);
      if (tvAgreementShow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws a ClassCastException for any other root
      // type.
      return new ActivityAgreementBinding((LinearLayout) rootView, tvAgreementShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
