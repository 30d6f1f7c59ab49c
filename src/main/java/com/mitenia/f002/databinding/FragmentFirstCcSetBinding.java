/*
 * Gives typed, already-found references to the views of the fragment_first_cc_set layout, so
 * callers need no lookups of their own. Control runs from either inflate overload, which builds
 * the view tree and hands its root to bind. bind finds each of the 33 required child views by ID,
 * in a fixed order, and passes them all to the private constructor. If any lookup returns null,
 * bind throws instead of returning, so a binding exists only when every view was found. Each
 * instance is tied to the one tree it was bound to, and a new inflation needs a new binding.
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
 * Implements ViewBinding so generic code can ask for the root through getRoot without knowing this
 * layout's own type. The class is final and its constructor private, so bind is the only place
 * instances are created.
 */
public final class FragmentFirstCcSetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it holds the view bind received as its
   * argument, not a looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor from a successful lookup in bind,
   * so none is null or points to a view outside this tree. The fields cannot be reassigned, but
   * the views they hold stay fully mutable.
   */
  @NonNull
  public final RelativeLayout ccLowLatency;

  @NonNull
  public final TextView ccLowLatencyDetailText;

  @NonNull
  public final FrameLayout flCcLowLatency;

  @NonNull
  public final FrameLayout flFullOperation;

  @NonNull
  public final RelativeLayout fullOperation;

  @NonNull
  public final Button fullOperationClick;

  /**
   * The field type, ScrollView, is what the lookup in bind casts to; the view carrying this ID in
   * the layout must have that type, or bind fails with a ClassCastException.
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

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivMoresetFour;

  @NonNull
  public final ImageView ivMoresetFourSet;

  @NonNull
  public final LinearLayout lowLatencyBackLinearlayout;

  @NonNull
  public final TextView lowLatencyDetailTextView;

  @NonNull
  public final TextView lowLatencyTitleTextView;

  @NonNull
  public final TextView lowLatencyZhuTextView;

  /**
   * The movie views come as three sets numbered 1 to 3, each with one image view, one linear
   * layout and one text view; only the ID names link the members of a set, and nothing in this
   * class groups them.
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

  @NonNull
  public final TextView tvMoresetFour;

  @NonNull
  public final TextView tvUpdateName;

  /**
   * Private, so only bind calls it, after every lookup has succeeded. Many parameters share a
   * type, such as the eleven ImageViews, so swapping two arguments in the call from bind would
   * still compile but wire the wrong views; the parameter order, the assignments and that call
   * must stay in step.
   */
  private FragmentFirstCcSetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ccLowLatency, @NonNull TextView ccLowLatencyDetailText,
      @NonNull FrameLayout flCcLowLatency, @NonNull FrameLayout flFullOperation,
      @NonNull RelativeLayout fullOperation, @NonNull Button fullOperationClick,
      @NonNull ScrollView fullOperationDescriptionLineaLayout1,
      @NonNull TextView fullOperationDetailText1, @NonNull ImageView ivCcLowLatency,
      @NonNull ImageView ivCcLowLatencyOutside, @NonNull ImageView ivFullOperation,
      @NonNull ImageView ivFullOperationOutside, @NonNull ImageView ivMoresetFive,
      @NonNull ImageView ivMoresetFiveArrow, @NonNull ImageView ivMoresetFour,
      @NonNull ImageView ivMoresetFourSet, @NonNull LinearLayout lowLatencyBackLinearlayout,
      @NonNull TextView lowLatencyDetailTextView, @NonNull TextView lowLatencyTitleTextView,
      @NonNull TextView lowLatencyZhuTextView, @NonNull ImageView movieImageView1,
      @NonNull ImageView movieImageView2, @NonNull ImageView movieImageView3,
      @NonNull LinearLayout movieLinearLayout1, @NonNull LinearLayout movieLinearLayout2,
      @NonNull LinearLayout movieLinearLayout3, @NonNull TextView movieTextView1,
      @NonNull TextView movieTextView2, @NonNull TextView movieTextView3,
      @NonNull RelativeLayout rlMoresetFive, @NonNull RelativeLayout rlMoresetFour,
      @NonNull TextView tvMoresetFour, @NonNull TextView tvUpdateName) {
    // The assignments copy references, not views: the binding and the view tree share the same
    // objects, so a change made through any field shows in the displayed tree.
    this.rootView = rootView;
    this.ccLowLatency = ccLowLatency;
    this.ccLowLatencyDetailText = ccLowLatencyDetailText;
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
    this.ivMoresetFourSet = ivMoresetFourSet;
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
    this.tvMoresetFour = tvMoresetFour;
    this.tvUpdateName = tvUpdateName;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers get the root's layout type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent. With a null parent the inflater does not turn the root's
   * layout_ attributes into LayoutParams, so the sizes set on the XML root are not applied.
   */
  @NonNull
  public static FragmentFirstCcSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent is then called directly; with
   * false, parent may be null and serves only to build the root's LayoutParams.
   */
  @NonNull
  public static FragmentFirstCcSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: inflate then returns the
    // layout's own root rather than parent, so bind receives the root it expects, while a non-null
    // parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_first_cc_set, parent, false);
    if (attachToParent) {
      // addView appends root as the parent's last child, keeping the LayoutParams created during
      // inflation.
      parent.addView(root);
    }
    // If the layout and this class disagree, bind throws here; when attachToParent is true, root
    // has by then already been added to parent and stays there.
    return bind(root);
  }

  /**
   * Can also be called on its own for a tree inflated elsewhere, as long as rootView is the root
   * of this layout. findViewById searches rootView and all its descendants, so a matching ID at
   * any depth is accepted, and if an ID occurs more than once the first match in the search is
   * used.
   */
  @NonNull
  public static FragmentFirstCcSetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // The labelled block lets each failed check leave with a plain break, skipping the return and
    // landing on the error path below. The label and the later local String share the name
    // missingId, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.cc_low_latency;
      // findViewById is generic, so its result is cast to the declared type at this assignment; if
      // the view with this ID has another type, a ClassCastException is thrown here rather than
      // the missing-view error.
      RelativeLayout ccLowLatency = rootView.findViewById(R.id.cc_low_latency);
      if (ccLowLatency == null) {
        break missingId;
      }

      id = R.id.cc_low_latency_detailText;
      TextView ccLowLatencyDetailText = rootView.findViewById(R.id.cc_low_latency_detailText);
      if (ccLowLatencyDetailText == null) {
        break missingId;
      }

      id = R.id.fl_cc_low_latency;
      FrameLayout flCcLowLatency = rootView.findViewById(R.id.fl_cc_low_latency);
      if (flCcLowLatency == null) {
        break missingId;
      }

      // Example of the failure path: if cc_low_latency, cc_low_latency_detailText and
      // fl_cc_low_latency are found but fl_full_operation is not, id holds R.id.fl_full_operation
      // when the break below runs. The later lookups are never tried, so only that first missing
      // ID is reported even if others are absent too.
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

      id = R.id.full_operation_description_lineaLayout1;
      ScrollView fullOperationDescriptionLineaLayout1 = rootView.findViewById(R.id.full_operation_description_lineaLayout1);
      if (fullOperationDescriptionLineaLayout1 == null) {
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

      id = R.id.iv_moreset_four_set;
      ImageView ivMoresetFourSet = rootView.findViewById(R.id.iv_moreset_four_set);
      if (ivMoresetFourSet == null) {
        break missingId;
      }

      id = R.id.low_latency_back_linearlayout;
      LinearLayout lowLatencyBackLinearlayout = rootView.findViewById(R.id.low_latency_back_linearlayout);
      if (lowLatencyBackLinearlayout == null) {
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

      id = R.id.tv_moreset_four;
      TextView tvMoresetFour = rootView.findViewById(R.id.tv_moreset_four);
      if (tvMoresetFour == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 33 child views were found and non-null.
      id = R.id.tv_update_name;
      TextView tvUpdateName = rootView.findViewById(R.id.tv_update_name);
      if (tvUpdateName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type throws
      // ClassCastException here, after all lookups have already succeeded. The arguments follow
      // the constructor's parameter order exactly.
      return new FragmentFirstCcSetBinding((LinearLayout) rootView, ccLowLatency,
          ccLowLatencyDetailText, flCcLowLatency, flFullOperation, fullOperation,
          fullOperationClick, fullOperationDescriptionLineaLayout1, fullOperationDetailText1,
          ivCcLowLatency, ivCcLowLatencyOutside, ivFullOperation, ivFullOperationOutside,
          ivMoresetFive, ivMoresetFiveArrow, ivMoresetFour, ivMoresetFourSet,
          lowLatencyBackLinearlayout, lowLatencyDetailTextView, lowLatencyTitleTextView,
          lowLatencyZhuTextView, movieImageView1, movieImageView2,
          movieImageView3, movieLinearLayout1, movieLinearLayout2, movieLinearLayout3,
          movieTextView1, movieTextView2, movieTextView3, rlMoresetFive,
          rlMoresetFour, tvMoresetFour, tvUpdateName);
    }
    // Only reached through a break, and id then holds the ID of the first lookup that failed.
    // getResourceName gives the full name, for example "com.mitenia.f002:id/tv_update_name", so
    // the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever holding a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
