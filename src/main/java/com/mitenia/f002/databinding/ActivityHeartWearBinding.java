/*
 * Binds the heart wear layout's views, including a nested title section, to final fields of one
 * object. inflate builds the tree from the layout resource and passes it to bind. bind casts the
 * root, looks up each required child in a fixed order, and wraps the title view in its own
 * ActivityHeadButtonBinding. It either returns a complete binding or throws a NullPointerException
 * naming the first missing id. heartWearLayout and getRoot refer to the same RelativeLayout,
 * because bind passes the cast root for both.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityHeartWearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child view: bind passes the root itself for this parameter, so this field and
   * rootView are one object.
   */
  @NonNull
  public final RelativeLayout heartWearLayout;

  @NonNull
  public final Button nextButton1;

  @NonNull
  public final Button nextButton2;

  @NonNull
  public final ImageView heartWearImageOne;

  @NonNull
  public final ImageView heartWearImageThree;

  @NonNull
  public final ImageView heartWearImageTwo;

  /**
   * A nested binding rather than a plain view. The views inside the title section are reached
   * through it, and it is built by ActivityHeadButtonBinding.bind from the view with id
   * in_heart_title.
   */
  @NonNull
  public final ActivityHeadButtonBinding titleBinding;

  @NonNull
  public final ImageView checkHeartRateIcon;

  @NonNull
  public final ImageView trialHeartRateIcon;

  @NonNull
  public final LinearLayout wearAdjustmentLayout;

  @NonNull
  public final LinearLayout healthOneLayout;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView heartNumber;

  @NonNull
  public final TextView heartResults;

  @NonNull
  public final TextView wearAdjustment;

  @NonNull
  public final TextView wearButtonText1;

  @NonNull
  public final TextView wearHeartRate;

  @NonNull
  public final ViewFlipper heartWearFlipper;

  /**
   * Private, so instances come only from bind, after every looked-up view has passed its null
   * check. The argument order must match the call in bind exactly, since several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityHeartWearBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityHeartWear, @NonNull Button btnWearNext1,
      @NonNull Button btnWearNext2, @NonNull ImageView heartWearOne,
      @NonNull ImageView heartWearThree, @NonNull ImageView heartWearTwo,
      @NonNull ActivityHeadButtonBinding inHeartTitle, @NonNull ImageView ivCheckHeartRate,
      @NonNull ImageView ivTrialHeartRate, @NonNull LinearLayout llWearAdjustment,
      @NonNull LinearLayout rlHealthOne, @NonNull TextView textView4,
      @NonNull TextView tvHeartNumber, @NonNull TextView tvHeartResults,
      @NonNull TextView tvWearAdjustment, @NonNull TextView tvWearBtn1,
      @NonNull TextView tvWearHeartRate, @NonNull ViewFlipper viewFlipperHeartWear) {
    this.rootView = rootView;
    this.heartWearLayout = activityHeartWear;
    this.nextButton1 = btnWearNext1;
    this.nextButton2 = btnWearNext2;
    this.heartWearImageOne = heartWearOne;
    this.heartWearImageThree = heartWearThree;
    this.heartWearImageTwo = heartWearTwo;
    this.titleBinding = inHeartTitle;
    this.checkHeartRateIcon = ivCheckHeartRate;
    this.trialHeartRateIcon = ivTrialHeartRate;
    this.wearAdjustmentLayout = llWearAdjustment;
    this.healthOneLayout = rlHealthOne;
    this.extraText = textView4;
    this.heartNumber = tvHeartNumber;
    this.heartResults = tvHeartResults;
    this.wearAdjustment = tvWearAdjustment;
    this.wearButtonText1 = tvWearBtn1;
    this.wearHeartRate = tvWearHeartRate;
    this.heartWearFlipper = viewFlipperHeartWear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartWearBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent. The caller must attach getRoot to a container or set it as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // parent, which bind needs. Attaching then happens through addView, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_heart_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartWearBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block and report its id.
    int id;
    // Each lookup overwrites id before its check, so a break leaves id holding the failing
    // resource. With several views missing, only the earliest in this order is reported, for
    // example btn_wear_next2 ahead of tv_heart_number.
    missingId: {
      // The root is cast directly rather than looked up by id. A root that is not a RelativeLayout
      // therefore throws ClassCastException before any missing-view check runs.
      RelativeLayout activityHeartWear = (RelativeLayout) rootView;

      id = R.id.btn_wear_next1;
      Button btnWearNext1 = rootView.findViewById(id);
      if (btnWearNext1 == null) {
        break missingId;
      }

      id = R.id.btn_wear_next2;
      Button btnWearNext2 = rootView.findViewById(id);
      if (btnWearNext2 == null) {
        break missingId;
      }

      id = R.id.heart_wear_one;
      ImageView heartWearOne = rootView.findViewById(id);
      if (heartWearOne == null) {
        break missingId;
      }

      id = R.id.heart_wear_three;
      ImageView heartWearThree = rootView.findViewById(id);
      if (heartWearThree == null) {
        break missingId;
      }

      id = R.id.heart_wear_two;
      ImageView heartWearTwo = rootView.findViewById(id);
      if (heartWearTwo == null) {
        break missingId;
      }

      id = R.id.in_heart_title;
      // Fetched as a plain View so its null check can report in_heart_title by the same path as
      // the other views. Only a found view is handed to ActivityHeadButtonBinding.bind, which is
      // called in the middle of the sequence, before the lookups that follow it.
      View inHeartTitle = rootView.findViewById(id);
      if (inHeartTitle == null) {
        break missingId;
      }
      ActivityHeadButtonBinding titleBinding = ActivityHeadButtonBinding.bind(inHeartTitle);

      id = R.id.iv_check_heart_rate;
      ImageView ivCheckHeartRate = rootView.findViewById(id);
      if (ivCheckHeartRate == null) {
        break missingId;
      }

      id = R.id.iv_trial_heart_rate;
      ImageView ivTrialHeartRate = rootView.findViewById(id);
      if (ivTrialHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_wear_adjustment;
      LinearLayout llWearAdjustment = rootView.findViewById(id);
      if (llWearAdjustment == null) {
        break missingId;
      }

      id = R.id.rl_health_one;
      LinearLayout rlHealthOne = rootView.findViewById(id);
      if (rlHealthOne == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_heart_number;
      TextView tvHeartNumber = rootView.findViewById(id);
      if (tvHeartNumber == null) {
        break missingId;
      }

      id = R.id.tv_heart_results;
      TextView tvHeartResults = rootView.findViewById(id);
      if (tvHeartResults == null) {
        break missingId;
      }

      id = R.id.tv_wear_adjustment;
      TextView tvWearAdjustment = rootView.findViewById(id);
      if (tvWearAdjustment == null) {
        break missingId;
      }

      id = R.id.tv_wear_btn1;
      TextView tvWearBtn1 = rootView.findViewById(id);
      if (tvWearBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_wear_heart_rate;
      TextView tvWearHeartRate = rootView.findViewById(id);
      if (tvWearHeartRate == null) {
        break missingId;
      }

      id = R.id.viewFlipper_heart_wear;
      ViewFlipper viewFlipperHeartWear = rootView.findViewById(id);
      if (viewFlipperHeartWear == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind have succeeded. The root appears
      // twice: once as rootView and once as activityHeartWear, which is the same object cast
      // earlier.
      return new ActivityHeartWearBinding((RelativeLayout) rootView, activityHeartWear, btnWearNext1,
          btnWearNext2, heartWearOne, heartWearThree, heartWearTwo, titleBinding, ivCheckHeartRate,
          ivTrialHeartRate, llWearAdjustment, rlHealthOne, textView4, tvHeartNumber, tvHeartResults,
          tvWearAdjustment, tvWearBtn1, tvWearHeartRate, viewFlipperHeartWear);
    }
    // Reached only through a break, because the block otherwise returns. getResourceName expands
    // the failing id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
