/*
 * Holds typed references to the views of the fragment_t1pro_style layout, so callers can reach
 * them without looking them up by id. Both inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind finds each required child by id, casts it to its widget
 * type, and passes all of them to the private constructor in one call. Every instance therefore
 * has each field set to a non-null view, and its root is a FractionTranslateLayout. The fields are
 * final and all point into the single tree returned by getRoot.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, and the narrower
 * return type below spares callers a cast.
 */
public final class FragmentT1proStyleBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it receives to FractionTranslateLayout, so a
   * root of any other class never reaches this field.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Holds the view whose id is detailText1. The field name drops the trailing 1 that the id and
   * the constructor parameter keep.
   */
  @NonNull
  public final TextView detailText;

  /**
   * flDspMode, ivDspMode and rlDspMode share a name part but have three different widget types.
   * Each is cast separately in bind, so changing a type in the layout means changing it here too.
   */
  @NonNull
  public final FrameLayout flDspMode;

  @NonNull
  public final ImageView ivDspMode;

  @NonNull
  public final ImageView ivMafTitleImageV;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivSimpleModeOutside;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout mafBack2;

  /**
   * The two RelativeLayout fields are cast as RelativeLayout in bind, so the layout must declare
   * exactly that class, or a subclass of it, under these ids.
   */
  @NonNull
  public final RelativeLayout rlDspMode;

  @NonNull
  public final RelativeLayout rlMoreEq;

  /**
   * Cast to HorizontalScrollView. A plain ScrollView under the scroll_view id would throw
   * ClassCastException in bind, not the missing-view error.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout styleBack1;

  @NonNull
  public final LinearLayout styleBack2;

  /**
   * The t1pro fields come in seven sets that share a middle word: Bass, Colse, High, Listen, More,
   * Noise and Original. Each set has an ImageView, a LinearLayout and two TextViews, and its ids
   * are built the same way.
   */
  @NonNull
  public final ImageView t1proBassImageV;

  @NonNull
  public final LinearLayout t1proBassLinearlt;

  @NonNull
  public final TextView t1proBassTextV1;

  @NonNull
  public final TextView t1proBassTextV2;

  @NonNull
  public final ImageView t1proColseImageV;

  @NonNull
  public final LinearLayout t1proColseLinearlt;

  @NonNull
  public final TextView t1proColseTextV1;

  @NonNull
  public final TextView t1proColseTextV2;

  @NonNull
  public final ImageView t1proHighImageV;

  @NonNull
  public final LinearLayout t1proHighLinearlt;

  @NonNull
  public final TextView t1proHighTextV1;

  @NonNull
  public final TextView t1proHighTextV2;

  @NonNull
  public final ImageView t1proListenImageV;

  @NonNull
  public final LinearLayout t1proListenLinearlt;

  @NonNull
  public final TextView t1proListenTextV1;

  @NonNull
  public final TextView t1proListenTextV2;

  /**
   * The More set differs from the other six: it has two ImageViews and two LinearLayouts, named
   * with a trailing 2 and spelled Linearl rather than Linearlt.
   */
  @NonNull
  public final ImageView t1proMoreImageV;

  @NonNull
  public final ImageView t1proMoreImageV2;

  @NonNull
  public final LinearLayout t1proMoreLinearl;

  @NonNull
  public final LinearLayout t1proMoreLinearl2;

  @NonNull
  public final TextView t1proMoreTextV1;

  @NonNull
  public final TextView t1proMoreTextV2;

  @NonNull
  public final ImageView t1proNoiseImageV;

  @NonNull
  public final LinearLayout t1proNoiseLinearlt;

  @NonNull
  public final TextView t1proNoiseTextV1;

  @NonNull
  public final TextView t1proNoiseTextV2;

  @NonNull
  public final ImageView t1proOriginalImageV;

  @NonNull
  public final LinearLayout t1proOriginalLinearlt;

  @NonNull
  public final TextView t1proOriginalTextV1;

  @NonNull
  public final TextView t1proOriginalTextV2;

  @NonNull
  public final TextView tvMaf;

  @NonNull
  public final TextView tvMaf2;

  @NonNull
  public final LinearLayout voiceLinearLayout;

  /**
   * Both SeekBar fields receive whatever view carries voice_seekbar or voice_seekbar2. A different
   * widget under those ids fails at the cast in bind.
   */
  @NonNull
  public final SeekBar voiceSeekbar;

  @NonNull
  public final SeekBar voiceSeekbar2;

  @NonNull
  public final TextView voiceTextView;

  @NonNull
  public final TextView voiceTextView1;

  @NonNull
  public final TextView voiceTextView2;

  /**
   * Private, so only bind creates instances, and bind has already null-checked every argument.
   * Adding a view means editing the field list, this parameter list, the assignments and the
   * argument list in bind together, keeping their positions aligned.
   */
  private FragmentT1proStyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull TextView detailText1, @NonNull FrameLayout flDspMode, @NonNull ImageView ivDspMode,
      @NonNull ImageView ivMafTitleImageV, @NonNull ImageView ivMoresetFive,
      @NonNull ImageView ivMoresetFiveArrow, @NonNull ImageView ivSimpleModeOutside,
      @NonNull LinearLayout linear, @NonNull LinearLayout mafBack2,
      @NonNull RelativeLayout rlDspMode, @NonNull RelativeLayout rlMoreEq,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout styleBack1,
      @NonNull LinearLayout styleBack2, @NonNull ImageView t1proBassImageV,
      @NonNull LinearLayout t1proBassLinearlt, @NonNull TextView t1proBassTextV1,
      @NonNull TextView t1proBassTextV2, @NonNull ImageView t1proColseImageV,
      @NonNull LinearLayout t1proColseLinearlt, @NonNull TextView t1proColseTextV1,
      @NonNull TextView t1proColseTextV2, @NonNull ImageView t1proHighImageV,
      @NonNull LinearLayout t1proHighLinearlt, @NonNull TextView t1proHighTextV1,
      @NonNull TextView t1proHighTextV2, @NonNull ImageView t1proListenImageV,
      @NonNull LinearLayout t1proListenLinearlt, @NonNull TextView t1proListenTextV1,
      @NonNull TextView t1proListenTextV2, @NonNull ImageView t1proMoreImageV,
      @NonNull ImageView t1proMoreImageV2, @NonNull LinearLayout t1proMoreLinearl,
      @NonNull LinearLayout t1proMoreLinearl2, @NonNull TextView t1proMoreTextV1,
      @NonNull TextView t1proMoreTextV2, @NonNull ImageView t1proNoiseImageV,
      @NonNull LinearLayout t1proNoiseLinearlt, @NonNull TextView t1proNoiseTextV1,
      @NonNull TextView t1proNoiseTextV2, @NonNull ImageView t1proOriginalImageV,
      @NonNull LinearLayout t1proOriginalLinearlt, @NonNull TextView t1proOriginalTextV1,
      @NonNull TextView t1proOriginalTextV2, @NonNull TextView tvMaf, @NonNull TextView tvMaf2,
      @NonNull LinearLayout voiceLinearLayout, @NonNull SeekBar voiceSeekbar,
      @NonNull SeekBar voiceSeekbar2, @NonNull TextView voiceTextView,
      @NonNull TextView voiceTextView1, @NonNull TextView voiceTextView2) {
    // Stored as given; getRoot hands back this same object, not a copy.
    this.rootView = rootView;
    // The detailText1 parameter feeds the detailText field, the one place where the parameter and
    // field names differ.
    this.detailText = detailText1;
    this.flDspMode = flDspMode;
    this.ivDspMode = ivDspMode;
    this.ivMafTitleImageV = ivMafTitleImageV;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivSimpleModeOutside = ivSimpleModeOutside;
    this.linear = linear;
    this.mafBack2 = mafBack2;
    this.rlDspMode = rlDspMode;
    this.rlMoreEq = rlMoreEq;
    this.scrollView = scrollView;
    this.styleBack1 = styleBack1;
    this.styleBack2 = styleBack2;
    this.t1proBassImageV = t1proBassImageV;
    this.t1proBassLinearlt = t1proBassLinearlt;
    this.t1proBassTextV1 = t1proBassTextV1;
    this.t1proBassTextV2 = t1proBassTextV2;
    this.t1proColseImageV = t1proColseImageV;
    this.t1proColseLinearlt = t1proColseLinearlt;
    this.t1proColseTextV1 = t1proColseTextV1;
    this.t1proColseTextV2 = t1proColseTextV2;
    this.t1proHighImageV = t1proHighImageV;
    this.t1proHighLinearlt = t1proHighLinearlt;
    this.t1proHighTextV1 = t1proHighTextV1;
    this.t1proHighTextV2 = t1proHighTextV2;
    this.t1proListenImageV = t1proListenImageV;
    this.t1proListenLinearlt = t1proListenLinearlt;
    this.t1proListenTextV1 = t1proListenTextV1;
    this.t1proListenTextV2 = t1proListenTextV2;
    this.t1proMoreImageV = t1proMoreImageV;
    this.t1proMoreImageV2 = t1proMoreImageV2;
    this.t1proMoreLinearl = t1proMoreLinearl;
    this.t1proMoreLinearl2 = t1proMoreLinearl2;
    this.t1proMoreTextV1 = t1proMoreTextV1;
    this.t1proMoreTextV2 = t1proMoreTextV2;
    this.t1proNoiseImageV = t1proNoiseImageV;
    this.t1proNoiseLinearlt = t1proNoiseLinearlt;
    this.t1proNoiseTextV1 = t1proNoiseTextV1;
    this.t1proNoiseTextV2 = t1proNoiseTextV2;
    this.t1proOriginalImageV = t1proOriginalImageV;
    this.t1proOriginalLinearlt = t1proOriginalLinearlt;
    this.t1proOriginalTextV1 = t1proOriginalTextV1;
    this.t1proOriginalTextV2 = t1proOriginalTextV2;
    this.tvMaf = tvMaf;
    this.tvMaf2 = tvMaf2;
    this.voiceLinearLayout = voiceLinearLayout;
    this.voiceSeekbar = voiceSeekbar;
    this.voiceSeekbar2 = voiceSeekbar2;
    this.voiceTextView = voiceTextView;
    this.voiceTextView1 = voiceTextView1;
    this.voiceTextView2 = voiceTextView2;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant FractionTranslateLayout return type.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. LayoutInflater then creates no layout params for the root, so the
   * root's own layout_ attributes are dropped until the caller adds it to a container.
   */
  @NonNull
  public static FragmentT1proStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build the root's layout params even when attachToParent is false, so width
   * and height from the layout survive when the view is added later.
   */
  @NonNull
  public static FragmentT1proStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. With true, LayoutInflater would
    // return parent instead, and bind would search the wrong root.
    View root = inflater.inflate(R.layout.fragment_t1pro_style, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is this layout's root, not only one built by inflate.
   * findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static FragmentT1proStyleBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks to the error path after this block. Falling off the end of the
    // block is impossible because it ends in a return, so the code after it runs only on a miss.
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      // New lookups must keep this assign-then-find order.
      id = R.id.detailText1;
      // The cast is not checked against the layout. A view of another type under this id throws
      // ClassCastException here, which the missing-view path does not turn into its message.
      TextView detailText = (TextView) rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If both fl_dsp_mode and tv_maf were absent, only
      // fl_dsp_mode would be reported, because it is checked earlier.
      id = R.id.fl_dsp_mode;
      FrameLayout flDspMode = (FrameLayout) rootView.findViewById(id);
      if (flDspMode == null) {
        break missingId;
      }

      id = R.id.iv_dsp_mode;
      ImageView ivDspMode = (ImageView) rootView.findViewById(id);
      if (ivDspMode == null) {
        break missingId;
      }

      id = R.id.iv_maf_title_imageV;
      ImageView ivMafTitleImageV = (ImageView) rootView.findViewById(id);
      if (ivMafTitleImageV == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five;
      ImageView ivMoresetFive = (ImageView) rootView.findViewById(id);
      if (ivMoresetFive == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five_arrow;
      ImageView ivMoresetFiveArrow = (ImageView) rootView.findViewById(id);
      if (ivMoresetFiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_simple_mode_outside;
      ImageView ivSimpleModeOutside = (ImageView) rootView.findViewById(id);
      if (ivSimpleModeOutside == null) {
        break missingId;
      }

      // linear is found by id like the rest, so it must be a LinearLayout somewhere under
      // rootView, at any depth.
      id = R.id.linear;
      LinearLayout linear = (LinearLayout) rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.maf_back2;
      LinearLayout mafBack2 = (LinearLayout) rootView.findViewById(id);
      if (mafBack2 == null) {
        break missingId;
      }

      id = R.id.rl_dsp_mode;
      RelativeLayout rlDspMode = (RelativeLayout) rootView.findViewById(id);
      if (rlDspMode == null) {
        break missingId;
      }

      id = R.id.rl_more_eq;
      RelativeLayout rlMoreEq = (RelativeLayout) rootView.findViewById(id);
      if (rlMoreEq == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.style_back1;
      LinearLayout styleBack1 = (LinearLayout) rootView.findViewById(id);
      if (styleBack1 == null) {
        break missingId;
      }

      id = R.id.style_back2;
      LinearLayout styleBack2 = (LinearLayout) rootView.findViewById(id);
      if (styleBack2 == null) {
        break missingId;
      }

      // From here the seven t1pro sets are looked up one set at a time, in the order image,
      // layout, first text, second text.
      id = R.id.t1pro_bass_imageV;
      ImageView t1proBassImageV = (ImageView) rootView.findViewById(id);
      if (t1proBassImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_linearlt;
      LinearLayout t1proBassLinearlt = (LinearLayout) rootView.findViewById(id);
      if (t1proBassLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV1;
      TextView t1proBassTextV1 = (TextView) rootView.findViewById(id);
      if (t1proBassTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV2;
      TextView t1proBassTextV2 = (TextView) rootView.findViewById(id);
      if (t1proBassTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_imageV;
      ImageView t1proColseImageV = (ImageView) rootView.findViewById(id);
      if (t1proColseImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_linearlt;
      LinearLayout t1proColseLinearlt = (LinearLayout) rootView.findViewById(id);
      if (t1proColseLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_textV1;
      TextView t1proColseTextV1 = (TextView) rootView.findViewById(id);
      if (t1proColseTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_textV2;
      TextView t1proColseTextV2 = (TextView) rootView.findViewById(id);
      if (t1proColseTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_imageV;
      ImageView t1proHighImageV = (ImageView) rootView.findViewById(id);
      if (t1proHighImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_high_linearlt;
      LinearLayout t1proHighLinearlt = (LinearLayout) rootView.findViewById(id);
      if (t1proHighLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV1;
      TextView t1proHighTextV1 = (TextView) rootView.findViewById(id);
      if (t1proHighTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV2;
      TextView t1proHighTextV2 = (TextView) rootView.findViewById(id);
      if (t1proHighTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_imageV;
      ImageView t1proListenImageV = (ImageView) rootView.findViewById(id);
      if (t1proListenImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_linearlt;
      LinearLayout t1proListenLinearlt = (LinearLayout) rootView.findViewById(id);
      if (t1proListenLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_textV1;
      TextView t1proListenTextV1 = (TextView) rootView.findViewById(id);
      if (t1proListenTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_textV2;
      TextView t1proListenTextV2 = (TextView) rootView.findViewById(id);
      if (t1proListenTextV2 == null) {
        break missingId;
      }

      // The More set looks up both images before both layouts, a different order from the other
      // sets. Only the reported id for a miss depends on this order.
      id = R.id.t1pro_more_imageV;
      ImageView t1proMoreImageV = (ImageView) rootView.findViewById(id);
      if (t1proMoreImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_more_imageV2;
      ImageView t1proMoreImageV2 = (ImageView) rootView.findViewById(id);
      if (t1proMoreImageV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl;
      LinearLayout t1proMoreLinearl = (LinearLayout) rootView.findViewById(id);
      if (t1proMoreLinearl == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl2;
      LinearLayout t1proMoreLinearl2 = (LinearLayout) rootView.findViewById(id);
      if (t1proMoreLinearl2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV1;
      TextView t1proMoreTextV1 = (TextView) rootView.findViewById(id);
      if (t1proMoreTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV2;
      TextView t1proMoreTextV2 = (TextView) rootView.findViewById(id);
      if (t1proMoreTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_imageV;
      ImageView t1proNoiseImageV = (ImageView) rootView.findViewById(id);
      if (t1proNoiseImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_linearlt;
      LinearLayout t1proNoiseLinearlt = (LinearLayout) rootView.findViewById(id);
      if (t1proNoiseLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_textV1;
      TextView t1proNoiseTextV1 = (TextView) rootView.findViewById(id);
      if (t1proNoiseTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_textV2;
      TextView t1proNoiseTextV2 = (TextView) rootView.findViewById(id);
      if (t1proNoiseTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_imageV;
      ImageView t1proOriginalImageV = (ImageView) rootView.findViewById(id);
      if (t1proOriginalImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_original_linearlt;
      LinearLayout t1proOriginalLinearlt = (LinearLayout) rootView.findViewById(id);
      if (t1proOriginalLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV1;
      TextView t1proOriginalTextV1 = (TextView) rootView.findViewById(id);
      if (t1proOriginalTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV2;
      TextView t1proOriginalTextV2 = (TextView) rootView.findViewById(id);
      if (t1proOriginalTextV2 == null) {
        break missingId;
      }

      // tv_maf and tv_maf2 are two separate required TextViews; neither is optional.
      id = R.id.tv_maf;
      TextView tvMaf = (TextView) rootView.findViewById(id);
      if (tvMaf == null) {
        break missingId;
      }

      id = R.id.tv_maf2;
      TextView tvMaf2 = (TextView) rootView.findViewById(id);
      if (tvMaf2 == null) {
        break missingId;
      }

      id = R.id.voice_linearLayout;
      LinearLayout voiceLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (voiceLinearLayout == null) {
        break missingId;
      }

      // A SeekBar found here is stored untouched. Its range and progress come from the layout, not
      // from this class.
      id = R.id.voice_seekbar;
      SeekBar voiceSeekbar = (SeekBar) rootView.findViewById(id);
      if (voiceSeekbar == null) {
        break missingId;
      }

      id = R.id.voice_seekbar2;
      SeekBar voiceSeekbar2 = (SeekBar) rootView.findViewById(id);
      if (voiceSeekbar2 == null) {
        break missingId;
      }

      id = R.id.voice_textView;
      TextView voiceTextView = (TextView) rootView.findViewById(id);
      if (voiceTextView == null) {
        break missingId;
      }

      id = R.id.voice_textView1;
      TextView voiceTextView1 = (TextView) rootView.findViewById(id);
      if (voiceTextView1 == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all required ids were found.
      id = R.id.voice_textView2;
      TextView voiceTextView2 = (TextView) rootView.findViewById(id);
      if (voiceTextView2 == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root of another class therefore
      // fails with ClassCastException only when all id lookups succeed.
      return new FragmentT1proStyleBinding((FractionTranslateLayout) rootView, detailText,
          flDspMode, ivDspMode, ivMafTitleImageV, ivMoresetFive, ivMoresetFiveArrow,
          ivSimpleModeOutside, linear, mafBack2, rlDspMode, rlMoreEq, scrollView, styleBack1,
          styleBack2, t1proBassImageV, t1proBassLinearlt, t1proBassTextV1, t1proBassTextV2,
          t1proColseImageV, t1proColseLinearlt, t1proColseTextV1, t1proColseTextV2, t1proHighImageV,
          t1proHighLinearlt, t1proHighTextV1, t1proHighTextV2, t1proListenImageV,
          t1proListenLinearlt, t1proListenTextV1, t1proListenTextV2, t1proMoreImageV,
          t1proMoreImageV2, t1proMoreLinearl, t1proMoreLinearl2, t1proMoreTextV1, t1proMoreTextV2,
          t1proNoiseImageV, t1proNoiseLinearlt, t1proNoiseTextV1, t1proNoiseTextV2,
          t1proOriginalImageV, t1proOriginalLinearlt, t1proOriginalTextV1, t1proOriginalTextV2,
          tvMaf, tvMaf2, voiceLinearLayout, voiceSeekbar, voiceSeekbar2, voiceTextView,
          voiceTextView1, voiceTextView2);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, a miss
    // on the last lookup gives a name ending in id/voice_textView2. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the non-null contract of every field. The message is the fixed
    // prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
