/*
 * Binds a goal-setting dialog: a LinearLayout root with cancel and ok buttons, a RollView and a
 * target text, plus the root again under its own field. inflate always goes through bind. bind
 * checks four ids in order and casts the root for the fifth field. It stops with a
 * NullPointerException naming the first id it cannot find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.RollView;

public final class LayoutMoresetGoalStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  @NonNull
  public final LinearLayout rlHealthThree;

  @NonNull
  public final RollView rvMoresetPace;

  @NonNull
  public final TextView tvHealthyTarget;

  private LayoutMoresetGoalStepBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button ok, @NonNull LinearLayout rlHealthThree, @NonNull RollView rvMoresetPace,
      @NonNull TextView tvHealthyTarget) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.rlHealthThree = rlHealthThree;
    this.rvMoresetPace = rvMoresetPace;
    this.tvHealthyTarget = tvHealthyTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoresetGoalStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoresetGoalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always saying false to attach gives the root parent-specific layout
    // parameters; it is attached only by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_moreset_goal_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoresetGoalStepBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // findViewById casts its result to the declared type on assignment, so a non-Button view
      // under cancel throws ClassCastException instead of reaching the missing-view path.
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // rlHealthThree is the root itself, not a lookup, so id still holds R.id.ok here; that stale
      // value is harmless because this step never breaks.
      LinearLayout rlHealthThree = (LinearLayout) rootView;

      id = R.id.rv_moreset_pace;
      RollView rvMoresetPace = rootView.findViewById(id);
      if (rvMoresetPace == null) {
        break missingId;
      }

      id = R.id.tv_healthy_target;
      TextView tvHealthyTarget = rootView.findViewById(id);
      if (tvHealthyTarget == null) {
        break missingId;
      }

      // cancel and ok are both Buttons, so the compiler would not catch them swapped; their
      // positions must match the constructor's parameter order.
      return new LayoutMoresetGoalStepBinding((LinearLayout) rootView, cancel, ok, rlHealthThree,
          rvMoresetPace, tvHealthyTarget);
    }
    // Every break leaves id at the lookup that returned null, so the message names exactly the
    // first absent view in the order cancel, ok, rv_moreset_pace, tv_healthy_target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
