/*
 * Binds the views of the fragment_f45_home layout into one holder, so callers reach each child
 * view through a final field instead of repeated lookups. The inflate overloads expand the layout
 * and pass its root to bind. bind looks up every required child by ID in a fixed order, then
 * either builds the holder through the private constructor or throws naming the first ID it could
 * not find. The root is cast to FractionTranslateLayout and returned by getRoot, so the layout's
 * top element must be of that type. Instances keep no other state, and each inflate or bind call
 * yields a new holder over the given view tree.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.main.f040.ui.view.SuperCircleView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Every field is assigned once in the constructor and is non-null in any instance, because bind
 * only reaches the constructor after every lookup returned a view.
 */
public final class FragmentF45HomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the single member the ViewBinding
   * interface requires.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final ScrollView backScrollView;

  /**
   * The three SuperCircleView fields use a project view class, so the layout must declare these
   * IDs with that type; a different type makes bind's assignment fail with ClassCastException
   * rather than break to the missing-ID path.
   */
  @NonNull
  public final SuperCircleView cvElectricityBox;

  @NonNull
  public final SuperCircleView cvLeftHeadset;

  @NonNull
  public final SuperCircleView cvRightHeadset;

  /**
   * The field name copies the layout ID imageView20 as written, whereas snake_case IDs such as
   * iv_all_control become camelCase fields.
   */
  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView ivAllControl;

  @NonNull
  public final ImageView ivBoxHeadsetIcon;

  @NonNull
  public final ImageView ivElectricityBg;

  @NonNull
  public final ImageView ivElectricityBox;

  @NonNull
  public final ImageView ivF40Box;

  @NonNull
  public final ImageView ivF40Name;

  @NonNull
  public final ImageView ivGameMode;

  @NonNull
  public final ImageView ivLeftHeadset;

  @NonNull
  public final ImageView ivLeftHeadsetIcon;

  @NonNull
  public final ImageView ivMultipointConnect;

  @NonNull
  public final ImageView ivNightRunning;

  @NonNull
  public final ImageView ivRightHeadset;

  @NonNull
  public final ImageView ivRightHeadsetIcon;

  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final LinearLayout llTwoFive;

  @NonNull
  public final TextView tvAllControl;

  @NonNull
  public final TextView tvElectricityBox;

  @NonNull
  public final TextView tvElectricityBoxElectricity;

  @NonNull
  public final TextView tvElectricityBoxUserTime;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvHeadsetHint;

  @NonNull
  public final TextView tvHeadsetMode;

  @NonNull
  public final TextView tvLeftHeadset;

  @NonNull
  public final TextView tvLeftHeadsetElect;

  @NonNull
  public final TextView tvLeftHeadsetUserTime;

  @NonNull
  public final TextView tvMultipointConnect;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNightRunning;

  @NonNull
  public final TextView tvNoElc;

  @NonNull
  public final TextView tvRightHeadset;

  @NonNull
  public final TextView tvRightHeadsetElect;

  @NonNull
  public final TextView tvRightHeadsetUserTime;

  /**
   * Typed as plain View, so any view class placed under v_function_bg or v_line in the layout
   * satisfies bind.
   */
  @NonNull
  public final View vFunctionBg;

  @NonNull
  public final View vLine;

  /**
   * Private so that bind is the only way to construct an instance, keeping the non-null guarantee
   * on every field; the parameter order must match the argument list bind passes, since many
   * parameters share a type and a swap would still compile.
   */
  private FragmentF45HomeBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ScrollView backScrollView, @NonNull SuperCircleView cvElectricityBox,
      @NonNull SuperCircleView cvLeftHeadset, @NonNull SuperCircleView cvRightHeadset,
      @NonNull ImageView imageView20, @NonNull ImageView ivAllControl,
      @NonNull ImageView ivBoxHeadsetIcon, @NonNull ImageView ivElectricityBg,
      @NonNull ImageView ivElectricityBox, @NonNull ImageView ivF40Box,
      @NonNull ImageView ivF40Name, @NonNull ImageView ivGameMode, @NonNull ImageView ivLeftHeadset,
      @NonNull ImageView ivLeftHeadsetIcon, @NonNull ImageView ivMultipointConnect,
      @NonNull ImageView ivNightRunning, @NonNull ImageView ivRightHeadset,
      @NonNull ImageView ivRightHeadsetIcon, @NonNull ConstraintLayout layoutScan,
      @NonNull LinearLayout llTwoFive, @NonNull TextView tvAllControl,
      @NonNull TextView tvElectricityBox, @NonNull TextView tvElectricityBoxElectricity,
      @NonNull TextView tvElectricityBoxUserTime, @NonNull TextView tvFunction,
      @NonNull TextView tvHeadsetHint, @NonNull TextView tvHeadsetMode,
      @NonNull TextView tvLeftHeadset, @NonNull TextView tvLeftHeadsetElect,
      @NonNull TextView tvLeftHeadsetUserTime, @NonNull TextView tvMultipointConnect,
      @NonNull TextView tvNewVersion, @NonNull TextView tvNightRunning, @NonNull TextView tvNoElc,
      @NonNull TextView tvRightHeadset, @NonNull TextView tvRightHeadsetElect,
      @NonNull TextView tvRightHeadsetUserTime, @NonNull View vFunctionBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.backScrollView = backScrollView;
    this.cvElectricityBox = cvElectricityBox;
    this.cvLeftHeadset = cvLeftHeadset;
    this.cvRightHeadset = cvRightHeadset;
    this.imageView20 = imageView20;
    this.ivAllControl = ivAllControl;
    this.ivBoxHeadsetIcon = ivBoxHeadsetIcon;
    this.ivElectricityBg = ivElectricityBg;
    this.ivElectricityBox = ivElectricityBox;
    this.ivF40Box = ivF40Box;
    this.ivF40Name = ivF40Name;
    this.ivGameMode = ivGameMode;
    this.ivLeftHeadset = ivLeftHeadset;
    this.ivLeftHeadsetIcon = ivLeftHeadsetIcon;
    this.ivMultipointConnect = ivMultipointConnect;
    this.ivNightRunning = ivNightRunning;
    this.ivRightHeadset = ivRightHeadset;
    this.ivRightHeadsetIcon = ivRightHeadsetIcon;
    this.layoutScan = layoutScan;
    this.llTwoFive = llTwoFive;
    this.tvAllControl = tvAllControl;
    this.tvElectricityBox = tvElectricityBox;
    this.tvElectricityBoxElectricity = tvElectricityBoxElectricity;
    this.tvElectricityBoxUserTime = tvElectricityBoxUserTime;
    this.tvFunction = tvFunction;
    this.tvHeadsetHint = tvHeadsetHint;
    this.tvHeadsetMode = tvHeadsetMode;
    this.tvLeftHeadset = tvLeftHeadset;
    this.tvLeftHeadsetElect = tvLeftHeadsetElect;
    this.tvLeftHeadsetUserTime = tvLeftHeadsetUserTime;
    this.tvMultipointConnect = tvMultipointConnect;
    this.tvNewVersion = tvNewVersion;
    this.tvNightRunning = tvNightRunning;
    this.tvNoElc = tvNoElc;
    this.tvRightHeadset = tvRightHeadset;
    this.tvRightHeadsetElect = tvRightHeadsetElect;
    this.tvRightHeadsetUserTime = tvRightHeadsetUserTime;
    this.vFunctionBg = vFunctionBg;
    this.vLine = vLine;
  }

  /**
   * Returns the root cast in bind, so callers get the FractionTranslateLayout type directly
   * without casting again.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build LayoutParams from, and the
   * layout's root-level layout_ attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentF45HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added through
   * parent.addView after inflation.
   */
  @NonNull
  public static FragmentF45HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent without attaching it; the explicit addView below does the attaching so that
    // this method always has the root view itself to bind.
    View root = inflater.inflate(R.layout.fragment_f45_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree goes through the same missing-view
    // check as a tree bound later.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout, for example a fragment's existing view; the
   * view and its descendants are searched, and the view must itself be a FractionTranslateLayout.
   */
  @NonNull
  public static FragmentF45HomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message below reports.
    int id;
    // Each lookup that returns null breaks out of this block; the return at its end is reached
    // only when every lookup found a view, so no partly filled instance is ever built.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both back_scrollView and
      // v_line were absent only back_scrollView would be reported.
      id = R.id.back_scrollView;
      ScrollView backScrollView = rootView.findViewById(id);
      if (backScrollView == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to SuperCircleView happens at this assignment and
      // throws ClassCastException if the view with this ID has another class.
      id = R.id.cv_electricity_box;
      SuperCircleView cvElectricityBox = rootView.findViewById(id);
      if (cvElectricityBox == null) {
        break missingId;
      }

      id = R.id.cv_left_headset;
      SuperCircleView cvLeftHeadset = rootView.findViewById(id);
      if (cvLeftHeadset == null) {
        break missingId;
      }

      id = R.id.cv_right_headset;
      SuperCircleView cvRightHeadset = rootView.findViewById(id);
      if (cvRightHeadset == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.iv_all_control;
      ImageView ivAllControl = rootView.findViewById(id);
      if (ivAllControl == null) {
        break missingId;
      }

      id = R.id.iv_box_headset_icon;
      ImageView ivBoxHeadsetIcon = rootView.findViewById(id);
      if (ivBoxHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.iv_electricity_bg;
      ImageView ivElectricityBg = rootView.findViewById(id);
      if (ivElectricityBg == null) {
        break missingId;
      }

      id = R.id.iv_electricity_box;
      ImageView ivElectricityBox = rootView.findViewById(id);
      if (ivElectricityBox == null) {
        break missingId;
      }

      id = R.id.iv_f40_box;
      ImageView ivF40Box = rootView.findViewById(id);
      if (ivF40Box == null) {
        break missingId;
      }

      id = R.id.iv_f40_name;
      ImageView ivF40Name = rootView.findViewById(id);
      if (ivF40Name == null) {
        break missingId;
      }

      id = R.id.iv_game_mode;
      ImageView ivGameMode = rootView.findViewById(id);
      if (ivGameMode == null) {
        break missingId;
      }

      id = R.id.iv_left_headset;
      ImageView ivLeftHeadset = rootView.findViewById(id);
      if (ivLeftHeadset == null) {
        break missingId;
      }

      id = R.id.iv_left_headset_icon;
      ImageView ivLeftHeadsetIcon = rootView.findViewById(id);
      if (ivLeftHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.iv_multipoint_connect;
      ImageView ivMultipointConnect = rootView.findViewById(id);
      if (ivMultipointConnect == null) {
        break missingId;
      }

      id = R.id.iv_night_running;
      ImageView ivNightRunning = rootView.findViewById(id);
      if (ivNightRunning == null) {
        break missingId;
      }

      id = R.id.iv_right_headset;
      ImageView ivRightHeadset = rootView.findViewById(id);
      if (ivRightHeadset == null) {
        break missingId;
      }

      id = R.id.iv_right_headset_icon;
      ImageView ivRightHeadsetIcon = rootView.findViewById(id);
      if (ivRightHeadsetIcon == null) {
        break missingId;
      }

      // Found as ConstraintLayout; a view of a different container class under layout_scan would
      // fail at this assignment rather than through the null check.
      id = R.id.layout_scan;
      ConstraintLayout layoutScan = rootView.findViewById(id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.ll_two_five;
      LinearLayout llTwoFive = rootView.findViewById(id);
      if (llTwoFive == null) {
        break missingId;
      }

      id = R.id.tv_all_control;
      TextView tvAllControl = rootView.findViewById(id);
      if (tvAllControl == null) {
        break missingId;
      }

      id = R.id.tv_electricity_box;
      TextView tvElectricityBox = rootView.findViewById(id);
      if (tvElectricityBox == null) {
        break missingId;
      }

      id = R.id.tv_electricity_box_electricity;
      TextView tvElectricityBoxElectricity = rootView.findViewById(id);
      if (tvElectricityBoxElectricity == null) {
        break missingId;
      }

      id = R.id.tv_electricity_box_user_time;
      TextView tvElectricityBoxUserTime = rootView.findViewById(id);
      if (tvElectricityBoxUserTime == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = rootView.findViewById(id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_headset_hint;
      TextView tvHeadsetHint = rootView.findViewById(id);
      if (tvHeadsetHint == null) {
        break missingId;
      }

      id = R.id.tv_headset_mode;
      TextView tvHeadsetMode = rootView.findViewById(id);
      if (tvHeadsetMode == null) {
        break missingId;
      }

      id = R.id.tv_left_headset;
      TextView tvLeftHeadset = rootView.findViewById(id);
      if (tvLeftHeadset == null) {
        break missingId;
      }

      id = R.id.tv_left_headset_elect;
      TextView tvLeftHeadsetElect = rootView.findViewById(id);
      if (tvLeftHeadsetElect == null) {
        break missingId;
      }

      id = R.id.tv_left_headset_user_time;
      TextView tvLeftHeadsetUserTime = rootView.findViewById(id);
      if (tvLeftHeadsetUserTime == null) {
        break missingId;
      }

      id = R.id.tv_multipoint_connect;
      TextView tvMultipointConnect = rootView.findViewById(id);
      if (tvMultipointConnect == null) {
        break missingId;
      }

      // This ID is camelCase in the layout, unlike its neighbours, so the field name matches it
      // unchanged.
      id = R.id.tvNewVersion;
      TextView tvNewVersion = rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_night_running;
      TextView tvNightRunning = rootView.findViewById(id);
      if (tvNightRunning == null) {
        break missingId;
      }

      id = R.id.tv_no_elc;
      TextView tvNoElc = rootView.findViewById(id);
      if (tvNoElc == null) {
        break missingId;
      }

      id = R.id.tv_right_headset;
      TextView tvRightHeadset = rootView.findViewById(id);
      if (tvRightHeadset == null) {
        break missingId;
      }

      id = R.id.tv_right_headset_elect;
      TextView tvRightHeadsetElect = rootView.findViewById(id);
      if (tvRightHeadsetElect == null) {
        break missingId;
      }

      id = R.id.tv_right_headset_user_time;
      TextView tvRightHeadsetUserTime = rootView.findViewById(id);
      if (tvRightHeadsetUserTime == null) {
        break missingId;
      }

      id = R.id.v_function_bg;
      View vFunctionBg = rootView.findViewById(id);
      if (vFunctionBg == null) {
        break missingId;
      }

      // Last lookup; reaching the null check below without breaking means every required child
      // exists.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast of rootView runs only after all child lookups succeed, so a wrong root type
      // surfaces as ClassCastException here, not as a missing-ID error.
      return new FragmentF45HomeBinding((FractionTranslateLayout) rootView, backScrollView,
          cvElectricityBox, cvLeftHeadset, cvRightHeadset, imageView20, ivAllControl,
          ivBoxHeadsetIcon, ivElectricityBg, ivElectricityBox, ivF40Box, ivF40Name, ivGameMode,
          ivLeftHeadset, ivLeftHeadsetIcon, ivMultipointConnect, ivNightRunning, ivRightHeadset,
          ivRightHeadsetIcon, layoutScan, llTwoFive, tvAllControl, tvElectricityBox,
          tvElectricityBoxElectricity, tvElectricityBoxUserTime, tvFunction, tvHeadsetHint,
          tvHeadsetMode, tvLeftHeadset, tvLeftHeadsetElect, tvLeftHeadsetUserTime,
          tvMultipointConnect, tvNewVersion, tvNightRunning, tvNoElc, tvRightHeadset,
          tvRightHeadsetElect, tvRightHeadsetUserTime, vFunctionBg, vLine);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message ends in, for example, id/v_line when v_line was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so callers never hold a binding with an absent view; the
    // message names only the first missing ID even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
