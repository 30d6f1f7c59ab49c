/*
 * Holds direct references to the fragment_first_cg_pro_set layout's root and to 74 of its child
 * views, so callers can reach them without their own findViewById calls. A caller either inflates
 * the layout through one of the two inflate methods or passes an already inflated tree to bind.
 * Both paths end in bind, which looks up every child ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Only when every lookup succeeds does
 * bind call the private constructor, which stores the root and each child in final fields. The
 * object holds no other state, and nothing in it changes after construction.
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
 * Implements ViewBinding by returning the stored LinearLayout from getRoot. The class is final and
 * its constructor private, so instances come only from bind, either directly or through inflate.
 */
public final class FragmentFirstCgProSetBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout only when it builds
   * the object, after all child lookups have passed, so a root of any other class fails with
   * ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once from the matching lookup in bind. The NonNull
   * annotation holds because bind throws rather than build an object with an absent view. Each
   * field has the type that bind assigns the findViewById result to, so if the layout puts an ID
   * on a view of an incompatible class, the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout ccLowLatency;

  @NonNull
  public final TextView ccLowLatencyDetailText;

  /**
   * The circle, image, relative-layout and text fields mostly come in pairs, one plain and one
   * with a Breeze suffix. Each member has its own resource ID, for example custom_circle1 and
   * custom_circle1_breeze, and bind requires both members of every pair to be present.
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
   * The Fl fields are FrameLayouts with IDs ending in _fl. They exist only for circles 2 and 3, in
   * both plain and Breeze forms; circle 1 has no matching field.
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
   * Bound from the resource ID custom_iamgeV1, not custom_imageV1. The five fields that follow use
   * the same ID spelling, so a search of the layout must use the ID as written in bind, not the
   * field name.
   */
  @NonNull
  public final ImageView customImageV1;

  @NonNull
  public final ImageView customImageV1Breeze;

  @NonNull
  public final ImageView customImageV2;

  @NonNull
  public final ImageView customImageV2Breeze;

  @NonNull
  public final ImageView customImageV3;

  @NonNull
  public final ImageView customImageV3Breeze;

  @NonNull
  public final ImageView customKeysImageV;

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
  public final RelativeLayout device;

  @NonNull
  public final FrameLayout deviceFrameLayout;

  @NonNull
  public final ImageView deviceImageView;

  /**
   * Bound from the ID deviceSiwtch_imageView. A layout search for this view must use that
   * spelling.
   */
  @NonNull
  public final ImageView deviceSwitchImageView;

  @NonNull
  public final FrameLayout flCcLowLatency;

  @NonNull
  public final FrameLayout flFullOperation;

  @NonNull
  public final RelativeLayout fullOperation;

  @NonNull
  public final Button fullOperationClick;

  /**
   * This field is a ScrollView even though its name says LinearLayout, because bind assigns the
   * lookup of full_operation_description_lineaLayout1 to a ScrollView. Only ScrollView methods and
   * those it inherits are available on it.
   */
  @NonNull
  public final ScrollView fullOperationDescriptionLinearLayout1;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final ImageView ivCcLowLatency;

  @NonNull
  public final ImageView ivCcLowLatencyOutside;

  @NonNull
  public final ImageView ivFullOperation;

  @NonNull
  public final ImageView ivFullOperationOutside;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivMoresetFour;

  /**
   * Bound from the all-lowercase ID low_latency_back_linearlayout, which differs in case from the
   * field name.
   */
  @NonNull
  public final LinearLayout lowLatencyBackLinearLayout;

  @NonNull
  public final TextView lowLatencyDetailTextView;

  @NonNull
  public final TextView lowLatencyTitleTextView;

  @NonNull
  public final TextView lowLatencyZhuTextView;

  /**
   * The three movie groups each have an ImageView, a LinearLayout and a TextView with a matching
   * suffix from 1 to 3. The binding keeps no link between them beyond the shared suffix, so any
   * nesting comes from the layout itself.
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
  public final RelativeLayout rlMoresetFive;

  @NonNull
  public final RelativeLayout rlMoresetFour;

  /**
   * Bound from the ID siwtch_imageView. This is a separate ID from deviceSiwtch_imageView, which
   * feeds deviceSwitchImageView, and bind requires both.
   */
  @NonNull
  public final ImageView switchImageView;

  /**
   * The style back fields exist only for the suffixes 1, 2, 6, 7 and 9. No field here covers any
   * other number, so such a view cannot be reached through this object.
   */
  @NonNull
  public final LinearLayout styleBack1;

  @NonNull
  public final LinearLayout styleBack2;

  @NonNull
  public final LinearLayout styleBack6;

  @NonNull
  public final LinearLayout styleBack7;

  @NonNull
  public final LinearLayout styleBack9;

  @NonNull
  public final TextView tvMoresetFour;

  @NonNull
  public final TextView tvUpdateName;

  @NonNull
  public final RelativeLayout voice;

  @NonNull
  public final FrameLayout voiceFrameLayout;

  @NonNull
  public final ImageView voiceImageView;

  /**
   * Takes the root and the 74 children in one fixed positional order and copies each into its
   * field. Most parameters share a handful of view types, so swapping two arguments of the same
   * type would compile and bind the wrong view without any error. The argument list in bind must
   * therefore match this parameter list position by position.
   */
  private FragmentFirstCgProSetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ccLowLatency, @NonNull TextView ccLowLatencyDetailText,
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
      @NonNull TextView customTv2Breeze, @NonNull RelativeLayout device,
      @NonNull FrameLayout deviceFrameLayout, @NonNull ImageView deviceImageView,
      @NonNull ImageView deviceSiwtchImageView, @NonNull FrameLayout flCcLowLatency,
      @NonNull FrameLayout flFullOperation, @NonNull RelativeLayout fullOperation,
      @NonNull Button fullOperationClick,
      @NonNull ScrollView fullOperationDescriptionLineaLayout1,
      @NonNull TextView fullOperationDetailText1, @NonNull ImageView ivCcLowLatency,
      @NonNull ImageView ivCcLowLatencyOutside, @NonNull ImageView ivFullOperation,
      @NonNull ImageView ivFullOperationOutside, @NonNull ImageView ivMoresetFive,
      @NonNull ImageView ivMoresetFiveArrow, @NonNull ImageView ivMoresetFour,
      @NonNull LinearLayout lowLatencyBackLinearlayout, @NonNull TextView lowLatencyDetailTextView,
      @NonNull TextView lowLatencyTitleTextView, @NonNull TextView lowLatencyZhuTextView,
      @NonNull ImageView movieImageView1, @NonNull ImageView movieImageView2,
      @NonNull ImageView movieImageView3, @NonNull LinearLayout movieLinearLayout1,
      @NonNull LinearLayout movieLinearLayout2, @NonNull LinearLayout movieLinearLayout3,
      @NonNull TextView movieTextView1, @NonNull TextView movieTextView2,
      @NonNull TextView movieTextView3, @NonNull RelativeLayout rlMoresetFive,
      @NonNull RelativeLayout rlMoresetFour, @NonNull ImageView siwtchImageView,
      @NonNull LinearLayout styleBack1, @NonNull LinearLayout styleBack2,
      @NonNull LinearLayout styleBack6, @NonNull LinearLayout styleBack7,
      @NonNull LinearLayout styleBack9, @NonNull TextView tvMoresetFour,
      @NonNull TextView tvUpdateName, @NonNull RelativeLayout voice,
      @NonNull FrameLayout voiceFrameLayout, @NonNull ImageView voiceImageView) {
    // Several parameter names differ from their field names; for example, customIamgeV1 feeds
    // customImageV1 and siwtchImageView feeds switchImageView. Each parameter is paired with its
    // field by these assignments, not by name.
    this.rootView = rootView;
    this.ccLowLatency = ccLowLatency;
    this.ccLowLatencyDetailText = ccLowLatencyDetailText;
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
    this.customImageV1 = customIamgeV1;
    this.customImageV1Breeze = customIamgeV1Breeze;
    this.customImageV2 = customIamgeV2;
    this.customImageV2Breeze = customIamgeV2Breeze;
    this.customImageV3 = customIamgeV3;
    this.customImageV3Breeze = customIamgeV3Breeze;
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
    this.device = device;
    this.deviceFrameLayout = deviceFrameLayout;
    this.deviceImageView = deviceImageView;
    this.deviceSwitchImageView = deviceSiwtchImageView;
    this.flCcLowLatency = flCcLowLatency;
    this.flFullOperation = flFullOperation;
    this.fullOperation = fullOperation;
    this.fullOperationClick = fullOperationClick;
    this.fullOperationDescriptionLinearLayout1 = fullOperationDescriptionLineaLayout1;
    this.fullOperationDetailText1 = fullOperationDetailText1;
    this.ivCcLowLatency = ivCcLowLatency;
    this.ivCcLowLatencyOutside = ivCcLowLatencyOutside;
    this.ivFullOperation = ivFullOperation;
    this.ivFullOperationOutside = ivFullOperationOutside;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivMoresetFour = ivMoresetFour;
    this.lowLatencyBackLinearLayout = lowLatencyBackLinearlayout;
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
    this.rlMoresetFive = rlMoresetFive;
    this.rlMoresetFour = rlMoresetFour;
    this.switchImageView = siwtchImageView;
    this.styleBack1 = styleBack1;
    this.styleBack2 = styleBack2;
    this.styleBack6 = styleBack6;
    this.styleBack7 = styleBack7;
    this.styleBack9 = styleBack9;
    this.tvMoresetFour = tvMoresetFour;
    this.tvUpdateName = tvUpdateName;
    this.voice = voice;
    this.voiceFrameLayout = voiceFrameLayout;
    this.voiceImageView = voiceImageView;
  }

  /**
   * Returns the exact LinearLayout that bind received, the same object on every call, not a copy.
   * It is the view to place into a hierarchy when the caller inflated it without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's own layout_ attributes from the XML are
   * therefore not turned into LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentFirstCgProSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so that both overloads share one inflation path. A null parent paired with false
    // is the combination that skips the addView call below.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and attaches it to the parent only when the flag is true, then binds the
   * result in either case.
   */
  @NonNull
  public static FragmentFirstCgProSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, keeps the inflater from adding the view itself. A
    // non-null parent still lets the inflater build LayoutParams for the root from the layout's
    // attributes. The explicit addView below then attaches the view, so attachment happens at most
    // once.
    View root = inflater.inflate(R.layout.fragment_first_cg_pro_set, parent, false);
    // If attachToParent is true and parent is null, this reaches parent.addView and throws
    // NullPointerException. Callers that pass a null parent must pass false, as the one-argument
    // overload does.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches bind root rather than parent, so getRoot returns the inflated LinearLayout
    // even after it has been added to a container.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and that contains all the expected IDs.
   * findViewById searches the view itself and all its descendants, so a tree inflated elsewhere
   * works as long as those conditions hold.
   */
  @NonNull
  public static FragmentFirstCgProSetBinding bind(@NonNull View rootView) {
    // Each view is required; the first one not found is reported by its resource name.
    int id;
    // The labelled block gives every failed lookup a single exit. Each break jumps past the return
    // to the code below, and the successful path leaves only through the return at the block's
    // end.
    missingId: {
      // id is set before each lookup, not after, so that when a break fires it holds the ID that
      // just failed. If the assignment came after the null check, the message would name the
      // previously found view instead.
      id = R.id.cc_low_latency;
      // Lookups run in this order, so if several IDs are missing, only the earliest in this
      // sequence appears in the exception. For example, if both custom_circle2 and voice are
      // absent, the message names custom_circle2, and voice shows up only on a later run after
      // that one is restored.
      RelativeLayout ccLowLatency = rootView.findViewById(R.id.cc_low_latency);
      if (ccLowLatency == null) {
        break missingId;
      }

      id = R.id.cc_low_latency_detailText;
      TextView ccLowLatencyDetailText = rootView.findViewById(R.id.cc_low_latency_detailText);
      if (ccLowLatencyDetailText == null) {
        break missingId;
      }

      id = R.id.custom_circle1;
      ImageView customCircle1 = rootView.findViewById(R.id.custom_circle1);
      if (customCircle1 == null) {
        break missingId;
      }

      id = R.id.custom_circle1_breeze;
      ImageView customCircle1Breeze = rootView.findViewById(R.id.custom_circle1_breeze);
      if (customCircle1Breeze == null) {
        break missingId;
      }

      id = R.id.custom_circle2;
      ImageView customCircle2 = rootView.findViewById(R.id.custom_circle2);
      if (customCircle2 == null) {
        break missingId;
      }

      id = R.id.custom_circle2_breeze;
      ImageView customCircle2Breeze = rootView.findViewById(R.id.custom_circle2_breeze);
      if (customCircle2Breeze == null) {
        break missingId;
      }

      id = R.id.custom_circle2_breeze_fl;
      FrameLayout customCircle2BreezeFl = rootView.findViewById(R.id.custom_circle2_breeze_fl);
      if (customCircle2BreezeFl == null) {
        break missingId;
      }

      id = R.id.custom_circle2_fl;
      FrameLayout customCircle2Fl = rootView.findViewById(R.id.custom_circle2_fl);
      if (customCircle2Fl == null) {
        break missingId;
      }

      id = R.id.custom_circle3;
      ImageView customCircle3 = rootView.findViewById(R.id.custom_circle3);
      if (customCircle3 == null) {
        break missingId;
      }

      id = R.id.custom_circle3_breeze;
      ImageView customCircle3Breeze = rootView.findViewById(R.id.custom_circle3_breeze);
      if (customCircle3Breeze == null) {
        break missingId;
      }

      id = R.id.custom_circle3_breeze_fl;
      FrameLayout customCircle3BreezeFl = rootView.findViewById(R.id.custom_circle3_breeze_fl);
      if (customCircle3BreezeFl == null) {
        break missingId;
      }

      id = R.id.custom_circle3_fl;
      FrameLayout customCircle3Fl = rootView.findViewById(R.id.custom_circle3_fl);
      if (customCircle3Fl == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV1;
      ImageView customImageV1 = rootView.findViewById(R.id.custom_iamgeV1);
      if (customImageV1 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV1_breeze;
      ImageView customImageV1Breeze = rootView.findViewById(R.id.custom_iamgeV1_breeze);
      if (customImageV1Breeze == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV2;
      ImageView customImageV2 = rootView.findViewById(R.id.custom_iamgeV2);
      if (customImageV2 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV2_breeze;
      ImageView customImageV2Breeze = rootView.findViewById(R.id.custom_iamgeV2_breeze);
      if (customImageV2Breeze == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV3;
      ImageView customImageV3 = rootView.findViewById(R.id.custom_iamgeV3);
      if (customImageV3 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV3_breeze;
      ImageView customImageV3Breeze = rootView.findViewById(R.id.custom_iamgeV3_breeze);
      if (customImageV3Breeze == null) {
        break missingId;
      }

      id = R.id.custom_keys_imageV;
      ImageView customKeysImageV = rootView.findViewById(R.id.custom_keys_imageV);
      if (customKeysImageV == null) {
        break missingId;
      }

      id = R.id.custom_left_ear;
      TextView customLeftEar = rootView.findViewById(R.id.custom_left_ear);
      if (customLeftEar == null) {
        break missingId;
      }

      id = R.id.custom_right_ear;
      TextView customRightEar = rootView.findViewById(R.id.custom_right_ear);
      if (customRightEar == null) {
        break missingId;
      }

      id = R.id.custom_rl1;
      RelativeLayout customRl1 = rootView.findViewById(R.id.custom_rl1);
      if (customRl1 == null) {
        break missingId;
      }

      id = R.id.custom_rl1_breeze;
      RelativeLayout customRl1Breeze = rootView.findViewById(R.id.custom_rl1_breeze);
      if (customRl1Breeze == null) {
        break missingId;
      }

      id = R.id.custom_rl2;
      RelativeLayout customRl2 = rootView.findViewById(R.id.custom_rl2);
      if (customRl2 == null) {
        break missingId;
      }

      id = R.id.custom_rl2_breeze;
      RelativeLayout customRl2Breeze = rootView.findViewById(R.id.custom_rl2_breeze);
      if (customRl2Breeze == null) {
        break missingId;
      }

      id = R.id.custom_rl3;
      RelativeLayout customRl3 = rootView.findViewById(R.id.custom_rl3);
      if (customRl3 == null) {
        break missingId;
      }

      id = R.id.custom_rl3_breeze;
      RelativeLayout customRl3Breeze = rootView.findViewById(R.id.custom_rl3_breeze);
      if (customRl3Breeze == null) {
        break missingId;
      }

      id = R.id.custom_tv1;
      TextView customTv1 = rootView.findViewById(R.id.custom_tv1);
      if (customTv1 == null) {
        break missingId;
      }

      id = R.id.custom_tv1_breeze;
      TextView customTv1Breeze = rootView.findViewById(R.id.custom_tv1_breeze);
      if (customTv1Breeze == null) {
        break missingId;
      }

      id = R.id.custom_tv2;
      TextView customTv2 = rootView.findViewById(R.id.custom_tv2);
      if (customTv2 == null) {
        break missingId;
      }

      id = R.id.custom_tv2_breeze;
      TextView customTv2Breeze = rootView.findViewById(R.id.custom_tv2_breeze);
      if (customTv2Breeze == null) {
        break missingId;
      }

      id = R.id.device;
      RelativeLayout device = rootView.findViewById(R.id.device);
      if (device == null) {
        break missingId;
      }

      id = R.id.device_frameLayout;
      FrameLayout deviceFrameLayout = rootView.findViewById(R.id.device_frameLayout);
      if (deviceFrameLayout == null) {
        break missingId;
      }

      id = R.id.device_imageView;
      ImageView deviceImageView = rootView.findViewById(R.id.device_imageView);
      if (deviceImageView == null) {
        break missingId;
      }

      id = R.id.deviceSiwtch_imageView;
      ImageView deviceSwitchImageView = rootView.findViewById(R.id.deviceSiwtch_imageView);
      if (deviceSwitchImageView == null) {
        break missingId;
      }

      id = R.id.fl_cc_low_latency;
      FrameLayout flCcLowLatency = rootView.findViewById(R.id.fl_cc_low_latency);
      if (flCcLowLatency == null) {
        break missingId;
      }

      id = R.id.fl_full_operation;
      FrameLayout flFullOperation = rootView.findViewById(R.id.fl_full_operation);
      if (flFullOperation == null) {
        break missingId;
      }

      id = R.id.full_operation;
      RelativeLayout fullOperation = rootView.findViewById(R.id.full_operation);
      if (fullOperation == null) {
        break missingId;
      }

      id = R.id.full_operation_click;
      Button fullOperationClick = rootView.findViewById(R.id.full_operation_click);
      if (fullOperationClick == null) {
        break missingId;
      }

      // The result is typed ScrollView. If the layout puts this ID on a LinearLayout or any other
      // non-ScrollView, the cast throws ClassCastException here rather than taking the
      // missing-view path.
      id = R.id.full_operation_description_lineaLayout1;
      ScrollView fullOperationDescriptionLinearLayout1 = rootView.findViewById(R.id.full_operation_description_lineaLayout1);
      if (fullOperationDescriptionLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.full_operation_detailText1;
      TextView fullOperationDetailText1 = rootView.findViewById(R.id.full_operation_detailText1);
      if (fullOperationDetailText1 == null) {
        break missingId;
      }

      id = R.id.iv_cc_low_latency;
      ImageView ivCcLowLatency = rootView.findViewById(R.id.iv_cc_low_latency);
      if (ivCcLowLatency == null) {
        break missingId;
      }

      id = R.id.iv_cc_low_latency_outside;
      ImageView ivCcLowLatencyOutside = rootView.findViewById(R.id.iv_cc_low_latency_outside);
      if (ivCcLowLatencyOutside == null) {
        break missingId;
      }

      id = R.id.iv_full_operation;
      ImageView ivFullOperation = rootView.findViewById(R.id.iv_full_operation);
      if (ivFullOperation == null) {
        break missingId;
      }

      id = R.id.iv_full_operation_outside;
      ImageView ivFullOperationOutside = rootView.findViewById(R.id.iv_full_operation_outside);
      if (ivFullOperationOutside == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five;
      ImageView ivMoresetFive = rootView.findViewById(R.id.iv_moreset_five);
      if (ivMoresetFive == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five_arrow;
      ImageView ivMoresetFiveArrow = rootView.findViewById(R.id.iv_moreset_five_arrow);
      if (ivMoresetFiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_moreset_four;
      ImageView ivMoresetFour = rootView.findViewById(R.id.iv_moreset_four);
      if (ivMoresetFour == null) {
        break missingId;
      }

      id = R.id.low_latency_back_linearlayout;
      LinearLayout lowLatencyBackLinearLayout = rootView.findViewById(R.id.low_latency_back_linearlayout);
      if (lowLatencyBackLinearLayout == null) {
        break missingId;
      }

      id = R.id.low_latency_detail_textView;
      TextView lowLatencyDetailTextView = rootView.findViewById(R.id.low_latency_detail_textView);
      if (lowLatencyDetailTextView == null) {
        break missingId;
      }

      id = R.id.low_latency_title_textView;
      TextView lowLatencyTitleTextView = rootView.findViewById(R.id.low_latency_title_textView);
      if (lowLatencyTitleTextView == null) {
        break missingId;
      }

      id = R.id.low_latency_zhu_textView;
      TextView lowLatencyZhuTextView = rootView.findViewById(R.id.low_latency_zhu_textView);
      if (lowLatencyZhuTextView == null) {
        break missingId;
      }

      id = R.id.movie_imageView1;
      ImageView movieImageView1 = rootView.findViewById(R.id.movie_imageView1);
      if (movieImageView1 == null) {
        break missingId;
      }

      id = R.id.movie_imageView2;
      ImageView movieImageView2 = rootView.findViewById(R.id.movie_imageView2);
      if (movieImageView2 == null) {
        break missingId;
      }

      id = R.id.movie_imageView3;
      ImageView movieImageView3 = rootView.findViewById(R.id.movie_imageView3);
      if (movieImageView3 == null) {
        break missingId;
      }

      id = R.id.movie_linearLayout1;
      LinearLayout movieLinearLayout1 = rootView.findViewById(R.id.movie_linearLayout1);
      if (movieLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.movie_linearLayout2;
      LinearLayout movieLinearLayout2 = rootView.findViewById(R.id.movie_linearLayout2);
      if (movieLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.movie_linearLayout3;
      LinearLayout movieLinearLayout3 = rootView.findViewById(R.id.movie_linearLayout3);
      if (movieLinearLayout3 == null) {
        break missingId;
      }

      id = R.id.movie_textView1;
      TextView movieTextView1 = rootView.findViewById(R.id.movie_textView1);
      if (movieTextView1 == null) {
        break missingId;
      }

      id = R.id.movie_textView2;
      TextView movieTextView2 = rootView.findViewById(R.id.movie_textView2);
      if (movieTextView2 == null) {
        break missingId;
      }

      id = R.id.movie_textView3;
      TextView movieTextView3 = rootView.findViewById(R.id.movie_textView3);
      if (movieTextView3 == null) {
        break missingId;
      }

      id = R.id.rl_moreset_five;
      RelativeLayout rlMoresetFive = rootView.findViewById(R.id.rl_moreset_five);
      if (rlMoresetFive == null) {
        break missingId;
      }

      id = R.id.rl_moreset_four;
      RelativeLayout rlMoresetFour = rootView.findViewById(R.id.rl_moreset_four);
      if (rlMoresetFour == null) {
        break missingId;
      }

      // This is the second switch-like ID, distinct from deviceSiwtch_imageView looked up earlier.
      // Either one missing ends the binding.
      id = R.id.siwtch_imageView;
      ImageView switchImageView = rootView.findViewById(R.id.siwtch_imageView);
      if (switchImageView == null) {
        break missingId;
      }

      id = R.id.style_back1;
      LinearLayout styleBack1 = rootView.findViewById(R.id.style_back1);
      if (styleBack1 == null) {
        break missingId;
      }

      id = R.id.style_back2;
      LinearLayout styleBack2 = rootView.findViewById(R.id.style_back2);
      if (styleBack2 == null) {
        break missingId;
      }

      id = R.id.style_back6;
      LinearLayout styleBack6 = rootView.findViewById(R.id.style_back6);
      if (styleBack6 == null) {
        break missingId;
      }

      id = R.id.style_back7;
      LinearLayout styleBack7 = rootView.findViewById(R.id.style_back7);
      if (styleBack7 == null) {
        break missingId;
      }

      id = R.id.style_back9;
      LinearLayout styleBack9 = rootView.findViewById(R.id.style_back9);
      if (styleBack9 == null) {
        break missingId;
      }

      id = R.id.tv_moreset_four;
      TextView tvMoresetFour = rootView.findViewById(R.id.tv_moreset_four);
      if (tvMoresetFour == null) {
        break missingId;
      }

      id = R.id.tv_update_name;
      TextView tvUpdateName = rootView.findViewById(R.id.tv_update_name);
      if (tvUpdateName == null) {
        break missingId;
      }

      id = R.id.voice;
      RelativeLayout voice = rootView.findViewById(R.id.voice);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_frameLayout;
      FrameLayout voiceFrameLayout = rootView.findViewById(R.id.voice_frameLayout);
      if (voiceFrameLayout == null) {
        break missingId;
      }

      id = R.id.voice_imageView;
      ImageView voiceImageView = rootView.findViewById(R.id.voice_imageView);
      if (voiceImageView == null) {
        break missingId;
      }

      // Reached only after all 74 lookups have found their views. Arguments follow the
      // constructor's order exactly, and the LinearLayout cast of rootView is applied here, after
      // every child check.
      return new FragmentFirstCgProSetBinding((LinearLayout) rootView, ccLowLatency,
          ccLowLatencyDetailText, customCircle1, customCircle1Breeze, customCircle2,
          customCircle2Breeze, customCircle2BreezeFl, customCircle2Fl, customCircle3,
          customCircle3Breeze, customCircle3BreezeFl, customCircle3Fl, customImageV1,
          customImageV1Breeze, customImageV2, customImageV2Breeze, customImageV3,
          customImageV3Breeze, customKeysImageV, customLeftEar, customRightEar, customRl1,
          customRl1Breeze, customRl2, customRl2Breeze, customRl3, customRl3Breeze, customTv1,
          customTv1Breeze, customTv2, customTv2Breeze, device, deviceFrameLayout, deviceImageView,
          deviceSwitchImageView, flCcLowLatency, flFullOperation, fullOperation, fullOperationClick,
          fullOperationDescriptionLinearLayout1, fullOperationDetailText1, ivCcLowLatency,
          ivCcLowLatencyOutside, ivFullOperation, ivFullOperationOutside, ivMoresetFive,
          ivMoresetFiveArrow, ivMoresetFour, lowLatencyBackLinearLayout, lowLatencyDetailTextView,
          lowLatencyTitleTextView, lowLatencyZhuTextView, movieImageView1, movieImageView2,
          movieImageView3, movieLinearLayout1, movieLinearLayout2, movieLinearLayout3,
          movieTextView1, movieTextView2, movieTextView3, rlMoresetFive, rlMoresetFour,
          switchImageView, styleBack1, styleBack2, styleBack6, styleBack7, styleBack9,
          tvMoresetFour, tvUpdateName, voice, voiceFrameLayout, voiceImageView);
    }
    // getResourceName turns the numeric ID into its full name of the form package:type/entry, for
    // example one ending in id/custom_circle2. This makes the message readable without looking up
    // the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object.
    // The message is the fixed prefix joined with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
