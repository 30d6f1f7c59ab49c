/*
 * Gathers the views of the fragment_ele_cg_pro layout into one object so callers reach each child
 * through a typed final field instead of looking it up again. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up every required id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The root must be a
 * FractionTranslateLayout, because bind casts it to that type. All fields are set once in the
 * private constructor and stay fixed for the life of the object.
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
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILElectricityView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Instances come only from bind, so holding one means all 24 child views were found under the root
 * when it was bound.
 */
public final class FragmentEleCgProBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's own root class; callers reach it through getRoot rather
   * than a public field.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Each public field below is nonnull because bind checks every lookup before calling the
   * constructor; a field keeps the view found at bind time even if that view is later removed from
   * the tree.
   */
  @NonNull
  public final ElcArcView avElc;

  @NonNull
  public final FrameLayout backFrameLayout;

  @NonNull
  public final LinearLayout backLinearLayoutXs;

  @NonNull
  public final FIILElectricityView boxElectricityViewXs;

  @NonNull
  public final TextView boxNum;

  @NonNull
  public final LinearLayout boxViewXs;

  @NonNull
  public final LinearLayout leftBackViewXs;

  @NonNull
  public final ImageView leftBluetooth;

  @NonNull
  public final TextView leftConnectType;

  @NonNull
  public final TextView leftElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView leftElectricityViewXs;

  @NonNull
  public final ImageView leftMafImageView;

  @NonNull
  public final TextView leftMafTypeTextView;

  @NonNull
  public final TextView leftMusicTime;

  @NonNull
  public final LinearLayout llTwoFive;

  @NonNull
  public final LinearLayout rightBackViewXs;

  @NonNull
  public final ImageView rightBluetooth;

  @NonNull
  public final TextView rightConnectType;

  @NonNull
  public final TextView rightElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView rightElectricityViewXs;

  @NonNull
  public final ImageView rightMafImageView;

  @NonNull
  public final TextView rightMafTypeTextView;

  @NonNull
  public final TextView rightMusicTime;

  @NonNull
  public final TextView tvNoElc;

  /**
   * Private so that only bind, after its null checks, can create an instance. The parameter order
   * must match the call in bind exactly: many parameters share a type such as TextView or
   * LinearLayout, so swapping two would still compile but would wire a field to the wrong view.
   */
  private FragmentEleCgProBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
      @NonNull LinearLayout backLinearLayoutXs, @NonNull FIILElectricityView boxElectricityViewXs,
      @NonNull TextView boxNum, @NonNull LinearLayout boxViewXs,
      @NonNull LinearLayout leftBackViewXs, @NonNull ImageView leftBluetooth,
      @NonNull TextView leftConnectType, @NonNull TextView leftElectricityTextViewXs,
      @NonNull FIILElectricityView leftElectricityViewXs, @NonNull ImageView leftMafImageView,
      @NonNull TextView leftMafTypeTextView, @NonNull TextView leftMusicTime,
      @NonNull LinearLayout llTwoFive, @NonNull LinearLayout rightBackViewXs,
      @NonNull ImageView rightBluetooth, @NonNull TextView rightConnectType,
      @NonNull TextView rightElectricityTextViewXs,
      @NonNull FIILElectricityView rightElectricityViewXs, @NonNull ImageView rightMafImageView,
      @NonNull TextView rightMafTypeTextView, @NonNull TextView rightMusicTime,
      @NonNull TextView tvNoElc) {
    this.rootView = rootView;
    this.avElc = avElc;
    this.backFrameLayout = backFrameLayout;
    this.backLinearLayoutXs = backLinearLayoutXs;
    this.boxElectricityViewXs = boxElectricityViewXs;
    this.boxNum = boxNum;
    this.boxViewXs = boxViewXs;
    this.leftBackViewXs = leftBackViewXs;
    this.leftBluetooth = leftBluetooth;
    this.leftConnectType = leftConnectType;
    this.leftElectricityTextViewXs = leftElectricityTextViewXs;
    this.leftElectricityViewXs = leftElectricityViewXs;
    this.leftMafImageView = leftMafImageView;
    this.leftMafTypeTextView = leftMafTypeTextView;
    this.leftMusicTime = leftMusicTime;
    this.llTwoFive = llTwoFive;
    this.rightBackViewXs = rightBackViewXs;
    this.rightBluetooth = rightBluetooth;
    this.rightConnectType = rightConnectType;
    this.rightElectricityTextViewXs = rightElectricityTextViewXs;
    this.rightElectricityViewXs = rightElectricityViewXs;
    this.rightMafImageView = rightMafImageView;
    this.rightMafTypeTextView = rightMafTypeTextView;
    this.rightMusicTime = rightMusicTime;
    this.tvNoElc = tvNoElc;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    // Returns the root passed to bind, narrowed from the View that the ViewBinding interface
    // declares, so callers get the FractionTranslateLayout type without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentEleCgProBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout parameters from the XML are not turned
    // into LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEleCgProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach; the parent
    // is still passed so LayoutInflater can build the root's LayoutParams from it, and the attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_ele_cg_pro, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEleCgProBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before searching, so a break leaves id holding the id that failed.
    // For example, if av_elc and back_frameLayout are found but back_linearLayout_xs is not, id is
    // R.id.back_linearLayout_xs at the break, and the remaining ids are never searched.
    missingId: {
      id = R.id.av_elc;
      // findViewById searches the root and all its descendants and returns the first match; if a
      // view with this id exists but has another type, the assignment throws a ClassCastException
      // rather than taking the missing-view path.
      ElcArcView avElc = rootView.findViewById(id);
      if (avElc == null) {
        break missingId;
      }

      id = R.id.back_frameLayout;
      FrameLayout backFrameLayout = rootView.findViewById(id);
      if (backFrameLayout == null) {
        break missingId;
      }

      id = R.id.back_linearLayout_xs;
      LinearLayout backLinearLayoutXs = rootView.findViewById(id);
      if (backLinearLayoutXs == null) {
        break missingId;
      }

      id = R.id.box_electricity_view_xs;
      FIILElectricityView boxElectricityViewXs = rootView.findViewById(id);
      if (boxElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.box_num;
      TextView boxNum = rootView.findViewById(id);
      if (boxNum == null) {
        break missingId;
      }

      id = R.id.box_view_xs;
      LinearLayout boxViewXs = rootView.findViewById(id);
      if (boxViewXs == null) {
        break missingId;
      }

      id = R.id.left_back_view_xs;
      LinearLayout leftBackViewXs = rootView.findViewById(id);
      if (leftBackViewXs == null) {
        break missingId;
      }

      id = R.id.left_bluetooth;
      ImageView leftBluetooth = rootView.findViewById(id);
      if (leftBluetooth == null) {
        break missingId;
      }

      id = R.id.left_connect_type;
      TextView leftConnectType = rootView.findViewById(id);
      if (leftConnectType == null) {
        break missingId;
      }

      id = R.id.left_electricity_textView_xs;
      TextView leftElectricityTextViewXs = rootView.findViewById(id);
      if (leftElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_view_xs;
      FIILElectricityView leftElectricityViewXs = rootView.findViewById(id);
      if (leftElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.left_maf_imageView;
      ImageView leftMafImageView = rootView.findViewById(id);
      if (leftMafImageView == null) {
        break missingId;
      }

      id = R.id.left_maf_type_textView;
      TextView leftMafTypeTextView = rootView.findViewById(id);
      if (leftMafTypeTextView == null) {
        break missingId;
      }

      id = R.id.left_music_time;
      TextView leftMusicTime = rootView.findViewById(id);
      if (leftMusicTime == null) {
        break missingId;
      }

      id = R.id.ll_two_five;
      LinearLayout llTwoFive = rootView.findViewById(id);
      if (llTwoFive == null) {
        break missingId;
      }

      id = R.id.right_back_view_xs;
      LinearLayout rightBackViewXs = rootView.findViewById(id);
      if (rightBackViewXs == null) {
        break missingId;
      }

      id = R.id.right_bluetooth;
      ImageView rightBluetooth = rootView.findViewById(id);
      if (rightBluetooth == null) {
        break missingId;
      }

      id = R.id.right_connect_type;
      TextView rightConnectType = rootView.findViewById(id);
      if (rightConnectType == null) {
        break missingId;
      }

      id = R.id.right_electricity_textView_xs;
      TextView rightElectricityTextViewXs = rootView.findViewById(id);
      if (rightElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_view_xs;
      FIILElectricityView rightElectricityViewXs = rootView.findViewById(id);
      if (rightElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.right_maf_imageView;
      ImageView rightMafImageView = rootView.findViewById(id);
      if (rightMafImageView == null) {
        break missingId;
      }

      id = R.id.right_maf_type_textView;
      TextView rightMafTypeTextView = rootView.findViewById(id);
      if (rightMafTypeTextView == null) {
        break missingId;
      }

      id = R.id.right_music_time;
      TextView rightMusicTime = rootView.findViewById(id);
      if (rightMusicTime == null) {
        break missingId;
      }

      id = R.id.tv_no_elc;
      TextView tvNoElc = rootView.findViewById(id);
      if (tvNoElc == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast is not checked like the lookups, so
      // binding a root of another type throws a ClassCastException here rather than the
      // missing-view exception.
      return new FragmentEleCgProBinding((FractionTranslateLayout) rootView, avElc,
          backFrameLayout, backLinearLayoutXs, boxElectricityViewXs, boxNum, boxViewXs,
          leftBackViewXs, leftBluetooth, leftConnectType, leftElectricityTextViewXs,
          leftElectricityViewXs, leftMafImageView, leftMafTypeTextView, leftMusicTime, llTwoFive,
          rightBackViewXs, rightBluetooth, rightConnectType, rightElectricityTextViewXs,
          rightElectricityViewXs, rightMafImageView, rightMafTypeTextView, rightMusicTime,
          tvNoElc);
    }
    // getResourceName returns the full package:type/entry name, so a missing box_num is reported
    // as a name ending in id/box_num rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind, so a layout without
    // one of these ids fails at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
