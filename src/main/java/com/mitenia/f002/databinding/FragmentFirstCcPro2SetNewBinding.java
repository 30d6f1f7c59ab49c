/*
 * Gives typed access to the views of the layout R.layout.fragment_first_cc_pro2_set_new by holding
 * one final field per view with an ID. Control runs from inflate(inflater) to inflate(inflater,
 * parent, attachToParent), then to bind(root), then to the private constructor. bind looks up
 * every ID under the given root and passes the found views to the constructor in a fixed order, or
 * throws if one is absent. The binding holds references only and never changes the views, so
 * callers read its fields and call getRoot to reach the inflated tree.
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
 * Implements ViewBinding, so generic code can reach the layout root through getRoot. The
 * constructor is private and is called only from bind, which checks each view for null before
 * building the object, so every public view field is non-null once an instance exists. All fields
 * are final and set once, so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentFirstCcPro2SetNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given to
   * LinearLayout, so the layout's root element has to be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.audio_exchange_imageView. Many fields here drop or shorten the suffix their ID
   * carries, so search the layout by the ID string used in bind, not by the field name.
   */
  @NonNull
  public final ImageView audioExchangeImage;

  @NonNull
  public final ImageView bluetoothConnectionImage;

  @NonNull
  public final RelativeLayout bluetoothConnectionMode;

  @NonNull
  public final RelativeLayout ccLowLatency;

  @NonNull
  public final TextView ccLowLatencyDetailText;

  @NonNull
  public final ImageView customBtnArrowImage;

  /**
   * customCircle1 to customCircle3 and their Breeze counterparts are separate ImageViews with
   * separate IDs. In bind, only circles 2 and 3 have matching FrameLayout fields, in both the
   * plain and Breeze forms. Circle 1 has no FrameLayout field.
   */
  @NonNull
  public final ImageView customCircle1;

  @NonNull
  public final ImageView customCircle1Breeze;

  @NonNull
  public final ImageView customCircle2;

  @NonNull
  public final ImageView customCircle2Breeze;

  /**
   * Read from R.id.custom_circle2_breeze_fl. Because the field is typed FrameLayout, the view at
   * that ID must be a FrameLayout or a subclass, or bind fails with a ClassCastException.
   */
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

  /**
   * Uses the spelling of its ID, R.id.custom_iamgeV1, as it stands. Renaming this field without
   * changing the ID in bind and in the layout would break the link between them.
   */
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

  /**
   * Bound from R.id.custom_keys_imageV. That ID ends in imageV, unlike the imageView suffix used
   * by most other image IDs in bind.
   */
  @NonNull
  public final ImageView customKeysImage;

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
  public final ImageView disconnectMutilImage;

  @NonNull
  public final TextView disconnectText;

  @NonNull
  public final TextView exchangeText;

  @NonNull
  public final FrameLayout flCcNanoSmooth;

  @NonNull
  public final RelativeLayout fullOperation;

  /**
   * This is the only Button in the binding. Code that needs Button-specific behaviour on this view
   * can use the field directly without a cast.
   */
  @NonNull
  public final Button fullOperationClick;

  /**
   * The field is typed ScrollView and bound from R.id.full_operation_description_lineaLayout1. The
   * layout must declare a ScrollView, or a subclass, at that ID, and callers get the ScrollView
   * API on it.
   */
  @NonNull
  public final ScrollView fullOperationDescriptionLineaLayout1;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final ImageView helpSleepArrowImage;

  @NonNull
  public final TextView helpSleepDetailText;

  @NonNull
  public final ImageView helpSleepImage;

  /**
   * bind fills this from R.id.help_sleep_relativeLayou. That ID does not end in the same letters
   * as the field name, so match the two by the ID used in bind.
   */
  @NonNull
  public final RelativeLayout helpSleepRelativeLayout;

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
  public final TextView lowLatencyDetailText;

  @NonNull
  public final TextView lowLatencyTitleText;

  @NonNull
  public final TextView lowLatencyZhuText;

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
  public final ImageView multiPairImage;

  @NonNull
  public final TextView pairText;

  @NonNull
  public final RelativeLayout rlMoresetFive;

  @NonNull
  public final RelativeLayout rlMoresetFour;

  /**
   * Bound from R.id.siwtch_imageView, and the field keeps that spelling.
   */
  @NonNull
  public final ImageView siwtchImage;

  @NonNull
  public final TextView smoothDetailText;

  /**
   * styleBack2, styleBack6, styleBack7 and styleBack9 are the only numbers of this series that
   * bind looks up. Each is a LinearLayout with its own ID, style_back2 and so on.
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
  public final ImageView twoDeviceExchangeImage;

  @NonNull
  public final RelativeLayout twoDeviceExchangeRelativeLayout;

  @NonNull
  public final TextView twoDeviceExchangeText;

  /**
   * Although named plainly, this is a RelativeLayout bound from R.id.voice. voiceFrameLayout and
   * voiceImage are separate views with their own IDs.
   */
  @NonNull
  public final RelativeLayout voice;

  @NonNull
  public final FrameLayout voiceFrameLayout;

  @NonNull
  public final ImageView voiceImage;

  @NonNull
  public final TextView wearSwitchDetailText;

  @NonNull
  public final FrameLayout wearSwitchFrameLayout;

  @NonNull
  public final ImageView wearSwitchIconImage;

  @NonNull
  public final ImageView wearSwitchImage;

  /**
   * wearSwitchRelativeLayout is the last view that bind looks up and the last constructor
   * parameter. It is typed RelativeLayout to match R.id.wear_switch_relativeLayout.
   */
  @NonNull
  public final RelativeLayout wearSwitchRelativeLayout;

  /**
   * Takes the root and then one view per field, in exactly the order bind passes them. Many
   * parameters share a type, such as ImageView, TextView or RelativeLayout, so swapping two
   * same-typed arguments still compiles but binds the wrong views. Keep this list and bind's
   * argument list in step.
   */
  private FragmentFirstCcPro2SetNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioExchangeImage, @NonNull ImageView bluetoothConnectionImage,
      @NonNull RelativeLayout bluetoothConnectionMode, @NonNull RelativeLayout ccLowLatency,
      @NonNull TextView ccLowLatencyDetailText, @NonNull ImageView customBtnArrowImage,
      @NonNull ImageView customCircle1, @NonNull ImageView customCircle1Breeze,
      @NonNull ImageView customCircle2, @NonNull ImageView customCircle2Breeze,
      @NonNull FrameLayout customCircle2BreezeFl, @NonNull FrameLayout customCircle2Fl,
      @NonNull ImageView customCircle3, @NonNull ImageView customCircle3Breeze,
      @NonNull FrameLayout customCircle3BreezeFl, @NonNull FrameLayout customCircle3Fl,
      @NonNull ImageView customIamgeV1, @NonNull ImageView customIamgeV1Breeze,
      @NonNull ImageView customIamgeV2, @NonNull ImageView customIamgeV2Breeze,
      @NonNull ImageView customIamgeV3, @NonNull ImageView customIamgeV3Breeze,
      @NonNull ImageView customKeysImage, @NonNull TextView customLeftEar,
      @NonNull TextView customRightEar, @NonNull RelativeLayout customRl1,
      @NonNull RelativeLayout customRl1Breeze, @NonNull RelativeLayout customRl2,
      @NonNull RelativeLayout customRl2Breeze, @NonNull RelativeLayout customRl3,
      @NonNull RelativeLayout customRl3Breeze, @NonNull TextView customTv1,
      @NonNull TextView customTv1Breeze, @NonNull TextView customTv2,
      @NonNull TextView customTv2Breeze, @NonNull ImageView disconnectMutilImage,
      @NonNull TextView disconnectText, @NonNull TextView exchangeText,
      @NonNull FrameLayout flCcNanoSmooth, @NonNull RelativeLayout fullOperation,
      @NonNull Button fullOperationClick,
      @NonNull ScrollView fullOperationDescriptionLineaLayout1,
      @NonNull TextView fullOperationDetailText1, @NonNull ImageView helpSleepArrowImage,
      @NonNull TextView helpSleepDetailText, @NonNull ImageView helpSleepImage,
      @NonNull RelativeLayout helpSleepRelativeLayout, @NonNull ImageView ivCcLowLatencyOutside,
      @NonNull ImageView ivCcNanoSmooth, @NonNull ImageView ivFullOperationOutside,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
      @NonNull ImageView ivMoresetFour, @NonNull TextView lowLatencyDetailText,
      @NonNull TextView lowLatencyTitleText, @NonNull TextView lowLatencyZhuText,
      @NonNull ImageView movieImageView1, @NonNull ImageView movieImageView2,
      @NonNull ImageView movieImageView3, @NonNull LinearLayout movieLinearLayout1,
      @NonNull LinearLayout movieLinearLayout2, @NonNull LinearLayout movieLinearLayout3,
      @NonNull TextView movieTextView1, @NonNull TextView movieTextView2,
      @NonNull TextView movieTextView3, @NonNull LinearLayout multiLinearLayout,
      @NonNull ImageView multiPairImage, @NonNull TextView pairText,
      @NonNull RelativeLayout rlMoresetFive, @NonNull RelativeLayout rlMoresetFour,
      @NonNull ImageView siwtchImage, @NonNull TextView smoothDetailText,
      @NonNull LinearLayout styleBack2, @NonNull LinearLayout styleBack6,
      @NonNull LinearLayout styleBack7, @NonNull LinearLayout styleBack9, @NonNull TextView tvMaf,
      @NonNull TextView tvMaf2, @NonNull TextView tvMoresetFour, @NonNull TextView tvUpdateName,
      @NonNull ImageView twoDeviceExchangeImage,
      @NonNull RelativeLayout twoDeviceExchangeRelativeLayout,
      @NonNull TextView twoDeviceExchangeText, @NonNull RelativeLayout voice,
      @NonNull FrameLayout voiceFrameLayout, @NonNull ImageView voiceImage,
      @NonNull TextView wearSwitchDetailText, @NonNull FrameLayout wearSwitchFrameLayout,
      @NonNull ImageView wearSwitchIconImage, @NonNull ImageView wearSwitchImage,
      @NonNull RelativeLayout wearSwitchRelativeLayout) {
    // These are plain assignments with no checks. The non-null promise of the fields rests
    // entirely on bind having rejected every null lookup before calling here.
    this.rootView = rootView;
    this.audioExchangeImage = audioExchangeImage;
    this.bluetoothConnectionImage = bluetoothConnectionImage;
    this.bluetoothConnectionMode = bluetoothConnectionMode;
    this.ccLowLatency = ccLowLatency;
    this.ccLowLatencyDetailText = ccLowLatencyDetailText;
    this.customBtnArrowImage = customBtnArrowImage;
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
    this.customKeysImage = customKeysImage;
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
    this.disconnectMutilImage = disconnectMutilImage;
    this.disconnectText = disconnectText;
    this.exchangeText = exchangeText;
    this.flCcNanoSmooth = flCcNanoSmooth;
    this.fullOperation = fullOperation;
    this.fullOperationClick = fullOperationClick;
    this.fullOperationDescriptionLineaLayout1 = fullOperationDescriptionLineaLayout1;
    this.fullOperationDetailText1 = fullOperationDetailText1;
    this.helpSleepArrowImage = helpSleepArrowImage;
    this.helpSleepDetailText = helpSleepDetailText;
    this.helpSleepImage = helpSleepImage;
    this.helpSleepRelativeLayout = helpSleepRelativeLayout;
    this.ivCcLowLatencyOutside = ivCcLowLatencyOutside;
    this.ivCcNanoSmooth = ivCcNanoSmooth;
    this.ivFullOperationOutside = ivFullOperationOutside;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivMoresetFour = ivMoresetFour;
    this.lowLatencyDetailText = lowLatencyDetailText;
    this.lowLatencyTitleText = lowLatencyTitleText;
    this.lowLatencyZhuText = lowLatencyZhuText;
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
    this.multiPairImage = multiPairImage;
    this.pairText = pairText;
    this.rlMoresetFive = rlMoresetFive;
    this.rlMoresetFour = rlMoresetFour;
    this.siwtchImage = siwtchImage;
    this.smoothDetailText = smoothDetailText;
    this.styleBack2 = styleBack2;
    this.styleBack6 = styleBack6;
    this.styleBack7 = styleBack7;
    this.styleBack9 = styleBack9;
    this.tvMaf = tvMaf;
    this.tvMaf2 = tvMaf2;
    this.tvMoresetFour = tvMoresetFour;
    this.tvUpdateName = tvUpdateName;
    this.twoDeviceExchangeImage = twoDeviceExchangeImage;
    this.twoDeviceExchangeRelativeLayout = twoDeviceExchangeRelativeLayout;
    this.twoDeviceExchangeText = twoDeviceExchangeText;
    this.voice = voice;
    this.voiceFrameLayout = voiceFrameLayout;
    this.voiceImage = voiceImage;
    this.wearSwitchDetailText = wearSwitchDetailText;
    this.wearSwitchFrameLayout = wearSwitchFrameLayout;
    this.wearSwitchIconImage = wearSwitchIconImage;
    this.wearSwitchImage = wearSwitchImage;
    // To add a view, keep five places in step: the field, the constructor parameter, this block of
    // assignments, a lookup in bind, and the argument at the matching position in bind's final
    // constructor call.
    this.wearSwitchRelativeLayout = wearSwitchRelativeLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type LinearLayout. Callers get the
   * root's real type without a cast, and code holding a plain ViewBinding still sees a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because LayoutInflater has no parent to build
   * layout params from, layout_ attributes on the root element of the XML are not turned into
   * LayoutParams in this path.
   */
  @NonNull
  public static FragmentFirstCcPro2SetNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false. The false matters, because the
    // three-argument overload would call addView on a null parent if it were true.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. If attachToParent is true,
   * the caller must supply a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentFirstCcPro2SetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so that inflate returns the layout's own root rather
    // than the parent. Passing true would make LayoutInflater return parent, and bind would then
    // be handed the wrong view. The parent is still passed so the root's layout_ attributes become
    // LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.fragment_first_cc_pro2_set_new, parent, false);
    // Attachment is done here by hand, after inflation, to keep the root-returning behaviour
    // above. A parent that is null while attachToParent is true ends in a NullPointerException on
    // the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any attachment. It searches only the subtree of root, so adding the
    // root to parent does not change which views are found.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that has already been inflated. The views are looked up in a
   * fixed order, and the method stops at the first missing one. The given view must be a
   * LinearLayout and must contain every listed ID. If a view is missing, a NullPointerException
   * names it. If the root has another type, the cast in the return statement throws a
   * ClassCastException. That cast runs only after all lookups succeed, so a missing view is
   * reported before a wrong root type.
   */
  @NonNull
  public static FragmentFirstCcPro2SetNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // The labeled block ends in a return, so code after the block is reached only through a break
    // missingId. Any view that fails its lookup sends control straight to the exception below,
    // skipping the constructor, so no partly filled binding is ever returned.
    missingId: {
      // The lookups run in this fixed order, and a missing view stops the scan at once. For
      // example, if both R.id.custom_circle1 and R.id.voice were absent, the break under
      // custom_circle1 exits first, id still holds custom_circle1, and voice is never looked up.
      // Only the first missing ID in this sequence is named.
      id = R.id.audio_exchange_imageView;
      // findViewById searches rootView itself and its descendants. The result is assigned to an
      // ImageView through the generic return type, so a view of an unrelated class at this ID
      // throws a ClassCastException here instead of reaching the null check.
      ImageView audioExchangeImage = rootView.findViewById(id);
      if (audioExchangeImage == null) {
        break missingId;
      }

      id = R.id.bluetooth_connection_imageView;
      ImageView bluetoothConnectionImage = rootView.findViewById(id);
      if (bluetoothConnectionImage == null) {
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
      ImageView customBtnArrowImage = rootView.findViewById(id);
      if (customBtnArrowImage == null) {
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

      // The ID spelling custom_iamgeV1 has to match the layout's android:id exactly. A spelling
      // that differs there would make R.id.custom_iamgeV1 unresolved at compile time or leave this
      // lookup null at run time.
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
      ImageView customKeysImage = rootView.findViewById(id);
      if (customKeysImage == null) {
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
      ImageView disconnectMutilImage = rootView.findViewById(id);
      if (disconnectMutilImage == null) {
        break missingId;
      }

      id = R.id.disconnect_textView;
      TextView disconnectText = rootView.findViewById(id);
      if (disconnectText == null) {
        break missingId;
      }

      id = R.id.exchange_textView;
      TextView exchangeText = rootView.findViewById(id);
      if (exchangeText == null) {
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

      // full_operation_click is the one lookup assigned to Button. A plain TextView at this ID
      // would fail the implied cast, even though Button extends TextView.
      id = R.id.full_operation_click;
      Button fullOperationClick = rootView.findViewById(id);
      if (fullOperationClick == null) {
        break missingId;
      }

      // Assigned to ScrollView. The layout element at R.id.full_operation_description_lineaLayout1
      // must be a ScrollView, or a class derived from it, for this assignment to succeed.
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
      ImageView helpSleepArrowImage = rootView.findViewById(id);
      if (helpSleepArrowImage == null) {
        break missingId;
      }

      id = R.id.help_sleep_detail_textView;
      TextView helpSleepDetailText = rootView.findViewById(id);
      if (helpSleepDetailText == null) {
        break missingId;
      }

      id = R.id.help_sleep_imageView;
      ImageView helpSleepImage = rootView.findViewById(id);
      if (helpSleepImage == null) {
        break missingId;
      }

      // The ID name help_sleep_relativeLayou is written here exactly as it appears in R. Whether
      // that name resolves depends on the layout declaring the same spelling.
      id = R.id.help_sleep_relativeLayou;
      RelativeLayout helpSleepRelativeLayout = rootView.findViewById(id);
      if (helpSleepRelativeLayout == null) {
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
      TextView lowLatencyDetailText = rootView.findViewById(id);
      if (lowLatencyDetailText == null) {
        break missingId;
      }

      id = R.id.low_latency_title_textView;
      TextView lowLatencyTitleText = rootView.findViewById(id);
      if (lowLatencyTitleText == null) {
        break missingId;
      }

      id = R.id.low_latency_zhu_textView;
      TextView lowLatencyZhuText = rootView.findViewById(id);
      if (lowLatencyZhuText == null) {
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
      ImageView multiPairImage = rootView.findViewById(id);
      if (multiPairImage == null) {
        break missingId;
      }

      id = R.id.pair_textView;
      TextView pairText = rootView.findViewById(id);
      if (pairText == null) {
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
      ImageView siwtchImage = rootView.findViewById(id);
      if (siwtchImage == null) {
        break missingId;
      }

      id = R.id.smooth_detailText;
      TextView smoothDetailText = rootView.findViewById(id);
      if (smoothDetailText == null) {
        break missingId;
      }

      // The four style_back lookups are checked in the same way as all the others. A layout that
      // lacks any one of style_back2, 6, 7 or 9 fails the whole bind, not just that field.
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
      ImageView twoDeviceExchangeImage = rootView.findViewById(id);
      if (twoDeviceExchangeImage == null) {
        break missingId;
      }

      id = R.id.two_device_exchange_relativeLayout;
      RelativeLayout twoDeviceExchangeRelativeLayout = rootView.findViewById(id);
      if (twoDeviceExchangeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.two_device_exchange_textView;
      TextView twoDeviceExchangeText = rootView.findViewById(id);
      if (twoDeviceExchangeText == null) {
        break missingId;
      }

      // R.id.voice is looked up and typed as RelativeLayout. The separately named
      // voice_frameLayout and voice_imageView are found by their own lookups just after it.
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
      ImageView voiceImage = rootView.findViewById(id);
      if (voiceImage == null) {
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
      ImageView wearSwitchIconImage = rootView.findViewById(id);
      if (wearSwitchIconImage == null) {
        break missingId;
      }

      id = R.id.wear_switch_imageView;
      ImageView wearSwitchImage = rootView.findViewById(id);
      if (wearSwitchImage == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every local view variable has been checked
      // non-null and the return below can run.
      id = R.id.wear_switch_relativeLayout;
      RelativeLayout wearSwitchRelativeLayout = rootView.findViewById(id);
      if (wearSwitchRelativeLayout == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order, position by
      // position. The cast to LinearLayout happens only at this point, after every view has been
      // found.
      return new FragmentFirstCcPro2SetNewBinding((LinearLayout) rootView, audioExchangeImage,
          bluetoothConnectionImage, bluetoothConnectionMode, ccLowLatency, ccLowLatencyDetailText,
          customBtnArrowImage, customCircle1, customCircle1Breeze, customCircle2,
          customCircle2Breeze, customCircle2BreezeFl, customCircle2Fl, customCircle3,
          customCircle3Breeze, customCircle3BreezeFl, customCircle3Fl, customIamgeV1,
          customIamgeV1Breeze, customIamgeV2, customIamgeV2Breeze, customIamgeV3,
          customIamgeV3Breeze, customKeysImage, customLeftEar, customRightEar, customRl1,
          customRl1Breeze, customRl2, customRl2Breeze, customRl3, customRl3Breeze, customTv1,
          customTv1Breeze, customTv2, customTv2Breeze, disconnectMutilImage, disconnectText,
          exchangeText, flCcNanoSmooth, fullOperation, fullOperationClick,
          fullOperationDescriptionLineaLayout1, fullOperationDetailText1, helpSleepArrowImage,
          helpSleepDetailText, helpSleepImage, helpSleepRelativeLayout, ivCcLowLatencyOutside,
          ivCcNanoSmooth, ivFullOperationOutside, ivMoresetFive, ivMoresetFiveArrow, ivMoresetFour,
          lowLatencyDetailText, lowLatencyTitleText, lowLatencyZhuText, movieImageView1,
          movieImageView2, movieImageView3, movieLinearLayout1, movieLinearLayout2,
          movieLinearLayout3, movieTextView1, movieTextView2, movieTextView3, multiLinearLayout,
          multiPairImage, pairText, rlMoresetFive, rlMoresetFour, siwtchImage, smoothDetailText,
          styleBack2, styleBack6, styleBack7, styleBack9, tvMaf, tvMaf2, tvMoresetFour,
          tvUpdateName, twoDeviceExchangeImage, twoDeviceExchangeRelativeLayout,
          twoDeviceExchangeText, voice, voiceFrameLayout, voiceImage, wearSwitchDetailText,
          wearSwitchFrameLayout, wearSwitchIconImage, wearSwitchImage, wearSwitchRelativeLayout);
    }
    // Reached only after a break, with id still holding the ID that failed its lookup.
    // getResourceName turns it into the full resource name of the form package:type/entry, so the
    // message names the view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view, matching the @NonNull contract of the
    // fields. Callers therefore either get a complete binding or an exception, never a binding
    // with gaps.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
