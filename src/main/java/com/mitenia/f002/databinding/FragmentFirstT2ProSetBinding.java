/*
 * Wraps one inflated view tree in an object whose final fields point straight at its 74 required
 * child views, so callers reach each view through a field instead of repeated ID searches. Callers
 * come in through either inflate overload, which builds the tree from the
 * fragment_first_t2_pro_set layout resource, or through bind, when a tree already exists; both
 * paths end in bind. bind searches the tree once per ID, stops at the first absent view and
 * throws, so a returned binding never holds a null field. The private constructor only stores what
 * bind found, and getRoot hands back the outermost LinearLayout.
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
 * Implementing ViewBinding requires getRoot; the rest is static factories plus final view
 * references, so an instance holds no state beyond the views it was built with and cannot be
 * pointed at another tree.
 */
public final class FragmentFirstT2ProSetBinding implements ViewBinding {
  /**
   * The tree's outermost view, the same object bind received; it has no ID lookup of its own and
   * is narrowed to LinearLayout by a cast only after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once by the constructor from a view that bind found, so it is
   * never null for the life of the binding; the fields are sorted by name, and bind looks them up
   * in that same order.
   */
  @NonNull
  public final RelativeLayout ccLowLatency;

  @NonNull
  public final TextView ccLowLatencyDetailText;

  /**
   * customCircle1 to customCircle3 each have a Breeze counterpart, and only the 2 and 3 variants
   * also get FrameLayout fields; all of them are separate required views, not aliases of one
   * another.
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

  /**
   * The V1 to V3 image fields and their Breeze twins follow the same numbering as customRl1 to
   * customRl3; each is a distinct required ID.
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

  /**
   * Text fields exist only for 1 and 2 here, in plain and Breeze forms, although the relative
   * layouts and images run to 3; bind requires exactly these four.
   */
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

  @NonNull
  public final ImageView deviceSiwtchImageView;

  @NonNull
  public final FrameLayout flCcLowLatency;

  @NonNull
  public final FrameLayout flFullOperation;

  @NonNull
  public final RelativeLayout fullOperation;

  @NonNull
  public final Button fullOperationClick;

  /**
   * Typed as ScrollView whatever its name says; the layout must keep a ScrollView, or a subclass,
   * under this ID.
   */
  @NonNull
  public final ScrollView fullOperationDescriptionLineaLayout1;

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

  /**
   * The five-numbered row has an icon and an arrow but no text field, while the four-numbered row
   * has an icon and tvMoresetFour; both rows have their own RelativeLayout further down.
   */
  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivMoresetFour;

  @NonNull
  public final LinearLayout lowLatencyBackLinearlayout;

  @NonNull
  public final TextView lowLatencyDetailTextView;

  @NonNull
  public final TextView lowLatencyTitleTextView;

  @NonNull
  public final TextView lowLatencyZhuTextView;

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

  @NonNull
  public final ImageView siwtchImageView;

