/*
 * Binds the views of the fragment_f48_home layout to typed final fields, so callers reach each one
 * without doing their own lookups. A caller either passes an existing root view to bind, or calls
 * an inflate overload. The inflate overloads inflate the layout, optionally attach it to a parent,
 * and then hand the root to bind. bind looks up every required ID under the root in a fixed order
 * and stops at the first one not found, throwing with that ID's resource name. Only when all of
 * them are present does it build the binding through the private constructor. The object holds
 * nothing but these view references and the root returned by getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.main.f040.ui.view.SuperCircleView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding stays tied to the one view tree it was built from; after re-inflating the layout, call
 * bind again for a new instance.
 */
public final class FragmentF48HomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same object bind received, cast to
   * FractionTranslateLayout, so the root element of the layout must be of that type.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Filled from R.id.back_scrollView. Like the other public fields, it is never null here, because
   * bind throws instead of building a binding with any view missing.
   */
  @NonNull
  public final ScrollView backScrollView;

  @NonNull
  public final SuperCircleView cvElectricityBox;

  @NonNull
  public final SuperCircleView cvLeftHeadset;

  @NonNull
  public final SuperCircleView cvRightHeadset;

  /**
   * A ConstraintLayout Group applies visibility and elevation to all the views it references
   * together. Changing this group's visibility therefore overrides the visibility set directly on
   * those member views.
   */
  @NonNull
  public final Group groupLeftSurplusTime;

  @NonNull
  public final Group groupRightSurplusTime;

  /**
   * The field name follows the ID as written, with no prefix added. Renaming R.id.imageView20 in
   * the layout also changes this field name, along with the matching lookup in bind.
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
  public final ImageView ivLaLogo;

  @NonNull
  public final ImageView ivLaLogo2;

  @NonNull
  public final ImageView ivLaSwitch;

  @NonNull
  public final ImageView ivLeftHeadset;

  @NonNull
  public final ImageView ivLeftHeadsetIcon;

  @NonNull
  public final ImageView ivLeftSurplusTime;

  @NonNull
  public final ImageView ivLeftUserTime;

  @NonNull
  public final ImageView ivMultipointConnect;

  @NonNull
  public final ImageView ivNightRunning;

  @NonNull
  public final ImageView ivRightHeadset;

  @NonNull
  public final ImageView ivRightHeadsetIcon;

  @NonNull
  public final ImageView ivRightSurplusTime;

  @NonNull
  public final ImageView ivRightUserTime;

  /**
   * Typed as ConstraintLayout rather than plain View, so callers can work with its
   * constraint-based children without casting. bind's lookup fails with a ClassCastException if
   * the view carrying this ID is of another type.
   */
  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final LinearLayout llTwoFive;

  @NonNull
  public final TextView tvActivate;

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
  public final TextView tvLeftSurplusTime;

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

  @NonNull
  public final TextView tvRightSurplusTime;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  /**
   * Declared as plain View, so any widget type carrying R.id.v_function_bg satisfies the lookup.
   * Callers get only the generic View API unless they cast.
   */
  @NonNull
  public final View vFunctionBg;

  /**
   * Unlike vFunctionBg and vLine, this one is typed as ConstraintLayout, so the view with
   * R.id.v_la_bg must be one for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout vLaBg;

  @NonNull
  public final View vLine;

  /**
   * Parameters are positional and many share a type; for example, 29 of them are TextView.
   * Swapping two same-typed arguments in the call inside bind still compiles but binds the wrong
   * widgets. Their order has to match that call exactly.
   */
  private FragmentF48HomeBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ScrollView backScrollView, @NonNull SuperCircleView cvElectricityBox,
      @NonNull SuperCircleView cvLeftHeadset, @NonNull SuperCircleView cvRightHeadset,
      @NonNull Group groupLeftSurplusTime, @NonNull Group groupRightSurplusTime,
      @NonNull ImageView imageView20, @NonNull ImageView ivAllControl,
      @NonNull ImageView ivBoxHeadsetIcon, @NonNull ImageView ivElectricityBg,
      @NonNull ImageView ivElectricityBox, @NonNull ImageView ivF40Box,
      @NonNull ImageView ivF40Name, @NonNull ImageView ivGameMode, @NonNull ImageView ivLaLogo,
      @NonNull ImageView ivLaLogo2, @NonNull ImageView ivLaSwitch, @NonNull ImageView ivLeftHeadset,
      @NonNull ImageView ivLeftHeadsetIcon, @NonNull ImageView ivLeftSurplusTime,
      @NonNull ImageView ivLeftUserTime, @NonNull ImageView ivMultipointConnect,
      @NonNull ImageView ivNightRunning, @NonNull ImageView ivRightHeadset,
      @NonNull ImageView ivRightHeadsetIcon, @NonNull ImageView ivRightSurplusTime,
      @NonNull ImageView ivRightUserTime, @NonNull ConstraintLayout layoutScan,
      @NonNull LinearLayout llTwoFive, @NonNull TextView tvActivate,
      @NonNull TextView tvAllControl, @NonNull TextView tvElectricityBox,
      @NonNull TextView tvElectricityBoxElectricity, @NonNull TextView tvElectricityBoxUserTime,
      @NonNull TextView tvFunction, @NonNull TextView tvHeadsetHint,
      @NonNull TextView tvHeadsetMode, @NonNull TextView tvLeftHeadset,
      @NonNull TextView tvLeftHeadsetElect, @NonNull TextView tvLeftHeadsetUserTime,
      @NonNull TextView tvLeftSurplusTime, @NonNull TextView tvMultipointConnect,
      @NonNull TextView tvNewVersion, @NonNull TextView tvNightRunning, @NonNull TextView tvNoElc,
      @NonNull TextView tvRightHeadset, @NonNull TextView tvRightHeadsetElect,
      @NonNull TextView tvRightHeadsetUserTime, @NonNull TextView tvRightSurplusTime,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTip4, @NonNull View vFunctionBg, @NonNull ConstraintLayout vLaBg,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.backScrollView = backScrollView;
    this.cvElectricityBox = cvElectricityBox;
    this.cvLeftHeadset = cvLeftHeadset;
    this.cvRightHeadset = cvRightHeadset;
    this.groupLeftSurplusTime = groupLeftSurplusTime;
    this.groupRightSurplusTime = groupRightSurplusTime;
    this.imageView20 = imageView20;
    this.ivAllControl = ivAllControl;
    this.ivBoxHeadsetIcon = ivBoxHeadsetIcon;
    this.ivElectricityBg = ivElectricityBg;
    this.ivElectricityBox = ivElectricityBox;
    this.ivF40Box = ivF40Box;
    this.ivF40Name = ivF40Name;
    this.ivGameMode = ivGameMode;
    this.ivLaLogo = ivLaLogo;
    this.ivLaLogo2 = ivLaLogo2;
    this.ivLaSwitch = ivLaSwitch;
    this.ivLeftHeadset = ivLeftHeadset;
    this.ivLeftHeadsetIcon = ivLeftHeadsetIcon;
    this.ivLeftSurplusTime = ivLeftSurplusTime;
    this.ivLeftUserTime = ivLeftUserTime;
    this.ivMultipointConnect = ivMultipointConnect;
    this.ivNightRunning = ivNightRunning;
    this.ivRightHeadset = ivRightHeadset;
    this.ivRightHeadsetIcon = ivRightHeadsetIcon;
    this.ivRightSurplusTime = ivRightSurplusTime;
    this.ivRightUserTime = ivRightUserTime;
    this.layoutScan = layoutScan;
    this.llTwoFive = llTwoFive;
    this.tvActivate = tvActivate;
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
    this.tvLeftSurplusTime = tvLeftSurplusTime;
    this.tvMultipointConnect = tvMultipointConnect;
    this.tvNewVersion = tvNewVersion;
    this.tvNightRunning = tvNightRunning;
    this.tvNoElc = tvNoElc;
    this.tvRightHeadset = tvRightHeadset;
    this.tvRightHeadsetElect = tvRightHeadsetElect;
    this.tvRightHeadsetUserTime = tvRightHeadsetUserTime;
    this.tvRightSurplusTime = tvRightSurplusTime;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.vFunctionBg = vFunctionBg;
    this.vLaBg = vLaBg;
    this.vLine = vLine;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type. Callers get the
   * FractionTranslateLayout directly, while generic ViewBinding code still sees a View.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no container to build layout params from. The layout_*
   * attributes on the root element of the layout are then ignored, and the caller must supply
   * layout params when adding the view somewhere.
   */
  @NonNull
  public static FragmentF48HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves two roles here. It supplies layout params during inflation, and, only when
   * attachToParent is true, it receives the inflated root as a child.
   */
  @NonNull
  public static FragmentF48HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. With true, LayoutInflater returns the parent instead of
    // the inflated root, and bind would then cast the parent to FractionTranslateLayout and search
    // from it. Attaching is instead done by hand below.
    View root = inflater.inflate(R.layout.fragment_f48_home, parent, false);
    // When attachToParent is true, the parent must be non-null; a null parent throws
    // NullPointerException from addView. When it is false, a null parent is accepted and behaves
    // like the one-argument overload.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing, the root is already inside
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, a FractionTranslateLayout, and every
   * ID below must exist somewhere in its subtree. findViewById checks the view itself and all its
   * descendants, so the IDs may sit at any depth.
   */
  @NonNull
  public static FragmentF48HomeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing aborts with its resource name.
    int id;
    // The labeled block acts as a single exit for failures. Each break skips the return at the end
    // of the block and falls through to the exception after it, while the successful path leaves
    // by returning from inside the block.
    missingId: {
      // id is assigned before each lookup, so after any break it still holds the ID that was not
      // found. That value is what the exception message reports.
      id = R.id.back_scrollView;
      ScrollView backScrollView = rootView.findViewById(id);
      if (backScrollView == null) {
        break missingId;
      }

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

      // IDs here mix naming styles; this one is camelCase while cv_right_headset is snake_case.
      // Both map to camelCase fields, so searching the layout by field name can miss the matching
      // ID.
      id = R.id.groupLeftSurplusTime;
      Group groupLeftSurplusTime = rootView.findViewById(id);
      if (groupLeftSurplusTime == null) {
        break missingId;
      }

      id = R.id.groupRightSurplusTime;
      Group groupRightSurplusTime = rootView.findViewById(id);
      if (groupRightSurplusTime == null) {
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

      id = R.id.iv_la_logo;
      ImageView ivLaLogo = rootView.findViewById(id);
      if (ivLaLogo == null) {
        break missingId;
      }

      id = R.id.iv_la_logo2;
      ImageView ivLaLogo2 = rootView.findViewById(id);
      if (ivLaLogo2 == null) {
        break missingId;
      }

      id = R.id.iv_la_switch;
      ImageView ivLaSwitch = rootView.findViewById(id);
      if (ivLaSwitch == null) {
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

      // Lookup order sets which ID is reported when several are missing. If both ivLeftSurplusTime
      // and tv_tip_1 were absent, only ivLeftSurplusTime would appear in the message, because the
      // search stops at the first gap.
      id = R.id.ivLeftSurplusTime;
      ImageView ivLeftSurplusTime = rootView.findViewById(id);
      if (ivLeftSurplusTime == null) {
        break missingId;
      }

      id = R.id.ivLeftUserTime;
      ImageView ivLeftUserTime = rootView.findViewById(id);
      if (ivLeftUserTime == null) {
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

      id = R.id.ivRightSurplusTime;
      ImageView ivRightSurplusTime = rootView.findViewById(id);
      if (ivRightSurplusTime == null) {
        break missingId;
      }

      id = R.id.ivRightUserTime;
      ImageView ivRightUserTime = rootView.findViewById(id);
      if (ivRightUserTime == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      ConstraintLayout layoutScan = rootView.findViewById(id);
      if (layoutScan == null) {
        break missingId;
      }

      // The lookup result is assigned to a LinearLayout variable, so a view of another class under
      // R.id.ll_two_five throws ClassCastException here. A view that is simply absent instead
      // leads to the missing-view exception.
      id = R.id.ll_two_five;
      LinearLayout llTwoFive = rootView.findViewById(id);
      if (llTwoFive == null) {
        break missingId;
      }

      id = R.id.tvActivate;
      TextView tvActivate = rootView.findViewById(id);
      if (tvActivate == null) {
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

      id = R.id.tvLeftSurplusTime;
      TextView tvLeftSurplusTime = rootView.findViewById(id);
      if (tvLeftSurplusTime == null) {
        break missingId;
      }

      id = R.id.tv_multipoint_connect;
      TextView tvMultipointConnect = rootView.findViewById(id);
      if (tvMultipointConnect == null) {
        break missingId;
      }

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

      id = R.id.tvRightSurplusTime;
      TextView tvRightSurplusTime = rootView.findViewById(id);
      if (tvRightSurplusTime == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = rootView.findViewById(id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_4;
      TextView tvTip4 = rootView.findViewById(id);
      if (tvTip4 == null) {
        break missingId;
      }

      // The variable is declared as View, so any widget carrying R.id.v_function_bg passes. Only a
      // missing view can stop this step.
      id = R.id.v_function_bg;
      View vFunctionBg = rootView.findViewById(id);
      if (vFunctionBg == null) {
        break missingId;
      }

      id = R.id.v_la_bg;
      ConstraintLayout vLaBg = rootView.findViewById(id);
      if (vLaBg == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every one of the
      // previous lookups found a non-null view.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast is not guarded. A root that is not a FractionTranslateLayout throws
      // ClassCastException even when every child ID was found.
      return new FragmentF48HomeBinding((FractionTranslateLayout) rootView, backScrollView,
          cvElectricityBox, cvLeftHeadset, cvRightHeadset, groupLeftSurplusTime,
          groupRightSurplusTime, imageView20, ivAllControl, ivBoxHeadsetIcon, ivElectricityBg,
          ivElectricityBox, ivF40Box, ivF40Name, ivGameMode, ivLaLogo, ivLaLogo2, ivLaSwitch,
          ivLeftHeadset, ivLeftHeadsetIcon, ivLeftSurplusTime, ivLeftUserTime, ivMultipointConnect,
          ivNightRunning, ivRightHeadset, ivRightHeadsetIcon, ivRightSurplusTime, ivRightUserTime,
          layoutScan, llTwoFive, tvActivate, tvAllControl, tvElectricityBox,
          tvElectricityBoxElectricity, tvElectricityBoxUserTime, tvFunction, tvHeadsetHint,
          tvHeadsetMode, tvLeftHeadset, tvLeftHeadsetElect, tvLeftHeadsetUserTime,
          tvLeftSurplusTime, tvMultipointConnect, tvNewVersion, tvNightRunning, tvNoElc,
          tvRightHeadset, tvRightHeadsetElect, tvRightHeadsetUserTime, tvRightSurplusTime, tvTip1,
          tvTip2, tvTip3, tvTip4, vFunctionBg, vLaBg, vLine);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry,
    // such as one ending in :id/v_line. This name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException rather than a returned null. A caller
    // therefore never receives a partly bound object and must catch this exception to handle a
    // layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
