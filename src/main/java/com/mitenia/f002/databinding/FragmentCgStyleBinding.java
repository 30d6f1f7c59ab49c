/*
 * Holds a typed reference to each view of the fragment_cg_style layout, so callers reach them
 * through fields instead of repeated findViewById calls. Calls run inflate, then bind, then the
 * private constructor. inflate builds the view tree from the layout and passes its root to bind.
 * bind looks up all forty child views by id and creates the object only when every one is found.
 * Otherwise it throws before anything is created. Each field is then set once and stays fixed for
 * the life of the binding.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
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
 * Instances come only from bind, because the constructor is private, so a binding that exists
 * always has every field filled.
 */
public final class FragmentCgStyleBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as FractionTranslateLayout. bind casts the given view to
   * this type, so a root of another type fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final FractionTranslateLayout root;

  @NonNull
  public final LinearLayout callLinearLayout;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final FrameLayout flDspMode;

  @NonNull
  public final ImageButton increaseVolume;

  @NonNull
  public final ImageView ivDspMode;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final ImageView ivSimpleModeOutside;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageButton nextTrack;

  /**
   * The field and id names are kept exactly as the layout spells them (pervious_piece, play_pasue,
   * volume_dowm). Renaming an id in the layout means renaming the matching lookup in bind.
   */
  @NonNull
  public final ImageButton perviousPiece;

  @NonNull
  public final ImageView playPasue;

  @NonNull
  public final RelativeLayout rlDspMode;

  @NonNull
  public final RelativeLayout rlMoreEq;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout styleBack1;

  @NonNull
  public final LinearLayout styleBack2;

  /**
   * The t1pro fields come in groups of a LinearLayout, an ImageView and two TextViews, looked up
   * from the ids t1pro_*_linearlt, *_imageV, *_textV1 and *_textV2. The "more" group also has a
   * second image view and a second LinearLayout.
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
  public final ImageView t1proHighImageV;

  @NonNull
  public final LinearLayout t1proHighLinearlt;

  @NonNull
  public final TextView t1proHighTextV1;

  @NonNull
  public final TextView t1proHighTextV2;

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
  public final ImageView t1proOriginalImageV;

  @NonNull
  public final LinearLayout t1proOriginalLinearlt;

  @NonNull
  public final TextView t1proOriginalTextV1;

  @NonNull
  public final TextView t1proOriginalTextV2;

  @NonNull
  public final LinearLayout voiceLinearLayout;

  /**
   * Only the view reference is held here. The range, progress and listener of this SeekBar are
   * left to whoever uses the binding.
   */
  @NonNull
  public final SeekBar voiceSeekbar;

  @NonNull
  public final TextView voiceTextView;

  @NonNull
  public final TextView voiceTextView1;

  @NonNull
  public final ImageButton volumeDowm;

  /**
   * The parameters arrive in the same order as the lookups in bind, and each is stored in the
   * field of the same name. Adding a view means changing the field, this parameter list, the
   * assignment and the call at the end of bind together.
   */
  private FragmentCgStyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LinearLayout callLinearLayout, @NonNull TextView detailText1,
      @NonNull FrameLayout flDspMode, @NonNull ImageButton increaseVolume,
      @NonNull ImageView ivDspMode, @NonNull ImageView ivMoresetFive,
      @NonNull ImageView ivMoresetFiveArrow, @NonNull ImageView ivSimpleModeOutside,
      @NonNull LinearLayout linear, @NonNull ImageButton nextTrack,
      @NonNull ImageButton perviousPiece, @NonNull ImageView playPasue,
      @NonNull RelativeLayout rlDspMode, @NonNull RelativeLayout rlMoreEq,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout styleBack1,
      @NonNull LinearLayout styleBack2, @NonNull ImageView t1proBassImageV,
      @NonNull LinearLayout t1proBassLinearlt, @NonNull TextView t1proBassTextV1,
      @NonNull TextView t1proBassTextV2, @NonNull ImageView t1proHighImageV,
      @NonNull LinearLayout t1proHighLinearlt, @NonNull TextView t1proHighTextV1,
      @NonNull TextView t1proHighTextV2, @NonNull ImageView t1proMoreImageV,
      @NonNull ImageView t1proMoreImageV2, @NonNull LinearLayout t1proMoreLinearl,
      @NonNull LinearLayout t1proMoreLinearl2, @NonNull TextView t1proMoreTextV1,
      @NonNull TextView t1proMoreTextV2, @NonNull ImageView t1proOriginalImageV,
      @NonNull LinearLayout t1proOriginalLinearlt, @NonNull TextView t1proOriginalTextV1,
      @NonNull TextView t1proOriginalTextV2, @NonNull LinearLayout voiceLinearLayout,
      @NonNull SeekBar voiceSeekbar, @NonNull TextView voiceTextView,
      @NonNull TextView voiceTextView1, @NonNull ImageButton volumeDowm) {
    // The root is kept in a private field and exposed only through getRoot, while the child views
    // are public fields.
    this.root = rootView;
    this.callLinearLayout = callLinearLayout;
    this.detailText1 = detailText1;
    this.flDspMode = flDspMode;
    this.increaseVolume = increaseVolume;
    this.ivDspMode = ivDspMode;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.ivSimpleModeOutside = ivSimpleModeOutside;
    this.linear = linear;
    this.nextTrack = nextTrack;
    this.perviousPiece = perviousPiece;
    this.playPasue = playPasue;
    this.rlDspMode = rlDspMode;
    this.rlMoreEq = rlMoreEq;
    this.scrollView = scrollView;
    this.styleBack1 = styleBack1;
    this.styleBack2 = styleBack2;
    this.t1proBassImageV = t1proBassImageV;
    this.t1proBassLinearlt = t1proBassLinearlt;
    this.t1proBassTextV1 = t1proBassTextV1;
    this.t1proBassTextV2 = t1proBassTextV2;
    this.t1proHighImageV = t1proHighImageV;
    this.t1proHighLinearlt = t1proHighLinearlt;
    this.t1proHighTextV1 = t1proHighTextV1;
    this.t1proHighTextV2 = t1proHighTextV2;
    this.t1proMoreImageV = t1proMoreImageV;
    this.t1proMoreImageV2 = t1proMoreImageV2;
    this.t1proMoreLinearl = t1proMoreLinearl;
    this.t1proMoreLinearl2 = t1proMoreLinearl2;
    this.t1proMoreTextV1 = t1proMoreTextV1;
    this.t1proMoreTextV2 = t1proMoreTextV2;
    this.t1proOriginalImageV = t1proOriginalImageV;
    this.t1proOriginalLinearlt = t1proOriginalLinearlt;
    this.t1proOriginalTextV1 = t1proOriginalTextV1;
    this.t1proOriginalTextV2 = t1proOriginalTextV2;
    this.voiceLinearLayout = voiceLinearLayout;
    this.voiceSeekbar = voiceSeekbar;
    this.voiceTextView = voiceTextView;
    this.voiceTextView1 = voiceTextView1;
    this.volumeDowm = volumeDowm;
  }

  /**
   * Returns the FractionTranslateLayout itself, not a plain View, by using a covariant return on
   * the ViewBinding method. Callers can use its own methods without a cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. The root view gets no
   * layout params from a parent and must be added to the hierarchy by the caller.
   */
  @NonNull
  public static FragmentCgStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentCgStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through here; false is always given. The inflater then
    // returns the layout's own root, which bind needs, rather than the parent, while a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cg_style, parent, false);
    // Attaching happens only after inflation, using the root from the line above, so the view is
    // added to parent exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any addView, so an exception for a missing view is thrown after the
    // root is already attached to parent.
    return bind(root);
  }

  /**
   * Binds an existing view tree, for example one inflated elsewhere. rootView has to be the root
   * of fragment_cg_style, or a tree that contains all the listed ids with these view types, and it
   * must itself be a FractionTranslateLayout.
   */
  @NonNull
  public static FragmentCgStyleBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The labeled block lets each failed lookup leave with break and fall through to the error
    // code below. Only a run in which every lookup succeeds reaches the return inside the block.
    missingId: {
      // Before each lookup, id is set to the id about to be searched, so when a break happens id
      // still names the view that was missing. If call_linearLayout is absent, the loop stops
      // here, and the message names call_linearLayout even if later views are missing too.
      id = R.id.call_linearLayout;
      // findViewById searches rootView and its descendants. A view with the right id but a
      // different class would fail on assignment with a ClassCastException, not with the
      // missing-view error.
      LinearLayout callLinearLayout = rootView.findViewById(id);
      if (callLinearLayout == null) {
        break missingId;
      }

      id = R.id.detailText1;
      TextView detailText1 = rootView.findViewById(id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.fl_dsp_mode;
      FrameLayout flDspMode = rootView.findViewById(id);
      if (flDspMode == null) {
        break missingId;
      }

      id = R.id.increase_volume;
      ImageButton increaseVolume = rootView.findViewById(id);
      if (increaseVolume == null) {
        break missingId;
      }

      id = R.id.iv_dsp_mode;
      ImageView ivDspMode = rootView.findViewById(id);
      if (ivDspMode == null) {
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

      id = R.id.iv_simple_mode_outside;
      ImageView ivSimpleModeOutside = rootView.findViewById(id);
      if (ivSimpleModeOutside == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.next_track;
      ImageButton nextTrack = rootView.findViewById(id);
      if (nextTrack == null) {
        break missingId;
      }

      id = R.id.pervious_piece;
      ImageButton perviousPiece = rootView.findViewById(id);
      if (perviousPiece == null) {
        break missingId;
      }

      id = R.id.play_pasue;
      ImageView playPasue = rootView.findViewById(id);
      if (playPasue == null) {
        break missingId;
      }

      id = R.id.rl_dsp_mode;
      RelativeLayout rlDspMode = rootView.findViewById(id);
      if (rlDspMode == null) {
        break missingId;
      }

      id = R.id.rl_more_eq;
      RelativeLayout rlMoreEq = rootView.findViewById(id);
      if (rlMoreEq == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      id = R.id.t1pro_bass_imageV;
      ImageView t1proBassImageV = rootView.findViewById(id);
      if (t1proBassImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_linearlt;
      LinearLayout t1proBassLinearlt = rootView.findViewById(id);
      if (t1proBassLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV1;
      TextView t1proBassTextV1 = rootView.findViewById(id);
      if (t1proBassTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV2;
      TextView t1proBassTextV2 = rootView.findViewById(id);
      if (t1proBassTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_imageV;
      ImageView t1proHighImageV = rootView.findViewById(id);
      if (t1proHighImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_high_linearlt;
      LinearLayout t1proHighLinearlt = rootView.findViewById(id);
      if (t1proHighLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV1;
      TextView t1proHighTextV1 = rootView.findViewById(id);
      if (t1proHighTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV2;
      TextView t1proHighTextV2 = rootView.findViewById(id);
      if (t1proHighTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_imageV;
      ImageView t1proMoreImageV = rootView.findViewById(id);
      if (t1proMoreImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_more_imageV2;
      ImageView t1proMoreImageV2 = rootView.findViewById(id);
      if (t1proMoreImageV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl;
      LinearLayout t1proMoreLinearl = rootView.findViewById(id);
      if (t1proMoreLinearl == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl2;
      LinearLayout t1proMoreLinearl2 = rootView.findViewById(id);
      if (t1proMoreLinearl2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV1;
      TextView t1proMoreTextV1 = rootView.findViewById(id);
      if (t1proMoreTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV2;
      TextView t1proMoreTextV2 = rootView.findViewById(id);
      if (t1proMoreTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_imageV;
      ImageView t1proOriginalImageV = rootView.findViewById(id);
      if (t1proOriginalImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_original_linearlt;
      LinearLayout t1proOriginalLinearlt = rootView.findViewById(id);
      if (t1proOriginalLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV1;
      TextView t1proOriginalTextV1 = rootView.findViewById(id);
      if (t1proOriginalTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV2;
      TextView t1proOriginalTextV2 = rootView.findViewById(id);
      if (t1proOriginalTextV2 == null) {
        break missingId;
      }

      id = R.id.voice_linearLayout;
      LinearLayout voiceLinearLayout = rootView.findViewById(id);
      if (voiceLinearLayout == null) {
        break missingId;
      }

      id = R.id.voice_seekbar;
      SeekBar voiceSeekbar = rootView.findViewById(id);
      if (voiceSeekbar == null) {
        break missingId;
      }

      id = R.id.voice_textView;
      TextView voiceTextView = rootView.findViewById(id);
      if (voiceTextView == null) {
        break missingId;
      }

      id = R.id.voice_textView1;
      TextView voiceTextView1 = rootView.findViewById(id);
      if (voiceTextView1 == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all forty views were found, each
      // assigned in this same order.
      id = R.id.volume_dowm;
      ImageButton volumeDowm = rootView.findViewById(id);
      if (volumeDowm == null) {
        break missingId;
      }

      // The cast of rootView to FractionTranslateLayout happens only here, after all lookups. A
      // root of the wrong type is therefore reported only when every child id was found.
      return new FragmentCgStyleBinding((FractionTranslateLayout) rootView, callLinearLayout,
          detailText1, flDspMode, increaseVolume, ivDspMode, ivMoresetFive, ivMoresetFiveArrow,
          ivSimpleModeOutside, linear, nextTrack, perviousPiece, playPasue, rlDspMode, rlMoreEq,
          scrollView, styleBack1, styleBack2, t1proBassImageV, t1proBassLinearlt, t1proBassTextV1,
          t1proBassTextV2, t1proHighImageV, t1proHighLinearlt, t1proHighTextV1, t1proHighTextV2,
          t1proMoreImageV, t1proMoreImageV2, t1proMoreLinearl, t1proMoreLinearl2, t1proMoreTextV1,
          t1proMoreTextV2, t1proOriginalImageV, t1proOriginalLinearlt, t1proOriginalTextV1,
          t1proOriginalTextV2, voiceLinearLayout, voiceSeekbar, voiceTextView, voiceTextView1,
          volumeDowm);
    }
    // Reached only through a break. The numeric id is turned into its full resource name, in
    // package:type/entry form, so the message shows which layout id is missing rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose to signal a layout that does not match this
    // binding. Callers see it immediately from bind or inflate rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
