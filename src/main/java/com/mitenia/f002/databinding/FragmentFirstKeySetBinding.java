/*
 * Gives typed, direct references to the views of the fragment_first_key_set layout, so callers
 * need not look each one up. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or call bind on a root that is already inflated.
 * bind looks up 40 child views by ID in a fixed order. Only when every lookup succeeds does it
 * pass them, with the root, to the private constructor; otherwise it throws, naming the first ID
 * that was not found. All references are final and set once, so an instance never changes after
 * bind returns it.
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
 * Holds view references only: it registers no listeners and changes no view state. Its single
 * ViewBinding obligation is getRoot.
 */
public final class FragmentFirstKeySetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field refers to the view found in bind under the matching R.id constant, searched
   * from the root down. The constructor receives them only from bind after null checks, so every
   * field is non-null for the life of the binding.
   */
  @NonNull
  public final RelativeLayout ccLowLatency;

  @NonNull
  public final TextView ccLowLatencyDetailText;

  @NonNull
  public final RelativeLayout device;

  @NonNull
  public final FrameLayout deviceFrameLayout;

  @NonNull
  public final ImageView deviceImageView;

  /**
   * The spelling matches the ID deviceSiwtch_imageView. Renaming only the field leaves the lookup
   * in bind unchanged, because bind uses the R.id constant.
   */
  @NonNull
  public final ImageView deviceSiwtchImageView;

  @NonNull
  public final FrameLayout flCcLowLatency;

  @NonNull
  public final FrameLayout flFullOperation;

  @NonNull
  public final RelativeLayout fullOperation;

  /**
   * Typed as Button, so the element with this ID must be a Button or a subclass; otherwise the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final Button fullOperationClick;

  /**
   * A ScrollView whatever its name says. findViewById is generic, so the assignment in bind casts
   * to ScrollView, and a different element type under this ID fails when bind runs, not when the
   * field is used.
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

  /**
   * Reachable only through bind, which has already null-checked every argument. Many parameters
   * share a type, for example more than a dozen ImageViews, so swapping two of them in the call at
   * 475 would compile and silently cross the references. The argument order must therefore keep
   * matching that call.
   */
  private FragmentFirstKeySetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ccLowLatency, @NonNull TextView ccLowLatencyDetailText,
      @NonNull RelativeLayout device, @NonNull FrameLayout deviceFrameLayout,
      @NonNull ImageView deviceImageView, @NonNull ImageView deviceSiwtchImageView,
      @NonNull FrameLayout flCcLowLatency, @NonNull FrameLayout flFullOperation,
      @NonNull RelativeLayout fullOperation, @NonNull Button fullOperationClick,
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
      @NonNull RelativeLayout rlMoresetFour, @NonNull LinearLayout styleBack1,
      @NonNull LinearLayout styleBack2, @NonNull LinearLayout styleBack6,
      @NonNull LinearLayout styleBack7, @NonNull TextView tvMoresetFour,
      @NonNull TextView tvUpdateName) {
    // Plain stores: no copying, validation or side effects, so the binding shares the view objects
    // with the hierarchy.
    this.rootView = rootView;
    this.ccLowLatency = ccLowLatency;
    this.ccLowLatencyDetailText = ccLowLatencyDetailText;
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
    this.styleBack1 = styleBack1;
    this.styleBack2 = styleBack2;
    this.styleBack6 = styleBack6;
    this.styleBack7 = styleBack7;
    this.tvMoresetFour = tvMoresetFour;
    this.tvUpdateName = tvUpdateName;
  }

  /**
   * Returns the same LinearLayout that bind received. This is the view to add to or return into a
   * hierarchy; the public fields are its descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent with attachToParent false. The root gets no layout params derived
   * from a parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentFirstKeySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is non-null, it also supplies
   * the layout params for the root.
   */
  @NonNull
  public static FragmentFirstKeySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. With a non-null parent and true, LayoutInflater returns the parent
    // instead of the new root, and bind would then cast the wrong view. Passing false still lets
    // the inflater build layout params from parent.
    View root = inflater.inflate(R.layout.fragment_first_key_set, parent, false);
    // Attaching happens by hand: addView appends root as the parent's last child. A null parent
    // here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach. If a required view is missing, the exception leaves root already
    // added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds all 40 IDs, such as a view inflated elsewhere from this
   * layout. The root itself must be a LinearLayout, but that is checked only after every lookup
   * succeeds.
   */
  @NonNull
  public static FragmentFirstKeySetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Any break leaves the block and skips the return, landing on the error code below. The normal
    // exit is the return at 475, reached only when all 40 lookups succeed.
    missingId: {
      // Each step sets id before searching, so id always names the lookup currently in progress.
      // findViewById checks rootView itself as well as its descendants.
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

      // The lookups run in the order shown, and the first null ends the search; later IDs are
      // never checked, even if they are also missing.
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

      id = R.id.style_back1;
      LinearLayout styleBack1 = rootView.findViewById(id);
      if (styleBack1 == null) {
        break missingId;
      }

      // Example: if style_back2 is absent and every earlier view is found, id stays
      // R.id.style_back2, control jumps to 486, and the message names style_back2. The
      // style_back6, style_back7, tv_moreset_four and tv_update_name lookups are never made.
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

      // Last lookup. Passing it means all 40 references are non-null, which is the constructor's
      // precondition.
      id = R.id.tv_update_name;
      TextView tvUpdateName = rootView.findViewById(id);
      if (tvUpdateName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here. A root of another type therefore throws
      // ClassCastException instead of the missing-ID message, and only when no view was missing.
      // The argument order matches the constructor's parameters one for one.
      return new FragmentFirstKeySetBinding((LinearLayout) rootView, ccLowLatency,
          ccLowLatencyDetailText, device, deviceFrameLayout, deviceImageView, deviceSiwtchImageView,
          flCcLowLatency, flFullOperation, fullOperation, fullOperationClick,
          fullOperationDescriptionLineaLayout1, fullOperationDetailText1, ivCcLowLatency,
          ivCcLowLatencyOutside, ivFullOperation, ivFullOperationOutside, ivMoresetFive,
          ivMoresetFiveArrow, ivMoresetFour, lowLatencyBackLinearlayout, lowLatencyDetailTextView,
          lowLatencyTitleTextView, lowLatencyZhuTextView, movieImageView1, movieImageView2,
          movieImageView3, movieLinearLayout1, movieLinearLayout2, movieLinearLayout3,
          movieTextView1, movieTextView2, movieTextView3, rlMoresetFive, rlMoresetFour, styleBack1,
          styleBack2, styleBack6, styleBack7, tvMoresetFour, tvUpdateName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message. If no resource has that ID, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view as a NullPointerException carrying the resolved name. No
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
