/*
 * Wraps the views of the activity_healthy layout in one object whose public final fields give
 * typed access to each required child. Callers then need no findViewById calls of their own. Both
 * inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * looks up every child, checks each one for null, and only then calls the private constructor, so
 * it is the single path to an instance. If a child is missing, bind stops with a
 * NullPointerException that names that view's resource, so a binding exists only when every child
 * it looks for was found.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.HorizontalScaleScrollView;
import com.mitenia.view.RollView;

public final class ActivityHealthyBinding implements ViewBinding {
  /**
   * The outermost view of the layout, reachable only through getRoot. It is the same View object
   * given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCaratConnection;

  @NonNull
  public final Button btnHeartNext1;

  @NonNull
  public final Button btnHeartNext2;

  @NonNull
  public final Button btnHeartNext3;

  @NonNull
  public final HorizontalScaleScrollView hssvHeight;

  @NonNull
  public final HorizontalScaleScrollView hssvWeight;

  /**
   * Not a plain view. The child with id in_healthy_title is wrapped with
   * ActivityHeadButtonBinding.bind, so callers hold that nested binding object rather than the
   * view itself.
   */
  @NonNull
  public final ActivityHeadButtonBinding inHealthyTitle;

  @NonNull
  public final ImageView ivCaratLan1;

  @NonNull
  public final ImageView ivCaratLan2;

  @NonNull
  public final ImageView ivHealthyMan;

  @NonNull
  public final ImageView ivHealthyWm;

  @NonNull
  public final RollView pvDay;

  @NonNull
  public final RollView pvYear;

  @NonNull
  public final RelativeLayout rlCarat;

  @NonNull
  public final RelativeLayout rlCaratConned;

  @NonNull
  public final RelativeLayout rlCaratConning;

  @NonNull
  public final RelativeLayout rlHealthMan;

  @NonNull
  public final RelativeLayout rlHealthOne;

  @NonNull
  public final RelativeLayout rlHealthThree;

  @NonNull
  public final RelativeLayout rlHealthTwo;

  @NonNull
  public final RelativeLayout rlHealthWm;

  @NonNull
  public final RollView rvPace;

  @NonNull
  public final TextView tvHealthyHei;

  @NonNull
  public final TextView tvHealthyHeight;

  @NonNull
  public final TextView tvHealthyMan;

  @NonNull
  public final TextView tvHealthySex;

  @NonNull
  public final TextView tvHealthyTarget;

  @NonNull
  public final TextView tvHealthyWei;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final View viewHealthy;

  @NonNull
  public final View viewHealthy1;

  @NonNull
  public final View viewHealthy2;

  @NonNull
  public final View viewHealthyTop;

  private ActivityHealthyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCaratConnection,
      @NonNull Button btnHeartNext1, @NonNull Button btnHeartNext2, @NonNull Button btnHeartNext3,
      @NonNull HorizontalScaleScrollView hssvHeight, @NonNull HorizontalScaleScrollView hssvWeight,
      @NonNull ActivityHeadButtonBinding inHealthyTitle, @NonNull ImageView ivCaratLan1,
      @NonNull ImageView ivCaratLan2, @NonNull ImageView ivHealthyMan, @NonNull ImageView ivHealthyWm,
      @NonNull RollView pvDay, @NonNull RollView pvYear, @NonNull RelativeLayout rlCarat,
      @NonNull RelativeLayout rlCaratConned, @NonNull RelativeLayout rlCaratConning,
      @NonNull RelativeLayout rlHealthMan, @NonNull RelativeLayout rlHealthOne,
      @NonNull RelativeLayout rlHealthThree, @NonNull RelativeLayout rlHealthTwo,
      @NonNull RelativeLayout rlHealthWm, @NonNull RollView rvPace, @NonNull TextView tvHealthyHei,
      @NonNull TextView tvHealthyHeight, @NonNull TextView tvHealthyMan,
      @NonNull TextView tvHealthySex, @NonNull TextView tvHealthyTarget,
      @NonNull TextView tvHealthyWei, @NonNull TextView tvWeight, @NonNull TextView tvYear,
      @NonNull ViewFlipper viewFlipper, @NonNull View viewHealthy, @NonNull View viewHealthy1,
      @NonNull View viewHealthy2, @NonNull View viewHealthyTop) {
    this.rootView = rootView;
    this.btnCaratConnection = btnCaratConnection;
    this.btnHeartNext1 = btnHeartNext1;
    this.btnHeartNext2 = btnHeartNext2;
    this.btnHeartNext3 = btnHeartNext3;
    this.hssvHeight = hssvHeight;
    this.hssvWeight = hssvWeight;
    this.inHealthyTitle = inHealthyTitle;
    this.ivCaratLan1 = ivCaratLan1;
    this.ivCaratLan2 = ivCaratLan2;
    this.ivHealthyMan = ivHealthyMan;
    this.ivHealthyWm = ivHealthyWm;
    this.pvDay = pvDay;
    this.pvYear = pvYear;
    this.rlCarat = rlCarat;
    this.rlCaratConned = rlCaratConned;
    this.rlCaratConning = rlCaratConning;
    this.rlHealthMan = rlHealthMan;
    this.rlHealthOne = rlHealthOne;
    this.rlHealthThree = rlHealthThree;
    this.rlHealthTwo = rlHealthTwo;
    this.rlHealthWm = rlHealthWm;
    this.rvPace = rvPace;
    this.tvHealthyHei = tvHealthyHei;
    this.tvHealthyHeight = tvHealthyHeight;
    this.tvHealthyMan = tvHealthyMan;
    this.tvHealthySex = tvHealthySex;
    this.tvHealthyTarget = tvHealthyTarget;
    this.tvHealthyWei = tvHealthyWei;
    this.tvWeight = tvWeight;
    this.tvYear = tvYear;
    this.viewFlipper = viewFlipper;
    this.viewHealthy = viewHealthy;
    this.viewHealthy1 = viewHealthy1;
    this.viewHealthy2 = viewHealthy2;
    this.viewHealthyTop = viewHealthyTop;
  }

  /**
   * Returns the same RelativeLayout that bind received. Every public field refers to a view inside
   * this tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the inflater has no parent to build LayoutParams from,
   * so the root's layout attributes get no parent-specific params.
   */
  @NonNull
  public static ActivityHealthyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true requires a non-null parent, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityHealthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true the inflater would return the parent
    // instead of the layout root, and bind needs the root. A non-null parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_healthy, parent, false);
    // When attachToParent is false, the root stays detached and the caller must add getRoot()
    // somewhere itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw here. If attachToParent was true, the root has already been
    // added to the parent by then and stays there.
    return bind(root);
  }

  /**
   * Works on any already-inflated activity_healthy tree. findViewById searches rootView and its
   * descendants, so if two views share an id, the first one the search reaches wins. The root must
   * be a RelativeLayout, but that cast happens only when the binding is built.
   */
  @NonNull
  public static ActivityHealthyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // missingId labels this block. A break jumps past the return to the throw below, and id still
    // holds the value assigned just before the lookup that failed. Labels and variables live in
    // separate namespaces in Java, so the String missingId declared later does not clash with this
    // label.
    missingId: {
      // Lookups run in field order, and that order decides which id gets reported. For example, if
      // both tv_year and view_healthy are absent, the tv_year lookup fails first, so only tv_year
      // appears in the message.
      id = R.id.btn_carat_connection;
      Button btnCaratConnection = rootView.findViewById(id);
      if (btnCaratConnection == null) {
        break missingId;
      }

      id = R.id.btn_heart_next1;
      Button btnHeartNext1 = rootView.findViewById(id);
      if (btnHeartNext1 == null) {
        break missingId;
      }

      id = R.id.btn_heart_next2;
      Button btnHeartNext2 = rootView.findViewById(id);
      if (btnHeartNext2 == null) {
        break missingId;
      }

      id = R.id.btn_heart_next3;
      Button btnHeartNext3 = rootView.findViewById(id);
      if (btnHeartNext3 == null) {
        break missingId;
      }

      id = R.id.hssv_height;
      HorizontalScaleScrollView hssvHeight = rootView.findViewById(id);
      if (hssvHeight == null) {
        break missingId;
      }

      id = R.id.hssv_weight;
      HorizontalScaleScrollView hssvWeight = rootView.findViewById(id);
      if (hssvWeight == null) {
        break missingId;
      }

      id = R.id.in_healthy_title;
      // Looked up as a plain View and converted on the next line. The nested bind call is reached
      // only after the null check, so it never receives null.
      View inHealthyTitle = rootView.findViewById(id);
      if (inHealthyTitle == null) {
        break missingId;
      }
      // This conversion runs before the remaining lookups. Any exception thrown by
      // ActivityHeadButtonBinding.bind therefore ends this method before iv_carat_lan1 or any
      // later id is checked.
      ActivityHeadButtonBinding binding_inHealthyTitle = ActivityHeadButtonBinding.bind(inHealthyTitle);

      id = R.id.iv_carat_lan1;
      ImageView ivCaratLan1 = rootView.findViewById(id);
      if (ivCaratLan1 == null) {
        break missingId;
      }

      id = R.id.iv_carat_lan2;
      ImageView ivCaratLan2 = rootView.findViewById(id);
      if (ivCaratLan2 == null) {
        break missingId;
      }

      id = R.id.iv_healthy_man;
      ImageView ivHealthyMan = rootView.findViewById(id);
      if (ivHealthyMan == null) {
        break missingId;
      }

      id = R.id.iv_healthy_wm;
      ImageView ivHealthyWm = rootView.findViewById(id);
      if (ivHealthyWm == null) {
        break missingId;
      }

      id = R.id.pv_day;
      RollView pvDay = rootView.findViewById(id);
      if (pvDay == null) {
        break missingId;
      }

      id = R.id.pv_year;
      RollView pvYear = rootView.findViewById(id);
      if (pvYear == null) {
        break missingId;
      }

      id = R.id.rl_carat;
      RelativeLayout rlCarat = rootView.findViewById(id);
      if (rlCarat == null) {
        break missingId;
      }

      id = R.id.rl_carat_conned;
      RelativeLayout rlCaratConned = rootView.findViewById(id);
      if (rlCaratConned == null) {
        break missingId;
      }

      id = R.id.rl_carat_conning;
      RelativeLayout rlCaratConning = rootView.findViewById(id);
      if (rlCaratConning == null) {
        break missingId;
      }

      id = R.id.rl_health_man;
      RelativeLayout rlHealthMan = rootView.findViewById(id);
      if (rlHealthMan == null) {
        break missingId;
      }

      id = R.id.rl_health_one;
      RelativeLayout rlHealthOne = rootView.findViewById(id);
      if (rlHealthOne == null) {
        break missingId;
      }

      id = R.id.rl_health_three;
      RelativeLayout rlHealthThree = rootView.findViewById(id);
      if (rlHealthThree == null) {
        break missingId;
      }

      id = R.id.rl_health_two;
      RelativeLayout rlHealthTwo = rootView.findViewById(id);
      if (rlHealthTwo == null) {
        break missingId;
      }

      id = R.id.rl_health_wm;
      RelativeLayout rlHealthWm = rootView.findViewById(id);
      if (rlHealthWm == null) {
        break missingId;
      }

      id = R.id.rv_pace;
      RollView rvPace = rootView.findViewById(id);
      if (rvPace == null) {
        break missingId;
      }

      id = R.id.tv_healthy_hei;
      TextView tvHealthyHei = rootView.findViewById(id);
      if (tvHealthyHei == null) {
        break missingId;
      }

      id = R.id.tv_healthy_height;
      TextView tvHealthyHeight = rootView.findViewById(id);
      if (tvHealthyHeight == null) {
        break missingId;
      }

      id = R.id.tv_healthy_man;
      TextView tvHealthyMan = rootView.findViewById(id);
      if (tvHealthyMan == null) {
        break missingId;
      }

      id = R.id.tv_healthy_sex;
      TextView tvHealthySex = rootView.findViewById(id);
      if (tvHealthySex == null) {
        break missingId;
      }

      id = R.id.tv_healthy_target;
      TextView tvHealthyTarget = rootView.findViewById(id);
      if (tvHealthyTarget == null) {
        break missingId;
      }

      id = R.id.tv_healthy_wei;
      TextView tvHealthyWei = rootView.findViewById(id);
      if (tvHealthyWei == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.view_healthy;
      View viewHealthy = rootView.findViewById(id);
      if (viewHealthy == null) {
        break missingId;
      }

      id = R.id.view_healthy1;
      View viewHealthy1 = rootView.findViewById(id);
      if (viewHealthy1 == null) {
        break missingId;
      }

      id = R.id.view_healthy2;
      View viewHealthy2 = rootView.findViewById(id);
      if (viewHealthy2 == null) {
        break missingId;
      }

      // Last check. Reaching the return below means every lookup above returned a view.
      id = R.id.view_healthy_top;
      View viewHealthyTop = rootView.findViewById(id);
      if (viewHealthyTop == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here. A root of another type therefore throws
      // ClassCastException instead of the missing-view message, and only after every child was
      // found.
      return new ActivityHealthyBinding((RelativeLayout) rootView, btnCaratConnection,
          btnHeartNext1, btnHeartNext2, btnHeartNext3, hssvHeight, hssvWeight,
          binding_inHealthyTitle, ivCaratLan1, ivCaratLan2, ivHealthyMan, ivHealthyWm, pvDay,
          pvYear, rlCarat, rlCaratConned, rlCaratConning, rlHealthMan, rlHealthOne, rlHealthThree,
          rlHealthTwo, rlHealthWm, rvPace, tvHealthyHei, tvHealthyHeight, tvHealthyMan,
          tvHealthySex, tvHealthyTarget, tvHealthyWei, tvWeight, tvYear, viewFlipper, viewHealthy,
          viewHealthy1, viewHealthy2, viewHealthyTop);
    }
    // getResourceName turns the numeric id into its full resource name, which ends in the entry,
    // for example id/tv_year, so the message points at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so its @NonNull result holds on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
