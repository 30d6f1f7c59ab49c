/*
 * Binds the views of the fragment_f49_home layout to typed fields, so callers can reach each child
 * without looking it up again. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up each required child by ID in a fixed order and stops at the
 * first one that is absent, naming it in the exception. If all are found, it passes them to the
 * private constructor. A binding is tied to the one view tree it was built from, and each new
 * inflation produces a new binding with new views.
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
 * Keeps the lookup results for one inflated tree. It has only final instance fields and static
 * factory methods, and no static state, so bindings made from separate inflations never share
 * views.
 */
public final class FragmentF49HomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as FractionTranslateLayout because bind
   * casts the root view it receives to that class.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final ScrollView backScrollView;

  /**
   * The three SuperCircleView fields are found the same way as the others. Because bind assigns
   * the lookup result to a typed local, the views under these IDs must be SuperCircleView
   * instances.
   */
  @NonNull
  public final SuperCircleView cvElectricityBox;

  @NonNull
  public final SuperCircleView cvLeftHeadset;

  @NonNull
  public final SuperCircleView cvRightHeadset;

  /**
   * The name keeps the layout's own ID, R.id.imageView20, so it does not follow the iv_ pattern of
   * the fields around it.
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
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivLeftHeadset;

  @NonNull
  public final ImageView ivLeftHeadsetIcon;

  @NonNull
  public final ImageView ivMultipointConnect;

  @NonNull
  public final ImageView ivNightRunning;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivRightHeadset;

  @NonNull
  public final ImageView ivRightHeadsetIcon;

  /**
   * Typed as ConstraintLayout, so the view under R.id.layout_scan must be a ConstraintLayout or a
   * subclass, or bind fails with a ClassCastException. vLaBg below has the same requirement.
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
  public final TextView tvHeaderColor;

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

  /**
   * Its ID is R.id.tvNewVersion in camel case, unlike the snake-case IDs of the other text fields.
   * Renaming it in the layout means changing the lookup in bind too.
   */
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
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  /**
   * vFunctionBg, vHeaderColor and vLine are typed as plain View, so a view of any class under
   * their IDs is accepted.
   */
  @NonNull
  public final View vFunctionBg;

  @NonNull
  public final View vHeaderColor;

  @NonNull
  public final ConstraintLayout vLaBg;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to build a binding, and that is what guarantees the non-null
   * fields. Many parameters share a type, so their order must match the argument list in bind
   * exactly. Swapping two TextView arguments would still compile but would bind the wrong views.
   */
  private FragmentF49HomeBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ScrollView backScrollView, @NonNull SuperCircleView cvElectricityBox,
      @NonNull SuperCircleView cvLeftHeadset, @NonNull SuperCircleView cvRightHeadset,
      @NonNull ImageView imageView20, @NonNull ImageView ivAllControl,
      @NonNull ImageView ivBoxHeadsetIcon, @NonNull ImageView ivElectricityBg,
      @NonNull ImageView ivElectricityBox, @NonNull ImageView ivF40Box,
      @NonNull ImageView ivF40Name, @NonNull ImageView ivGameMode, @NonNull ImageView ivLaLogo,
      @NonNull ImageView ivLaLogo2, @NonNull ImageView ivLaSwitch, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivLeftHeadset, @NonNull ImageView ivLeftHeadsetIcon,
      @NonNull ImageView ivMultipointConnect, @NonNull ImageView ivNightRunning,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivRightHeadset,
      @NonNull ImageView ivRightHeadsetIcon, @NonNull ConstraintLayout layoutScan,
      @NonNull LinearLayout llTwoFive, @NonNull TextView tvAllControl,
      @NonNull TextView tvElectricityBox, @NonNull TextView tvElectricityBoxElectricity,
      @NonNull TextView tvElectricityBoxUserTime, @NonNull TextView tvFunction,
      @NonNull TextView tvHeaderColor, @NonNull TextView tvHeadsetHint,
      @NonNull TextView tvHeadsetMode, @NonNull TextView tvLeftHeadset,
      @NonNull TextView tvLeftHeadsetElect, @NonNull TextView tvLeftHeadsetUserTime,
      @NonNull TextView tvMultipointConnect, @NonNull TextView tvNewVersion,
      @NonNull TextView tvNightRunning, @NonNull TextView tvNoElc, @NonNull TextView tvRightHeadset,
      @NonNull TextView tvRightHeadsetElect, @NonNull TextView tvRightHeadsetUserTime,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTip4, @NonNull View vFunctionBg, @NonNull View vHeaderColor,
      @NonNull ConstraintLayout vLaBg, @NonNull View vLine) {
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
    this.ivLaLogo = ivLaLogo;
    this.ivLaLogo2 = ivLaLogo2;
    this.ivLaSwitch = ivLaSwitch;
    this.ivLeftArrow = ivLeftArrow;
    this.ivLeftHeadset = ivLeftHeadset;
    this.ivLeftHeadsetIcon = ivLeftHeadsetIcon;
    this.ivMultipointConnect = ivMultipointConnect;
    this.ivNightRunning = ivNightRunning;
    this.ivRightArrow = ivRightArrow;
    this.ivRightHeadset = ivRightHeadset;
    this.ivRightHeadsetIcon = ivRightHeadsetIcon;
    this.layoutScan = layoutScan;
    this.llTwoFive = llTwoFive;
    this.tvAllControl = tvAllControl;
    this.tvElectricityBox = tvElectricityBox;
    this.tvElectricityBoxElectricity = tvElectricityBoxElectricity;
    this.tvElectricityBoxUserTime = tvElectricityBoxUserTime;
    this.tvFunction = tvFunction;
    this.tvHeaderColor = tvHeaderColor;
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
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.vFunctionBg = vFunctionBg;
    this.vHeaderColor = vHeaderColor;
    this.vLaBg = vLaBg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    // Returns the covariant FractionTranslateLayout type instead of View, so callers get the
    // layout's own methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentF49HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false. The root therefore gets no layout params
    // derived from a parent, and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF49HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. A non-null parent is
    // then used only to create layout params for the root. This also means inflate returns the
    // layout's own root rather than the parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.fragment_f49_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. With a null parent, this
      // addView call throws a NullPointerException, and the @Nullable annotation does not guard
      // against that combination.
      parent.addView(root);
    }
    // bind runs after addView. If a required child is missing, the exception is thrown after the
    // root has already been added to the parent, and nothing here removes it.
    return bind(root);
  }

  @NonNull
  public static FragmentF49HomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. On the error path it holds
    // the ID of the lookup that came back null.
    int id;
    // Every null check breaks out of this block to the error path, so reaching the return inside
    // means every lookup succeeded. Only the first missing ID in this order is reported. For
    // example, if both back_scrollView and v_line are absent, the message names back_scrollView.
    missingId: {
      // id is assigned before each lookup rather than after, so after a break it holds the ID
      // whose search failed, not the one before it.
      id = R.id.back_scrollView;
      // findViewById checks rootView itself and then its descendants, returning the first match
      // found. The generic result takes the type of the local variable, so a view of another class
      // under this ID throws a ClassCastException here instead of producing the missing-view
      // message.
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

      // Looked up under its camel-case ID. A missing view here reports the name imageView20.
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

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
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

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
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

      // Must be a ConstraintLayout for the typed assignment to succeed. Its children are looked up
      // from rootView directly, not through this container.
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

      id = R.id.tv_header_color;
      TextView tvHeaderColor = rootView.findViewById(id);
      if (tvHeaderColor == null) {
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

      // The only text view whose ID is in camel case. Its error message would end in
      // id/tvNewVersion.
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

      // Declared as View, so this check only confirms that some view has this ID, whatever its
      // class.
      id = R.id.v_function_bg;
      View vFunctionBg = rootView.findViewById(id);
      if (vFunctionBg == null) {
        break missingId;
      }

      id = R.id.v_header_color;
      View vHeaderColor = rootView.findViewById(id);
      if (vHeaderColor == null) {
        break missingId;
      }

      // Typed as ConstraintLayout, unlike its plain-View neighbours, so a view of another class
      // here throws a ClassCastException.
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

      // The root is cast only after all children have been found. A root that is not a
      // FractionTranslateLayout fails here with a ClassCastException rather than the missing-view
      // message. The arguments follow the constructor's parameter order one for one.
      return new FragmentF49HomeBinding((FractionTranslateLayout) rootView, backScrollView,
          cvElectricityBox, cvLeftHeadset, cvRightHeadset, imageView20, ivAllControl,
          ivBoxHeadsetIcon, ivElectricityBg, ivElectricityBox, ivF40Box, ivF40Name, ivGameMode,
          ivLaLogo, ivLaLogo2, ivLaSwitch, ivLeftArrow, ivLeftHeadset, ivLeftHeadsetIcon,
          ivMultipointConnect, ivNightRunning, ivRightArrow, ivRightHeadset, ivRightHeadsetIcon,
          layoutScan, llTwoFive, tvAllControl, tvElectricityBox, tvElectricityBoxElectricity,
          tvElectricityBoxUserTime, tvFunction, tvHeaderColor, tvHeadsetHint, tvHeadsetMode,
          tvLeftHeadset, tvLeftHeadsetElect, tvLeftHeadsetUserTime, tvMultipointConnect,
          tvNewVersion, tvNightRunning, tvNoElc, tvRightHeadset, tvRightHeadsetElect,
          tvRightHeadsetUserTime, tvTip1, tvTip2, tvTip3, tvTip4, vFunctionBg, vHeaderColor,
          vLaBg, vLine);
    }
    // Reached only through a break. getResourceName turns the integer ID into a name of the form
    // package:type/entry, so a missing v_line produces a message ending in id/v_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so a caller never gets a partly
    // filled binding. The message is the fixed prefix joined with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
