/*
 * Binds the views of the fragment_ele_t2_pro layout to typed final fields, so callers reach each
 * child without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated view to bind, and both paths end in bind. bind looks up
 * all twenty-five child views by id in a fixed order, stops at the first one that is absent, and
 * otherwise casts the root to FractionTranslateLayout for getRoot. The constructor is private, so
 * bind is the only way to create an instance, and an instance holds nothing but these view
 * references.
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

/**
 * Each instance is tied to one inflated view tree; the references stay valid only as long as that
 * tree is in use, so a new binding is needed for each new inflation.
 */
public final class FragmentEleT2ProBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete
   * FractionTranslateLayout type rather than plain View.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Every public field below is non-null once bind returns, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final ElcArcView avElc;

  @NonNull
  public final FrameLayout backFrameLayout;

  @NonNull
  public final LinearLayout backLinearLayoutXs;

  @NonNull
  public final TextView boxElectricityTextViewXs;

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
  public final ImageView leftMafImageView;

  @NonNull
  public final TextView leftMafTypeTextView;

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
  public final ImageView rightMafImageView;

  @NonNull
  public final TextView rightMafTypeTextView;

  @NonNull
  public final TextView rightMusicTime;

  @NonNull
  public final TextView tvNoElc;

  /**
   * Only stores the references; all checking has already happened in bind, which is the sole
   * caller.
   */
  private FragmentEleT2ProBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
      @NonNull LinearLayout backLinearLayoutXs, @NonNull TextView boxElectricityTextViewXs,
      @NonNull FIILElectricityView boxElectricityViewXs, @NonNull TextView boxNum,
      @NonNull LinearLayout boxViewXs, @NonNull LinearLayout leftBackViewXs,
      @NonNull ImageView leftBluetooth, @NonNull TextView leftConnectType,
      @NonNull TextView leftElectricityTextViewXs, @NonNull FIILElectricityView leftElectricityViewXs,
      @NonNull ImageView leftMafImageView, @NonNull TextView leftMafTypeTextView,
      @NonNull TextView leftMusicTime, @NonNull LinearLayout llTwoFive,
      @NonNull LinearLayout rightBackViewXs, @NonNull ImageView rightBluetooth,
      @NonNull TextView rightConnectType, @NonNull TextView rightElectricityTextViewXs,
      @NonNull FIILElectricityView rightElectricityViewXs, @NonNull ImageView rightMafImageView,
      @NonNull TextView rightMafTypeTextView, @NonNull TextView rightMusicTime,
      @NonNull TextView tvNoElc) {
    this.rootView = rootView;
    this.avElc = avElc;
    this.backFrameLayout = backFrameLayout;
    this.backLinearLayoutXs = backLinearLayoutXs;
    this.boxElectricityTextViewXs = boxElectricityTextViewXs;
    this.boxElectricityViewXs = boxElectricityViewXs;
    this.boxNum = boxNum;
    this.boxViewXs = boxViewXs;
    this.leftBackViewXs = leftBackViewXs;
    this.leftBluetooth = leftBluetooth;
    this.leftConnectType = leftConnectType;
    this.leftElectricityTextViewXs = leftElectricityTextViewXs;
    this.leftElectricityViewXs = leftElectricityViewXs;
    this.leftMafImageView = leftMafImageView;
    this.leftMafTypeTextView = leftMafTypeTextView;
    this.leftMusicTime = leftMusicTime;
    this.llTwoFive = llTwoFive;
    this.rightBackViewXs = rightBackViewXs;
    this.rightBluetooth = rightBluetooth;
    this.rightConnectType = rightConnectType;
    this.rightElectricityTextViewXs = rightElectricityTextViewXs;
    this.rightElectricityViewXs = rightElectricityViewXs;
    this.rightMafImageView = rightMafImageView;
    this.rightMafTypeTextView = rightMafTypeTextView;
    this.rightMusicTime = rightMusicTime;
    this.tvNoElc = tvNoElc;
  }

  /**
   * Returns the same root that was passed to bind, so a fragment can hand it back as its content
   * view.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static FragmentEleT2ProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentEleT2ProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root instead
    // of the parent, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_ele_t2_pro, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same tree as attaching during inflation, while keeping
      // root pointed at the layout rather than the container.
      parent.addView(root);
    }
    // Lookups and the missing-view check are shared with callers that inflated the view
    // themselves.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_ele_t2_pro or a view with the same ids and a
   * FractionTranslateLayout root; findViewById searches the view and all its descendants, so the
   * ids may sit at any depth.
   */
  @NonNull
  public static FragmentEleT2ProBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id kept for the error message.
    int id;
    // Leaving this labelled block by break skips the constructor call and falls through to the
    // throw, with id still holding the last id tried.
    missingId: {
      // The order of lookups decides which id is reported: if av_elc is found but back_frameLayout
      // is not, the break after that second lookup leaves id equal to R.id.back_frameLayout and
      // none of the later views are searched.
      id = R.id.av_elc;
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

      id = R.id.box_electricity_textView_xs;
      TextView boxElectricityTextViewXs = rootView.findViewById(id);
      if (boxElectricityTextViewXs == null) {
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

      id = R.id.left_maf_imageView;
      ImageView leftMafImageView = rootView.findViewById(id);
      if (leftMafImageView == null) {
        break missingId;
      }

      id = R.id.left_maf_type_textView;
      TextView leftMafTypeTextView = rootView.findViewById(id);
      if (leftMafTypeTextView == null) {
        break missingId;
      }

      id = R.id.left_music_time;
      TextView leftMusicTime = rootView.findViewById(id);
      if (leftMusicTime == null) {
        break missingId;
      }

      // A view that only some layout variants contain would still be required here, because every
      // lookup in this block ends the bind when it returns null.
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

      id = R.id.right_maf_imageView;
      ImageView rightMafImageView = rootView.findViewById(id);
      if (rightMafImageView == null) {
        break missingId;
      }

      id = R.id.right_maf_type_textView;
      TextView rightMafTypeTextView = rootView.findViewById(id);
      if (rightMafTypeTextView == null) {
        break missingId;
      }

      id = R.id.right_music_time;
      TextView rightMusicTime = rootView.findViewById(id);
      if (rightMusicTime == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all twenty-five lookups succeeded.
      id = R.id.tv_no_elc;
      TextView tvNoElc = rootView.findViewById(id);
      if (tvNoElc == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, when the root is
      // some other view type even though every child was found.
      return new FragmentEleT2ProBinding((FractionTranslateLayout) rootView, avElc, backFrameLayout,
          backLinearLayoutXs, boxElectricityTextViewXs, boxElectricityViewXs, boxNum, boxViewXs,
          leftBackViewXs, leftBluetooth, leftConnectType, leftElectricityTextViewXs,
          leftElectricityViewXs, leftMafImageView, leftMafTypeTextView, leftMusicTime, llTwoFive,
          rightBackViewXs, rightBluetooth, rightConnectType, rightElectricityTextViewXs,
          rightElectricityViewXs, rightMafImageView, rightMafTypeTextView, rightMusicTime,
          tvNoElc);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message names the layout id rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as soon as the first missing view is met, so a layout lacking several
    // ids reports only the earliest one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
