/*
 * Binds the main top bar layout: a LinearLayout root with a FrameLayout, seven ImageViews, a
 * RelativeLayout, three TextViews and a plain View. bind looks up each child by id in a fixed
 * order and throws naming the first absent id, so a binding exists only with every field non-null.
 * llMainTop is not looked up at all but taken from the root, so it and getRoot return the same
 * object. The inflate overloads only create the root and hand it to bind.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class MainTopBinding implements ViewBinding {
  /**
   * Same object as llMainTop; both come from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTransportNumber;

  @NonNull
  public final ImageView ivMainMenu;

  @NonNull
  public final ImageView ivMoreSetting;

  @NonNull
  public final ImageView ivMoresetProfit;

  @NonNull
  public final ImageView ivOneWayCenter;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Not from findViewById: bind assigns the root itself here, so changes through either field
   * affect one view.
   */
  @NonNull
  public final LinearLayout llMainTop;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDisconnectBluetooth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransportNumber;

  /**
   * Typed as plain View, so the layout may use any view class for v_line without a cast failing.
   */
  @NonNull
  public final View vLine;

  private MainTopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTransportNumber,
      @NonNull ImageView ivMainMenu, @NonNull ImageView ivMoreSetting,
      @NonNull ImageView ivMoresetProfit, @NonNull ImageView ivOneWayCenter,
      @NonNull ImageView ivPerson, @NonNull ImageView ivSet, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llMainTop, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvDisconnectBluetooth, @NonNull TextView tvTitle,
      @NonNull TextView tvTransportNumber, @NonNull View vLine) {
    this.rootView = rootView;
    this.flTransportNumber = flTransportNumber;
    this.ivMainMenu = ivMainMenu;
    this.ivMoreSetting = ivMoreSetting;
    this.ivMoresetProfit = ivMoresetProfit;
    this.ivOneWayCenter = ivOneWayCenter;
    this.ivPerson = ivPerson;
    this.ivSet = ivSet;
    this.ivSetting = ivSetting;
    this.llMainTop = llMainTop;
    this.rlTitle = rlTitle;
    this.tvDisconnectBluetooth = tvDisconnectBluetooth;
    this.tvTitle = tvTitle;
    this.tvTransportNumber = tvTransportNumber;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root returned is the detached LinearLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back; the flag then decides
    // whether it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTopBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    // Each step sets id before searching, so a break leaves id on the view that failed; the order
    // of steps decides which id is reported when several are absent.
    missingId: {
      id = R.id.fl_transport_number;
      FrameLayout flTransportNumber = rootView.findViewById(id);
      if (flTransportNumber == null) {
        break missingId;
      }

      id = R.id.iv_main_menu;
      ImageView ivMainMenu = rootView.findViewById(id);
      if (ivMainMenu == null) {
        break missingId;
      }

      id = R.id.iv_more_setting;
      ImageView ivMoreSetting = rootView.findViewById(id);
      if (ivMoreSetting == null) {
        break missingId;
      }

      id = R.id.iv_moreset_profit;
      ImageView ivMoresetProfit = rootView.findViewById(id);
      if (ivMoresetProfit == null) {
        break missingId;
      }

      id = R.id.iv_one_way_center;
      ImageView ivOneWayCenter = rootView.findViewById(id);
      if (ivOneWayCenter == null) {
        break missingId;
      }

      id = R.id.iv_person;
      ImageView ivPerson = rootView.findViewById(id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = rootView.findViewById(id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // The root view itself is the ll_main_top layout.
      LinearLayout llMainTop = (LinearLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any later search runs.
      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_bluetooth;
      TextView tvDisconnectBluetooth = rootView.findViewById(id);
      if (tvDisconnectBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transport_number;
      TextView tvTransportNumber = rootView.findViewById(id);
      if (tvTransportNumber == null) {
        break missingId;
      }

      // Last lookup; for example, if only v_line is absent, the twelve earlier searches succeed
      // and the exception names v_line.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // rootView fills both the root field and llMainTop, keeping the two identical.
      return new MainTopBinding((LinearLayout) rootView, flTransportNumber, ivMainMenu,
          ivMoreSetting, ivMoresetProfit, ivOneWayCenter, ivPerson, ivSet, ivSetting, llMainTop,
          rlTitle, tvDisconnectBluetooth, tvTitle, tvTransportNumber, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
