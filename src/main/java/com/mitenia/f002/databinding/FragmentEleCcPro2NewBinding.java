/*
 * Binds the views of the fragment_ele_cc_pro2_new layout to typed final fields, so callers skip
 * repeated findViewById calls and casts. Both inflate overloads inflate that layout and pass the
 * resulting root to bind. bind looks up thirty-five child views by resource id, casts each one to
 * its declared type and stops at the first one that is not found. Only when every lookup succeeds
 * does bind call the private constructor, so a returned binding holds a non-null reference in
 * every field. The layout's root must be a FractionTranslateLayout, and getRoot returns it to meet
 * the ViewBinding contract.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILCCPro2ElectricityView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * The class is final and its constructor is private, so instances come only from bind or from the
 * inflate overloads that call it. It holds no state beyond view references that are fixed at
 * construction.
 */
public final class FragmentEleCcPro2NewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. That method narrows the return type to
   * FractionTranslateLayout, so callers need no cast.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final ElcArcView avElc;

  @NonNull
  public final FrameLayout backFrameLayout;

  @NonNull
  public final ScrollView backScrollView;

  /**
   * The box, left and right groups each hold a TextView, a FIILCCPro2ElectricityView and a
   * LinearLayout, all with ids ending in _xs. The groups are parallel, so a type change in one
   * layout view must be matched in its field here and in its cast in bind.
   */
  @NonNull
  public final TextView boxElectricityTextViewXs;

  @NonNull
  public final FIILCCPro2ElectricityView boxElectricityViewXs;

  @NonNull
  public final TextView boxNum;

  @NonNull
  public final LinearLayout boxViewXs;

  /**
   * The coding/decoding, low-delay, maf and multi-device-connection entries each come as an
   * ImageView plus a TextView, looked up under ids ending in _imageV and _textV.
   */
  @NonNull
  public final ImageView codingDecodingTypeImageV;

  @NonNull
  public final TextView codingDecodingTypeTextV;

  @NonNull
  public final ImageView icon;

  /**
   * layoutLadc is a RelativeLayout, while the other ldac containers are a LinearLayout and a
   * FrameLayout. If any of these containers changes type in the layout, both its field type and
   * its cast in bind must change with it.
   */
  @NonNull
  public final RelativeLayout layoutLadc;

  @NonNull
  public final ImageView ldacImageV;

  @NonNull
  public final LinearLayout ldacLinearL;

  @NonNull
  public final FrameLayout ldacSwitchFrameLayout;

  @NonNull
  public final ImageView ldacSwitchImageV;

  @NonNull
  public final LinearLayout leftBackViewXs;

  @NonNull
  public final TextView leftElectricityTextViewXs;

  @NonNull
  public final FIILCCPro2ElectricityView leftElectricityViewXs;

  @NonNull
  public final ImageView leftHeadset;

  @NonNull
  public final TextView leftMusicTime;

  @NonNull
  public final LinearLayout llTwoFive;

  @NonNull
  public final ImageView lowDelayTypeImageV;

  @NonNull
  public final TextView lowDelayTypeTextV;

  @NonNull
  public final ImageView mafTypeImageV;

  @NonNull
  public final TextView mafTypeTextV;

  @NonNull
  public final ImageView multiDeviceConnectionImageV;

  @NonNull
  public final TextView multiDeviceConnectionTextV;

  @NonNull
  public final LinearLayout rightBackViewXs;

  @NonNull
  public final TextView rightElectricityTextViewXs;

  @NonNull
  public final FIILCCPro2ElectricityView rightElectricityViewXs;

  @NonNull
  public final ImageView rightHeadset;

  @NonNull
  public final TextView rightMusicTime;

  @NonNull
  public final TextView tvNoElc;

  @NonNull
  public final TextView unlockLdacDetailTextView;

  @NonNull
  public final TextView unlockTextView;

  /**
   * Does no checking of its own. It relies on bind having confirmed that every argument is
   * non-null and of the right type. The parameter order must match the argument order in bind's
   * single constructor call.
   */
  private FragmentEleCcPro2NewBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
      @NonNull ScrollView backScrollView, @NonNull TextView boxElectricityTextViewXs,
      @NonNull FIILCCPro2ElectricityView boxElectricityViewXs, @NonNull TextView boxNum,
      @NonNull LinearLayout boxViewXs, @NonNull ImageView codingDecodingTypeImageV,
      @NonNull TextView codingDecodingTypeTextV, @NonNull ImageView icon,
      @NonNull RelativeLayout layoutLadc, @NonNull ImageView ldacImageV,
      @NonNull LinearLayout ldacLinearL, @NonNull FrameLayout ldacSwitchFrameLayout,
      @NonNull ImageView ldacSwitchImageV, @NonNull LinearLayout leftBackViewXs,
      @NonNull TextView leftElectricityTextViewXs,
      @NonNull FIILCCPro2ElectricityView leftElectricityViewXs, @NonNull ImageView leftHeadset,
      @NonNull TextView leftMusicTime, @NonNull LinearLayout llTwoFive,
      @NonNull ImageView lowDelayTypeImageV, @NonNull TextView lowDelayTypeTextV,
      @NonNull ImageView mafTypeImageV, @NonNull TextView mafTypeTextV,
      @NonNull ImageView multiDeviceConnectionImageV,
      @NonNull TextView multiDeviceConnectionTextV, @NonNull LinearLayout rightBackViewXs,
      @NonNull TextView rightElectricityTextViewXs,
      @NonNull FIILCCPro2ElectricityView rightElectricityViewXs, @NonNull ImageView rightHeadset,
      @NonNull TextView rightMusicTime, @NonNull TextView tvNoElc,
      @NonNull TextView unlockLdacDetailTextView, @NonNull TextView unlockTextView) {
    // Plain field stores; their order has no effect, since no assignment reads another field.
    this.rootView = rootView;
    this.avElc = avElc;
    this.backFrameLayout = backFrameLayout;
    this.backScrollView = backScrollView;
    this.boxElectricityTextViewXs = boxElectricityTextViewXs;
    this.boxElectricityViewXs = boxElectricityViewXs;
    this.boxNum = boxNum;
    this.boxViewXs = boxViewXs;
    this.codingDecodingTypeImageV = codingDecodingTypeImageV;
    this.codingDecodingTypeTextV = codingDecodingTypeTextV;
    this.icon = icon;
    this.layoutLadc = layoutLadc;
    this.ldacImageV = ldacImageV;
    this.ldacLinearL = ldacLinearL;
    this.ldacSwitchFrameLayout = ldacSwitchFrameLayout;
    this.ldacSwitchImageV = ldacSwitchImageV;
    this.leftBackViewXs = leftBackViewXs;
    this.leftElectricityTextViewXs = leftElectricityTextViewXs;
    this.leftElectricityViewXs = leftElectricityViewXs;
    this.leftHeadset = leftHeadset;
    this.leftMusicTime = leftMusicTime;
    this.llTwoFive = llTwoFive;
    this.lowDelayTypeImageV = lowDelayTypeImageV;
    this.lowDelayTypeTextV = lowDelayTypeTextV;
    this.mafTypeImageV = mafTypeImageV;
    this.mafTypeTextV = mafTypeTextV;
    this.multiDeviceConnectionImageV = multiDeviceConnectionImageV;
    this.multiDeviceConnectionTextV = multiDeviceConnectionTextV;
    this.rightBackViewXs = rightBackViewXs;
    this.rightElectricityTextViewXs = rightElectricityTextViewXs;
    this.rightElectricityViewXs = rightElectricityViewXs;
    this.rightHeadset = rightHeadset;
    this.rightMusicTime = rightMusicTime;
    this.tvNoElc = tvNoElc;
    this.unlockLdacDetailTextView = unlockLdacDetailTextView;
    this.unlockTextView = unlockTextView;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEleCcPro2NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no parent to resolve the root's layout_
    // attributes against, and nothing is attached. The caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEleCcPro2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params generated by that parent. Passing false keeps
    // LayoutInflater from attaching the root, so inflate returns the layout's root itself rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_ele_cc_pro2_new, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, has the same result as inflating with attach set to true.
      // The difference is that root stays the layout's own root view.
      parent.addView(root);
    }
    // Any missing view makes bind throw. When attachToParent was true, the root has already been
    // added to parent by that point.
    return bind(root);
  }

  @NonNull
  public static FragmentEleCcPro2NewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block straight to the throw after it. Code
    // past the block runs only on failure, because success returns from inside the block.
    missingId: {
      // Lookups run in a fixed order, and id is overwritten before each one. After a break, id
      // holds the id of the first view that was not found, and later views are never looked up.
      id = R.id.av_elc;
      // The cast throws ClassCastException, not the NullPointerException below, when a view with
      // this id exists but is not an ElcArcView. The same holds for every typed lookup that
      // follows.
      ElcArcView avElc = (ElcArcView) rootView.findViewById(id);
      if (avElc == null) {
        break missingId;
      }

      id = R.id.back_frameLayout;
      FrameLayout backFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (backFrameLayout == null) {
        break missingId;
      }

      id = R.id.back_scrollView;
      ScrollView backScrollView = (ScrollView) rootView.findViewById(id);
      if (backScrollView == null) {
        break missingId;
      }

      id = R.id.box_electricity_textView_xs;
      TextView boxElectricityTextViewXs = (TextView) rootView.findViewById(id);
      if (boxElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.box_electricity_view_xs;
      // Needs a FIILCCPro2ElectricityView or a subclass of it; a plain View under this id fails
      // the cast. The left and right electricity lookups follow the same rule.
      FIILCCPro2ElectricityView boxElectricityViewXs = (FIILCCPro2ElectricityView) rootView.findViewById(id);
      if (boxElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.box_num;
      TextView boxNum = (TextView) rootView.findViewById(id);
      if (boxNum == null) {
        break missingId;
      }

      id = R.id.box_view_xs;
      LinearLayout boxViewXs = (LinearLayout) rootView.findViewById(id);
      if (boxViewXs == null) {
        break missingId;
      }

      id = R.id.coding_decoding_type_imageV;
      ImageView codingDecodingTypeImageV = (ImageView) rootView.findViewById(id);
      if (codingDecodingTypeImageV == null) {
        break missingId;
      }

      id = R.id.coding_decoding_type_textV;
      TextView codingDecodingTypeTextV = (TextView) rootView.findViewById(id);
      if (codingDecodingTypeTextV == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutLadc;
      RelativeLayout layoutLadc = (RelativeLayout) rootView.findViewById(id);
      if (layoutLadc == null) {
        break missingId;
      }

      id = R.id.ldac_imageV;
      ImageView ldacImageV = (ImageView) rootView.findViewById(id);
      if (ldacImageV == null) {
        break missingId;
      }

      id = R.id.ldac_linearL;
      LinearLayout ldacLinearL = (LinearLayout) rootView.findViewById(id);
      if (ldacLinearL == null) {
        break missingId;
      }

      id = R.id.ldac_switch_frameLayout;
      FrameLayout ldacSwitchFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (ldacSwitchFrameLayout == null) {
        break missingId;
      }

      id = R.id.ldac_switch_imageV;
      ImageView ldacSwitchImageV = (ImageView) rootView.findViewById(id);
      if (ldacSwitchImageV == null) {
        break missingId;
      }

      id = R.id.left_back_view_xs;
      LinearLayout leftBackViewXs = (LinearLayout) rootView.findViewById(id);
      if (leftBackViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_textView_xs;
      TextView leftElectricityTextViewXs = (TextView) rootView.findViewById(id);
      if (leftElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_view_xs;
      FIILCCPro2ElectricityView leftElectricityViewXs = (FIILCCPro2ElectricityView) rootView.findViewById(id);
      if (leftElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.left_headset;
      ImageView leftHeadset = (ImageView) rootView.findViewById(id);
      if (leftHeadset == null) {
        break missingId;
      }

      id = R.id.left_music_time;
      TextView leftMusicTime = (TextView) rootView.findViewById(id);
      if (leftMusicTime == null) {
        break missingId;
      }

      id = R.id.ll_two_five;
      LinearLayout llTwoFive = (LinearLayout) rootView.findViewById(id);
      if (llTwoFive == null) {
        break missingId;
      }

      id = R.id.low_delay_type_imageV;
      ImageView lowDelayTypeImageV = (ImageView) rootView.findViewById(id);
      if (lowDelayTypeImageV == null) {
        break missingId;
      }

      id = R.id.low_delay_type_textV;
      TextView lowDelayTypeTextV = (TextView) rootView.findViewById(id);
      if (lowDelayTypeTextV == null) {
        break missingId;
      }

      id = R.id.maf_type_imageV;
      ImageView mafTypeImageV = (ImageView) rootView.findViewById(id);
      if (mafTypeImageV == null) {
        break missingId;
      }

      id = R.id.maf_type_textV;
      TextView mafTypeTextV = (TextView) rootView.findViewById(id);
      if (mafTypeTextV == null) {
        break missingId;
      }

      id = R.id.multi_device_connection_imageV;
      ImageView multiDeviceConnectionImageV = (ImageView) rootView.findViewById(id);
      if (multiDeviceConnectionImageV == null) {
        break missingId;
      }

      id = R.id.multi_device_connection_textV;
      TextView multiDeviceConnectionTextV = (TextView) rootView.findViewById(id);
      if (multiDeviceConnectionTextV == null) {
        break missingId;
      }

      id = R.id.right_back_view_xs;
      LinearLayout rightBackViewXs = (LinearLayout) rootView.findViewById(id);
      if (rightBackViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_textView_xs;
      TextView rightElectricityTextViewXs = (TextView) rootView.findViewById(id);
      if (rightElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_view_xs;
      FIILCCPro2ElectricityView rightElectricityViewXs = (FIILCCPro2ElectricityView) rootView.findViewById(id);
      if (rightElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.right_headset;
      ImageView rightHeadset = (ImageView) rootView.findViewById(id);
      if (rightHeadset == null) {
        break missingId;
      }

      id = R.id.right_music_time;
      TextView rightMusicTime = (TextView) rootView.findViewById(id);
      if (rightMusicTime == null) {
        break missingId;
      }

      id = R.id.tv_no_elc;
      TextView tvNoElc = (TextView) rootView.findViewById(id);
      if (tvNoElc == null) {
        break missingId;
      }

      id = R.id.unlock_ldac_detail_textView;
      TextView unlockLdacDetailTextView = (TextView) rootView.findViewById(id);
      if (unlockLdacDetailTextView == null) {
        break missingId;
      }

      id = R.id.unlock_textView;
      TextView unlockTextView = (TextView) rootView.findViewById(id);
      if (unlockTextView == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups returned non-null. The cast of rootView still
      // throws ClassCastException if the root passed in is not a FractionTranslateLayout.
      return new FragmentEleCcPro2NewBinding((FractionTranslateLayout) rootView, avElc,
          backFrameLayout, backScrollView, boxElectricityTextViewXs, boxElectricityViewXs, boxNum,
          boxViewXs, codingDecodingTypeImageV, codingDecodingTypeTextV, icon, layoutLadc,
          ldacImageV, ldacLinearL, ldacSwitchFrameLayout, ldacSwitchImageV, leftBackViewXs,
          leftElectricityTextViewXs, leftElectricityViewXs, leftHeadset, leftMusicTime, llTwoFive,
          lowDelayTypeImageV, lowDelayTypeTextV, mafTypeImageV, mafTypeTextV,
          multiDeviceConnectionImageV, multiDeviceConnectionTextV, rightBackViewXs,
          rightElectricityTextViewXs, rightElectricityViewXs, rightHeadset, rightMusicTime, tvNoElc,
          unlockLdacDetailTextView, unlockTextView);
    }
    // The message carries the resource name, in package:type/entry form, of the id held at the
    // break. For example, if every view through right_headset is found except right_headset
    // itself, id equals R.id.right_headset and the message names it. A layout missing several
    // views reports only the earliest one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
