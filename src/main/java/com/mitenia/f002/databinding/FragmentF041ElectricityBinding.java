/*
 * Holds typed, final references to the views of the fragment_f041_electricity layout so callers
 * can use fields instead of repeated findViewById calls. Creation always runs inflate, then bind,
 * then the private constructor. inflate builds the view tree from the layout resource. bind looks
 * up each view by id under the root and either passes all of them to the constructor or throws,
 * naming the first id it could not find. The root must be a FractionTranslateLayout, which getRoot
 * returns, and the references never change once bound.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILCCPro2ElectricityView;
import com.mitenia.view.FractionTranslateLayout;

public final class FragmentF041ElectricityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its static type comes from the cast in bind, so
   * a layout whose top element is not a FractionTranslateLayout fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Like every public field below, this is non-null because bind returns a binding only after each
   * lookup succeeded, and the constructor is reachable from nowhere else.
   */
  @NonNull
  public final ElcArcView avElc;

  /**
   * bind casts the view with id back_scrollView to ScrollView, so the layout element must be a
   * ScrollView or a subclass of it, or binding throws ClassCastException.
   */
  @NonNull
  public final ScrollView backScrollView;

  @NonNull
  public final ConstraintLayout clElectricityBg;

  @NonNull
  public final ConstraintLayout clHeadsetBg;

  /**
   * A ConstraintLayout Guideline is a zero-size positioning helper, but bind still treats it as
   * required: removing it from the layout makes every bind throw.
   */
  @NonNull
  public final Guideline guideline5;

  /**
   * The ImageView fields from here to ivRightHeadsetIcon are filled in this same order by bind and
   * by the constructor; keep the three lists aligned when adding or removing one.
   */
  @NonNull
  public final ImageView ivAllControl;

  @NonNull
  public final ImageView ivBoxHeadsetIcon;

  @NonNull
  public final ImageView ivElectricity;

  @NonNull
  public final ImageView ivElectricity2;

  @NonNull
  public final ImageView ivElectricityBox;

  @NonNull
  public final ImageView ivElectricityBoxIcon;

  @NonNull
  public final ImageView ivElectricityBoxIcon2;

  @NonNull
  public final ImageView ivElectricityLeftHeadsetIcon;

  @NonNull
  public final ImageView ivElectricityRightHeadsetIcon;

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

  /**
   * Another ConstraintLayout, alongside clElectricityBg and clHeadsetBg; all three are located by
   * their own ids, not by nesting position.
   */
  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final LinearLayout llTwoFive;

  /**
   * The TextView fields from here to tvRightHeadsetUserTime are cast from findViewById results, so
   * a layout element with one of these ids must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView tvAllControl;

  @NonNull
  public final TextView tvElectricity;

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
   * The three fields of this custom view type are passed to the constructor by position only, so
   * swapping two of them in the call at the end of bind would compile and silently bind the wrong
   * views.
   */
  @NonNull
  public final FIILCCPro2ElectricityView vElectricityBox;

  /**
   * Plain View fields are returned uncast by bind, so code that needs a subtype's API has to cast
   * the reference itself.
   */
  @NonNull
  public final View vElectricityLine1;

  @NonNull
  public final View vElectricityLine2;

  @NonNull
  public final View vFunctionBg;

  @NonNull
  public final FIILCCPro2ElectricityView vLeftElectricity;

  @NonNull
  public final View vLine;

  @NonNull
  public final FIILCCPro2ElectricityView vRightElectricity;

  /**
   * Private so that only bind can build an instance, which keeps every argument non-null. The 48
   * parameters, root first and then 47 views, are matched by position, and their order mirrors the
   * lookup order in bind.
   */
  private FragmentF041ElectricityBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull ScrollView backScrollView,
      @NonNull ConstraintLayout clElectricityBg, @NonNull ConstraintLayout clHeadsetBg,
      @NonNull Guideline guideline5, @NonNull ImageView ivAllControl,
      @NonNull ImageView ivBoxHeadsetIcon, @NonNull ImageView ivElectricity,
      @NonNull ImageView ivElectricity2, @NonNull ImageView ivElectricityBox,
      @NonNull ImageView ivElectricityBoxIcon, @NonNull ImageView ivElectricityBoxIcon2,
      @NonNull ImageView ivElectricityLeftHeadsetIcon,
      @NonNull ImageView ivElectricityRightHeadsetIcon, @NonNull ImageView ivGameMode,
      @NonNull ImageView ivLeftHeadset, @NonNull ImageView ivLeftHeadsetIcon,
      @NonNull ImageView ivMultipointConnect, @NonNull ImageView ivNightRunning,
      @NonNull ImageView ivRightHeadset, @NonNull ImageView ivRightHeadsetIcon,
      @NonNull ConstraintLayout layoutScan, @NonNull LinearLayout llTwoFive,
      @NonNull TextView tvAllControl, @NonNull TextView tvElectricity,
      @NonNull TextView tvElectricityBox, @NonNull TextView tvElectricityBoxElectricity,
      @NonNull TextView tvElectricityBoxUserTime, @NonNull TextView tvFunction,
      @NonNull TextView tvHeadsetHint, @NonNull TextView tvHeadsetMode,
      @NonNull TextView tvLeftHeadset, @NonNull TextView tvLeftHeadsetElect,
      @NonNull TextView tvLeftHeadsetUserTime, @NonNull TextView tvMultipointConnect,
      @NonNull TextView tvNightRunning, @NonNull TextView tvNoElc, @NonNull TextView tvRightHeadset,
      @NonNull TextView tvRightHeadsetElect, @NonNull TextView tvRightHeadsetUserTime,
      @NonNull FIILCCPro2ElectricityView vElectricityBox, @NonNull View vElectricityLine1,
      @NonNull View vElectricityLine2, @NonNull View vFunctionBg,
      @NonNull FIILCCPro2ElectricityView vLeftElectricity, @NonNull View vLine,
      @NonNull FIILCCPro2ElectricityView vRightElectricity) {
    // Plain field stores with no checks; bind has already rejected null for each view before
    // calling here.
    this.rootView = rootView;
    this.avElc = avElc;
    this.backScrollView = backScrollView;
    this.clElectricityBg = clElectricityBg;
    this.clHeadsetBg = clHeadsetBg;
    this.guideline5 = guideline5;
    this.ivAllControl = ivAllControl;
    this.ivBoxHeadsetIcon = ivBoxHeadsetIcon;
    this.ivElectricity = ivElectricity;
    this.ivElectricity2 = ivElectricity2;
    this.ivElectricityBox = ivElectricityBox;
    this.ivElectricityBoxIcon = ivElectricityBoxIcon;
    this.ivElectricityBoxIcon2 = ivElectricityBoxIcon2;
    this.ivElectricityLeftHeadsetIcon = ivElectricityLeftHeadsetIcon;
    this.ivElectricityRightHeadsetIcon = ivElectricityRightHeadsetIcon;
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
    this.tvElectricity = tvElectricity;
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
    this.tvNightRunning = tvNightRunning;
    this.tvNoElc = tvNoElc;
    this.tvRightHeadset = tvRightHeadset;
    this.tvRightHeadsetElect = tvRightHeadsetElect;
    this.tvRightHeadsetUserTime = tvRightHeadsetUserTime;
    this.vElectricityBox = vElectricityBox;
    this.vElectricityLine1 = vElectricityLine1;
    this.vElectricityLine2 = vElectricityLine2;
    this.vFunctionBg = vFunctionBg;
    this.vLeftElectricity = vLeftElectricity;
    this.vLine = vLine;
    this.vRightElectricity = vRightElectricity;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the root view object bind was given, so
   * callers get the FractionTranslateLayout type without casting.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is not attached anywhere. With no parent,
   * LayoutInflater cannot resolve the root element's layout_ attributes against a container, so
   * the caller must supply layout params when it adds the root later.
   */
  @NonNull
  public static FragmentF041ElectricityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF041ElectricityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, then attaches manually. With attachToRoot true,
    // LayoutInflater.inflate returns the parent, and bind would then search and cast the parent
    // instead of the new layout root.
    View root = inflater.inflate(R.layout.fragment_f041_electricity, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or the addView call
    // below throws NullPointerException.
    if (attachToParent) {
      // The root is added after inflation, and the parent's generateLayoutParams has already
      // supplied its layout params because parent was passed to inflate above.
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing view fails here,
    // after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order (field order) and stops at the first null, so with both
   * iv_game_mode and tv_no_elc absent only iv_game_mode is reported. findViewById searches
   * rootView and its descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static FragmentF041ElectricityBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    // A break exits this labeled block straight to the exception below and skips the return, so
    // reaching the end of the block always means every lookup succeeded; id then still holds the
    // failing id.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it names exactly the view
      // that was missing.
      id = R.id.av_elc;
      // A null result means the id is absent; a view that exists with the id but has another type
      // throws ClassCastException at this cast instead of reaching the null check.
      ElcArcView avElc = (ElcArcView) rootView.findViewById(id);
      if (avElc == null) {
        break missingId;
      }

      id = R.id.back_scrollView;
      ScrollView backScrollView = (ScrollView) rootView.findViewById(id);
      if (backScrollView == null) {
        break missingId;
      }

      id = R.id.cl_electricity_bg;
      ConstraintLayout clElectricityBg = (ConstraintLayout) rootView.findViewById(id);
      if (clElectricityBg == null) {
        break missingId;
      }

      id = R.id.cl_headset_bg;
      ConstraintLayout clHeadsetBg = (ConstraintLayout) rootView.findViewById(id);
      if (clHeadsetBg == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.iv_all_control;
      ImageView ivAllControl = (ImageView) rootView.findViewById(id);
      if (ivAllControl == null) {
        break missingId;
      }

      id = R.id.iv_box_headset_icon;
      ImageView ivBoxHeadsetIcon = (ImageView) rootView.findViewById(id);
      if (ivBoxHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.iv_electricity;
      ImageView ivElectricity = (ImageView) rootView.findViewById(id);
      if (ivElectricity == null) {
        break missingId;
      }

      id = R.id.iv_electricity2;
      ImageView ivElectricity2 = (ImageView) rootView.findViewById(id);
      if (ivElectricity2 == null) {
        break missingId;
      }

      id = R.id.iv_electricity_box;
      ImageView ivElectricityBox = (ImageView) rootView.findViewById(id);
      if (ivElectricityBox == null) {
        break missingId;
      }

      id = R.id.iv_electricity_box_icon;
      ImageView ivElectricityBoxIcon = (ImageView) rootView.findViewById(id);
      if (ivElectricityBoxIcon == null) {
        break missingId;
      }

      id = R.id.iv_electricity_box_icon2;
      ImageView ivElectricityBoxIcon2 = (ImageView) rootView.findViewById(id);
      if (ivElectricityBoxIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_electricity_left_headset_icon;
      ImageView ivElectricityLeftHeadsetIcon = (ImageView) rootView.findViewById(id);
      if (ivElectricityLeftHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.iv_electricity_right_headset_icon;
      ImageView ivElectricityRightHeadsetIcon = (ImageView) rootView.findViewById(id);
      if (ivElectricityRightHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.iv_game_mode;
      ImageView ivGameMode = (ImageView) rootView.findViewById(id);
      if (ivGameMode == null) {
        break missingId;
      }

      id = R.id.iv_left_headset;
      ImageView ivLeftHeadset = (ImageView) rootView.findViewById(id);
      if (ivLeftHeadset == null) {
        break missingId;
      }

      id = R.id.iv_left_headset_icon;
      ImageView ivLeftHeadsetIcon = (ImageView) rootView.findViewById(id);
      if (ivLeftHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.iv_multipoint_connect;
      ImageView ivMultipointConnect = (ImageView) rootView.findViewById(id);
      if (ivMultipointConnect == null) {
        break missingId;
      }

      id = R.id.iv_night_running;
      ImageView ivNightRunning = (ImageView) rootView.findViewById(id);
      if (ivNightRunning == null) {
        break missingId;
      }

      id = R.id.iv_right_headset;
      ImageView ivRightHeadset = (ImageView) rootView.findViewById(id);
      if (ivRightHeadset == null) {
        break missingId;
      }

      id = R.id.iv_right_headset_icon;
      ImageView ivRightHeadsetIcon = (ImageView) rootView.findViewById(id);
      if (ivRightHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      ConstraintLayout layoutScan = (ConstraintLayout) rootView.findViewById(id);
      if (layoutScan == null) {
        break missingId;
      }

      // The cast requires this element to be a LinearLayout or a subclass of it; a different
      // ViewGroup type with this id throws ClassCastException here rather than being reported as
      // missing.
      id = R.id.ll_two_five;
      LinearLayout llTwoFive = (LinearLayout) rootView.findViewById(id);
      if (llTwoFive == null) {
        break missingId;
      }

      id = R.id.tv_all_control;
      TextView tvAllControl = (TextView) rootView.findViewById(id);
      if (tvAllControl == null) {
        break missingId;
      }

      id = R.id.tv_electricity;
      TextView tvElectricity = (TextView) rootView.findViewById(id);
      if (tvElectricity == null) {
        break missingId;
      }

      id = R.id.tv_electricity_box;
      TextView tvElectricityBox = (TextView) rootView.findViewById(id);
      if (tvElectricityBox == null) {
        break missingId;
      }

      id = R.id.tv_electricity_box_electricity;
      TextView tvElectricityBoxElectricity = (TextView) rootView.findViewById(id);
      if (tvElectricityBoxElectricity == null) {
        break missingId;
      }

      id = R.id.tv_electricity_box_user_time;
      TextView tvElectricityBoxUserTime = (TextView) rootView.findViewById(id);
      if (tvElectricityBoxUserTime == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = (TextView) rootView.findViewById(id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_headset_hint;
      TextView tvHeadsetHint = (TextView) rootView.findViewById(id);
      if (tvHeadsetHint == null) {
        break missingId;
      }

      id = R.id.tv_headset_mode;
      TextView tvHeadsetMode = (TextView) rootView.findViewById(id);
      if (tvHeadsetMode == null) {
        break missingId;
      }

      id = R.id.tv_left_headset;
      TextView tvLeftHeadset = (TextView) rootView.findViewById(id);
      if (tvLeftHeadset == null) {
        break missingId;
      }

      id = R.id.tv_left_headset_elect;
      TextView tvLeftHeadsetElect = (TextView) rootView.findViewById(id);
      if (tvLeftHeadsetElect == null) {
        break missingId;
      }

      id = R.id.tv_left_headset_user_time;
      TextView tvLeftHeadsetUserTime = (TextView) rootView.findViewById(id);
      if (tvLeftHeadsetUserTime == null) {
        break missingId;
      }

      id = R.id.tv_multipoint_connect;
      TextView tvMultipointConnect = (TextView) rootView.findViewById(id);
      if (tvMultipointConnect == null) {
        break missingId;
      }

      id = R.id.tv_night_running;
      TextView tvNightRunning = (TextView) rootView.findViewById(id);
      if (tvNightRunning == null) {
        break missingId;
      }

      id = R.id.tv_no_elc;
      TextView tvNoElc = (TextView) rootView.findViewById(id);
      if (tvNoElc == null) {
        break missingId;
      }

      id = R.id.tv_right_headset;
      TextView tvRightHeadset = (TextView) rootView.findViewById(id);
      if (tvRightHeadset == null) {
        break missingId;
      }

      id = R.id.tv_right_headset_elect;
      TextView tvRightHeadsetElect = (TextView) rootView.findViewById(id);
      if (tvRightHeadsetElect == null) {
        break missingId;
      }

      id = R.id.tv_right_headset_user_time;
      TextView tvRightHeadsetUserTime = (TextView) rootView.findViewById(id);
      if (tvRightHeadsetUserTime == null) {
        break missingId;
      }

      // Same cast rule as the other typed lookups, applied to the custom type also used for
      // v_left_electricity and v_right_electricity.
      id = R.id.v_electricity_box;
      FIILCCPro2ElectricityView vElectricityBox = (FIILCCPro2ElectricityView) rootView.findViewById(id);
      if (vElectricityBox == null) {
        break missingId;
      }

      id = R.id.v_electricity_line1;
      // No cast is needed for a plain View field, so any view type with id v_electricity_line1 is
      // accepted, and only its absence fails.
      View vElectricityLine1 = rootView.findViewById(id);
      if (vElectricityLine1 == null) {
        break missingId;
      }

      id = R.id.v_electricity_line2;
      View vElectricityLine2 = rootView.findViewById(id);
      if (vElectricityLine2 == null) {
        break missingId;
      }

      id = R.id.v_function_bg;
      View vFunctionBg = rootView.findViewById(id);
      if (vFunctionBg == null) {
        break missingId;
      }

      id = R.id.v_left_electricity;
      FIILCCPro2ElectricityView vLeftElectricity = (FIILCCPro2ElectricityView) rootView.findViewById(id);
      if (vLeftElectricity == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The last required lookup; once it passes, the return below builds the binding.
      id = R.id.v_right_electricity;
      FIILCCPro2ElectricityView vRightElectricity = (FIILCCPro2ElectricityView) rootView.findViewById(id);
      if (vRightElectricity == null) {
        break missingId;
      }

      // The root cast happens only after all 47 lookups pass, so a root of the wrong type with all
      // views present throws ClassCastException here rather than the missing-view exception.
      return new FragmentF041ElectricityBinding((FractionTranslateLayout) rootView, avElc,
          backScrollView, clElectricityBg, clHeadsetBg, guideline5, ivAllControl, ivBoxHeadsetIcon,
          ivElectricity, ivElectricity2, ivElectricityBox, ivElectricityBoxIcon,
          ivElectricityBoxIcon2, ivElectricityLeftHeadsetIcon, ivElectricityRightHeadsetIcon,
          ivGameMode, ivLeftHeadset, ivLeftHeadsetIcon, ivMultipointConnect, ivNightRunning,
          ivRightHeadset, ivRightHeadsetIcon, layoutScan, llTwoFive, tvAllControl, tvElectricity,
          tvElectricityBox, tvElectricityBoxElectricity, tvElectricityBoxUserTime, tvFunction,
          tvHeadsetHint, tvHeadsetMode, tvLeftHeadset, tvLeftHeadsetElect, tvLeftHeadsetUserTime,
          tvMultipointConnect, tvNightRunning, tvNoElc, tvRightHeadset, tvRightHeadsetElect,
          tvRightHeadsetUserTime, vElectricityBox, vElectricityLine1, vElectricityLine2, vFunctionBg,
          vLeftElectricity, vLine, vRightElectricity);
    }
    // Converts the failing numeric id into its resource name, of the form package:id/entry, so the
    // message reads like "...: <package>:id/tv_no_elc" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate always get a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
