/*
 * Binds the views of the layout fragment_first_t1pro_set to typed final fields, so callers reach
 * them without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an existing tree to bind. Both paths end in bind, which looks up sixty
 * ids in a fixed order under the given root and passes the views it finds to the private
 * constructor. If any id is absent, bind throws a NullPointerException naming the first missing
 * resource, so an instance exists only when every view was found. The fields are final and are
 * never reassigned after construction.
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
 * Instances come only from bind, because the constructor is private. Each instance refers to the
 * views of exactly one tree, so working with a second tree needs a second call to bind.
 */
public final class FragmentFirstT1proSetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view object that was given to bind, cast to LinearLayout
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is set once from bind's lookup of the matching R.id.
   * It is never null, because bind throws instead of constructing when any lookup returns null.
   */
  @NonNull
  public final RelativeLayout ccLowLatency;

  @NonNull
  public final TextView ccLowLatencyDetailText;

  /**
   * The four customCircle fields come from separate lookups of custom_circle1 to custom_circle4.
   * Adding a fifth needs a field, a constructor parameter, an assignment and a lookup, kept in the
   * same relative position in all four places.
   */
  @NonNull
  public final ImageView customCircle1;

  @NonNull
  public final ImageView customCircle2;

  @NonNull
  public final ImageView customCircle3;

  @NonNull
  public final ImageView customCircle4;

  @NonNull
  public final ImageView customIamgeV1;

  @NonNull
  public final ImageView customIamgeV2;

  @NonNull
  public final ImageView customIamgeV3;

  @NonNull
  public final ImageView customIamgeV4;

  @NonNull
  public final ImageView customKeysImageV;

  /**
   * Typed as TextView, so the element with id custom_left_ear must be a TextView or a subclass of
   * it. Otherwise the typed assignment in bind fails with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public final TextView customLeftEar;

  @NonNull
  public final TextView customRightEar;

  @NonNull
  public final RelativeLayout customRl1;

  @NonNull
  public final RelativeLayout customRl2;

  @NonNull
  public final RelativeLayout customRl3;

  @NonNull
  public final RelativeLayout customRl4;

  @NonNull
  public final TextView customTv1;

  @NonNull
  public final TextView customTv2;

  @NonNull
  public final FrameLayout flCcLowLatency;

  @NonNull
  public final FrameLayout flFullOperation;

  @NonNull
  public final FrameLayout flXsWearSensor;

  @NonNull
  public final RelativeLayout fullOperation;

  /**
   * Declared as Button, so bind's lookup of full_operation_click must find a Button or a subclass.
   * A plain TextView with that id would compile fine but fail at the assignment in bind.
   */
  @NonNull
  public final Button fullOperationClick;

  /**
   * Held as a ScrollView, so the element with id full_operation_description_lineaLayout1 must be a
   * ScrollView or a subclass for bind to succeed.
   */
  @NonNull
  public final ScrollView fullOperationDescriptionLineaLayout1;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final TextView fullWearSensorDetailText1;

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

  @NonNull
  public final ImageView ivXsWearSensor;

  @NonNull
  public final ImageView ivXsWearSensorOutside;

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

  /**
   * The styleBack fields cover only the ids style_back1, 2, 5, 6, 7 and 9. This class exposes no
   * styleBack3, 4 or 8.
   */
  @NonNull
  public final LinearLayout styleBack1;

  @NonNull
  public final LinearLayout styleBack2;

  @NonNull
  public final LinearLayout styleBack5;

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

  /**
   * The last field, matching the last lookup in bind and the last constructor argument.
   */
  @NonNull
  public final RelativeLayout xsWearSensor;

  /**
   * Only bind calls this constructor, and its call must list arguments in exactly this order. Many
   * parameters share a type, such as the many ImageViews. Swapping two of them still compiles but
   * silently stores each view in the other's field.
   */
  private FragmentFirstT1proSetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ccLowLatency, @NonNull TextView ccLowLatencyDetailText,
      @NonNull ImageView customCircle1, @NonNull ImageView customCircle2,
      @NonNull ImageView customCircle3, @NonNull ImageView customCircle4,
      @NonNull ImageView customIamgeV1, @NonNull ImageView customIamgeV2,
      @NonNull ImageView customIamgeV3, @NonNull ImageView customIamgeV4,
      @NonNull ImageView customKeysImageV, @NonNull TextView customLeftEar,
      @NonNull TextView customRightEar, @NonNull RelativeLayout customRl1,
      @NonNull RelativeLayout customRl2, @NonNull RelativeLayout customRl3,
      @NonNull RelativeLayout customRl4, @NonNull TextView customTv1, @NonNull TextView customTv2,
      @NonNull FrameLayout flCcLowLatency, @NonNull FrameLayout flFullOperation,
      @NonNull FrameLayout flXsWearSensor, @NonNull RelativeLayout fullOperation,
      @NonNull Button fullOperationClick,
      @NonNull ScrollView fullOperationDescriptionLineaLayout1,
      @NonNull TextView fullOperationDetailText1, @NonNull TextView fullWearSensorDetailText1,
      @NonNull ImageView ivCcLowLatency, @NonNull ImageView ivCcLowLatencyOutside,
      @NonNull ImageView ivFullOperation, @NonNull ImageView ivFullOperationOutside,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
      @NonNull ImageView ivMoresetFour, @NonNull ImageView ivXsWearSensor,
      @NonNull ImageView ivXsWearSensorOutside,
      @NonNull LinearLayout lowLatencyBackLinearlayout,
      @NonNull TextView lowLatencyDetailTextView, @NonNull TextView lowLatencyTitleTextView,
      @NonNull TextView lowLatencyZhuTextView, @NonNull ImageView movieImageView1,
      @NonNull ImageView movieImageView2, @NonNull ImageView movieImageView3,
      @NonNull LinearLayout movieLinearLayout1, @NonNull LinearLayout movieLinearLayout2,
      @NonNull LinearLayout movieLinearLayout3, @NonNull TextView movieTextView1,
      @NonNull TextView movieTextView2, @NonNull TextView movieTextView3,
      @NonNull RelativeLayout rlMoresetFive, @NonNull RelativeLayout rlMoresetFour,
      @NonNull LinearLayout styleBack1, @NonNull LinearLayout styleBack2,
      @NonNull LinearLayout styleBack5, @NonNull LinearLayout styleBack6,
      @NonNull LinearLayout styleBack7, @NonNull LinearLayout styleBack9,
      @NonNull TextView tvMoresetFour, @NonNull TextView tvUpdateName,
      @NonNull RelativeLayout xsWearSensor) {
    // These are plain stores with no null checks. Non-null values are guaranteed only because bind
    // rejects any failed lookup before reaching the constructor.
    this.rootView = rootView;
    this.ccLowLatency = ccLowLatency;
    this.ccLowLatencyDetailText = ccLowLatencyDetailText;
    this.customCircle1 = customCircle1;
    this.customCircle2 = customCircle2;
    this.customCircle3 = customCircle3;
    this.customCircle4 = customCircle4;
    this.customIamgeV1 = customIamgeV1;
    this.customIamgeV2 = customIamgeV2;
    this.customIamgeV3 = customIamgeV3;
    this.customIamgeV4 = customIamgeV4;
    this.customKeysImageV = customKeysImageV;
    this.customLeftEar = customLeftEar;
    this.customRightEar = customRightEar;
    this.customRl1 = customRl1;
    this.customRl2 = customRl2;
    this.customRl3 = customRl3;
    this.customRl4 = customRl4;
    this.customTv1 = customTv1;
    this.customTv2 = customTv2;
    this.flCcLowLatency = flCcLowLatency;
    this.flFullOperation = flFullOperation;
    this.flXsWearSensor = flXsWearSensor;
    this.fullOperation = fullOperation;
    this.fullOperationClick = fullOperationClick;
    this.fullOperationDescriptionLineaLayout1 = fullOperationDescriptionLineaLayout1;
    this.fullOperationDetailText1 = fullOperationDetailText1;
    this.fullWearSensorDetailText1 = fullWearSensorDetailText1;
    this.ivCcLowLatency = ivCcLowLatency;
    this.ivCcLowLatencyOutside = ivCcLowLatencyOutside;
    this.ivFullOperation = ivFullOperation;
    this.ivFullOperationOutside = ivFullOperationOutside;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivMoresetFour = ivMoresetFour;
    this.ivXsWearSensor = ivXsWearSensor;
    this.ivXsWearSensorOutside = ivXsWearSensorOutside;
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
    this.styleBack1 = styleBack1;
    this.styleBack2 = styleBack2;
    this.styleBack5 = styleBack5;
    this.styleBack6 = styleBack6;
    this.styleBack7 = styleBack7;
    this.styleBack9 = styleBack9;
    this.tvMoresetFour = tvMoresetFour;
    this.tvUpdateName = tvUpdateName;
    this.xsWearSensor = xsWearSensor;
  }

  /**
   * Narrows the return type to LinearLayout, so callers can use the root's LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout's root therefore gets no LayoutParams from a container,
   * and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentFirstT1proSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Otherwise the addView call below throws
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentFirstT1proSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. With false,
    // LayoutInflater returns the inflated root itself, and bind needs that root. With true, the
    // inflater would return parent, and bind would search and cast the wrong view. Passing parent
    // still lets the inflater build LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.fragment_first_t1pro_set, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same final tree as inflating with attachment,
      // while keeping root pointed at the layout's own top view.
      parent.addView(root);
    }
    // Every inflate path ends here, so the missing-view check in bind also applies to freshly
    // inflated layouts.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one just inflated, as long as its root is a LinearLayout and
   * every required id is present somewhere within it. The method either returns a fully populated
   * binding or throws; it never returns null or a partial binding.
   */
  @NonNull
  public static FragmentFirstT1proSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw below,
    // with id still holding the resource that was just tried. For example, if custom_circle3 is
    // absent, the lookups for cc_low_latency through custom_circle2 succeed. Then id is set to
    // R.id.custom_circle3, the lookup returns null, the break fires, and the exception names
    // custom_circle3.
    missingId: {
      id = R.id.cc_low_latency;
      // findViewById checks rootView itself and then its descendants. If the id occurs more than
      // once in the tree, whichever match the search reaches first is the one bound.
      RelativeLayout ccLowLatency = rootView.findViewById(id);
      if (ccLowLatency == null) {
        break missingId;
      }

      // Each step assigns id before its lookup. That ordering is what lets the code after the
      // block report the right resource name without tracking which step failed.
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

      id = R.id.custom_circle2;
      ImageView customCircle2 = rootView.findViewById(id);
      if (customCircle2 == null) {
        break missingId;
      }

      id = R.id.custom_circle3;
      ImageView customCircle3 = rootView.findViewById(id);
      if (customCircle3 == null) {
        break missingId;
      }

      id = R.id.custom_circle4;
      ImageView customCircle4 = rootView.findViewById(id);
      if (customCircle4 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV1;
      ImageView customIamgeV1 = rootView.findViewById(id);
      if (customIamgeV1 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV2;
      ImageView customIamgeV2 = rootView.findViewById(id);
      if (customIamgeV2 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV3;
      ImageView customIamgeV3 = rootView.findViewById(id);
      if (customIamgeV3 == null) {
        break missingId;
      }

      id = R.id.custom_iamgeV4;
      ImageView customIamgeV4 = rootView.findViewById(id);
      if (customIamgeV4 == null) {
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

      id = R.id.custom_rl2;
      RelativeLayout customRl2 = rootView.findViewById(id);
      if (customRl2 == null) {
        break missingId;
      }

      id = R.id.custom_rl3;
      RelativeLayout customRl3 = rootView.findViewById(id);
      if (customRl3 == null) {
        break missingId;
      }

      id = R.id.custom_rl4;
      RelativeLayout customRl4 = rootView.findViewById(id);
      if (customRl4 == null) {
        break missingId;
      }

      id = R.id.custom_tv1;
      TextView customTv1 = rootView.findViewById(id);
      if (customTv1 == null) {
        break missingId;
      }

      id = R.id.custom_tv2;
      TextView customTv2 = rootView.findViewById(id);
      if (customTv2 == null) {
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

      id = R.id.fl_xs_wear_sensor;
      FrameLayout flXsWearSensor = rootView.findViewById(id);
      if (flXsWearSensor == null) {
        break missingId;
      }

      id = R.id.full_operation;
      RelativeLayout fullOperation = rootView.findViewById(id);
      if (fullOperation == null) {
        break missingId;
      }

      id = R.id.full_operation_click;
      // The typed local forces a cast from findViewById's result. An element with this id that is
      // not a Button throws ClassCastException here rather than taking the break path.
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

      id = R.id.full_wear_sensor_detailText1;
      TextView fullWearSensorDetailText1 = rootView.findViewById(id);
      if (fullWearSensorDetailText1 == null) {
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

      id = R.id.iv_xs_wear_sensor;
      ImageView ivXsWearSensor = rootView.findViewById(id);
      if (ivXsWearSensor == null) {
        break missingId;
      }

      id = R.id.iv_xs_wear_sensor_outside;
      ImageView ivXsWearSensorOutside = rootView.findViewById(id);
      if (ivXsWearSensorOutside == null) {
        break missingId;
      }

      id = R.id.low_latency_back_linearlayout;
      LinearLayout lowLatencyBackLinearlayout = rootView.findViewById(id);
      // A null result here means no view in the tree carries low_latency_back_linearlayout. An
      // element of the wrong type would not give null; it would fail at the assignment instead.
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

      // Lookups run in the same order as the fields. When several ids are absent, only the first
      // one in this order is reported, so fixing one missing view can reveal the next one on the
      // following run.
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

      id = R.id.style_back5;
      LinearLayout styleBack5 = rootView.findViewById(id);
      if (styleBack5 == null) {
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

      // The last required lookup. Reaching the return below means all sixty views were found.
      id = R.id.xs_wear_sensor;
      RelativeLayout xsWearSensor = rootView.findViewById(id);
      if (xsWearSensor == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup succeeds. A tree whose root is
      // some other type, but which contains all ids, therefore fails here with ClassCastException
      // rather than with the missing-view exception.
      return new FragmentFirstT1proSetBinding((LinearLayout) rootView, ccLowLatency,
          ccLowLatencyDetailText, customCircle1, customCircle2, customCircle3, customCircle4,
          customIamgeV1, customIamgeV2, customIamgeV3, customIamgeV4, customKeysImageV,
          customLeftEar, customRightEar, customRl1, customRl2, customRl3, customRl4, customTv1,
          customTv2, flCcLowLatency, flFullOperation, flXsWearSensor, fullOperation,
          fullOperationClick, fullOperationDescriptionLineaLayout1, fullOperationDetailText1,
          fullWearSensorDetailText1, ivCcLowLatency, ivCcLowLatencyOutside, ivFullOperation,
          ivFullOperationOutside, ivMoresetFive, ivMoresetFiveArrow, ivMoresetFour, ivXsWearSensor,
          ivXsWearSensorOutside, lowLatencyBackLinearlayout, lowLatencyDetailTextView,
          lowLatencyTitleTextView, lowLatencyZhuTextView, movieImageView1, movieImageView2,
          movieImageView3, movieLinearLayout1, movieLinearLayout2, movieLinearLayout3,
          movieTextView1, movieTextView2, movieTextView3, rlMoresetFive, rlMoresetFour,
          styleBack1, styleBack2, styleBack5, styleBack6, styleBack7, styleBack9, tvMoresetFour,
          tvUpdateName, xsWearSensor);
    }
    // getResources().getResourceName turns the numeric id into the full resource name, in the form
    // package:id/entry. An id with no matching resource would make this call throw
    // Resources.NotFoundException instead of reaching the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException, so code that wants to handle a missing view must
    // catch that type. The message reads "Missing required view with ID: " followed by the name,
    // for example ending in :id/custom_circle3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