  /**
   * Only the numbers 1, 2, 6, 7 and 9 are bound; any other style_back views in the layout get no
   * field and are not checked.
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
   * Private, so instances come only from bind, which has already rejected every null; the
   * constructor itself checks nothing and copies the 75 references in parameter order.
   */
  private FragmentFirstT2ProSetBinding(@NonNull LinearLayout rootView,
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
      @NonNull LinearLayout lowLatencyBackLinearlayout,
      @NonNull TextView lowLatencyDetailTextView, @NonNull TextView lowLatencyTitleTextView,
      @NonNull TextView lowLatencyZhuTextView, @NonNull ImageView movieImageView1,
      @NonNull ImageView movieImageView2, @NonNull ImageView movieImageView3,
      @NonNull LinearLayout movieLinearLayout1, @NonNull LinearLayout movieLinearLayout2,
      @NonNull LinearLayout movieLinearLayout3, @NonNull TextView movieTextView1,
      @NonNull TextView movieTextView2, @NonNull TextView movieTextView3,
      @NonNull RelativeLayout rlMoresetFive, @NonNull RelativeLayout rlMoresetFour,
      @NonNull ImageView siwtchImageView, @NonNull LinearLayout styleBack1,
      @NonNull LinearLayout styleBack2, @NonNull LinearLayout styleBack6,
      @NonNull LinearLayout styleBack7, @NonNull LinearLayout styleBack9,
      @NonNull TextView tvMoresetFour, @NonNull TextView tvUpdateName,
      @NonNull RelativeLayout voice, @NonNull FrameLayout voiceFrameLayout,
      @NonNull ImageView voiceImageView) {
    // Many parameters share a type, so swapping two same-typed arguments in the call from bind
    // would still compile and silently bind the wrong view to a field; that call must keep exactly
    // this order.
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
    this.device = device;
    this.deviceFrameLayout = deviceFrameLayout;
    this.deviceImageView = deviceImageView;
    this.deviceSiwtchImageView = deviceSiwtchImageView;
    this.flCcLowLatency = flCcLowLatency;
    this.flFullOperation = flFullOperation;
    this.fullOperation = fullOperation;
    this.fullOperationClick = fullOperationClick;
    this.fullOperationDescriptionLineaLayout1 = fullOperationDescriptionLineaLayout1;
    this.fullOperationDetailText1 = fullOperationDetailText1;
    this.ivCcLowLatency = ivCcLowLatency;
    this.ivCcLowLatencyOutside = ivCcLowLatencyOutside;
    this.ivFullOperation = ivFullOperation;
    this.ivFullOperationOutside = ivFullOperationOutside;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivMoresetFour = ivMoresetFour;
    this.lowLatencyBackLinearlayout = lowLatencyBackLinearlayout;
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
    this.siwtchImageView = siwtchImageView;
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
   * Returns the object bind was given, already narrowed to LinearLayout, so callers can use
   * LinearLayout methods on it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent at hand; the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentFirstT2ProSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent type to build LayoutParams from, so the
    // root's own layout_ attributes are not turned into LayoutParams by this inflation.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * then called on it and a null parent throws NullPointerException; when it is false, parent may
   * be null and is only read for layout params.
   */
  @NonNull
  public static FragmentFirstT2ProSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent says, so that the inflater returns the layout's
    // own root; with true it would return parent instead, and bind would then search parent and
    // cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_first_t2_pro_set, parent, false);
    // Attaching is done by hand after inflation, which keeps root equal to the layout's root. The
    // view is added to parent before bind runs, so if bind throws, parent still holds the new
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflation makes a layout missing any required ID fail here, at
    // creation, rather than later when a field is first used.
    return bind(root);
  }

