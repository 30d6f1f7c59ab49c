/*
 * Gives typed access to the views of the fragment_ele_cg layout. Either inflate overload builds
 * the tree and passes its root to bind. bind resolves 20 required views by id, stops at the first
 * one that is absent and reports it, and otherwise builds the binding through the private
 * constructor. Because that constructor is reachable only from bind, every public field is a
 * non-null reference into the tree the binding was made from, and none is reassigned after
 * construction.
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

public final class FragmentEleCgBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its concrete FractionTranslateLayout type.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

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
  public final TextView rightMusicTime;

  @NonNull
  public final TextView tvNoElc;

  /**
   * Only bind calls this, after confirming all 20 views exist. Arguments are stored in the order
   * they are passed, so when adding a view, the new parameter, its field assignment and its
   * argument in bind must line up; several neighbouring parameters share a type, so a mismatch
   * would still compile.
   */
  private FragmentEleCgBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
      @NonNull LinearLayout backLinearLayoutXs,
      @NonNull FIILElectricityView boxElectricityViewXs, @NonNull TextView boxNum,
      @NonNull LinearLayout boxViewXs, @NonNull LinearLayout leftBackViewXs,
      @NonNull ImageView leftBluetooth, @NonNull TextView leftConnectType,
      @NonNull TextView leftElectricityTextViewXs,
      @NonNull FIILElectricityView leftElectricityViewXs, @NonNull TextView leftMusicTime,
      @NonNull LinearLayout llTwoFive, @NonNull LinearLayout rightBackViewXs,
      @NonNull ImageView rightBluetooth, @NonNull TextView rightConnectType,
      @NonNull TextView rightElectricityTextViewXs,
      @NonNull FIILElectricityView rightElectricityViewXs, @NonNull TextView rightMusicTime,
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
    this.leftMusicTime = leftMusicTime;
    this.llTwoFive = llTwoFive;
    this.rightBackViewXs = rightBackViewXs;
    this.rightBluetooth = rightBluetooth;
    this.rightConnectType = rightConnectType;
    this.rightElectricityTextViewXs = rightElectricityTextViewXs;
    this.rightElectricityViewXs = rightElectricityViewXs;
    this.rightMusicTime = rightMusicTime;
    this.tvNoElc = tvNoElc;
  }

  /**
   * Gives back the root stored at construction, narrowed from View to FractionTranslateLayout.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentEleCgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent is required, because addView is called on it directly.
   */
  @NonNull
  public static FragmentEleCgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, while a
    // non-null parent still lets its layout parameters be used for that root.
    View root = inflater.inflate(R.layout.fragment_ele_cg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the 20 lookups sets id first, then checks the result for null and breaks out of the
   * labelled block on the first miss. Because the lookups run in a fixed order, when several views
   * are missing the one reported is the earliest: with both left_music_time and right_music_time
   * absent, the error names left_music_time. Views in the tree that are not looked up here are
   * ignored.
   */
  @NonNull
  public static FragmentEleCgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.av_elc;
      // A view with this id but of a different class triggers a ClassCastException at this
      // assignment instead of taking the missing-view path.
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

      // The cast to FractionTranslateLayout is the last requirement checked, so a tree whose root
      // is of another class fails here even after every lookup succeeded.
      return new FragmentEleCgBinding((FractionTranslateLayout) rootView, avElc, backFrameLayout,
          backLinearLayoutXs, boxElectricityViewXs, boxNum, boxViewXs, leftBackViewXs, leftBluetooth,
          leftConnectType, leftElectricityTextViewXs, leftElectricityViewXs, leftMusicTime,
          llTwoFive, rightBackViewXs, rightBluetooth, rightConnectType, rightElectricityTextViewXs,
          rightElectricityViewXs, rightMusicTime, tvNoElc);
    }
    // Converts the id of the failed lookup into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
