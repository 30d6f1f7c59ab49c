/*
 * Gives typed, non-null access to the views of the fragment_first_cc_nano_set layout. A caller
 * either inflates the layout through one of the two inflate overloads or passes an existing view
 * to bind. The three-argument inflate inflates the layout, optionally attaches it and then calls
 * bind. bind looks up every required view by id in a fixed order, and the first lookup that
 * returns null stops the binding with a NullPointerException that names the resource. On success,
 * the root and fifty-six views are handed to the private constructor, which stores them in final
 * fields, so each binding stays tied to one view tree.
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
 * The constructor is private, so an instance is only ever created by bind after every lookup has
 * succeeded. The fields are final and never reassigned, so inflating or binding a different tree
 * always needs a new binding object. The binding only keeps references to the views; no method
 * here detaches or releases them.
 */
public final class FragmentFirstCcNanoSetBinding implements ViewBinding {
  /**
   * Stays private and is read through getRoot. It is the very view passed to bind, cast there to
   * LinearLayout, so the layout's outermost element has to be a LinearLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled from the resource id paired with it in bind. It is never null on a
   * constructed binding, because bind throws before construction if the matching lookup returns
   * null.
   */
  @NonNull
  public final TextView bluetoothConnectionDetailTextView;

  @NonNull
  public final ImageView bluetoothConnectionImageView;

  @NonNull
  public final RelativeLayout bluetoothConnectionMode;

  @NonNull
  public final TextView bluetoothConnectionTitleTextView;

  @NonNull
  public final RelativeLayout ccLowLatency;

  @NonNull
  public final TextView ccLowLatencyDetailText;

  /**
   * flCcLowLatency, flCcNanoSmooth and flFullOperation are the three FrameLayout fields. As with
   * every field, the layout element carrying each id must have a type assignable to FrameLayout,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout flCcLowLatency;

  @NonNull
  public final FrameLayout flCcNanoSmooth;

  @NonNull
  public final FrameLayout flFullOperation;

  @NonNull
  public final RelativeLayout fullOperation;

  /**
   * fullOperationClick is the one field declared as a Button, so the matching layout element must
   * be a Button or a subclass of it.
   */
  @NonNull
  public final Button fullOperationClick;