  /**
   * Accepts any view, whether inflated by the caller or found elsewhere; the search covers
   * rootView and all its descendants, and the binding keeps references to those same view objects.
   */
  @NonNull
  public static FragmentFirstT2ProSetBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; on the first miss, id holds the missing view's ID.
    int id;
    // A labeled block lets every failed lookup jump with break to one shared error path below,
    // instead of each check throwing on its own; the block cannot be left by falling through,
    // because it ends in return.
    missingId: {
      id = R.id.cc_low_latency;
      // findViewById is generic, so the assignment inserts a cast: a view that has this ID but is
      // not a RelativeLayout throws ClassCastException here, not the missing-view error. If the
      // tree reuses an ID, the field gets whichever match findViewById returns first.
      RelativeLayout ccLowLatency = rootView.findViewById(id);
      // null means no view in the tree carries this ID; break skips every remaining lookup.
      if (ccLowLatency == null) {
        break missingId;
      }

      id = R.id.cc_low_latency_detailText;
      TextView ccLowLatencyDetailText = rootView.findViewById(id);
      if (ccLowLatencyDetailText == null) {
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

      // Worked case: custom_circle2 is the fifth lookup. If the layout lacks it, the four earlier
      // lookups succeed, this one yields null, the 69 later ones never run, and the exception
      // names custom_circle2.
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

      id = R.id.device;
      RelativeLayout device = rootView.findViewById(id);
      if (device == null) {
        break missingId;
      }

      id = R.id.device_frameLayout;
      FrameLayout deviceFrameLayout = rootView.findViewById(id);
      if (deviceFrameLayout == null) {
        break missingId;
      }

      id = R.id.device_imageView;
      ImageView deviceImageView = rootView.findViewById(id);
      if (deviceImageView == null) {
        break missingId;
      }

      // deviceSiwtch_imageView and siwtch_imageView, looked up later, are distinct IDs; both must
      // be present.
      id = R.id.deviceSiwtch_imageView;
      ImageView deviceSiwtchImageView = rootView.findViewById(id);
      if (deviceSiwtchImageView == null) {
        break missingId;
      }

      id = R.id.fl_cc_low_latency;
      FrameLayout flCcLowLatency = rootView.findViewById(id);
      if (flCcLowLatency == null) {
        break missingId;
      }

      id = R.id.fl_full_operation;
      FrameLayout flFullOperation = rootView.findViewById(id);
      if (flFullOperation == null) {
        break missingId;
      }

      id = R.id.full_operation;
      RelativeLayout fullOperation = rootView.findViewById(id);
      if (fullOperation == null) {
        break missingId;
      }

      // The only Button lookup; changing this widget's class in the layout to something that is
      // not a Button makes the implicit cast here fail.
      id = R.id.full_operation_click;
      Button fullOperationClick = rootView.findViewById(id);
      if (fullOperationClick == null) {
        break missingId;
      }

      // Looked up as ScrollView, so the implicit cast fails for any other view class under this
      // ID, even a LinearLayout.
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

      id = R.id.iv_cc_low_latency;
      ImageView ivCcLowLatency = rootView.findViewById(id);
      if (ivCcLowLatency == null) {
        break missingId;
      }

      id = R.id.iv_cc_low_latency_outside;
      ImageView ivCcLowLatencyOutside = rootView.findViewById(id);
      if (ivCcLowLatencyOutside == null) {
        break missingId;
      }

      id = R.id.iv_full_operation;
      ImageView ivFullOperation = rootView.findViewById(id);
      if (ivFullOperation == null) {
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

      id = R.id.low_latency_back_linearlayout;
      LinearLayout lowLatencyBackLinearlayout = rootView.findViewById(id);
      if (lowLatencyBackLinearlayout == null) {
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

      id = R.id.style_back1;
      LinearLayout styleBack1 = rootView.findViewById(id);
      if (styleBack1 == null) {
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

      // The last of the 74 lookups; getting past its check means every required view exists and
      // has a compatible type.
      id = R.id.voice_imageView;
      ImageView voiceImageView = rootView.findViewById(id);
      if (voiceImageView == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root of another type still costs the
      // full search and then fails with ClassCastException, not the missing-view message. The
      // arguments match the constructor's parameter order one for one.
      return new FragmentFirstT2ProSetBinding((LinearLayout) rootView, ccLowLatency,
          ccLowLatencyDetailText, customCircle1, customCircle1Breeze, customCircle2,
          customCircle2Breeze, customCircle2BreezeFl, customCircle2Fl, customCircle3,
          customCircle3Breeze, customCircle3BreezeFl, customCircle3Fl, customIamgeV1,
          customIamgeV1Breeze, customIamgeV2, customIamgeV2Breeze, customIamgeV3,
          customIamgeV3Breeze, customKeysImageV, customLeftEar, customRightEar, customRl1,
          customRl1Breeze, customRl2, customRl2Breeze, customRl3, customRl3Breeze, customTv1,
          customTv1Breeze, customTv2, customTv2Breeze, device, deviceFrameLayout, deviceImageView,
          deviceSiwtchImageView, flCcLowLatency, flFullOperation, fullOperation, fullOperationClick,
          fullOperationDescriptionLineaLayout1, fullOperationDetailText1, ivCcLowLatency,
          ivCcLowLatencyOutside, ivFullOperation, ivFullOperationOutside, ivMoresetFive,
          ivMoresetFiveArrow, ivMoresetFour, lowLatencyBackLinearlayout, lowLatencyDetailTextView,
          lowLatencyTitleTextView, lowLatencyZhuTextView, movieImageView1, movieImageView2,
          movieImageView3, movieLinearLayout1, movieLinearLayout2, movieLinearLayout3,
          movieTextView1, movieTextView2, movieTextView3, rlMoresetFive, rlMoresetFour,
          siwtchImageView, styleBack1, styleBack2, styleBack6, styleBack7, styleBack9,
          tvMoresetFour, tvUpdateName, voice, voiceFrameLayout, voiceImageView);
    }
    // Reached only through a break. id is then the first missing ID, never a leftover from an
    // earlier lookup, because each step assigns id before searching. getResourceName gives the
    // full "package:type/entry" form, for example "com.mitenia.f002:id/voice" when the voice view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name; a caller that
    // wants to tolerate an incomplete layout must catch it around bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
