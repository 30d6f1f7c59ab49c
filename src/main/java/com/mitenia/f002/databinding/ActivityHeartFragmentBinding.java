/*
 * Binds the activity_heart_fragment layout. inflate builds the tree, bind finds each required
 * child by id, and the private constructor stores them in public final fields. The root is exposed
 * twice, as the private rootView behind getRoot and as the public activityHeartFragment field, and
 * both refer to the same object. The child with id rl_heart_top is wrapped in an
 * ActivityHeadBlackBinding rather than kept as a view. A missing child stops bind with a
 * NullPointerException that names its resource.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.CustomViewPager;

public final class ActivityHeartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters. This field and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout activityHeartFragment;

  @NonNull
  public final Button btnHeartRecord;

  @NonNull
  public final View heartMask;

  @NonNull
  public final ImageView ivHeartRecordshow;

  @NonNull
  public final LinearLayout llHeartCalibration;

  @NonNull
  public final LinearLayout llHeartDots;

  @NonNull
  public final RelativeLayout rlHeartBottom;

  /**
   * Despite the rl prefix, this holds a nested binding, not a RelativeLayout. The underlying view
   * is found by id rl_heart_top and passed to ActivityHeadBlackBinding.bind.
   */
  @NonNull
  public final ActivityHeadBlackBinding rlHeartTop;

  @NonNull
  public final TextView tvHeartBottom;

  @NonNull
  public final TextView tvHeartRecord;

  @NonNull
  public final TextView tvRecordOne;

  @NonNull
  public final TextView tvRecordTwo;

  @NonNull
  public final CustomViewPager viewpagerHeart;

  private ActivityHeartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityHeartFragment, @NonNull Button btnHeartRecord,
      @NonNull View heartMask, @NonNull ImageView ivHeartRecordshow,
      @NonNull LinearLayout llHeartCalibration, @NonNull LinearLayout llHeartDots,
      @NonNull RelativeLayout rlHeartBottom, @NonNull ActivityHeadBlackBinding rlHeartTop,
      @NonNull TextView tvHeartBottom, @NonNull TextView tvHeartRecord,
      @NonNull TextView tvRecordOne, @NonNull TextView tvRecordTwo,
      @NonNull CustomViewPager viewpagerHeart) {
    this.rootView = rootView;
    this.activityHeartFragment = activityHeartFragment;
    this.btnHeartRecord = btnHeartRecord;
    this.heartMask = heartMask;
    this.ivHeartRecordshow = ivHeartRecordshow;
    this.llHeartCalibration = llHeartCalibration;
    this.llHeartDots = llHeartDots;
    this.rlHeartBottom = rlHeartBottom;
    this.rlHeartTop = rlHeartTop;
    this.tvHeartBottom = tvHeartBottom;
    this.tvHeartRecord = tvHeartRecord;
    this.tvRecordOne = tvRecordOne;
    this.tvRecordTwo = tvRecordTwo;
    this.viewpagerHeart = viewpagerHeart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true needs a non-null parent, because parent.addView is
   * called on it after inflation.
   */
  @NonNull
  public static ActivityHeartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // which is what bind expects. A given parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_heart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once and no id is checked. The same reference is cast again for the
      // rootView argument at construction.
      RelativeLayout activityHeartFragment = (RelativeLayout) rootView;
      id = R.id.btn_heart_record;
      Button btnHeartRecord = rootView.findViewById(id);
      if (btnHeartRecord == null) {
        break missingId;
      }

      id = R.id.heart_mask;
      View heartMask = rootView.findViewById(id);
      if (heartMask == null) {
        break missingId;
      }

      id = R.id.iv_heart_recordshow;
      ImageView ivHeartRecordshow = rootView.findViewById(id);
      if (ivHeartRecordshow == null) {
        break missingId;
      }

      id = R.id.ll_heart_calibration;
      LinearLayout llHeartCalibration = rootView.findViewById(id);
      if (llHeartCalibration == null) {
        break missingId;
      }

      id = R.id.ll_heart_dots;
      LinearLayout llHeartDots = rootView.findViewById(id);
      if (llHeartDots == null) {
        break missingId;
      }

      id = R.id.rl_heart_bottom;
      RelativeLayout rlHeartBottom = rootView.findViewById(id);
      if (rlHeartBottom == null) {
        break missingId;
      }

      id = R.id.rl_heart_top;
      View rlHeartTop = rootView.findViewById(id);
      if (rlHeartTop == null) {
        break missingId;
      }
      // Runs between lookups, so any exception from ActivityHeadBlackBinding.bind ends this method
      // before tv_heart_bottom and the later ids are checked.
      ActivityHeadBlackBinding binding_rlHeartTop = ActivityHeadBlackBinding.bind(rlHeartTop);

      id = R.id.tv_heart_bottom;
      TextView tvHeartBottom = rootView.findViewById(id);
      if (tvHeartBottom == null) {
        break missingId;
      }

      id = R.id.tv_heart_record;
      TextView tvHeartRecord = rootView.findViewById(id);
      if (tvHeartRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_one;
      TextView tvRecordOne = rootView.findViewById(id);
      if (tvRecordOne == null) {
        break missingId;
      }

      id = R.id.tv_record_two;
      TextView tvRecordTwo = rootView.findViewById(id);
      if (tvRecordTwo == null) {
        break missingId;
      }

      id = R.id.viewpager_heart;
      CustomViewPager viewpagerHeart = rootView.findViewById(id);
      if (viewpagerHeart == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above returned a view.
      return new ActivityHeartFragmentBinding((RelativeLayout) rootView, activityHeartFragment,
          btnHeartRecord, heartMask, ivHeartRecordshow, llHeartCalibration, llHeartDots,
          rlHeartBottom, binding_rlHeartTop, tvHeartBottom, tvHeartRecord, tvRecordOne, tvRecordTwo,
          viewpagerHeart);
    }
    // id still holds the id whose lookup failed. For example, if heart_mask is absent, the message
    // names heart_mask even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
