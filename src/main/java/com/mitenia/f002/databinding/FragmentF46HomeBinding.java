/*
 * Binds the views of the fragment_f46_home layout to typed, non-null fields so callers can reach
 * them without separate lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated tree straight to bind. bind
 * finds every required view by id in a fixed order and builds the instance only when all of them
 * exist. Otherwise it throws on the first id it cannot find. After construction the fields never
 * change, so one instance stays tied to one inflated tree.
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
import com.mitenia.view.F046ElectricityView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Holds one final reference per required view id plus the root, and implements ViewBinding so
 * generic code can get the root through getRoot.
 */
public final class FragmentF46HomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to this type, so a root of any
   * other class fails with ClassCastException before construction.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Each public field below is set once in the constructor from a lookup that bind has already
   * null-checked, which is why all of them can be marked NonNull.
   */
  @NonNull
  public final ScrollView backScrollView;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView ivAllControl;

  @NonNull
  public final ImageView ivElectricityBg;

  @NonNull
  public final ImageView ivGameMode;

  @NonNull
  public final ImageView ivLaLogo;

  @NonNull
  public final ImageView ivLaLogo2;

  @NonNull
  public final ImageView ivLaSwitch;

  @NonNull
  public final ImageView ivMultipointConnect;

  @NonNull
  public final ImageView ivNightRunning;

  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final LinearLayout llTwoFive;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvAllControl;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvHeadsetHint;

  @NonNull
  public final TextView tvHeadsetMode;

  @NonNull
  public final TextView tvLeftHeadsetUserBattery;

  @NonNull
  public final TextView tvMultipointConnect;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNightRunning;

  @NonNull
  public final TextView tvNoElc;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  @NonNull
  public final View vFunctionBg;

  /**
   * Typed as the custom F046ElectricityView, so bind's lookup only succeeds if the layout declares
   * that class under v_headset_electricity.
   */
  @NonNull
  public final F046ElectricityView vHeadsetElectricity;

  @NonNull
  public final ConstraintLayout vLaBg;

  @NonNull
  public final View vLine;

  /**
   * Declared as a TextView, so the view under btn_cancel_ldac must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView btnCancelLdac;

  /**
   * Private so that instances come only from bind, which guarantees every argument has been
   * checked for null; it just stores each argument in the field of the same name.
   */
  private FragmentF46HomeBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ScrollView backScrollView, @NonNull ImageView imageView20,
      @NonNull ImageView imageView25, @NonNull ImageView imageView26,
      @NonNull ImageView ivAllControl, @NonNull ImageView ivElectricityBg,
      @NonNull ImageView ivGameMode, @NonNull ImageView ivLaLogo, @NonNull ImageView ivLaLogo2,
      @NonNull ImageView ivLaSwitch, @NonNull ImageView ivMultipointConnect,
      @NonNull ImageView ivNightRunning, @NonNull ConstraintLayout layoutScan,
      @NonNull LinearLayout llTwoFive, @NonNull TextView tvActivate, @NonNull TextView tvAllControl,
      @NonNull TextView tvFunction, @NonNull TextView tvHeadsetHint,
      @NonNull TextView tvHeadsetMode, @NonNull TextView tvLeftHeadsetUserBattery,
      @NonNull TextView tvMultipointConnect, @NonNull TextView tvNewVersion,
      @NonNull TextView tvNightRunning, @NonNull TextView tvNoElc, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3, @NonNull TextView tvTip4,
      @NonNull View vFunctionBg, @NonNull F046ElectricityView vHeadsetElectricity,
      @NonNull ConstraintLayout vLaBg, @NonNull View vLine, @NonNull TextView btnCancelLdac) {
    this.rootView = rootView;
    this.backScrollView = backScrollView;
    this.imageView20 = imageView20;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.ivAllControl = ivAllControl;
    this.ivElectricityBg = ivElectricityBg;
    this.ivGameMode = ivGameMode;
    this.ivLaLogo = ivLaLogo;
    this.ivLaLogo2 = ivLaLogo2;
    this.ivLaSwitch = ivLaSwitch;
    this.ivMultipointConnect = ivMultipointConnect;
    this.ivNightRunning = ivNightRunning;
    this.layoutScan = layoutScan;
    this.llTwoFive = llTwoFive;
    this.tvActivate = tvActivate;
    this.tvAllControl = tvAllControl;
    this.tvFunction = tvFunction;
    this.tvHeadsetHint = tvHeadsetHint;
    this.tvHeadsetMode = tvHeadsetMode;
    this.tvLeftHeadsetUserBattery = tvLeftHeadsetUserBattery;
    this.tvMultipointConnect = tvMultipointConnect;
    this.tvNewVersion = tvNewVersion;
    this.tvNightRunning = tvNightRunning;
    this.tvNoElc = tvNoElc;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.vFunctionBg = vFunctionBg;
    this.vHeadsetElectricity = vHeadsetElectricity;
    this.vLaBg = vLaBg;
    this.vLine = vLine;
    this.btnCancelLdac = btnCancelLdac;
  }

  /**
   * Returns the same root object that bind received, already cast to FractionTranslateLayout.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentF46HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the parent is then used directly to add
   * the root.
   */
  @NonNull
  public static FragmentF46HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but with attach set to false,
    // so that this method can attach the root itself before binding.
    View root = inflater.inflate(R.layout.fragment_f46_home, parent, false);
    // Adding the root here rather than in inflate leaves bind working on the root view itself, not
    // on the parent that inflate would return on attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attached, the root is already in parent before bind runs, so a missing view throws
    // after the parent has changed.
    return bind(root);
  }

  /**
   * Works on any inflated copy of this layout; findViewById searches the given view and its
   * descendants, so the root must be the top of the tree, not a child inside it.
   */
  @NonNull
  public static FragmentF46HomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A normal exit from this labeled block happens only through the return at its end; each
    // failed lookup breaks out and leaves id holding the id that failed.
    missingId: {
      id = R.id.back_scrollView;
      // The assignment fixes the generic return type of findViewById, so a view of the wrong class
      // fails with ClassCastException here rather than showing up as null.
      ScrollView backScrollView = rootView.findViewById(id);
      if (backScrollView == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = rootView.findViewById(id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = rootView.findViewById(id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.iv_all_control;
      ImageView ivAllControl = rootView.findViewById(id);
      if (ivAllControl == null) {
        break missingId;
      }

      id = R.id.iv_electricity_bg;
      ImageView ivElectricityBg = rootView.findViewById(id);
      if (ivElectricityBg == null) {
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

      id = R.id.tv_left_headset_user_battery;
      TextView tvLeftHeadsetUserBattery = rootView.findViewById(id);
      if (tvLeftHeadsetUserBattery == null) {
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

      id = R.id.v_function_bg;
      View vFunctionBg = rootView.findViewById(id);
      if (vFunctionBg == null) {
        break missingId;
      }

      id = R.id.v_headset_electricity;
      F046ElectricityView vHeadsetElectricity = rootView.findViewById(id);
      if (vHeadsetElectricity == null) {
        break missingId;
      }

      id = R.id.v_la_bg;
      ConstraintLayout vLaBg = rootView.findViewById(id);
      if (vLaBg == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.btn_cancel_ldac;
      // The explicit cast has the same effect as the inferred type on the other lookups.
      TextView btnCancelLdac = (TextView) rootView.findViewById(id);
      if (btnCancelLdac == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; if, for example, tv_tip_3 were absent, the block
      // would stop there with id set to R.id.tv_tip_3, and tv_tip_4 and later ids would never be
      // looked up.
      return new FragmentF46HomeBinding((FractionTranslateLayout) rootView, backScrollView,
          imageView20, imageView25, imageView26, ivAllControl, ivElectricityBg, ivGameMode,
          ivLaLogo, ivLaLogo2, ivLaSwitch, ivMultipointConnect, ivNightRunning, layoutScan,
          llTwoFive, tvActivate, tvAllControl, tvFunction, tvHeadsetHint, tvHeadsetMode,
          tvLeftHeadsetUserBattery, tvMultipointConnect, tvNewVersion, tvNightRunning, tvNoElc,
          tvTip1, tvTip2, tvTip3, tvTip4, vFunctionBg, vHeadsetElectricity, vLaBg, vLine, btnCancelLdac);
    }
    // Turns the numeric id into its full resource name, so the message names the layout id instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report the absent required view, and the message carries
    // the resource name found just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
