/*
 * Wraps the activity_head_button layout, with three buttons, a nested RelativeLayout and a text
 * view as typed fields. bind checks the five children in declaration order and throws for the
 * first one missing, naming it; the inflate overloads create the tree and then call bind, so a
 * returned instance holds no null view.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityHeadButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHeadBack;

  @NonNull
  public final Button btnHeadNext;

  @NonNull
  public final Button btnHeadSkip;

  @NonNull
  public final RelativeLayout llHeadTitle;

  @NonNull
  public final TextView tvHeadTitle;

  private ActivityHeadButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnHeadBack, @NonNull Button btnHeadNext, @NonNull Button btnHeadSkip,
      @NonNull RelativeLayout llHeadTitle, @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.btnHeadBack = btnHeadBack;
    this.btnHeadNext = btnHeadNext;
    this.btnHeadSkip = btnHeadSkip;
    this.llHeadTitle = llHeadTitle;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps the inflated root as the return
    // value; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_head_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // findViewById searches the root and its descendants, so a view with a matching id anywhere in
    // the tree satisfies each check.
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

      id = R.id.btn_head_skip;
      Button btnHeadSkip = rootView.findViewById(id);
      if (btnHeadSkip == null) {
        break missingId;
      }

      id = R.id.ll_head_title;
      RelativeLayout llHeadTitle = rootView.findViewById(id);
      if (llHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = rootView.findViewById(id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout only succeeds when the layout's top element is one; otherwise
      // this throws ClassCastException after all lookups passed.
      return new ActivityHeadButtonBinding((RelativeLayout) rootView, btnHeadBack, btnHeadNext,
          btnHeadSkip, llHeadTitle, tvHeadTitle);
    }
    // For example, a layout lacking btn_head_skip but having the two earlier buttons leaves id at
    // R.id.btn_head_skip, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
