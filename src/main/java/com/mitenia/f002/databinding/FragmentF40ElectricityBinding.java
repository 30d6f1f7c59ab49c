/*
 * Binds the views of the fragment_f40_electricity layout to typed, final fields so callers can use
 * them without their own lookups. Callers reach an instance only through inflate or bind, because
 * the constructor is private. The one-argument inflate delegates to the three-argument inflate,
 * which inflates the layout and then calls bind. bind resolves every required ID in a fixed order
 * and passes the results to the constructor, or throws if any ID is absent. After construction the
 * instance only hands out the references it was given.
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
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Every field is final and set once by the constructor, so a binding always describes one inflated
 * view tree; a new tree needs a new bind call.
 */
public final class FragmentF40ElectricityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given, so
   * the layout's top element must be a FractionTranslateLayout.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Each public field below matches one R.id looked up in bind, and its declared type is the type
   * bind asks findViewById for.
   */
  @NonNull
  public final ElcArcView avElc;

  @NonNull
  public final ScrollView backScrollView;

  /**
   * Three views share the SuperCircleView type, so the compiler cannot catch a swap among them in
   * the constructor call; only the argument order keeps each one in its own field.
   */
  @NonNull
  public final SuperCircleView cvElectricityBox;

  @NonNull
  public final SuperCircleView cvLeftHeadset;

  @NonNull
  public final SuperCircleView cvRightHeadset;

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
  public final ImageView ivLkGif;

  @NonNull
  public final ImageView ivMultipointConnect;

  @NonNull
  public final ImageView ivNightRunning;

  @NonNull
  public final ImageView ivRightHeadset;

  @NonNull
  public final ImageView ivRightHeadsetIcon;

  /**
   * Typed as ConstraintLayout and llTwoFive as LinearLayout, so a change to either element's tag
   * in the layout must be matched here and in bind.
   */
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
   * Declared as plain View, so the lookup in bind accepts any widget carrying that ID.
   */
  @NonNull
  public final View vFunctionBg;

  @NonNull
  public final View vLine;

  /**
   * Called only from bind, which has already rejected every null, so the constructor does no
   * checks of its own; its parameters follow the same order as the field declarations and the
   * argument list in bind.
   */
  private FragmentF40ElectricityBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull ScrollView backScrollView,
      @NonNull SuperCircleView cvElectricityBox, @NonNull SuperCircleView cvLeftHeadset,
      @NonNull SuperCircleView cvRightHeadset, @NonNull ImageView ivAllControl,
      @NonNull ImageView ivBoxHeadsetIcon, @NonNull ImageView ivElectricityBg,
      @NonNull ImageView ivElectricityBox, @NonNull ImageView ivF40Box,
      @NonNull ImageView ivF40Name, @NonNull ImageView ivGameMode,
      @NonNull ImageView ivLeftHeadset, @NonNull ImageView ivLeftHeadsetIcon,
      @NonNull ImageView ivLkGif, @NonNull ImageView ivMultipointConnect,
      @NonNull ImageView ivNightRunning, @NonNull ImageView ivRightHeadset,
      @NonNull ImageView ivRightHeadsetIcon, @NonNull ConstraintLayout layoutScan,
      @NonNull LinearLayout llTwoFive, @NonNull TextView tvAllControl,
      @NonNull TextView tvElectricityBox, @NonNull TextView tvElectricityBoxElectricity,
      @NonNull TextView tvElectricityBoxUserTime, @NonNull TextView tvFunction,
      @NonNull TextView tvHeadsetHint, @NonNull TextView tvHeadsetMode,
      @NonNull TextView tvLeftHeadset, @NonNull TextView tvLeftHeadsetElect,
      @NonNull TextView tvLeftHeadsetUserTime, @NonNull TextView tvMultipointConnect,
      @NonNull TextView tvNightRunning, @NonNull TextView tvNoElc, @NonNull TextView tvRightHeadset,
      @NonNull TextView tvRightHeadsetElect, @NonNull TextView tvRightHeadsetUserTime,
      @NonNull View vFunctionBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.avElc = avElc;
    this.backScrollView = backScrollView;
    this.cvElectricityBox = cvElectricityBox;
    this.cvLeftHeadset = cvLeftHeadset;
    this.cvRightHeadset = cvRightHeadset;
    this.ivAllControl = ivAllControl;
    this.ivBoxHeadsetIcon = ivBoxHeadsetIcon;
    this.ivElectricityBg = ivElectricityBg;
    this.ivElectricityBox = ivElectricityBox;
    this.ivF40Box = ivF40Box;
    this.ivF40Name = ivF40Name;
    this.ivGameMode = ivGameMode;
    this.ivLeftHeadset = ivLeftHeadset;
    this.ivLeftHeadsetIcon = ivLeftHeadsetIcon;
    this.ivLkGif = ivLkGif;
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
    this.tvNightRunning = tvNightRunning;
    this.tvNoElc = tvNoElc;
    this.tvRightHeadset = tvRightHeadset;
    this.tvRightHeadsetElect = tvRightHeadsetElect;
    this.tvRightHeadsetUserTime = tvRightHeadsetUserTime;
    this.vFunctionBg = vFunctionBg;
    this.vLine = vLine;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FractionTranslateLayout return type, so
   * callers get that type without a cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent to build layout
   * params from; its layout_ attributes take effect only once a caller adds it to a container.
   */
  @NonNull
  public static FragmentF40ElectricityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params even when attachToParent is
   * false; when attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentF40ElectricityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent rather
    // than the layout root when it attaches; that would hand bind the wrong view.
    View root = inflater.inflate(R.layout.fragment_f40_electricity, parent, false);
    // Attaching by hand after inflation gives the same result as letting the inflater attach,
    // while keeping root pointed at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the lookups on the freshly inflated tree, so a layout missing any required ID fails
    // here instead of returning a binding with holes.
    return bind(root);
  }

  /**
   * Works on any view tree that already holds this layout, such as a view a fragment has created;
   * findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static FragmentF40ElectricityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the exception.
    int id;
    // The labeled block turns each failed lookup into a jump past the return, which is how the
    // common error path below is reached; a full success leaves through the return inside the
    // block.
    missingId: {
      // Trace: if av_elc is found but back_scrollView is not, id already holds
      // R.id.back_scrollView when the break runs, so the exception names back_scrollView and not
      // av_elc.
      id = R.id.av_elc;
      // findViewById infers the target type from the variable, so a view that has this ID but a
      // different class throws ClassCastException here instead of reaching the missing-view path.
      ElcArcView avElc = rootView.findViewById(R.id.av_elc);
      if (avElc == null) {
        break missingId;
      }

      id = R.id.back_scrollView;
      ScrollView backScrollView = rootView.findViewById(R.id.back_scrollView);
      if (backScrollView == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so when several views are absent, only the earliest in
      // this order is reported.
      id = R.id.cv_electricity_box;
      SuperCircleView cvElectricityBox = rootView.findViewById(R.id.cv_electricity_box);
      if (cvElectricityBox == null) {
        break missingId;
      }

      id = R.id.cv_left_headset;
      SuperCircleView cvLeftHeadset = rootView.findViewById(R.id.cv_left_headset);
      if (cvLeftHeadset == null) {
        break missingId;
      }

      id = R.id.cv_right_headset;
      SuperCircleView cvRightHeadset = rootView.findViewById(R.id.cv_right_headset);
      if (cvRightHeadset == null) {
        break missingId;
      }

      id = R.id.iv_all_control;
      ImageView ivAllControl = rootView.findViewById(R.id.iv_all_control);
      if (ivAllControl == null) {
        break missingId;
      }

      id = R.id.iv_box_headset_icon;
      ImageView ivBoxHeadsetIcon = rootView.findViewById(R.id.iv_box_headset_icon);
      if (ivBoxHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.iv_electricity_bg;
      ImageView ivElectricityBg = rootView.findViewById(R.id.iv_electricity_bg);
      if (ivElectricityBg == null) {
        break missingId;
      }

      id = R.id.iv_electricity_box;
      ImageView ivElectricityBox = rootView.findViewById(R.id.iv_electricity_box);
      if (ivElectricityBox == null) {
        break missingId;
      }

      id = R.id.iv_f40_box;
      ImageView ivF40Box = rootView.findViewById(R.id.iv_f40_box);
      if (ivF40Box == null) {
        break missingId;
      }

      id = R.id.iv_f40_name;
      ImageView ivF40Name = rootView.findViewById(R.id.iv_f40_name);
      if (ivF40Name == null) {
        break missingId;
      }

      id = R.id.iv_game_mode;
      ImageView ivGameMode = rootView.findViewById(R.id.iv_game_mode);
      if (ivGameMode == null) {
        break missingId;
      }

      id = R.id.iv_left_headset;
      ImageView ivLeftHeadset = rootView.findViewById(R.id.iv_left_headset);
      if (ivLeftHeadset == null) {
        break missingId;
      }

      id = R.id.iv_left_headset_icon;
      ImageView ivLeftHeadsetIcon = rootView.findViewById(R.id.iv_left_headset_icon);
      if (ivLeftHeadsetIcon == null) {
        break missingId;
      }

      id = R.id.iv_lk_gif;
      ImageView ivLkGif = rootView.findViewById(R.id.iv_lk_gif);
      if (ivLkGif == null) {
        break missingId;
      }

      id = R.id.iv_multipoint_connect;
      ImageView ivMultipointConnect = rootView.findViewById(R.id.iv_multipoint_connect);
      if (ivMultipointConnect == null) {
        break missingId;
      }

      id = R.id.iv_night_running;
      ImageView ivNightRunning = rootView.findViewById(R.id.iv_night_running);
      if (ivNightRunning == null) {
        break missingId;
      }

      id = R.id.iv_right_headset;
      ImageView ivRightHeadset = rootView.findViewById(R.id.iv_right_headset);
      if (ivRightHeadset == null) {
        break missingId;
      }

      id = R.id.iv_right_headset_icon;
      ImageView ivRightHeadsetIcon = rootView.findViewById(R.id.iv_right_headset_icon);
      if (ivRightHeadsetIcon == null) {
        break missingId;
      }

      // A container view is bound like any leaf; its children are found separately by their own
      // IDs, not through this reference.
      id = R.id.layout_scan;
      ConstraintLayout layoutScan = rootView.findViewById(R.id.layout_scan);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.ll_two_five;
      LinearLayout llTwoFive = rootView.findViewById(R.id.ll_two_five);
      if (llTwoFive == null) {
        break missingId;
      }

      id = R.id.tv_all_control;
      TextView tvAllControl = rootView.findViewById(R.id.tv_all_control);
      if (tvAllControl == null) {
        break missingId;
      }

      id = R.id.tv_electricity_box;
      TextView tvElectricityBox = rootView.findViewById(R.id.tv_electricity_box);
      if (tvElectricityBox == null) {
        break missingId;
      }

      // Every lookup starts from rootView, so the order of these steps does not depend on how the
      // views are nested in the layout.
      id = R.id.tv_electricity_box_electricity;
      TextView tvElectricityBoxElectricity = rootView.findViewById(R.id.tv_electricity_box_electricity);
      if (tvElectricityBoxElectricity == null) {
        break missingId;
      }

      id = R.id.tv_electricity_box_user_time;
      TextView tvElectricityBoxUserTime = rootView.findViewById(R.id.tv_electricity_box_user_time);
      if (tvElectricityBoxUserTime == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = rootView.findViewById(R.id.tv_function);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_headset_hint;
      TextView tvHeadsetHint = rootView.findViewById(R.id.tv_headset_hint);
      if (tvHeadsetHint == null) {
        break missingId;
      }

      id = R.id.tv_headset_mode;
      TextView tvHeadsetMode = rootView.findViewById(R.id.tv_headset_mode);
      if (tvHeadsetMode == null) {
        break missingId;
      }

      id = R.id.tv_left_headset;
      TextView tvLeftHeadset = rootView.findViewById(R.id.tv_left_headset);
      if (tvLeftHeadset == null) {
        break missingId;
      }

      id = R.id.tv_left_headset_elect;
      TextView tvLeftHeadsetElect = rootView.findViewById(R.id.tv_left_headset_elect);
      if (tvLeftHeadsetElect == null) {
        break missingId;
      }

      id = R.id.tv_left_headset_user_time;
      TextView tvLeftHeadsetUserTime = rootView.findViewById(R.id.tv_left_headset_user_time);
      if (tvLeftHeadsetUserTime == null) {
        break missingId;
      }

      id = R.id.tv_multipoint_connect;
      TextView tvMultipointConnect = rootView.findViewById(R.id.tv_multipoint_connect);
      if (tvMultipointConnect == null) {
        break missingId;
      }

      id = R.id.tv_night_running;
      TextView tvNightRunning = rootView.findViewById(R.id.tv_night_running);
      if (tvNightRunning == null) {
        break missingId;
      }

      id = R.id.tv_no_elc;
      TextView tvNoElc = rootView.findViewById(R.id.tv_no_elc);
      if (tvNoElc == null) {
        break missingId;
      }

      id = R.id.tv_right_headset;
      TextView tvRightHeadset = rootView.findViewById(R.id.tv_right_headset);
      if (tvRightHeadset == null) {
        break missingId;
      }

      id = R.id.tv_right_headset_elect;
      TextView tvRightHeadsetElect = rootView.findViewById(R.id.tv_right_headset_elect);
      if (tvRightHeadsetElect == null) {
        break missingId;
      }

      id = R.id.tv_right_headset_user_time;
      TextView tvRightHeadsetUserTime = rootView.findViewById(R.id.tv_right_headset_user_time);
      if (tvRightHeadsetUserTime == null) {
        break missingId;
      }

      // Every lookup is required; no optional view is accepted as null here, so the public fields
      // are never null after a successful bind.
      id = R.id.v_function_bg;
      View vFunctionBg = rootView.findViewById(R.id.v_function_bg);
      if (vFunctionBg == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a FractionTranslateLayout; otherwise bind throws
      // ClassCastException even when every child is present. The argument order must stay in step
      // with the constructor's parameter list.
      return new FragmentF40ElectricityBinding((FractionTranslateLayout) rootView, avElc,
          backScrollView, cvElectricityBox, cvLeftHeadset, cvRightHeadset, ivAllControl,
          ivBoxHeadsetIcon, ivElectricityBg, ivElectricityBox, ivF40Box, ivF40Name, ivGameMode,
          ivLeftHeadset, ivLeftHeadsetIcon, ivLkGif, ivMultipointConnect, ivNightRunning,
          ivRightHeadset, ivRightHeadsetIcon, layoutScan, llTwoFive, tvAllControl, tvElectricityBox,
          tvElectricityBoxElectricity, tvElectricityBoxUserTime, tvFunction, tvHeadsetHint,
          tvHeadsetMode, tvLeftHeadset, tvLeftHeadsetElect, tvLeftHeadsetUserTime,
          tvMultipointConnect, tvNightRunning, tvNoElc, tvRightHeadset, tvRightHeadsetElect,
          tvRightHeadsetUserTime, vFunctionBg, vLine);
    }
    // Reached only through a break, with id holding the first unresolved ID; getResourceName
    // returns the full package:type/entry name, for example the package name followed by
    // ":id/back_scrollView".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
