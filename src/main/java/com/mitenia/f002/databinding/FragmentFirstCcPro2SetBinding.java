/*
 * Binds the views of the fragment_first_cc_pro2_set layout to typed final fields, so callers reach
 * each view without repeated lookups. Control enters through one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or directly through bind when a root view already
 * exists. bind resolves each id with findViewById, stops at the first lookup that yields null and
 * throws a NullPointerException naming that id. Only when every lookup succeeds does it call the
 * private constructor, which stores each view once. Afterward an instance holds no other state,
 * and getRoot returns the LinearLayout at the top of the hierarchy.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Immutable holder: every field is final and assigned only by the private constructor, and only
 * bind calls that constructor, so an instance exists only after each lookup has returned a
 * non-null view. Implementing ViewBinding requires getRoot, which lets generic code reach the root
 * without knowing the concrete type.
 */
public final class FragmentFirstCcPro2SetBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is kept private and typed as LinearLayout because bind
   * casts its argument to that type, and it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here on holds one view found under rootView by the matching R.id in
   * bind. The field name is the id turned from snake_case into camelCase; for example,
   * audio_exchange_imageView becomes audioExchangeImageView. This mapping makes it possible to
   * find the lookup for any field.
   */
  @NonNull
  public final ImageView audioExchangeImageView;

  @NonNull
  public final ImageView bluetoothConnectionImageView;

  @NonNull
  public final RelativeLayout bluetoothConnectionMode;

  @NonNull
  public final RelativeLayout ccLowLatency;

  @NonNull
  public final TextView ccLowLatencyDetailText;

  @NonNull
  public final ImageView customBtnArrowImageView;

  /**
   * The numbered custom fields come in pairs with a Breeze-suffixed twin of the same view type,
   * such as customCircle1 and customCircle1Breeze. Both members of a pair are looked up
   * separately, so the layout must contain both ids or bind fails.
   */
  @NonNull
  public final ImageView customCircle1;

  @NonNull
  public final ImageView customCircle1Breeze;

  @NonNull
  public final ImageView customCircle2;

  @NonNull
  public final ImageView customCircle2Breeze;

  @NonNull
  public final FrameLayout customCircle2BreezeFl;

  @NonNull
  public final FrameLayout customCircle2Fl;

  @NonNull
  public final ImageView customCircle3;

  @NonNull
  public final ImageView customCircle3Breeze;

  @NonNull
  public final FrameLayout customCircle3BreezeFl;

  @NonNull
  public final FrameLayout customCircle3Fl;

  @NonNull
  public final ImageView customIamgeV1;

  @NonNull
  public final ImageView customIamgeV1Breeze;

  @NonNull
  public final ImageView customIamgeV2;

  @NonNull
  public final ImageView customIamgeV2Breeze;

  @NonNull
  public final ImageView customIamgeV3;

  @NonNull
  public final ImageView customIamgeV3Breeze;

  @NonNull
  public final ImageView customKeysImageV;

  /**
   * customLeftEar and customRightEar are TextViews with no Breeze twin, as are customKeysImageV
   * and customBtnArrowImageView above, so only one id is required for each of them.
   */
  @NonNull
  public final TextView customLeftEar;

  @NonNull
  public final TextView customRightEar;

  @NonNull
  public final RelativeLayout customRl1;

  @NonNull
  public final RelativeLayout customRl1Breeze;

  @NonNull
  public final RelativeLayout customRl2;

  @NonNull
  public final RelativeLayout customRl2Breeze;

  @NonNull
  public final RelativeLayout customRl3;

  @NonNull
  public final RelativeLayout customRl3Breeze;

  @NonNull
  public final TextView customTv1;

  @NonNull
  public final TextView customTv1Breeze;

  @NonNull
  public final TextView customTv2;

  @NonNull
  public final TextView customTv2Breeze;

  @NonNull
  public final ImageView disconnectMutilImageView;

  @NonNull
  public final TextView disconnectTextView;

  @NonNull
  public final TextView exchangeTextView;

  @NonNull
  public final FrameLayout flCcNanoSmooth;

  @NonNull
  public final RelativeLayout fullOperation;

  /**
   * The only Button in this binding; every other field is an ImageView, a TextView or a layout
   * container.
   */
  @NonNull
  public final Button fullOperationClick;

  /**
   * Typed as ScrollView, not LinearLayout. The declared type must match the element class in the
   * layout, because bind assigns findViewById's generically typed result to a ScrollView local,
   * and a mismatch fails with ClassCastException at that assignment rather than with a null.
   */
  @NonNull
  public final ScrollView fullOperationDescriptionLineaLayout1;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final ImageView helpSleepArrowImageView;

  @NonNull
  public final TextView helpSleepDetailTextView;

  @NonNull
  public final ImageView helpSleepImageView;

  @NonNull
  public final RelativeLayout helpSleepRelativeLayou;

  @NonNull
  public final ImageView ivCcLowLatencyOutside;

  @NonNull
  public final ImageView ivCcNanoSmooth;

  @NonNull
  public final ImageView ivFullOperationOutside;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivMoresetFour;

  @NonNull
  public final TextView lowLatencyDetailTextView;

  @NonNull
  public final TextView lowLatencyTitleTextView;

  @NonNull
  public final TextView lowLatencyZhuTextView;

  /**
   * The movie image, linear layout and text fields form three numbered triples. Each member is
   * bound on its own, and nothing in this class links a numbered image to the text with the same
   * number.
   */
  @NonNull
  public final ImageView movieImageView1;

  @NonNull
  public final ImageView movieImageView2;

  @NonNull
  public final ImageView movieImageView3;

  @NonNull
  public final LinearLayout movieLinearLayout1;

  @NonNull
  public final LinearLayout movieLinearLayout2;

  @NonNull
  public final LinearLayout movieLinearLayout3;

  @NonNull
  public final TextView movieTextView1;

  @NonNull
  public final TextView movieTextView2;

  @NonNull
  public final TextView movieTextView3;

  @NonNull
  public final LinearLayout multiLinearLayout;

  @NonNull
  public final ImageView multiPairImageView;

  @NonNull
  public final TextView pairTextView;

  @NonNull
  public final RelativeLayout rlMoresetFive;

  @NonNull
  public final RelativeLayout rlMoresetFour;

  @NonNull
  public final ImageView siwtchImageView;

  @NonNull
  public final TextView smoothDetailText;

  /**
   * Only style_back ids 2, 6, 7 and 9 are bound here, each as a LinearLayout; any other style_back
   * view in the layout is simply not reachable through this binding.
   */
  @NonNull
  public final LinearLayout styleBack2;

  @NonNull
  public final LinearLayout styleBack6;

  @NonNull
  public final LinearLayout styleBack7;

  @NonNull
  public final LinearLayout styleBack9;

  @NonNull
  public final TextView tvMaf;

  @NonNull
  public final TextView tvMaf2;

  @NonNull
  public final TextView tvMoresetFour;

  @NonNull
  public final TextView tvUpdateName;

  @NonNull
  public final ImageView twoDeviceExchangeImageView;

  @NonNull
  public final RelativeLayout twoDeviceExchangeRelativeLayout;

  @NonNull
  public final TextView twoDeviceExchangeTextView;

  @NonNull
  public final RelativeLayout voice;

  @NonNull
  public final FrameLayout voiceFrameLayout;

  @NonNull
  public final ImageView voiceImageView;

  @NonNull
  public final ImageView wearCheckArrowImageView;

  @NonNull
  public final TextView wearCheckDetailTextView;

  @NonNull
  public final ImageView wearCheckImageView;

  @NonNull
  public final RelativeLayout wearCheckRelativeLayou;

  @NonNull
  public final TextView wearSwitchDetailText;

  @NonNull
  public final FrameLayout wearSwitchFrameLayout;

  @NonNull
  public final ImageView wearSwitchIconImageView;

  @NonNull
  public final ImageView wearSwitchImageView;

  /**
   * Last field. The constructor parameters and the argument list in bind end with it too, and all
   * three lists follow the same order. Adding a view therefore means adding a field, a constructor
   * parameter with its assignment, a lookup in bind, and an argument at the matching position.
   */
  @NonNull
  public final RelativeLayout wearSwitchRelativeLayout;

  /**
   * Private, so that bind, after checking each view, is the only way to create an instance.
   * Parameters are positional and many share a type, so swapping two ImageView or TextView
   * arguments still compiles but silently binds the wrong view to a field. The order here must
   * match the argument list built at the end of bind.
   */
  private FragmentFirstCcPro2SetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioExchangeImageView, @NonNull ImageView bluetoothConnectionImageView,
      @NonNull RelativeLayout bluetoothConnectionMode, @NonNull RelativeLayout ccLowLatency,
      @NonNull TextView ccLowLatencyDetailText, @NonNull ImageView customBtnArrowImageView,
      @NonNull ImageView customCircle1, @NonNull ImageView customCircle1Breeze,
      @NonNull ImageView customCircle2, @NonNull ImageView customCircle2Breeze,
      @NonNull FrameLayout customCircle2BreezeFl, @NonNull FrameLayout customCircle2Fl,
      @NonNull ImageView customCircle3, @NonNull ImageView customCircle3Breeze,
      @NonNull FrameLayout customCircle3BreezeFl, @NonNull FrameLayout customCircle3Fl,
      @NonNull ImageView customIamgeV1, @NonNull ImageView customIamgeV1Breeze,
      @NonNull ImageView customIamgeV2, @NonNull ImageView customIamgeV2Breeze,
      @NonNull ImageView customIamgeV3, @NonNull ImageView customIamgeV3Breeze,
      @NonNull ImageView customKeysImageV, @NonNull TextView customLeftEar,
      @NonNull TextView customRightEar, @NonNull RelativeLayout customRl1,
      @NonNull RelativeLayout customRl1Breeze, @NonNull RelativeLayout customRl2,
      @NonNull RelativeLayout customRl2Breeze, @NonNull RelativeLayout customRl3,
      @NonNull RelativeLayout customRl3Breeze, @NonNull TextView customTv1,
      @NonNull TextView customTv1Breeze, @NonNull TextView customTv2,
      @NonNull TextView customTv2Breeze, @NonNull ImageView disconnectMutilImageView,
      @NonNull TextView disconnectTextView, @NonNull TextView exchangeTextView,
      @NonNull FrameLayout flCcNanoSmooth, @NonNull RelativeLayout fullOperation,
      @NonNull Button fullOperationClick,
      @NonNull ScrollView fullOperationDescriptionLineaLayout1,
      @NonNull TextView fullOperationDetailText1, @NonNull ImageView helpSleepArrowImageView,
      @NonNull TextView helpSleepDetailTextView, @NonNull ImageView helpSleepImageView,
      @NonNull RelativeLayout helpSleepRelativeLayou, @NonNull ImageView ivCcLowLatencyOutside,
      @NonNull ImageView ivCcNanoSmooth, @NonNull ImageView ivFullOperationOutside,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
      @NonNull ImageView ivMoresetFour, @NonNull TextView lowLatencyDetailTextView,
      @NonNull TextView lowLatencyTitleTextView, @NonNull TextView lowLatencyZhuTextView,
      @NonNull ImageView movieImageView1, @NonNull ImageView movieImageView2,
      @NonNull ImageView movieImageView3, @NonNull LinearLayout movieLinearLayout1,
      @NonNull LinearLayout movieLinearLayout2, @NonNull LinearLayout movieLinearLayout3,
      @NonNull TextView movieTextView1, @NonNull TextView movieTextView2,
      @NonNull TextView movieTextView3, @NonNull LinearLayout multiLinearLayout,
      @NonNull ImageView multiPairImageView, @NonNull TextView pairTextView,
      @NonNull RelativeLayout rlMoresetFive, @NonNull RelativeLayout rlMoresetFour,
      @NonNull ImageView siwtchImageView, @NonNull TextView smoothDetailText,
      @NonNull LinearLayout styleBack2, @NonNull LinearLayout styleBack6,
      @NonNull LinearLayout styleBack7, @NonNull LinearLayout styleBack9, @NonNull TextView tvMaf,
      @NonNull TextView tvMaf2, @NonNull TextView tvMoresetFour, @NonNull TextView tvUpdateName,
      @NonNull ImageView twoDeviceExchangeImageView,
      @NonNull RelativeLayout twoDeviceExchangeRelativeLayout,
      @NonNull TextView twoDeviceExchangeTextView, @NonNull RelativeLayout voice,
      @NonNull FrameLayout voiceFrameLayout, @NonNull ImageView voiceImageView,
      @NonNull ImageView wearCheckArrowImageView, @NonNull TextView wearCheckDetailTextView,
      @NonNull ImageView wearCheckImageView, @NonNull RelativeLayout wearCheckRelativeLayou,
      @NonNull TextView wearSwitchDetailText, @NonNull FrameLayout wearSwitchFrameLayout,
      @NonNull ImageView wearSwitchIconImageView, @NonNull ImageView wearSwitchImageView,
      @NonNull RelativeLayout wearSwitchRelativeLayout) {
    // Plain reference assignments with no copying or checks. The non-null guarantee comes entirely
    // from the lookups in bind, which return early before reaching the constructor whenever a view
    // is absent.
    this.rootView = rootView;
    this.audioExchangeImageView = audioExchangeImageView;
    this.bluetoothConnectionImageView = bluetoothConnectionImageView;
    this.bluetoothConnectionMode = bluetoothConnectionMode;
    this.ccLowLatency = ccLowLatency;
    this.ccLowLatencyDetailText = ccLowLatencyDetailText;
    this.customBtnArrowImageView = customBtnArrowImageView;
    this.customCircle1 = customCircle1;
    this.customCircle1Breeze = customCircle1Breeze;
    this.customCircle2 = customCircle2;
    this.customCircle2Breeze = customCircle2Breeze;
    this.customCircle2BreezeFl = customCircle2BreezeFl;
    this.customCircle2Fl = customCircle2Fl;
    this.customCircle3 = customCircle3;
    this.customCircle3Breeze = customCircle3Breeze;
    this.customCircle3BreezeFl = customCircle3BreezeFl;
    this.customCircle3Fl = customCircle3Fl;
    this.customIamgeV1 = customIamgeV1;
    this.customIamgeV1Breeze = customIamgeV1Breeze;
    this.customIamgeV2 = customIamgeV2;
    this.customIamgeV2Breeze = customIamgeV2Breeze;
    this.customIamgeV3 = customIamgeV3;
    this.customIamgeV3Breeze = customIamgeV3Breeze;
    this.customKeysImageV = customKeysImageV;
    this.customLeftEar = customLeftEar;
    this.customRightEar = customRightEar;
    this.customRl1 = customRl1;
    this.customRl1Breeze = customRl1Breeze;
    this.customRl2 = customRl2;
    this.customRl2Breeze = customRl2Breeze;
    this.customRl3 = customRl3;
    this.customRl3Breeze = customRl3Breeze;
    this.customTv1 = customTv1;
    this.customTv1Breeze = customTv1Breeze;
    this.customTv2 = customTv2;
    this.customTv2Breeze = customTv2Breeze;
    this.disconnectMutilImageView = disconnectMutilImageView;
    this.disconnectTextView = disconnectTextView;
    this.exchangeTextView = exchangeTextView;
    this.flCcNanoSmooth = flCcNanoSmooth;
    this.fullOperation = fullOperation;
    this.fullOperationClick = fullOperationClick;
    this.fullOperationDescriptionLineaLayout1 = fullOperationDescriptionLineaLayout1;
    this.fullOperationDetailText1 = fullOperationDetailText1;
    this.helpSleepArrowImageView = helpSleepArrowImageView;
    this.helpSleepDetailTextView = helpSleepDetailTextView;
    this.helpSleepImageView = helpSleepImageView;
    this.helpSleepRelativeLayou = helpSleepRelativeLayou;
    this.ivCcLowLatencyOutside = ivCcLowLatencyOutside;
    this.ivCcNanoSmooth = ivCcNanoSmooth;
    this.ivFullOperationOutside = ivFullOperationOutside;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivMoresetFour = ivMoresetFour;
    this.lowLatencyDetailTextView = lowLatencyDetailTextView;
    this.lowLatencyTitleTextView = lowLatencyTitleTextView;
    this.lowLatencyZhuTextView = lowLatencyZhuTextView;
    this.movieImageView1 = movieImageView1;
    this.movieImageView2 = movieImageView2;
    this.movieImageView3 = movieImageView3;
    this.movieLinearLayout1 = movieLinearLayout1;
    this.movieLinearLayout2 = movieLinearLayout2;
    this.movieLinearLayout3 = movieLinearLayout3;
    this.movieTextView1 = movieTextView1;
    this.movieTextView2 = movieTextView2;
    this.movieTextView3 = movieTextView3;
    this.multiLinearLayout = multiLinearLayout;
    this.multiPairImageView = multiPairImageView;
    this.pairTextView = pairTextView;
    this.rlMoresetFive = rlMoresetFive;
    this.rlMoresetFour = rlMoresetFour;
    this.siwtchImageView = siwtchImageView;
    this.smoothDetailText = smoothDetailText;
    this.styleBack2 = styleBack2;
    this.styleBack6 = styleBack6;
    this.styleBack7 = styleBack7;
    this.styleBack9 = styleBack9;
    this.tvMaf = tvMaf;
    this.tvMaf2 = tvMaf2;
    this.tvMoresetFour = tvMoresetFour;
    this.tvUpdateName = tvUpdateName;
    this.twoDeviceExchangeImageView = twoDeviceExchangeImageView;
    this.twoDeviceExchangeRelativeLayout = twoDeviceExchangeRelativeLayout;
    this.twoDeviceExchangeTextView = twoDeviceExchangeTextView;
    this.voice = voice;
    this.voiceFrameLayout = voiceFrameLayout;
    this.voiceImageView = voiceImageView;
    this.wearCheckArrowImageView = wearCheckArrowImageView;
    this.wearCheckDetailTextView = wearCheckDetailTextView;
    this.wearCheckImageView = wearCheckImageView;
    this.wearCheckRelativeLayou = wearCheckRelativeLayou;
    this.wearSwitchDetailText = wearSwitchDetailText;
    this.wearSwitchFrameLayout = wearSwitchFrameLayout;
    this.wearSwitchIconImageView = wearSwitchIconImageView;
    this.wearSwitchImageView = wearSwitchImageView;
    this.wearSwitchRelativeLayout = wearSwitchRelativeLayout;
  }

  /**
   * Returns the same LinearLayout on every call. When the instance comes from either inflate
   * overload, this is the freshly inflated view itself and not the parent it may have been added
   * to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent, LayoutInflater has no
   * container to build layout params from, so layout_ attributes on the root element are not
   * turned into LayoutParams until the caller adds the root somewhere.
   */
  @NonNull
  public static FragmentFirstCcPro2SetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the three-argument overload from reaching addView, which would otherwise
    // dereference the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true addView is called on
   * parent directly.
   */
  @NonNull
  public static FragmentFirstCcPro2SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, because LayoutInflater
    // returns the parent rather than the inflated view when it attaches. Passing parent still lets
    // it generate LayoutParams suited to that container, and the manual addView below keeps root
    // pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_first_cc_pro2_set, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs. bind searches only root and its descendants, so
      // adding root to parent first does not change which views it finds.
      parent.addView(root);
    }
    // A missing view surfaces here as the NullPointerException thrown by bind. When attachToParent
    // was true, root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, such as a fragment's existing view. The argument
   * must be a LinearLayout, since the constructor call casts it, and each required id must appear
   * in its subtree. The result keeps references to those views and never queries the hierarchy
   * again.
   */
  @NonNull
  public static FragmentFirstCcPro2SetBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one leaves the block and is reported by name.
    int id;
    // id is declared outside this labeled block so that it outlives the block and still holds a
    // value after a break. break missingId skips the return and falls through to the error path
    // below. The label and the String declared after the block share a name without clashing,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds exactly the id whose lookup
      // failed. For example, if only custom_circle2 is absent, the checks from
      // audio_exchange_imageView through custom_circle1_breeze pass, id is R.id.custom_circle2 at
      // the break, and the exception names that resource.
      id = R.id.audio_exchange_imageView;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id. Its generic return type is inferred from the local's declared type, so no explicit
      // cast appears.
      ImageView audioExchangeImageView = rootView.findViewById(id);
      // Each check below repeats this pattern: assign id, look it up, break on null. Any statement
      // added between a lookup and the return must not reassign id, or the error would name the
      // wrong view.
      if (audioExchangeImageView == null) {
        break missingId;
      }

      id = R.id.bluetooth_connection_imageView;
      ImageView bluetoothConnectionImageView = rootView.findViewById(id);
      if (bluetoothConnectionImageView == null) {
        break missingId;
      }

      id = R.id.bluetooth_connection_mode;
      RelativeLayout bluetoothConnectionMode = rootView.findViewById(id);
      if (bluetoothConnectionMode == null) {
        break missingId;
      }

      id = R.id.cc_low_latency;
      RelativeLayout ccLowLatency = rootView.findViewById(id);
      if (ccLowLatency == null) {
        break missingId;
      }

      id = R.id.cc_low_latency_detailText;
      TextView ccLowLatencyDetailText = rootView.findViewById(id);
      if (ccLowLatencyDetailText == null) {
        break missingId;
      }

      id = R.id.custom_btn_arrow_imageView;
      ImageView customBtnArrowImageView = rootView.findViewById(id);
      if (customBtnArrowImageView == null) {
        break missingId;
      }

      id = R.id.custom_circle1;
      ImageView customCircle1 = rootView.findViewById(id);
      if (customCircle1 == null) {
        break missingId;
      }

      id = R.id.custom_circle1_breeze;
      ImageView customCircle1Breeze = rootView.findViewById(id);
      if (customCircle1Breeze == null) {
        break missingId;
      }

      id = R.id.custom_circle2;
      ImageView customCircle2 = rootView.findViewById(id);
      if (customCircle2 == null) {
        break missingId;
      }

      id = R.id.custom_circle2_breeze;
      ImageView customCircle2Breeze = rootView.findViewById(id);
      if (customCircle2Breeze == null) {
        break missingId;
      }

      // custom_circle2_breeze_fl is checked before custom_circle2_fl because the lookups follow
      // the constructor's parameter order. That order also decides which id is reported when
      // several are absent, since only the earliest one in this sequence gets named.
      id = R.id.custom_circle2_breeze_fl;
      FrameLayout customCircle2BreezeFl = rootView.findViewById(id);
      if (customCircle2BreezeFl == null) {
        break missingId;
      }

      id = R.id.custom_circle2_fl;
      FrameLayout customCircle2Fl = rootView.findViewById(id);
      if (customCircle2Fl == null) {
        break missingId;
      }

      id = R.id.custom_circle3;
      ImageView customCircle3 = rootView.findViewById(id);
      if (customCircle3 == null) {
        break missingId;
      }

      id = R.id.custom_circle3_breeze;
      ImageView customCircle3Breeze = rootView.findViewById(id);
      if (customCircle3Breeze == null) {
        break missingId;
      }

      id = R.id.custom_circle3_breeze_fl;
      FrameLayout customCircle3BreezeFl = rootView.findViewById(id);
      if (customCircle3BreezeFl == null) {
        break missingId;
      }

      id = R.id.custom_circle3_fl;
      FrameLayout customCircle3Fl = rootView.findViewById(id);
      if (customCircle3Fl == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV1;
      ImageView customIamgeV1 = rootView.findViewById(id);
      if (customIamgeV1 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV1_breeze;
      ImageView customIamgeV1Breeze = rootView.findViewById(id);
      if (customIamgeV1Breeze == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV2;
      ImageView customIamgeV2 = rootView.findViewById(id);
      if (customIamgeV2 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV2_breeze;
      ImageView customIamgeV2Breeze = rootView.findViewById(id);
      if (customIamgeV2Breeze == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV3;
      ImageView customIamgeV3 = rootView.findViewById(id);
      if (customIamgeV3 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV3_breeze;
      ImageView customIamgeV3Breeze = rootView.findViewById(id);
      if (customIamgeV3Breeze == null) {
        break missingId;
      }

      id = R.id.custom_keys_imageV;
      ImageView customKeysImageV = rootView.findViewById(id);
      if (customKeysImageV == null) {
        break missingId;
      }

      id = R.id.custom_left_ear;
      TextView customLeftEar = rootView.findViewById(id);
      if (customLeftEar == null) {
        break missingId;
      }

      id = R.id.custom_right_ear;
      TextView customRightEar = rootView.findViewById(id);
      if (customRightEar == null) {
        break missingId;
      }

      id = R.id.custom_rl1;
      RelativeLayout customRl1 = rootView.findViewById(id);
      if (customRl1 == null) {
        break missingId;
      }

      id = R.id.custom_rl1_breeze;
      RelativeLayout customRl1Breeze = rootView.findViewById(id);
      if (customRl1Breeze == null) {
        break missingId;
      }

      id = R.id.custom_rl2;
      RelativeLayout customRl2 = rootView.findViewById(id);
      if (customRl2 == null) {
        break missingId;
      }

      id = R.id.custom_rl2_breeze;
      RelativeLayout customRl2Breeze = rootView.findViewById(id);
      if (customRl2Breeze == null) {
        break missingId;
      }

      id = R.id.custom_rl3;
      RelativeLayout customRl3 = rootView.findViewById(id);
      if (customRl3 == null) {
        break missingId;
      }

      id = R.id.custom_rl3_breeze;
      RelativeLayout customRl3Breeze = rootView.findViewById(id);
      if (customRl3Breeze == null) {
        break missingId;
      }

      id = R.id.custom_tv1;
      TextView customTv1 = rootView.findViewById(id);
      if (customTv1 == null) {
        break missingId;
      }

      id = R.id.custom_tv1_breeze;
      TextView customTv1Breeze = rootView.findViewById(id);
      if (customTv1Breeze == null) {
        break missingId;
      }

      id = R.id.custom_tv2;
      TextView customTv2 = rootView.findViewById(id);
      if (customTv2 == null) {
        break missingId;
      }

      id = R.id.custom_tv2_breeze;
      TextView customTv2Breeze = rootView.findViewById(id);
      if (customTv2Breeze == null) {
        break missingId;
      }

      id = R.id.disconnect_mutil_imageView;
      ImageView disconnectMutilImageView = rootView.findViewById(id);
      if (disconnectMutilImageView == null) {
        break missingId;
      }

      id = R.id.disconnect_textView;
      TextView disconnectTextView = rootView.findViewById(id);
      if (disconnectTextView == null) {
        break missingId;
      }

      id = R.id.exchange_textView;
      TextView exchangeTextView = rootView.findViewById(id);
      if (exchangeTextView == null) {
        break missingId;
      }

      id = R.id.fl_cc_nano_smooth;
      FrameLayout flCcNanoSmooth = rootView.findViewById(id);
      if (flCcNanoSmooth == null) {
        break missingId;
      }

      id = R.id.full_operation;
      RelativeLayout fullOperation = rootView.findViewById(id);
      if (fullOperation == null) {
        break missingId;
      }

      // If the layout declares a widget that is not assignable to Button under
      // full_operation_click, findViewById does not return null; instead the assignment throws
      // ClassCastException, which bypasses the missingId path entirely.
      id = R.id.full_operation_click;
      Button fullOperationClick = rootView.findViewById(id);
      if (fullOperationClick == null) {
        break missingId;
      }

      id = R.id.full_operation_description_lineaLayout1;
      ScrollView fullOperationDescriptionLineaLayout1 = rootView.findViewById(id);
      if (fullOperationDescriptionLineaLayout1 == null) {
        break missingId;
      }

      id = R.id.full_operation_detailText1;
      TextView fullOperationDetailText1 = rootView.findViewById(id);
      if (fullOperationDetailText1 == null) {
        break missingId;
      }

      id = R.id.help_sleep_arrow_imageView;
      ImageView helpSleepArrowImageView = rootView.findViewById(id);
      if (helpSleepArrowImageView == null) {
        break missingId;
      }

      id = R.id.help_sleep_detail_textView;
      TextView helpSleepDetailTextView = rootView.findViewById(id);
      if (helpSleepDetailTextView == null) {
        break missingId;
      }

      id = R.id.help_sleep_imageView;
      ImageView helpSleepImageView = rootView.findViewById(id);
      if (helpSleepImageView == null) {
        break missingId;
      }

      id = R.id.help_sleep_relativeLayou;
      RelativeLayout helpSleepRelativeLayou = rootView.findViewById(id);
      if (helpSleepRelativeLayou == null) {
        break missingId;
      }

      id = R.id.iv_cc_low_latency_outside;
      ImageView ivCcLowLatencyOutside = rootView.findViewById(id);
      if (ivCcLowLatencyOutside == null) {
        break missingId;
      }

      id = R.id.iv_cc_nano_smooth;
      ImageView ivCcNanoSmooth = rootView.findViewById(id);
      if (ivCcNanoSmooth == null) {
        break missingId;
      }

      id = R.id.iv_full_operation_outside;
      ImageView ivFullOperationOutside = rootView.findViewById(id);
      if (ivFullOperationOutside == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five;
      ImageView ivMoresetFive = rootView.findViewById(id);
      if (ivMoresetFive == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five_arrow;
      ImageView ivMoresetFiveArrow = rootView.findViewById(id);
      if (ivMoresetFiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_moreset_four;
      ImageView ivMoresetFour = rootView.findViewById(id);
      if (ivMoresetFour == null) {
        break missingId;
      }

      id = R.id.low_latency_detail_textView;
      TextView lowLatencyDetailTextView = rootView.findViewById(id);
      if (lowLatencyDetailTextView == null) {
        break missingId;
      }

      id = R.id.low_latency_title_textView;
      TextView lowLatencyTitleTextView = rootView.findViewById(id);
      if (lowLatencyTitleTextView == null) {
        break missingId;
      }

      id = R.id.low_latency_zhu_textView;
      TextView lowLatencyZhuTextView = rootView.findViewById(id);
      if (lowLatencyZhuTextView == null) {
        break missingId;
      }

      id = R.id.movie_imageView1;
      ImageView movieImageView1 = rootView.findViewById(id);
      if (movieImageView1 == null) {
        break missingId;
      }

      id = R.id.movie_imageView2;
      ImageView movieImageView2 = rootView.findViewById(id);
      if (movieImageView2 == null) {
        break missingId;
      }

      id = R.id.movie_imageView3;
      ImageView movieImageView3 = rootView.findViewById(id);
      if (movieImageView3 == null) {
        break missingId;
      }

      id = R.id.movie_linearLayout1;
      LinearLayout movieLinearLayout1 = rootView.findViewById(id);
      if (movieLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.movie_linearLayout2;
      LinearLayout movieLinearLayout2 = rootView.findViewById(id);
      if (movieLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.movie_linearLayout3;
      LinearLayout movieLinearLayout3 = rootView.findViewById(id);
      if (movieLinearLayout3 == null) {
        break missingId;
      }

      id = R.id.movie_textView1;
      TextView movieTextView1 = rootView.findViewById(id);
      if (movieTextView1 == null) {
        break missingId;
      }

      id = R.id.movie_textView2;
      TextView movieTextView2 = rootView.findViewById(id);
      if (movieTextView2 == null) {
        break missingId;
      }

      id = R.id.movie_textView3;
      TextView movieTextView3 = rootView.findViewById(id);
      if (movieTextView3 == null) {
        break missingId;
      }

      id = R.id.multi_linearLayout;
      LinearLayout multiLinearLayout = rootView.findViewById(id);
      if (multiLinearLayout == null) {
        break missingId;
      }

      id = R.id.multi_pair_imageView;
      ImageView multiPairImageView = rootView.findViewById(id);
      if (multiPairImageView == null) {
        break missingId;
      }

      id = R.id.pair_textView;
      TextView pairTextView = rootView.findViewById(id);
      if (pairTextView == null) {
        break missingId;
      }

      id = R.id.rl_moreset_five;
      RelativeLayout rlMoresetFive = rootView.findViewById(id);
      if (rlMoresetFive == null) {
        break missingId;
      }

      id = R.id.rl_moreset_four;
      RelativeLayout rlMoresetFour = rootView.findViewById(id);
      if (rlMoresetFour == null) {
        break missingId;
      }

      id = R.id.siwtch_imageView;
      ImageView siwtchImageView = rootView.findViewById(id);
      if (siwtchImageView == null) {
        break missingId;
      }

      id = R.id.smooth_detailText;
      TextView smoothDetailText = rootView.findViewById(id);
      if (smoothDetailText == null) {
        break missingId;
      }

      id = R.id.style_back2;
      LinearLayout styleBack2 = rootView.findViewById(id);
      if (styleBack2 == null) {
        break missingId;
      }

      id = R.id.style_back6;
      LinearLayout styleBack6 = rootView.findViewById(id);
      if (styleBack6 == null) {
        break missingId;
      }

      id = R.id.style_back7;
      LinearLayout styleBack7 = rootView.findViewById(id);
      if (styleBack7 == null) {
        break missingId;
      }

      id = R.id.style_back9;
      LinearLayout styleBack9 = rootView.findViewById(id);
      if (styleBack9 == null) {
        break missingId;
      }

      id = R.id.tv_maf;
      TextView tvMaf = rootView.findViewById(id);
      if (tvMaf == null) {
        break missingId;
      }

      id = R.id.tv_maf2;
      TextView tvMaf2 = rootView.findViewById(id);
      if (tvMaf2 == null) {
        break missingId;
      }

      id = R.id.tv_moreset_four;
      TextView tvMoresetFour = rootView.findViewById(id);
      if (tvMoresetFour == null) {
        break missingId;
      }

      id = R.id.tv_update_name;
      TextView tvUpdateName = rootView.findViewById(id);
      if (tvUpdateName == null) {
        break missingId;
      }

      id = R.id.two_device_exchange_imageView;
      ImageView twoDeviceExchangeImageView = rootView.findViewById(id);
      if (twoDeviceExchangeImageView == null) {
        break missingId;
      }

      id = R.id.two_device_exchange_relativeLayout;
      RelativeLayout twoDeviceExchangeRelativeLayout = rootView.findViewById(id);
      if (twoDeviceExchangeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.two_device_exchange_textView;
      TextView twoDeviceExchangeTextView = rootView.findViewById(id);
      if (twoDeviceExchangeTextView == null) {
        break missingId;
      }

      id = R.id.voice;
      RelativeLayout voice = rootView.findViewById(id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_frameLayout;
      FrameLayout voiceFrameLayout = rootView.findViewById(id);
      if (voiceFrameLayout == null) {
        break missingId;
      }

      id = R.id.voice_imageView;
      ImageView voiceImageView = rootView.findViewById(id);
      if (voiceImageView == null) {
        break missingId;
      }

      id = R.id.wear_check_arrow_imageView;
      ImageView wearCheckArrowImageView = rootView.findViewById(id);
      if (wearCheckArrowImageView == null) {
        break missingId;
      }

      id = R.id.wear_check_detail_textView;
      TextView wearCheckDetailTextView = rootView.findViewById(id);
      if (wearCheckDetailTextView == null) {
        break missingId;
      }

      id = R.id.wear_check_imageView;
      ImageView wearCheckImageView = rootView.findViewById(id);
      if (wearCheckImageView == null) {
        break missingId;
      }

      id = R.id.wear_check_relativeLayou;
      RelativeLayout wearCheckRelativeLayou = rootView.findViewById(id);
      if (wearCheckRelativeLayou == null) {
        break missingId;
      }

      id = R.id.wear_switch_detailText;
      TextView wearSwitchDetailText = rootView.findViewById(id);
      if (wearSwitchDetailText == null) {
        break missingId;
      }

      id = R.id.wear_switch_frameLayout;
      FrameLayout wearSwitchFrameLayout = rootView.findViewById(id);
      if (wearSwitchFrameLayout == null) {
        break missingId;
      }

      id = R.id.wear_switch_icon_imageView;
      ImageView wearSwitchIconImageView = rootView.findViewById(id);
      if (wearSwitchIconImageView == null) {
        break missingId;
      }

      id = R.id.wear_switch_imageView;
      ImageView wearSwitchImageView = rootView.findViewById(id);
      if (wearSwitchImageView == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every earlier check passed, so no constructor
      // argument can be null.
      id = R.id.wear_switch_relativeLayout;
      RelativeLayout wearSwitchRelativeLayout = rootView.findViewById(id);
      if (wearSwitchRelativeLayout == null) {
        break missingId;
      }

      // The cast succeeds only if the root passed in is a LinearLayout or a subclass of it;
      // otherwise ClassCastException is thrown after every lookup has already succeeded. Arguments
      // are positional and must stay in the constructor's order.
      return new FragmentFirstCcPro2SetBinding((LinearLayout) rootView, audioExchangeImageView,
          bluetoothConnectionImageView, bluetoothConnectionMode, ccLowLatency,
          ccLowLatencyDetailText, customBtnArrowImageView, customCircle1, customCircle1Breeze,
          customCircle2, customCircle2Breeze, customCircle2BreezeFl, customCircle2Fl,
          customCircle3, customCircle3Breeze, customCircle3BreezeFl, customCircle3Fl,
          customIamgeV1, customIamgeV1Breeze, customIamgeV2, customIamgeV2Breeze, customIamgeV3,
          customIamgeV3Breeze, customKeysImageV, customLeftEar, customRightEar, customRl1,
          customRl1Breeze, customRl2, customRl2Breeze, customRl3, customRl3Breeze, customTv1,
          customTv1Breeze, customTv2, customTv2Breeze, disconnectMutilImageView,
          disconnectTextView, exchangeTextView, flCcNanoSmooth, fullOperation, fullOperationClick,
          fullOperationDescriptionLineaLayout1, fullOperationDetailText1, helpSleepArrowImageView,
          helpSleepDetailTextView, helpSleepImageView, helpSleepRelativeLayou, ivCcLowLatencyOutside,
          ivCcNanoSmooth, ivFullOperationOutside, ivMoresetFive, ivMoresetFiveArrow, ivMoresetFour,
          lowLatencyDetailTextView, lowLatencyTitleTextView, lowLatencyZhuTextView, movieImageView1,
          movieImageView2, movieImageView3, movieLinearLayout1, movieLinearLayout2,
          movieLinearLayout3, movieTextView1, movieTextView2, movieTextView3, multiLinearLayout,
          multiPairImageView, pairTextView, rlMoresetFive, rlMoresetFour, siwtchImageView,
          smoothDetailText, styleBack2, styleBack6, styleBack7, styleBack9, tvMaf, tvMaf2,
          tvMoresetFour, tvUpdateName, twoDeviceExchangeImageView, twoDeviceExchangeRelativeLayout,
          twoDeviceExchangeTextView, voice, voiceFrameLayout, voiceImageView, wearCheckArrowImageView,
          wearCheckDetailTextView, wearCheckImageView, wearCheckRelativeLayou, wearSwitchDetailText,
          wearSwitchFrameLayout, wearSwitchIconImageView, wearSwitchImageView, wearSwitchRelativeLayout);
    }
    // Reached only through a break, so id holds the id of the lookup that failed. getResourceName
    // returns the full package:type/entry form, so the message shows the layout id as written in
    // resources rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means the inflate overloads and any direct caller never
    // receive a partly bound instance. Callers that must tolerate a layout lacking some of these
    // ids have to catch this exception themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
