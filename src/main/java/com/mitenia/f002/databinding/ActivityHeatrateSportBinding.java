/*
 * Binds the views of the activity_heatrate_sport layout to typed final fields, so callers reach
 * each view without repeated lookups. inflate builds the layout from the inflater, optionally adds
 * it to a parent, and hands the root to bind. bind looks up each required view by id under that
 * root in a fixed order and passes them all to the private constructor. Lookup stops at the first
 * id that resolves to null, and bind then throws a NullPointerException naming that resource, so
 * an instance exists only when every field is non-null. The root must be a RelativeLayout and is
 * exposed through getRoot.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.seldato.skin.manager.view.WaveView;

import com.mitenia.f002.R;
import com.mitenia.view.RunningCircleRing;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Holds one reference per bound view; every field is final and set once in the constructor, so a
 * binding stays tied to the view tree it was built from.
 */
public final class ActivityHeatrateSportBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as llSportAll, since bind passes
   * the cast root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RunningCircleRing circleSport;

  /**
   * The four fab fields and sportMenuModel use types from the com.github.clans.fab library, so the
   * views under those ids must be of those classes for the assignments in bind to succeed.
   */
  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final FloatingActionButton fab3;

  @NonNull
  public final FloatingActionButton fab4;

  @NonNull
  public final FrameLayout flParamsContainer;

  @NonNull
  public final FrameLayout flSportHint;

  @NonNull
  public final ImageView heartMap;

  @NonNull
  public final ImageView heartMapClose;

  @NonNull
  public final ImageView ivMapLocation;

  @NonNull
  public final ImageView ivSportSet;

  @NonNull
  public final LinearLayout llHeartView;

  @NonNull
  public final LinearLayout llMapLeft;

  @NonNull
  public final LinearLayout llMapRight;

  @NonNull
  public final LinearLayout llParams;

  @NonNull
  public final LinearLayout llParmasLeft;

  @NonNull
  public final LinearLayout llParmasRight;

  @NonNull
  public final LinearLayout llRunningOne;

  /**
   * Not found by id like the other fields: bind assigns the root view itself here, so this field
   * and getRoot() refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llSportAll;

  @NonNull
  public final LinearLayout llSportStop;

  @NonNull
  public final RelativeLayout rlBottomSetting;

  @NonNull
  public final RelativeLayout rlHeartmap;

  /**
   * Typed as plain View, so any view class placed under sport_mask is accepted; viewParamsLine
   * works the same way.
   */
  @NonNull
  public final View sportMask;

  @NonNull
  public final FloatingActionMenu sportMenuModel;

  @NonNull
  public final TextView tvBottomLeft;

  @NonNull
  public final TextView tvBottomRight;

  @NonNull
  public final TextView tvParmas;

  @NonNull
  public final TextView tvParmasLeft;

  @NonNull
  public final TextView tvParmasLittle;

  @NonNull
  public final TextView tvParmasRight;

  @NonNull
  public final TextView tvParmasleftLittle;

  @NonNull
  public final TextView tvParmasrightLittle;

  @NonNull
  public final TextView tvSportHint;

  /**
   * Declared as Button, so the view under tv_sport_start must be a Button or a subclass of it,
   * whatever its name suggests.
   */
  @NonNull
  public final Button tvSportStart;

  @NonNull
  public final TextView tvSportTips;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final View viewParamsLine;

  @NonNull
  public final WaveView wave;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor only stores them.
   */
  private ActivityHeatrateSportBinding(@NonNull RelativeLayout rootView,
      @NonNull RunningCircleRing circleSport, @NonNull FloatingActionButton fab1,
      @NonNull FloatingActionButton fab2, @NonNull FloatingActionButton fab3,
      @NonNull FloatingActionButton fab4, @NonNull FrameLayout flParamsContainer,
      @NonNull FrameLayout flSportHint, @NonNull ImageView heartMap,
      @NonNull ImageView heartMapClose, @NonNull ImageView ivMapLocation,
      @NonNull ImageView ivSportSet, @NonNull LinearLayout llHeartView,
      @NonNull LinearLayout llMapLeft, @NonNull LinearLayout llMapRight,
      @NonNull LinearLayout llParams, @NonNull LinearLayout llParmasLeft,
      @NonNull LinearLayout llParmasRight, @NonNull LinearLayout llRunningOne,
      @NonNull RelativeLayout llSportAll, @NonNull LinearLayout llSportStop,
      @NonNull RelativeLayout rlBottomSetting, @NonNull RelativeLayout rlHeartmap,
      @NonNull View sportMask, @NonNull FloatingActionMenu sportMenuModel,
      @NonNull TextView tvBottomLeft, @NonNull TextView tvBottomRight, @NonNull TextView tvParmas,
      @NonNull TextView tvParmasLeft, @NonNull TextView tvParmasLittle,
      @NonNull TextView tvParmasRight, @NonNull TextView tvParmasleftLittle,
      @NonNull TextView tvParmasrightLittle, @NonNull TextView tvSportHint,
      @NonNull Button tvSportStart, @NonNull TextView tvSportTips, @NonNull TextView tvTopLeft,
      @NonNull TextView tvTopRight, @NonNull LinearLayout view2, @NonNull View viewParamsLine,
      @NonNull WaveView wave) {
    this.rootView = rootView;
    this.circleSport = circleSport;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fab3 = fab3;
    this.fab4 = fab4;
    this.flParamsContainer = flParamsContainer;
    this.flSportHint = flSportHint;
    this.heartMap = heartMap;
    this.heartMapClose = heartMapClose;
    this.ivMapLocation = ivMapLocation;
    this.ivSportSet = ivSportSet;
    this.llHeartView = llHeartView;
    this.llMapLeft = llMapLeft;
    this.llMapRight = llMapRight;
    this.llParams = llParams;
    this.llParmasLeft = llParmasLeft;
    this.llParmasRight = llParmasRight;
    this.llRunningOne = llRunningOne;
    this.llSportAll = llSportAll;
    this.llSportStop = llSportStop;
    this.rlBottomSetting = rlBottomSetting;
    this.rlHeartmap = rlHeartmap;
    this.sportMask = sportMask;
    this.sportMenuModel = sportMenuModel;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
    this.tvParmas = tvParmas;
    this.tvParmasLeft = tvParmasLeft;
    this.tvParmasLittle = tvParmasLittle;
    this.tvParmasRight = tvParmasRight;
    this.tvParmasleftLittle = tvParmasleftLittle;
    this.tvParmasrightLittle = tvParmasrightLittle;
    this.tvSportHint = tvSportHint;
    this.tvSportStart = tvSportStart;
    this.tvSportTips = tvSportTips;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.view2 = view2;
    this.viewParamsLine = viewParamsLine;
    this.wave = wave;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, handing back the root that
   * was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityHeatrateSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatrateSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout root rather than the
    // parent; parent is still passed so the root's layout params are generated for that container.
    View root = inflater.inflate(R.layout.activity_heatrate_sport, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root goes through bind whether or not it was attached, so getRoot on the result is
    // the view now held by parent in the attached case.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a RelativeLayout; the cast partway through
   * the lookups throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityHeatrateSportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: any break jumps past the return to the error path below, carrying the id of
    // the failed lookup; control never falls out of the block normally because it ends in a
    // return.
    missingId: {
      id = R.id.circle_sport;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth of the inflated tree.
      RunningCircleRing circleSport = rootView.findViewById(id);
      if (circleSport == null) {
        break missingId;
      }

      id = R.id.fab1;
      FloatingActionButton fab1 = rootView.findViewById(id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = rootView.findViewById(id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.fab3;
      FloatingActionButton fab3 = rootView.findViewById(id);
      if (fab3 == null) {
        break missingId;
      }

      id = R.id.fab4;
      FloatingActionButton fab4 = rootView.findViewById(id);
      if (fab4 == null) {
        break missingId;
      }

      id = R.id.fl_params_container;
      FrameLayout flParamsContainer = rootView.findViewById(id);
      if (flParamsContainer == null) {
        break missingId;
      }

      id = R.id.fl_sport_hint;
      FrameLayout flSportHint = rootView.findViewById(id);
      if (flSportHint == null) {
        break missingId;
      }

      id = R.id.heart_map;
      ImageView heartMap = rootView.findViewById(id);
      if (heartMap == null) {
        break missingId;
      }

      id = R.id.heart_map_close;
      ImageView heartMapClose = rootView.findViewById(id);
      if (heartMapClose == null) {
        break missingId;
      }

      id = R.id.iv_map_location;
      ImageView ivMapLocation = rootView.findViewById(id);
      if (ivMapLocation == null) {
        break missingId;
      }

      id = R.id.iv_sport_set;
      ImageView ivSportSet = rootView.findViewById(id);
      if (ivSportSet == null) {
        break missingId;
      }

      id = R.id.ll_heart_view;
      LinearLayout llHeartView = rootView.findViewById(id);
      if (llHeartView == null) {
        break missingId;
      }

      id = R.id.ll_map_left;
      LinearLayout llMapLeft = rootView.findViewById(id);
      if (llMapLeft == null) {
        break missingId;
      }

      id = R.id.ll_map_right;
      LinearLayout llMapRight = rootView.findViewById(id);
      if (llMapRight == null) {
        break missingId;
      }

      id = R.id.ll_params;
      LinearLayout llParams = rootView.findViewById(id);
      if (llParams == null) {
        break missingId;
      }

      id = R.id.ll_parmas_left;
      LinearLayout llParmasLeft = rootView.findViewById(id);
      if (llParmasLeft == null) {
        break missingId;
      }

      id = R.id.ll_parmas_right;
      LinearLayout llParmasRight = rootView.findViewById(id);
      if (llParmasRight == null) {
        break missingId;
      }

      id = R.id.ll_running_one;
      LinearLayout llRunningOne = rootView.findViewById(id);
      if (llRunningOne == null) {
        break missingId;
      }

      // No lookup and no id update here because the root itself fills this field; id still holds
      // ll_running_one's value, which is harmless since id is set again before the next possible
      // break.
      RelativeLayout llSportAll = (RelativeLayout) rootView;

      id = R.id.ll_sport_stop;
      LinearLayout llSportStop = rootView.findViewById(id);
      if (llSportStop == null) {
        break missingId;
      }

      id = R.id.rl_bottom_setting;
      RelativeLayout rlBottomSetting = rootView.findViewById(id);
      if (rlBottomSetting == null) {
        break missingId;
      }

      id = R.id.rl_heartmap;
      RelativeLayout rlHeartmap = rootView.findViewById(id);
      if (rlHeartmap == null) {
        break missingId;
      }

      id = R.id.sport_mask;
      View sportMask = rootView.findViewById(id);
      if (sportMask == null) {
        break missingId;
      }

      id = R.id.sport_menu_model;
      FloatingActionMenu sportMenuModel = rootView.findViewById(id);
      if (sportMenuModel == null) {
        break missingId;
      }

      id = R.id.tv_bottom_left;
      TextView tvBottomLeft = rootView.findViewById(id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tv_bottom_right;
      TextView tvBottomRight = rootView.findViewById(id);
      if (tvBottomRight == null) {
        break missingId;
      }

      id = R.id.tv_parmas;
      TextView tvParmas = rootView.findViewById(id);
      if (tvParmas == null) {
        break missingId;
      }

      id = R.id.tv_parmas_left;
      TextView tvParmasLeft = rootView.findViewById(id);
      if (tvParmasLeft == null) {
        break missingId;
      }

      id = R.id.tv_parmas_little;
      TextView tvParmasLittle = rootView.findViewById(id);
      if (tvParmasLittle == null) {
        break missingId;
      }

      id = R.id.tv_parmas_right;
      TextView tvParmasRight = rootView.findViewById(id);
      if (tvParmasRight == null) {
        break missingId;
      }

      id = R.id.tv_parmasleft_little;
      TextView tvParmasleftLittle = rootView.findViewById(id);
      if (tvParmasleftLittle == null) {
        break missingId;
      }

      id = R.id.tv_parmasright_little;
      TextView tvParmasrightLittle = rootView.findViewById(id);
      if (tvParmasrightLittle == null) {
        break missingId;
      }

      id = R.id.tv_sport_hint;
      TextView tvSportHint = rootView.findViewById(id);
      if (tvSportHint == null) {
        break missingId;
      }

      id = R.id.tv_sport_start;
      Button tvSportStart = rootView.findViewById(id);
      if (tvSportStart == null) {
        break missingId;
      }

      id = R.id.tv_sport_tips;
      TextView tvSportTips = rootView.findViewById(id);
      if (tvSportTips == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      TextView tvTopLeft = rootView.findViewById(id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_params_line;
      View viewParamsLine = rootView.findViewById(id);
      if (viewParamsLine == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveView wave = rootView.findViewById(id);
      if (wave == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded; rootView is cast again and passed both as
      // the root and, through llSportAll, as a bound view.
      return new ActivityHeatrateSportBinding((RelativeLayout) rootView, circleSport, fab1, fab2,
          fab3, fab4, flParamsContainer, flSportHint, heartMap, heartMapClose, ivMapLocation,
          ivSportSet, llHeartView, llMapLeft, llMapRight, llParams, llParmasLeft, llParmasRight,
          llRunningOne, llSportAll, llSportStop, rlBottomSetting, rlHeartmap, sportMask,
          sportMenuModel, tvBottomLeft, tvBottomRight, tvParmas, tvParmasLeft, tvParmasLittle,
          tvParmasRight, tvParmasleftLittle, tvParmasrightLittle, tvSportHint, tvSportStart,
          tvSportTips, tvTopLeft, tvTopRight, view2, viewParamsLine, wave);
    }
    // id holds the last id assigned before the break, which is the one that came back null; for
    // example, if fab2 is absent, the block exits right after id = R.id.fab2 and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a partial binding, so the @NonNull
    // promise on every field holds for any instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
