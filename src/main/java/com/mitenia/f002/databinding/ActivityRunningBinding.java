/*
 * Binds the activity_running layout: a FrameLayout root with a RunningCircleRing, a time-hint
 * frame, a voice icon, four LinearLayouts and nine text views for the running screen. inflate
 * builds the tree with LayoutInflater and calls bind. bind resolves sixteen children by ID one at
 * a time and stops at the first null; otherwise it passes them all to the private constructor. The
 * fields are final and set once, so a binding keeps pointing at the views of the tree it was bound
 * to.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.RunningCircleRing;

public final class ActivityRunningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a custom view type. bind casts the lookup result to it, so the element with ID
   * circle_running must be a RunningCircleRing or a subclass.
   */
  @NonNull
  public final RunningCircleRing circleRunningRing;

  @NonNull
  public final FrameLayout timeHintLayout;

  @NonNull
  public final ImageView runningVoiceIcon;

  @NonNull
  public final LinearLayout runningOneLayout;

  @NonNull
  public final LinearLayout runningStopLayout;

  @NonNull
  public final LinearLayout runningTwoLayout;

  @NonNull
  public final LinearLayout oneWayDetailLayout;

  @NonNull
  public final TextView runTipsText;

  @NonNull
  public final TextView runningCaloriesText;

  @NonNull
  public final TextView runningKmText;

  @NonNull
  public final TextView runningKmkText;

  @NonNull
  public final TextView runningPaceText;

  @NonNull
  public final TextView runningStartText;

  @NonNull
  public final TextView runningStepText;

  @NonNull
  public final TextView runningTimeText;

  @NonNull
  public final TextView timeHintText;

  /**
   * The argument order must match bind's final call. Many parameters are TextViews, so swapping
   * two of them would still compile but would bind the wrong views.
   */
  private ActivityRunningBinding(@NonNull FrameLayout rootView,
      @NonNull RunningCircleRing circleRunningRing, @NonNull FrameLayout timeHintLayout,
      @NonNull ImageView runningVoiceIcon, @NonNull LinearLayout runningOneLayout,
      @NonNull LinearLayout runningStopLayout, @NonNull LinearLayout runningTwoLayout,
      @NonNull LinearLayout oneWayDetailLayout, @NonNull TextView runTipsText,
      @NonNull TextView runningCaloriesText, @NonNull TextView runningKmText,
      @NonNull TextView runningKmkText, @NonNull TextView runningPaceText,
      @NonNull TextView runningStartText, @NonNull TextView runningStepText,
      @NonNull TextView runningTimeText, @NonNull TextView timeHintText) {
    this.rootView = rootView;
    this.circleRunningRing = circleRunningRing;
    this.timeHintLayout = timeHintLayout;
    this.runningVoiceIcon = runningVoiceIcon;
    this.runningOneLayout = runningOneLayout;
    this.runningStopLayout = runningStopLayout;
    this.runningTwoLayout = runningTwoLayout;
    this.oneWayDetailLayout = oneWayDetailLayout;
    this.runTipsText = runTipsText;
    this.runningCaloriesText = runningCaloriesText;
    this.runningKmText = runningKmText;
    this.runningKmkText = runningKmkText;
    this.runningPaceText = runningPaceText;
    this.runningStartText = runningStartText;
    this.runningStepText = runningStepText;
    this.runningTimeText = runningTimeText;
    this.timeHintText = timeHintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater. Passing true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunningBinding bind(@NonNull View rootView) {
    // Keeps the last ID looked up, which is the missing one whenever control leaves the block by a
    // break.
    int id;
    // Each lookup breaks out of this labeled block on null and so skips the return. Control
    // reaches the code after the block only when some view is missing.
    missingId: {
      id = R.id.circle_running;
      // findViewById searches the root and its descendants. A view of the wrong type under this ID
      // fails the cast with ClassCastException, not with the missing-view error.
      RunningCircleRing circleRunningRing = (RunningCircleRing) rootView.findViewById(id);
      if (circleRunningRing == null) {
        break missingId;
      }

      id = R.id.fl_time_hint;
      FrameLayout timeHintLayout = (FrameLayout) rootView.findViewById(id);
      if (timeHintLayout == null) {
        break missingId;
      }

      id = R.id.iv_running_voice;
      ImageView runningVoiceIcon = (ImageView) rootView.findViewById(id);
      if (runningVoiceIcon == null) {
        break missingId;
      }

      id = R.id.ll_running_one;
      LinearLayout runningOneLayout = (LinearLayout) rootView.findViewById(id);
      if (runningOneLayout == null) {
        break missingId;
      }

      id = R.id.ll_running_stop;
      LinearLayout runningStopLayout = (LinearLayout) rootView.findViewById(id);
      if (runningStopLayout == null) {
        break missingId;
      }

      id = R.id.ll_running_two;
      LinearLayout runningTwoLayout = (LinearLayout) rootView.findViewById(id);
      if (runningTwoLayout == null) {
        break missingId;
      }

      id = R.id.ll_show_one_way_detail;
      LinearLayout oneWayDetailLayout = (LinearLayout) rootView.findViewById(id);
      if (oneWayDetailLayout == null) {
        break missingId;
      }

      id = R.id.tv_run_tips;
      TextView runTipsText = (TextView) rootView.findViewById(id);
      if (runTipsText == null) {
        break missingId;
      }

      id = R.id.tv_running_calories;
      TextView runningCaloriesText = (TextView) rootView.findViewById(id);
      if (runningCaloriesText == null) {
        break missingId;
      }

      id = R.id.tv_running_km;
      TextView runningKmText = (TextView) rootView.findViewById(id);
      if (runningKmText == null) {
        break missingId;
      }

      id = R.id.tv_running_kmk;
      TextView runningKmkText = (TextView) rootView.findViewById(id);
      if (runningKmkText == null) {
        break missingId;
      }

      id = R.id.tv_running_pace;
      TextView runningPaceText = (TextView) rootView.findViewById(id);
      if (runningPaceText == null) {
        break missingId;
      }

      id = R.id.tv_running_start;
      TextView runningStartText = (TextView) rootView.findViewById(id);
      if (runningStartText == null) {
        break missingId;
      }

      id = R.id.tv_running_step;
      TextView runningStepText = (TextView) rootView.findViewById(id);
      if (runningStepText == null) {
        break missingId;
      }

      id = R.id.tv_running_time;
      TextView runningTimeText = (TextView) rootView.findViewById(id);
      if (runningTimeText == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView timeHintText = (TextView) rootView.findViewById(id);
      if (timeHintText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityRunningBinding((FrameLayout) rootView, circleRunningRing, timeHintLayout,
          runningVoiceIcon, runningOneLayout, runningStopLayout, runningTwoLayout,
          oneWayDetailLayout, runTipsText, runningCaloriesText, runningKmText, runningKmkText,
          runningPaceText, runningStartText, runningStepText, runningTimeText, timeHintText);
    }
    // For example, if only tv_time_hint is absent, fifteen lookups pass and id is
    // R.id.tv_time_hint at the break. Its resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
