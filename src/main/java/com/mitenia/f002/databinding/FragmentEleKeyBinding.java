/*
 * Binds the views of the fragment_ele_key layout into one object with a typed final field for each
 * required child. inflate creates the tree and passes its root to bind. bind checks each id in a
 * fixed order and either returns a new binding or throws with the resource name of the first id
 * not found. Several ids, such as av_elc, box_num and tv_no_elc, are the same R.id constants that
 * FragmentEleCgProBinding searches. Each binding looks them up only inside its own inflated tree,
 * so the two layouts' views never mix.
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
 * An instance exists only after all 23 required children were found, so no field of it is ever
 * null.
 */
public final class FragmentEleKeyBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot, typed as FractionTranslateLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Each public field holds the exact view instance bind found under the root; reading a field
   * again never repeats the tree search.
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
  public final ImageView leftCodingDecodingType;

  @NonNull
  public final TextView leftElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView leftElectricityViewXs;

  @NonNull
  public final TextView leftLowDelayType;

  @NonNull
  public final TextView leftMusicTime;

  @NonNull
  public final LinearLayout llTwoFive;

  @NonNull
  public final LinearLayout rightBackViewXs;

  @NonNull
  public final ImageView rightBluetooth;

  @NonNull
  public final ImageView rightCodingDecodingType;

  @NonNull
  public final TextView rightElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView rightElectricityViewXs;

  @NonNull
  public final TextView rightLowDelayType;

  @NonNull
  public final TextView rightMusicTime;

  @NonNull
  public final TextView tvNoElc;

  /**
   * Only bind calls this constructor, after every view has passed its null check. Because several
   * parameters share TextView, ImageView or LinearLayout, the argument order in bind is the only
   * thing that ties each view to its field.
   */
  private FragmentEleKeyBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
      @NonNull LinearLayout backLinearLayoutXs, @NonNull TextView boxElectricityTextViewXs,
      @NonNull FIILElectricityView boxElectricityViewXs, @NonNull TextView boxNum,
      @NonNull LinearLayout boxViewXs, @NonNull LinearLayout leftBackViewXs,
      @NonNull ImageView leftBluetooth, @NonNull ImageView leftCodingDecodingType,
      @NonNull TextView leftElectricityTextViewXs, @NonNull FIILElectricityView leftElectricityViewXs,
      @NonNull TextView leftLowDelayType, @NonNull TextView leftMusicTime,
      @NonNull LinearLayout llTwoFive, @NonNull LinearLayout rightBackViewXs,
      @NonNull ImageView rightBluetooth, @NonNull ImageView rightCodingDecodingType,
      @NonNull TextView rightElectricityTextViewXs, @NonNull FIILElectricityView rightElectricityViewXs,
      @NonNull TextView rightLowDelayType, @NonNull TextView rightMusicTime,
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
    this.leftCodingDecodingType = leftCodingDecodingType;
    this.leftElectricityTextViewXs = leftElectricityTextViewXs;
    this.leftElectricityViewXs = leftElectricityViewXs;
    this.leftLowDelayType = leftLowDelayType;
    this.leftMusicTime = leftMusicTime;
    this.llTwoFive = llTwoFive;
    this.rightBackViewXs = rightBackViewXs;
    this.rightBluetooth = rightBluetooth;
    this.rightCodingDecodingType = rightCodingDecodingType;
    this.rightElectricityTextViewXs = rightElectricityTextViewXs;
    this.rightElectricityViewXs = rightElectricityViewXs;
    this.rightLowDelayType = rightLowDelayType;
    this.rightMusicTime = rightMusicTime;
    this.tvNoElc = tvNoElc;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    // Gives back the root view bind received, with the narrower type that the override allows in
    // place of View.
    return rootView;
  }

  @NonNull
  public static FragmentEleKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps no LayoutParams from the layout file until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEleKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; the parent only supplies LayoutParams for the root, and
    // attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_ele_key, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException from this call, so
      // that pair of arguments must not be used.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEleKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the exception.
    // Since id is updated before each search, it names exactly the lookup that broke out; for
    // example, if left_coding_decoding_type is absent, ids after it are not checked.
    missingId: {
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
      // Unlike the view set in FragmentEleCgProBinding, this layout must also contain
      // box_electricity_textView_xs; a layout without it fails here.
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

      id = R.id.left_coding_decoding_type;
      ImageView leftCodingDecodingType = rootView.findViewById(id);
      if (leftCodingDecodingType == null) {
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

      id = R.id.left_low_delay_type;
      TextView leftLowDelayType = rootView.findViewById(id);
      if (leftLowDelayType == null) {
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

      id = R.id.right_coding_decoding_type;
      ImageView rightCodingDecodingType = rootView.findViewById(id);
      if (rightCodingDecodingType == null) {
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

      id = R.id.right_low_delay_type;
      TextView rightLowDelayType = rootView.findViewById(id);
      if (rightLowDelayType == null) {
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

      // All 23 lookups succeeded to get here; if the root is not a FractionTranslateLayout, this
      // cast throws a ClassCastException instead of the missing-view exception.
      return new FragmentEleKeyBinding((FractionTranslateLayout) rootView, avElc, backFrameLayout,
          backLinearLayoutXs, boxElectricityTextViewXs, boxElectricityViewXs, boxNum, boxViewXs,
          leftBackViewXs, leftBluetooth, leftCodingDecodingType, leftElectricityTextViewXs,
          leftElectricityViewXs, leftLowDelayType, leftMusicTime, llTwoFive, rightBackViewXs,
          rightBluetooth, rightCodingDecodingType, rightElectricityTextViewXs,
          rightElectricityViewXs, rightLowDelayType, rightMusicTime, tvNoElc);
    }
    // The resource name gives the package, type and entry of the missing id, such as one ending in
    // id/tv_no_elc, which makes the failing layout element easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding; the caller gets the error at
    // once instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