  /**
   * The declared type is ScrollView. Whatever view carries full_operation_description_lineaLayout1
   * is assigned to a ScrollView variable in bind, so it has to be a ScrollView or a subclass of
   * it.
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
  public final ImageView ivCcNanoSmooth;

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
  public final ImageView multipleImageView3;

  @NonNull
  public final LinearLayout multipleLinearLayout3;

  @NonNull
  public final TextView multipleTextView3;

  @NonNull
  public final TextView multipleTextView4;

  @NonNull
  public final RelativeLayout rlMoresetFive;

  @NonNull
  public final RelativeLayout rlMoresetFour;

  @NonNull
  public final ImageView singleImageView1;

  @NonNull
  public final LinearLayout singleLinearLayout1;

  @NonNull
  public final TextView singleTextView1;

  @NonNull
  public final TextView singleTextView2;

  @NonNull
  public final LinearLayout smoothBackLinearlayout;

  @NonNull
  public final TextView smoothDetailText;

  @NonNull
  public final LinearLayout styleBack1;

  @NonNull
  public final LinearLayout styleBack2;

  @NonNull
  public final LinearLayout styleBack6;

  @NonNull
  public final LinearLayout styleBack7;

  @NonNull
  public final TextView tvMoresetFour;

  @NonNull
  public final TextView tvUpdateName;

  @NonNull
  public final ImageView twoImageView2;

  @NonNull
  public final LinearLayout twoLinearLayout2;

  @NonNull
  public final TextView twoTextView2;

  @NonNull
  public final TextView twoTextView3;

  /**
   * Parameters arrive in the same order as the lookups in bind and the argument list at the
   * return. Many neighbours share a type (several TextViews or ImageViews in a row), so swapping
   * two of them still compiles but silently wires each field to the wrong view. Any reordering
   * here must therefore be matched in the call inside bind.
   */
  private FragmentFirstCcNanoSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bluetoothConnectionDetailTextView,
      @NonNull ImageView bluetoothConnectionImageView,
      @NonNull RelativeLayout bluetoothConnectionMode,
      @NonNull TextView bluetoothConnectionTitleTextView, @NonNull RelativeLayout ccLowLatency,
      @NonNull TextView ccLowLatencyDetailText, @NonNull FrameLayout flCcLowLatency,
      @NonNull FrameLayout flCcNanoSmooth, @NonNull FrameLayout flFullOperation,
      @NonNull RelativeLayout fullOperation, @NonNull Button fullOperationClick,
      @NonNull ScrollView fullOperationDescriptionLineaLayout1,
      @NonNull TextView fullOperationDetailText1, @NonNull ImageView ivCcLowLatency,
      @NonNull ImageView ivCcLowLatencyOutside, @NonNull ImageView ivCcNanoSmooth,
      @NonNull ImageView ivFullOperation, @NonNull ImageView ivFullOperationOutside,
      @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
      @NonNull ImageView ivMoresetFour, @NonNull LinearLayout lowLatencyBackLinearlayout,
      @NonNull TextView lowLatencyDetailTextView, @NonNull TextView lowLatencyTitleTextView,
      @NonNull TextView lowLatencyZhuTextView, @NonNull ImageView movieImageView1,
      @NonNull ImageView movieImageView2, @NonNull ImageView movieImageView3,
      @NonNull LinearLayout movieLinearLayout1, @NonNull LinearLayout movieLinearLayout2,
      @NonNull LinearLayout movieLinearLayout3, @NonNull TextView movieTextView1,
      @NonNull TextView movieTextView2, @NonNull TextView movieTextView3,
      @NonNull ImageView multipleImageView3, @NonNull LinearLayout multipleLinearLayout3,
      @NonNull TextView multipleTextView3, @NonNull TextView multipleTextView4,
      @NonNull RelativeLayout rlMoresetFive, @NonNull RelativeLayout rlMoresetFour,
      @NonNull ImageView singleImageView1, @NonNull LinearLayout singleLinearLayout1,
      @NonNull TextView singleTextView1, @NonNull TextView singleTextView2,
      @NonNull LinearLayout smoothBackLinearlayout, @NonNull TextView smoothDetailText,
      @NonNull LinearLayout styleBack1, @NonNull LinearLayout styleBack2,
      @NonNull LinearLayout styleBack6, @NonNull LinearLayout styleBack7,
      @NonNull TextView tvMoresetFour, @NonNull TextView tvUpdateName,
      @NonNull ImageView twoImageView2, @NonNull LinearLayout twoLinearLayout2,
      @NonNull TextView twoTextView2, @NonNull TextView twoTextView3) {
    // Plain stores with no checks; the non-null guarantee comes entirely from bind having tested
    // each value first.
    this.rootView = rootView;
    this.bluetoothConnectionDetailTextView = bluetoothConnectionDetailTextView;
    this.bluetoothConnectionImageView = bluetoothConnectionImageView;
    this.bluetoothConnectionMode = bluetoothConnectionMode;
    this.bluetoothConnectionTitleTextView = bluetoothConnectionTitleTextView;
    this.ccLowLatency = ccLowLatency;
    this.ccLowLatencyDetailText = ccLowLatencyDetailText;
    this.flCcLowLatency = flCcLowLatency;
    this.flCcNanoSmooth = flCcNanoSmooth;
    this.flFullOperation = flFullOperation;
    this.fullOperation = fullOperation;
    this.fullOperationClick = fullOperationClick;
    this.fullOperationDescriptionLineaLayout1 = fullOperationDescriptionLineaLayout1;
    this.fullOperationDetailText1 = fullOperationDetailText1;
    this.ivCcLowLatency = ivCcLowLatency;
    this.ivCcLowLatencyOutside = ivCcLowLatencyOutside;
    this.ivCcNanoSmooth = ivCcNanoSmooth;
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
    this.multipleImageView3 = multipleImageView3;
    this.multipleLinearLayout3 = multipleLinearLayout3;
    this.multipleTextView3 = multipleTextView3;
    this.multipleTextView4 = multipleTextView4;
    this.rlMoresetFive = rlMoresetFive;
    this.rlMoresetFour = rlMoresetFour;
    this.singleImageView1 = singleImageView1;
    this.singleLinearLayout1 = singleLinearLayout1;
    this.singleTextView1 = singleTextView1;
    this.singleTextView2 = singleTextView2;
    this.smoothBackLinearlayout = smoothBackLinearlayout;
    this.smoothDetailText = smoothDetailText;
    this.styleBack1 = styleBack1;
    this.styleBack2 = styleBack2;
    this.styleBack6 = styleBack6;
    this.styleBack7 = styleBack7;
    this.tvMoresetFour = tvMoresetFour;
    this.tvUpdateName = tvUpdateName;
    this.twoImageView2 = twoImageView2;
    this.twoLinearLayout2 = twoLinearLayout2;
    this.twoTextView2 = twoTextView2;
    this.twoTextView3 = twoTextView3;
  }

  /**
   * Fulfils the ViewBinding contract with the narrower LinearLayout return type. It returns the
   * same object bind received, which is the view a fragment would hand back as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstCcNanoSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means nothing is attached and the inflater has no container to build
    // layout params from. The caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstCcNanoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true, LayoutInflater returns
    // the parent instead of the layout's root, and bind would then search and cast the wrong view.
    // A non-null parent is still passed so the inflater can produce layout params suited to that
    // container.
    View root = inflater.inflate(R.layout.fragment_first_cc_nano_set, parent, false);
    // Attaching is done by hand after inflation. attachToParent set to true requires a non-null
    // parent; with a null parent this addView call throws NullPointerException. Because attachment
    // happens before bind, a layout that lacks a required id is already added to the parent when
    // bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating to bind keeps the lookup and the missing-view check in one place for both
    // inflated and externally supplied views.
    return bind(root);
  }

  /**
   * Does no inflation of its own. It works on any existing view whose subtree holds all the
   * required ids, since findViewById searches rootView and its descendants, so the ids may sit at
   * any depth. rootView itself must also be a LinearLayout for the final cast. There is no
   * optional view here: every lookup is required.
   */
  @NonNull
  public static FragmentFirstCcNanoSetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each successful lookup falls through to the next one, and the last one reaches the return
    // inside the block. The code after the block therefore runs only through a break, and at that
    // point id holds the id whose lookup just failed.
    missingId: {
      // The lookups follow the constructor's parameter order, and only the first absent id is ever
      // reported. For example, if bluetooth_connection_imageView and cc_low_latency were both
      // missing, id would be set to the first of them, its lookup would return null, and the break
      // would skip every later check. The message would then name bluetooth_connection_imageView
      // alone.
      id = R.id.bluetooth_connection_detail_textView;
      TextView bluetoothConnectionDetailTextView = rootView.findViewById(id);
      if (bluetoothConnectionDetailTextView == null) {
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

      id = R.id.bluetooth_connection_title_textView;
      TextView bluetoothConnectionTitleTextView = rootView.findViewById(id);
      if (bluetoothConnectionTitleTextView == null) {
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

      id = R.id.fl_cc_low_latency;
      FrameLayout flCcLowLatency = rootView.findViewById(id);
      if (flCcLowLatency == null) {
        break missingId;
      }

      id = R.id.fl_cc_nano_smooth;
      FrameLayout flCcNanoSmooth = rootView.findViewById(id);
      if (flCcNanoSmooth == null) {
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

      // The generic findViewById result is checked against the local's declared type when it is
      // assigned. A view of another class with this id throws ClassCastException here instead of
      // taking the missing-view path.
      id = R.id.full_operation_click;
      Button fullOperationClick = rootView.findViewById(id);
      if (fullOperationClick == null) {
        break missingId;
      }

      // Same rule as the field: a view with this id that is not a ScrollView fails the assignment
      // with ClassCastException, not the NullPointerException below.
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

      id = R.id.iv_cc_nano_smooth;
      ImageView ivCcNanoSmooth = rootView.findViewById(id);
      if (ivCcNanoSmooth == null) {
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

      // Reaching this point means the earlier lookups have all returned non-null views. Each later
      // check can only add a new failure point and never changes those already found.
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

      // Lookups by id return the first match found in the subtree. If the layout used this id
      // twice, the field would hold only that first match.
      id = R.id.multiple_imageView3;
      ImageView multipleImageView3 = rootView.findViewById(id);
      if (multipleImageView3 == null) {
        break missingId;
      }

      id = R.id.multiple_linearLayout3;
      LinearLayout multipleLinearLayout3 = rootView.findViewById(id);
      if (multipleLinearLayout3 == null) {
        break missingId;
      }

      id = R.id.multiple_textView3;
      TextView multipleTextView3 = rootView.findViewById(id);
      if (multipleTextView3 == null) {
        break missingId;
      }

      id = R.id.multiple_textView4;
      TextView multipleTextView4 = rootView.findViewById(id);
      if (multipleTextView4 == null) {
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

      id = R.id.single_imageView1;
      ImageView singleImageView1 = rootView.findViewById(id);
      if (singleImageView1 == null) {
        break missingId;
      }

      id = R.id.single_linearLayout1;
      LinearLayout singleLinearLayout1 = rootView.findViewById(id);
      if (singleLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.single_textView1;
      TextView singleTextView1 = rootView.findViewById(id);
      if (singleTextView1 == null) {
        break missingId;
      }

      id = R.id.single_textView2;
      TextView singleTextView2 = rootView.findViewById(id);
      if (singleTextView2 == null) {
        break missingId;
      }

      id = R.id.smooth_back_linearlayout;
      LinearLayout smoothBackLinearlayout = rootView.findViewById(id);
      if (smoothBackLinearlayout == null) {
        break missingId;
      }

      id = R.id.smooth_detailText;
      TextView smoothDetailText = rootView.findViewById(id);
      if (smoothDetailText == null) {
        break missingId;
      }

      // Four LinearLayout lookups run back to back. The reported id still reflects the exact one
      // that failed, because id is reassigned immediately before each findViewById.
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

      id = R.id.two_imageView2;
      ImageView twoImageView2 = rootView.findViewById(id);
      if (twoImageView2 == null) {
        break missingId;
      }

      id = R.id.two_linearLayout2;
      LinearLayout twoLinearLayout2 = rootView.findViewById(id);
      if (twoLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.two_textView2;
      TextView twoTextView2 = rootView.findViewById(id);
      if (twoTextView2 == null) {
        break missingId;
      }

      // This is the final required lookup. When it succeeds, control reaches the return without
      // ever touching the code after the block.
      id = R.id.two_textView3;
      TextView twoTextView3 = rootView.findViewById(id);
      if (twoTextView3 == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups have passed. So a root that contains
      // every id but is not itself a LinearLayout throws ClassCastException here, after the whole
      // search has run. The arguments must stay in the constructor's parameter order.
      return new FragmentFirstCcNanoSetBinding((LinearLayout) rootView,
          bluetoothConnectionDetailTextView, bluetoothConnectionImageView,
          bluetoothConnectionMode, bluetoothConnectionTitleTextView, ccLowLatency,
          ccLowLatencyDetailText, flCcLowLatency, flCcNanoSmooth, flFullOperation,
          fullOperation, fullOperationClick, fullOperationDescriptionLineaLayout1,
          fullOperationDetailText1, ivCcLowLatency, ivCcLowLatencyOutside, ivCcNanoSmooth,
          ivFullOperation, ivFullOperationOutside, ivMoresetFive, ivMoresetFiveArrow,
          ivMoresetFour, lowLatencyBackLinearlayout, lowLatencyDetailTextView,
          lowLatencyTitleTextView, lowLatencyZhuTextView, movieImageView1, movieImageView2,
          movieImageView3, movieLinearLayout1, movieLinearLayout2, movieLinearLayout3,
          movieTextView1, movieTextView2, movieTextView3, multipleImageView3,
          multipleLinearLayout3, multipleTextView3, multipleTextView4, rlMoresetFive,
          rlMoresetFour, singleImageView1, singleLinearLayout1, singleTextView1,
          singleTextView2, smoothBackLinearlayout, smoothDetailText, styleBack1, styleBack2,
          styleBack6, styleBack7, tvMoresetFour, tvUpdateName, twoImageView2, twoLinearLayout2,
          twoTextView2, twoTextView3);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the layout element. It relies on id still holding the id of the failed lookup
    // from the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view's resource name surfaces a layout mismatch when the binding is
    // created, rather than as a null dereference somewhere later that uses a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
