/*
 * Wraps the activity_head_choose layout, exposing back and next buttons, a title text, a nested
 * RelativeLayout and the top LinearLayout. bind resolves four children by id and reuses the root
 * for the fifth, throwing with the first missing id; both inflate overloads end in bind.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityHeadChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHeadBack;

  @NonNull
  public final Button btnHeadNext;

  @NonNull
  public final RelativeLayout llHeadTitle;

  /**
   * Holds the same LinearLayout as rootView, because bind assigns the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvHeadTitle;

  private ActivityHeadChooseBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHeadBack, @NonNull Button btnHeadNext,
      @NonNull RelativeLayout llHeadTitle, @NonNull LinearLayout rlTitle,
      @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.btnHeadBack = btnHeadBack;
    this.btnHeadNext = btnHeadNext;
    this.llHeadTitle = llHeadTitle;
    this.rlTitle = rlTitle;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind; attachment, when asked for,
    // happens by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_head_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_head_back;
      Button btnHeadBack = rootView.findViewById(id);
      if (btnHeadBack == null) {
        break missingId;
      }

      id = R.id.btn_head_next;
      Button btnHeadNext = rootView.findViewById(id);
      if (btnHeadNext == null) {
        break missingId;
      }

      id = R.id.ll_head_title;
      RelativeLayout llHeadTitle = rootView.findViewById(id);
      if (llHeadTitle == null) {
        break missingId;
      }

      // No lookup means no null check; the cast throws ClassCastException if the root is not a
      // LinearLayout, before tv_head_title is even searched.
      LinearLayout rlTitle = (LinearLayout) rootView;

      id = R.id.tv_head_title;
      TextView tvHeadTitle = rootView.findViewById(id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      return new ActivityHeadChooseBinding((LinearLayout) rootView, btnHeadBack, btnHeadNext,
          llHeadTitle, rlTitle, tvHeadTitle);
    }
    // If both ll_head_title and tv_head_title are absent, only ll_head_title is named, because its
    // check runs first and exits the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
