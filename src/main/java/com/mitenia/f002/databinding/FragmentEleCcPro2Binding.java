/*
 * Holds typed references to the views of the fragment_ele_cc_pro2 layout, so callers can reach
 * them without repeated id lookups. Either inflate overload builds the layout and hands its root
 * to bind, or bind is called directly on a root that is already inflated. bind resolves every id
 * with findViewById and only then calls the private constructor, so every field of an instance is
 * non-null. The root must be a FractionTranslateLayout, and getRoot returns it unchanged. All
 * fields are final and set once, so an instance never reflects views added or replaced after
 * binding.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements ViewBinding so generic code can call getRoot on it; the class is final and has a
 * single private constructor, so the static factories are the only way to obtain one.
 */
public final class FragmentEleCcPro2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as FractionTranslateLayout rather than
   * View so callers get that class's methods without a cast.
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
   * First of the box group (box_view_xs container, this text view and box_electricity_view_xs),
   * which mirrors the left and right groups below; bind looks up each of the three on its own, so
   * every one must exist.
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
   * The coding_decoding, low_delay, maf and multi_device_connection entries each pair an ImageView
   * with a TextView, and each half is a separate required id.
   */
  @NonNull
  public final ImageView codingDecodingTypeImageV;

  @NonNull
  public final TextView codingDecodingTypeTextV;

  @NonNull
  public final ImageView icon;

  /**
   * ldac_imageV, ldac_linearL and the two ldac_switch views are four separate ids; bind does not
   * check how they are nested, only that each id resolves somewhere under the root.
   */
  @NonNull
  public final ImageView ldacImageV;

  @NonNull
  public final LinearLayout ldacLinearL;

  @NonNull
  public final FrameLayout ldacSwitchFrameLayout;

  @NonNull
  public final ImageView ldacSwitchImageV;

  /**
   * Left counterpart of the box group: container, text view and FIILCCPro2ElectricityView, plus
   * the left_headset image and the left_music_time text.
   */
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

  /**
   * Right group, with the same shape as the left group and bound from the right_ prefixed ids.
   */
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

  /**
   * Required like every other view even if the layout keeps it hidden, since bind never looks at
   * visibility.
   */
  @NonNull
  public final TextView tvNoElc;

  @NonNull
  public final TextView unlockLdacDetailTextView;

  @NonNull
  public final TextView unlockTextView;

  /**
   * Takes the views in the same order bind looks them up; being private, it only ever receives
   * references already checked for null there. Adding a view therefore means a field, a parameter
   * here and a lookup in bind, all in matching positions.
   */
  private FragmentEleCcPro2Binding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
      @NonNull ScrollView backScrollView, @NonNull TextView boxElectricityTextViewXs,
      @NonNull FIILCCPro2ElectricityView boxElectricityViewXs, @NonNull TextView boxNum,
      @NonNull LinearLayout boxViewXs, @NonNull ImageView codingDecodingTypeImageV,
      @NonNull TextView codingDecodingTypeTextV, @NonNull ImageView icon,
      @NonNull ImageView ldacImageV, @NonNull LinearLayout ldacLinearL,
      @NonNull FrameLayout ldacSwitchFrameLayout, @NonNull ImageView ldacSwitchImageV,
      @NonNull LinearLayout leftBackViewXs, @NonNull TextView leftElectricityTextViewXs,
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
    // Plain field copies: no view is configured here, so text, visibility and listeners stay as
    // the layout set them.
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

  /**
   * Returns the object that was passed to bind, which is the top of the inflated tree and the view
   * whose descendants were searched.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent; the
   * caller must attach it and supply params itself.
   */
  @NonNull
  public static FragmentEleCcPro2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEleCcPro2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type, while attaching stays under this method's control; a null parent
    // leaves the root without such params.
    View root = inflater.inflate(R.layout.fragment_ele_cc_pro2, parent, false);
    // attachToParent true needs a real parent, because with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id still throws even though the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any View but casts it to FractionTranslateLayout only after every lookup succeeds, so
   * a root of another type throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static FragmentEleCcPro2Binding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // id is declared outside the labeled block so it still holds the failing id after a break; the
    // block ends in a return, so the code below runs only when some lookup came back null.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent, the one reported is the
      // earliest of them here.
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

      id = R.id.back_scrollView;
      ScrollView backScrollView = rootView.findViewById(id);
      if (backScrollView == null) {
        break missingId;
      }

      id = R.id.box_electricity_textView_xs;
      TextView boxElectricityTextViewXs = rootView.findViewById(id);
      if (boxElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.box_electricity_view_xs;
      FIILCCPro2ElectricityView boxElectricityViewXs = rootView.findViewById(id);
      if (boxElectricityViewXs == null) {
        break missingId;
      }

      // For example, if av_elc through box_electricity_view_xs resolve but box_num does not, id
      // stays R.id.box_num, the exception names that entry, and nothing after it is looked up.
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

      id = R.id.coding_decoding_type_imageV;
      ImageView codingDecodingTypeImageV = rootView.findViewById(id);
      if (codingDecodingTypeImageV == null) {
        break missingId;
      }

      id = R.id.coding_decoding_type_textV;
      TextView codingDecodingTypeTextV = rootView.findViewById(id);
      if (codingDecodingTypeTextV == null) {
        break missingId;
      }

      // findViewById also matches the root itself, searches all descendants and returns the first
      // match, so a duplicate id anywhere in the tree binds whichever view the search reaches
      // first.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ldac_imageV;
      ImageView ldacImageV = rootView.findViewById(id);
      if (ldacImageV == null) {
        break missingId;
      }

      id = R.id.ldac_linearL;
      LinearLayout ldacLinearL = rootView.findViewById(id);
      if (ldacLinearL == null) {
        break missingId;
      }

      id = R.id.ldac_switch_frameLayout;
      FrameLayout ldacSwitchFrameLayout = rootView.findViewById(id);
      if (ldacSwitchFrameLayout == null) {
        break missingId;
      }

      id = R.id.ldac_switch_imageV;
      ImageView ldacSwitchImageV = rootView.findViewById(id);
      if (ldacSwitchImageV == null) {
        break missingId;
      }

      id = R.id.left_back_view_xs;
      LinearLayout leftBackViewXs = rootView.findViewById(id);
      if (leftBackViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_textView_xs;
      TextView leftElectricityTextViewXs = rootView.findViewById(id);
      if (leftElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_view_xs;
      FIILCCPro2ElectricityView leftElectricityViewXs = rootView.findViewById(id);
      if (leftElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.left_headset;
      ImageView leftHeadset = rootView.findViewById(id);
      if (leftHeadset == null) {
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

      id = R.id.low_delay_type_imageV;
      ImageView lowDelayTypeImageV = rootView.findViewById(id);
      if (lowDelayTypeImageV == null) {
        break missingId;
      }

      id = R.id.low_delay_type_textV;
      TextView lowDelayTypeTextV = rootView.findViewById(id);
      if (lowDelayTypeTextV == null) {
        break missingId;
      }

      id = R.id.maf_type_imageV;
      ImageView mafTypeImageV = rootView.findViewById(id);
      if (mafTypeImageV == null) {
        break missingId;
      }

      id = R.id.maf_type_textV;
      TextView mafTypeTextV = rootView.findViewById(id);
      if (mafTypeTextV == null) {
        break missingId;
      }

      id = R.id.multi_device_connection_imageV;
      ImageView multiDeviceConnectionImageV = rootView.findViewById(id);
      if (multiDeviceConnectionImageV == null) {
        break missingId;
      }

      id = R.id.multi_device_connection_textV;
      TextView multiDeviceConnectionTextV = rootView.findViewById(id);
      if (multiDeviceConnectionTextV == null) {
        break missingId;
      }

      id = R.id.right_back_view_xs;
      LinearLayout rightBackViewXs = rootView.findViewById(id);
      if (rightBackViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_textView_xs;
      TextView rightElectricityTextViewXs = rootView.findViewById(id);
      if (rightElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_view_xs;
      FIILCCPro2ElectricityView rightElectricityViewXs = rootView.findViewById(id);
      if (rightElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.right_headset;
      ImageView rightHeadset = rootView.findViewById(id);
      if (rightHeadset == null) {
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

      id = R.id.unlock_ldac_detail_textView;
      TextView unlockLdacDetailTextView = rootView.findViewById(id);
      if (unlockLdacDetailTextView == null) {
        break missingId;
      }

      id = R.id.unlock_textView;
      TextView unlockTextView = rootView.findViewById(id);
      if (unlockTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; because many of them share a
      // type (TextView, ImageView, LinearLayout), swapping two would still compile but bind views
      // to the wrong fields.
      return new FragmentEleCcPro2Binding((FractionTranslateLayout) rootView, avElc, backFrameLayout,
          backScrollView, boxElectricityTextViewXs, boxElectricityViewXs, boxNum, boxViewXs,
          codingDecodingTypeImageV, codingDecodingTypeTextV, icon, ldacImageV, ldacLinearL,
          ldacSwitchFrameLayout, ldacSwitchImageV, leftBackViewXs, leftElectricityTextViewXs,
          leftElectricityViewXs, leftHeadset, leftMusicTime, llTwoFive, lowDelayTypeImageV,
          lowDelayTypeTextV, mafTypeImageV, mafTypeTextV, multiDeviceConnectionImageV,
          multiDeviceConnectionTextV, rightBackViewXs, rightElectricityTextViewXs,
          rightElectricityViewXs, rightHeadset, rightMusicTime, tvNoElc, unlockLdacDetailTextView,
          unlockTextView);
    }
    // getResourceName gives the full package:type/entry form; if id is not a resource known to
    // this view's Resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this as a NullPointerException whose message is the fixed prefix followed by the
    // resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
